/*
 * Stops the running SearchAddMediaTask search, then dismisses the dialog when its button is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.SearchAddMediaTask;

public class SearchOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SearchAddMediaTask.StopSearch();
        dialog.dismiss();
    }
}
