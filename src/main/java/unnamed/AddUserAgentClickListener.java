/*
 * Opens the user-agent entry form for a new entry. The constructor keeps the activity and every
 * view the form toggles. onClick shows the form layout with its save and cancel buttons, hides the
 * add, list, picker and restore buttons with the user_agent field and GString_user_agent button,
 * empties the name and value fields and sets the activity's formMode to 0.
 * SaveUserAgentClickListener later reads that formMode to insert rather than update.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.vallera.theskywa.ActivityPreferences;

// Кнопка добавить User Agent.
public class AddUserAgentClickListener implements View.OnClickListener {
	/**
	 * Holds the shared form state (formMode) that this click writes and the save button reads.
	 */
	final ActivityPreferences activity;

	public AddUserAgentClickListener(ActivityPreferences _activity, LinearLayout _user_agent_layout,
			ImageButton _save_user_agent, ImageButton _cancel_user_agent, ImageButton _user_agent_add,
			ImageButton _user_agent_list, ImageButton _user_agent_picker, ImageButton _user_agent_restore,
			EditText _user_agent, ImageButton _GString_user_agent, EditText _name_user_agent, EditText _value_user_agent) {
		activity = _activity;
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

	@Override
	public void onClick(View view) {
		// This visibility set is the exact reverse of the one applied by
		// CancelUserAgentFormClickListener and by a successful save, so a control added to one set
		// must be added to the other.
		user_agent_layout.setVisibility(View.VISIBLE);
		save_user_agent.setVisibility(View.VISIBLE);
		cancel_user_agent.setVisibility(View.VISIBLE);
		user_agent_add.setVisibility(View.GONE);
		user_agent_list.setVisibility(View.GONE);
		user_agent_picker.setVisibility(View.GONE);
		user_agent_restore.setVisibility(View.GONE);
		user_agent.setVisibility(View.GONE);
		GString_user_agent.setVisibility(View.GONE);
		// Clearing both fields stops the text of a row last opened for editing from carrying over
		// into a new entry.
		name_user_agent.getText().clear();
		value_user_agent.getText().clear();
		// selectedIndex is left as it is, and save ignores it in this mode.
		activity.formMode = 0;
	}
}
