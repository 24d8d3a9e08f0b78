/*
 * On click, calls SetHomeFolder on the helper obtained through SaveDialogPls.getDialog for this
 * save dialog.
 */
package unnamed;

import android.view.View;

import com.ralvefen.SaveDialogPls;

public class SaveHomeFolderListener implements View.OnClickListener {
    final SaveDialogPls dialog;

    public SaveHomeFolderListener(SaveDialogPls dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SaveDialogPls.getDialog(dialog).SetHomeFolder();
    }
}
