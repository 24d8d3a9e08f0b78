package unnamed;

import android.content.DialogInterface;

import com.ralvefen.ImportExportTaskEq;

/**
 * Negative button handler that stops the ImportExportTaskEq work and then dismisses the dialog.
 */
public class EqImportNegativeListener
		implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int id) {
		   ImportExportTaskEq.StopImportExport();
	       dialog.dismiss();		
	}
}
