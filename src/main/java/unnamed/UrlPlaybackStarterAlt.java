/*
 * Waits for the current URL channel to buffer, checking every 50 ms on the main handler and
 * posting a buffering status with the percentage on each pass. Once the buffer is full, or the
 * connection reports 0, it sends the settings JSON and refreshes stream info. It then registers
 * syncMetaProc for metadata and OGG changes, syncEndProc for end and syncDownloadProc for
 * download, and plays. A failed play reports the BASS error and frees the stream; a successful one
 * reports the code and refreshes the info again.
 */
package unnamed;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class UrlPlaybackStarterAlt implements Runnable {
	final SkywaMediaService service;

	public UrlPlaybackStarterAlt(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Buffered share in percent: e.g. 200000 buffered of 800000 gives 25. Only a full
		// 100 exceeds 99.
		long percent = ((BASS.BASS_StreamGetFilePosition(SkywaMediaService.getChannel(this.service), BASS.BASS_FILEPOS_BUFFER) * 100) / BASS.BASS_StreamGetFilePosition(SkywaMediaService.getChannel(this.service), BASS.BASS_FILEPOS_END));    
		// A closed connection also ends the wait, since the buffered share would stop rising and
		// never pass 99.
		if (percent > 99 || BASS.BASS_StreamGetFilePosition(SkywaMediaService.getChannel(this.service), BASS.BASS_FILEPOS_CONNECTED) == 0) {
			this.service.SendUrlInfo(SkywaMediaService.getGson(this.service).toJson(SkywaMediaService.getSettingsObject(this.service)));
			this.service.updateStreamInfo();						
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_META, 0, service.syncMetaProc, 0); 
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_OGG_CHANGE, 0, service.syncMetaProc, 0);
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_END, 0, service.syncEndProc, 0);
			BASS.BASS_ChannelSetSync(SkywaMediaService.getChannel(this.service), BASS.BASS_SYNC_DOWNLOAD, 0, service.syncDownloadProc, 0);			    		
			// Passing false resumes from the current position rather than restarting the stream.
			if (!BASS.BASS_ChannelPlay(SkywaMediaService.getChannel(this.service), false)) {
				this.service.GetBassErrorCode(BASS.BASS_ErrorGetCode());    			
				BASS.BASS_StreamFree(SkywaMediaService.getChannel(this.service));
			} else {
				this.service.GetBassErrorCode(BASS.BASS_ErrorGetCode());    			
				this.service.updateStreamInfo();    			
			}
		} else {
			this.service.SendUrlStatusInfo(String.format(service.getApplicationContext().getResources().getString(R.string.buffering_percent) , Long.toString(percent)));
			// Re-posting this instance keeps the loop going until the start condition holds.
			SkywaMediaService.getMainHandler(this.service).postDelayed(this, 50);
		}
	}
}
