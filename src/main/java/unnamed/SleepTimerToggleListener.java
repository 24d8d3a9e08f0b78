/*
 * Timer toggle handler. It flips the tapped CheckedTextView first, then copies the new state into
 * the service's sleep flag and starts or stops the sleep timer to match. The accessibility
 * description is then set from the fragment's timer toggle.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class SleepTimerToggleListener implements View.OnClickListener {
	
	final FragmentTabMain fragment;
	
	public SleepTimerToggleListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((CheckedTextView)v).toggle ();
		if (fragment.checkService ()) {
			// The view was flipped before this read, so the service receives the state after the
			// tap; without the service only the view and its description change.
			MainActivity.mediaService.getGso ().setTimer_sleep_on (((CheckedTextView)v).isChecked ());
			if (MainActivity.mediaService.getGso ().isTimer_sleep_on ()) {
				// Turning on stops any earlier timer before starting, the same sequence the
				// dialog's OK handler uses for a timer that is on.
				MainActivity.mediaService.StopSleepTimer ();
				MainActivity.mediaService.StartSleepTimer ();
				fragment.Log ("check1= " + MainActivity.mediaService.getGso ().isTimer_sleep_on ());
			} else {
				MainActivity.mediaService.StopSleepTimer ();
				fragment.Log ("check2= " + MainActivity.mediaService.getGso ().isTimer_sleep_on ());
			}			
		}
		if (FragmentTabMain.getTimerToggle(fragment).isChecked ()) {
			FragmentTabMain.getTimerToggle(fragment).setContentDescription (fragment.getActivity ().getResources ().getString (R.string.accessibility_timeron));
		} else {
			FragmentTabMain.getTimerToggle(fragment).setContentDescription (fragment.getActivity ().getResources ().getString (R.string.accessibility_timeroff));
		}

									
	}
}
