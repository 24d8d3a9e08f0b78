/*
 * Takes the FFObject at the clicked position in the dialog's file items and hands it to the file
 * dialog's SelectItem. List positions must match that item list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralvefen.FFObject;
import com.ralvefen.ImportExportDialog;

public class FileItemClickListener
		implements AdapterView.OnItemClickListener {

	final ImportExportDialog dialog;
		
	public FileItemClickListener(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImportExportDialog.getFileDialog(dialog).SelectItem((FFObject) ImportExportDialog.getFileItems(dialog).get(position));
	}
}
