/*
 * Dialog button handler that starts loading genres again from the bundled stations raw resource
 * for the fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.R;
import com.ralvefen.GenresLoadTask;

public class GenresRetryClickListener implements DialogInterface.OnClickListener {
    final FragmentTabGenres genres;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final GenresLoadTask loadTask = new GenresLoadTask(genres.getActivity(), R.raw.stations);
        // The fragment's update listener is attached before RunLoadGenres, so it is in place when
        // the load starts.
        loadTask.setContextualListener(FragmentTabGenres.getUpdateListener(genres));
        loadTask.RunLoadGenres();
    }

    public GenresRetryClickListener(final FragmentTabGenres genres) {
        this.genres = genres;
    }
}
