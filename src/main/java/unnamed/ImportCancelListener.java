/*
 * When the dialog it is attached to is cancelled, calls ImportExportTask.StopImportExport and logs
 * the event.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.ImportExportTask;

public class ImportCancelListener implements DialogInterface.OnCancelListener {
	
	@Override
	public void onCancel(DialogInterface dialog) {
		  ImportExportTask.StopImportExport();
          ImportExportTask.Log("onDismiss");	
	}
}
