/*
 * Closes the user-agent entry form without saving. onClick hides the form layout and its save and
 * cancel buttons and brings back the add, list, picker and restore buttons, the user_agent field
 * and the GString_user_agent button. This undoes what AddUserAgentClickListener and
 * UserAgentItemSelectListener show. The name and value fields and the activity's formMode are left
 * as they are, because each way of opening the form sets them again.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.vallera.theskywa.ActivityPreferences;

// Кнопка отмена создание User Agent.
public class CancelUserAgentFormClickListener implements View.OnClickListener {
	final ActivityPreferences activity;

	public CancelUserAgentFormClickListener(ActivityPreferences _activity, LinearLayout _user_agent_layout,
			ImageButton _save_user_agent, ImageButton _cancel_user_agent, ImageButton _user_agent_add,
			ImageButton _user_agent_list, ImageButton _user_agent_picker, ImageButton _user_agent_restore,
			EditText _user_agent, ImageButton _GString_user_agent) {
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

	@Override
	public void onClick(View view) {
		// This is the same visibility set that SaveUserAgentClickListener applies after a valid
		// save, so the two must be kept in step.
		user_agent_layout.setVisibility(View.GONE);
		save_user_agent.setVisibility(View.GONE);
		cancel_user_agent.setVisibility(View.GONE);
		user_agent_add.setVisibility(View.VISIBLE);
		user_agent_list.setVisibility(View.VISIBLE);
		user_agent_picker.setVisibility(View.VISIBLE);
		user_agent_restore.setVisibility(View.VISIBLE);
		user_agent.setVisibility(View.VISIBLE);
		GString_user_agent.setVisibility(View.VISIBLE);
	}
}
