/*
 * Dismisses the editable user-agent list dialog built by UserAgentFormListClickListener when
 * cancel is pressed, leaving the entry form hidden and formMode unchanged.
 */
package unnamed;

import android.content.DialogInterface;

// Выбор User Agent - закрываем меню
class CancelUserAgentFormDialogListener implements DialogInterface.OnClickListener {
	final UserAgentFormListClickListener owner;

	CancelUserAgentFormDialogListener(UserAgentFormListClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
