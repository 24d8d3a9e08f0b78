/*
 * Volume slider handler. User moves set the service's streaming volume, update the sound toggle's
 * symbol, checked state and description, then show the volume; the start and stop of tracking are
 * ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final FragmentTabMain fragment;
	
	public VolumeSeekListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onProgressChanged (SeekBar seekBar, int progresValue, boolean fromUser) {
		if (fromUser) {
			if (fragment.checkService ()) MainActivity.mediaService.SetVolumeStreaming (progresValue);
			// 0 shows the muted state, with text "!", unchecked and the sound-off description; any
			// other value shows "$", checked and the sound-on description.
			if (progresValue == 0) {
				FragmentTabMain.getSoundToggle(fragment).setText ("!");
				FragmentTabMain.getSoundToggle(fragment).setChecked (false);
				FragmentTabMain.getSoundToggle(fragment).setContentDescription (fragment.getActivity ().getResources ().getString (R.string.accessibility_soundoff));
			} else {
				FragmentTabMain.getSoundToggle(fragment).setText ("$");
				FragmentTabMain.getSoundToggle(fragment).setChecked (true);
				FragmentTabMain.getSoundToggle(fragment).setContentDescription (fragment.getActivity ().getResources ().getString (R.string.accessibility_soundon));
			}
							
			fragment.showVolume (fragment.getActivity (), progresValue);
		}
		// A value of 0 or less is shown for changes not made by the user too; a user move to 0
		// therefore calls showVolume twice.
		if (progresValue <= 0) fragment.showVolume (fragment.getActivity (), progresValue);
	}
}
