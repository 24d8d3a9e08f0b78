/*
 * Opens the activity's preference dialog for the auto-reconnect count, prefilled as text with the
 * count now held in the media service's Gso settings.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

// Количество переподключений
public class AutoReconnectCountClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public AutoReconnectCountClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The trailing 2 matches the mode that the timeout listeners in this package use for the
		// reconnect count.
		activity.ShowPreferencesDialog(activity.getString(R.string.network_autoreconnect_count),
				Integer.toString(MainActivity.mediaService.getGso().getCountAutoReconnect()), 2);
		return false;
	}
}
