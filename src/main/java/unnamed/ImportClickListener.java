/*
 * Passes the trimmed name field text with mode 0 to ImportExportDialog.LoadSaveFile. The export
 * listener passes mode 1.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialog;

public class ImportClickListener
		implements View.OnClickListener {

	final ImportExportDialog dialog;
	
	public ImportClickListener(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}

	public void onClick(View v) {
		dialog.LoadSaveFile(dialog.nameField.getText().toString().trim(), 0);  
	}
}
