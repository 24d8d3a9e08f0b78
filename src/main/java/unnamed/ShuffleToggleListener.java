/*
 * Click handler for the shuffle toggle. It flips the checked state, stores it as the shuffle
 * setting in the service when one exists, and updates the accessibility description.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class ShuffleToggleListener implements View.OnClickListener {
	final FragmentTabMain fragment;

	public ShuffleToggleListener(FragmentTabMain tab) {
		fragment = tab;
	}

	@Override
	public void onClick(View v) {
		((CheckedTextView) v).toggle();

		if (fragment.checkService()) {
			MainActivity.mediaService.getGso().setShuffle(
					((CheckedTextView) v).isChecked());
		}

		// The description is chosen from the toggle held by the fragment: the checked state picks
		// shuffle_is_off, and the unchecked state picks shuffle_is_on.
		if (FragmentTabMain.getShuffleToggle(fragment).isChecked()) {
			FragmentTabMain
					.getShuffleToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.shuffle_is_off));
		} else {
			FragmentTabMain
					.getShuffleToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.shuffle_is_on));
		}
	}
}
