/*
 * Dialog click handler that marks the exit as coming from the menu and then finishes and stops the
 * activity. The flag is set before finishAndStop is called.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.MainActivity;

public class ConfirmExitListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	public ConfirmExitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MainActivity.setExitFromMenu(true);
		MainActivity.finishAndStop(activity);
	}

}
