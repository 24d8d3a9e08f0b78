/*
 * Loads the user agent chosen in the editable list dialog into the entry form. onClick shows the
 * form with its save and cancel buttons and hides the main user-agent controls. It copies the
 * chosen row's Name and Value into the fields and records formMode and selectedIndex on the
 * activity for SaveUserAgentClickListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

// Выбор UserAgent
class UserAgentItemSelectListener implements DialogInterface.OnClickListener {
	/**
	 * The UserAgentFormListClickListener that built the dialog; its activity holds the shared list
	 * and form state.
	 */
	final UserAgentFormListClickListener owner;
	private final LinearLayout user_agent_layout;
	private final ImageButton save_user_agent;
	private final ImageButton cancel_user_agent;
	private final ImageButton user_agent_add;
	private final ImageButton user_agent_list;
	private final ImageButton user_agent_picker;
	private final ImageButton user_agent_restore;
	private final EditText user_agent;
	private final ImageButton GString_user_agent;
	private final EditText name_user_agent;
	private final EditText value_user_agent;

	UserAgentItemSelectListener(UserAgentFormListClickListener _owner, LinearLayout _user_agent_layout,
			ImageButton _save_user_agent, ImageButton _cancel_user_agent, ImageButton _user_agent_add,
			ImageButton _user_agent_list, ImageButton _user_agent_picker, ImageButton _user_agent_restore,
			EditText _user_agent, ImageButton _GString_user_agent, EditText _name_user_agent, EditText _value_user_agent) {
		owner = _owner;
		user_agent_layout = _user_agent_layout;
		save_user_agent = _save_user_agent;
		cancel_user_agent = _cancel_user_agent;
		user_agent_add = _user_agent_add;
		user_agent_list = _user_agent_list;
		user_agent_picker = _user_agent_picker;
		user_agent_restore = _user_agent_restore;
		user_agent = _user_agent;
		GString_user_agent = _GString_user_agent;
		name_user_agent = _name_user_agent;
		value_user_agent = _value_user_agent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This is the same visibility set as AddUserAgentClickListener, but here the fields are
		// filled rather than cleared.
		user_agent_layout.setVisibility(View.VISIBLE);
		save_user_agent.setVisibility(View.VISIBLE);
		cancel_user_agent.setVisibility(View.VISIBLE);
		user_agent_add.setVisibility(View.GONE);
		user_agent_list.setVisibility(View.GONE);
		user_agent_picker.setVisibility(View.GONE);
		user_agent_restore.setVisibility(View.GONE);
		user_agent.setVisibility(View.GONE);
		GString_user_agent.setVisibility(View.GONE);
		// which is the tapped row's position in the adapter built over activity.userAgents, so it
		// indexes that same list. Example: tapping the third row fills the fields from
		// userAgents.get(2) and sets selectedIndex to 2.
		name_user_agent.setText(owner.activity.userAgents.get(which).get("Name"));
		value_user_agent.setText(owner.activity.userAgents.get(which).get("Value"));
		// formMode 1 with selectedIndex makes save update this row rather than insert a new
		// one.
		owner.activity.formMode = 1;
		owner.activity.selectedIndex = which;
	}
}
