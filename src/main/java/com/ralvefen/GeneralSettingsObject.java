/*
 * Holds the player's persisted settings in one mutable object, which GeneralSettings converts to
 * Gson JSON and back. Gson reads and writes the fields directly, so the stored keys are the field
 * names, not the accessor names. Renaming a field drops the value saved under its old name, while
 * renaming a getter or setter changes nothing on disk. Gson builds the object through its
 * no-argument constructor, so these initializers supply the defaults both for a new object and for
 * keys missing from older JSON. Every setter stores its argument as given except setPaddingRight,
 * which caps it.
 */
package com.ralvefen;

public class GeneralSettingsObject {
	
	/**
	 * The proxy switch and the address are independent. Nothing here clears addressProxy when
	 * useProxy is false or checks the address format.
	 */
	private boolean useProxy = false;
	private String addressProxy = "";
	/**
	 * Default user-agent text. The setter accepts any string, including an empty one or null.
	 */
	private String userAgent = "BASS/2.4";
	/**
	 * Initial values differ by field: curIdTrack starts at Long.MAX_VALUE while curSortidTrack and
	 * curIdEq start at -1. Code that compares against the initial value must use the constant that
	 * matches the field.
	 */
	private long curIdTrack = Long.MAX_VALUE;
	private long curSortidTrack = -1;
	private long curIdEq = -1;
	/**
	 * timeWait and sizeBuffer share the default 5000, and their setters enforce no range.
	 */
	private int timeWait = 5000;
	private int sizeBuffer = 5000;
	private int numberSkin = 0;
	private int numberVis = 0;
	private int numberLanguage = 0;
	private int versionGenres = 0;
	/**
	 * volumeValue starts at 100, and ratingValue and repeatValue start at 0. The setters accept
	 * any int, so bounds are left to the callers.
	 */
	private int volumeValue = 100;
	private int ratingValue = 0;
	private int repeatValue = 0;
	/**
	 * actionValue and actionHardVolume are integer codes that default to 2 and 1. The code that
	 * reads them defines what they mean.
	 */
	private int actionValue = 2;
	private int actionHardVolume = 1;	
	private boolean shuffle = false;
	private boolean eqOn = false;
	private boolean soundOff = false;
	/**
	 * The current-track details are kept as display strings, not numbers. Only curTimeTrack starts
	 * non-empty, at "00:00".
	 */
	private String curNameTrack = "";
	private String curLenTrack = "";
	private String curTimeTrack = "00:00";
	private String curFormatTrack = "";
	private String curHzTrack = "";
	private String curBitTrack = "";
	private String curInfoTrack = "";
	/**
	 * Each new object gets its own TrackObject, which Gson stores nested inside the same JSON
	 * string. setTrackObject can replace it with null.
	 */
	private TrackObject trackObject = new TrackObject();
	/**
	 * Nineteen values, all 0.0 on a new object. After loading, the array has whatever length the
	 * stored JSON held, because Gson replaces the array.
	 */
	private float[] eqValue = new float[19];
	private boolean useWifiOptimizer = false;
	private int actionContentText = 0;
	/**
	 * The sleep-timer settings are a flag, three int codes and a long value. All start at false or
	 * 0, and no units or bounds are fixed here.
	 */
	private boolean timerSleepOn = false;
	private int timerSleepAction = 0;
	private int timerSleepWhen = 0;
	private int timerSleepActionType = 0;
	private long timerSleepValue = 0;
	private int sortBy = 0;
	/**
	 * sortByAs defaults to true, unlike most of the flags here.
	 */
	private boolean sortByAs = true;
	private boolean headSetPause = false;
	private boolean headSetResume = false;
	private int notificationPriority = 2;
	/**
	 * Each remembered path starts at "/" and is stored separately, so each one can change without
	 * affecting the others.
	 */
	private String pathOpenAddPls = "/";
	private String pathImportPls = "/";
	private String pathExportPls = "/";
	private String pathOpenAddMypls = "/";
	private String pathSaveMypls = "/";
	private String pathSaveEq = "/";
	private String pathLoadEq = "/";
	private boolean hardVolumeService = false;
	private boolean headsetOn = false;
	/**
	 * The single, double and triple click actions all default to code 0.
	 */
	private int singleClick = 0;
	private int doubleClick = 0;
	private int tripleClick = 0;	
	private boolean historyOn = false;
	private boolean audiofocusShort = false;
	private boolean audiofocusLong = false;
	private boolean listenNetState = false;
	private boolean autoReconnect = false;
	private boolean autoReconnectNext = false;
	/**
	 * countAutoReconnect is a plain int that defaults to 0, with no upper bound here.
	 */
	private int countAutoReconnect = 0;
	private int activeTab = 0;
	private boolean showTicker = true;
	private boolean showAnimationSplash = false;
	private int actionHardBackButton = 0;
	
