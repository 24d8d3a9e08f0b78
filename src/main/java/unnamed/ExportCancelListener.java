package unnamed;

import android.content.DialogInterface;

import com.ralvefen.SaveTaskPLS;

/**
 * Runs when the dialog is cancelled and stops the import or export.
 */
public class ExportCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // the user dismissed without dealing with dialog
        SaveTaskPLS.StopImportExport();
        SaveTaskPLS.Log("onDismiss");
    }
}
