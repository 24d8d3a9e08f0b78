/*
 * On confirm, deletes the file at ImportExportTask's file path, then starts a new ImExTask on that
 * same path and stores it in the static SMT field.
 */
package unnamed;

import android.content.DialogInterface;

import com.ralvefen.ImportExportTask;

import java.io.File;

public class ImportConfirmListener
		implements DialogInterface.OnClickListener {
	
	final ImportExportTask task;
	
	public ImportConfirmListener(ImportExportTask imexTask) {
		task = imexTask;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		
        // File.delete returns false instead of throwing when nothing exists at the path.
        new File(ImportExportTask.getFilePath()).delete();
        ImportExportTask.SMT = new ImportExportTask.ImExTask();
        ImportExportTask.SMT.execute(new String[]{ImportExportTask.getFilePath()});  		
	}
}
