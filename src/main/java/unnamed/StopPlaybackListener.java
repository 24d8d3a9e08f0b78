/*
 * Click handler that, when the media service is available, stops playback and then turns off the
 * service's network listening. With no service, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

public class StopPlaybackListener implements View.OnClickListener {
	final FragmentTabMain fragment;

	public StopPlaybackListener(FragmentTabMain tab) {
		fragment = tab;
	}

	@Override
	public void onClick(View v) {
		if (fragment.checkService()) {
			MainActivity.mediaService.StopFile();
			MainActivity.mediaService.SetNetListen(false);
		}
	}
}
