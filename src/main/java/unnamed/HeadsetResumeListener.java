/*
 * Copies the settings_headset_resume checkbox into the object returned by getGso each time it is
 * clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class HeadsetResumeListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public HeadsetResumeListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // isChecked gives the state after the framework's toggle. The setter runs only when
        // checkService passes, and returning false lets the framework carry on handling the click.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setHeadSetResume(((CheckBoxPreference) preferences.findPreference("settings_headset_resume")).isChecked());
        return false;
    }
}
