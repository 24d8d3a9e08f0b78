/*
 * Flips the clicked check box, then asks the helper from OpenAddDialog.getDialog to run
 * SetUpFolder on its current directory.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.OpenAddDialog;

public class FolderToggleClickListener implements View.OnClickListener {
    final OpenAddDialog dialog;

    public FolderToggleClickListener(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((CheckedTextView) v).toggle();
        // Runs after the toggle, so the check box already holds its new state when SetUpFolder
        // runs.
        OpenAddDialog.getDialog(dialog).SetUpFolder(OpenAddDialog.getDialog(dialog).getCurDir());
    }
}
