/*
 * Click handler for the mute toggle. It swaps the label glyph between "$" and "!" and sets the
 * volume bar to 0 or back to the stored volume. It then flips the checked state, updates the
 * accessibility text and pushes the mute state to the media service.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class MuteToggleListener implements View.OnClickListener {
	final FragmentTabMain fragment;

	public MuteToggleListener(FragmentTabMain tab) {
		fragment = tab;
	}

	@Override
	public void onClick(View v) {
		// "$" pairs with sound on, so clicking it mutes: the glyph becomes "!" and the bar goes to
		// 0.
		if (FragmentTabMain.getSoundToggle(fragment).getText().equals("$")) {
			FragmentTabMain.getSoundToggle(fragment).setText("!");
			FragmentTabMain.getVolumeBar(fragment).setProgress(0);

		} else if (FragmentTabMain.getSoundToggle(fragment).getText()
				.equals("!")) {
			// Unmuting puts the bar back to the volume kept in the service's settings object.
			FragmentTabMain.getSoundToggle(fragment).setText("$");
			FragmentTabMain.getVolumeBar(fragment).setProgress(
					MainActivity.mediaService.getGso().getVolume_value());
		}

		((CheckedTextView) v).toggle();

		if (FragmentTabMain.getSoundToggle(fragment).isChecked()) {
			FragmentTabMain
					.getSoundToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.mute_label));
		} else {
			FragmentTabMain
					.getSoundToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.unmute_label));
		}

		// Sound_off is the inverse of the checked state, and streaming volume is turned on exactly
		// when sound is not off.
		if (fragment.checkService()) {
			MainActivity.mediaService.getGso().setSound_off(
					!((CheckedTextView) v).isChecked());
			MainActivity.mediaService
					.SetOnOffVolumeStreaming(!MainActivity.mediaService
							.getGso().isSound_off());
		}
	}
}
