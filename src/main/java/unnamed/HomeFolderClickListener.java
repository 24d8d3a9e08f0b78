/*
 * When the bound view is clicked, calls SetHomeFolder on the helper returned by
 * OpenAddDialog.getDialog.
 */
package unnamed;

import android.view.View;

import com.ralvefen.OpenAddDialog;

public class HomeFolderClickListener implements View.OnClickListener {
    final OpenAddDialog dialog;

    public HomeFolderClickListener(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

   @Override
    public void onClick(View v) {
        OpenAddDialog.getDialog(dialog).SetHomeFolder();
    }
}
