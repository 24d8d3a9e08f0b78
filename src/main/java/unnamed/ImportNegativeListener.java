/*
 * Negative button handler that stops the ImportExportTask work and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.ImportExportTask;

public class ImportNegativeListener
		implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int id) {
		   ImportExportTask.StopImportExport();
	       dialog.dismiss();		
	}
}
