/*
 * Click listener that sends the ImportExportDialogEq file dialog back to its home folder through
 * SetHomeFolder.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialogEq;

public class EqHomeFolderListener
		implements View.OnClickListener {

	final ImportExportDialogEq eq;
		
	public EqHomeFolderListener(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}
	
	public void onClick(View v) {
		ImportExportDialogEq.getFileDialog(eq).SetHomeFolder();    
	}
}
