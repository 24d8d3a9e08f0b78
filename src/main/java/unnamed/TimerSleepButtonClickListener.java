/*
 * Sets the sleep-timer picker to the current hour and minute, and the activity's sleep second to
 * the current second.
 */
package unnamed;

import android.view.View;
import android.widget.TimePicker;

import com.vallera.theskywa.ActivityPreferences;

import java.util.Calendar;

// сброс выбранного времени на текущее
public class TimerSleepButtonClickListener implements View.OnClickListener {
	final ActivityPreferences activity;

	public TimerSleepButtonClickListener(ActivityPreferences _activity, TimePicker _timePicker) {
		activity = _activity;
		timePicker = _timePicker;
	}

	private final TimePicker timePicker;

	@Override
	public void onClick(View v) {
		Calendar now = Calendar.getInstance();
		timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
		// This is set after the picker, because a time change reported to TimePickerChangeListener
		// would zero the seconds again.
		activity.sleepSecond = now.get(Calendar.SECOND);
	}
}
