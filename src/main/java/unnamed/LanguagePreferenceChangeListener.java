package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// выбор языка
public class LanguagePreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final ActivityPreferences activity;

	public LanguagePreferenceChangeListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The index is stored only when checkService passes. The screen then closes either way,
		// asking MainActivity for the restart that applies it; true lets the preference keep newValue.
		if (activity.checkService()) {
			// newValue must be a numeric string that is a valid index into languageNames.
			MainActivity.mediaService.getGso().setNumber_language(Integer.parseInt((String) newValue));
			activity.languagePreference.setSummary(activity.languageNames[MainActivity.mediaService.getGso().getNumber_language()]);
		}
		ActivityPreferences.finishWithRestart(activity);
		return true;
	}
}
