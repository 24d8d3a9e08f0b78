/*
 * Keeps the summary of the proxy address preference in step with its value as the user edits it.
 */
package unnamed;

import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

public class ProxyAddressChangeListener implements Preference.OnPreferenceChangeListener {
    final ActivityPreferences preferences;

    public ProxyAddressChangeListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // An empty entry shows a prompt string as the summary, and any other text shows the
        // address itself. Returning true lets the framework store the new value.
        if (((String) newValue).isEmpty())
            preferences.findPreference("network_proxy_address").setSummary(preferences.getString(R.string.EnterProxyAddress));
        else
            preferences.findPreference("network_proxy_address").setSummary((String) newValue);
        return true;
    }
}
