/*
 * Dialog click handler that moves the activity's whole task to the background without finishing
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.MainActivity;

public class MinimizeAppListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	public MinimizeAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The true argument lets the task move even when this activity is not the root of its
		// task.
		activity.moveTaskToBack(true);
	}
}
