/*
 * Updates a second home-screen widget layout: every onUpdate call rebuilds the views for each id
 * and hands them to the AppWidgetManager. A running media service gets a task 13 broadcast, and
 * play, next and previous then send broadcasts on "theskywa_action". Without the service, the
 * saved track from settings fills the labels and the buttons start the service with a
 * "skywa_onStartCommand" extra. Lifecycle callbacks only reach the empty Log method.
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

/**
 * Same behaviour as Widget42, with the widget_42_2 layout.
 */
public class Widget42_2 extends AppWidgetProvider {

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

		// One rebuild per widget id, with nothing shared between ids.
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
	 * No body, so the lifecycle Log calls do nothing.
	 */
	public static void Log(String val) {
	}

	static void updateWidget(Context context, AppWidgetManager appWidgetManager,
			int appWidgetId) {
		Intent intent = new Intent(context, SkywaMediaService.class);
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_42_2);
		// Only the stopped-service branch fills these, so with the service running the labels stay
		// empty.
		views.setTextViewText(R.id.widget_42_album, "");
		views.setTextViewText(R.id.widget_42_comment, "");
		views.setTextViewText(R.id.widget_42_info, "");
		views.setImageViewResource(R.id.ffplay, R.drawable.selectorplay_blue);
		views.setImageViewResource(R.id.ffprew, R.drawable.selectornext_blue);
		views.setImageViewResource(R.id.ffnext, R.drawable.selectorprev_blue);

		// The layout and info taps share one PendingIntent, because intent and request code 0 are
		// the same for both.
		views.setOnClickPendingIntent(R.id.widget_42_layout,
				PendingIntent.getActivity(context, 0, new Intent(context,
						MainActivity.class).setFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TOP), 0));

		views.setOnClickPendingIntent(R.id.widget_42_info,
				PendingIntent.getActivity(context, 0, new Intent(context,
						MainActivity.class).setFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TOP), 0));

		// Decides whether the buttons talk to a live service by broadcast or start it.
		if (isServiceRunning(context)) {
			Intent ff = new Intent("theskywa_action");
			ff.putExtra("SKYWA_NACTION_Task", 13);
			context.sendBroadcast(ff);

			// The task codes 3, 0 and 4 double as request codes inside createActionIntent, keeping
			// the three broadcasts apart.
			views.setOnClickPendingIntent(R.id.ffnext,
					createActionIntent(context, 3));
			views.setOnClickPendingIntent(R.id.ffplay,
					createActionIntent(context, 0));
			views.setOnClickPendingIntent(R.id.ffprew,
					createActionIntent(context, 4));

		} else {

			GeneralSettings gs = new GeneralSettings(context);
			GeneralSettingsObject generalSettings = gs.getObjectSettings();

			String trackLabel;
			String comment;
			String album;

			// Type 0 uses the URL name, path and info; any other type builds "artist - title" and
			// shows the album.
			if (generalSettings.getTrackObject().getType_file() == 0) {
				trackLabel = generalSettings.getTrackObject().getUrl_path();
				album = generalSettings.getTrackObject().getUrl_name();
				comment = generalSettings.getTrackObject().getFull_infoURL();
			} else {
				trackLabel = String.format("%s - %s", generalSettings
						.getTrackObject().getAudio_artist(), generalSettings
						.getTrackObject().getAudio_title());
				album = generalSettings.getTrackObject().getAudio_album();
				comment = generalSettings.getTrackObject().getFull_infoURL();
			}
			views.setTextViewText(R.id.widget_42_album, album);
			views.setTextViewText(R.id.widget_42_comment, trackLabel);
			views.setTextViewText(R.id.widget_42_info, comment);

			// Регистрация интента и обработчика нажатия
			PendingIntent pendingPlay = PendingIntent.getService(context, 0,
					intent.putExtra("skywa_onStartCommand", 0), 0);

			// The shared intent's extra is overwritten before each call; request codes 0, 3 and 4
			// make three separate PendingIntents, since extras play no part in matching. Flags 0
			// leave an already existing PendingIntent with its first extras.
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
	 * The task code serves as both the extra and the request code, and FLAG_UPDATE_CURRENT
	 * refreshes the extra of a matching existing broadcast.
	 */
	private static PendingIntent createActionIntent(final Context context,
			final int action) {

		final Intent intent = new Intent("theskywa_action");

		intent.putExtra("SKYWA_NACTION_Task", action);

		final PendingIntent pendingIntentNotif = PendingIntent
				.getBroadcast(context, action, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

		Log("onUpdate PendingIntent getpendingIntentNotif");

		return pendingIntentNotif;
	}

	/**
	 * True as soon as any running service has the media service's class name.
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
