package unnamed;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class ProxyAddressClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public ProxyAddressClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The dialog is already open here; its field gets the stored address rather than the
		// summary placeholder.
		if (activity.checkService()) {
			((EditTextPreference) preference).getEditText().setText(MainActivity.mediaService.getGso().getAddress_proxy());
			((EditTextPreference) preference).getEditText().setSelection(MainActivity.mediaService.getGso().getAddress_proxy().length());
		}
		// Returning false leaves the click to the preference framework.
		return false;
	}
}
