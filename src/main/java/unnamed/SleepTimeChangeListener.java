/*
 * Copies each time-picker change into the fragment's sleep hour and minute, resetting seconds to 0
 * so a picked time starts on the whole minute.
 */
package unnamed;

import android.widget.TimePicker;

class SleepTimeChangeListener implements TimePicker.OnTimeChangedListener {
	
	final SleepTimerLongClickListener parent;
	
	SleepTimeChangeListener(final SleepTimerLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onTimeChanged (TimePicker timeView, int hourOfDay, int minute) {
		parent.fragment.sleepHour = hourOfDay;
		parent.fragment.sleepMinute = minute;
		parent.fragment.sleepSecond = 0;
	}
}
