/*
 * Runnable that finishes the activity and then ends the whole process with exit status 0.
 */
package unnamed;

import com.vallera.theskywa.MainActivity;

public class ExitAppRunnable implements Runnable
{
	final MainActivity activity;

	public ExitAppRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
		System.exit(0);
	}
}
