/*
 * Stops the SaveTaskPLS import or export, then dismisses the dialog when its button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.SaveTaskPLS;

public class ExportNegativeListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SaveTaskPLS.StopImportExport();
        dialog.dismiss();
    }
}
