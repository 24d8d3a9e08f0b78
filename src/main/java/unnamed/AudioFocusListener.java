/*
 * Reacts to audio focus changes by stopping, pausing or ducking BASS playback in
 * SkywaMediaService, and restores it when focus comes back. The service's pausedByFocusLoss flag
 * records that a loss actually changed playback. lastFocusChange, written after every callback,
 * tells the gain branch which kind of loss came before. A loss only acts while the channel is
 * playing and the matching settings switch is on.
 */
package unnamed;

import android.media.AudioManager;

import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class AudioFocusListener
implements AudioManager.OnAudioFocusChangeListener {
	final SkywaMediaService service;
    
	public AudioFocusListener(SkywaMediaService svc) {
		service = svc;
	}
	
	/**
	 * Called when the audio focus changes.
	 */
	@Override
    public void onAudioFocusChange(int focusChange) {
		SkywaMediaService.Log("focusChange="+ focusChange); 
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            	// Gain restores nothing unless an earlier loss changed playback.
            	if (service.pausedByFocusLoss) {
            		// A duck only lowered the volume, so putting back the saved volume is enough.
            		// After a full or transient loss, playback also restarts from the saved
            		// current track id.
            		if(service.lastFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){ 	            			
            			service.SetVolumeStreaming(SkywaMediaService.getSettingsObject(service).getVolume_value());
            		}else{
            			service.SetVolumeStreaming(SkywaMediaService.getSettingsObject(service).getVolume_value());
                        service.PlayFileByID(SkywaMediaService.getSettingsObject(service).getCur_id_track());
            		}
                    service.pausedByFocusLoss = false; 
                    SkywaMediaService.Log("AudioManager.AUDIOFOCUS_GAIN");
            	}
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            	// Permanent loss is governed by the audiofocus_long setting, while transient and
            	// duck losses use audiofocus_short.
            	if(SkywaMediaService.getSettingsObject(service).isAudiofocus_long()){
                	if(BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(service))==BASS.BASS_ACTIVE_PLAYING){                                                
                        service.StopFile();
                        service.pausedByFocusLoss = true;
                        SkywaMediaService.Log("AudioManager.AUDIOFOCUS_LOSS");
                	}
            	}
            	break;
           case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        	   if(SkywaMediaService.getSettingsObject(service).isAudiofocus_short()){
            	   if(BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(service))==BASS.BASS_ACTIVE_PLAYING){                                                
                   		service.PauseFile(); 
                   		service.pausedByFocusLoss = true;
                   		SkywaMediaService.Log("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                	}
        	   }	
                break;

           case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        	   if(SkywaMediaService.getSettingsObject(service).isAudiofocus_short()){
            	   if(BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(service))==BASS.BASS_ACTIVE_PLAYING){                                                
                   		// Ducking sets the BASS output volume to 0.01 instead of pausing, so the
                   		// track keeps playing quietly.
                   		BASS.BASS_SetVolume(0.01f);
                		service.pausedByFocusLoss = true;
                		SkywaMediaService.Log("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                	}
        	   }
                break;
           default: 
        	   break;
        }
        // Stored after the switch, so the next callback sees this change as the previous one.
        service.lastFocusChange = focusChange;
    }
}
