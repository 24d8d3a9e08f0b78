/*
 * Opens the custom-key dialog for the stop key, titled from a string resource and filled in with
 * the stored value.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class CustomKeysStopListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public CustomKeysStopListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Selector 2 here; next uses 3 and play/pause uses 1. Returning false leaves the click to
        // the framework too.
        preferences.ShowCustomKeysDialog(preferences.getString(R.string.customkeys_stop), MainActivity.mediaService.getGso().getCustom_keys_stop(), 2);
        return false;
    }
}
