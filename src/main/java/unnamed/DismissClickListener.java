/*
 * View click handler that closes a dialog created alongside a QuickActionItemListener; the click
 * does nothing besides the dismissal.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final QuickActionItemListener owner;
    private final Dialog dialog;

    DismissClickListener(QuickActionItemListener itemListener, Dialog dialog) {
        owner = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
