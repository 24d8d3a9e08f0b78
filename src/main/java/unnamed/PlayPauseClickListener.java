/*
 * Click handler for the play/pause toggle that asks the shared media service to play or pause,
 * based on the toggle's checked state.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.ActivityMyHistory;
import com.vallera.theskywa.MainActivity;

public class PlayPauseClickListener implements View.OnClickListener {

    final ActivityMyHistory activity;

    public PlayPauseClickListener(ActivityMyHistory context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens unless checkService passes, because MainActivity.mediaService is used
        // directly below.
        if (activity.checkService()) {
            final CheckedTextView t = (CheckedTextView) view;

            // An unchecked toggle means nothing is playing, so the service's current track id is
            // played. This handler never changes the check mark itself.
            if (!t.isChecked()) {
                MainActivity.mediaService.PlayFileByID(MainActivity.mediaService.getGso().getCur_id_track());

            } else {
                MainActivity.mediaService.PauseFile();
            }
        }
    }
}
