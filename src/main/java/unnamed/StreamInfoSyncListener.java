/*
 * BASS sync callback that refreshes the service's stream information through updateStreamInfo each
 * time the sync fires, ignoring all four arguments.
 */
package unnamed;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class StreamInfoSyncListener implements BASS.SYNCPROC {
	final SkywaMediaService service;

	public StreamInfoSyncListener(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void SYNCPROC(int handle, int channel, int data, Object user) {
		this.service.updateStreamInfo();						
	}
}
