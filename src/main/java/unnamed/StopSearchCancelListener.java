/*
 * On dialog cancel, stops the MySearchAddMediaTask search and logs it. Unlike the
 * SearchAddMediaTask cancel path, no finish step runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.MySearchAddMediaTask;

public class StopSearchCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // the user dismissed without dealing with dialog
        MySearchAddMediaTask.StopSearch();
        MySearchAddMediaTask.Log("onDismiss");
    }
}
