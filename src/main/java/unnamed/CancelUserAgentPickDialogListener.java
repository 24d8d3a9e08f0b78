/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the owner is stored but
 * not read here.
 */
package unnamed;

import android.content.DialogInterface;

class CancelUserAgentPickDialogListener implements DialogInterface.OnClickListener {
	final UserAgentPickClickListener owner;

	CancelUserAgentPickDialogListener(UserAgentPickClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
