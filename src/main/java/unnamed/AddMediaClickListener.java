/*
 * Starts a media search over the paths selected in the open-add dialog's adapter when the bound
 * view is clicked. The dialog decides which task runs: when isMyPls reports true, a
 * MySearchAddMediaTask is built and given the dialog as its contextual listener. Otherwise a
 * SearchAddMediaTask runs, and the dialog's result is sent right after RunSearch returns.
 */
package unnamed;

import android.view.View;

import com.ralvefen.MySearchAddMediaTask;
import com.ralvefen.OpenAddDialog;
import com.ralvefen.SearchAddMediaTask;
import com.vallera.theskywa.R;

public class AddMediaClickListener implements View.OnClickListener {
    /**
     * Activity that supplies the context, the progress string, the adapter and the target for
     * sendResult.
     */
    final OpenAddDialog dialog;

    public AddMediaClickListener(OpenAddDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Call search media
        if(OpenAddDialog.isMyPls(dialog)) {
            // The progress text is read from resources through the application context; the last
            // argument is 0 in both branches here.
            MySearchAddMediaTask task = new MySearchAddMediaTask(dialog,
                    dialog.getApplicationContext().getResources().getString(R.string.search_progress), OpenAddDialog.getFileExtensions(),
                    0);
            task.setContextualListener(dialog);
            task.RunSearch(OpenAddDialog.getAdapter(dialog).getSelectedPaths());
        }
        else {
            SearchAddMediaTask task = new SearchAddMediaTask(dialog,
                    dialog.getApplicationContext().getResources().getString(R.string.search_progress), OpenAddDialog.getFileExtensions(),
                    0);
            task.RunSearch(OpenAddDialog.getAdapter(dialog).getSelectedPaths());
            // Runs on this click right after RunSearch returns, not from a task callback.
            OpenAddDialog.sendResult(dialog);
        }
    }
}
