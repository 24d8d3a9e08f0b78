/*
 * Runs an Android foreground service that plays network radio streams through the BASS audio
 * library and keeps the app's screens, notification and home-screen widgets in step with playback.
 * onCreate opens the favorites database, initializes BASS and its plugins, registers a broadcast
 * receiver, posts the foreground notification and may resume the saved track. PlayFileByID and
 * PlayFile then pick a favorites row, apply the BASS network settings and start a background
 * thread. State changes are written to the shared settingsObject and sent through SendUrlInfo,
 * which broadcasts them as JSON and redraws the notification and widgets. updateStreamInfo fills
 * in tag data and history, and onDestroy persists settings and history before freeing BASS.
 */
package com.vallera.theskywa;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvefen.DataSource;
import com.ralvefen.GeneralSettings;
import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.HistorySettings;
import com.ralvefen.HistorySongs;
import com.ralvefen.TrackObject;
import com.google.gson.Gson;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unnamed.PlaybackProgressRunnable;
import unnamed.MediaControlReceiver;
import unnamed.UrlPlaybackStarter;
import unnamed.UrlStreamOpener;
import unnamed.UrlPlaybackStarterAlt;
import unnamed.UrlStreamOpenerRetry;
import unnamed.ServiceVolumeToastCanceller;
import unnamed.SleepTimerChecker;
import unnamed.TrackEndListener;
import unnamed.RepeatSyncListener;
import unnamed.StreamInfoSyncListener;
import unnamed.BassErrorSyncListener;
import unnamed.NoOpSyncListener;
import unnamed.AudioFocusListener;
import unnamed.PlaybackUpdater;
import unnamed.FavoriteTrackTask;

public class SkywaMediaService extends Service {	
	/**
	 * Public and static, so the open database handle is shared with any code in the process.
	 * onCreate assigns and opens it and onDestroy closes it, so it is only usable while a service
	 * instance lives.
	 */
	public static DataSource dataSource;
				
	/**
	 * Static, so the value outlives a single service instance and is read and written through
	 * getCurrentUrl and setCurrentUrl without a service reference.
	 */
	private static String currentUrl = "";
	
	/**
	 * BASS handle of the stream in use. StopFile, the fades, the EQ methods and updateStreamInfo
	 * all act on whatever value is stored here, and setChannel replaces it.
	 */
	private int channel;
	private Thread streamThread;
	/**
	 * Latest frame passed to SendFFTSong. It stays null until the first non-null frame arrives,
	 * then keeps the last one, which getFFT returns.
	 */
	private int[] fftData = null;
	
	/**
	 * Single broadcast action for every message sent to the app. The SKYWA_*_Task strings below
	 * are the extra keys that tell receivers which kind of update an intent carries.
	 */
	public static String SKYWA_ACTION = "theskywa_action";
	
	public static String SKYWA_URL_Task = "SKYWA_URL_Task";
	public static String SKYWA_URLSTATUS_Task = "SKYWA_URLSTATUS_Task";
	public static String SKYWA_AUDIO_Task = "SKYWA_AUDIO_Task";
	public static String SKYWA_ERROR_Task = "SKYWA_ERROR_Task";
	public static String SKYWA_TIME_Task = "SKYWA_TIME_Task";
	public static String SKYWA_FFT_Task = "SKYWA_FFT_Task";
	public static String SKYWA_NACTION_Task = "SKYWA_NACTION_Task";
	public static String SKYWA_UPDATEADAPTER_Task = "SKYWA_UPDATEADAPTER_Task";
	public static String SKYWA_UPDATEVOLUMEPROGRESS_Task = "SKYWA_UPDATEVOLUMEPROGRESS_Task";
	public static String SKYWA_CLOSENOTIF_Task = "SKYWA_CLOSENOTIF_Task";
	public static String SKYWA_ONOFFSLEEPTIMER_Task = "SKYWA_ONOFFSLEEPTIMER_Task";
	public static String SKYWA_ONRESUME = "SKYWA_ONRESUME";
	public static String SKYWA_ONOFFSCREEN_Task = "SKYWA_ONOFFSCREEN_Task";
	
	/**
	 * Pattern for sleepEndTime, shared through getTimeFormat. It uses a 24-hour clock, so one
	 * minute past noon prints as 12:01:00.
	 */
	private static String timeFormat = "HH:mm:ss";
	
	/**
	 * Returned from every onBind call, so all bound clients reach this same instance through
	 * getService.
	 */
	private final IBinder binder = new SkywaServiceBinder(this);

	/**
	 * Static accessors like this one take the service as an argument and hand out private fields
	 * to code outside the class.
	 */
	public static Handler getMainHandler(SkywaMediaService skywaMediaService) {
		return skywaMediaService.mainHandler;
	}


	public int getRepeatValue() {
		return repeatValue;
	}

	/**
	 * Repeat mode stays within 0 to 2. Any value above 2 becomes 0, so a caller can cycle by
	 * passing getRepeatValue()+1 (2+1=3 wraps to 0). Negative values are stored unchanged.
	 */
	public  void setRepeatValue(int repeat) {
		if(repeat > 2){
			this.repeatValue = 0;
		}else{
			this.repeatValue = repeat;
		}		
	}
	
	public static int getChannel(SkywaMediaService skywaMediaService) {
		return skywaMediaService.channel;
	}
	
	public static void setChannel(SkywaMediaService skywaMediaService, int ch) {
		skywaMediaService.channel = ch;
	}

	public static int getRetryDelay(SkywaMediaService skywaMediaService) {
		return skywaMediaService.retryDelay;
	}

	public static TrackObject getCurrentTrack(SkywaMediaService skywaMediaService) {
		return skywaMediaService.currentTrack;
	}

	public static GeneralSettingsObject getSettingsObject(SkywaMediaService skywaMediaService) {
		return skywaMediaService.settingsObject;
	}

	public static Gson getGson(SkywaMediaService skywaMediaService) {
		return skywaMediaService.gson;
	}

	public static int getCloseValue(SkywaMediaService skywaMediaService) {
		return skywaMediaService.closeValue;
	}

	/**
	 * Same flag as isPrepared: true only after the last status message was the PRESTART string,
	 * and reset by any later SendUrlInfo, SendErrorInfo or other status text.
	 */
	public static boolean isPreparedState(SkywaMediaService skywaMediaService) {
		return skywaMediaService.prepared;
	}

	public static void setCurrentUrl(String currentUrl){
		SkywaMediaService.currentUrl = currentUrl;
	}
	
	public static String getCurrentUrl() {
		return SkywaMediaService.currentUrl;
	}
	
	public static void setTickCount(SkywaMediaService skywaMediaService, int tickCount) {
		skywaMediaService.tickCount = tickCount;
	}
	
	public static int getTickCount(SkywaMediaService skywaMediaService) {
		return skywaMediaService.tickCount;
	}
	
	public static ByteBuffer getFftBuffer(SkywaMediaService skywaMediaService) {
		return skywaMediaService.fftBuffer;
	}

	public static Handler getFadeHandler(SkywaMediaService skywaMediaService) {
		return skywaMediaService.fadeHandler;
	}

	public static String getSleepEndTime(SkywaMediaService skywaMediaService) {
		return skywaMediaService.sleepEndTime;
	}

	public static String getTimeFormat() {
		return timeFormat;
	}

