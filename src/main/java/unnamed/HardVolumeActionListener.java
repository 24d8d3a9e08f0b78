package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// Действия при нажатии аппаратных кнопок управления громкостью
public class HardVolumeActionListener implements Preference.OnPreferenceChangeListener {
	final ActivityPreferences activity;

	public HardVolumeActionListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The action is stored only when checkService passes. Returning true still lets the
		// preference keep newValue.
		if (activity.checkService()) {
			// newValue must parse as an int and index into hardwareVolumeEntries, or an exception
			// follows.
			MainActivity.mediaService.getGso().setAction_hard_volume(Integer.parseInt((String) newValue));
			activity.hardwareVolumePreference.setSummary(activity.hardwareVolumeEntries[MainActivity.mediaService.getGso()
					.getAction_hard_volume()]);
		}
		return true;
	}
}
