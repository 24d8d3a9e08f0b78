/*
 * Routes broadcasts to SkywaMediaService: numbered commands sent with SKYWA_ACTION, phone-state
 * changes, a custom volume-changed action, a custom media-button action, headset plug, a custom
 * noisy-audio action, screen on and off, connectivity changes and SKYWA_ONRESUME. Each action is
 * tested in its own if rather than an else-if chain, so every intent passes all tests but matches
 * at most one. The branches share state through service fields: resumeAfterCall links the phone
 * and noisy branches, and volumeBroadcastCount links the volume and screen-off branches. The
 * focus-ducked flag, set by the screen branches, decides how many volume broadcasts arm the media
 * button. Playback itself is always changed through the service's PlayFileByID, PauseFile,
 * NextFile, PrevFile and StopFile.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.un4seen.bass.BASS;

public class MediaControlReceiver extends BroadcastReceiver {
	
	/**
	 * Every setting read and playback command goes through this service; the receiver keeps no
	 * state of its own.
	 */
	final SkywaMediaService service;

	public MediaControlReceiver(SkywaMediaService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{		    			
		// A null intent is ignored outright.
		if(intent != null) {
			if (intent.getAction().equals(SkywaMediaService.SKYWA_ACTION)) {
				// An intent without the task extra gets -1, which the check below skips.
				int task = intent.getIntExtra(SkywaMediaService.SKYWA_NACTION_Task, -1);
				if (task > -1) {
					switch (task) {

					// Play/pause toggle, only for type_file 0: a nonzero action_value restarts the
					// current track by its id, and zero pauses.
					case 0:
						if (SkywaMediaService.getSettingsObject(this.service).getTrackObject().getType_file() == 0) {
							if (SkywaMediaService.getSettingsObject(this.service).getAction_value() != 0) {
								service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());
							} else {
								service.PauseFile();
							}
						}
						break;

					case 3:
						service.PrevFile();
						break;

					case 4:
						service.NextFile(true);
						break;											

					// The close broadcast reuses SKYWA_ACTION but carries no task number, so if it
					// reaches this receiver the task switch ignores it. The service stops itself
					// only when getCloseValue returns 0.
					case 5:
						Intent closeSkywa = new Intent(SkywaMediaService.SKYWA_ACTION);
						closeSkywa.putExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, true);
						service.sendBroadcast(closeSkywa);
						if (SkywaMediaService.getCloseValue(this.service) == 0) {
							service.stopSelf();
						}
						break;
						
					// Refreshes the widgets. For type_file 0 the first text is PRESTART while the
					// service is prepared, otherwise the URL path, with the title second. Other
					// types show "artist - title" and then the album, e.g. artist "A" and title
					// "B" give "A - B".
					case 13:
						if (SkywaMediaService.getSettingsObject(this.service).getTrackObject().getType_file() == 0) {
							SkywaMediaService.updateWidgets(service, SkywaMediaService.isPreparedState(service) ? service.getApplicationContext().getResources().getString(R.string.PRESTART) : SkywaMediaService.getSettingsObject(this.service).getTrackObject().getUrl_path(), SkywaMediaService.getSettingsObject(this.service).getTrackObject().getAudio_title(), SkywaMediaService.getSettingsObject(this.service).getAction_value(), false);	
						} else {
							SkywaMediaService.updateWidgets(service, String.format("%s - %s", SkywaMediaService.getSettingsObject(this.service).getTrackObject().getAudio_artist(), SkywaMediaService.getSettingsObject(this.service).getTrackObject().getAudio_title()), SkywaMediaService.getSettingsObject(this.service).getTrackObject().getAudio_album(), SkywaMediaService.getSettingsObject(this.service).getAction_value(), false);							
						}										
						break;

					default:
						break;
					}	   					
				}		   				 
			}
			
			 if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
				 String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
				 if (stateStr != null) {
					 // The last state is stored through setCurrentUrl, so a repeated broadcast
					 // with the same state is dropped. Without this, a second RINGING would find
					 // the channel already paused and overwrite resumeAfterCall with false, and
					 // playback would never resume after the call.
					 if (!stateStr.equals(SkywaMediaService.getCurrentUrl())) {
						 SkywaMediaService.setCurrentUrl(stateStr);
						 if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr)) {
							 // Records whether the channel was playing before the pause, so that
							 // IDLE can restart it.
							 service.resumeAfterCall = BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(this.service)) == BASS.BASS_ACTIVE_PLAYING;
							 service.PauseFile();
						 } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(stateStr)) {
							 // resumeAfterCall is also cleared by the noisy-audio branch, so playback
							 // paused there is not resumed here. The call is over, so the flag is
							 // cleared for the next one.
							 if (service.resumeAfterCall) {
								 service.resumeAfterCall = false;
								 service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());
							 }
						 } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr)) {
							 // An answered call keeps what ringing recorded; a call made from idle
							 // records it here.
							 service.resumeAfterCall |= BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(this.service)) == BASS.BASS_ACTIVE_PLAYING;
							 service.PauseFile();
						 }
					 }					 
				 }				
			 }
			 
			 if (intent.getAction().equals("skywa.android.media.VOLUME_CHANGED_ACTION")) {
				// action_hard_volume chooses the mode: 0 only records volumes, 1 steps the app
				// volume, and 2 changes track.
				int value_hard = SkywaMediaService.getSettingsObject(this.service).getAction_hard_volume();
				SkywaMediaService.Log("int value= " + value_hard + " / countcall= " + service.volumeBroadcastCount);

				switch (value_hard) {				
					case 0:
						// Mode 0 resets the counter, disarms the media button and saves the
						// current music, ring and notification levels. Modes 1 and 2 restore these
						// levels on the first broadcast.
						service.volumeBroadcastCount = 0;
						SkywaMediaService.setMediaButtonActive(service, false);
						service.musicVolume = SkywaMediaService.getStreamVolume(service, AudioManager.STREAM_MUSIC);
						service.ringVolume = SkywaMediaService.getStreamVolume(service, AudioManager.STREAM_RING);
						service.notificationVolume = SkywaMediaService.getStreamVolume(service, AudioManager.STREAM_NOTIFICATION);					
						break;
					case 1:
					case 2:
						if (SkywaMediaService.getSettingsObject(this.service).isHard_volume_service()) {						
							// Each volume broadcast counts once. The first one stores the baseline
							// in baselineVolume and the new level in newVolume, then puts the
							// stream back to the baseline. The music stream is used if music is
							// active, otherwise the ring stream.
							++service.volumeBroadcastCount;
							if (service.volumeBroadcastCount == 1) {
								if (SkywaMediaService.getAudioManager(this.service).isMusicActive()) {
									service.baselineVolume = service.musicVolume;
									service.newVolume = SkywaMediaService.getStreamVolume(this.service, AudioManager.STREAM_MUSIC);
									SkywaMediaService.setStreamVolume(this.service, service.musicVolume, AudioManager.STREAM_MUSIC);											
								} else {
									service.baselineVolume = service.ringVolume;
									service.newVolume = SkywaMediaService.getStreamVolume(this.service, AudioManager.STREAM_RING);
									SkywaMediaService.setStreamVolume(this.service, service.ringVolume, AudioManager.STREAM_RING);											
								}						
							}
						
							// Arming threshold: with the screen on, the third broadcast arms the
							// button; with it off (ducked), the second does. E.g. screen on:
							// counts 1, 2 and 3 arm on 3.
							if (!SkywaMediaService.isFocusDucked(service)) {
								if (service.volumeBroadcastCount == 3) {
									SkywaMediaService.setMediaButtonActive(service, true);
								}
							}
						
							if (SkywaMediaService.isFocusDucked(service)) {
								if (service.volumeBroadcastCount == 2) {
									SkywaMediaService.setMediaButtonActive(service, true);
								}
							}
						
							// Once armed, the button is disarmed again and exactly one action
							// runs; the counter then returns to 0, so the next press starts again
							// at count 1.
							if (SkywaMediaService.isMediaButtonActive(service)) {
								if (value_hard != 0) {
									SkywaMediaService.setMediaButtonActive(service, false);
									// the restored stream volume tells the press direction
									boolean is_volume_up = service.baselineVolume <= service.newVolume;
									if (is_volume_up) {
										switch (value_hard) {
											case 1:
											{
												// Steps up by one and caps at 100, e.g. 99 gives 100
												// and 100 stays 100. The new value is then applied
												// to the stream, broadcast and shown.
												int volume_value = SkywaMediaService.getSettingsObject(this.service).getVolume_value() + 1;
												if (volume_value >= 100) {
													SkywaMediaService.getSettingsObject(this.service).setVolume_value(100);
												}
												else {
													SkywaMediaService.getSettingsObject(this.service).setVolume_value(volume_value);
												}

												service.SetVolumeStreaming(SkywaMediaService.getSettingsObject(this.service).getVolume_value());
												service.SendUpdateVolumeStreaming();
												service.showVolume(service.getApplicationContext(), SkywaMediaService.getSettingsObject(this.service).getVolume_value());
											}
											break;

											case 2:
												// In mode 2 an up press goes to the previous track
												// and a down press to the next.
												service.PrevFile();
												break;

											default:
												break;
										}									
									} else {
										switch (value_hard) {
											case 1:
											{
												// Steps down by one with a floor of 0, e.g. 1 gives
												// 0 and 0 stays 0.
												int volume_value = SkywaMediaService.getSettingsObject(this.service).getVolume_value() - 1;
												if (volume_value <= 0) {
													SkywaMediaService.getSettingsObject(this.service).setVolume_value(0);
												} else {
													SkywaMediaService.getSettingsObject(this.service).setVolume_value(volume_value);
												}

												service.SetVolumeStreaming(SkywaMediaService.getSettingsObject(this.service).getVolume_value());
												service.SendUpdateVolumeStreaming();
												service.showVolume(service.getApplicationContext(), SkywaMediaService.getSettingsObject(this.service).getVolume_value());
											}
											break;

											case 2:
												service.NextFile(true);
												break;

											default:
												break;
										}					
									}
									// Resetting here lets the next press begin a fresh count from
									// 1.
									service.volumeBroadcastCount = 0;
								}
							}
						}
						break;
					default:
						break;
				}
			 }
			 
			 if (intent.getAction().equals("skywa.android.intent.action.MEDIA_BUTTON")) {
				 KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				 if (keyEvent != null) {
					 SkywaMediaService.Log("skywa.android.intent.action.MEDIA_BUTTON=" + keyEvent.getKeyCode());
				 }
 				
				 // Keys are handled only while the call state is idle, and only with the
				 // headset_on setting enabled below.
				 if(keyEvent != null && SkywaMediaService.isCallIdle(service) ) {

					 if (SkywaMediaService.getSettingsObject(this.service).isHeadset_on()) {																			
						 int keyCode  = keyEvent.getKeyCode();

						 // The custom key lists are checked in the order stop, play/pause, next,
						 // prev, and only the first match acts. A key code that appears in two
						 // lists triggers only the earlier one.
						 if (SkywaMediaService.getSettingsObject(this.service).isCustom_keys_on_off()) {
							 if (SkywaMediaService.containsNumber(service, SkywaMediaService.getSettingsObject(this.service).getCustom_keys_stop(), keyCode)) {
								 service.StopFile();
							 } else if (SkywaMediaService.containsNumber(service, SkywaMediaService.getSettingsObject(this.service).getCustom_keys_play_pause(), keyCode)) {
								 if (SkywaMediaService.getSettingsObject(this.service).getTrackObject().getType_file() == 0) {
									 if (SkywaMediaService.getSettingsObject(this.service).getAction_value() != 0) {
										 service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());		
									 } else {
										 service.PauseFile();
									 }
								 }								 
							 } else if (SkywaMediaService.containsNumber(service, SkywaMediaService.getSettingsObject(this.service).getCustom_keys_next(), keyCode)) {
								 service.NextFile(true);
							 } else if (SkywaMediaService.containsNumber(service, SkywaMediaService.getSettingsObject(this.service).getCustom_keys_prev(), keyCode)) {
								 service.PrevFile();
							 }
						 } else {
							 // The built-in mapping treats HEADSETHOOK like PLAY_PAUSE. Play,
							 // pause and the toggle act only for type_file 0, while stop, next and
							 // previous act for any type.
							 switch (keyCode) {
								 case KeyEvent.KEYCODE_HEADSETHOOK:
								 case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
									 if (SkywaMediaService.getSettingsObject(this.service).getTrackObject().getType_file() == 0) {
										 if (SkywaMediaService.getSettingsObject(this.service).getAction_value() != 0) {
											 service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());
										 } else {
											 service.PauseFile();
										 }
									 }
									 break;
								 case KeyEvent.KEYCODE_MEDIA_PLAY:
									 if (SkywaMediaService.getSettingsObject(this.service).getTrackObject().getType_file() == 0) {
										 service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());
									 }
									 break;
								 case KeyEvent.KEYCODE_MEDIA_PAUSE:
									 if (SkywaMediaService.getSettingsObject(this.service).getTrackObject().getType_file() == 0) {
										 service.PauseFile();
									 }
									 break;
								 case KeyEvent.KEYCODE_MEDIA_STOP:
									 service.StopFile();
									 break;
								 case KeyEvent.KEYCODE_MEDIA_NEXT:
									 service.NextFile(true);
									 break;
								 case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
									 service.PrevFile();
									 break;
								 default:
									 break;
							 }

						 }
					 }
				 }
			 }
			 
			 if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {

				 int state = intent.getIntExtra("state", -1);
				 // A state of 1 means plugged in. An unplug (0) or a missing state (-1) does
				 // nothing in this branch.
				 switch (state) {
				 case 0:			 
					 break;
				 case 1:
					 if (SkywaMediaService.getSettingsObject(this.service).isHeadSetResume()) {
						 if (SkywaMediaService.getSettingsObject(this.service).getAction_value() != 0) {
							 // A paused channel is handed to PauseFile and a stopped one is
							 // restarted by track id. The second check reads the state after the
							 // first call, so it sees any change PauseFile made.
							 if (BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(this.service)) == BASS.BASS_ACTIVE_PAUSED) {
								 service.PauseFile();
							 }	
							 if (BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(this.service)) == BASS.BASS_ACTIVE_STOPPED) {
								 service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());
							 }				    		
						 }
					 }			    	
					 break;
				 default:
					 break;
				 }
			 }
			 
			 if (intent.getAction().equals("skywa.android.media.AUDIO_BECOMING_NOISY")) {
				 if (SkywaMediaService.getSettingsObject(this.service).isHeadSetPause()) {
					 // Clearing resumeAfterCall stops a later IDLE phone state from restarting
					 // playback. The channel is paused only if it is playing at that moment.
					 service.resumeAfterCall = false;
					 if (BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(this.service)) == BASS.BASS_ACTIVE_PLAYING) {
						 service.PauseFile();
					 }
				 }
			 }
			 
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				// Screen off marks focus as ducked and resets the counter, so the next volume
				// sequence starts from 1 and arms on the second broadcast.
				SkywaMediaService.setFocusDucked(service, true);
				service.volumeBroadcastCount = 0;
			}

			 if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				 SkywaMediaService.setFocusDucked(service, false);
			}

			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (SkywaMediaService.getSettingsObject(this.service).isListenNetState()) {
					if (SkywaMediaService.isNetworkConnected(service)) {
						// Replays only when the service is waiting for the network and the track
						// is type_file 0. The volume is applied before playback, and
						// waitingForNetwork is not cleared here.
						if (service.waitingForNetwork) {
							if (SkywaMediaService.getSettingsObject(this.service).getTrackObject().getType_file() == 0) {
								service.SetVolumeStreaming(SkywaMediaService.getSettingsObject(this.service).getVolume_value());
								service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());
							}
						}
					}
				}
			}

			 if (intent.getAction().equals(SkywaMediaService.SKYWA_ONRESUME)) {
				// The media button receiver is registered again only when both the audio manager
				// and the receiver exist.
				if (SkywaMediaService.getAudioManager(this.service) != null && SkywaMediaService.getMediaButtonReceiver(service) != null) {
					SkywaMediaService.getAudioManager(this.service).registerMediaButtonEventReceiver(SkywaMediaService.getMediaButtonReceiver(service));
				}

				if (service.restartOnResume) {
					// restartOnResume is a one-shot flag and is cleared before acting. If
					// unusedCounter is -3, only the volume is restored and nothing is played.
					service.restartOnResume = false;
					 if (service.unusedCounter == -3) {
						 service.SetVolumeStreaming(SkywaMediaService.getSettingsObject(this.service).getVolume_value());
					 } else {
						 service.SetVolumeStreaming(SkywaMediaService.getSettingsObject(this.service).getVolume_value());
						 service.PlayFileByID(SkywaMediaService.getSettingsObject(this.service).getCur_id_track());
					 }
				}
			 }
		}		 
	}
}
