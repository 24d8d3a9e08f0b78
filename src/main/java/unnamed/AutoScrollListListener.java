/*
 * Copies the settings_autoscroll_list checkbox into the object returned by getGso whenever the
 * checkbox is clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class AutoScrollListListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public AutoScrollListListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // isChecked already reflects the toggle the framework made before this call. The setter
        // runs only when checkService passes, and false keeps default click handling.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setAutoScrollList(((CheckBoxPreference) preferences.findPreference("settings_autoscroll_list")).isChecked());
        return false;
    }
}
