/*
 * Opens the current track's URL as a BASS stream and publishes it as the service's channel. Each
 * run takes a number from stopCounter under the service lock and passes it as the stream's user
 * value, and a later request invalidates an earlier one. Before opening, it sends the settings
 * JSON and the PRESTART status, frees the old channel and sets the global volume. After publishing
 * it initializes the EQ. A failed open reports the saved error and calls AutoReconnect; a success
 * resets reconnectCount and starts positionRunnable after 50 ms.
 */
package unnamed;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class UrlStreamOpener implements Runnable {
	final SkywaMediaService service;

	public UrlStreamOpener(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// each request takes a number; a stream opened for an older request is discarded
		int count;
		synchronized (this.service.lock) {
			this.service.stopCounter++;
			count = this.service.stopCounter;
		}
		
		this.service.SendUrlInfo(SkywaMediaService.getGson(this.service).toJson(SkywaMediaService.getSettingsObject(this.service)));
		this.service.SendUrlStatusInfo(service.getApplicationContext().getResources().getString(R.string.PRESTART));
		// The previous channel is freed before opening, so the old stream stops while the new one
		// connects.
		BASS.BASS_StreamFree(SkywaMediaService.getChannel(this.service));						    	
		if (SkywaMediaService.getSettingsObject(this.service).isSound_off()) {
			BASS.BASS_SetVolume(0);
		} else {
			// The cast comes before the division, so a volume_value of 75 gives 0.75; integer
			// division would give 0.
			BASS.BASS_SetVolume((float) SkywaMediaService.getSettingsObject(this.service).getVolume_value() / 100);
		}
		
		int _channel;
		// The two calls differ only in the flags value; count goes in as the user value.
		if (SkywaMediaService.getSettingsObject(this.service).isUse_wifi_optimizer()) {
			_channel = BASS.BASS_StreamCreateURL(SkywaMediaService.getCurrentTrack(this.service).getUrl_path().trim(), 0, 10223616, null, count);
		} else {
			_channel = BASS.BASS_StreamCreateURL(SkywaMediaService.getCurrentTrack(this.service).getUrl_path().trim(), 0, 9699328, null, count);
		}
		// Read at once: InitEQ's calls on a 0 handle would replace the open's error code.
		int _error = BASS.BASS_ErrorGetCode();

		// The check and the setChannel run under the same lock that hands out numbers, so no newer
		// request can take a number in between. A stale handle is freed only when it is nonzero,
		// because 0 means the open failed.
		synchronized (this.service.lock) {
			if (count != this.service.stopCounter) {
				if (_channel != 0) {
					BASS.BASS_StreamFree(_channel);
				}
				return;
			}
			SkywaMediaService.setChannel(this.service, _channel);
				
			//inizialize EQ
			this.service.InitEQ();
			if (SkywaMediaService.getSettingsObject(this.service).isEq_on()) {
				this.service.OnOffEQ(true);		
				
			}			
		}
		
		// Reads the published channel back; 0 marks a failed open, and the error saved right after
		// the open is the one reported.
		if (SkywaMediaService.getChannel(this.service) == 0) {
			this.service.GetBassErrorCode(_error);
			BASS.BASS_StreamFree(SkywaMediaService.getChannel(this.service));
			this.service.AutoReconnect();
		} else {
			// A successful open clears the reconnect count before position updates begin 50 ms
			// later.
			this.service.reconnectCount = 0;
			SkywaMediaService.getMainHandler(this.service).postDelayed(this.service.positionRunnable, 50);
		}	
	}
}
