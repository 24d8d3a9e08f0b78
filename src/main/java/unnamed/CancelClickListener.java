/*
 * Negative-button handler for the user-agent chooser built by UserAgentDialogListener; pressing it
 * only dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UserAgentDialogListener owner;

    CancelClickListener(UserAgentDialogListener dialogListener) {
        owner = dialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
