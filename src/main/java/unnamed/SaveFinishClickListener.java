/*
 * Closes the save dialog activity with finish when the bound view is clicked, without saving
 * anything.
 */
package unnamed;

import android.view.View;

import com.ralvefen.SaveDialogPls;

public class SaveFinishClickListener implements View.OnClickListener {
    final SaveDialogPls dialog;

    public SaveFinishClickListener(SaveDialogPls dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
