/*
 * Closes the open-add dialog activity by calling finish when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.ralvefen.OpenAddDialog;

public class FinishClickListener implements View.OnClickListener {
    final OpenAddDialog dialog;

    public FinishClickListener(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
