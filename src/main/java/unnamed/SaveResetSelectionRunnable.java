/*
 * When run, moves the save dialog's list view selection back to the first row, packaged as a
 * Runnable.
 */
package unnamed;

import com.ralvefen.SaveDialogPls;

public class SaveResetSelectionRunnable implements Runnable {
    final SaveDialogPls dialog;

    public SaveResetSelectionRunnable(SaveDialogPls dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.listView.setSelection(0);
    }
}
