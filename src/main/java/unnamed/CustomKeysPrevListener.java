/*
 * Opens the custom-key dialog for the previous key, titled from a string resource and filled in
 * with the stored value.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class CustomKeysPrevListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public CustomKeysPrevListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Selector 0 is the lowest of the 0 to 4 used by the custom-key listeners. Returning false
        // keeps default handling.
        preferences.ShowCustomKeysDialog(preferences.getString(R.string.customkeys_prev), MainActivity.mediaService.getGso().getCustom_keys_prev(), 0);
        return false;
    }
}
