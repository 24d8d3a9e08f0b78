/*
 * OK handler of the sleep-timer dialog. It builds today's date at the chosen hour, minute and
 * second, stores its epoch millis as the service's sleep time, and restarts the sleep timer only
 * when it is switched on.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.MainActivity;

import java.util.Calendar;

class SleepTimerConfirmListener implements DialogInterface.OnClickListener {
	
	final SleepTimerLongClickListener parent;
	
	SleepTimerConfirmListener(final SleepTimerLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		// The date part comes from now, so a time earlier than now gives a moment already past:
		// 01:00 chosen at 23:00 yields 01:00 today.
		Calendar transform = Calendar.getInstance();
		transform.set (Calendar.HOUR_OF_DAY, parent.fragment.sleepHour);
		transform.set (Calendar.MINUTE, parent.fragment.sleepMinute);
		transform.set (Calendar.SECOND, parent.fragment.sleepSecond);

		if (parent.fragment.checkService ()) {
			MainActivity.mediaService.getGso ().setTimer_sleep_value (transform.getTimeInMillis ());
			// When the timer is off only a stop is issued; when on, stop then start, so the timer
			// that runs is one started after the new value was stored.
			if (!MainActivity.mediaService.getGso ().isTimer_sleep_on ()) {
				MainActivity.mediaService.StopSleepTimer ();
			} else {
				MainActivity.mediaService.StopSleepTimer ();
				MainActivity.mediaService.StartSleepTimer ();
			} 
		}
	}
}
