/*
 * Click handler for the play/pause control that plays or pauses through the media service, and
 * does nothing when no service is available.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

public class PlayPauseListener implements View.OnClickListener {
	final FragmentTabMain fragment;

	public PlayPauseListener(FragmentTabMain tab) {
		fragment = tab;
	}

	@Override
	public void onClick(View v) {
		if (fragment.checkService()) {
			// The checked state is read without toggling it. Unchecked starts the current track by
			// its id; checked pauses.
			if (((CheckedTextView) v).isChecked() == false) {
				MainActivity.mediaService.PlayFileByID(MainActivity.mediaService
						.getGso().getCur_id_track());
			} else {
				MainActivity.mediaService.PauseFile();
			}
		}
	}
}
