/*
 * When the search progress dialog is cancelled, stops the SearchAddMediaTask search, runs its
 * finishSearch step and logs the event.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.SearchAddMediaTask;

public class SearchCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // the user dismissed without dealing with dialog
        SearchAddMediaTask.StopSearch();
        // Called after StopSearch, so the search is halted before the finishing step.
        SearchAddMediaTask.finishSearch();
        SearchAddMediaTask.Log("onDismiss");
    }
}
