/*
 * Click handler for the play/pause toggle that sends a play or pause command to the shared media
 * service, using the toggle's current checked state to choose.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.MainActivity;

public class PlayPauseClickListener2 implements View.OnClickListener {
    final ActivityMyPlaylist playlist;

    public PlayPauseClickListener2(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onClick(View view) {
        if (playlist.checkService()) {
            // Unchecked plays the service's current track id again; checked pauses; nothing is
            // sent while checkService fails.
            if (!((CheckedTextView) view).isChecked()) {
                MainActivity.mediaService.PlayFileByID(MainActivity.mediaService.getGso().getCur_id_track());
            } else {
                MainActivity.mediaService.PauseFile();
            }
        }
    }
}
