/*
 * Opens the licence screen as a separate activity when its preference is clicked.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.ralvefen.AboutLicenceDialog;

public class LicenceClickListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public LicenceClickListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The explicit intent is built from the preference's own context. Returning true below
        // marks the click as handled.
        Intent i = new Intent(preference.getContext(), AboutLicenceDialog.class);
        preferences.startActivity(i);
        return true;
    }
}
