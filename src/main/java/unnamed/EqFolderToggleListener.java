/*
 * Toggles the clicked CheckedTextView, then calls SetUpFolder on the file dialog's current
 * directory, so the folder is set up again after the new check state is set.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralvefen.ImportExportDialogEq;

public class EqFolderToggleListener
		implements View.OnClickListener {

	final ImportExportDialogEq eq;
	
	public EqFolderToggleListener(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}
	
	public void onClick(View v) {
		 ((CheckedTextView) v).toggle();
         ImportExportDialogEq.getFileDialog(eq).SetUpFolder(ImportExportDialogEq.getFileDialog(eq).getCurDir());
	}
}
