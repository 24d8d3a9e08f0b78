/*
 * Runnable that, when run, cancels the toast returned by MainActivity.getVolumeToast for the held
 * activity.
 */
package unnamed;

import com.vallera.theskywa.MainActivity;

public class CancelVolumeToastRunnable implements Runnable {

	final MainActivity activity;

	public CancelVolumeToastRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.getVolumeToast(activity).cancel();
	}
}
