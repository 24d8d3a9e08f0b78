/*
 * Runs when the sleep-timer dialog closes by either button or by cancel, and sets the main tab's
 * timer toggle from the service's on/off flag so the two agree after editing.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

class SleepTimerDismissListener2 implements DialogInterface.OnDismissListener {
	
	final SleepTimerLongClickListener parent;
	
	SleepTimerDismissListener2(final SleepTimerLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (parent.fragment.checkService ()) FragmentTabMain.getTimerToggle(parent.fragment).setChecked (MainActivity.mediaService.getGso ().isTimer_sleep_on ());		
	}
}
