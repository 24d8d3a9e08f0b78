/*
 * Copies the settings_interface_animation_splash checkbox into the object returned by getGso each
 * time it is clicked.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class SplashAnimationListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public SplashAnimationListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The checkbox has already toggled when this runs, so isChecked is the new state. A failed
        // checkService skips the store, and false keeps default handling.
        if (preferences.checkService())
            MainActivity.mediaService.getGso().setShowAnimationSplash(((CheckBoxPreference) preferences.findPreference("settings_interface_animation_splash")).isChecked());
        return false;
    }
}
