/*
 * A Runnable that, when run, cancels the volume toast FragmentTabMain returns from its static
 * getter.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabMain;

public class TabVolumeToastCanceller implements Runnable {
	
	final FragmentTabMain fragment;
	
	public TabVolumeToastCanceller(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Cancels the shared volume toast.
		FragmentTabMain.getVolumeToast().cancel ();
	}

}
