/*
 * Click handler that cycles the repeat control through three states, kept in the view's glyph and
 * checked flag. When a service exists, it stores the matching repeat value in the service
 * settings. "*" unchecked becomes "(" checked with value 1, "(" checked becomes "*" checked with
 * value 2, and "*" checked becomes "*" unchecked with value 0.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class RepeatToggleListener implements View.OnClickListener {
	final FragmentTabMain fragment;

	public RepeatToggleListener(FragmentTabMain tab) {
		fragment = tab;
	}

	@Override
	public void onClick(View view) {

		// A glyph and checked combination that matches none of the three branches makes the click
		// do nothing.
		if (FragmentTabMain.getRepeatToggle(fragment).getText().equals("*")
				&& FragmentTabMain.getRepeatToggle(fragment).isChecked() == false) {
			FragmentTabMain.getRepeatToggle(fragment).setText("(");
			((CheckedTextView) view).toggle();
			if (fragment.checkService()) {
				MainActivity.mediaService.getGso().setRepeat_value(1);
			}
			FragmentTabMain
					.getRepeatToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.enable_the_repeat_track));
		} else if (FragmentTabMain.getRepeatToggle(fragment).getText()
				.equals("(")
				&& FragmentTabMain.getRepeatToggle(fragment).isChecked() == true) {
			// The checked state stays set in this step; only the glyph and the repeat value
			// change.
			FragmentTabMain.getRepeatToggle(fragment).setText("*");
			if (fragment.checkService()) {
				MainActivity.mediaService.getGso().setRepeat_value(2);
			}
			FragmentTabMain
					.getRepeatToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.enable_the_repeat_queue));
		} else if (FragmentTabMain.getRepeatToggle(fragment).getText()
				.equals("*")
				&& FragmentTabMain.getRepeatToggle(fragment).isChecked() == true) {
			((CheckedTextView) view).toggle();
			if (fragment.checkService()) {
				MainActivity.mediaService.getGso().setRepeat_value(0);
			}
			FragmentTabMain
					.getRepeatToggle(fragment)
					.setContentDescription(
							fragment.getActivity().getResources()
									.getString(R.string.disable_the_repeat));
		}
	}
}
