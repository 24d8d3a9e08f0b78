/*
 * Runs the favorites playlist tab. It lays the playlist screen over the whole activity, connects a
 * drag-sort list to a ListEditorAdapter, and reloads favorites from SkywaMediaService.dataSource
 * on each resume through FavoritesLoadTask. Clicks, drags, removals, search text and playback
 * broadcasts go to separate listener classes, each built with this fragment. Player state is read
 * from MainActivity.mediaService only after checkService finds it non-null. One static
 * AsyncHttpClient and one static ProgressDialog serve both the stream-name fetch and the playlist
 * download, and onDestroyView cancels them after unregistering the receiver that onCreateView
 * registered.
 */
package com.vallera.theskywa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.HistorySaveToFile;
import com.ralvefen.HistorySongs;
import com.ralvefen.ImportExportDialog;
import com.ralvefen.ListEditorAdapter;
import com.ralvefen.ListVisualizationAdapter;
import com.ralvefen.OpenAddDialog;
import com.ralvefen.ScrollingTextView;
import com.ralvefen.SearchAddMediaTask;
import com.ralvefen.TrackObject;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.dslv.DragSortListView;
import net.dslv.DragSortListView.DropListener;
import net.dslv.DragSortListView.RemoveListener;
import net.londatiga.android.QuickActionGeneral;

import unnamed.PlaylistDropListener2;
import unnamed.ScrollToPositionRunnable2;
import unnamed.EnableFastScrollRunnable2;
import unnamed.ClearTextOnTouchListener5;
import unnamed.ClearTextOnTouchListener22;
import unnamed.ClearTextOnTouchListener32;
import unnamed.TrackNameFetchClickListener;
import unnamed.FetchButtonWatcher;
import unnamed.ShowTrackListDialogListener2;
import unnamed.ToggleCheckClickListener;
import unnamed.ToggleViewClickListener;
import unnamed.PlaylistRemoveListener;
import unnamed.TrackSaveClickListener;
import unnamed.CloseDialogClickListener2;
import unnamed.DeleteConfirmClickListener;
import unnamed.NoOpClickListener;
import unnamed.FavoriteItemActionListener;
import unnamed.QuickActionDismissListener;
import unnamed.StreamNameResponseHandler;
import unnamed.IcyMetadataResponseHandler;
import unnamed.PlaylistItemClickListener2;
import unnamed.SortOptionClickListener2;
import unnamed.SearchTextWatcher;
import unnamed.CloseDialogClickListener3;
import unnamed.ProgressCancelListener;
import unnamed.ProgressDismissClickListener;
import unnamed.PlaylistDownloadResponseHandler;
import unnamed.HideSearchClickListener;
import unnamed.EditModeLongClickListener;
import unnamed.TrackItemClickListener2;
import unnamed.ListScrollListener;
import unnamed.PlaybackStatusReceiver3;
import unnamed.PlayPauseClickListener4;
import unnamed.FavoritesLoadTask;

/**
 * Serves as the action bar tab listener and as the contextual listener for both ListEditorAdapter
 * and SearchAddMediaTask, so their callbacks come back to this fragment.
 */
public class FragmentTabList extends SherlockFragment implements  ActionBar.TabListener,  ListEditorAdapter.ContextualListener, SearchAddMediaTask.ContextualListener{

	String TAG ="FragmentTabList";
	/**
	 * Row position passed to the last ShowPopupMenu call; -1 until a popup has been opened.
	 */
	private int pendingPosition = -1;
	/**
	 * View the last popup menu was anchored to, stored by ShowPopupMenu.
	 */
	private View anchorView;
	
	private EditText searchInput;
	private RelativeLayout searchLayout;
	private ImageButton searchButton;
	private DragSortListView listView;
	private ListEditorAdapter editorAdapter;
	/**
	 * Created empty in onCreateView and handed to the adapter as its first data.
	 */
	private ArrayList<TrackObject> tracks;
	private FavoritesLoadTask loadTask;
	private BroadcastReceiver filterReceiver;
	private ProgressBar progressBar;
	public ArrayList<HashMap<String, String>> mapList;
	private ScrollingTextView titleText;
	private TextView pathText;
	private View headerView;
	private CheckedTextView activeToggle;
	/**
	 * Replaced by a new QuickActionGeneral on every ShowPopupMenu call; null until the first call.
	 */
	public QuickActionGeneral popupMenu=null;
	/**
	 * The dialog shown last from a row (genre list or user agent); dismissed when an edit leaves
	 * the filtered list empty.
	 */
	public Dialog trackDialog;
	/**
	 * Set only through setActionMode. HideContextualMenu retitles or finishes it, and
	 * onDestroyView finishes it.
	 */
	private ActionMode actionMode;
	