	private boolean customKeysOnOff = false;
	/**
	 * The defaults are digit strings, but the setters accept any text, so parsing and validation
	 * are up to the code that reads them.
	 */
	private String customKeysPrev = "88";
	private String customKeysPlayPause = "85";
	private String customKeysStop = "86";
	private String customKeysNext = "87";
	
	private boolean useGesturesLR = false;
	/**
	 * Of the four paddings, only the right one is capped, and only through its setter.
	 */
	private int paddingLeft = 0;
	private int paddingRight = 0;
	private int paddingTop = 0;
	private int paddingBottom = 0;
	private boolean showRatingList = true;
	private boolean autoScrollList = true;
	private boolean screenOnOff = false;
	
	/**
	 * The accessor names mix underscores with the camelCase fields, and they play no part in the
	 * stored JSON.
	 */
	public boolean isUse_proxy() {
		return useProxy;
	}
	public void setUse_proxy(boolean _use_proxy) {
		this.useProxy = _use_proxy;
	}
	public String getAddress_proxy() {
		return addressProxy;
	}
	public void setAddress_proxy(String _address_proxy) {
		this.addressProxy = _address_proxy;
	}
	public String getUser_agent() {
		return userAgent;
	}
	public void setUser_agent(String _user_agent) {
		this.userAgent = _user_agent;
	}
	public int getTime_wait() {
		return timeWait;
	}
	public void setTime_wait(int _time_wait) {
		this.timeWait = _time_wait;
	}
	public int getSize_buffer() {
		return sizeBuffer;
	}
	public void setSize_buffer(int _size_buffer) {
		this.sizeBuffer = _size_buffer;
	}
	public int getNumber_skin() {
		return numberSkin;
	}
	public void setNumber_skin(int _number_skin) {
		this.numberSkin = _number_skin;
	}
	public int getVolume_value() {
		return volumeValue;
	}
	public void setVolume_value(int _volume_value) {
		this.volumeValue = _volume_value;
	}
	public int getRating_value() {
		return ratingValue;
	}
	public void setRating_value(int _rating_value) {
		this.ratingValue = _rating_value;
	}
	public long getCur_id_track() {
		return curIdTrack;
	}
	public void setCur_id_track(long _cur_id_track) {
		this.curIdTrack = _cur_id_track;
	}
	
	public long getCur_id_eq() {
		return curIdEq;
	}
	public void setCur_id_eq(long _cur_id_eq) {
		this.curIdEq = _cur_id_eq;
	}
	
	public int getRepeat_value() {
		return repeatValue;
	}
	public void setRepeat_value(int _repeat_value) {
		this.repeatValue = _repeat_value;
	}
	
	public int getAction_value() {
		return actionValue;
	}
	public void setAction_value(int _action_value) {
		this.actionValue = _action_value;
	}
	
