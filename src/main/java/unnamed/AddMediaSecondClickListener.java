/*
 * Same click flow as AddMediaClickListener, differing only in passing 1 instead of 0 as the last
 * argument to either search task. The selected adapter paths feed RunSearch. The
 * MySearchAddMediaTask branch registers the dialog as its contextual listener, while the
 * SearchAddMediaTask branch sends the dialog's result once RunSearch returns.
 */
package unnamed;

import android.view.View;

import com.ralvefen.MySearchAddMediaTask;
import com.ralvefen.OpenAddDialog;
import com.ralvefen.SearchAddMediaTask;
import com.vallera.theskywa.R;

public class AddMediaSecondClickListener implements View.OnClickListener {
    /**
     * Dialog that provides resources, selected paths and the isMyPls branch choice.
     */
    final OpenAddDialog dialog;

    public AddMediaSecondClickListener(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Call search media
        if(OpenAddDialog.isMyPls(dialog)) {
            MySearchAddMediaTask task = new MySearchAddMediaTask(dialog,
                    dialog.getApplicationContext().getResources().getString(R.string.search_progress), OpenAddDialog.getFileExtensions(),
                    1);
            // Set before RunSearch so the dialog is registered before the search begins.
            task.setContextualListener(dialog);
            task.RunSearch(OpenAddDialog.getAdapter(dialog).getSelectedPaths());
        }
        else {
            SearchAddMediaTask task = new SearchAddMediaTask(dialog,
                    dialog.getApplicationContext().getResources().getString(R.string.search_progress), OpenAddDialog.getFileExtensions(),
                    1);
            task.RunSearch(OpenAddDialog.getAdapter(dialog).getSelectedPaths());
            OpenAddDialog.sendResult(dialog);
        }
    }
}
