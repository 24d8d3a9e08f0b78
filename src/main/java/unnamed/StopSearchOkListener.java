/*
 * Stops the MySearchAddMediaTask search, then dismisses the dialog when the dialog button is
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.MySearchAddMediaTask;

public class StopSearchOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MySearchAddMediaTask.StopSearch();
        dialog.dismiss();
    }
}