	public boolean isShuffle() {
		return shuffle;
	}
	public void setShuffle(boolean _shuffle) {
		this.shuffle = _shuffle;
	}
	public boolean isEq_on() {
		return eqOn;
	}
	public void setEq_on(boolean _eq_on) {
		this.eqOn = _eq_on;
	}
	public boolean isSound_off() {
		return soundOff;
	}
	public void setSound_off(boolean _sound_off) {
		this.soundOff = _sound_off;
	}
	public String getCur_name_track() {
		return curNameTrack;
	}
	public void setCur_name_track(String _cur_name_track) {
		this.curNameTrack = _cur_name_track;
	}
	public String getCur_len_track() {
		return curLenTrack;
	}
	public void setCur_len_track(String _cur_len_track) {
		this.curLenTrack = _cur_len_track;
	}
	public String getCur_time_track() {
		return curTimeTrack;
	}
	public void setCur_time_track(String _cur_time_track) {
		this.curTimeTrack = _cur_time_track;
	}
	public String getCur_format_track() {
		return curFormatTrack;
	}
	public void setCur_format_track(String _cur_format_track) {
		this.curFormatTrack = _cur_format_track;
	}
	public String getCur_hz_track() {
		return curHzTrack;
	}
	public void setCur_hz_track(String _cur_hz_track) {
		this.curHzTrack = _cur_hz_track;
	}
	public String getCur_bit_track() {
		return curBitTrack;
	}
	public void setCur_bit_track(String _cur_bit_track) {
		this.curBitTrack = _cur_bit_track;
	}
	public String getCur_info_track() {
		return curInfoTrack;
	}
	public void setCur_info_track(String _cur_info_track) {
		this.curInfoTrack = _cur_info_track;
	}
	
	public TrackObject getTrackObject() {
		return trackObject;
	}
	/**
	 * Stores the reference as given, so later changes to the passed TrackObject show up in this
	 * object.
	 */
	public void setTrackObject(TrackObject _trackObject) {
		this.trackObject = _trackObject;
	}
	
	
	public long getCur_sortid_track() {
		return curSortidTrack;
	}
	public void setCur_sortid_track(long _cur_sortid_track) {
		this.curSortidTrack = _cur_sortid_track;
	}
	
	
	
	/**
	 * Returns the live array, not a copy. Writing into it changes this object, and the change is
	 * saved with the next addObjectSettings call. This field has no setter.
	 */
	public float[] getEqvalue() {
		return eqValue;
	}
	
	
	public int getVersion_genres() {
		return versionGenres;
	}
	public void setVersion_genres(int _version_genres) {
		this.versionGenres = _version_genres;
	}
	
	
	
	public int getNumber_vis() {
		return numberVis;
	}
	public void setNumber_vis(int _number_vis) {
		this.numberVis = _number_vis;
	}
	
	
	public int getNumber_language() {
		return numberLanguage;
	}
	public void setNumber_language(int _number_language) {
		this.numberLanguage = _number_language;
	}
	
	
	public int getAction_hard_volume() {
		return actionHardVolume;
	}
	public void setAction_hard_volume(int _action_hard_volume) {
		this.actionHardVolume = _action_hard_volume;
	}
	
	
	public boolean isUse_wifi_optimizer() {
		return useWifiOptimizer;
	}
	public void setUse_wifi_optimizer(boolean _use_wifi_optimizer) {
		this.useWifiOptimizer = _use_wifi_optimizer;
	}
	
	
	public int getAction_content_text() {
		return actionContentText;
	}
	public void setAction_content_text(int _action_content_text) {
		this.actionContentText = _action_content_text;
	}
	
	
	public boolean isTimer_sleep_on() {
		return timerSleepOn;
	}
	public void setTimer_sleep_on(boolean _timer_sleep_on) {
		this.timerSleepOn = _timer_sleep_on;
	}
	
	
	public int getTimer_sleep_action() {
		return timerSleepAction;
	}
	public void setTimer_sleep_action(int _timer_sleep_action) {
		this.timerSleepAction = _timer_sleep_action;
	}


	public int getTimer_sleep_when() {
		return timerSleepWhen;
	}
	public void setTimer_sleep_when(int _timer_sleep_when) {
		this.timerSleepWhen = _timer_sleep_when;
	}
	
	
	public int getTimer_sleep_action_type() {
		return timerSleepActionType;
	}
	public void setTimer_sleep_action_type(int _timer_sleep_action_type) {
		this.timerSleepActionType = _timer_sleep_action_type;
	}
	
	
	public long getTimer_sleep_value() {
		return timerSleepValue;
	}
	public void setTimer_sleep_value(long _timer_sleep_value) {
		this.timerSleepValue = _timer_sleep_value;
	}
	
	public int getSortBy() {
		return sortBy;
	}
	public void setSortBy(int _sortBy) {
		this.sortBy = _sortBy;
	}
	
	

