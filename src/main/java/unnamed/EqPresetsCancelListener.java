package unnamed;

import android.content.DialogInterface;

import com.ralvefen.EQPresetsLoadTask;

/**
 * When the dialog it is attached to is cancelled, calls EQPresetsLoadTask.StopRestoreEQ and logs
 * the event.
 */
public class EqPresetsCancelListener implements DialogInterface.OnCancelListener {
	
	@Override
	public void onCancel(DialogInterface dialog) {
		  EQPresetsLoadTask.StopRestoreEQ();
          EQPresetsLoadTask.Log("onDismiss");	
	}
}
