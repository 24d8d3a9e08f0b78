/*
 * Plays or pauses from the genre screen on a click, only when the service is available.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.MainActivity;

public class GenresPlayPauseListener implements View.OnClickListener {
    final FragmentTabGenres fragment;

    public GenresPlayPauseListener(FragmentTabGenres genres) {
        this.fragment = genres;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.checkService()) {
            // The checked state is read as it is, with no toggle here. Unchecked plays the track
            // whose id the service holds as current; checked pauses.
            if (!((CheckedTextView) view).isChecked()) {
                MainActivity.mediaService.PlayFileByID(MainActivity.mediaService.getGso().getCur_id_track());
            } else {
                MainActivity.mediaService.PauseFile();
            }
        }
    }
}
