/*
 * Self-rescheduling task that pushes the service's current track time to the main tab.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

public class ProgressUpdater implements Runnable {
	
	final FragmentTabMain fragment;
	
	public ProgressUpdater(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.checkService ()) {
			if (MainActivity.mediaService.getGso () != null) {
				FragmentTabMain.updateTrackTime (fragment, MainActivity.mediaService.getGso ().getCur_time_track ());
			}
		}
		// The fragment's uiRunnable is reposted whether or not the service is available, so the
		// loop keeps running every 500 ms.
		fragment.uiHandler.postDelayed (fragment.uiRunnable, 500);
	}

}
