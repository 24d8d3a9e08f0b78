/*
 * Saves under the name typed in the save dialog. The trimmed name becomes a full path with the
 * first configured file extension. A new path finishes the dialog at once. An existing one opens
 * an overwrite alert whose OK button hands the path to OverwriteConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.vallera.theskywa.R;
import com.ralvefen.SaveDialogPls;

public class SaveClickListener implements View.OnClickListener {
    final SaveDialogPls dialog;

    public SaveClickListener(SaveDialogPls dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // store
        String filename = dialog.nameEdit.getText().toString().trim();
        // A blank or whitespace-only name does nothing and leaves the dialog open.
        if(!filename.isEmpty()) {
            // Index 0 is used, so the extensions array must hold at least one entry.
            String path = SaveDialogPls.getDialog(dialog).getFullPath(filename, SaveDialogPls.getFileExtensions()[0]);
            if (!SaveDialogPls.getDialog(dialog).checkExistFile(path)) {
                SaveDialogPls.finishWithName(dialog, path);
            } else new AlertDialog.Builder(dialog)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(dialog.getString(R.string.dialog_overwrite_title))
                    .setMessage(String.format(dialog.getResources().getString(R.string.what_overwrite_mes),
                            filename))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.ok, new OverwriteConfirmListener(this, path))
                    .show();
        }
    }

}
