/*
 * Click handler for the equalizer toggle. It flips the toggle's checked state, passes the new
 * state to the media service when one is available, and updates the accessibility description.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class EqualizerToggleListener implements View.OnClickListener {
	final FragmentTabMain fragment;

	public EqualizerToggleListener(FragmentTabMain tab) {
		fragment = tab;
	}

	@Override
	public void onClick(View v) {
		((CheckedTextView) v).toggle();

		// The toggle was flipped above, so the service receives the state after the click.
		if (fragment.checkService()) {
			MainActivity.mediaService.OnOffEQ(FragmentTabMain
					.getEqToggle(fragment).isChecked());
		}

		// Checked means the equalizer is on, so the description offers to turn it off.
		if (FragmentTabMain.getEqToggle(fragment).isChecked()) {
			FragmentTabMain
					.getEqToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.turn_equalizer_off));
		} else {
			FragmentTabMain
					.getEqToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.turn_equalizer_on));
		}
	}
}
