/*
 * Lists the stored user agents in a dialog whose row taps go, together with the user_agent field,
 * to UserAgentPickItemListener. onClick first reloads activity.userAgents from agentStore and
 * rebuilds the shared adapter, so row positions match that list. Cancel goes to
 * CancelUserAgentPickDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

// Список User Agents.
public class UserAgentPickClickListener implements View.OnClickListener {
	final ActivityPreferences activity;

	public UserAgentPickClickListener(ActivityPreferences _activity, EditText _user_agent) {
		activity = _activity;
		user_agent = _user_agent;
	}

	/**
	 * This field is handed to the row listener, and this class itself never writes it.
	 */
	private final EditText user_agent;

	@Override
	public void onClick(View view) {
		activity.userAgents = activity.agentStore.ReadListUserAgents();
		activity.agentAdapter = new SimpleAdapter(activity, activity.userAgents, R.layout.list_item,
				new String[] { "Name", "Value" }, new int[] {
						R.id.Name, R.id.Value });
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle(activity.getString(R.string.dialog_title_user_agent));
		b.setAdapter(activity.agentAdapter, new UserAgentPickItemListener(this, user_agent));
		b.setNegativeButton(android.R.string.cancel, new CancelUserAgentPickDialogListener(this));
		AlertDialog alert = b.create();
		alert.show();
	}
}
