/*
 * Copies the settings_audiofocus_long checkbox into the object returned by getGso when that
 * checkbox is clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class AudiofocusLongListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public AudiofocusLongListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The framework toggles the checkbox before calling this, so isChecked gives the new
        // state. Returning false keeps the default click handling.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setAudiofocus_long(((CheckBoxPreference) preferences.findPreference("settings_audiofocus_long")).isChecked());
        return false;
    }
}