	public boolean isSortByAs() {
		return sortByAs;
	}
	public void setSortByAs(boolean _sortByAs) {
		this.sortByAs = _sortByAs;
	}
	
	
	public boolean isHeadSetPause() {
		return headSetPause;
	}
	public void setHeadSetPause(boolean _headSetPause) {
		this.headSetPause = _headSetPause;
	}
	
	public boolean isHeadSetResume() {
		return headSetResume;
	}
	public void setHeadSetResume(boolean _headSetResume) {
		this.headSetResume = _headSetResume;
	}
	
	
	
	public int getNotificationPriority() {
		return notificationPriority;
	}
	public void setNotificationPriority(int _notificationPriority) {
		this.notificationPriority = _notificationPriority;
	}
	
	
	public String getPath_open_add_pls() {
		return pathOpenAddPls;
	}
	public void setPath_open_add_pls(String _path_open_add_pls) {
		this.pathOpenAddPls = _path_open_add_pls;
	}
	
	
	public String getPath_import_pls() {
		return pathImportPls;
	}
	public void setPath_import_pls(String _path_import_pls) {
		this.pathImportPls = _path_import_pls;
	}
	
	
	public String getPath_export_pls() {
		return pathExportPls;
	}
	public void setPath_export_pls(String _path_export_pls) {
		this.pathExportPls = _path_export_pls;
	}
	
	
	public String getPath_open_add_mypls() {
		return pathOpenAddMypls;
	}
	public void setPath_open_add_mypls(String _path_open_add_mypls) {
		this.pathOpenAddMypls = _path_open_add_mypls;
	}
	
	
	public String getPath_save_mypls() {
		return pathSaveMypls;
	}
	public void setPath_save_mypls(String _path_save_mypls) {
		this.pathSaveMypls = _path_save_mypls;
	}
	
	
	public String getPath_save_eq() {
		return pathSaveEq;
	}
	public void setPath_save_eq(String _path_save_eq) {
		this.pathSaveEq = _path_save_eq;
	}
	
	
	public String getPath_load_eq() {
		return pathLoadEq;
	}
	public void setPath_load_eq(String _path_load_eq) {
		this.pathLoadEq = _path_load_eq;
	}
	
	
	public boolean isHard_volume_service() {
		return hardVolumeService;
	}
	public void setHard_volume_service(boolean _hardVolumeService) {
		this.hardVolumeService = _hardVolumeService;
	}
	
	
	
	public boolean isHeadset_on() {
		return headsetOn;
	}
	public void setHeadset_on(boolean _headsetOn) {
		this.headsetOn = _headsetOn;
	}
	
	
	
	
	public int getSingle_click() {
		return singleClick;
	}
	public void setSingle_click(int _singleClick) {
		this.singleClick = _singleClick;
	}
	
	
	public int getDouble_click() {
		return doubleClick;
	}
	public void setDouble_click(int _doubleClick) {
		this.doubleClick = _doubleClick;
	}
	
	
	public int getTriple_click() {
		return tripleClick;
	}
	public void setTriple_click(int _tripleClick) {
		this.tripleClick = _tripleClick;
	}
	
	
	public boolean isHistory_on() {
		return historyOn;
	}
	public void setHistory_on(boolean _historyOn) {
		this.historyOn = _historyOn;
	}
	
	
	public boolean isAudiofocus_long() {
		return audiofocusLong;
	}
	public void setAudiofocus_long(boolean _audiofocusLong) {
		this.audiofocusLong = _audiofocusLong;
	}
	
	
	public boolean isAudiofocus_short() {
		return audiofocusShort;
	}
	public void setAudiofocus_short(boolean _audiofocusShort) {
		this.audiofocusShort = _audiofocusShort;
	}
	
	
	public boolean isListenNetState() {
		return listenNetState;
	}
	public void setListenNetState(boolean _listenNetState) {
		this.listenNetState = _listenNetState;
	}
	
	
	public boolean isAutoReconnectNext() {
		return autoReconnectNext;
	}
	public void setAutoReconnectNext(boolean _autoReconnectNext) {
		this.autoReconnectNext = _autoReconnectNext;
	}
	
	
	public boolean isAutoReconnect() {
		return autoReconnect;
	}
	public void setAutoReconnect(boolean _autoReconnect) {
		this.autoReconnect = _autoReconnect;
	}
	
	
	public int getCountAutoReconnect() {
		return countAutoReconnect;
	}
	/**
	 * The parameter shadows the field, so "this." is needed. Without it the statement would assign
	 * the parameter to itself and leave the field unchanged.
	 */
	public void setCountAutoReconnect(int countAutoReconnect) {
		this.countAutoReconnect = countAutoReconnect;
	}
	