	public static Handler getSleepHandler(SkywaMediaService skywaMediaService) {
		return skywaMediaService.sleepHandler;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Opened first because PlayFileByID, further down, reads favorites from it.
		dataSource = new DataSource(getApplicationContext());
		dataSource.open();
		
		this.currentTrack = new TrackObject();
		this.gson = new Gson();
		// Settings are loaded before the notification is built, since updateNotification reads the
		// saved track, action value and display options from them.
		this.settingsObject = new GeneralSettings(getApplicationContext()).getObjectSettings();

		Log.e(logTag,  "onCreate " + logTag);
			
		bassErrorMessages = new String[35];
		// GetBassErrorCode indexes this array from 0 to 34, so the error_codes resource must hold
		// at least 35 entries, in the same order as the switch there.
		bassErrorMessages = getApplicationContext().getResources().getStringArray(R.array.error_codes);
	
		// initialize default output device
		if(BASS.BASS_Init(-1, 44100, 0)){
			
			/** load plugins **/
			String path = getApplicationInfo().nativeLibraryDir;
			Log.e(logTag + "Path", path);
			
			File libpath = new File(path);
			// BASS_Init used device -1 (the default output) at 44100 Hz. Every file in the app's
			// native library folder is then offered to BASS as a plugin; the result of
			// BASS_PluginLoad is not checked, so files that are not plugins simply fail to load.
			for(String file : libpath.list()){
				BASS.BASS_PluginLoad(path + "/" + file, 0);
				Log.e(logTag + "Plugins", file);
			}
			Log.e(logTag,  "BASS.BASS_Init YES");
		}else{
			Log.e(logTag,  "BASS.BASS_Init NO");
		}

		// A 4096-byte direct buffer, room for 1024 floats, is handed with this service to a
		// PlaybackUpdater runnable that streamThread wraps.
		ByteBuffer buffer = ByteBuffer.allocateDirect(1024 * 4);
		
		streamThread = new Thread(new PlaybackUpdater(this,buffer));

		// The field initializer already creates fadeHandler, so the first branch is the one taken.
		// Both branches run fadeRunnable once right away on the current thread.
		if(fadeHandler != null){
			fadeRunnable.run();
		}else{
			fadeHandler = new Handler();
			fadeRunnable.run();
		}

		// The receiver is created and registered here and unregistered in onDestroy through
		// OffFilter, so the two calls must stay paired.
		receiver = new MediaControlReceiver(this);
		OnFilter();

		Intent tempIntent = new Intent(this, MainActivity.class);
		tempIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Built before the first updateNotification call, which uses it as the content intent and
		// as the fallback in getActionIntent. CLEAR_TOP with SINGLE_TOP brings back an existing
		// MainActivity instead of stacking a new one.
		mainPendingIntent = PendingIntent.getActivity(this, 0, tempIntent, 0);

		// URL tracks (type 0) show the path and station name. Other types show "artist - title",
		// with the album as the second line.
		if(settingsObject.getTrackObject().getType_file() == 0){
		updateNotification(settingsObject.getTrackObject().getUrl_path(), settingsObject.getTrackObject().getUrl_name(),settingsObject.getAction_value());	}
		else
		{
			updateNotification(String.format("%s - %s", settingsObject.getTrackObject().getAudio_artist(),settingsObject.getTrackObject().getAudio_title()), settingsObject.getTrackObject().getAudio_album(), settingsObject.getAction_value());
		}
		
		// startForeground needs the notification that updateNotification just built. Id 7 is
		// reused by every later notify call, so updates replace this one notification.
		startForeground(notificationId, notification);

		// An action value of 0 is what PlayFile stores when it starts a track, so a track that was
		// starting or playing at the last save is started again. PlayFileByID falls back to the
		// database's current track, or clears the track if none exists.
		if(settingsObject.getAction_value() == 0){
			PlayFileByID(settingsObject.getCur_id_track());
		}
		if( settingsObject.isTimer_sleep_on()){
			StartSleepTimer();
		}
			
		initAudio();
	
		// History is loaded last. A null result, meaning nothing has been saved yet, becomes an
		// empty list so addToHistory and the getters have a list to work on.
		history = new HistorySettings(getApplicationContext()).getObjectSettings();
		if(history == null){
			history = new ArrayList<HistorySongs>();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Settings are saved first. Pending position, sleep and fade callbacks are removed so none
		// of them fires after BASS_Free has released the output and its channels.
		GeneralSettings generalSettings = new GeneralSettings(getApplicationContext());
		generalSettings.EditSettings();
		generalSettings.addObjectSettings(settingsObject);
		generalSettings.SaveSettings();

		dataSource.close();

		Log.e(logTag,  "onDestroy " + logTag);

		if(positionRunnable != null){
			mainHandler.removeCallbacks(positionRunnable);
		}

		StopSleepTimer();

		BASS.BASS_Free();
		BASS.BASS_PluginFree(0);

		OffFilter();

		fadeHandler.removeCallbacks(fadeRunnable);

		releaseMediaButton();

		HistorySettings historySettings = new HistorySettings(getApplicationContext());
		historySettings.EditSettings();
		historySettings.addObjectSettings(history);
		historySettings.SaveSettings();

		// Passing true also removes the ongoing notification.
		stopForeground(true);

		String urlPath;
		String urlName;
		// Widgets get the same text choice as in onCreate. Action 1 is passed, which selects the
		// same button image as any non-zero action.
		if(settingsObject.getTrackObject().getType_file() == 0){
			urlPath = settingsObject.getTrackObject().getUrl_path();
			urlName = settingsObject.getTrackObject().getUrl_name();
		}else
		{
			urlPath = String.format("%s - %s", settingsObject.getTrackObject().getAudio_artist(), settingsObject.getTrackObject().getAudio_title());
			urlName = settingsObject.getTrackObject().getAudio_album();
		}
		// widgets get buttons that restart the service
		updateWidgets(urlPath, urlName, 1, true);

		// audioManager stays null if initAudio never ran; focus is abandoned only when it exists.
		if(audioManager != null){
			audioManager.abandonAudioFocus(focusListener);
		}
	}
		
	@Override
	public IBinder onBind(Intent intent) {
		Log.e(logTag, "onBind Service");
		
		return binder;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true asks Android to call onRebind, rather than onBind, when a client binds
		// again later.
		Log.e(logTag,"onUnBind Service");	
		return true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Android passes a null intent when it restarts the service on its own; such calls do
		// nothing here.
		if(intent != null){
			// Codes come from the widget PendingIntents built in updateWidgets when
			// saveSettingsState is true: 0 play, 3 previous, 4 next. The value -1 means the extra
			// is missing, and the intent is ignored.
			int skywa_onStartCommand = intent.getIntExtra("skywa_onStartCommand", -1);

			if(skywa_onStartCommand > -1) {
				switch (skywa_onStartCommand) {
				case 0:
					// Play only restarts a URL track whose action value is not 0, so a tap during
					// playback does nothing.
					if (settingsObject.getTrackObject().getType_file() == 0 && settingsObject.getAction_value() != 0) {
						PlayFileByID(settingsObject.getCur_id_track());
					}
					break;
				case 3:
					PrevFile();
					break;
				case 4:
					NextFile(true);
					break;
				default:
					break;
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Binder handed out by onBind. It holds a strong reference to the service, so a client in the
	 * same process can call public methods directly.
	 */
	static public class SkywaServiceBinder extends Binder {
		final SkywaMediaService service;

		public SkywaServiceBinder(SkywaMediaService service){
			this.service = service;
		}
		public SkywaMediaService getService(){
			return service;
		}
	}

	/**
	 * Maps a BASS error code to a message. Each known code picks a fixed index from 0 to 34 of
	 * bassErrorMessages and appends the Erorr_Information text formatted with the code, e.g.
	 * BASS_ERROR_TIMEOUT uses index 28. Codes not in the switch, BASS_OK included, leave the
	 * message empty.
	 */
	public void GetBassErrorCode(int iType){
		String error = "";
		switch (iType) {
		case BASS.BASS_ERROR_UNKNOWN:
			error = bassErrorMessages[0] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_MEM:
			error = bassErrorMessages[1] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_FILEOPEN:
			error = bassErrorMessages[2] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_DRIVER:
			error = bassErrorMessages[3] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_BUFLOST:
			error = bassErrorMessages[4] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_HANDLE:
			error = bassErrorMessages[5] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_FORMAT:
			error = bassErrorMessages[6] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_POSITION:
			error = bassErrorMessages[7] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_INIT:
			error = bassErrorMessages[8] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;	
		case BASS.BASS_ERROR_START:
			error = bassErrorMessages[9] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_ALREADY:
			error = bassErrorMessages[10] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NOCHAN:
			error = bassErrorMessages[11] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_ILLTYPE:
			error = bassErrorMessages[12] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_ILLPARAM:
			error = bassErrorMessages[13] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NO3D:
			error = bassErrorMessages[14] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;	
		case BASS.BASS_ERROR_NOEAX:
			error = bassErrorMessages[15] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_DEVICE:
			error = bassErrorMessages[16] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NOPLAY:
			error = bassErrorMessages[17] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_FREQ:
			error = bassErrorMessages[18] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NOTFILE:
			error = bassErrorMessages[19] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NOHW:
			error = bassErrorMessages[20] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_EMPTY:
			error = bassErrorMessages[21] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NONET:
			error = bassErrorMessages[22] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_CREATE:
			error = bassErrorMessages[23] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NOFX:
			error = bassErrorMessages[24] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_NOTAVAIL:
			error = bassErrorMessages[25] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_DECODE:
			error = bassErrorMessages[26] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_DX:
			error = bassErrorMessages[27] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_TIMEOUT:
			error = bassErrorMessages[28] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_FILEFORM:
			error = bassErrorMessages[29] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_SPEAKER:
			error = bassErrorMessages[30] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_VERSION:
			error = bassErrorMessages[31] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_CODEC:
			error = bassErrorMessages[32] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_ENDED:
			error = bassErrorMessages[33] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;
		case BASS.BASS_ERROR_BUSY:
			error = bassErrorMessages[34] + " " + String.format(getApplicationContext().getString(R.string.Erorr_Information), iType);
			break;		
		}
		Log.e(logTag,  "GetBassErrorCode " + error + " / " + Integer.toString(iType));
		// Any non-OK code marks the service as failed, sets action 2 and sends both the updated
		// state and the error text. BASS_OK clears the flag and sets action 0, the value PlayFile
		// uses for a started track.
		if(iType != BASS.BASS_OK)
		{
			this.error = true;
			settingsObject.setAction_value(2);
			SendUrlInfo(gson.toJson(settingsObject));
			SendErrorInfo(error);
			
			if(currentTrack != null){
				SendUrlInfo(gson.toJson(settingsObject));
			}

		}else
		{
			this.error = false;
			settingsObject.setAction_value(0);
			SendUrlInfo(gson.toJson(settingsObject));
		}
	}
	
	 // play the stream using already known URL
    public void PlayFileByID(long id)
    {
    	// The id is looked up in favorites first. If it is gone, getCurrentTrackIdFromFavorites
    	// supplies another, with Long.MAX_VALUE meaning none. With no track at all, the state is
    	// reset to action 2, time "00:00" and an empty TrackObject, and broadcast.
    	if(dataSource.getTrackFromFavoritesListID(id) != null)
    	{
    		settingsObject.setCur_sortid_track(dataSource.getTrackFromFavoritesListID(id).getSort_id());
    		PlayFile(settingsObject.getCur_sortid_track());
    	}else
    	{
    		long trackid = dataSource.getCurrentTrackIdFromFavorites();
    		if(trackid != Long.MAX_VALUE)
    		{
    			settingsObject.setCur_sortid_track(dataSource.getTrackFromFavoritesListID(trackid).getSort_id());
    			PlayFile(settingsObject.getCur_sortid_track());
    		}else
    		{
    			settingsObject.setAction_value(2);
    			settingsObject.setCur_time_track("00:00");
    			settingsObject.setTrackObject(new TrackObject());
    			SendUrlInfo(gson.toJson(settingsObject)); 
    		}
    	}
    }
	
		// play the stream using already known URL
	    public void PlayFile(long rowNumber)
	    {
	    	// Favorites playback lets the notification swap its first line for the station name;
	    	// PlayFileFromGenres turns this off.
	    	useStationName = true;
	    	Log("PlayFile rowNumber= " + rowNumber);
	    	settingsObject.setCur_sortid_track((int)rowNumber);
	    	
	    	int countData = dataSource.getCountDataFromFavorites();
	    	if(countData > 0)
	    	{
		    	 // rowNumber has already been narrowed to int, and out-of-range rows wrap around:
		    	 // with 5 favorites, row 5 becomes 0 and row -1 becomes 4. With no favorites,
		    	 // nothing plays and settings are not saved.
		    	 if(!(countData > settingsObject.getCur_sortid_track() )){
		    		 settingsObject.setCur_sortid_track(0);	
		    	 }
		    	 if(settingsObject.getCur_sortid_track() < 0){
		    		 settingsObject.setCur_sortid_track(countData-1);	
		    	 }    	
		    	Log("PlayFile Cur_sortid_track()= " + settingsObject.getCur_sortid_track());
		    	
		    	currentTrack = dataSource.getTrackFromFavoritesList(settingsObject.getCur_sortid_track());
		    	// An empty id string means there is no row id. Only a non-empty id is parsed,
		    	// stored as the current id and followed by an update-adapter broadcast.
		    	String id = dataSource.getIdTrackFromFavoritesList(settingsObject.getCur_sortid_track());
		    	
		    	if(!id.isEmpty()){
		    		setCurrentTrack(Long.parseLong(id));
		    		settingsObject.setCur_id_track(Long.parseLong(id));
		    		SendUpdateAdapter();
		    	}
		    	
		    	// Only URL tracks (type 0) start playback; for any other type, the row position is
		    	// just saved.
		    	switch (currentTrack.getType_file()) {
				case 0:
					        	// StopFile runs first, so the old channel is stopped and the
					        	// pending position callback cancelled before the new stream's
					        	// settings are applied.
					        	StopFile();	    				    		
					        	settingsObject.setCur_time_track("00:00");
					        	settingsObject.setRating_value(currentTrack.getRating());
					        	settingsObject.setAction_value(0);
					        	settingsObject.setTrackObject(currentTrack);
					        	// The audio title starts as the station name until
					        	// updateStreamInfo replaces it with tag data.
					        	settingsObject.getTrackObject().setAudio_title(settingsObject.getTrackObject().getUrl_name());
					        	SendUrlInfo(gson.toJson(settingsObject));
					        	// The PRESTART text sets prepared to true in SendUrlStatusInfo.
					        	SendUrlStatusInfo(getApplicationContext().getResources().getString(R.string.PRESTART));
					        	
					        	Log("URL file= " + currentTrack.getUrl_path());

					        	// BASS network options are global and apply to streams created
					        	// afterwards, so they are set before the background thread starts.
					        	// Playlist URLs are processed, no prebuffer percentage is
					        	// required, and the connect timeout and buffer length come from
					        	// time_wait and size_buffer, both in milliseconds.
					        	BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_PLAYLIST, 1);
					        	BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_PREBUF, 0);
					        	//задержка подключения
					        	BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_TIMEOUT, settingsObject.getTime_wait());
					        	BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_BUFFER, settingsObject.getSize_buffer());

					        	// User-agent priority: the track's own agent, then the global one,
					        	// then an empty string. Each is trimmed.
					        	BASS.BASS_SetConfigPtr(BASS.BASS_CONFIG_NET_AGENT,
					        			!settingsObject.getTrackObject().getUrl_agent().isEmpty() ? settingsObject.getTrackObject().getUrl_agent().trim() : 
					        				!settingsObject.getUser_agent().isEmpty() ? settingsObject.getUser_agent().trim() : "");

					        	// The proxy is cleared first, so a proxy from an earlier start
					        	// does not stay active when use_proxy is off. When it is on, a
					        	// blank or dashes address also means no proxy.
					        	BASS.BASS_SetConfigPtr(BASS.BASS_CONFIG_NET_PROXY, "");
					        	if (settingsObject.isUse_proxy())
					        	{
					        		BASS.BASS_SetConfigPtr(BASS.BASS_CONFIG_NET_PROXY,!settingsObject.getAddress_proxy().trim().isEmpty() && 
					        				!settingsObject.getAddress_proxy().trim().equals(getApplicationContext().getString(R.string.dashes)) ? 
					        						settingsObject.getAddress_proxy().trim() : "");
					        	}
					        	
					        	// positionRunnable is stored before the thread starts, so StopFile
					        	// can remove it from mainHandler from this point on.
					        	positionRunnable = new UrlPlaybackStarter(this);
					        	
					    		new Thread(new UrlStreamOpener(this)).start();
					break;
				default:
					break;
				}
		    	// Saved after every play request, so the chosen row survives a restart.
		    	SaveSettings();
	        }
	    }

	// parses whitespace-separated hex values into bytes
	public static byte[] stringToByte(String hex) {
		// Splits on runs of whitespace and reads each part as base 16, so "0a FF" gives {10, -1}.
		// Leading whitespace yields an empty first part, and parseInt then throws
		// NumberFormatException.
		String[] parts = hex.split("\\s+");
		byte[] bytes = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			bytes[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return bytes;
	}

	/**
	 * Reads the channel info and tags and rewrites the track's format, frequency, bitrate, info
	 * text and title. Shoutcast META tags take the first branch; otherwise ICY or HTTP headers and
	 * OGG comments are combined. Each branch broadcasts the state and may add the title to
	 * history.
	 */
	public void updateStreamInfo() {
		stationName = "";

		BASS.BASS_CHANNELINFO ci = new BASS.BASS_CHANNELINFO();

		BASS.BASS_ChannelGetInfo(channel, ci); // get info on the channel

		StringBuilder buf = new StringBuilder();
		String meta = null;
		
		String BR = "";
		String GN = "";
		String UR = "";
		String IN = "";
		String DE = "";
		
		int freq = ci.freq;
		
		// Converts Hz to kHz, rounded up to one decimal: 44100 gives "44.1" and 22050 gives
		// "22.1".
		String frequency = new BigDecimal( (float)freq / 1000 ).setScale(1, RoundingMode.UP).toString();
		
		String chans = "";
		// Exactly one channel is mono; any other count, including 6, is labelled stereo.
		if(ci.chans == 1){
			chans = getApplicationContext().getResources().getString(R.string.mono);
		}else{
			chans =  getApplicationContext().getResources().getString(R.string.stereo);
		}
		// channel type
		String ctype = "";
		// Three ctype codes are labelled. Every other type is labelled "ogg".
		if (ci.ctype == BASS.BASS_CTYPE_STREAM_MP3) {
			ctype = "mp3";
		}
		else if (ci.ctype == BASS.BASS_CTYPE_STREAM_AAC) {
			ctype = "aac";
		}
		else if (ci.ctype == BASS.BASS_CTYPE_STREAM_MP4) {
			ctype = "mp4";
		}
		else {
			ctype = "ogg";
		}

		// get the stream's tags
		meta = (String) BASS.BASS_ChannelGetTags(channel, BASS.BASS_TAG_META);

		if (meta != null) { // got Shoutcast metadata
			
			try {
				// ISO-8859-1 turns each char 0 to 255 back into one byte. If every byte is below
				// 0x80 the text is kept. If any byte is 0x80 or above, the same bytes are decoded
				// again as Windows-1251.
				byte[] bytes = meta.getBytes("ISO-8859-1");

				boolean isUTF8 = true;

				for (byte b : bytes) {
					if (b < 0) {
						isUTF8 = false;
						break;
					}
				}

				if (isUTF8 == false) {					
					meta = new String(bytes, "WINDOWS-1251");
				}
			} catch (UnsupportedEncodingException e) {
				Log.e(logTag, "Ошибка получения метаданных", e);
			    e.printStackTrace();
			}
			
			Log("meta=" + meta);
			
			String s = null;
			String full_info;
			
			// Extracts the quoted title. For "StreamTitle='Song A';StreamUrl='';", the text after
			// the 13-character prefix is "Song A';StreamUrl='';", and cutting at the first quote
			// leaves "Song A". A title containing an apostrophe is cut at it.
			int a = meta.indexOf("StreamTitle='"); // locate the title
			if ( a>=0 ) {
				
				s = meta.substring(a+13); // cut off the front
				
				a = s.indexOf("'"); // locate the end
				
				if ( a>-1 ) {
					s = s.substring(0, a); // cut off the back
				}	
				
				// get the servers stats
				String[] s2 = (String[]) BASS.BASS_ChannelGetTags(channel, BASS.BASS_TAG_ICY);
				if (s2==null)
					s2 = (String[]) BASS.BASS_ChannelGetTags(channel, BASS.BASS_TAG_HTTP);
				if (s2!=null) {
					for (String k : s2) {
						if (k.regionMatches(true, 0, "icy-br:", 0, 7))
						{
							BR = k.substring(7);
						}
						if (k.regionMatches(true, 0, "icy-genre:", 0, 10))
						{
							GN = k.substring(10);
						}
						if (k.regionMatches(true, 0, "icy-url:", 0, 8))
						{
							UR = k.substring(8);
						}
						if (k.regionMatches(true, 0, "icy-name:", 0, 9))
						{
							IN = k.substring(9);
						}
						if (k.regionMatches(true, 0, "icy-description:", 0, 16))
						{
							DE = k.substring(16);
						}	
						// Assigned on every line, so stationName ends as the last icy-name value
						// found, or "" if there is none.
						stationName = IN;
					}
				}
				
				// Full_Stream_Info receives nine arguments in a fixed order: title, bitrate, raw
				// frequency in Hz, channel label, type, genre, URL, name and description.
				full_info = String.format(getApplicationContext().getResources().getString(R.string.Full_Stream_Info), s, BR, freq, chans, ctype, GN, UR, IN, DE);
			}else
			{
				// With META tags but no StreamTitle, the info text and title are both set to empty
				// strings.
				full_info = "";
				s = "";
			}
				
			settingsObject.getTrackObject().setAudioformat(ctype);
			settingsObject.getTrackObject().setAudiofrequency(frequency);						
			settingsObject.getTrackObject().setAudiobitrate(BR);
			settingsObject.getTrackObject().setFull_infoURL(full_info);
			settingsObject.getTrackObject().setAudio_title(s);

			SendUrlInfo(gson.toJson(settingsObject));
			
			// Added to history after the broadcast; addToHistory skips blank titles.
			addToHistory(settingsObject.getTrackObject());
		}else
		{
			// Without META tags, OGG comments supply artist and title, and ICY or HTTP headers
			// supply station data.
			String[] s2 = (String[]) BASS.BASS_ChannelGetTags(channel, BASS.BASS_TAG_OGG);
			
			String[] s3 = (String[]) BASS.BASS_ChannelGetTags(channel, BASS.BASS_TAG_ICY);
			if (s3==null)
				s3 = (String[]) BASS.BASS_ChannelGetTags(channel, BASS.BASS_TAG_HTTP);		
			if (s3 != null) {
				for (String k : s3) {
					if (k.regionMatches(true, 0, "icy-br:", 0, 7))
					{
						BR = k.substring(7);	
					}	
					
					// While no icy-br header has been seen, the bitrate is estimated from the
					// stream's end position and the buffer setting, rounded up to an even kB count
					// and multiplied by 8. End 65536 with size_buffer 5000 gives 13107, /1024 is
					// 12.8, rounded 13, odd so 14, BR "112". A size_buffer of 0 throws
					// ArithmeticException, and BR becomes " ".
					if(BR.isEmpty())
					{
						try{
							long kiloBytes = Math.round((BASS.BASS_StreamGetFilePosition(channel, BASS.BASS_FILEPOS_END) * 1000L / settingsObject.getSize_buffer() / 1024.0f));

							if(kiloBytes % 2 != 0) // если нечетное то +1
							{
								kiloBytes = kiloBytes+1;
							}

							BR = Long.toString(kiloBytes * 8);

						}catch (java.lang.ArithmeticException ex)
						{
							BR = " ";
							ex.printStackTrace();
						}						
					}	
						
					if (k.regionMatches(true, 0, "icy-genre:", 0, 10))
					{
						GN = k.substring(10);
					}
					if (k.regionMatches(true, 0, "icy-url:", 0, 8))
					{
						UR = k.substring(8);
					}
					if (k.regionMatches(true, 0, "icy-name:", 0, 9))
					{
						IN = k.substring(9);
					}	
					if (k.regionMatches(true, 0, "icy-description:", 0, 16))
					{
						DE = k.substring(16);
					}	
					
					// Runs inside the header loop, so the info text is rebuilt and broadcast once
					// per header line, each time with the values gathered so far; the title is set
					// empty here.
					stationName = IN;
					
					String full_info = String.format(getApplicationContext().getResources().getString(R.string.Full_Stream_Info), "", BR, freq, chans, ctype, GN, UR, IN, DE);
					
					settingsObject.getTrackObject().setAudioformat(ctype);
					settingsObject.getTrackObject().setAudiofrequency(frequency);						
					settingsObject.getTrackObject().setAudiobitrate(BR);
					settingsObject.getTrackObject().setFull_infoURL(full_info);
					settingsObject.getTrackObject().setAudio_title("");

					SendUrlInfo(gson.toJson(settingsObject));
				}
			}
			
			if (s2!=null) { 
				
				String ARTIST = null;
				String TITLE = null;
				
				// Only the last artist= and title= comments count, matched case-insensitively. A
				// title without an artist is used alone, and an artist without a title changes
				// nothing.
				for (String k : s2) {
					if (k.regionMatches(true, 0, "artist=", 0, 7))
					{
						ARTIST = k.substring(7);
					}
					else if (k.regionMatches(true, 0, "title=", 0, 6))
					{
						TITLE = k.substring(6);
					}
				}
				
				if(TITLE != null)
				{
					if (ARTIST != null)
					{
						// Shown as "title - artist", with the title first.
						String full_info = String.format(getApplicationContext().getResources().getString(R.string.Full_Stream_Info), TITLE + " - " +ARTIST, BR, freq, chans, ctype, GN, UR, IN, DE);
						
						settingsObject.getTrackObject().setAudioformat(ctype);
						settingsObject.getTrackObject().setAudiofrequency(frequency);						
						settingsObject.getTrackObject().setAudiobitrate(BR);
						settingsObject.getTrackObject().setFull_infoURL(full_info);
						settingsObject.getTrackObject().setAudio_title(TITLE + " - " +ARTIST);

						SendUrlInfo(gson.toJson(settingsObject));
					}
					else
					{
						String full_info = String.format(getApplicationContext().getResources().getString(R.string.Full_Stream_Info), TITLE, BR, freq, chans, ctype, GN, UR, IN, DE);
						
						settingsObject.getTrackObject().setAudioformat(ctype);
						settingsObject.getTrackObject().setAudiofrequency(frequency);						
						settingsObject.getTrackObject().setAudiobitrate(BR);
						settingsObject.getTrackObject().setFull_infoURL(full_info);
						settingsObject.getTrackObject().setAudio_title(TITLE);

						SendUrlInfo(gson.toJson(settingsObject));
					}	
				} 			
			}	
			// The track is passed to history whatever tags were found; addToHistory drops it when
			// the title is blank.
			addToHistory(settingsObject.getTrackObject());
		}
	}
	
	//send "update adapter"
	public void SendUpdateAdapter()
	{
		// Every broadcast here is limited to this app's package by setPackage, and receivers tell
		// them apart by which extra key is present.
		Intent intent = new Intent(SKYWA_ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_UPDATEADAPTER_Task, true);
		sendBroadcast(intent);
	}

	// send "URL changed"
	public void SendUrlInfo(String urlInfo) {
		// Any state broadcast resets prepared. The notification is refreshed only once
		// updateNotification has created notificationManager, which onCreate does before it starts
		// any playback.
		prepared = false;
		
		Intent intent = new Intent(SKYWA_ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_URL_Task, urlInfo);
		sendBroadcast(intent);
		
		if(notificationManager != null){
			updateNotification(settingsObject.getTrackObject().getUrl_path(), settingsObject.getTrackObject().getAudio_title(),settingsObject.getAction_value());
		}
	}
	
	// send "URL status info"
	public void SendUrlStatusInfo(String urlstatusinfo)
	{		
		// prepared becomes true only for the exact PRESTART string from resources; every other
		// status clears it.
		if(urlstatusinfo.equals(getApplicationContext().getResources().getString(R.string.PRESTART)))
			prepared = true;
		else
			prepared = false;

		Intent intent = new Intent(SKYWA_ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_URLSTATUS_Task, urlstatusinfo);
		sendBroadcast(intent);
		
		// The status text becomes the notification's first line until the next update replaces it.
		updateNotification(urlstatusinfo, settingsObject.getTrackObject().getAudio_title(),settingsObject.getAction_value());
	}
	
	// send "Erorr info"
	public void SendErrorInfo(String errorinfo)
	{
		prepared = false;
		
		Intent intent = new Intent(SKYWA_ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_ERROR_Task, errorinfo);
		sendBroadcast(intent);
		
		// The error notification shows the error text, with "path - title" as its title line.
		updateNotification(errorinfo, String.format("%s - %s",settingsObject.getTrackObject().getUrl_path(), settingsObject.getTrackObject().getAudio_title()),settingsObject.getAction_value());
	}

	public void SendURLInfoSong(String URL_path, int ID, 
			String audio_format,
			String audio_frequency,
			String audio_bitrate,
			String full_infoURL,
			String audio_title)
	{
	}
	//onOffScreen
	public void SendScreenOnOf(boolean onoffScrean) {
		// Sent as the string "1" for on and "0" for off, not as a boolean extra.
		String kondition = "0";
		if(onoffScrean) {
			kondition = "1";
		}
		Intent intent = new Intent(SkywaMediaService.SKYWA_ACTION);			
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_ONOFFSCREEN_Task, kondition);			
		sendBroadcast(intent);
	}
	
	private boolean useStationName = true;

	/**
	 * line1 fills the content text and the ticker row, and line2 the content title and main text
	 * row. Action 0 selects the playn button image; any other value selects the playp one.
	 */
	@SuppressLint("NewApi")
	private void updateNotification(String line1, String line2, int action) {

		// Content-text option: 0 keeps line1, 1 swaps in the station name from the stream headers
		// and 2 the saved station name. Both swaps happen only when line1 equals the URL path, so
		// status and error text pass through unchanged.
		if( useStationName ){
			switch (settingsObject.getAction_content_text()) {
				case 0:
					break;
				case 1:
					if(line1.equals(settingsObject.getTrackObject().getUrl_path()))
						line1 = stationName;
					break;
				case 2:
					if(line1.equals(settingsObject.getTrackObject().getUrl_path()))
						line1 = settingsObject.getTrackObject().getUrl_name();
					break;
			}
		}

		// The optional ticker repeats line2, and the priority comes from settings.
		if(settingsObject.isShowTicker())
			notification = new NotificationCompat.Builder(this).setTicker(line2).setContentTitle(line2).setContentText(line1).setSmallIcon(R.drawable.ic_notify).setContentIntent(mainPendingIntent).setWhen(0).setPriority(settingsObject.getNotificationPriority()).build();
		else
			notification = new NotificationCompat.Builder(this).setContentTitle(line2).setContentText(line1).setSmallIcon(R.drawable.ic_notify).setContentIntent(mainPendingIntent).setWhen(0).setPriority(settingsObject.getNotificationPriority()).build();


			// The buttons send broadcast actions 3 (previous), 0 (play), 4 (next) and 5 (close) to
			// the receiver registered in OnFilter. The expanded view repeats the same data.
			notificationViews = new RemoteViews(
					getApplicationContext().getPackageName(), R.layout.widget_notification);			
			notificationViews.setTextViewText(R.id.notText, line2);//только название станции
			notificationViews.setImageViewResource(R.id.notPlay, (action == 0 ? R.drawable.playn_notif_selector : R.drawable.playp_notif_selector));
			notificationViews.setImageViewResource(R.id.notNext, R.drawable.nextn_notif_selector);																
			notificationViews.setImageViewResource(R.id.notPrev, R.drawable.prevn_notif_selector);
			notificationViews.setImageViewResource(R.id.notClose, R.drawable.close_notif_selector);
			notificationViews.setTextViewText(R.id.notTextTicker, line1);
			notificationViews.setOnClickPendingIntent(R.id.notPrev, getActionIntent(3));
			notificationViews.setOnClickPendingIntent(R.id.notPlay, getActionIntent(0));
			notificationViews.setOnClickPendingIntent(R.id.notNext, getActionIntent(4));
			notificationViews.setOnClickPendingIntent(R.id.notClose, getActionIntent(5));

			notification.contentView = notificationViews;

				// bigContentView is set only above API 15, that is from Jelly Bean on, where
				// expanded notifications exist.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					RemoteViews bigViews = new RemoteViews(
							getApplicationContext().getPackageName(),
							R.layout.widget_big_notification);

					bigViews.setTextViewText(R.id.notText, line2);// только название
																// станции
					bigViews.setImageViewResource(
							R.id.notPlay,
							(action == 0 ? R.drawable.playn_notif_selector
									: R.drawable.playp_notif_selector));
					bigViews.setImageViewResource(R.id.notNext,
							R.drawable.nextn_notif_selector);
					bigViews.setImageViewResource(R.id.notPrev,
							R.drawable.prevn_notif_selector);
					bigViews.setImageViewResource(R.id.notClose,
							R.drawable.close_notif_selector);
					bigViews.setTextViewText(R.id.notTextTicker, line1);
					
					bigViews.setOnClickPendingIntent(R.id.notPrev,
							getActionIntent(3));
					bigViews.setOnClickPendingIntent(R.id.notPlay,
							getActionIntent(0));
					bigViews.setOnClickPendingIntent(R.id.notNext,
							getActionIntent(4));
					bigViews.setOnClickPendingIntent(R.id.notClose,
							getActionIntent(5));
	
					notification.bigContentView = bigViews;
				}

