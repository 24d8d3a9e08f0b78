package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralvefen.ImportExportDialog;

public class FocusInputListener
		implements View.OnClickListener {

	final ImportExportDialog dialog;
		
	public FocusInputListener(ImportExportDialog imexDiag) {
		dialog = imexDiag;
	}
	
	public void onClick(View v) {
		 // The field takes focus before the soft keyboard is requested for it.
		 dialog.nameField.requestFocus();
         ((InputMethodManager) dialog.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.nameField, InputMethodManager.SHOW_IMPLICIT);
	}
}
