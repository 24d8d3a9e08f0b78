package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Puts the "Value" of the picked user agent into the field.
 */
class UserAgentPickItemListener implements DialogInterface.OnClickListener {
	final UserAgentPickClickListener owner;

	UserAgentPickItemListener(UserAgentPickClickListener _owner, EditText _user_agent) {
		owner = _owner;
		user_agent = _user_agent;
	}

	private final EditText user_agent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes activity.userAgents, the list the adapter shows.
		user_agent.setText(owner.activity.userAgents.get(which).get("Value"));
		// Puts the cursor at the end; any exception is swallowed, the text is already set.
		try {
			user_agent.setSelection(user_agent.getText().length());
		} catch (Exception e) {
		}
		dialog.dismiss();
	}
}
