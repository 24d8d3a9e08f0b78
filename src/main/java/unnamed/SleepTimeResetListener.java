/*
 * Reset button in the sleep-timer dialog: moves the picker to the current hour and minute and
 * keeps the current second in the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

class SleepTimeResetListener implements View.OnClickListener {
	
	final SleepTimerLongClickListener parent;
	
	private final TimePicker timepick;
	
	SleepTimeResetListener(final SleepTimerLongClickListener parent, final TimePicker timepick) {
		this.parent = parent;
		this.timepick = timepick;
	}

	@Override
	public void onClick (View v) {
		Calendar cale = Calendar.getInstance ();
		// Each picker update can fire SleepTimeChangeListener, which stores hour and minute and
		// zeroes the second, so the current second is written after both updates.
		timepick.setCurrentHour (cale.get (Calendar.HOUR_OF_DAY));
		timepick.setCurrentMinute (cale.get (Calendar.MINUTE));
		parent.fragment.sleepSecond = cale.get (Calendar.SECOND);
	}
}
