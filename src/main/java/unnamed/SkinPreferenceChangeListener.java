package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

/**
 * выбор Skin.
 */
public class SkinPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	final ActivityPreferences activity;

	public SkinPreferenceChangeListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The index is stored only when checkService passes. The screen then closes either way,
		// asking MainActivity for the restart that applies it; true lets the preference keep newValue.
		if (activity.checkService()) {
			// newValue must be a numeric string that is a valid index into skinNames.
			MainActivity.mediaService.getGso().setNumber_skin(Integer.parseInt((String) newValue));
			activity.skinPreference.setSummary(activity.skinNames[MainActivity.mediaService.getGso().getNumber_skin()]);
		}
		ActivityPreferences.finishWithRestart(activity);
		return true;
	}
}
