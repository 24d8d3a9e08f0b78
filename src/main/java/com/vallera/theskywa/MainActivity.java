/*
 * Hosts the player's four-tab screen: onCreate applies the saved skin, language and keep-screen-on
 * setting, shows a splash dialog, then starts and binds the media service, whose instance the app
 * shares through the static mediaService field. Menu items, hardware keys, the back button and
 * child-activity results either change settings in the service's settings object (getGso()) or
 * lead to the exit and restart paths. Those paths unbind and stop the service before a delayed
 * runnable finishes the work. The receiver registered at the end of onCreate is unregistered in
 * onDestroy, so OnFilter and OffFilter must stay paired.
 */
package com.vallera.theskywa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.CustomExceptionHandler;
import com.ralvefen.GeneralSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.MediaServiceConnection;
import unnamed.ExitAppRunnable;
import unnamed.ScreenFlagReceiver;
import unnamed.RestartAppRunnable;
import unnamed.DialogDismissAnimationListener;
import unnamed.CancelVolumeToastRunnable;
import unnamed.ConfirmExitListener;
import unnamed.MinimizeAppListener;
import unnamed.QuitAppListener;
import unnamed.MinimizeDialogListener;

public class MainActivity extends SherlockFragmentActivity {
	
	/**
	 * Listens for SKYWA_ACTION broadcasts; it is created just before OnFilter registers it, and
	 * OffFilter unregisters it in onDestroy.
	 */
	private BroadcastReceiver filterReceiver;	
	private ServiceConnection serviceConnection;	
	Intent serviceIntent;
	/**
	 * Filled in onCreate in the order main, list, genres, EQ, which matches the selected-index
	 * cases in onPrepareOptionsMenu.
	 */
	public ArrayList<Tab> tabs = new ArrayList<Tab>(4);
	/**
	 * Scratch reference reused while each tab is built; after onCreate it holds the EQ tab.
	 */
	Tab currentTab;
	String logTag = MainActivity.class.getName();
	/**
	 * Each unbindService call in this class runs only when this is true and resets it to false, so
	 * a second unbind path in the same activity skips the call.
	 */
	public boolean serviceBound = false;
	/**
	 * Shared with other classes through getSkMediaService. Each use in this class is preceded by a
	 * null check, because the service may not be connected yet.
	 */
	public static SkywaMediaService mediaService;
	private Dialog splashDialog;
	private Toast volumeToast;
	/**
	 * Indexed by the saved language number. Slot 0 is overwritten in onCreate with the device
	 * language when that language appears in the array. For example, a Russian device gets index 0
	 * = "ru", while a German device keeps "en".
	 */
	private String[] languageCodes = new String[]{"en", "en", "ru"}; 
	/**
	 * Indexed by the saved skin number and applied with setTheme before super.onCreate.
	 */
	private int[] skinThemes = new int[]{R.style.stranger, R.style.contrastLight, R.style.contrastDark};
	private int skinIndex = 0;
	private int languageIndex = 0;
	private int activeTab = 0;
	private boolean showAnimationSplash = false;
	private Locale locale;
	/**
	 * Static so the exit listeners and the back-button path can set it. onDestroy reads it to
	 * choose between stopping the service and leaving it running.
	 */
	private static boolean exitFromMenu = false;
	private boolean screenOnOff = false;	
	//Variable
	public static int level = 0;
	public static String nameGenre = "";
	public static String nameSubgenre = "";
	
	public static void setExitFromMenu(boolean value) {
		exitFromMenu = value;
	}
	
	/**
	 * These static accessors take the activity instance so helper classes outside this package can
	 * reach its private splash dialog, toast and tab state.
	 */
	public static Dialog getSplashDialog(MainActivity main){
		return main.splashDialog;
	}
	
	public static Toast getVolumeToast(MainActivity main){
		return main.volumeToast;
	}
	
	public static int getActiveTab(MainActivity main){
		return main.activeTab;
	}
	
	public static void setActiveTab(MainActivity main,int activeTab){
		main.activeTab = activeTab;
	}	
	
	public static boolean getShowAnimationSplash(MainActivity main){
		return main.showAnimationSplash;
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		// Crash reports go to external storage and are offered for sending; installed once per
		// process so the handlers do not chain to themselves.
		if ( !(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler) )
			Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(getApplicationContext(),
					Environment.getExternalStorageDirectory().getAbsolutePath(), logTag, getString(R.string.crash_report_saved)));
				
