package unnamed;

import com.ralvefen.ImportExportDialog;

public class ScrollToTopRunnable
implements Runnable {
	
	final ImportExportDialog dialog;
	
	public ScrollToTopRunnable(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}

	@Override
	public void run() {
		// Selecting position 0 scrolls the file list back to its first row.
		dialog.listView.setSelection(0);
	}
}
