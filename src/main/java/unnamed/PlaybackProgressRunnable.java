/*
 * Polling tick that reads the BASS channel state and reports to the service. A stalled channel
 * gives up audio focus, stops and calls moveTrack. A playing channel sends its position in
 * seconds, plus FFT data when a visualisation is set. Any other state sends zero time and an
 * all-zero spectrum. Each run reposts the service's fadeRunnable on the fade handler after 25 ms.
 */
package unnamed;

import android.media.AudioManager;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

import java.util.Arrays;

/**
 * Sends cues to the activity for processing and updating UI - these cues tell
 * it when the track's play time has increased and if there's new FFT data.
 * 
 *
 */
public class PlaybackProgressRunnable implements Runnable {

	final SkywaMediaService service;

	public PlaybackProgressRunnable(SkywaMediaService service)
	{
		this.service = service;
	}

	@Override
	public void run()
	{
		if (BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(service))==BASS.BASS_ACTIVE_STALLED)
		{
			if (SkywaMediaService.getAudioManager(service)!=null)
			{
				SkywaMediaService.getAudioManager(service).abandonAudioFocus(service.focusListener);
			}

			// Resetting the tick count makes the next playing tick request audio focus again.
			SkywaMediaService.setTickCount(service, 0);
			service.StopFile();
			SkywaMediaService.moveTrack(service, 0, false);

		} else if (BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(service))==BASS.BASS_ACTIVE_PLAYING) {
			service.reconnectCount = 0;
			if (SkywaMediaService.getSettingsObject(service).getTrackObject().getType_file()==0) {
				service.waitingForNetwork = true;
			}

			// A tick count of 0 means focus has not been requested. It then stores the
			// requestAudioFocus result, so a granted request (non-zero) stops the request from
			// repeating on later ticks.
			if (SkywaMediaService.getTickCount(service)==0)
			{
				if (SkywaMediaService.getAudioManager(service)!=null)
				{
					SkywaMediaService.setTickCount(service, SkywaMediaService.getAudioManager(service).requestAudioFocus(
							service.focusListener, AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN));
				}
				if (SkywaMediaService.getAudioManager(service)!=null && SkywaMediaService.getMediaButtonReceiver(service)!=null)
				{
					SkywaMediaService.getAudioManager(service).registerMediaButtonEventReceiver(
							SkywaMediaService.getMediaButtonReceiver(service));
				}
			}

			// The byte position is converted to seconds before sending.
			service.SendTimeSong(BASS.BASS_ChannelBytes2Seconds(
					SkywaMediaService.getChannel(service),
					BASS.BASS_ChannelGetPosition(SkywaMediaService.getChannel(service), BASS.BASS_POS_BYTE)));

			if (SkywaMediaService.getSettingsObject(service).getNumber_vis()!=0)
			{
				SkywaMediaService.getFftBuffer(service).order(null);
				BASS.
				BASS_ChannelGetData(
						SkywaMediaService.getChannel(service), SkywaMediaService.getFftBuffer(service),
						BASS.BASS_DATA_FFT2048);
				// The 1024-element array matches the 1024 values that a 2048-sample FFT returns.
				int[] fft=new int[1024];
				SkywaMediaService.getFftBuffer(service).asIntBuffer().get(fft);
				service.SendFFTSong(fft);
			}

		} else {
			// When the channel is neither stalled nor playing, the time and spectrum are zeroed,
			// and the focus request is reset for the next playback.
			service.SendTimeSong(0);
			int[] zeroBuffer=new int[1024];
			Arrays.fill(zeroBuffer, 0);
			service.SendFFTSong(zeroBuffer);
			SkywaMediaService.setTickCount(service, 0);
		}

		// This runs after every branch, so polling continues until the callback is removed
		// elsewhere.
		SkywaMediaService.getFadeHandler(service).postDelayed(service.fadeRunnable, 25);
	}
}
