/*
 * Closes the dialog on any button press. The activity passed in is stored, but onClick uses only
 * the dialog it is given.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityMyHistory;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {

    public DialogCancelClickListener(ActivityMyHistory context) {
        activity = context;
    }

    final ActivityMyHistory activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
