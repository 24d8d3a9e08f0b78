/*
 * Click listener that finishes the given ImportExportDialog whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialog;

public class ImportExportCloseListener
		implements View.OnClickListener {

	final ImportExportDialog dialog;
	
	public ImportExportCloseListener(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}
	
	public void onClick(View v) {
		dialog.finish();      
	}
}
