/*
 * BASS sync callback that reads the current BASS error code and passes it to the service's
 * GetBassErrorCode each time the sync fires.
 */
package unnamed;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class BassErrorSyncListener implements BASS.SYNCPROC {
	final SkywaMediaService service;

	public BassErrorSyncListener(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void SYNCPROC(int handle, int channel, int data, Object user) {
		this.service.GetBassErrorCode(BASS.BASS_ErrorGetCode());
	}
}
