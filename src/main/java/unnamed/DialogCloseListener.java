/*
 * Click listener that finishes the given AboutLicenceDialog whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.ralvefen.AboutLicenceDialog;

public class DialogCloseListener implements View.OnClickListener {	
	final AboutLicenceDialog dialog;
	
	public DialogCloseListener(AboutLicenceDialog diag) {
		dialog = diag;
	}
	
	public void onClick(View v) {
		dialog.finish();      
	}
}
