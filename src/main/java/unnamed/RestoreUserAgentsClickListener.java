/*
 * Resets the stored user-agent list to its defaults through the activity's agentStore.
 * activity.userAgents is not reloaded here, because each list listener reads it again from
 * agentStore when it opens.
 */
package unnamed;

import android.view.View;

import com.vallera.theskywa.ActivityPreferences;

// Восстановление User agent по умолчанию
public class RestoreUserAgentsClickListener implements View.OnClickListener {
	final ActivityPreferences activity;

	public RestoreUserAgentsClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View view) {
		activity.agentStore.RestoreListUserAgents();
	}
}
