/*
 * Polls buffering of the service's current URL channel, re-posting itself on the main handler
 * every 50 ms and reporting the percentage until the buffer is full or the connection has closed.
 * It then sends the settings as JSON, refreshes the stream info, attaches the metadata, end and
 * download syncs, and starts playback. If play fails, the error is reported and the stream is
 * freed.
 */
package unnamed;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class UrlPlaybackStarter implements Runnable {
	final SkywaMediaService service;

	public UrlPlaybackStarter(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Buffered share in percent: e.g. 300000 buffered of 400000 gives 75. Integer
		// division means only full 100 passes the > 99 test.
		long percent = ((BASS.BASS_StreamGetFilePosition(SkywaMediaService.getChannel(service), BASS.BASS_FILEPOS_BUFFER) * 100) / BASS.BASS_StreamGetFilePosition(SkywaMediaService.getChannel(service), BASS.BASS_FILEPOS_END));    
		// Also proceeds once BASS_FILEPOS_CONNECTED reports 0. After the connection closes the
		// buffer stops growing, so the percentage could otherwise stay below 100 and the polling
		// would repeat indefinitely.
		if (percent > 99 || BASS.BASS_StreamGetFilePosition(SkywaMediaService.getChannel(service), BASS.BASS_FILEPOS_CONNECTED) == 0) {
			service.SendUrlInfo(SkywaMediaService.getGson(this.service).toJson(SkywaMediaService.getSettingsObject(this.service)));
			service.updateStreamInfo();						
			// The syncs are attached only after buffering and before play. META and OGG_CHANGE
			// share syncMetaProc, while END and DOWNLOAD have their own procs.
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_META, 0, service.syncMetaProc, 0); 
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_OGG_CHANGE, 0, service.syncMetaProc, 0);
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_END, 0, service.syncEndProc, 0);
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_DOWNLOAD, 0, service.syncDownloadProc, 0);			    		
			// With restart set to false, play starts from the channel's current position.
			if (!BASS.BASS_ChannelPlay(SkywaMediaService.getChannel(this.service), false)) {
				service.GetBassErrorCode(BASS.BASS_ErrorGetCode());    			
				BASS.BASS_StreamFree(SkywaMediaService.getChannel(this.service));
			} else {
				// On success the error code read comes from the successful play call, and the
				// stream info is refreshed once more after playback starts.
				service.GetBassErrorCode(BASS.BASS_ErrorGetCode());    			
				service.updateStreamInfo();    			
			}
		} else {
			service.SendUrlStatusInfo(String.format(service.getApplicationContext().getResources().getString(R.string.buffering_percent) , Long.toString(percent)));
			// Posts this same runnable again, so each pass recomputes the percentage from fresh
			// positions.
			SkywaMediaService.getMainHandler(this.service).postDelayed(this, 50);
		}
	}
}
