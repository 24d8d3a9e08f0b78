/*
 * Opens the activity's user-agent dialog, passing the user-agent string now held in the media
 * service's settings.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// Открывает диалог User Agent
public class UserAgentClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public UserAgentClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.ShowPreferencesUserAgentDialog(MainActivity.mediaService.getGso().getUser_agent());
		return false;
	}
}
