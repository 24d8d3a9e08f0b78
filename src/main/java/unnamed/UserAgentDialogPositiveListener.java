package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

// сохранение выбранного User Agent
public class UserAgentDialogPositiveListener implements DialogInterface.OnClickListener {
	final ActivityPreferences activity;

	public UserAgentDialogPositiveListener(ActivityPreferences _activity, EditText _user_agent) {
		activity = _activity;
		user_agent = _user_agent;
	}

	private final EditText user_agent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The trimmed text becomes the stream user agent; the service sends none when it is empty.
		if (activity.checkService()) {
			MainActivity.mediaService.getGso().setUser_agent(user_agent.getText().toString().trim());
			activity.findPreference("network_user_agent").setSummary(MainActivity.mediaService.getGso().getUser_agent());
		}
	}
}
