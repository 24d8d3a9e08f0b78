/*
 * Lists the stored user agents in a read-only dialog. onClick reloads activity.userAgents and the
 * shared adapter from agentStore. Tapping a row goes to UserAgentItemClickListener2, which shows
 * that row's name and value in a message dialog, and cancel goes to CancelDialogClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SimpleAdapter;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

// Список User Agents.
public class UserAgentListClickListener implements View.OnClickListener {
	final ActivityPreferences activity;

	public UserAgentListClickListener(ActivityPreferences _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View view) {
		activity.userAgents = activity.agentStore.ReadListUserAgents();
		activity.agentAdapter = new SimpleAdapter(activity, activity.userAgents, R.layout.list_item,
				new String[] { "Name", "Value" }, new int[] {
						R.id.Name, R.id.Value });
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle(activity.getString(R.string.dialog_title_user_agent));
		b.setAdapter(activity.agentAdapter, new UserAgentItemClickListener2(this));
		b.setNegativeButton(android.R.string.cancel, new CancelDialogClickListener(this));
		AlertDialog alert = b.create();
		alert.show();
	}
}
