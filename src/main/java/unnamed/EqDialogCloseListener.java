package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabEQ;

/**
 * Closes the dialog it was built with, leaving the typed name unsaved.
 */
public class EqDialogCloseListener implements View.OnClickListener {
    final FragmentTabEQ fragment;
    private final Dialog dialog;

    public EqDialogCloseListener(FragmentTabEQ fragmentTabEQ, Dialog dialog) {
        this.fragment = fragmentTabEQ;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
