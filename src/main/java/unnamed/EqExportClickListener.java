/*
 * Passes the trimmed name field text with mode 1 to ImportExportDialogEq.LoadSaveFile. The import
 * listener passes mode 0.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialogEq;

public class EqExportClickListener
		implements View.OnClickListener {
	
	final ImportExportDialogEq eq;
	
	public EqExportClickListener(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}
	
	public void onClick(View v) {
		eq.LoadSaveFile(eq.nameField.getText().toString().trim(), 1);  
	}
}
