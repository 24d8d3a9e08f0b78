package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// Действия при нажатии аппаратной кнопки покинуть
public class HardBackButtonActionListener implements Preference.OnPreferenceChangeListener {
	final ActivityPreferences activity;

	public HardBackButtonActionListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The action is stored only when checkService passes. Returning true still lets the
		// preference keep newValue.
		if (activity.checkService()) {
			// newValue must parse as an int and index into backButtonEntries, or an exception
			// follows.
			MainActivity.mediaService.getGso().setAction_hard_back_button(Integer.parseInt((String) newValue));
			activity.backButtonPreference.setSummary(activity.backButtonEntries[MainActivity.mediaService.getGso()
					.getAction_hard_back_button()]);
		}
		return true;
	}
}
