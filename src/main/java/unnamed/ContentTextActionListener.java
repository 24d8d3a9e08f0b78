/*
 * Stores the content-text action chosen in a list preference into the media service's settings and
 * shows the matching entry name as the preference summary.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// Действие для текста содержимого
public class ContentTextActionListener implements Preference.OnPreferenceChangeListener {
	final ActivityPreferences activity;

	public ContentTextActionListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// When checkService fails, nothing is stored, yet returning true still lets the preference
		// keep newValue.
		if (activity.checkService()) {
			// newValue must parse as an int and index into contentTextEntries.
			MainActivity.mediaService.getGso().setAction_content_text(Integer.parseInt((String) newValue));
			activity.contentTextPreference.setSummary(activity.contentTextEntries[MainActivity.mediaService.getGso()
					.getAction_content_text()]);
		}
		return true;
	}
}