		//Load params
		skinIndex = new GeneralSettings(getApplicationContext()).getObjectSettings().getNumber_skin();
		// Each value comes from a new GeneralSettings object. skinIndex and languageIndex are used
		// directly as indexes into three-element arrays, so the stored numbers must be 0 to 2.
		languageIndex = new GeneralSettings(getApplicationContext()).getObjectSettings().getNumber_language();
		activeTab = new GeneralSettings(getApplicationContext()).getObjectSettings().getActiveTab();
		showAnimationSplash = new GeneralSettings(getApplicationContext()).getObjectSettings().isShowAnimationSplash();
		screenOnOff = new GeneralSettings(getApplicationContext()).getObjectSettings().isScreenOnOff();
		// The theme must be set before super.onCreate so views created from here on use it.
		setTheme(skinThemes[skinIndex]);
				
		super.onCreate( savedInstanceState );
		
		// Searches for the device language among the codes. Only a match replaces slot 0, so index
		// 0 means device language when that is English or Russian, and English otherwise.
		String localeLang = Locale.getDefault().getLanguage();
		for(int i=0; i < languageCodes.length; i++){
			if(languageCodes[i].equals(localeLang)) {
				languageCodes[0] = Locale.getDefault().getLanguage();
				break;
			}
		}
		
		// Sets the chosen locale as the JVM default and on the base context's resources, so
		// strings loaded after this point, such as the tab titles, use the chosen language.
		locale = new Locale(languageCodes[languageIndex]);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		hidePermanentMenuKey();
		// The splash cannot be cancelled by the user; getSplashDialog exposes it so other classes
		// can close it.
		splashDialog = new Dialog(MainActivity.this, R.style.SplashScreen);
		splashDialog.setContentView(R.layout.splashdialog);
		splashDialog.setCancelable(false);
		
		TextView tvTitle = (TextView)splashDialog.findViewById(R.id.textView_titleSplash);
		TextView tvVersion = (TextView)splashDialog.findViewById(R.id.textViewVersion);
		
		// If the package lookup fails, only the stack trace is printed and the version view keeps
		// its layout text.
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			tvVersion.setText(String.format(getString(R.string.vesionSplash),version));
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		// The title fades from invisible to opaque in 1000 ms, then reverses, and repeats
		// endlessly while the splash is up.
		if(showAnimationSplash){
			Animation anm = new AlphaAnimation(0.0f, 1.0f);
	        anm.setDuration(1000); //You can manage the blinking time with this parameter
	        anm.setStartOffset(20);
	        anm.setRepeatMode(Animation.REVERSE);
	        anm.setRepeatCount(Animation.INFINITE);
	        tvTitle.startAnimation(anm); 
		}		

		// Copies the splash window's current attributes so that only width and height change when
		// they are set back.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();		
		Window window = splashDialog.getWindow();		
		lp.copyFrom(window.getAttributes());
		//This makes the dialog take up the full width
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		splashDialog.show();
		
		// The flag goes on the activity window, not the splash dialog, and is cleared explicitly
		// when the setting is off.
		if(screenOnOff)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		tabs.clear();
			
		// The tabs are only created and collected here; this method never calls addTab, but the
		// action bar is passed to MediaServiceConnection below.
		currentTab = actionBar.newTab().setTabListener(new FragmentTabMain());
		currentTab.setText(getString(R.string.tab_main));
		tabs.add(currentTab);
		
		currentTab = actionBar.newTab().setTabListener(new FragmentTabList());
		currentTab.setText(getString(R.string.tab_list));
		tabs.add(currentTab);
		
		currentTab = actionBar.newTab().setTabListener(new FragmentTabGenres());
		currentTab.setText(getString(R.string.tab_genres));
		tabs.add(currentTab);		
		
		currentTab = actionBar.newTab().setTabListener(new FragmentTabEQ());
		currentTab.setText(getString(R.string.tab_eq));
		tabs.add(currentTab);			

		serviceConnection = new MediaServiceConnection(this,actionBar);
		
		//Приложение стартует

