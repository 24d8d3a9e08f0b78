/*
 * Closes the list dialog built by ShowTrackListDialogListener when its OK button is tapped; text
 * already copied into the search field stays.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
    final ShowTrackListDialogListener owner;
    private final Dialog dialog;

    DismissDialogClickListener(ShowTrackListDialogListener owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
