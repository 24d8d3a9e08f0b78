/*
 * Opens the custom-key dialog for play/pause, titled from a string resource and filled in with the
 * stored value.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class CustomKeysPlayPauseListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public CustomKeysPlayPauseListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Selector 1 here; the other custom-key listeners use 0, 2, 3 and 4. Returning false
        // leaves the click unhandled.
        preferences.ShowCustomKeysDialog(preferences.getString(R.string.customkeys_playpause), MainActivity.mediaService.getGso().getCustom_keys_play_pause(), 1);
        return false;
    }
}
