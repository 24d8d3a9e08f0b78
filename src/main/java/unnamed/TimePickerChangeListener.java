/*
 * Copies each time the picker reports into the activity's sleep fields, which the timer dialog's
 * OK reads to build the end time.
 */
package unnamed;

import android.widget.TimePicker;

import com.vallera.theskywa.ActivityPreferences;

public class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {
	final ActivityPreferences activity;

	public TimePickerChangeListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		activity.sleepHour = hourOfDay;
		activity.sleepMinute = minute;
		// Seconds drop to zero, so a picked time means the whole minute.
		activity.sleepSecond = 0;
	}
}
