/*
 * Writes the chosen notification priority, parsed from the list preference's string value, into
 * the media service's settings when checkService passes. Returning true lets the preference keep
 * the new value either way.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// Приоритет оповещения
public class NotificationPriorityListener implements Preference.OnPreferenceChangeListener {
	final ActivityPreferences activity;

	public NotificationPriorityListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		if (activity.checkService()) {
			MainActivity.mediaService.getGso().setNotificationPriority(Integer.parseInt((String) newValue));
		}
		return true;
	}
}
