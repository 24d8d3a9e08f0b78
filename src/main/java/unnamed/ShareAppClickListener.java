/*
 * Shares the app as plain text from a settings entry: the click builds a send intent whose subject
 * is the app name and whose text is the share_app_text resource filled with the app name and the
 * store web link for this package, then hands it to the system chooser under its own title.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

// поделиться приложением
public class ShareAppClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public ShareAppClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Plain text with the app name and its store link, through the system chooser.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		// The share text resource takes two format arguments: the app name first, then the link.
		share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, activity.getString(R.string.app_name),
				"https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
		activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app_title)));
		// Returning true marks the click as handled.
		return true;
	}
}