	public int getActiveTab() {
		return activeTab;
	}
	public void setActiveTab(int _activeTab) {
		this.activeTab = _activeTab;
	}
	
	public boolean isShowTicker() {
		return showTicker;
	}
	public void setShowTicker(boolean _showTicker) {
		this.showTicker = _showTicker;
	}
	
	
	public boolean isShowAnimationSplash() {
		return showAnimationSplash;
	}
	public void setShowAnimationSplash(boolean _showAnimationSplash) {
		this.showAnimationSplash = _showAnimationSplash;
	}
	
	public int getAction_hard_back_button() {
		return actionHardBackButton;
	}
	public void setAction_hard_back_button(int _action_hard_back_button) {
		this.actionHardBackButton = _action_hard_back_button;
	}
	
	public boolean isCustom_keys_on_off() {
		return customKeysOnOff;
	}
	public void setCustom_keys_on_off(boolean _custom_keys_on_off) {
		this.customKeysOnOff = _custom_keys_on_off;
	}
	
	public String getCustom_keys_prev() {
		return customKeysPrev;
	}
	public void setCustom_keys_prev(String _custom_keys_prev) {
		this.customKeysPrev = _custom_keys_prev;
	}
	
	public String getCustom_keys_play_pause() {
		return customKeysPlayPause;
	}
	public void setCustom_keys_play_pause(String _custom_keys_play_pause) {
		this.customKeysPlayPause = _custom_keys_play_pause;
	}	
	
	public String getCustom_keys_stop() {
		return customKeysStop;
	}
	public void setCustom_keys_stop(String _custom_keys_stop) {
		this.customKeysStop = _custom_keys_stop;
	}
	
	public String getCustom_keys_next() {
		return customKeysNext;
	}
	public void setCustom_keys_next(String _custom_keys_next) {
		this.customKeysNext = _custom_keys_next;
	}
	
	public boolean isUseGesturesLR() {
		return useGesturesLR;
	}
	public void setUseGesturesLR(boolean _useGesturesLR) {
		this.useGesturesLR = _useGesturesLR;
	}
	
	public int getPaddingLeft() {
		return paddingLeft;
	}
	/**
	 * No bound is applied here, unlike setPaddingRight.
	 */
	public void setPaddingLeft(int _paddingLeft) {
		this.paddingLeft = _paddingLeft;
	}
	
	public int getPaddingRight() {
		return paddingRight;
	}
	public void setPaddingRight(int _paddingRight) {
		// Caps the value at 100 from above only: 150 becomes 100, 100 stays 100 and -5 stays -5.
		// Gson writes loaded values straight into the field and skips this cap, so a stored 150
		// loads as 150.
		this.paddingRight = _paddingRight>=100?100:_paddingRight;			
	}
	
	public int getPaddingTop() {
		return paddingTop;
	}
	public void setPaddingTop(int _paddingTop) {
		this.paddingTop = _paddingTop;
	}
	
	public int getPaddingBottom() {
		return paddingBottom;
	}
	public void setPaddingBottom(int _paddingBottom) {
		this.paddingBottom = _paddingBottom;
	}
	
	
	public boolean isShowRatingList() {
		return showRatingList;
	}
	public void setShowRatingList(boolean _showRatingList) {
		this.showRatingList = _showRatingList;
	}	
	
	public boolean isAutoScrollList() {
		return autoScrollList;
	}
	public void setAutoScrollList(boolean _autoScrollList) {
		this.autoScrollList = _autoScrollList;
	}		
	
	public boolean isScreenOnOff() {
		return screenOnOff;
	}
	public void setScreenOnOff(boolean _screenOnOff) {
		this.screenOnOff = _screenOnOff;
	}		
	
}
