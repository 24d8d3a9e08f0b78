/*
 * Passes the trimmed name field text with mode 1 to ImportExportDialog.LoadSaveFile. The import
 * listener passes mode 0.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialog;

public class ExportClickListener
		implements View.OnClickListener {
	
	final ImportExportDialog dialog;
	
	public ExportClickListener(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}
	
	public void onClick(View v) {
		dialog.LoadSaveFile(dialog.nameField.getText().toString().trim(), 1);  
	}
}
