/*
 * Lists the stored user agents in a dialog from which one is chosen for editing in the entry form.
 * onClick reloads activity.userAgents from agentStore and wraps it in a new SimpleAdapter kept on
 * the activity. As a result, the dialog rows and the indexes later used by
 * UserAgentItemSelectListener and the save button all refer to that same list. Tapping a row
 * passes the form views to UserAgentItemSelectListener, and cancel only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

// Кнопка список User Agents.
public class UserAgentFormListClickListener implements View.OnClickListener {
	final ActivityPreferences activity;

	public UserAgentFormListClickListener(ActivityPreferences _activity, LinearLayout _user_agent_layout,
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

	/**
	 * These views are not touched here; they are handed on to UserAgentItemSelectListener, which
	 * fills and shows the form.
	 */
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
		// Reloading before the adapter is built means a restore or save done since the last open
		// cannot leave stale rows or indexes.
		activity.userAgents = activity.agentStore.ReadListUserAgents();
		// Each row map's "Name" and "Value" entries fill the list_item layout's Name and Value
		// views.
		activity.agentAdapter = new SimpleAdapter(activity, activity.userAgents, R.layout.list_item,
				new String[] { "Name", "Value" }, new int[] {
						R.id.Name, R.id.Value });
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle(activity.getString(R.string.dialog_title_user_agent));
		b.setAdapter(activity.agentAdapter, new UserAgentItemSelectListener(this, user_agent_layout, save_user_agent,
				cancel_user_agent, user_agent_add, user_agent_list, user_agent_picker, user_agent_restore, user_agent, GString_user_agent,
				name_user_agent, value_user_agent));
		b.setNegativeButton(android.R.string.cancel, new CancelUserAgentFormDialogListener(this));
		AlertDialog alert = b.create();
		alert.show();
	}
}
