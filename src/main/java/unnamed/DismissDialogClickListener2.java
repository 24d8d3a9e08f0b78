/*
 * Close-button listener of the genre picker dialog built by ShowTrackListDialogListener2; a click
 * dismisses it and leaves the target text unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    DismissDialogClickListener2(final ShowTrackListDialogListener2 owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    final ShowTrackListDialogListener2 owner;
    private final Dialog dialog;
}
