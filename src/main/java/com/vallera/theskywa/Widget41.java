/*
 * Draws the player controls for each widget id and sets what the buttons do based on whether the
 * media service is running. When it runs, the widget sends a theskywa_action broadcast with task
 * 13, and its buttons send further task broadcasts. When it is not running, the widget shows the
 * last track from saved settings, and its buttons start the service with the same numbers as
 * skywa_onStartCommand. The icon opens MainActivity in both cases.
 */
package com.vallera.theskywa;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ralvefen.GeneralSettings;
import com.ralvefen.GeneralSettingsObject;

public class Widget41 extends AppWidgetProvider {
	
	  @Override
	    public void onEnabled(Context context) {
	        super.onEnabled(context);
	        Log("onEnabled");
	    }

	    @Override
	    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

	        super.onUpdate(context, appWidgetManager, appWidgetIds);
	        Log("onUpdate");
	        // Each listed widget id is redrawn independently.
	        for (int widgetID : appWidgetIds) {
	            updateWidget(context, appWidgetManager, widgetID);
	        }
	    }

	    @Override
	    public void onDeleted(Context context, int[] appWidgetIds) {
	        super.onDeleted(context, appWidgetIds);
	        Log("onDeleted");
	    }

	    @Override
	    public void onDisabled(Context context) {
	        super.onDisabled(context);
	        Log("onDisabled");
	    }

	    /**
	     * Has an empty body, so every logging call in this class does nothing.
	     */
	    public static void Log(String msg) {
	    }	    
	   
	    
	    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
	    		    	
	        // The same intent is reused for all three service PendingIntents, each made after
	        // putExtra sets its number. The distinct request codes 0, 3 and 4 keep them apart,
	        // since intents that differ only in extras would otherwise resolve to one
	        // PendingIntent.
	        Intent intent = new Intent(context, SkywaMediaService.class);
	        
	        // Get the layout for the App Widget and attach an on-click listener
	        // to the button
	        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget41);
	        
	        // The title texts are cleared first; only the not-running branch fills them in.
	        views.setTextViewText(R.id.textViewTitle1, "");
	        views.setTextViewText(R.id.textViewTitle, "");
	        
	        views.setImageViewResource(R.id.imageViewButtonPrev, R.drawable.prev_btn_image);           
	        views.setImageViewResource(R.id.imageViewButtonNext, R.drawable.next_btn_image);            
	        views.setImageViewResource(R.id.imageViewButtonPlay, R.drawable.play_btn_image);
	        
    	    // SINGLE_TOP with CLEAR_TOP brings back an existing MainActivity instead of stacking a
    	    // new one.
    	    Intent intNew =  new Intent(context, MainActivity.class)
    	    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    
	    	views.setOnClickPendingIntent(R.id.imageViewIcon, PendingIntent.getActivity(context, 0,intNew, 0));  

	        if (isServiceRunning(context)) {         	
	        	     
	        	Intent intentUpdateWidget = new Intent("theskywa_action");
     		   	intentUpdateWidget.putExtra("SKYWA_NACTION_Task", 13); 
     		   	context.sendBroadcast(intentUpdateWidget);
	            
	            views.setOnClickPendingIntent(R.id.imageViewButtonPlay, getActionPendingIntent(context, 0));	            
	            views.setOnClickPendingIntent(R.id.imageViewButtonPrev, getActionPendingIntent(context, 3));  
	            views.setOnClickPendingIntent(R.id.imageViewButtonNext, getActionPendingIntent(context, 4));

	        } else {
	        	
	        	// Type 0 shows the URL path and name. Other types show "artist - title", for
	        	// example "A - B", with the album on the other line.
	        	GeneralSettingsObject gso = new GeneralSettings(context).getObjectSettings();
	        	
	        	String title  = "";
	        	String artist = "";
	        	
	        	
	        	if(gso.getTrackObject().getType_file() == 0){            		           	             	  
	          	  	title  = gso.getTrackObject().getUrl_path();
	          	  	artist = gso.getTrackObject().getUrl_name();
	          	  	
	            } else {
	          		
	            	title = String.format("%s - %s", gso.getTrackObject().getAudio_artist(), gso.getTrackObject().getAudio_title());      	  
	            	artist = gso.getTrackObject().getAudio_album();
	          	}
	        	
	        	views.setTextViewText(R.id.textViewTitle1, artist);
	        	views.setTextViewText(R.id.textViewTitle, title);

	            // Create pending intents
	            PendingIntent piStart = PendingIntent.getService(context, 0, intent.putExtra("skywa_onStartCommand", 0),
	                    0);
	            PendingIntent piPrev = PendingIntent.getService(context, 3, intent.putExtra("skywa_onStartCommand", 3),
	                    0);
	            PendingIntent piNext = PendingIntent.getService(context, 4, intent.putExtra("skywa_onStartCommand", 4),
	                    0);
	            
	            // The same numbers as in the running branch, Play 0, Prev 3 and Next 4, are passed
	            // as skywa_onStartCommand.
	            views.setOnClickPendingIntent(R.id.imageViewButtonPlay, piStart);
	            views.setOnClickPendingIntent(R.id.imageViewButtonPrev, piPrev);
	            views.setOnClickPendingIntent(R.id.imageViewButtonNext, piNext);
	        }
	        
	        appWidgetManager.updateAppWidget(appWidgetId, views);
	    }

	    /**
	     * The request code equals the action number, so each button keeps its own PendingIntent.
	     * FLAG_UPDATE_CURRENT rewrites its extras if one already exists.
	     */
	    private static PendingIntent getActionPendingIntent(Context context,
	            int action) {
	        Intent intent = new Intent("theskywa_action");
	        intent.putExtra("SKYWA_NACTION_Task", action);
	        PendingIntent pi = PendingIntent.getBroadcast(context, action,
	                intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        Log("onUpdate PendingIntent getpendingIntentNotif");

	        return pi;
	    }

	    /**
	     * Compares class names against the platform's list of running services.
	     */
	    private static boolean isServiceRunning(Context context) {
	        ActivityManager manager = (ActivityManager) context
	                .getSystemService(Context.ACTIVITY_SERVICE);
	        for (ActivityManager.RunningServiceInfo service : manager
	                .getRunningServices(Integer.MAX_VALUE)) {
	            if (SkywaMediaService.class.getName().equals(
	                    service.service.getClassName())) {
	                return true;
	            }
	        }
	        return false;
	    }
}
