package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

// написать разработчику
public class SendEmailClickListener implements Preference.OnPreferenceClickListener {
	final ActivityPreferences activity;

	public SendEmailClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// A mail to the developer address with the app name as subject, through the system chooser.
		Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.developer_email), null));
		email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		activity.startActivity(Intent.createChooser(email, activity.getString(R.string.send_email_title)));
		return true;
	}
}
