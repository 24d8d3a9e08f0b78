/*
 * Toggles the clicked CheckedTextView, then calls SetUpFolder on the file dialog's current
 * directory, so the folder is set up again after the new check state is set.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.ImportExportDialog;

public class FolderToggleListener
		implements View.OnClickListener {

	final ImportExportDialog dialog;
	
	public FolderToggleListener(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}
	
	public void onClick(View v) {
		 ((CheckedTextView) v).toggle();
         ImportExportDialog.getFileDialog(dialog).SetUpFolder(ImportExportDialog.getFileDialog(dialog).getCurDir());
	}
}
