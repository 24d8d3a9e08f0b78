/*
 * Settings screen that loads its preferences from XML, attaches a listener to each one and mirrors
 * the settings object returned by MainActivity.mediaService.getGso(). onCreate builds the entry
 * and value arrays for the list preferences and registers a receiver for
 * SkywaMediaService.SKYWA_ACTION. onResume copies the current settings into the widgets, but only
 * while the service exists. onDestroy writes checkbox states and the proxy address back, calls
 * SaveSettings and unregisters the receiver. The dialog methods build AlertDialogs whose listeners
 * get this activity and share its public fields, such as timeoutValue, selectedIndex and the sleep
 * time parts.
 */
package com.vallera.theskywa;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralvefen.GeneralWriteRead;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.SleepTimerDismissListener;
import unnamed.InfoDialogClickListener;
import unnamed.LicenceClickListener;
import unnamed.HardwareVolumeServiceListener;
import unnamed.HeadsetOnListener;
import unnamed.HeadsetPauseListener;
import unnamed.HeadsetResumeListener;
import unnamed.AudiofocusShortListener;
import unnamed.AudiofocusLongListener;
import unnamed.HistoryOnListener;
import unnamed.NotificationTickerListener;
import unnamed.TimeWaitClickListener;
import unnamed.SplashAnimationListener;
import unnamed.GesturesLeftRightListener;
import unnamed.AutoScrollListListener;
import unnamed.ShowRatingListListener;
import unnamed.ScreenOnOffListener;
import unnamed.CustomKeysPrevListener;
import unnamed.CustomKeysPlayPauseListener;
import unnamed.CustomKeysStopListener;
import unnamed.CustomKeysNextListener;
import unnamed.CustomKeysPrListener;
import unnamed.BufferSizeClickListener;
import unnamed.SleepTimerReceiver;
import unnamed.ProxyAddressChangeListener;
import unnamed.UserAgentClickListener;
import unnamed.SkinPreferenceChangeListener;
import unnamed.LanguagePreferenceChangeListener;
import unnamed.HardVolumeActionListener;
import unnamed.HardBackButtonActionListener;
import unnamed.ContentTextActionListener;
import unnamed.NotificationPriorityListener;
import unnamed.ResetTimeoutLongClickListener;
import unnamed.AutoReconnectCountClickListener;
import unnamed.TimeoutSeekBarChangeListener;
import unnamed.TimeoutTextWatcher;
import unnamed.TimeoutDialogClickListener;
import unnamed.CustomKeysDialogClickListener;
import unnamed.RestoreUserAgentsClickListener;
import unnamed.UserAgentListClickListener;
import unnamed.UserAgentFormListClickListener;
import unnamed.AddUserAgentClickListener;
import unnamed.SaveUserAgentClickListener;
import unnamed.CancelUserAgentFormClickListener;
import unnamed.SleepTimerClickListener;
import unnamed.UserAgentPickClickListener;
import unnamed.UserAgentDialogPositiveListener;
import unnamed.MessageDialogPositiveListener;
import unnamed.TimePickerChangeListener;
import unnamed.TimerSleepButtonClickListener;
import unnamed.TimerSleepDialogPositiveListener;
import unnamed.TimerSleepValueClickListener;
import unnamed.RateAppClickListener;
import unnamed.ShareAppClickListener;
import unnamed.SendEmailClickListener;
import unnamed.ProxyAddressClickListener;

public class ActivityPreferences extends PreferenceActivity
{
	public SimpleAdapter agentAdapter;
	/**
	 * A new store is made each time ShowPreferencesUserAgentDialog runs, so listeners see the one
	 * made for the dialog that is open.
	 */
	public GeneralWriteRead agentStore;

	/**
	 * timeoutValue is seeded by ShowPreferencesDialog with the current value of whichever setting
	 * that dialog edits.
	 */
	public int timeoutValue, formMode, unusedA = 0;

    /**
     * Reset to -1 each time the user-agent dialog opens.
     */
    public int selectedIndex;
    
    /**
     * Display strings loaded from resources in onCreate; onResume indexes them by the stored
     * action numbers, so those numbers must be valid positions.
     */
    public CharSequence[] backButtonEntries, hardwareVolumeEntries, contentTextEntries;
    /**
     * Filled with "0", "1", ... parallel to the entries, so a list preference stores the decimal
     * position of the chosen entry.
     */
    CharSequence[] backButtonValues, hardwareVolumeValues, contentTextValues;
    
