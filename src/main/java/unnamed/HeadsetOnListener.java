/*
 * Copies the settings_headset_on checkbox into the object returned by getGso each time it is
 * clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class HeadsetOnListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public HeadsetOnListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // By this point the checkbox has already toggled, so isChecked gives the new value. The
        // value is stored only when checkService passes, and false keeps default handling.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setHeadset_on(((CheckBoxPreference) preferences.findPreference("settings_headset_on")).isChecked());
        return false;
    }
}
