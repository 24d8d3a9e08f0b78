/*
 * Opens the current track's URL as a BASS stream and installs it as the service's channel, unless
 * a newer request has taken a stopCounter number meanwhile. Before opening, it sends the settings
 * JSON and the PRESTART status, frees the previous channel and applies the global volume. The
 * handle is then published and the EQ initialized under the service lock. A failed open only
 * reports the saved error and frees the handle, starting no reconnect and leaving reconnectCount
 * as it is; a success posts positionRunnable after 50 ms.
 */
package unnamed;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class UrlStreamOpenerRetry implements Runnable {
	final SkywaMediaService service;

	public UrlStreamOpenerRetry(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// The number taken here also goes into the open as the stream's user value.
		int count;
		synchronized (this.service.lock) {
			this.service.stopCounter++;
			count = this.service.stopCounter;
		}
		this.service.SendUrlInfo(SkywaMediaService.getGson(this.service).toJson(SkywaMediaService.getSettingsObject(this.service)));
		this.service.SendUrlStatusInfo(service.getApplicationContext().getResources().getString(R.string.PRESTART));
		// Freeing the current channel first stops the previous stream before the new connection
		// starts.
		BASS.BASS_StreamFree(SkywaMediaService.getChannel(this.service));	
		
		if (SkywaMediaService.getSettingsObject(this.service).isSound_off()) {
			BASS.BASS_SetVolume(0);
		} else {
			// Volume 0–100 becomes the 0–1 range BASS uses, e.g. 40 gives 0.4; the float cast
			// keeps the fraction.
			BASS.BASS_SetVolume((float) SkywaMediaService.getSettingsObject(this.service).getVolume_value() / 100);
		}
		
		int _channel;
		
		// The branches differ only in the flags value passed to the open.
		if (SkywaMediaService.getSettingsObject(this.service).isUse_wifi_optimizer()) {
			_channel = BASS.BASS_StreamCreateURL(SkywaMediaService.getCurrentTrack(this.service).getUrl_path().trim(), 0, 10223616, null, count);
		} else {
			_channel = BASS.BASS_StreamCreateURL(SkywaMediaService.getCurrentTrack(this.service).getUrl_path().trim(), 0, 9699328, null, count);
		}
		// Read at once: InitEQ's calls on a 0 handle would replace the open's error code.
		int _error = BASS.BASS_ErrorGetCode();
		
		// The number is compared under the lock that issued it. If a newer request has incremented
		// stopCounter, this handle is freed (when nonzero) and nothing is published.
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
		
		// A zero channel means the open failed. The saved error is reported, and no retry is
		// scheduled from here.
		if (SkywaMediaService.getChannel(this.service) == 0) {
			this.service.GetBassErrorCode(_error);
			BASS.BASS_StreamFree(SkywaMediaService.getChannel(this.service));															
		} else {		
			// Position updates start 50 ms after a successful open.
			SkywaMediaService.getMainHandler(this.service).postDelayed(this.service.positionRunnable, 50);						
		}
	}
}
