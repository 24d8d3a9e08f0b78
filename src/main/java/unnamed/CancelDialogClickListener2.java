/*
 * Closes the user-agent picker list dialog when its cancel button is pressed, leaving the
 * user-agent text field exactly as it was.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
   final UserAgentPickerClickListener parent;

   CancelDialogClickListener2(UserAgentPickerClickListener userAgentPickerClickListener) {
      this.parent = userAgentPickerClickListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
