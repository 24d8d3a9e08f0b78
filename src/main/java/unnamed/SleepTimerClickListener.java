/*
 * Starts or stops the media service's sleep timer when the timer_sleep_on_off checkbox preference
 * is clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// таймер сна
public class SleepTimerClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public SleepTimerClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The checkbox state is copied into the settings first and then read back to choose
		// StartSleepTimer or StopSleepTimer. When checkService fails, nothing is stored, started
		// or stopped.
		if (activity.checkService()) {
			MainActivity.mediaService.getGso().setTimer_sleep_on(
					((CheckBoxPreference) activity.findPreference("timer_sleep_on_off")).isChecked());
			if (MainActivity.mediaService.getGso().isTimer_sleep_on()) {
				MainActivity.mediaService.StartSleepTimer();
			} else {
				MainActivity.mediaService.StopSleepTimer();
			}
		}
		return false;
	}
}
