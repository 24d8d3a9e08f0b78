/*
 * Stores the screen on/off checkbox in the service's settings object, then tells the service the
 * stored value.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class ScreenOnOffListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public ScreenOnOffListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preferences.checkService()) {
            MainActivity.mediaService.getGso().setScreenOnOff(((CheckBoxPreference) preferences.findPreference("settings_screen_on_off")).isChecked());
            // The flag is read back after it is set, so the service gets exactly the value just
            // stored. Both steps are skipped when checkService fails.
            MainActivity.mediaService.SendScreenOnOf(MainActivity.mediaService.getGso().isScreenOnOff());
        }
        return false;
    }
}
