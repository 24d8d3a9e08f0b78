/*
 * Runnable that selects the first row of the ImportExportDialogEq list view, which brings it back
 * to the top.
 */
package unnamed;

import com.ralvefen.ImportExportDialogEq;

public class EqScrollToTopRunnable
implements Runnable {
	
	final ImportExportDialogEq eq;
	
	public EqScrollToTopRunnable(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}

	@Override
	public void run() {
		eq.listView.setSelection(0);
	}
}
