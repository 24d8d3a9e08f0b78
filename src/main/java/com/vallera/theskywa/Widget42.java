/*
 * Drives a home-screen widget: onUpdate rebuilds each widget's RemoteViews and pushes them to the
 * AppWidgetManager. When the media service is running, the widget sends it a task 13 broadcast on
 * "theskywa_action" and wires the three buttons to broadcasts on that action. Otherwise it fills
 * the labels from the track saved in settings and wires the buttons to start the service with a
 * command extra. The other lifecycle callbacks only call Log, whose body is empty.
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

public class Widget42 extends AppWidgetProvider {
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		Log("onEnabled");
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		Log("onUpdate");
		final int count = appWidgetIds.length;
		
        // Each id gets a fresh RemoteViews built the same way.
        for (int i = 0; i < count; i++) {
            int widgetId = appWidgetIds[i];
            updateWidget(context, appWidgetManager, widgetId);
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
	 * Empty body, so every Log call in this class is a no-op.
	 */
	public static void Log(String val){
	}
	
	static void updateWidget(Context context, AppWidgetManager appWidgetManager, 
			int appWidgetId) {
		Intent intent = new Intent(context, SkywaMediaService.class);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_42);
        // The running-service branch sets no text, so these blanks are what the widget shows in
        // that case.
        views.setTextViewText(R.id.widget_42_album, "");
        views.setTextViewText(R.id.widget_42_comment, "");
        views.setTextViewText(R.id.widget_42_info, "");
        views.setImageViewResource(R.id.ffplay, R.drawable.selectorplay_blue);
        views.setImageViewResource(R.id.ffprew, R.drawable.selectornext_blue);
        views.setImageViewResource(R.id.ffnext, R.drawable.selectorprev_blue);

        // Both taps build an equal intent with request code 0, so they resolve to the same
        // PendingIntent, which brings MainActivity forward.
        views.setOnClickPendingIntent(R.id.widget_42_layout, PendingIntent.getActivity(context, 0, 
				new Intent(context, MainActivity.class).setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP), 
				0));
        
        views.setOnClickPendingIntent(R.id.widget_42_info, PendingIntent.getActivity(context, 0, 
				new Intent(context, MainActivity.class).setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP), 
				0));
        
        // The running check picks between talking to the live service by broadcast and starting it
        // fresh.
        if (isServiceRunning(context)){
        	Intent ff = new Intent("theskywa_action");
        	ff.putExtra("SKYWA_NACTION_Task", 13);
        	context.sendBroadcast(ff);
        	
        	// Each button carries its own task code (3, 0, 4), which createActionIntent also uses
        	// as request code so the three PendingIntents stay distinct.
        	views.setOnClickPendingIntent(R.id.ffnext, createActionIntent(context, 3));
        	views.setOnClickPendingIntent(R.id.ffplay, createActionIntent(context, 0));
        	views.setOnClickPendingIntent(R.id.ffprew, createActionIntent(context, 4));
        	
        } else {
        
        	GeneralSettings gs = new GeneralSettings(context);
        	GeneralSettingsObject generalSettings = gs.getObjectSettings();
            
            String trackLabel;
            String comment;
            String album;
            
            // Type 0 tracks show their URL fields; others show "artist - title", for example
            // "Artist - Song", with the album above.
            if (generalSettings.getTrackObject().getType_file()==0){
	            trackLabel = generalSettings.getTrackObject().getUrl_path();
	            album = generalSettings.getTrackObject().getUrl_name();
	            comment = generalSettings.getTrackObject().getFull_infoURL();
            } else {
            	trackLabel = String.format("%s - %s", 
            			generalSettings.getTrackObject().getAudio_artist(), 
            			generalSettings.getTrackObject().getAudio_title());
            	album = generalSettings.getTrackObject().getAudio_album();
            	comment = generalSettings.getTrackObject().getFull_infoURL();
            }
            views.setTextViewText(R.id.widget_42_album, album);
            views.setTextViewText(R.id.widget_42_comment, trackLabel);
            views.setTextViewText(R.id.widget_42_info, comment);

        	// Регистрация интента и обработчика нажатия
        	PendingIntent pendingPlay = PendingIntent.getService(context, 0, 
        			intent.putExtra("skywa_onStartCommand", 0), 0);
        	
        	// One Intent object is reused and its extra overwritten each time; distinct request
        	// codes 0, 3 and 4 keep the PendingIntents separate, since intent matching ignores
        	// extras. With flags 0, a PendingIntent that already exists for a code keeps the
        	// extras it was first created with.
        	PendingIntent pendingNext = PendingIntent.getService(context, 3, 
        			intent.putExtra("skywa_onStartCommand", 3), 0);
        	
        	PendingIntent pendingPrew = PendingIntent.getService(context, 4, 
        			intent.putExtra("skywa_onStartCommand", 4), 0);
        	
        	views.setOnClickPendingIntent(R.id.ffnext, pendingNext);
        	views.setOnClickPendingIntent(R.id.ffplay, pendingPlay);
        	views.setOnClickPendingIntent(R.id.ffprew, pendingPrew);
        }
        
        // Обновление виджета
        appWidgetManager.updateAppWidget(appWidgetId, views);
        
	}

	/**
	 * Builds the broadcast for one task code, using that code as request code; FLAG_UPDATE_CURRENT
	 * refreshes the extra on an existing match.
	 */
	private static PendingIntent createActionIntent(final Context context, final int action) {

		final Intent intent = new Intent("theskywa_action");
		
		intent.putExtra("SKYWA_NACTION_Task", action);

		final PendingIntent pendingIntentNotif = PendingIntent.getBroadcast(context, action, intent, 
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Log("onUpdate PendingIntent getpendingIntentNotif");

		return pendingIntentNotif;
	}
	
	/**
	 * Scans the running services for this app's media service by class name; any match counts as
	 * running.
	 */
	private static boolean isServiceRunning(Context context) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (SkywaMediaService.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
}
