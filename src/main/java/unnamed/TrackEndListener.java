/*
 * BASS sync callback that logs the end of a track, fades the channel's volume to zero over
 * getRetryDelay milliseconds and then calls NextFile(false). The slide runs asynchronously, so
 * NextFile is called at once.
 */
package unnamed;

import android.util.Log;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class TrackEndListener implements BASS.SYNCPROC {
	final SkywaMediaService service;

	public TrackEndListener(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void SYNCPROC(int handle, int channel, int data, Object user) {
		Log.e(this.service.logTag, "Simple file End Tracks");
		BASS.BASS_ChannelSlideAttribute(channel, BASS.BASS_ATTRIB_VOL, 0f, SkywaMediaService.getRetryDelay(this.service));
		service.NextFile(false);
	}
}
