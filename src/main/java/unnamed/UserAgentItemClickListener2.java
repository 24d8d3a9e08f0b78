package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

// Выбор User Agent
class UserAgentItemClickListener2 implements DialogInterface.OnClickListener {
	final UserAgentListClickListener owner;

	UserAgentItemClickListener2(UserAgentListClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a row index into activity.userAgents, the same list the adapter shows.
		String message = String.format(owner.activity.getString(R.string.user_agent_show), owner.activity.userAgents.get(which).get(
				"Name")
				+ "\n" + owner.activity.userAgents.get(which).get("Value"));
		// Passes the row index with mode 2 to the edit dialog, then closes this list.
		ActivityPreferences.showMessageDialogFor(owner.activity, owner.activity, message, which, 2);
		dialog.dismiss();
	}
}
