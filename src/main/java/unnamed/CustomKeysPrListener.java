/*
 * Opens the custom-key dialog titled by settings_customkeys_pr, filled in with the text of
 * getPaddingRight from the service's settings object.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class CustomKeysPrListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public CustomKeysPrListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Index 4 selects getPaddingRight. Its value is converted with String.valueOf, unlike the other
        // custom-key values.
        preferences.ShowCustomKeysDialog(preferences.getString(R.string.settings_customkeys_pr), String.valueOf(MainActivity.mediaService.getGso().getPaddingRight()), 4);
        // Returning false does not mark the click as handled, so the framework still runs its own
        // default handling afterwards.
        return false;
    }
}
