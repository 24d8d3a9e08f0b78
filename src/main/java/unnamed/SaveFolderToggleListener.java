/*
 * Flips the clicked check box, then has the save dialog's helper call SetUpFolder on its current
 * directory.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.SaveDialogPls;

public class SaveFolderToggleListener implements View.OnClickListener {
    final SaveDialogPls dialog;

    public SaveFolderToggleListener(SaveDialogPls dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((CheckedTextView) v).toggle();
        // The toggle happens first, so the box already shows its new state when SetUpFolder runs.
        SaveDialogPls.getDialog(dialog).SetUpFolder(SaveDialogPls.getDialog(dialog).getCurDir());
    }
}