		// Created lazily on the first call; SendUrlInfo checks this field to learn whether a
		// notification has been built yet.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		}
		// Uses the same id as startForeground, so each call replaces the foreground notification
		// instead of adding another.
		notificationManager.notify(notificationId, notification);
		
		// Widgets get false, so their buttons broadcast to the running service rather than
		// restarting it.
		updateWidgets(line1, line2, action, false);
		
		// Also sent as the music-player metadata broadcast, with line1 as the artist and line2 as
		// the track, for other apps that listen for it.
		Intent intent = new Intent("com.android.music.metachanged");
	 	if(currentTrack != null)
	 		intent.putExtra("id", Long.valueOf(currentTrack.getId()));
	 	intent.putExtra("artist", line1);
	 	intent.putExtra("track", line2);		 	
	 	sendBroadcast(intent);
	}
	
	/**
	 * The request code equals actionId, so the four button intents stay separate PendingIntents,
	 * and FLAG_UPDATE_CURRENT keeps each extra current. A null result falls back to opening
	 * MainActivity.
	 */
	private PendingIntent getActionIntent(int actionId){
		Intent intent = new Intent(SKYWA_ACTION); 
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_NACTION_Task, actionId);
		PendingIntent nintent = PendingIntent.getBroadcast(this, actionId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return nintent != null ? nintent : mainPendingIntent;
	}

	public void SendInfoSong(String artist_title, int rating)
	{
	}
	
	public void SendFullURLInfo(String fullinfo) 
	{
	}

	public void SendStatusSong(int status) 
	{
	}

	// send "Time ID URL"
	public void SendTimeSong(double time) 
	{
		// Stored with plain Double.toString, so 12.5 becomes "12.5", while resets elsewhere write
		// "00:00".
		settingsObject.setCur_time_track(Double.toString(time));
	}

	// send "FFT data"
	public void SendFFTSong(int[] fftdata) 
	{
		// Null frames are ignored, so getFFT keeps returning the previous frame.
		if(fftdata != null)
		{
			this.fftData = fftdata;
		}
	}

	public void StopFile() {
		if (currentTrack != null) {
				// Counted under lock, and only while a track exists. Anything reading stopCounter
				// should synchronize on lock too. The start of the stopped stream stops polling, so
				// it cannot play (or report a freed handle for) a stream that is no longer wanted.
				synchronized (lock) {
					stopCounter++;
					mainHandler.removeCallbacks(positionRunnable);
				}
		}
		
		// The channel is stopped even when currentTrack is null. State is then reset to action 2,
		// time "00:00" and the station name as title, and broadcast.
		BASS.BASS_ChannelStop(channel);	
		error = false;
		settingsObject.setAction_value(2);
		settingsObject.setCur_time_track("00:00");
		settingsObject.getTrackObject().setAudio_title(settingsObject.getTrackObject().getUrl_name());
		SendUrlInfo(gson.toJson(settingsObject));
	}

	public void UpdateRating(int rating) 
	{	

	}

	 //FadeOut
	public int FadeOUT() {
		// Slides the channel's volume attribute to 0 over 500 ms and returns that duration. The
		// slide runs inside BASS, so the call returns at once.
		BASS.BASS_ChannelSlideAttribute(channel, BASS.BASS_ATTRIB_VOL, 0, fadeOutDuration);
		
		return fadeOutDuration;
	}
	
	 //FadeIn
	public int FadeIN() {				  				
		// Slides the volume to 1, full level, over 100 ms and returns that duration.
		BASS.BASS_ChannelSlideAttribute(channel, BASS.BASS_ATTRIB_VOL, 1, fadeInDuration);
		
		return fadeInDuration;
	}	
	 	
	public void PauseFile() {
		if(currentTrack == null){
			return;
		}
		// URL streams are stopped rather than paused, and waitingForNetwork, which AutoReconnect
		// sets while offline, is cleared. Other types pause the channel in place and take action
		// 1.
		if(settingsObject.getTrackObject().getType_file() == 0){
			StopFile();
			
			waitingForNetwork = false;
		}			
		else
		{
			BASS.BASS_ChannelPause(channel);
			
			settingsObject.setAction_value(1);
		}							
	}
	
	/**
	 * Steps from the current favorites row by move and plays it, with PlayFile wrapping the result
	 * into range: sort id 4 of 5 rows plus 1 gives 5, played as row 0. With shuffle on and random
	 * true, the step is replaced by a random index from 0 to count-1 passed to
	 * getRandomSortIDFromFavorites. reconnectCount is reset first.
	 */
	private void moveTrack(int move, boolean random){
		reconnectCount = 0;
		
		if(dataSource.getTrackFromFavoritesListID(settingsObject.getCur_id_track()) != null)
    	{
    		settingsObject.setCur_sortid_track(dataSource.getTrackFromFavoritesListID(settingsObject.getCur_id_track()).getSort_id());
			settingsObject.setCur_sortid_track(settingsObject.getCur_sortid_track()+move);
			if(settingsObject.isShuffle() && random)
			{
				settingsObject.setCur_sortid_track(dataSource.getRandomSortIDFromFavorites((int) (Math.random() * dataSource.getCountDataFromFavorites())));
			}	
			
    		PlayFile(settingsObject.getCur_sortid_track());
    	}else
    	{
    		// Uses the same fallback as PlayFileByID when the current id is no longer in
    		// favorites.
    		long trackid = dataSource.getCurrentTrackIdFromFavorites();
    		if(trackid != Long.MAX_VALUE)
    		{
    			settingsObject.setCur_sortid_track(dataSource.getTrackFromFavoritesListID(trackid).getSort_id());
    			settingsObject.setCur_sortid_track(settingsObject.getCur_sortid_track()+move);
    			if(settingsObject.isShuffle() && random){
    				settingsObject.setCur_sortid_track(dataSource.getRandomSortIDFromFavorites((int) (Math.random() * dataSource.getCountDataFromFavorites())));
    			}	
    			
    			PlayFile(settingsObject.getCur_sortid_track());
    		}else
    		{
    			settingsObject.setAction_value(2);
    			settingsObject.setCur_time_track("00:00");
    			settingsObject.setTrackObject(new TrackObject());
    			SendUrlInfo(gson.toJson(settingsObject)); 
    		}
    	}
	}
	
	public void PrevFile()
	{
		// Stops first, then steps back. Shuffle applies here too, because random is always true.
		StopFile();
		moveTrack(-1, true);
	}

	public void NextFile(boolean manual) {
		StopFile();
		// A call with manual false only stops; the next track is chosen only on a manual request.
		if(manual)
		{
			moveTrack(1, true);
		}
	}

	public void SetVolumeStreaming(int volume) {
		// Volume is kept as 0 to 100 and mapped to the BASS global output level, so 75 becomes
		// 0.75.
		settingsObject.setVolume_value(volume);	
		
		BASS.BASS_SetVolume(settingsObject.getVolume_value() / 100.0f);
	}
	
	public void SetOnOffVolumeStreaming(boolean soundOn) 
	{
		// Mutes by setting the output to 0 without touching the stored volume, so turning sound
		// back on restores the same level.
		if(soundOn)
			BASS.BASS_SetVolume(settingsObject.getVolume_value() / 100.0f);
		else
		    BASS.BASS_SetVolume(0f);
	}

	public void SendUpdateVolumeStreaming() 
	{
		// A stored volume of 0 or less counts as sound off. The value then goes out in a volume
		// broadcast.
		if(settingsObject.getVolume_value() <= 0)
		{
			settingsObject.setSound_off(true);
		}else
		{
			settingsObject.setSound_off(false);
		}
		
		Intent intent = new Intent(SKYWA_ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_UPDATEVOLUMEPROGRESS_Task, settingsObject.getVolume_value());	
		sendBroadcast(intent);
	}

	public GeneralSettingsObject getGso() {
		return settingsObject;
	}

	/**
	 * Replaces the shared state object; later broadcasts, notification text and saves all read the
	 * new one.
	 */
	public void setGso(GeneralSettingsObject gso) {
		this.settingsObject = gso;
	}
	
	public boolean isError() {
		return error;
	}

	public void setError(boolean err) {
		this.error = err;
	}

	private boolean error = false;	

	private GeneralSettingsObject settingsObject;
	
	public void updateCurrentRating(long id,int rating) {		
		// Only the track currently selected gets its in-memory rating changed.
		if(settingsObject.getCur_id_track() == id)
		{
			settingsObject.getTrackObject().setRating(rating);
		}	
	}

	public void OnOffEQ(boolean isEQOn) {
		settingsObject.setEq_on(isEQOn);
		Log("isON= " + isEQOn);
		// Needs eqFxHandles from InitEQ on the current channel. Index 0 is a volume effect whose
		// dB value becomes a linear factor: 6 dB gives 10^(6/20), about 2.0, and -6 dB about 0.5;
		// lChannel -1 applies it to all channels. Indexes 1 to 18 take band gains in dB directly,
		// so getEqvalue needs at least 19 entries.
		if(isEQOn)
		{				
			BASS_FX.BASS_BFX_VOLUME param = new BASS_FX.BASS_BFX_VOLUME();
	        BASS.BASS_FXGetParameters(eqFxHandles[0], param);
	        param.lChannel = -1;
	        param.fVolume = (float)Math.pow(10, settingsObject.getEqvalue()[0] / 20.0f);
	        BASS.BASS_FXSetParameters(eqFxHandles[0], param);

	        // set peaking EQ parameters
	        BASS.BASS_DX8_PARAMEQ p = new BASS.BASS_DX8_PARAMEQ();
	        for (int a = 1; a < eqFxHandles.length; a++)
	        {
	        	BASS.BASS_FXGetParameters(eqFxHandles[a], p);
	            p.fGain = settingsObject.getEqvalue()[a];
	            BASS.BASS_FXSetParameters(eqFxHandles[a], p);
	        }
	        
		}else
		{
			ResetEQ();
		}	
	}
	
	public void ResetEQ(){
			// Puts the volume effect back at factor 1 (0 dB) and every band gain at 0, then resets
			// the channel's effect state.
			BASS_FX.BASS_BFX_VOLUME param = new BASS_FX.BASS_BFX_VOLUME();
	        BASS.BASS_FXGetParameters(eqFxHandles[0], param);
	        param.lChannel = -1;
	        param.fVolume = (float)Math.pow(10, 0 / 20);
	        BASS.BASS_FXSetParameters(eqFxHandles[0], param);

	        // set peaking EQ parameters
	        BASS.BASS_DX8_PARAMEQ p = new BASS.BASS_DX8_PARAMEQ();
	        for (int a = 1; a < eqFxHandles.length; a++)
	        {
	        	BASS.BASS_FXGetParameters(eqFxHandles[a], p);
	            p.fGain = 0;
	            BASS.BASS_FXSetParameters(eqFxHandles[a], p);
	        }
			
		BASS.BASS_FXReset(channel);
	}
	
	public void InitEQ() 
	{
        // Called so the BASS_FX add-on is loaded before its volume effect type is requested.
        BASS_FX.BASS_FX_GetVersion();

        // Creates an FX instance on channel and priority,perform also this call on a decoding channel
        for (int a = 0; a < eqBands.length+1; a++)
        {
            // Creates 19 effects: the volume effect with priority 1, then 18 parametric EQ bands
            // with priority 0. The handles belong to the current channel, so InitEQ has to be
            // repeated for each new channel.
            if (a == 0)
                eqFxHandles[a] = BASS.BASS_ChannelSetFX(channel, BASS_FX.BASS_FX_BFX_VOLUME,1);
            else
                eqFxHandles[a] = BASS.BASS_ChannelSetFX(channel, BASS.BASS_FX_DX8_PARAMEQ, 0);
        }

        // set peaking EQ parameters
        BASS.BASS_DX8_PARAMEQ p = new BASS.BASS_DX8_PARAMEQ();
        // Each band is centred on eqBands[a] Hz, with a 12-semitone bandwidth and a flat 0 dB
        // gain. Band a uses handle a+1, because handle 0 is the volume effect.
        p.fBandwidth = 12;
        p.fGain = 0;
        for (int a = 0; a < eqBands.length; a++)
        {
            p.fCenter = eqBands[a];
            BASS.BASS_FXSetParameters(eqFxHandles[a+1], p);
        }
	}

	//get fft data
	public int[] getFFT() {		
		return this.fftData;
	}

	public void PlayFileFromGenres(String urlName, String urlPath) {
		// Plays a name and URL given directly rather than a favorites row, reusing the current
		// track object; with useStationName false, the notification text stays as given. The same
		// BASS network settings as in PlayFile are applied before a separate thread starts, and
		// settings are not saved here.
		useStationName = false;
		if(currentTrack == null){
			currentTrack = new TrackObject();
		}
		StopFile();
		currentTrack.setUrl_name(urlName);
		currentTrack.setUrl_path(urlPath);
		settingsObject.setCur_time_track("00:00");
		settingsObject.setRating_value(0);
		settingsObject.setAction_value(0);
		settingsObject.setTrackObject(currentTrack);
		settingsObject.getTrackObject().setAudio_title(settingsObject.getTrackObject().getUrl_name());
		SendUrlInfo(gson.toJson(settingsObject));
		SendUrlStatusInfo(getApplicationContext().getResources().getString(R.string.PRESTART));

		Log("URL file= " + currentTrack.getUrl_path());

		BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_PLAYLIST, 1);
		BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_PREBUF, 0);
		//задержка подключения
		BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_TIMEOUT, settingsObject.getTime_wait());
		BASS.BASS_SetConfig(BASS.BASS_CONFIG_NET_BUFFER, settingsObject.getSize_buffer());

		BASS.BASS_SetConfigPtr(BASS.BASS_CONFIG_NET_AGENT,
				!settingsObject.getTrackObject().getUrl_agent().isEmpty() ? settingsObject.getTrackObject().getUrl_agent().trim() : 
					!settingsObject.getUser_agent().isEmpty() ? settingsObject.getUser_agent().trim() : "");

		BASS.BASS_SetConfigPtr(BASS.BASS_CONFIG_NET_PROXY, "");
		if (settingsObject.isUse_proxy())
		{
			BASS.BASS_SetConfigPtr(BASS.BASS_CONFIG_NET_PROXY,!settingsObject.getAddress_proxy().trim().isEmpty() && 
					!settingsObject.getAddress_proxy().trim().equals(getApplicationContext().getString(R.string.dashes)) ? 
							settingsObject.getAddress_proxy().trim() : "");
		}

		positionRunnable = new UrlPlaybackStarterAlt(this);

		new Thread(new UrlStreamOpenerRetry(this)).start();
	}

	public void OnFilter() {
		// One receiver handles the app's own action, resume, phone state, the app-prefixed media
		// button, volume and noisy actions, headset plug, screen on and off, and connectivity
		// changes. It must be unregistered exactly once through OffFilter, because unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		IntentFilter filter = new IntentFilter();
		filter.addAction(SKYWA_ACTION);
		filter.addAction(SKYWA_ONRESUME);
		filter.addAction("android.intent.action.PHONE_STATE");
		filter.addAction("skywa.android.intent.action.MEDIA_BUTTON");
		filter.addAction("skywa.android.media.VOLUME_CHANGED_ACTION");
		filter.addAction("android.intent.action.HEADSET_PLUG");
		filter.addAction("skywa.android.media.AUDIO_BECOMING_NOISY");
		filter.addAction("android.intent.action.SCREEN_ON");
		filter.addAction("android.intent.action.SCREEN_OFF");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(receiver, filter);
		Log("public void OnFilter()");
	}

	public void OffFilter() {
		unregisterReceiver(receiver);
		Log("public void OffFilter()");
	}

	
	/**
	 * Created with the service on the main thread, so runnables posted through getMainHandler run
	 * there.
	 */
	private final Handler mainHandler = new Handler();

    /**
     * Shared by startForeground and every notify call.
     */
    private int notificationId = 7;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews notificationViews;

    //notification
    private PendingIntent mainPendingIntent;
    
    /**
     * Centre frequencies in Hz of the 18 EQ bands, from 31 to 16000.
     */
    int[] eqBands = new int[] {
        31, 63, 87,125, 175, 250,350, 500, 700, 1000,1400, 2000,2800, 4000,5600, 8000,11200, 16000 };
    /**
     * Holds one handle more than there are bands: index 0 is the volume effect, and 1 to 18 are
     * the bands.
     */
    int[] eqFxHandles = new int[eqBands.length + 1];
    
	private TrackObject currentTrack;

	private Gson gson;

	private String[] bassErrorMessages;


	private int repeatValue = 0;
	
	public int lastFocusChange = AudioManager.AUDIOFOCUS_GAIN;
	/**
	 * Fade lengths in milliseconds, returned by FadeIN and FadeOUT; retryDelay is read through
	 * getRetryDelay.
	 */
	private int fadeInDuration = 100;	// milliseconds	
	private int fadeOutDuration = 500;		// milliseconds
	private int retryDelay = 3000;		// milliseconds

	/**
	 * 4096 bytes, enough for 1024 floats. Direct allocation gives native code a fixed memory
	 * region.
	 */
	private final ByteBuffer fftBuffer = ByteBuffer.allocateDirect(1024 * 4);
	public Runnable positionRunnable;

	/**
	 * Initialized here, so the null check in onCreate always finds a handler.
	 */
	private Handler fadeHandler = new Handler();
	
	public Runnable fadeRunnable = new PlaybackProgressRunnable(this);
	
	public int unusedCounter;
	public int baselineVolume = 0;
	public int newVolume = 0;
	/**
	 * Filled by initAudio with the music, ring and notification stream levels at start.
	 */
	public int musicVolume = 0;
	public int ringVolume = 0;
	public int notificationVolume = 0;
	public int volumeBroadcastCount = 0;
	
	public boolean resumeAfterCall = false;
	public boolean restartOnResume = false;
	
	public boolean pausedByFocusLoss = false;
	public int stopCounter;

	public String logTag = "TheSkywa Service";

	public Object lock = new Object();
	
	private boolean prepared = false; 
	
	private String stationName = "";
	
	private BroadcastReceiver receiver;

	private int tickCount = 0;

	/**
	 * Also initialized here, so StartSleepTimer always takes its first branch.
	 */
	private Handler sleepHandler = new Handler();
	public Runnable sleepRunnable = new SleepTimerChecker(this);
	private String sleepEndTime;
		
	private int closeValue = 0;

	/**
	 * Callback objects for BASS channel syncs, each given this service. They take effect only once
	 * registered on a channel.
	 */
	BASS.SYNCPROC syncFileEndProc = new TrackEndListener(this);

	public BASS.SYNCPROC syncEndProc = new RepeatSyncListener(this);

	public BASS.SYNCPROC syncMetaProc = new StreamInfoSyncListener(this);

	public BASS.SYNCPROC syncDownloadProc = new BassErrorSyncListener(this);

	BASS.SYNCPROC syncSlideProc = new NoOpSyncListener(this);

   private Toast volumeToast;
   
   private AudioManager audioManager;
   private ComponentName mediaButtonReceiver;  
       
   /**
    * True until initAudio runs, which sets it to false.
    */
   private boolean mediaButtonActive = true;
   private boolean focusDucked = false;

   public AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this); 

    public static Toast getVolumeToast(SkywaMediaService skywaMediaService) {
        return skywaMediaService.volumeToast;
    }

    public static AudioManager getAudioManager(SkywaMediaService skywaMediaService) {
        return skywaMediaService.audioManager;
    }

    public static ComponentName getMediaButtonReceiver(SkywaMediaService skywaMediaService) {
        return skywaMediaService.mediaButtonReceiver;
    }

    public static void setMediaButtonActive(SkywaMediaService skywaMediaService, boolean active) {
        skywaMediaService.mediaButtonActive = active;
    }

    public static void setFocusDucked(SkywaMediaService skywaMediaService, boolean ducked) {
        skywaMediaService.focusDucked = ducked;
    }

    public static boolean isFocusDucked(SkywaMediaService skywaMediaService) {
        return skywaMediaService.focusDucked;
    }

    public static boolean isMediaButtonActive(SkywaMediaService skywaMediaService) {
        return skywaMediaService.mediaButtonActive;
    }
   
    /**
     * Registers the media-button receiver component with AudioManager, clears the button and duck
     * flags, records the starting music, ring and notification levels, and creates the reusable
     * toast. It must run before releaseMediaButton, which uses both audio fields.
     */
    private void initAudio() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        mediaButtonReceiver = new ComponentName(getPackageName(), SkywaMediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        mediaButtonActive = false;
        focusDucked = false;

        musicVolume = getStreamVolume(AudioManager.STREAM_MUSIC);
        ringVolume = getStreamVolume(AudioManager.STREAM_RING);
        notificationVolume = getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        
        CreateVolumeToast(this);
    }

    private void releaseMediaButton() {
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
    }

    public static int getStreamVolume(SkywaMediaService skywaMediaService, int stream) {
        return skywaMediaService.getStreamVolume(stream);
    }

    /**
     * Looks up AudioManager on each call instead of using the field, so it also works before
     * initAudio.
     */
    private int getStreamVolume(int stream) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(stream);
    }

    public static void setStreamVolume(SkywaMediaService skywaMediaService, int value, int stream) {
        skywaMediaService.setStreamVolume(value, stream);
    }

    private void setStreamVolume(int value, int stream) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Flag 0 sets the level without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(stream, value, 0);
    }
    
    /**
     * Styles the toast once for reuse: frame background, 14 sp text in the first child of its root
     * layout, centred. Any exception is swallowed, leaving the toast as far as it got.
     */
    public void CreateVolumeToast(Context context) {
    	try {
		volumeToast = Toast.makeText(context , "", Toast.LENGTH_SHORT);
		final View view = volumeToast.getView();
		view.setBackgroundResource(android.R.drawable.toast_frame);
		if(view instanceof RelativeLayout)
			((TextView) ((RelativeLayout) view).getChildAt(0)).setTextSize(14);  
		if(view instanceof LinearLayout)
			((TextView) ((LinearLayout) view).getChildAt(0)).setTextSize(14);
		volumeToast.setGravity(Gravity.CENTER, 0, 0);
    	}catch(Exception ex) {
    	}
    }
       
    public void showVolume(Context context, int volume) {
    	// A positive volume uses the Volume_ON text, and 0 or less uses Volume_OFF. The cancel
    	// runs 2 seconds later on a Handler bound to the calling thread, which must have a Looper.
    	if(volume > 0){
			volumeToast.setText(String.format(context.getResources().getString(R.string.Volume_ON), Integer.toString(volume)));
		}else{			
			volumeToast.setText(String.format(context.getResources().getString(R.string.Volume_OFF), Integer.toString(volume)));
		}
        volumeToast.show();
        new Handler().postDelayed(new ServiceVolumeToastCanceller(this), 2000);
    }

    public static boolean isCallIdle(SkywaMediaService skywaMediaService) {
        return skywaMediaService.isCallIdle();
    }
 
    private boolean isCallIdle() {
    	TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Only CALL_STATE_IDLE counts; ringing and off-hook both return false.
        return telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }
    
    //history
    private ArrayList<HistorySongs> history;
    /**
     * AutoReconnect sets this while offline and PauseFile clears it; SetNetListen sets it
     * directly.
     */
    public boolean waitingForNetwork = false;
    public int reconnectCount = 0;

	private void addToHistory(TrackObject trackObject) {
		// Records a title only when history is on, the current track is a URL stream and the title
		// is not blank. The id is one more than the list size, and the duplicate check relies on
		// HistorySongs.equals.
		if(settingsObject.isHistory_on() && settingsObject.getTrackObject().getType_file() == 0  && !trackObject.getAudio_title().trim().isEmpty())
		{
			HistorySongs song = new HistorySongs();
			song.setNameSong(trackObject.getAudio_title().trim());
			song.setInfo(trackObject.getUrl_path().trim());
			if(history == null){
				history = new ArrayList<HistorySongs>();
			}
			song.setTimeAdd(System.currentTimeMillis());
			song.setId(history.size()+1);
			if(!history.contains(song))
			{
				history.add(song);
			}
		}
    }
    
    public ArrayList<HistorySongs> getNameTrackFromHistory()
    {
    	if(history == null){
    		return null;
    	}
    	
    	// Returns the live list, not a copy, so changes made by callers affect what onDestroy
    	// saves.
    	return history;
    }
    
    public void ClearTrackHistory()
    {
        if(history != null){
        	history.clear();
        }
    }

	public void SaveSettings() {
		// Uses the same edit, add and save sequence that onDestroy uses for settings.
		GeneralSettings currentSettingsObject = new GeneralSettings(getApplicationContext());
		currentSettingsObject.EditSettings();
		currentSettingsObject.addObjectSettings(settingsObject);
		currentSettingsObject.SaveSettings();				
	}

	public static boolean isNetworkConnected(SkywaMediaService skywaMediaService) {
		return skywaMediaService.isNetworkConnected();
	}
	
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo network = cm.getActiveNetworkInfo();
	    // A network that is still connecting counts as connected.
	    return network != null && network.isConnectedOrConnecting();
	}
	
	public void SetNetListen(boolean isListen) {
		waitingForNetwork = isListen;
	}

	public void AutoReconnect() {
		// Retries the current track only while the network is up; offline, it just sets
		// waitingForNetwork and returns. A limit of 0 means retry forever. With a limit of 3,
		// calls 1 to 3 retry and raise reconnectCount to 3, and the fourth resets it to 0 and, if
		// AutoReconnectNext is on, moves to the next track.
		if(!settingsObject.isAutoReconnect())
			return;
		
		if(!isNetworkConnected()){			
            waitingForNetwork = true;
            return;
        }
		
		if(settingsObject.getCountAutoReconnect() == 0){			
			reconnectCount = 0;
			
			// The stored volume is applied again before the restart, so output is at the saved
			// level even after a mute.
			SetVolumeStreaming(settingsObject.getVolume_value());
			PlayFileByID(settingsObject.getCur_id_track());

		}else
		{	 
			if(reconnectCount >= settingsObject.getCountAutoReconnect())
			{
				reconnectCount = 0;
					
				if(settingsObject.isAutoReconnectNext())
					NextFile(true);
			}else
			{
				reconnectCount++;
				SetVolumeStreaming(settingsObject.getVolume_value());
				PlayFileByID(settingsObject.getCur_id_track());
			}
		}
	}

	public static boolean containsNumber(SkywaMediaService skywaMediaService, String list, int number) {
		return skywaMediaService.containsNumber(list, number);
	}

	// checks whether a "-"-separated list contains the number
	private boolean containsNumber(String list, int number) {
		// Matches whole items only: in "1-3-12", 3 and 12 match but 2 does not, and 1 does not
		// match "12".
		ArrayList<String> items = new ArrayList<String>(Arrays.asList(list.split("-")));
		return items != null ? items.contains(Integer.toString(number)) : false;
	}
    
    public static void Log(String msg) {
    	// Writes to standard output with a fixed prefix, not to Android's Log.
    	System.out.println("TheSkywa Service: " + msg);
    }

	public String getNameOfStation() { return stationName; }
	
	public int getIntClose()
	{
		return closeValue;
	}
	
	public void setIntClose(int intClose){
		this.closeValue = intClose;
	}
	
	public void StartSleepTimer(){
		// sleepEndTime is the stored millisecond value formatted as HH:mm:ss in the device's time
		// zone. The on state is broadcast, then sleepRunnable runs once, immediately, on this
		// thread.
		sleepEndTime = new SimpleDateFormat(timeFormat).format(new Date(settingsObject.getTimer_sleep_value()));
		
		SendOnOffSleepTimer(1);
		
		if(sleepHandler != null){
			sleepRunnable.run();
		}else{
			sleepHandler = new Handler();
			sleepRunnable.run();
		}
	}
	
	public void StopSleepTimer(){
		// The off state is broadcast even if no timer was running; removeCallbacks has no effect
		// when nothing is queued.
		SendOnOffSleepTimer(0);
		
		if(sleepRunnable != null)
			sleepHandler.removeCallbacks(sleepRunnable);
	}
	
	public void SendOnOffSleepTimer(int sleepTimer){
		Intent intent = new Intent(SKYWA_ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra(SKYWA_ONOFFSLEEPTIMER_Task, sleepTimer);
		sendBroadcast(intent);
	}

	public boolean isPrepared() {
		return this.prepared;
	}
	
	public static void updateWidgets(SkywaMediaService skywaService, String line1,String line2, int action, boolean saveSettingsState) {
		skywaService.updateWidgets(line1, line2, action, saveSettingsState);
	}
	
	private void updateWidgets(String line1,String line2, int action, boolean saveSettingsState) {
			// Builds the small Widget41 view with its own button images, then the two larger
			// widgets through updateWidget. As in the notification, line2 is the main text and
			// line1 the ticker row, and tapping the title opens MainActivity.
			RemoteViews widgetViews = new RemoteViews(getApplicationContext().getPackageName(),
					R.layout.widget_min);																																
				widgetViews.setTextViewText(R.id.notText, line2);//только название станции
				widgetViews.setImageViewResource(R.id.notPlay, (action==0 ? R.drawable.playnb_selector :R.drawable.playpb_selector));
				widgetViews.setImageViewResource(R.id.notNext, R.drawable.nextnb_selector);																
				widgetViews.setImageViewResource(R.id.notPrev, R.drawable.prevnb_selector);
				widgetViews.setTextViewText(R.id.notTextTicker, line1);
				widgetViews.setOnClickPendingIntent(R.id.Playing_title, PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),	0));
				// With saveSettingsState, the buttons start the service with codes 0, 3 and 4 for
				// onStartCommand, so they work after it has stopped; otherwise they broadcast to
				// the running service. Distinct request codes keep the three PendingIntents apart,
				// and each captures the extra set just before it is created.
				if(saveSettingsState)
				{
					Intent i = new Intent(this, SkywaMediaService.class);
					
					PendingIntent playPendingIntent = PendingIntent.getService(this, 0, i.putExtra("skywa_onStartCommand", 0), 0);
					PendingIntent prevPendingIntent = PendingIntent.getService(this, 3, i.putExtra("skywa_onStartCommand", 3), 0);
					PendingIntent nextPendingIntent = PendingIntent.getService(this, 4, i.putExtra("skywa_onStartCommand", 4), 0);
					
					widgetViews.setOnClickPendingIntent(R.id.notPrev, prevPendingIntent);
					widgetViews.setOnClickPendingIntent(R.id.notPlay,playPendingIntent);
					widgetViews.setOnClickPendingIntent(R.id.notNext,nextPendingIntent);
					
				}else
				{
					widgetViews.setOnClickPendingIntent(R.id.notPrev, getActionIntent(3));
					widgetViews.setOnClickPendingIntent(R.id.notPlay,getActionIntent(0));
					widgetViews.setOnClickPendingIntent(R.id.notNext,getActionIntent(4));
				}

			ComponentName thisWidget = new ComponentName(this, Widget41.class);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			appWidgetManager.updateAppWidget(thisWidget, widgetViews);
		
		updateWidget(line1, line2, action, saveSettingsState, R.layout.widget_big, Widget42.class);
		updateWidget(line1, line2, action, saveSettingsState, R.layout.widget_big42_2, Widget42_2.class);					
	}
	
	private void updateWidget(String line1,String line2, int action, boolean saveSettingsState, int layoutId, Class<?> name) {
		
		RemoteViews widgetViews = new RemoteViews(getApplicationContext().getPackageName(),
				layoutId);																																
			widgetViews.setTextViewText(R.id.notText, line2);//только название станции
			widgetViews.setImageViewResource(R.id.notPlay, (action==0 ? R.drawable.playn_notif_selector :R.drawable.playp_notif_selector));
			widgetViews.setImageViewResource(R.id.notNext, R.drawable.nextn_notif_selector);																
			widgetViews.setImageViewResource(R.id.notPrev, R.drawable.prevn_notif_selector);
			widgetViews.setTextViewText(R.id.notTextTicker, line1);
			// The larger layouts also show the full stream info text from the current track.
			widgetViews.setTextViewText(R.id.stationInfo, settingsObject.getTrackObject().getFull_infoURL());
			
			widgetViews.setOnClickPendingIntent(R.id.Playing_title, PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),	0));
			
			notificationViews.setOnClickPendingIntent(R.id.stationInfo, PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),	0));
		
			if(saveSettingsState)
			{
				Intent i = new Intent(this, SkywaMediaService.class);
				
				PendingIntent playPendingIntent = PendingIntent.getService(this, 0, i.putExtra("skywa_onStartCommand", 0), 0);
				PendingIntent prevPendingIntent = PendingIntent.getService(this, 3, i.putExtra("skywa_onStartCommand", 3), 0);
				PendingIntent nextPendingIntent = PendingIntent.getService(this, 4, i.putExtra("skywa_onStartCommand", 4), 0);
				
				widgetViews.setOnClickPendingIntent(R.id.notPrev, prevPendingIntent);
				widgetViews.setOnClickPendingIntent(R.id.notPlay,playPendingIntent);
				widgetViews.setOnClickPendingIntent(R.id.notNext,nextPendingIntent);
				
			}else
			{
				widgetViews.setOnClickPendingIntent(R.id.notPrev, getActionIntent(3));
				widgetViews.setOnClickPendingIntent(R.id.notPlay,getActionIntent(0));
				widgetViews.setOnClickPendingIntent(R.id.notNext,getActionIntent(4));
			}
	    
		// name selects which widget provider receives this layout.
		ComponentName thisWidget = new ComponentName(this, name);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		appWidgetManager.updateAppWidget(thisWidget, widgetViews);
	}
    
    public static void moveTrack(SkywaMediaService skywaMediaService, int move, boolean shuffle) {
		skywaMediaService.moveTrack(move, shuffle);
	}
	
    public static void setCurrentTrack(long id){
    	// Static, needing no service reference; it passes the id as a string to a new
    	// FavoriteTrackTask.
    	new FavoriteTrackTask().execute(Long.toString(id));
    } 
}