	private GeneralSettingsObject settings;
	private Gson gson = new Gson();
	private ListVisualizationAdapter sortAdapter;
	/**
	 * Static, so every instance of this fragment shares one client. fetchStreamName or
	 * downloadPlaylist creates it on first use, and each of them sets a 10-second timeout every
	 * time.
	 */
	private static AsyncHttpClient httpClient;
	/**
	 * Static like the client, so cancelPending from any instance dismisses whatever dialog was
	 * stored last.
	 */
	private static ProgressDialog progressDialog;
	private static String lastUrl;
	/**
	 * Fragment that onTabSelected added. onTabUnselected removes this same object, so the two
	 * calls must alternate on one listener instance.
	 */
	private Fragment tabFragment;
	private int selectedPosition;
	
	@SuppressWarnings("unused")
	public void Log(String str) {
	}
	
	/**
	 * Built during field initialization so it already exists when onCreateView gives it to the
	 * list view. getDropListener returns the same object.
	 */
	private DropListener dropListener = new PlaylistDropListener2(this);
	
	private RemoveListener removeListener =  new PlaylistRemoveListener(this);
	
	/**
	 * Static accessors like this one take the fragment as a parameter so code outside the class
	 * can read or replace its private fields. Each one touches only the field it names.
	 */
	public static void setActionMode(FragmentTabList instance, ActionMode mode){
		instance.actionMode = mode;
	}
	
	public static ActionMode getActionMode(FragmentTabList instance){
		return instance.actionMode;
	}
	
	public static RelativeLayout getSearchLayout(FragmentTabList instance){
		return instance.searchLayout;
	}
	
	public static ImageButton getSearchButton(FragmentTabList instance){
		return instance.searchButton;
	}
	
	public static DragSortListView getListView(FragmentTabList instance){
		return instance.listView;
	}
	
	public static void setSelectedPosition(FragmentTabList instance, int pos){
		instance.selectedPosition = pos;
	}
	
	public static ListEditorAdapter getEditorAdapter(FragmentTabList instance){
		return instance.editorAdapter;
	}
	
	public static EditText getSearchInput(FragmentTabList instance){
		return instance.searchInput;
	}
	
	public static ScrollingTextView getTitleText(FragmentTabList instance){
		return instance.titleText;
	}
	
	public static TextView getPathText(FragmentTabList instance){
		return instance.pathText;
	}
	
	public static CheckedTextView getActiveToggle(FragmentTabList instance){
		return instance.activeToggle;
	}
	
	public static Gson getGson(FragmentTabList instance) {
		return instance.gson;
	}
	
	public static void setSettings(FragmentTabList instance, GeneralSettingsObject obj) {
		instance.settings = obj;
	}
	
	public static GeneralSettingsObject getSettings(FragmentTabList instance) {
		return instance.settings;
	}
	
	public static FavoritesLoadTask getLoadTask(FragmentTabList instance) {
		return instance.loadTask;
	}
	
	public static ProgressBar getProgressBar(FragmentTabList instance) {
		return instance.progressBar;
	}
	
	/**
	 * Null until fetchStreamName or downloadPlaylist has run once in the process.
	 */
	public static AsyncHttpClient getHttpClient() {
		return httpClient;
	}
	
	/**
	 * May be null, and may still hold a dialog that has already been dismissed.
	 */
	public static ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public static void setProgressDialog(ProgressDialog pd) {
		progressDialog = pd;
	}
	
	public static void setLastUrl(String url) {
		lastUrl = url;
	}

	public static String getLastUrl() {
		return lastUrl;
	}

	public static void setTrackDialog(FragmentTabList instance, Dialog dialog) {
		instance.trackDialog = dialog;
	}

	/** The user agent dialog's name for {@link #setTrackDialog}: one dialog field holds both. */
	public static void setActiveDialog(FragmentTabList instance, Dialog dialog) {
		setTrackDialog(instance, dialog);
	}
	
	public static ListVisualizationAdapter getSortAdapter(FragmentTabList instance)
	{
		return instance.sortAdapter;
	}
	
	/**
	 * Android re-creates fragments through an empty public constructor, and onTabSelected uses it
	 * as well.
	 */
	public FragmentTabList() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
        // Makes ViewConfiguration report that there is no hardware menu key, so the action bar
        // shows its overflow menu. It runs before the layout is set.
        disablePermanentMenuKey();

           // Replaces the activity's whole content with the playlist layout. Because of this,
           // every view below is looked up through the activity and not through a fragment view.
           getActivity().setContentView(R.layout.playlist_main);
           // Without this, menu clicks would not reach onOptionsItemSelected.
           setHasOptionsMenu(true);

