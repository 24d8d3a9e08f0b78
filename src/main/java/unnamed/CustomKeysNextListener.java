/*
 * Opens the custom-key dialog for the next key, titled from a string resource and filled in with
 * the stored value.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class CustomKeysNextListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public CustomKeysNextListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Selector 3 sits among the values the custom-key listeners pass: prev 0, play/pause 1,
        // stop 2, pr 4.
        preferences.ShowCustomKeysDialog(preferences.getString(R.string.customkeys_next), MainActivity.mediaService.getGso().getCustom_keys_next(), 3);
        return false;
    }
}
