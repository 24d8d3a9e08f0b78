/*
 * Opens the preferences dialog for the buffer size when its preference is clicked, filled in with
 * the current value.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class BufferSizeClickListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public BufferSizeClickListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The stored size is passed as decimal text, so 4096 becomes "4096". The selector 1
        // differs from the 0 that the wait-time dialog uses.
        preferences.ShowPreferencesDialog(preferences.getString(R.string.BufferSizeDialogTitle), Integer.toString(MainActivity.mediaService.getGso().getSize_buffer()), 1);
        return false;
    }
}
