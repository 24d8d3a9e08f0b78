/*
 * Builds the sleep-timer end time from today's date and the activity's sleep fields, stores it in
 * the service settings, restarts the countdown only when the timer is switched on, and shows the
 * stored time in the preference summary. Without the service nothing is stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TimePicker;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

import java.util.Calendar;

// сохранение времени таймера сна
public class TimerSleepDialogPositiveListener implements DialogInterface.OnClickListener {
	final ActivityPreferences activity;

	public TimerSleepDialogPositiveListener(ActivityPreferences _activity, TimePicker _timePicker) {
		activity = _activity;
		timePicker = _timePicker;
	}

	private final TimePicker timePicker;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Commits a value still being typed into the picker, which reports it to the change
		// listener.
		timePicker.clearFocus();
		// Today's date plus the chosen time.
		Calendar transform = Calendar.getInstance();
		// For example, 23:30:15 chosen at 22:00 gives today at 23:30:15; a time earlier than now
		// also stays on today's date.
		transform.set(Calendar.HOUR_OF_DAY, activity.sleepHour);
		transform.set(Calendar.MINUTE, activity.sleepMinute);
		transform.set(Calendar.SECOND, activity.sleepSecond);

		if (activity.checkService()) {
			MainActivity.mediaService.getGso().setTimer_sleep_value(transform.getTimeInMillis());
			// Stopped every time, so a running countdown does not go on with the old end time.
			MainActivity.mediaService.StopSleepTimer();
			if (MainActivity.mediaService.getGso().isTimer_sleep_on()) {
				MainActivity.mediaService.StartSleepTimer();
			}
			activity.findPreference("timer_sleep_on_off_value").setSummary(
					ActivityPreferences.formatTime(activity, MainActivity.mediaService.getGso().getTimer_sleep_value()));
		}
	}
}
