/*
 * Closes the read-only user-agent list dialog that UserAgentListClickListener builds, passing
 * itself as owner, when its negative button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

// Выбор User Agent - закрываем меню
class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final UserAgentListClickListener owner;

	CancelDialogClickListener(UserAgentListClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
