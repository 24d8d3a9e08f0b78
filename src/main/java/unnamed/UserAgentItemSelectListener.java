package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

// Выбор UserAgent
class UserAgentItemSelectListener implements DialogInterface.OnClickListener {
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

	/**
	 * _t is the form layout. _s, _c, _a, _l, _p and _r are the save, cancel, add, list, picker and
	 * restore buttons. _u_a is the user agent field and _u_a_ is GString_user_agent.
	 */
	UserAgentItemSelectListener(UserAgentFormListClickListener _owner, LinearLayout _t, ImageButton _s, ImageButton _c,
			ImageButton _a, ImageButton _l, ImageButton _p, ImageButton _r, EditText _u_a, ImageButton _u_a_,
			EditText _name_u_a, EditText _value_u_a) {
		owner = _owner;
		user_agent_layout = _t;
		save_user_agent = _s;
		cancel_user_agent = _c;
		user_agent_add = _a;
		user_agent_list = _l;
		user_agent_picker = _p;
		user_agent_restore = _r;
		user_agent = _u_a;
		GString_user_agent = _u_a_;
		name_user_agent = _name_u_a;
		value_user_agent = _value_u_a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Shows the form with save and cancel and hides the other buttons. Save and cancel reverse
		// this exact set.
		user_agent_layout.setVisibility(View.VISIBLE);
		save_user_agent.setVisibility(View.VISIBLE);
		cancel_user_agent.setVisibility(View.VISIBLE);
		user_agent_add.setVisibility(View.GONE);
		user_agent_list.setVisibility(View.GONE);
		user_agent_picker.setVisibility(View.GONE);
		user_agent_restore.setVisibility(View.GONE);
		user_agent.setVisibility(View.GONE);
		GString_user_agent.setVisibility(View.GONE);
		// The fields are filled from the tapped row of the list read just before the dialog
		// opened.
		name_user_agent.setText(owner.activity.userAgents.get(which).get("Name"));
		value_user_agent.setText(owner.activity.userAgents.get(which).get("Value"));
		// formMode 1 with selectedIndex makes save update this row rather than insert a new
		// one.
		owner.activity.formMode = 1;
		owner.activity.selectedIndex = which;
	}
}
