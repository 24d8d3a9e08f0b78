package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// время срабатывания таймера сна
public class TimerSleepValueClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public TimerSleepValueClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The picker opens on the stored end time; without the service nothing opens.
		if (activity.checkService()) {
			activity.ShowPreferencesTimerSleepDialog(MainActivity.mediaService.getGso().getTimer_sleep_value());
		}
		return true;
	}
}
