/*
 * Closes the dialog it was built with when the attached view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabGenres;

public class GenresDialogDismissListener implements View.OnClickListener {
    final FragmentTabGenres fragment;
    /**
     * The dialog is fixed at construction, so each instance closes exactly one dialog.
     */
    private final Dialog dialog;

    public GenresDialogDismissListener(FragmentTabGenres fragmentTabGenres, Dialog dialog) {
        this.fragment = fragmentTabGenres;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
