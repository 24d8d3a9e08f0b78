/*
 * BASS sync callback that keeps a service reference but does nothing when the sync fires.
 */
package unnamed;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class NoOpSyncListener implements BASS.SYNCPROC {
	final SkywaMediaService service;

	public NoOpSyncListener(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void SYNCPROC(int handle, int channel, int data, Object user) {
	}
}
