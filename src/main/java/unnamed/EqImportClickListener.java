/*
 * Passes the trimmed name field text with mode 0 to ImportExportDialogEq.LoadSaveFile. The export
 * listener passes mode 1.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialogEq;

public class EqImportClickListener
		implements View.OnClickListener {

	final ImportExportDialogEq eq;
	
	public EqImportClickListener(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}

	public void onClick(View v) {
		eq.LoadSaveFile(eq.nameField.getText().toString().trim(), 0);  
	}
}
