package unnamed;

import android.content.DialogInterface;

import com.ralvefen.EQPresetsLoadTask;

/**
 * Negative button handler that stops the EQPresetsLoadTask restore and then dismisses the dialog.
 */
public class EqPresetsNegativeListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		   EQPresetsLoadTask.StopRestoreEQ();
	       dialog.dismiss();		
	}
}
