package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralvefen.ImportExportDialogEq;

public class EqFocusInputListener
		implements View.OnClickListener {

	final ImportExportDialogEq eq;
		
	public EqFocusInputListener(ImportExportDialogEq imexDiag) {
		eq = imexDiag;
	}
	
	public void onClick(View v) {
		 // The field takes focus before the soft keyboard is requested for it.
		 eq.nameField.requestFocus();
         ((InputMethodManager) eq.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(eq.nameField, InputMethodManager.SHOW_IMPLICIT);
	}
}
