/*
 * Click listener that sends the ImportExportDialog file dialog back to its home folder through
 * SetHomeFolder.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialog;

public class HomeFolderListener
		implements View.OnClickListener {

	final ImportExportDialog dialog;
		
	public HomeFolderListener(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}
	
	public void onClick(View v) {
		ImportExportDialog.getFileDialog(dialog).SetHomeFolder();    
	}
}
