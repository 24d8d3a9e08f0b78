/*
 * Opens the preferences dialog for the wait time when its preference is clicked.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class TimeWaitClickListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public TimeWaitClickListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The stored wait time is passed as decimal text with selector 0. Returning false keeps
        // the framework's default click handling.
        preferences.ShowPreferencesDialog(preferences.getString(R.string.WaitTimeDialogTitle), Integer.toString(MainActivity.mediaService.getGso().getTime_wait()), 0);
        return false;
    }
}
