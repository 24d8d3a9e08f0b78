/*
 * Handles a pick in the user-agent chooser: which is the row index into UA, whose string is
 * written to the input before the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class UserAgentItemClickListener implements DialogInterface.OnClickListener {
    final UserAgentDialogListener owner;
    private final EditText input;
    private final String[] UA;

    UserAgentItemClickListener(UserAgentDialogListener dialogListener, EditText text, String[] agents) {
        owner = dialogListener;
        input = text;
        UA = agents;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        input.setText(UA[which]);
        try {
            // The cursor moves to the end of the new text; any exception from that is ignored.
            input.setSelection(input.getText().length());
        } catch (Exception e) {
        }
        dialog.dismiss();
    }
}
