/*
 * Click listener that finishes the given ImportExportDialogEq when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.ralvefen.ImportExportDialogEq;

public class EqCloseListener
		implements View.OnClickListener {

	final ImportExportDialogEq eq;
	
	public EqCloseListener(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}
	
	public void onClick(View v) {
		eq.finish();      
	}
}
