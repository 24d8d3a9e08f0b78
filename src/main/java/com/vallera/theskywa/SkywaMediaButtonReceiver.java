/*
 * Relays three system broadcasts, audio becoming noisy, volume changed and media button, as the
 * app's own broadcasts. Each relayed action is the original action prefixed with "skywa.", so app
 * components can listen for them. Volume changes carry the old and new stream values as int
 * extras. Media buttons forward their KeyEvent only on key down, so each press yields one
 * broadcast.
 */
package com.vallera.theskywa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

public class SkywaMediaButtonReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent != null){
			
			String intentAction = intent.getAction();
			if(intentAction != null){
				
				Log("intentAction ---->" + intentAction);
				
				if (intentAction.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {                    
					sendAction(context, AudioManager.ACTION_AUDIO_BECOMING_NOISY);	                        
				}
				// Matches the platform's volume action by its literal string. If either extra is
				// missing or not an Integer, the exception is swallowed and nothing is relayed.
				if(intentAction.equals("android.media.VOLUME_CHANGED_ACTION")){
					
					try{
						int volumeOld = (Integer)intent.getExtras().get("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE"); 
						int volumeNew = (Integer)intent.getExtras().get("android.media.EXTRA_VOLUME_STREAM_VALUE");
						Log("intentAction = " + volumeOld + " / " + volumeNew);
						sendVolumeAction(context, "android.media.VOLUME_CHANGED_ACTION", volumeOld, volumeNew);
					}catch (Exception e) {}
					 
				}
				
				if (intentAction.equals( Intent.ACTION_MEDIA_BUTTON)) {
					
					KeyEvent event = (KeyEvent) intent
							.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

					// Key-up events and intents without a key event are dropped.
					if (event	!= null) {

						// TODO правильно бы проверить, что это обыкновенная кнопка (“PLAY”/“PAUSE”), 
						// а если это гарнитура или что-то еще, то проигнорировать     	                      	                                                    
						
						if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
							
							sendKeyAction(context, Intent.ACTION_MEDIA_BUTTON, event);      
							
						} // if ( event.getAction() == KeyEvent.ACTION_DOWN )
						
					} // if (event != null)
					
				}// if(intentAction.equals(Intent.ACTION_MEDIA_BUTTON))
				
			}
			
		}
		
	}
	
	/**
	 * Writes to standard output, prefixed with the class name.
	 */
	public void Log(String text){
		System.out.println(getClass().getName() + ": " + text);
	}
	
	private void sendAction(Context context, String action){
		// For example, the noisy event is relayed as "skywa.android.media.AUDIO_BECOMING_NOISY".
		String actionSend = "skywa." + action;    	    
		context.sendBroadcast(new Intent(actionSend));
	}
	
	private void sendVolumeAction(Context context, String action, int volumeOldStream, int volumeNewStream){
		String actionSend = "skywa." + action;    	    
		Intent intent = new Intent(actionSend);
		intent.putExtra("volume_stream_old", volumeOldStream);
		intent.putExtra("volume_stream_new", volumeNewStream);
		context.sendBroadcast(intent);
	}
	
	/**
	 * The KeyEvent is forwarded under the same extra key it arrived with, so receivers read it the
	 * same way.
	 */
	private void sendKeyAction(Context context, String action, KeyEvent event){
		String actionSend = "skywa." + action;  
	    Log("!!!!---=" + actionSend);
	    Intent intent = new Intent(actionSend);
	    intent.putExtra(Intent.EXTRA_KEY_EVENT, event);  
		context.sendBroadcast(intent);
	}
}