		serviceIntent = new Intent(getApplicationContext(), SkywaMediaService.class);
		// Started as well as bound so the service keeps running after an unbind.
		startService( serviceIntent );
		// BIND_AUTO_CREATE creates the service if startService has not yet done so.
		bindService( serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
										
		// Built once here and reused by every showVolume call.
		CreateVolumeToast(getApplicationContext());
		
		// Registered last, after the service has been started and bound.
		filterReceiver = new ScreenFlagReceiver(this);
		OnFilter();
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu) {
		// The menu is cleared and inflated again on every prepare, from the resource for the
		// selected tab. Any index outside 0 to 3 leaves the current items as they are.
		MenuInflater inflater = getSupportMenuInflater();
	 
		ActionBar currBar = getSupportActionBar();
		int selectedTab = currBar.getSelectedNavigationIndex();
		Log("SELECTED TAB!!!!!!!!!!!= " + String.valueOf(selectedTab));
		switch (selectedTab){
			case 0:
				menu.clear();
				inflater.inflate(R.menu.menu_main,menu);
				break;
			case 1:
				menu.clear();
				inflater.inflate(R.menu.menu_list,menu);
				break;
			case 2:
				menu.clear();
				inflater.inflate(R.menu.menu_genres,menu);
				break;
			case 3:
				menu.clear();
				inflater.inflate(R.menu.menu_eq,menu);
				break;				
		}
	 
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		boolean result = true;
		
		switch ( item.getItemId() ) {
						
			case R.id.menuExit:				
				Log("Exit menu click!");
				ConfirmExit();
				break;
							
			case  R.id.windowsOpen:
				Log("Settings Open Window menu click!");
				
				// Request code 1 is the one onActivityResult treats as a possible restart.
				startActivityForResult(new Intent(getApplicationContext(), ActivityPreferences.class), 1);
				break; 
			
			default:
				result = super.onOptionsItemSelected( item );
				break;
		
		}
		return result;
	}	
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		String result;
	  	// Request 400 returns a directory in curDir, which becomes "/" when missing. type_action
	  	// picks which path setting receives it: 0 EQ load, 1 EQ save, 2 playlist import, 3
	  	// playlist export, 4 playlist add. A missing type_action counts as 0. Any other value, or
	  	// a service that is not connected, stores nothing.
	  	switch ( requestCode ) {

	    	case 400:
			    if ( resultCode == Activity.RESULT_OK && data != null ) {
			        result = data.getStringExtra("curDir");
			        if ( result == null ) result = "/";
			        
			        int typeAction = data.getIntExtra("type_action", 0);
			        if(mediaService != null){
				        switch (typeAction) {
			    			// Действие кнопки - просмотр настроечного файла NPE
			    			case 0:
			    				mediaService.getGso().setPath_load_eq(result);
			    				break;
			    			
			    			// Действие кнопки - выбор места сохранения настроечного файла NPE
			    			case 1:
			    				mediaService.getGso().setPath_save_eq(result);
			    				break;
			    				
			    			case 2:
			    				mediaService.getGso().setPath_import_pls(result);
			    				break;	

				            case 3:
				            	mediaService.getGso().setPath_export_pls(result);
				            	break;						
			    			
			    			case 4:
			    				mediaService.getGso().setPath_open_add_pls(result);
			    				break;				    	
			    	}
			        }
			    }
	  		break;
	    	
	  		case 1:
	  			if(resultCode == Activity.RESULT_OK){
	  				// Restarts only when the extra is exactly 1. Unbinding comes before
	  				// stopService because a started service stays alive while a client is still
	  				// bound. RestartAppRunnable runs 500 ms later.
	  				if(data.getIntExtra("restart", 0) == 1){
						// Если нужно рестартовать приложение
	
						if (serviceBound) {
					          unbindService(serviceConnection);
					          serviceBound = false;
						}
						
						if ( serviceIntent != null ){
						  
							stopService(serviceIntent);
						}
	
						new Handler().postDelayed(new RestartAppRunnable(this), 500L );
					}													
	  			}
	  			break;
	  	}
	 
	}
	
	/**
	 * Uses reflection to set the platform's private static flag to false, so the device reports no
	 * hardware menu key and the action bar shows its overflow menu. Any failure, such as a missing
	 * field, only prints the stack trace.
	 */
	private void hidePermanentMenuKey() {
		try {
		        ViewConfiguration config = ViewConfiguration.get(this);
		        Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
		        if (menuKeyField != null) {
		                menuKeyField.setAccessible(true);
		                menuKeyField.setBoolean(config, false);
		        }
		} catch (Exception e) {
		        e.printStackTrace();
		}
	}		
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		// Unbinds before the choice below, so stopService can actually end the service.
		if ( serviceBound ) {
			unbindService( serviceConnection );
            serviceBound = false;            
		}
		
		// With exitFromMenu the service is stopped; otherwise it keeps running and only its close
		// value is reset to 0, once the service has been connected.
		if(exitFromMenu){
			if ( serviceIntent != null ){
				stopService(serviceIntent);
				Log("DESTROY from ExitMenu!!!!!!!!!");
			}
		}else if(mediaService != null){
			mediaService.setIntClose(0);
			Log("DESTROY!!!!!!!!!");
		}
		
		// Pairs with OnFilter from onCreate; a second unregister of the same receiver would throw.
		OffFilter();
		
	}

	@Override
    protected void onStop() {
		
        super.onStop();              
        
         // Settings are saved each time the activity leaves the screen, not only on exit.
         if(mediaService != null)
        	mediaService.SaveSettings();      
         
        Log("onStop()");	
     }
	
	@Override
    public void onResume() {
				
        super.onResume();
        
        // Sent on every resume, including the first one right after onCreate.
        Intent intent = new Intent( SkywaMediaService.SKYWA_ONRESUME );
		sendBroadcast(intent);		
        
	}
	
	/**
	 * Writes to standard output, prefixed with the class name.
	 */
	public void Log( String text_to_log ) {
		
		  System.out.println( logTag + ": " + text_to_log);
		  
	}
	
	@Override
	public void onConfigurationChanged( Configuration newConfig ) {
	  
		  super.onConfigurationChanged( newConfig );
	}
	
	/**
	 * After a 500 ms offset, fades the view from opaque to transparent over 1000 ms with an
	 * accelerating curve. fillAfter keeps it invisible at the end, and the listener receives dlg
	 * for when the animation ends.
	 */
	public void fadeOutHUD( final View viewtoBlink, final Dialog dlg ) {
		
	    final Animation fade = new AlphaAnimation( 1.0f, 0.0f );

	    fade.setInterpolator( new AccelerateInterpolator() );
	    fade.setStartOffset( 500L );
	    fade.setDuration( 1000L );
	    fade.setFillAfter( true );

	    viewtoBlink.setAnimation( fade );     

	    fade.setAnimationListener( new DialogDismissAnimationListener(this,  dlg ) );

	    viewtoBlink.startAnimation( fade );
	    
	}	
	
	@Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
				
        boolean result = false;

        // Keys get default handling while no service is connected or while the service's
        // hard-volume flag is set. Otherwise the action setting decides: 0 default, 1 app volume
        // in steps of one, 2 up for previous track and down for next track. Any other nonzero
        // action consumes the volume keys and does nothing.
        if ( mediaService == null || mediaService.getGso().isHard_volume_service() ){

    		result = super.onKeyDown( keyCode, event );
    		
    	} else {
    	
	        int actionHardVolume = mediaService.getGso().getAction_hard_volume();

	        if ( actionHardVolume == 0 ) {

	        	// обычное действие с клавишами (громкость +/-)
	        	result = super.onKeyDown( keyCode, event );

	        } else if ( keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {

	        	result = true;

	        	switch ( actionHardVolume ) {

	        		// изменение громкости SkywaMediaService с помощью аппаратных кнопок
	        		case 1: {
	
	            		int volume_value = mediaService.getGso().getVolume_value();
	            		
	            		// Clamps at the top: 99 becomes 100, and 100 stays 100.
	            		if ( volume_value + 1 >= 100 ) {
	                    	
	            			mediaService.getGso().setVolume_value( 100 );
	                        
	                    } else {
	                        
	                    	mediaService.getGso().setVolume_value( volume_value + 1 );
	                    }
	                    
	            		// The new value is applied to the stream, sent out as an update, and then
	            		// shown in the toast.
	            		mediaService.SetVolumeStreaming ( mediaService.getGso().getVolume_value() );
	                    mediaService.SendUpdateVolumeStreaming();
	                    
	                    showVolume(getApplicationContext(),  mediaService.getGso().getVolume_value() );
	                    break;
	        		}

	        		// переход к предыдущей композиции с помощью аппаратных кнопок плеера
	        		case 2:
	        			mediaService.PrevFile();
	        			break;
	        	}

	        } else if ( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ) {

	        	result = true;

	        	switch ( actionHardVolume ) {

	        		// изменение громкости SkywaMediaService с помощью аппаратных кнопок
	        		case 1: {
	
	            		int volume_value = mediaService.getGso().getVolume_value();
	            		
	            		// Clamps at the bottom: 1 becomes 0, and 0 stays 0.
	            		if ( volume_value - 1 <= 0 ) {
	                    	
	            			mediaService.getGso().setVolume_value( 0 );
	                        
	                    } else {
	                        
	                    	mediaService.getGso().setVolume_value( volume_value - 1 );
	                    }
	                    
	            		mediaService.SetVolumeStreaming ( mediaService.getGso().getVolume_value() );
	                    mediaService.SendUpdateVolumeStreaming();
	                    
	                    showVolume( getApplicationContext(), mediaService.getGso().getVolume_value() );
	                    break;
	        		}

	        		// переход к следующей композиции с помощью аппаратных кнопок плеера
	        		case 2:
	        			mediaService.NextFile(true);
	        			break;
	        	}

	        } else {

	        	// Keys other than volume up and down always get default handling.
	        	result = super.onKeyDown( keyCode, event );
	        }
    	}
        
        return result;
    }
	
	
	
	/**
	 * Restyles the platform's default toast view and assumes its first child is the text view. Any
	 * exception is swallowed, so the toast keeps whatever styling was applied before the failure.
	 */
	public void CreateVolumeToast( Context c ) {
		
		try {
			
			volumeToast = Toast.makeText( c, "", Toast.LENGTH_SHORT );
		
			View v = volumeToast.getView();
		                     
		    v.setBackgroundResource( android.R.drawable.toast_frame );
		     
		    if ( v instanceof LinearLayout ) {

		    	TextView tv = (TextView) ((ViewGroup) v).getChildAt( 0 );
		        tv.setTextSize( 14 );
		    }
		    if ( v instanceof RelativeLayout ) {

		    	TextView tv = (TextView) ((ViewGroup) v).getChildAt( 0 );
		        tv.setTextSize( 14 );
		    }
		    
		    volumeToast.setGravity( Gravity.CENTER, 0, 0 );
		    
		} catch (Exception e) { }		
		
	}

	public void showVolume( Context c, int value ) {
		
		// With callers keeping the value between 0 and 100, the minus string appears only for 0;
		// for example, 37 fills the plus string with "37".
		if ( value > 0 ) {

			volumeToast.setText( String.format( c.getResources().getString(R.string.showStringPlusVolume), Integer.toString( value ) ) );

		} else {

			volumeToast.setText( String.format( c.getResources().getString(R.string.showStringMinusVolume), Integer.toString( value ) ) );
		}
		
		volumeToast.show();

		// CancelVolumeToastRunnable runs 2 seconds after every show, so each repeated press schedules
		// one more.
		new Handler().postDelayed( new CancelVolumeToastRunnable( this ), 2000L );
	}
	
	@Override
	public void onBackPressed(){
		
		if(mediaService != null){
			// Nothing happens while no service is connected. Action 1 sends the task to the
			// background, action 2 exits and stops the service, and any other value asks the user.
			switch(mediaService.getGso().getAction_hard_back_button()){
					
					case 1:
						 moveTaskToBack( true );
						 break;
					
					case 2:
						// Set before exiting so onDestroy also stops the service.
						exitFromMenu = true;
						stopServiceAndExit();
				        break;

				default:
					
					new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setTitle(getString(R.string.quitApp))
					.setMessage(getString(R.string.reallyQuit))
					.setPositiveButton(android.R.string.ok, new ConfirmExitListener(this))
					.setNeutralButton(getString(R.string.buttonExitApp), new MinimizeAppListener(this))
					.setNegativeButton(android.R.string.cancel, null)
					.show();
					break;		
			}
		}
	}
	
	/**
	 * Called once from onCreate; calling it again would register the same receiver twice.
	 */
	public void OnFilter(){
		IntentFilter intFilt = new IntentFilter(SkywaMediaService.SKYWA_ACTION);		 
	    registerReceiver(filterReceiver, intFilt);
	    
	    Log("public void OnFilter()");
	}
	
	public void OffFilter(){
		unregisterReceiver(filterReceiver);
		Log("public void OffFilter()");
	}		
	
	/**
	 * Shown from the menu's exit item. It uses different button listeners from the back-button
	 * dialog.
	 */
	public void ConfirmExit(){
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(getString(R.string.quitApp))
		.setMessage(getString(R.string.reallyQuit))
		.setPositiveButton(android.R.string.ok, new QuitAppListener(this))
		.setNeutralButton(getString(R.string.buttonExitApp), new MinimizeDialogListener(this))
		.setNegativeButton(android.R.string.cancel, null)
		.show();
	}
	
	/**
	 * Static entry point that lets helper classes trigger the private exit path.
	 */
	public static void finishAndStop(MainActivity main){		
		main.stopServiceAndExit();
	}
	
	/**
	 * Shared by back-button action 2 and finishAndStop. It unbinds and stops the service first,
	 * then leaves the closing to ExitAppRunnable.
	 */
	private void stopServiceAndExit(){
        // Unbind before stopping the service
        if ( serviceBound ) {

            unbindService( serviceConnection );
            serviceBound = false;
        }

		if ( serviceIntent != null )
			stopService( serviceIntent );

        // Exit after a short delay
        new Handler().postDelayed( new ExitAppRunnable( MainActivity.this ), 300L );		
	}	
	
	/**
	 * Returns null until the service connection has assigned the instance.
	 */
	public static SkywaMediaService getSkMediaService(){
		return MainActivity.mediaService;
	}
}
