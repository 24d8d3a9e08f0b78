/*
 * Moves the genre browser up one level. It lowers the shared MainActivity.level and reloads the
 * adapter with that level's list for the current genre name. The level bar shows only away from
 * level 0, and the list then scrolls to its top.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;

public class GenresBackListener implements View.OnClickListener {
    final FragmentTabGenres fragment;

    public GenresBackListener(FragmentTabGenres fragmentTabGenres) {
        this.fragment = fragmentTabGenres;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((CheckedTextView) view).toggle();
        MainActivity.level--;
        FragmentTabGenres.getAdapter(this.fragment).setLevel(MainActivity.level);
        FragmentTabGenres.getAdapter(this.fragment).UpdateListNameGenres(SkywaMediaService.dataSource.getAllGenresSubgenresFromGenres(MainActivity.level, MainActivity.nameGenre));
        if (MainActivity.level != 0) {
            FragmentTabGenres.getLevelLayout(this.fragment).setVisibility(View.VISIBLE);
        } else {
            FragmentTabGenres.getLevelLayout(this.fragment).setVisibility(View.GONE);
        }
        // The scroll is posted so it runs on a later pass of the view's queue, after the adapter
        // has taken the new data.
        FragmentTabGenres.getListView(this.fragment).post(new GenresBackScrollRunnable(this));
    }
}
