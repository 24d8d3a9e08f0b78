/*
 * Copies the settings_notification_ticker checkbox into the object returned by getGso each time it
 * is clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class NotificationTickerListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public NotificationTickerListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The framework has already toggled the checkbox, so isChecked is current. The store is
        // skipped when checkService fails, and false keeps default click handling.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setShowTicker(((CheckBoxPreference) preferences.findPreference("settings_notification_ticker")).isChecked());
        return false;
    }
}