		this.progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar2);
	    this.searchInput = (EditText) getActivity().findViewById(R.id.search_input);
	    // searchWatcher is a field initializer, so it already exists here. onDestroyView removes
	    // this same instance.
	    searchInput.addTextChangedListener(searchWatcher);
	    this.headerView = getActivity().findViewById(R.id.metadata_frame);
	    this.searchLayout = (RelativeLayout)getActivity().findViewById(R.id.search_layout);
	    // The search bar starts hidden. Only the search menu item makes it visible.
	    searchLayout.setVisibility(View.GONE);
	    this.searchButton = (ImageButton)getActivity().findViewById(R.id.search_button);
	    searchButton.setOnClickListener(new HideSearchClickListener(this));
	    
		this.listView = (DragSortListView)getActivity().findViewById(R.id.queuesongs);
		listView.setDropListener(dropListener);
		listView.setRemoveListener(removeListener);
		tracks = new ArrayList<TrackObject>();
		// The adapter shares the tracks list and becomes the list's data source before its
		// contextual listener is set to this fragment.
		editorAdapter = new ListEditorAdapter(getActivity(), R.layout.playlist_item_layout, tracks);
		listView.setAdapter(editorAdapter);
		editorAdapter.setContextualListener(this);
		listView.setOnItemLongClickListener(new EditModeLongClickListener(this));
		listView.setOnItemClickListener(new TrackItemClickListener2(this));
		listView.setOnScrollListener(new ListScrollListener(this));
	    
		// The receiver has to exist before OnFilter registers it on the next line.
		this.filterReceiver = new PlaybackStatusReceiver3(this);
	    OnFilter();
	    
	    this.titleText = (ScrollingTextView)getActivity().findViewById(R.id.filename_metadata);
	    this.pathText = (TextView)getActivity().findViewById(R.id.path_metadata);
	    
	    this.activeToggle = (CheckedTextView)getActivity().findViewById(R.id.active_toggle);
	    this.activeToggle.setOnClickListener(new PlayPauseClickListener4(this));
	   
		// Without a service the title, path and toggle keep their layout defaults. Inside the
		// block, any exception is caught and ignored, so the steps after the failing one are
		// skipped.
		if(checkService()){
			try {				
				titleText.setText(MainActivity.mediaService.getGso().getTrackObject().getAudio_title());
				         	
			    // The stream path is shown only while isPrepared() is false; otherwise the no-data
			    // string appears.
			    pathText.setText(!MainActivity.mediaService.isPrepared()?MainActivity.mediaService.getGso().getTrackObject().getUrl_path():getActivity().getResources().getString(R.string.no_data));
						
			    	// An action value of 0 shows the toggle checked with the pause description.
			    	// Any other value shows it unchecked with the play description.
			    	if(MainActivity.mediaService.getGso().getAction_value()==0){		    		
			    	activeToggle.setChecked(true);
			    	activeToggle.setContentDescription(getActivity().getResources().getString(R.string.pause));
			    }
			    else 
			    {	activeToggle.setChecked(false);
			    	activeToggle.setContentDescription(getActivity().getResources().getString(R.string.play));			    	
			    }
			    if(editorAdapter!=null) editorAdapter.SetPaddingDropButton(MainActivity.mediaService.getGso().getPaddingRight());
			    editorAdapter.SetShowRating(MainActivity.mediaService.getGso().isShowRatingList());
			} catch (Exception e) {
			}
			Log("checkService true");
    	}

		// The UI lives in the activity content set above, so this returns whatever view the base
		// class supplies.
		return super.onCreateView(inflater, container, savedInstanceState);

	}


	/**
	 * Each selection builds a new FragmentTabList, adds it to the activity's content container,
	 * attaches it, and keeps it in tabFragment for onTabUnselected. When the service is running,
	 * the tab's index is also saved through setActiveTab.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

		tabFragment = new FragmentTabList();
		
		ft.add(android.R.id.content, tabFragment);
		ft.attach(tabFragment);
		
    	if(checkService()){
    
			 MainActivity.mediaService.getGso().setActiveTab(tab.getPosition());
    	}
	}


	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Removes the fragment added by the last onTabSelected on this instance.
		ft.remove(tabFragment);
	}
	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Ignored.
		
	}
	
	@Override
	public void onResume() {

		super.onResume();
		// Favorites are reloaded on every resume, but only while the service's database exists and
		// is open.
		if(SkywaMediaService.dataSource != null && SkywaMediaService.dataSource.checkOpenDB()){ 
			this.loadTask = new FavoritesLoadTask(this, null);
			loadTask.execute();
		}
	    // Padding and rating visibility are read from the service again on every resume, so
	    // changes to those settings appear when the tab comes back.
	    if(editorAdapter!=null && checkService()){
	    editorAdapter.SetPaddingDropButton(MainActivity.mediaService.getGso().getPaddingRight());
	    editorAdapter.SetShowRating(MainActivity.mediaService.getGso().isShowRatingList());
	    }
	}
	
	public static void flashItemFor(FragmentTabList instance, final DragSortListView listView, final int idx ) {
		instance.flashItem(listView, idx);
	}
	
    /**
     * Scrolls only when there is no service or the service's auto-scroll setting is on. With a
     * service and auto-scroll off, nothing happens. The scroll runnable is posted so it runs after
     * the list's pending layout, and EnableFastScrollRunnable2 is posted 700 ms later.
     */
    private void flashItem(final DragSortListView listView, final int idx ) {
        if(!checkService() || MainActivity.mediaService.getGso().isAutoScrollList()){
        	listView.post(new ScrollToPositionRunnable2(this, listView, idx));
            listView.postDelayed(new EnableFastScrollRunnable2(this, listView), 700);
        }
    }
    
    
    
    /**
     * Uses reflection to set the private ViewConfiguration field sHasPermanentMenuKey to false for
     * this activity's configuration. Any failure, such as the field being absent on a platform
     * version, is caught and only printed.
     */
    private void disablePermanentMenuKey() 
    {
        try 
        {
            ViewConfiguration config = ViewConfiguration.get(getActivity());
 
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) 
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    	
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
			
		// Every known id returns true, which consumes the click. Any other id goes to the base
		// class.
		switch(item.getItemId()) {
		case R.id.menu_search:
			Log("Search menu click!");
			// The search bar opens only when the favorites table has at least one row. Otherwise
			// the click is consumed with no visible effect.
			if(SkywaMediaService.dataSource.getCountDataFromFavorites()>0){
				// The adapter switches to filter mode, the input is cleared and focused, and the
				// soft keyboard is requested implicitly so typing can start at once.
				if(editorAdapter!=null) editorAdapter.setFilter(true);
				this.searchLayout.setVisibility(View.VISIBLE);
				this.searchInput.setText("");
				this.searchInput.setFocusableInTouchMode(true);
				this.searchInput.requestFocus();
				InputMethodManager imm = (InputMethodManager)getActivity().
			            getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
			}
			return true;
		case R.id.menu_add:
			Log("Add URL menu click!");
			// Opens the dialog in new-track mode with an empty name, path and genre, a rating of
			// 0, and Long.MAX_VALUE as the id.
			Add_Change_Dialog(this.getSherlockActivity(), "","","", 0, true, Long.MAX_VALUE);
			return true;
		case R.id.menu_add_open:
			Log("Add Open PLS menu click!");
	    	String path_open_add_pls = "";
	    	// Starts the picker in the last folder used for opening a playlist. Without a service
	    	// it gets an empty string.
	    	if(checkService()) path_open_add_pls = MainActivity.mediaService.getGso().getPath_open_add_pls();
	    	Intent myIntent = new Intent(getActivity(), OpenAddDialog.class);
	        // если нужно добавить параметры в Intent
	        Bundle b = new Bundle();
	        b.putString("curDir", path_open_add_pls);
	        myIntent.putExtras(b);
	        // вызываем Activity

	        getSherlockActivity().startActivityForResult(myIntent,400);
			return true;
		case R.id.menu_save:
			Log("My playlist menu click!");
			openMyPlaylist();
			return true;
		case R.id.menu_shr_pls:
				Log("Sorting playlist menu click!");
				// Like search, sorting is offered only when the favorites table is not empty.
				if(SkywaMediaService.dataSource.getCountDataFromFavorites()>0){
					SortByDialog();
				}
				return true;
		case R.id.menu_import_pls:
			Log("Import menu click!");
			// 0 selects import and 1 selects export. ImportExport picks the start folder and the
			// intent flag from this value.
			ImportExport(0);
			return true;
		case R.id.menu_export_pls:
			Log("Export menu click!");
			ImportExport(1);
			return true;
		case R.id.menu_clear:
			Log("Clear playlist menu click!");
			// Mode 2 asks for confirmation before clearing the playlist. The message switch in
			// ConfirmDelete reads the id only in mode 0, so -1 is passed here.
			ConfirmDelete(2, -1);
			return true;
		case R.id.menu_save_top:
			// Saves the shown title to the history file only when it is not blank after trimming.
			// The path view's text goes into info, and that text can be the no-data string.
			if(!titleText.getText().toString().trim().isEmpty())
			{
					HistorySongs addSong = new HistorySongs();
					addSong.setNameSong(titleText.getText().toString().trim());
					addSong.setInfo(pathText.getText().toString().trim());				
					new HistorySaveToFile(getActivity(), true).AddTrack(addSong);	
				 	
			}
		return true;
		
		case R.id.menu_history:
			Intent intent = new Intent(getActivity(), ActivityMyHistory.class);
			startActivity(intent);
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Teardown order: end the action mode, detach the search watcher, unregister the broadcast
		// receiver, cancel the load task, then cancel network work.
		if(actionMode!=null) actionMode.finish();
		if(searchWatcher!=null) searchInput.removeTextChangedListener(searchWatcher);
		// Pairs with the OnFilter call in onCreateView. Android throws when asked to unregister a
		// receiver that is not registered, so the two calls must stay balanced.
		OffFilter();
		// cancel(true) allows the task's background thread to be interrupted.
		if(loadTask!=null) loadTask.cancel(true);
		
		// Cancels the shared static client and dialog. They may have been started from another
		// instance of this fragment.
		cancelPending();
        
		Log("Close tabs!");
	}
	
	/**
	 * Made once per fragment, so the same object is added in onCreateView and removed in
	 * onDestroyView.
	 */
	private TextWatcher searchWatcher = new SearchTextWatcher(this);
	@SuppressWarnings("deprecation")
	public void Add_Change_Dialog(Context cntx, String str_name, String pth, String str_genre, int str_rating, boolean isNewTrack, long id){
		
		       final Dialog dialog = new Dialog(cntx);
		       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		       dialog.setContentView(R.layout.add_track_dialog);
		       ImageView titleImg = (ImageView)dialog.findViewById(R.id.title_img);
		       titleImg.setImageResource(isNewTrack?R.drawable.play:R.drawable.change_dialog);
		       TextView title = (TextView) dialog.findViewById(R.id.title_text);
		       title.setText(isNewTrack?cntx.getResources().getString(R.string.add_track_message):cntx.getResources().getString(R.string.playlist_change));


		       final EditText name = (EditText) dialog.findViewById(R.id.url_title);
		       title = (TextView) dialog.findViewById(R.id.url_name);
		       // Each label view gets a touch listener bound to its own input field: name here,
		       // then path and genre below.
		       title.setOnTouchListener(new ClearTextOnTouchListener5(this, name));
		       final ImageButton nameNull = (ImageButton) dialog.findViewById(R.id.url_title_null);
		       name.setText(str_name);
		       final EditText path = (EditText) dialog.findViewById(R.id.url_path);
		       path.setText(pth);
		       title = (TextView) dialog.findViewById(R.id.url_title_path);
		       title.setOnTouchListener(new ClearTextOnTouchListener22(this, path));
		       // For a new track, a URL found on the clipboard fills the path and shows the
		       // name-fetch button. The clipboard is read once for the check and again for the
		       // value.
		       if(isNewTrack && readClipboardUrl()!=null)
		       {
		    	   path.setText(readClipboardUrl());
		    	   nameNull.setVisibility(View.VISIBLE);
		       }
		       final EditText genre = (EditText) dialog.findViewById(R.id.url_genre);	       
		       genre.setText(str_genre);
		       title = (TextView) dialog.findViewById(R.id.url_title_genre);
		       title.setOnTouchListener(new ClearTextOnTouchListener32(this, genre));
		       // The name-fetch button gets the path field, the id and the name field it will
		       // write into.
		       nameNull.setOnClickListener(new TrackNameFetchClickListener(this, path, id, name));

		       path.addTextChangedListener(new FetchButtonWatcher(this, nameNull));		    		 
		       // When editing a track that already has a path, the fetch button is visible from
		       // the start. Without this it would show only once FetchButtonWatcher acts on an
		       // edit.
		       if (!pth.isEmpty()) nameNull.setVisibility(View.VISIBLE);
		       // Starts empty and goes only to the save listener.
		       final ArrayList<TrackObject> newTrack = new ArrayList<TrackObject>();
		      
		       final ImageButton genreList = (ImageButton) dialog.findViewById(R.id.url_genre_list);
		       genreList.setOnClickListener(new ShowTrackListDialogListener2(this, genre));
		       	 
		       
		       final RatingBar rating = (RatingBar) dialog.findViewById(R.id.new_rating);
		       // The integer rating is widened to the RatingBar's float, so 3 shows as three full
		       // stars.
		       rating.setRating(str_rating);
		    		   
		       final RelativeLayout relative = (RelativeLayout) dialog.findViewById(R.id.addplaylist);
		       final CheckedTextView playlist = (CheckedTextView) dialog.findViewById(R.id.addplaylistcheck);
		       final TextView textPlaylist = (TextView) dialog.findViewById(R.id.addplaylisttext);
		       // The add-to-playlist row is shown only for new tracks.
		       if(isNewTrack) relative.setVisibility(View.VISIBLE);
		       else
		    	   relative.setVisibility(View.GONE);
		       // The check view and its text label each get a click listener. The label's listener
		       // receives the check view.
		       playlist.setOnClickListener(new ToggleCheckClickListener(this));
		       textPlaylist.setOnClickListener(new ToggleViewClickListener(this, playlist));
		      
		       Button saveButton = (Button) dialog.findViewById(R.id.title_save);
		       saveButton.setOnClickListener(new TrackSaveClickListener(this, isNewTrack, playlist, name, path, genre, rating, newTrack, id, dialog));

		       Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		       // if button is clicked, close the custom dialog
		       dialogButtonCancel.setOnClickListener(new CloseDialogClickListener2(this, dialog));

		       dialog.show();
		       // sizeDialog copies the window's current attributes, so it runs after show on the
		       // shown window.
		       sizeDialog(dialog);
		    }

	


	

	
	/**
	 * Builds a confirmation message by mode. Mode 0 is one track found by id, mode 1 uses the
	 * delete-all text, and mode 2 uses the clear-playlist text; any other mode leaves the message
	 * empty. DeleteConfirmClickListener receives the mode and id and handles the OK button.
	 */
	public void ConfirmDelete(final int mode, final long id) {
		String msg = "";
		switch(mode) {
		case 0:			
			TrackObject obj = null;
			obj=  SkywaMediaService.dataSource.getTrackFromFavoritesListID(id);
			// If no favorites row matches the id, a fresh TrackObject stands in, so the message is
			// formatted with that object's default name instead of failing on null.
			if(obj==null) obj = new TrackObject();
			msg = String.format(getActivity().getString(R.string.confirmdelete_msg), obj.getUrl_name());
			break;
		case 1:
			msg = getActivity().getString(R.string.confirmdeleteall_msg);
			break;
		case 2:
			msg = getActivity().getString(R.string.confirmdeletepls_msg);
		}
		
		new AlertDialog.Builder(getActivity())
			.setIcon(android.R.drawable.ic_dialog_alert)
		     .setTitle(getActivity().getString(R.string.confirmdelete_title))
		     .setMessage(msg)
		     .setPositiveButton(android.R.string.ok, new DeleteConfirmClickListener(this, mode, id))
		     .setNegativeButton(android.R.string.cancel,new NoOpClickListener(this))
		     .show();
	}
	
	public static DropListener getDropListener(FragmentTabList instance) {
		return instance.dropListener;
	}
	
	public static RemoveListener getRemoveListener(FragmentTabList instance) {
		return instance.removeListener;
	}
	
	
	/**
	 * Callback from ListEditorAdapter.ContextualListener. It ends the action mode once the adapter
	 * is no longer in edit mode. While a mode exists, it retitles the mode with the selected count
	 * and shows menu item 0 only when exactly one row is selected; for example, 3 selected puts
	 * "3" into actionmode_title and hides item 0.
	 */
	@Override
	public void HideContextualMenu() {
		if(!editorAdapter.isEditItem() && actionMode!=null) actionMode.finish();
		if(actionMode!=null) {
			actionMode.setTitle(String.format(getString(R.string.actionmode_title),Integer.toString(editorAdapter.getCountSelected())));
		    if(editorAdapter.getCountSelected()==1) actionMode.getMenu().getItem(0).setVisible(true);
		    else actionMode.getMenu().getItem(0).setVisible(false);
		}
	}


	@Override
	public void ShowPopupMenu(View anchorView, final long idm, final int position) {
		ArrayList<Integer> listItem =  new ArrayList<Integer>();
		listItem.add(R.id.menu_pls_add_current);
		listItem.add(R.id.menu_pls_play);
		listItem.add(R.id.menu_pls_edit);
		listItem.add(R.id.menu_pls_pls);
		listItem.add(R.id.menu_pls_delete);
		this.anchorView = anchorView;
		this.pendingPosition = position;
		popupMenu = new QuickActionGeneral(getSherlockActivity( ), 1, R.layout.item_menu_popup, listItem, 0);
        popupMenu.setOnActionItemClickListener(new FavoriteItemActionListener(this, position, idm));
		popupMenu.setOnDismissListener(new QuickActionDismissListener(this));
		popupMenu.show(anchorView);
	}


	
	/**
	 * num 0 means import and any other value means export. The value picks the service's saved
	 * folder for that direction, is passed to ImportExportDialog as import_export, and the folder
	 * is passed as curDir. Without a service, curDir is an empty string.
	 */
	public void ImportExport(final int num){
    	String path_ie_pls = "";
    	if(checkService()){
    		if (num==0) path_ie_pls = MainActivity.mediaService.getGso().getPath_import_pls();
        	else path_ie_pls = MainActivity.mediaService.getGso().getPath_export_pls();
    	}
    	Intent myIntent = new Intent(getActivity(), ImportExportDialog.class);
        // если нужно добавить параметры в Intent
        Bundle b = new Bundle();
        b.putInt("import_export", num);
        b.putString("curDir", path_ie_pls);
        myIntent.putExtras(b);
        // вызываем Activity
        getSherlockActivity().startActivityForResult(myIntent,400);

	}
	
	/**
	 * Registers filterReceiver for SkywaMediaService.SKYWA_ACTION broadcasts on the activity.
	 * OffFilter must undo this.
	 */
	public void OnFilter() {
		IntentFilter intentFilter = new IntentFilter(
		        SkywaMediaService.SKYWA_ACTION);
	    getActivity().registerReceiver(filterReceiver, intentFilter);
	    Log("public void OnFilter()");
	    
	}

	public void OffFilter() {

	    getActivity().unregisterReceiver(filterReceiver);
	    Log("public void OffFilter()");
	}	

	/**
	 * Checks only that MainActivity.mediaService is non-null. It says nothing about whether the
	 * service has a prepared track.
	 */
	public boolean checkService(){
    	if(MainActivity.mediaService!=null)
    		return true;
    	else return false;
    }

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void UpdateRating(long idm, int startpos, int rating) {
    	SkywaMediaService.dataSource.updateTrackRatingFromFavorites(idm, rating);
		if( checkService()) MainActivity.mediaService.updateCurrentRating(idm, rating);
	}
	
	public static void positionDialog(FragmentTabList instance, Dialog dialog) {
		instance.sizeDialog(dialog);
	}
	
	/**
	 * Copies the window's current attributes and changes only the size: full width and wrapped
	 * height. FILL_PARENT is the older name for MATCH_PARENT.
	 */
	private void sizeDialog(final Dialog dialog) {
		// Set the dialog size
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		wmlp.copyFrom(window.getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wmlp);
	}
	
	public static void cancelPendingFor(FragmentTabList instance) {
		instance.cancelPending();
	}
	/**
	 * Cancels every request the shared client has tied to this activity, allowing running ones to
	 * be interrupted, then dismisses the shared progress dialog if one is stored.
	 */
	private void cancelPending() {
		if(httpClient!=null) httpClient.cancelRequests(getActivity(), true);
        if (progressDialog != null ) progressDialog.dismiss();	
	}
	public static void fetchStreamName(FragmentTabList instance , String url, EditText name) {
		instance.fetchStreamName(url, name);
	}
	
	/**
	 * Trims the URL and compares it in lower case. A name ending in .m3u or .pls is fetched as is
	 * for StreamNameResponseHandler. Anything else, including .m3u8, gets an Icy-metadata=0 query
	 * parameter and goes to IcyMetadataResponseHandler; for example, "list.M3U " takes the first
	 * branch. An exception while starting the request dismisses the shared progress dialog.
	 */
	private void fetchStreamName(String url, EditText name) {
		if (httpClient == null ) httpClient = new AsyncHttpClient();	
		httpClient.setTimeout(10000);
		try {
			if(url.trim().toLowerCase().endsWith(".m3u") || url.trim().toLowerCase().endsWith(".pls"))
				httpClient.get(getActivity(), url.trim(),  new StreamNameResponseHandler(this, name));
			else {
				RequestParams params = new RequestParams();
				params.put("Icy-metadata", "0");
				httpClient.get(getActivity(), url.trim(), params, new IcyMetadataResponseHandler(this, name));
			}
		} catch (final java.lang.Exception e) {
			if (progressDialog != null ) progressDialog.dismiss();
		}
		
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private String readClipboardUrl (){
		String urlStr ="";
		final String ClipboardText;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
		    ClipboardText = clipboard.hasText() ? clipboard.getText().toString() : "";
		    }	else {
		    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		    if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText() != null)
		       ClipboardText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		       else ClipboardText="";
		}

		
		if(!ClipboardText.isEmpty())
		{
			URL u = null;
			try {
				u= new URL(ClipboardText.trim());
				urlStr = ClipboardText.trim();
				
				    } catch (MalformedURLException e) {
				
				    }
			if(u!= null) return urlStr;
		}		
		return null;
	}
	
	/**
	 * Shows the sort dialog. The local listView and tracks shadow the fields with the same names
	 * and belong to this dialog only, and tracks is a snapshot of all favorites taken when the
	 * dialog opens.
	 */
	public void SortByDialog(){
	       final Dialog dialog = new Dialog(getActivity());
	       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       dialog.setContentView(R.layout.sort_dialog);
	       ImageView titleImg = (ImageView)dialog.findViewById(R.id.title_img);
	       titleImg.setImageResource(R.drawable.stretch);
	       
	       final DragSortListView listView = (DragSortListView) dialog.findViewById(R.id.listsortby);
	       final ArrayList<TrackObject> tracks = SkywaMediaService.dataSource.getAllMediaFromFavorites();
	       final String[] items = getActivity().getResources().getStringArray(R.array.sortplsitemsmenu);
	       // Without a service, sortAdapter keeps its previous value. That value is null if no
	       // sort dialog has been built with a service yet.
	       if(checkService()) sortAdapter = new ListVisualizationAdapter(getActivity(), R.layout.sort_item_layout, items, MainActivity.mediaService.getGso().getSortBy());
	       listView.setAdapter(sortAdapter);
	       listView.setOnItemClickListener(new PlaylistItemClickListener2(this));
	       // One listener serves both the reverse (descending) and the ascending buttons.
	       SortOptionClickListener2 sortClickListener = new SortOptionClickListener2(this, tracks, dialog);
	      
	       final Button butSr = (Button)dialog.findViewById(R.id.rbSortReverse);
	       final Button butShr = (Button)dialog.findViewById(R.id.random_sort);
	       butSr.setOnClickListener(sortClickListener);
	       butShr.setOnClickListener(sortClickListener);
	     
	    		   
	       Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
	       dialogButtonCancel.setOnClickListener(new CloseDialogClickListener3(this, dialog));

	       dialog.show();

	    }
	

	   private void openMyPlaylist() {
		      startActivity(new Intent(getActivity(), ActivityMyPlaylist.class));
		   }
	
	public static String formatSizeFor(FragmentTabList instance, long filesize) {
		return instance.formatSize(filesize);
	}
	    
	/**
	 * digitGroups is the whole part of log base 1024 of the size, and it selects the unit and the
	 * divisor. For example, 1536 gives 1, then 1536/1024 = 1.5 formats as "1.5 kB", while 500
	 * gives 0 and "500 B". Zero or negative sizes return "0" with no unit.
	 */
	private String formatSize(long filesize) {
        String suffix = "";
        if (filesize <= 0) return "0";
	        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
	        int digitGroups = (int) (Math.log10(filesize) / Math.log10(1024));
	        suffix = " ";
	        // The pattern "#,##0.#" adds thousands grouping and at most one optional decimal
	        // digit.
	        return new StringBuilder().append(new DecimalFormat("#,##0.#")
	                .format(filesize / Math.pow(1024, digitGroups)))
	                .append(suffix).append(units[digitGroups]).toString();
	    }
	
	public static void dismissRequestFor(FragmentTabList instance , AsyncHttpClient client , ProgressDialog pd) {
		instance.dismissRequest(client , pd);
	}

	/**
	 * Works on the client and dialog passed in rather than the static fields. Cancelling is scoped
	 * to this activity, and either argument may be null.
	 */
	private void dismissRequest(AsyncHttpClient client , ProgressDialog pd) {
		if (client != null)	 
			client.cancelRequests(getActivity(), true);
	    if (pd != null) 
	    {
	        pd.dismiss();
	    }
	}
	
	public static void downloadPlaylist(FragmentTabList instance , String name, String url, String genre, int rate) {
		instance.downloadPlaylist( name, url, genre, rate);
	}
	
	private void downloadPlaylist(final String name, final String url, final String genre, final int rate) {
		   // The dialog goes in the static field, so cancelPending closes it when the view goes.
		   progressDialog = new ProgressDialog(getActivity());
	       progressDialog.setIndeterminate(true);
	       progressDialog.setCancelable(true);
	       progressDialog.setMessage(getActivity().getResources().getString(R.string.wait_download_pls));
	       // The target is a fixed file name in the external storage root, so every download
	       // reuses the same path.
	       File file = new File(android.os.Environment.getExternalStorageDirectory(), "SkywaPLSTemp." + "m3u8");
	       // Creates the shared client lazily, as fetchStreamName does, and sets the same
	       // 10-second timeout.
	       if (httpClient == null) httpClient = new AsyncHttpClient();
			httpClient.setTimeout(10000);
	       // Both the cancel listener and the negative button receive the dialog they belong to.
	       progressDialog.setOnCancelListener(new ProgressCancelListener(this, progressDialog));
	       progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel), new ProgressDismissClickListener(this, progressDialog));

		    try {
				// The request carries the activity, so cancelPending and the progress dialog's
				// cancel and negative-button listeners cancel it.
				httpClient.get( getActivity(), url,  new PlaylistDownloadResponseHandler(this, progressDialog, url, file, name, genre, rate));
		    } catch (final java.lang.Exception e) {
				if (progressDialog != null )  progressDialog.dismiss();
			}
	}
	public static void searchFor(FragmentTabList instance , String url, TrackObject selectedItem) {
		instance.runSearch(url, selectedItem);
	}
	
	/**
	 * A null URL does nothing. Otherwise the single URL is wrapped in a list and given to
	 * SearchAddMediaTask with the upper-case .M3U, .M3U8 and .PLS extensions, this fragment as its
	 * listener, and the selected item.
	 */
	private void runSearch(String url, TrackObject selectedItem) {
		 	if(url != null){ 
		    	  String[] ext = {".M3U", ".M3U8", ".PLS"};
		    	  
		    	  ArrayList<String> urls = new ArrayList<String>();
		    	  urls.add(url);
		    	  SearchAddMediaTask runner = new SearchAddMediaTask(getActivity(), getActivity().getResources().getString(R.string.search_pls), ext, 0, true, this, selectedItem);
			      runner.RunSearch(urls);			      
		        }
	}

	@Override
	public void RefreshPLS() {
		if(editorAdapter!=null) editorAdapter.UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites());
		
	}

	public static void showToastFor(FragmentTabList instance , Context context, CharSequence text, int duration) {
		instance.showToast(context, text, duration);
	}
	
	/**
	 * Restyles the default toast: it gets the toast_frame background, and if its view is a
	 * RelativeLayout or LinearLayout, the first child's text size is set to 14 before the toast is
	 * centered. Any exception, such as that child not being a TextView, is caught, and the toast
	 * is then never shown.
	 */
	private void showToast(Context context, CharSequence text, int duration){
		try{
		    Toast toast = Toast.makeText(context, text, duration);
		    View toastView = toast.getView();
		    if (toastView != null) toastView.setBackgroundResource(android.R.drawable.toast_frame);   
		    if(toastView instanceof RelativeLayout)
		    {
		    	TextView toastMessage = (TextView) ((RelativeLayout) toastView).getChildAt(0);
		    	toastMessage.setTextSize(14); 
		    }
		    if(toastView instanceof LinearLayout)
		    {
		    	TextView toastMessage = (TextView)((LinearLayout) toastView).getChildAt(0);
		    	toastMessage.setTextSize(14); 
		    }
		     
		    toast.setGravity(Gravity.CENTER, 0, 0);
		    toast.show();
		}catch(Exception e){}	
}
	
}
