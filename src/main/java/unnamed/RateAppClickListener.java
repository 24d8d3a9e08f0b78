package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;

// оценить приложение
public class RateAppClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public RateAppClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Opens the store app on this package's page, or the store web page when no store app
		// is installed.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
		return true;
	}
}
