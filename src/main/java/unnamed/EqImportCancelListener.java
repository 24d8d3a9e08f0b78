/*
 * When the dialog it is attached to is cancelled, calls ImportExportTaskEq.StopImportExport and
 * logs the event.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.ImportExportTaskEq;

public class EqImportCancelListener implements DialogInterface.OnCancelListener {
	
	@Override
	public void onCancel(DialogInterface dialog) {
		  ImportExportTaskEq.StopImportExport();
          ImportExportTaskEq.Log("onDismiss");	
	}
}
