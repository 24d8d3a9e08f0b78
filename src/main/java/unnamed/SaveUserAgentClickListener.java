/*
 * Saves the user-agent entry form and closes it. onClick checks the name and value fields against
 * agentStore, then hides the form and restores the main controls. It then inserts or updates
 * through agentStore according to the activity's formMode, which AddUserAgentClickListener sets to
 * 0 and UserAgentItemSelectListener sets to 1 together with selectedIndex. When a check fails, no
 * message is shown and the user stays in the form.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.vallera.theskywa.ActivityPreferences;

// Кнопка Сохранить создание User Agent.
public class SaveUserAgentClickListener implements View.OnClickListener {
	final ActivityPreferences activity;

	public SaveUserAgentClickListener(ActivityPreferences _activity, EditText _name_user_agent,
			EditText _value_user_agent, LinearLayout _user_agent_layout, ImageButton _save_user_agent,
			ImageButton _cancel_user_agent, ImageButton _user_agent_add, ImageButton _user_agent_list,
			ImageButton _user_agent_picker, ImageButton _user_agent_restore, EditText _user_agent,
			ImageButton _GString_user_agent) {
		activity = _activity;
		name_user_agent = _name_user_agent;
		value_user_agent = _value_user_agent;
		user_agent_layout = _user_agent_layout;
		save_user_agent = _save_user_agent;
		cancel_user_agent = _cancel_user_agent;
		user_agent_add = _user_agent_add;
		user_agent_list = _user_agent_list;
		user_agent_picker = _user_agent_picker;
		user_agent_restore = _user_agent_restore;
		user_agent = _user_agent;
		GString_user_agent = _GString_user_agent;
	}

	/**
	 * The form's input fields, whose trimmed text is both checked and stored.
	 */
	private final EditText name_user_agent;
	private final EditText value_user_agent;
	private final LinearLayout user_agent_layout;
	private final ImageButton save_user_agent;
	private final ImageButton cancel_user_agent;
	private final ImageButton user_agent_add;
	private final ImageButton user_agent_list;
	private final ImageButton user_agent_picker;
	private final ImageButton user_agent_restore;
	private final EditText user_agent;
	private final ImageButton GString_user_agent;

	@Override
	public void onClick(View view) {
		// Saves only when both trimmed fields are non-empty and the trimmed name is new (CheckKey
		// false) or, when editing, the edited row's own name. Otherwise nothing is written and the
		// form stays open.
		if (!(name_user_agent.getText().toString().trim().isEmpty())
				&& (!value_user_agent.getText().toString().trim().isEmpty())
				&& (!activity.agentStore.CheckKey(name_user_agent.getText().toString().trim())
						|| (activity.formMode == 1 && activity.userAgents.get(activity.selectedIndex).get("Name").equals(name_user_agent.getText().toString().trim())))) {
			// Hiding the form uses the same set as CancelUserAgentFormClickListener, so both ways
			// out of the form leave the same controls showing.
			user_agent_layout.setVisibility(View.GONE);
			save_user_agent.setVisibility(View.GONE);
			cancel_user_agent.setVisibility(View.GONE);
			user_agent_add.setVisibility(View.VISIBLE);
			user_agent_list.setVisibility(View.VISIBLE);
			user_agent_picker.setVisibility(View.VISIBLE);
			user_agent_restore.setVisibility(View.VISIBLE);
			user_agent.setVisibility(View.VISIBLE);
			GString_user_agent.setVisibility(View.VISIBLE);
			// formMode 0 inserts a new entry. Mode 1 updates the row at selectedIndex. Trimmed
			// values are stored in both cases.
			switch (activity.formMode) {
			// Example: row 2 named "A" is opened and saved with the name unchanged, so
			// CheckKey("A") is true. But formMode is 1 and userAgents.get(2) has Name "A", so
			// Update runs with index 2. Renaming that row to an existing "B" fails the check, and
			// nothing is saved. In mode 1, selectedIndex must still index activity.userAgents,
			// which the list listeners reload on each open.
			case 0:
				activity.agentStore.Insert(name_user_agent.getText().toString().trim(), value_user_agent
						.getText().toString().trim());
				break;
			case 1:
				activity.agentStore.Update(name_user_agent.getText().toString().trim(), value_user_agent
						.getText().toString().trim(), activity.selectedIndex);
				break;
			}
		}
	}
}
