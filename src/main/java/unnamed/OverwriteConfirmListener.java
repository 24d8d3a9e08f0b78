/*
 * Confirms an overwrite from the save dialog by deleting the existing file at path, then finishing
 * the save dialog with that path.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.SaveDialogPls;

class OverwriteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Save listener whose dialog field gives access to the save dialog.
     */
    final SaveClickListener owner;
    private final String path;

    OverwriteConfirmListener(SaveClickListener owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletion comes first so the old file is gone before finishWithName hands the path back.
        SaveDialogPls.getDialog(owner.dialog).deleteFile(path);
        SaveDialogPls.finishWithName(owner.dialog, path);
    }
}
