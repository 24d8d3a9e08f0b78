/*
 * Copies the settings_showrating_list checkbox into the object returned by getGso each time it is
 * clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class ShowRatingListListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public ShowRatingListListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // isChecked reflects the toggle the framework made before this call. The value is stored
        // only when checkService passes, and false keeps default handling.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setShowRatingList(((CheckBoxPreference) preferences.findPreference("settings_showrating_list")).isChecked());
        return false;
    }
}
