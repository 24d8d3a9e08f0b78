/*
 * Copies the controls_hardware_volume_service checkbox into the object returned by getGso whenever
 * it is clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class HardwareVolumeServiceListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public HardwareVolumeServiceListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // isChecked reads the state after the framework's toggle. The setter is skipped when
        // checkService returns false, and returning false leaves the click unhandled for the
        // framework.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setHard_volume_service(((CheckBoxPreference) preferences.findPreference("controls_hardware_volume_service")).isChecked());
        return false;
    }
}