    /**
     * Cleared at the start of ShowPreferencesDialog.
     */
    public boolean dialogOpen;
	public ArrayList<HashMap<String, String>> userAgents;
    /**
     * Filled from the time passed to ShowPreferencesTimerSleepDialog; the picker only shows hour
     * and minute, so sleepSecond keeps the seconds part.
     */
    public int sleepHour, sleepMinute, sleepSecond;
	/**
	 * Looked up once in onCreate and reused by onResume for summaries, values and change
	 * listeners.
	 */
	public ListPreference skinPreference, languagePreference, backButtonPreference, hardwareVolumePreference, contentTextPreference;
	/**
	 * onResume uses getNumber_skin() as an index here, so the stored skin number has to be 0, 1 or
	 * 2.
	 */
	public CharSequence[] skinNames = {"Default", "Black Skin", "Blue Skin"};
	/**
	 * Same length as skinNames; filled with "0", "1", "2" in onCreate.
	 */
	CharSequence[] skinValues = new String[skinNames.length];
	public CharSequence[] languageNames = {"Default", "English", "Russian"};
	CharSequence[] languageValues = new String[languageNames.length];

    /**
     * One listener instance, attached to every sleep-timer dialog this activity shows.
     */
    DialogInterface.OnDismissListener dismissListener = new SleepTimerDismissListener(this);
    /**
     * Built in onCreate, registered by OnFilter and unregistered by OffFilter in onDestroy; the
     * two calls must stay paired.
     */
    private BroadcastReceiver filterReceiver;
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);        
        // Must run before any findPreference call below; otherwise those lookups find nothing and
        // the listener setup fails.
        addPreferencesFromResource(R.xml.preferences);	
        // Turns positions into value strings; with three skin names this gives "0", "1", "2".
        for (int i = 0; i < skinValues.length; i++) {
            skinValues[i] = Integer.toString(i);
        }
        for (int i = 0; i < languageValues.length; i++) {
            languageValues[i] = Integer.toString(i);
        }
        // The entry count comes from the resource array, so adding an entry there also adds a
        // matching value string.
        hardwareVolumeEntries = getResources().getStringArray(R.array.hardware_volume_entries);
        hardwareVolumeValues = new String[hardwareVolumeEntries.length];
        for (int i = 0; i < hardwareVolumeValues.length; i++) {
        	hardwareVolumeValues[i] = Integer.toString(i);
        }
        backButtonEntries = getResources().getStringArray(R.array.back_button_entries);
        backButtonValues = new String[backButtonEntries.length];
        for (int i = 0; i < backButtonValues.length; i++) {
        	backButtonValues[i] = Integer.toString(i);
        }
        contentTextEntries = getResources().getStringArray(R.array.content_text_entries);
        contentTextValues = new String[contentTextEntries.length];
        for (int i = 0; i < contentTextValues.length; i++) {
        	contentTextValues[i] =  Integer.toString(i);
        }
        
        // These three preferences open custom dialogs through their click listeners instead of the
        // standard editor.
        findPreference("network_timeout").setOnPreferenceClickListener(new TimeWaitClickListener(this));
        findPreference("network_buffer_size").setOnPreferenceClickListener(new BufferSizeClickListener(this));
        findPreference("network_autoreconnect_count").setOnPreferenceClickListener(new AutoReconnectCountClickListener(this));
        
        // The XML entry for each of these keys must be a ListPreference, or the cast throws
        // ClassCastException.
        skinPreference = (ListPreference)findPreference("interface_skins");
        skinPreference.setEntries(skinNames);
        skinPreference.setEntryValues(skinValues);
        
        languagePreference = (ListPreference)findPreference("interface_language");
        languagePreference.setEntries(languageNames);
        languagePreference.setEntryValues(languageValues);
        
        hardwareVolumePreference = (ListPreference)findPreference("controls_hardware_volume");
        hardwareVolumePreference.setEntries(hardwareVolumeEntries);
        hardwareVolumePreference.setEntryValues(hardwareVolumeValues);
        
        backButtonPreference = (ListPreference)findPreference("controls_hardware_back_button");
        backButtonPreference.setEntries(backButtonEntries);
        backButtonPreference.setEntryValues(backButtonValues);
        
        contentTextPreference = (ListPreference)findPreference("notification_content_text");
        contentTextPreference.setEntries(contentTextEntries);
        contentTextPreference.setEntryValues(contentTextValues);
        
		// The sleep timer has two entries: one toggles the timer and the other picks its time.
		findPreference("timer_sleep_on_off").setOnPreferenceClickListener(new SleepTimerClickListener(this));
		findPreference("timer_sleep_on_off_value").setOnPreferenceClickListener(new TimerSleepValueClickListener(this));
		
		findPreference("misc_rate_app").setOnPreferenceClickListener(new RateAppClickListener(this));
		findPreference("misc_share_app").setOnPreferenceClickListener(new ShareAppClickListener(this));
		findPreference("about_send_email").setOnPreferenceClickListener(new SendEmailClickListener(this));
		findPreference("changelog_skywa").setOnPreferenceClickListener(new InfoDialogClickListener(this));
		findPreference("about_skywa").setOnPreferenceClickListener(new LicenceClickListener(this));
		
		findPreference("controls_hardware_volume_service").setOnPreferenceClickListener(new HardwareVolumeServiceListener(this));
		findPreference("settings_headset_on").setOnPreferenceClickListener(new HeadsetOnListener(this));
		findPreference("settings_headset_pause").setOnPreferenceClickListener(new HeadsetPauseListener(this));
		findPreference("settings_headset_resume").setOnPreferenceClickListener(new HeadsetResumeListener(this));
		findPreference("settings_audiofocus_short").setOnPreferenceClickListener(new AudiofocusShortListener(this));
		findPreference("settings_audiofocus_long").setOnPreferenceClickListener(new AudiofocusLongListener(this));
		findPreference("settings_scheduler_history_on").setOnPreferenceClickListener(new HistoryOnListener(this));
		findPreference("settings_notification_ticker").setOnPreferenceClickListener(new NotificationTickerListener(this));
		findPreference("settings_interface_animation_splash").setOnPreferenceClickListener(new SplashAnimationListener(this));
		findPreference("settings_song_gestures_left_right").setOnPreferenceClickListener(new GesturesLeftRightListener(this));
		findPreference("settings_autoscroll_list").setOnPreferenceClickListener(new AutoScrollListListener(this));
		findPreference("settings_showrating_list").setOnPreferenceClickListener(new ShowRatingListListener(this));
		findPreference("settings_screen_on_off").setOnPreferenceClickListener(new ScreenOnOffListener(this));
		
		findPreference("custom_keys_prev").setOnPreferenceClickListener(new CustomKeysPrevListener(this));
		findPreference("custom_keys_play_pause").setOnPreferenceClickListener(new CustomKeysPlayPauseListener(this));
		findPreference("custom_keys_stop").setOnPreferenceClickListener(new CustomKeysStopListener(this));
		findPreference("custom_keys_next").setOnPreferenceClickListener(new CustomKeysNextListener(this));
		
		// The padding preference shares the custom-keys listener family; ShowCustomKeysDialog
		// handles padding as its index 4.
		findPreference("settings_padding_list").setOnPreferenceClickListener(new CustomKeysPrListener(this));
		
		// The receiver has to exist before OnFilter registers it.
		filterReceiver = new SleepTimerReceiver(this);
        OnFilter();
    }

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
		// Listeners are attached again on every resume; each call replaces the previous one.
		findPreference("network_proxy_address").setOnPreferenceChangeListener(new ProxyAddressChangeListener(this));
		findPreference("network_user_agent").setOnPreferenceClickListener(new UserAgentClickListener(this));
		
		// Without the service, summaries keep their XML defaults, but the change listeners below
		// are still attached.
		if(checkService()) {
			// The stored skin number is used directly as an index into skinNames.
			skinPreference.setSummary(skinNames[MainActivity.mediaService.getGso().getNumber_skin()]);
		}
		skinPreference.setOnPreferenceChangeListener(new SkinPreferenceChangeListener(this));
		if(checkService()) {
			languagePreference.setSummary(languageNames[MainActivity.mediaService.getGso().getNumber_language()]);
		}
		languagePreference.setOnPreferenceChangeListener(new LanguagePreferenceChangeListener(this));
		if(checkService()) {
			hardwareVolumePreference.setSummary(hardwareVolumeEntries[MainActivity.mediaService.getGso().getAction_hard_volume()]);
			// setValueIndex stores the value string at that position, which is the same number as
			// text, so the list's selection matches the stored action.
			hardwareVolumePreference.setValueIndex(MainActivity.mediaService.getGso().getAction_hard_volume());
			
			backButtonPreference.setSummary(backButtonEntries[MainActivity.mediaService.getGso().getAction_hard_back_button()]);
			backButtonPreference.setValueIndex(MainActivity.mediaService.getGso().getAction_hard_back_button());
			
			contentTextPreference.setSummary(contentTextEntries[MainActivity.mediaService.getGso().getAction_content_text()]);
			contentTextPreference.setValueIndex(MainActivity.mediaService.getGso().getAction_content_text());
		}
		hardwareVolumePreference.setOnPreferenceChangeListener(new HardVolumeActionListener(this));
		backButtonPreference.setOnPreferenceChangeListener(new HardBackButtonActionListener(this));
		contentTextPreference.setOnPreferenceChangeListener(new ContentTextActionListener(this));
		((ListPreference) findPreference("notification_priority")).setOnPreferenceChangeListener(new NotificationPriorityListener(this));
		// The whole block that copies stored settings into the widgets is skipped when the service
		// is absent.
		if(checkService()) {

			((CheckBoxPreference) findPreference("network_proxy_on_off")).setChecked(MainActivity.mediaService.getGso().isUse_proxy());
			(((EditTextPreference) findPreference("network_proxy_address"))).setSummary(MainActivity.mediaService.getGso().getAddress_proxy().isEmpty() 
					? this.getApplicationContext().getString(R.string.summary_none) : MainActivity.mediaService.getGso().getAddress_proxy());
			(((EditTextPreference) findPreference("network_proxy_address"))).setText(MainActivity.mediaService.getGso().getAddress_proxy());
			(((EditTextPreference) findPreference("network_proxy_address"))).setOnPreferenceClickListener(new ProxyAddressClickListener(this));
			// Timeout and buffer size share the summary_timeout_ms format string, with the number
			// as its argument.
			findPreference("network_timeout").setSummary(getApplicationContext().getString(R.string.summary_timeout_ms, MainActivity.mediaService.getGso().getTime_wait()));
			findPreference("network_buffer_size").setSummary(getApplicationContext().getString(R.string.summary_timeout_ms, MainActivity.mediaService.getGso().getSize_buffer()));
			findPreference("network_user_agent").setSummary(MainActivity.mediaService.getGso().getUser_agent());
			((CheckBoxPreference) findPreference("network_wifi_optimize_on_off")).setChecked(MainActivity.mediaService.getGso().isUse_wifi_optimizer());
			((CheckBoxPreference) findPreference("network_monitor_on_off")).setChecked(MainActivity.mediaService.getGso().isListenNetState());
			((CheckBoxPreference) findPreference("timer_sleep_on_off")).setChecked(MainActivity.mediaService.getGso().isTimer_sleep_on());
			// The stored sleep value is milliseconds, shown as HH:mm:ss by formatTime.
			findPreference("timer_sleep_on_off_value").setSummary(formatTime(MainActivity.mediaService.getGso().getTimer_sleep_value()));
			((CheckBoxPreference) findPreference("controls_hardware_volume_service")).setChecked(MainActivity.mediaService.getGso().isHard_volume_service());
			((CheckBoxPreference) findPreference("settings_headset_on")).setChecked(MainActivity.mediaService.getGso().isHeadset_on());
			((CheckBoxPreference) findPreference("settings_headset_pause")).setChecked(MainActivity.mediaService.getGso().isHeadSetPause());
			((CheckBoxPreference) findPreference("settings_headset_resume")).setChecked(MainActivity.mediaService.getGso().isHeadSetResume());
			((CheckBoxPreference) findPreference("settings_audiofocus_short")).setChecked(MainActivity.mediaService.getGso().isAudiofocus_short());
			((CheckBoxPreference) findPreference("settings_audiofocus_long")).setChecked(MainActivity.mediaService.getGso().isAudiofocus_long());
			((CheckBoxPreference) findPreference("settings_scheduler_history_on")).setChecked(MainActivity.mediaService.getGso().isHistory_on());
			((CheckBoxPreference) findPreference("network_autoreconnect_on_off")).setChecked(MainActivity.mediaService.getGso().isAutoReconnect());
			((CheckBoxPreference) findPreference("network_autoreconnect_next_on_off")).setChecked(MainActivity.mediaService.getGso().isAutoReconnectNext());
			// A count of 0 shows the zero text filled with the infinity word; any other count is
			// shown as a plain number.
			findPreference("network_autoreconnect_count").setSummary((MainActivity.mediaService.getGso().getCountAutoReconnect()==0) ? 
					getApplicationContext().getString(R.string.summary_autoreconnect_count_zero, getApplicationContext().getString(R.string.summary_autoreconnect_count_infinity)) :
						Integer.toString(MainActivity.mediaService.getGso().getCountAutoReconnect()));
			((CheckBoxPreference) findPreference("settings_notification_ticker")).setChecked(MainActivity.mediaService.getGso().isShowTicker());
			((CheckBoxPreference) findPreference("settings_interface_animation_splash")).setChecked(MainActivity.mediaService.getGso().isShowAnimationSplash());
			
			((CheckBoxPreference) findPreference("custom_keys_on_off")).setChecked(MainActivity.mediaService.getGso().isCustom_keys_on_off());
			// The custom key summaries show the stored strings as they are.
			findPreference("custom_keys_prev").setSummary(MainActivity.mediaService.getGso().getCustom_keys_prev());
			findPreference("custom_keys_play_pause").setSummary(MainActivity.mediaService.getGso().getCustom_keys_play_pause());
			findPreference("custom_keys_stop").setSummary(MainActivity.mediaService.getGso().getCustom_keys_stop());
			findPreference("custom_keys_next").setSummary(MainActivity.mediaService.getGso().getCustom_keys_next());
			
			((CheckBoxPreference) findPreference("settings_song_gestures_left_right")).setChecked(MainActivity.mediaService.getGso().isUseGesturesLR());
			// The padding value from getPaddingRight() is the format argument of pref_padding_list_text.
			findPreference("settings_padding_list").setSummary(getApplicationContext().getString(R.string.pref_padding_list_text, MainActivity.mediaService.getGso().getPaddingRight()));
			((CheckBoxPreference) findPreference("settings_autoscroll_list")).setChecked(MainActivity.mediaService.getGso().isAutoScrollList());
			((CheckBoxPreference) findPreference("settings_showrating_list")).setChecked(MainActivity.mediaService.getGso().isShowRatingList());
			((CheckBoxPreference) findPreference("settings_screen_on_off")).setChecked(MainActivity.mediaService.getGso().isScreenOnOff());
			
		}
	}

	@Override
	public void onDestroy() {
		// Settings are saved only while the service exists; OffFilter runs either way.
		super.onDestroy();
		if(checkService()) {
			// Only checkboxes without their own click listener in onCreate are copied back here.
			MainActivity.mediaService.getGso().setUse_proxy(((CheckBoxPreference) findPreference("network_proxy_on_off")).isChecked());
			// The address is the preference's text (set in onResume, changed by its dialog), trimmed;
			// the summary may hold a placeholder instead.
			MainActivity.mediaService.getGso().setAddress_proxy(((EditTextPreference) findPreference("network_proxy_address")).getText().trim());
			// The Wi-Fi optimizer and network monitor flags are copied back the same way.
			MainActivity.mediaService.getGso().setUse_wifi_optimizer(((CheckBoxPreference) findPreference("network_wifi_optimize_on_off")).isChecked());
			MainActivity.mediaService.getGso().setListenNetState(((CheckBoxPreference) findPreference("network_monitor_on_off")).isChecked());
			MainActivity.mediaService.getGso().setAutoReconnect(((CheckBoxPreference) findPreference("network_autoreconnect_on_off")).isChecked());
			MainActivity.mediaService.getGso().setAutoReconnectNext(((CheckBoxPreference) findPreference("network_autoreconnect_next_on_off")).isChecked());
			MainActivity.mediaService.getGso().setCustom_keys_on_off(((CheckBoxPreference) findPreference("custom_keys_on_off")).isChecked());
			// Persists everything written to the settings object, including changes made earlier
			// by the dialog listeners.
			MainActivity.mediaService.SaveSettings();
		}
		// Balances the registerReceiver call that OnFilter made in onCreate.
		OffFilter();
	}

	/**
	 * Opens a numeric entry dialog in which a seek bar and a text field edit the same number;
	 * index picks the setting. The service must be present, because the branches read it without
	 * checkService.
	 */
	public void ShowPreferencesDialog(String name, String summary, final int index)
	{
		dialogOpen = false;
		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_timeout, null);
		final TextView label = (TextView) textEntryView.findViewById(R.id.label);
		final EditText timeOut = (EditText) textEntryView.findViewById(R.id.timeout_edit);
		final SeekBar seekBarTimeout = (SeekBar) textEntryView.findViewById(R.id.timeout_seekbar);
		
		// 0 is the wait time: the bar runs 0..29000 and is offset by 1000, so a stored 5000 gives
		// progress 4000. 1 is the buffer size: 0..59000, also offset by 1000. 2 is the reconnect
		// count: 0..100, no offset.
		switch (index)
		{
		case 0:
			seekBarTimeout.setMax(29000);
			// The text filter allows 1..30000, while the bar with its offset covers 1000..30000.
			timeOut.setFilters(new InputFilter[] { new InputFilterMinMax(this, "1", "30000") });
			seekBarTimeout.setProgress(MainActivity.mediaService.getGso().getTime_wait() - 1000);
			// The format string is given an empty argument, so the label shows only its
			// surrounding text.
			label.setText(getString(R.string.summary_timeout_ms, ""));
			timeOut.setText(Integer.toString(MainActivity.mediaService.getGso().getTime_wait()));
			timeoutValue = MainActivity.mediaService.getGso().getTime_wait();
			break;
		case 1:
			seekBarTimeout.setMax(59000);
			timeOut.setFilters(new InputFilter[] { new InputFilterMinMax(this, "1", "60000") });
			seekBarTimeout.setProgress(MainActivity.mediaService.getGso().getSize_buffer() - 1000);
			label.setText(getString(R.string.summary_timeout_ms, ""));
			timeOut.setText(Integer.toString(MainActivity.mediaService.getGso().getSize_buffer()));
			timeoutValue = MainActivity.mediaService.getGso().getSize_buffer();
			break;
		case 2:
			seekBarTimeout.setMax(100);
			timeOut.setFilters(new InputFilter[] { new InputFilterMinMax(this, "0", "100") });
			seekBarTimeout.setProgress(MainActivity.mediaService.getGso().getCountAutoReconnect());
			label.setText(getString(R.string.summary_autoreconnect_count_zero, ""));
			timeOut.setText(Integer.toString(MainActivity.mediaService.getGso().getCountAutoReconnect()));
			timeoutValue = MainActivity.mediaService.getGso().getCountAutoReconnect();
			break;
		default:
			break;
		}
		// Each listener gets the index so it can apply the same per-setting range and offset.
		label.setOnLongClickListener(new ResetTimeoutLongClickListener(this, index, seekBarTimeout, timeOut));
		seekBarTimeout.setOnSeekBarChangeListener(new TimeoutSeekBarChangeListener(this, index, timeOut));
		timeOut.addTextChangedListener(new TimeoutTextWatcher(this, index, seekBarTimeout));
		// Cancel has no listener and only closes the dialog; the OK listener reads the text field.
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle(name).setView(textEntryView)
		.setPositiveButton(android.R.string.ok, new TimeoutDialogClickListener(this, index, timeOut))
		.setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Text dialog for the custom keys (index 0 prev, 1 play/pause, 2 stop, 3 next) or, for index
	 * 4, the right padding, which is shown as its decimal text. Any other index leaves the field
	 * empty.
	 */
	public void ShowCustomKeysDialog(String name, String summary, final int index)
	{
		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
		final EditText custom_keys = (EditText) textEntryView.findViewById(R.id.timeout_edit);
		switch (index) {
		case 0: custom_keys.setText(MainActivity.mediaService.getGso().getCustom_keys_prev()); break;
		case 1: custom_keys.setText(MainActivity.mediaService.getGso().getCustom_keys_play_pause()); break;
		case 2: custom_keys.setText(MainActivity.mediaService.getGso().getCustom_keys_stop()); break;
		case 3: custom_keys.setText(MainActivity.mediaService.getGso().getCustom_keys_next()); break;
		case 4: custom_keys.setText(String.valueOf(MainActivity.mediaService.getGso().getPaddingRight())); break;
		default: break;
		}
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle(name).setView(textEntryView)
		.setPositiveButton(android.R.string.ok, new CustomKeysDialogClickListener(this, custom_keys, index))
		.setNegativeButton(android.R.string.cancel, null).show();
	}
	

	/**
	 * Every settings read or write in the lifecycle methods goes through this null check.
	 */
	public boolean checkService() {
		return MainActivity.mediaService!=null;
	}
	
	private void logCall(String msg) {
	}
	
	/**
	 * Builds the user-agent picker, whose list editing, form, save and cancel buttons are all
	 * driven by listener classes that get the same views and this activity.
	 */
	public void ShowPreferencesUserAgentDialog(String currentValue)
	{
		// selectedIndex, agentStore and userAgents are reset before any listener can use them.
		selectedIndex = -1;
		agentStore = new GeneralWriteRead(this);
		userAgents = new ArrayList<HashMap<String, String>>();
		final View textEntryView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_dialog_useragent_main, null);
		final ImageButton positive = (ImageButton) textEntryView.findViewById(R.id.ok);
		final ImageButton negative = (ImageButton) textEntryView.findViewById(R.id.cancel);
		final LinearLayout formUserAgent = (LinearLayout) textEntryView.findViewById(R.id.form);
		final EditText FormName  = (EditText) textEntryView.findViewById(R.id.nameUserAgent);
		final EditText FormValue = (EditText) textEntryView.findViewById(R.id.valueUserAgent);
		final ImageButton add    = (ImageButton) textEntryView.findViewById(R.id.add);
		final ImageButton edit   = (ImageButton) textEntryView.findViewById(R.id.edit);
		final ImageButton delete = (ImageButton) textEntryView.findViewById(R.id.delete);
		final ImageButton changed = (ImageButton) textEntryView.findViewById(R.id.change);
		changed.setOnClickListener(new RestoreUserAgentsClickListener(this));
		final ImageButton save   = (ImageButton) textEntryView.findViewById(R.id.save);
		final EditText value     = (EditText) textEntryView.findViewById(R.id.userAgentEditText);
		value.setText(currentValue);
		// Moves the cursor to the end of the current value; a failure is ignored and leaves the
		// cursor where it was.
		try {
			value.setSelection(value.getText().length());
		} catch (Exception ignore) {}
		delete.setOnClickListener(new UserAgentListClickListener(this));
		// Edit and add get the full set of buttons and form fields, so they can show or hide the
		// form and the list controls.
		edit.setOnClickListener(new UserAgentFormListClickListener(this, formUserAgent, positive, negative, add, edit, delete, changed, value, save, FormName, FormValue));
		
		// add agent string
		add.setOnClickListener(new AddUserAgentClickListener(this, formUserAgent, positive, negative, add, edit, delete, changed, value, save, FormName, FormValue));
		
		// save form to array
		positive.setOnClickListener(new SaveUserAgentClickListener(this, FormName, FormValue, formUserAgent, positive, negative, add, edit, delete, changed, value, save));

		// cancel
		negative.setOnClickListener(new CancelUserAgentFormClickListener(this, formUserAgent, positive, negative, add, edit, delete, changed, value, save));
		
		// The save button and the dialog's OK button are both wired to the value field.
		save.setOnClickListener(new UserAgentPickClickListener(this, value));
		
		new AlertDialog.Builder(this).setTitle(getString(R.string.pref_user_agent_title)).setView(textEntryView)
				.setPositiveButton(android.R.string.ok, new UserAgentDialogPositiveListener(this, value))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
	
	/**
	 * Static entry point to the private showMessageDialog, taking the activity explicitly.
	 */
	public static void showMessageDialogFor(ActivityPreferences preferences, Context dialogContext, String message, int title, int position) {
		preferences.showMessageDialog(dialogContext, message, title, position);
	}

	private void showMessageDialog(Context dialogContext, String message, int title, int position) {
		// The title is always pref_user_agent_title; the title argument is handed to the positive
		// listener with the position.
		new AlertDialog.Builder(dialogContext).setIcon(android.R.drawable.ic_dialog_info).setTitle(getString(R.string.pref_user_agent_title))
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new MessageDialogPositiveListener(this, position, title))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Static entry point to the private formatter.
	 */
	public static String formatTime(ActivityPreferences preferences, long value) {
		return preferences.formatTime(value);
	}

	/**
	 * Formats milliseconds as a time of day in the default time zone; in UTC, 5400000 gives
	 * "01:30:00", and other zones shift it by their offset.
	 */
	private String formatTime(long value) {
		Date date = new Date(value);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm:ss");
		return simpledateformat.format(date);
	}
	
	@SuppressWarnings("deprecation")
	public void ShowPreferencesTimerSleepDialog(long time)
	{
	    LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View textEntryView = factory.inflate(R.layout.times_picker, null);
        final TimePicker timePicker = (TimePicker) textEntryView.findViewById(R.id.times_picker_today_time_picker);
        timePicker.setIs24HourView(true);

        // Calendar.getInstance uses the default zone, the same as formatTime, so the picker shows
        // the same time as the summary.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        sleepHour = calendar.get(Calendar.HOUR_OF_DAY);
        sleepMinute = calendar.get(Calendar.MINUTE);
        sleepSecond = calendar.get(Calendar.SECOND);
        
        // Only hour and minute are shown; the seconds stay in sleepSecond for the listeners.
        timePicker.setCurrentHour(sleepHour);
        timePicker.setCurrentMinute(sleepMinute);
        final ImageButton button = (ImageButton) textEntryView.findViewById(R.id.times_picker_button);

        timePicker.setOnTimeChangedListener(new TimePickerChangeListener(this));
        
        button.setOnClickListener(new TimerSleepButtonClickListener(this, timePicker));

        // Built with create() rather than the builder's chained buttons so the dismiss listener
        // can be set on the dialog.
        AlertDialog alert = new AlertDialog.Builder(this).create();

		alert.setTitle(getString(R.string.pref_scheduler_timer_time_sleep));
		alert.setView(textEntryView);
		alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new TimerSleepDialogPositiveListener(this, timePicker));
		// The cast picks the OnClickListener overload of setButton; a bare null would be
		// ambiguous.
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
		alert.setOnDismissListener(dismissListener);
		alert.show();
	}
	
	/**
	 * Listens for SKYWA_ACTION broadcasts; call only once before each OffFilter, because
	 * unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	public void OnFilter() {
	    IntentFilter intFilter = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
	    registerReceiver(filterReceiver, intFilter);
	    logCall("public void OnFilter()");
	}
	/**
	 * Called from onDestroy; it must follow a matching OnFilter.
	 */
	public void OffFilter() {
	        unregisterReceiver(filterReceiver);
	        logCall("public void OffFilter()");
	}
	
	public static void finishWithRestart(ActivityPreferences preferences) {
		preferences.finishWithRestart();
	}
	
	/**
	 * Returns RESULT_OK with extra "restart" = 1 to the caller, then closes the screen.
	 */
	private void finishWithRestart() {
		Intent result = new Intent();
		result.putExtra("restart", 1);
		setResult(RESULT_OK, result);
		finish();
	}	

	/**
	 * Accepts a text edit only when the whole resulting text parses as an integer inside [min,
	 * max].
	 */
	public static class InputFilterMinMax implements InputFilter {
		final ActivityPreferences preferences;
		private int min, max;

		public InputFilterMinMax(ActivityPreferences preferences, int min, int max) {
			this.preferences = preferences;
			this.min = min;
			this.max = max;
		}

		/**
		 * Bounds given as strings are parsed here; non-numeric text throws NumberFormatException.
		 */
		public InputFilterMinMax(ActivityPreferences preferences, String min, String max) {
			this.preferences = preferences;
			this.min = Integer.parseInt(min);
			this.max = Integer.parseInt(max);
		}

		@SuppressWarnings("unused")
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			try {
				// the text as it would look after the edit is applied
				int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
						+ dest.subSequence(dend, dest.length()));
				if (inRange(min, max, input))
					return null;
			} catch (NumberFormatException ignore) { }
			// Unparsable results are also rejected; this includes empty text, so the last
			// character can't be deleted.
			return "";
		}

		/**
		 * Accepts bounds in either order: (1, 30000) and (30000, 1) both accept 1..30000.
		 */
		private boolean inRange(int a, int b, int c) {
			return b > a ? c >= a && c <= b : c >= b && c <= a;
		}
	}
}
