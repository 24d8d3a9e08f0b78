/*
 * On confirm, deletes the file at ImportExportTaskEq's file path, then starts a new ImExTask on
 * that same path and stores it in the static SMT field.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.ImportExportTaskEq;

import java.io.File;

public class EqImportConfirmListener
		implements DialogInterface.OnClickListener {

	final ImportExportTaskEq eq;
	
	public EqImportConfirmListener(ImportExportTaskEq imexTask) {
		eq = imexTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		
        // File.delete returns false instead of throwing when nothing exists at the path.
        new File(ImportExportTaskEq.getFilePath()).delete();
        ImportExportTaskEq.SMT = new ImportExportTaskEq.ImExTask();
        ImportExportTaskEq.SMT.execute(new String[]{ImportExportTaskEq.getFilePath()});  		
	}
}
