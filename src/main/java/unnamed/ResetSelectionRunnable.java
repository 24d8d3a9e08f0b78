/*
 * Wraps the reset of the open-add dialog's file list in a Runnable, so it can be handed to code
 * that runs it later.
 */
package unnamed;

import com.ralvefen.OpenAddDialog;

/**
 * Moves fileList's selection back to position 0.
 */
public class ResetSelectionRunnable implements Runnable {
    final OpenAddDialog dialog;

    public ResetSelectionRunnable(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.fileList.setSelection(0);
    }
}
