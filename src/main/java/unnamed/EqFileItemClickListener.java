/*
 * Takes the FFObject at the clicked position in the dialog's file items and hands it to the file
 * dialog's SelectItem. List positions must match that item list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ralvefen.FFObject;
import com.ralvefen.ImportExportDialogEq;

public class EqFileItemClickListener
		implements AdapterView.OnItemClickListener {

	final ImportExportDialogEq eq;
		
	public EqFileItemClickListener(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImportExportDialogEq.getFileDialog(eq).SelectItem((FFObject) ImportExportDialogEq.getFileItems(eq).get(position));
	}
}
