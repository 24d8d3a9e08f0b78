/*
 * Shows and edits the user's own station playlist inside an action-bar activity. onCreate applies
 * the saved skin and language, wires the search bar, the drag-sort list and its adapter, then
 * registers a playback broadcast receiver and starts a background load of the stored list. Menu
 * items, dialogs and child activities (open/add, save-as) change the shared tracks list, and every
 * change goes through renumberTracks so ids stay equal to list positions. Listener classes outside
 * the activity reach its private state through the static accessors. Leaving by back or the close
 * item writes the list to an internal file before finishing.
 */
package com.vallera.theskywa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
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

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.GeneralSettings;
import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.ListEditorAdapter;
import com.ralvefen.ListEditorAdapter.ContextualListener;
import com.ralvefen.ListVisualizationAdapter;
import com.ralvefen.OpenAddDialog;
import com.ralvefen.SaveDialogPls;
import com.ralvefen.SaveTaskPLS;
import com.ralvefen.ScrollingTextView;
import com.ralvefen.TrackObject;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import net.dslv.DragSortListView;
import net.dslv.DragSortListView.DropListener;
import net.dslv.DragSortListView.RemoveListener;
import net.londatiga.android.QuickActionGeneral;

import unnamed.PlaylistDropListener;
import unnamed.ScrollToPositionRunnable;
import unnamed.EnableFastScrollRunnable;
import unnamed.ClearTextOnTouchListener;
import unnamed.ClearTextOnTouchListener2;
import unnamed.ClearTextOnTouchListener3;
import unnamed.PlaylistSaveClickListener;
import unnamed.PathTextWatcher;
import unnamed.ShowTrackListDialogListener;
import unnamed.SaveEditTrackListener;
import unnamed.DismissDialogListener;
import unnamed.LogRemoveListener;
import unnamed.ConfirmDeleteListener;
import unnamed.QuickActionItemListener;
import unnamed.EmptyDismissListener;
import unnamed.TrackListTypeToken;
import unnamed.StreamInfoResponseHandler;
import unnamed.StreamResponseHandler;
import unnamed.PlaylistItemClickListener;
import unnamed.SortOptionClickListener;
import unnamed.CloseDialogClickListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchCloseClickListener2;
import unnamed.TrackLongClickListener;
import unnamed.TrackItemClickListener;
import unnamed.FastScrollListener;
import unnamed.PlaybackStatusReceiver2;
import unnamed.PlayPauseClickListener2;
import unnamed.PlaylistLoadTask;

//MyPlaylist
public class ActivityMyPlaylist extends SherlockActivity implements ContextualListener {
	
	//Handle debug staff.
	String TAG = ActivityMyPlaylist.class.getName();	
	
	/**
	 * Background loader started at the end of onCreate and cancelled in onDestroy.
	 */
	private PlaylistLoadTask loadTask;

	private DragSortListView listView;
	/**
	 * Backing list shared by the editor adapter, the dialogs and the save paths; each track's id
	 * is kept equal to its index by renumberTracks.
	 */
	private ArrayList<TrackObject> tracks;	
	private ListEditorAdapter editorAdapter;

	private EditText searchInput;
	private RelativeLayout searchLayout;
	private ImageButton searchButton;
	
	private ScrollingTextView titleText;
	private TextView pathText;
	private ProgressBar progressBar;
	
	private BroadcastReceiver filterReceiver;	
	
	public TrackObject currentTrack;
	
	private ActionMode actionMode;
	
	/**
	 * Index 0 is rewritten in onCreate to the device language when that language is listed here,
	 * so it means "device language, else English"; indices 1 and 2 pin English and Russian.
	 */
	private String[] languageCodes = {"en","en","ru"};
	/**
	 * Indexed by the skin number read from settings; a saved number outside 0..2 makes setTheme's
	 * array access throw.
	 */
	private int[] skinThemes = {R.style.Theme_Eq_Hithub, R.style.Theme_Eq_Simple_white, R.style.Theme_Eq_Simple_black};
	private int skinIndex = 0;
	private int languageIndex = 0;	
	private Locale locale;
	
	private Gson gson = new Gson();
	
	private GeneralSettingsObject settings;
	
	/**
	 * Name chosen in the last Save As result; while empty, the Save item falls back to Save As.
	 */
	private String savedPlsName = "";
	
	private CheckedTextView activeToggle;
	
	/**
	 * Drop and remove listeners are kept in fields so the same instances can be handed out through
	 * the static getters.
	 */
	private DropListener dropListener = new PlaylistDropListener(this);
	private RemoveListener removeListener = new LogRemoveListener(this);
	
	private ListVisualizationAdapter sortAdapter;
	
	public QuickActionGeneral popupMenu = null;
	
	private Dialog popupDialog;
	
	/**
	 * Kept as a field so onDestroy can detach the exact watcher instance it attached.
	 */
	private TextWatcher searchWatcher = new SearchTextWatcher(this);
	
	/**
	 * These static pass-throughs let the separate listener, task and handler classes read and
	 * change the activity's private fields and call its private methods without those members
	 * being made public.
	 */
	public static void setActionMode(ActivityMyPlaylist playlist, ActionMode actionMode) {
		playlist.actionMode = actionMode;
	}

	public static ActionMode getActionMode(ActivityMyPlaylist playlist) {
		return playlist.actionMode;
	}

	public static RelativeLayout getSearchLayout(ActivityMyPlaylist playlist) {
		return playlist.searchLayout;
	}

	public static ImageButton getSearchButton(ActivityMyPlaylist playlist) {
		return playlist.searchButton;
	}

	public static DragSortListView getListView(ActivityMyPlaylist playlist) {
		return playlist.listView;
	}

	public static ListEditorAdapter getEditorAdapter(ActivityMyPlaylist playlist) {
		return playlist.editorAdapter;
	}

	public static ArrayList getTracks(ActivityMyPlaylist playlist) {
		return playlist.tracks;
	}

	public static void setTracks(ActivityMyPlaylist playlist, ArrayList tracks) {
		playlist.tracks = tracks;
	}

	public static EditText getSearchInput(ActivityMyPlaylist playlist) {
		return playlist.searchInput;
	}

	public static ScrollingTextView getTitleText(ActivityMyPlaylist playlist) {
		return playlist.titleText;
	}

	public static TextView getPathText(ActivityMyPlaylist playlist) {
		return playlist.pathText;
	}

	public static CheckedTextView getActiveToggle(ActivityMyPlaylist playlist) {
		return playlist.activeToggle;
	}

	public static Gson getGson(ActivityMyPlaylist playlist) {
		return playlist.gson;
	}

	public static void setSettings(ActivityMyPlaylist playlist, GeneralSettingsObject settings) {
		playlist.settings = settings;
	}

	public static GeneralSettingsObject getSettings(ActivityMyPlaylist playlist) {
		return playlist.settings;
	}

	public static PlaylistLoadTask getLoadTask(ActivityMyPlaylist playlist) {
		return playlist.loadTask;
	}

	public static ProgressBar getProgressBar(ActivityMyPlaylist playlist) {
		return playlist.progressBar;
	}

	public static ListVisualizationAdapter getSortAdapter(ActivityMyPlaylist playlist) {
		return playlist.sortAdapter;
	}

	public static DropListener getDropListener(ActivityMyPlaylist playlist) {
		return playlist.dropListener;
	}

	public static RemoveListener getRemoveListener(ActivityMyPlaylist playlist) {
		return playlist.removeListener;
	}

	public static void doScrollTo(ActivityMyPlaylist playlist, DragSortListView listView, int position) {
		playlist.scrollTo(listView, position);
	}

	public static void doFitDialog(ActivityMyPlaylist playlist, Dialog dialog) {
		playlist.fitDialog(dialog);
	}

	public static void doCancelPending(ActivityMyPlaylist playlist) {
		playlist.cancelPending();
	}

	public static void doRequestPlaylist(ActivityMyPlaylist playlist, String path, EditText textTrack) {
		playlist.requestPlaylist(path, textTrack);
	}

	public static void doRenumberTracks(ActivityMyPlaylist playlist) {
		playlist.renumberTracks();
	}

	public static void doSaveAndClose(ActivityMyPlaylist playlist) {
		playlist.saveAndClose();
	}

	public static void setPopupDialog(ActivityMyPlaylist playlist, Dialog dialog) {
		playlist.popupDialog = dialog;
	}

	public static void doShowToast(ActivityMyPlaylist playlist, Context context, CharSequence text, int duration) {
		playlist.showToast(context, text, duration);
	}
	
	/**
	 * Startup order matters: the theme is set before super.onCreate and the locale before
	 * setContentView, so both the window and the inflated layout use them.
	 */
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		
		// Загружаем данные из файла настроек
		skinIndex = new GeneralSettings(getApplicationContext()).getObjectSettings().getNumber_skin();
		languageIndex = new GeneralSettings(getApplicationContext()).getObjectSettings().getNumber_language();		

		// setTheme only affects views inflated afterwards, so it has to come before super.onCreate
		// and setContentView.
		setTheme(skinThemes[skinIndex]);		
		
		super.onCreate(savedInstanceState);			
		
		getSupportActionBar().setIcon(R.drawable.my_play_list);
		getSupportActionBar().setTitle(getResources().getString(R.string.PlsManager));
		
		//Set default language code.
		String localLanguage = Locale.getDefault().getLanguage();
		// For a device in Russian, "ru" matches index 2, so languageCodes[0] becomes "ru"; for a
		// device in German nothing matches and index 0 stays "en".
		for (int i=0; i<languageCodes.length; i++) {
			if (languageCodes[i].equals(localLanguage)) {
				languageCodes[0] = Locale.getDefault().getLanguage();
				break;
			}
		}
		
		//Force setup locale
		locale = new Locale(languageCodes[languageIndex]);
		Locale.setDefault(locale);
		
		// Updating the base context's resource configuration makes getString and layout inflation
		// return strings for the forced locale.
		Configuration configuration = new Configuration();
		configuration.locale = locale;		
		getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.activity_my_playlist);
		// Called after setContentView so the overflow behaviour applies to this activity's action
		// bar.
		hidePermanentMenuKey();
		
		progressBar = (ProgressBar) findViewById(R.id.progressBarPlayList);
		
		searchInput = (EditText) findViewById(R.id.editTextAmpSearch);
		searchInput.addTextChangedListener(searchWatcher);
		searchLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSearch);
		// The search bar starts hidden; the search menu item is what reveals it.
		searchLayout.setVisibility(View.GONE);
		searchButton = (ImageButton) findViewById(R.id.imageButtonSearchCancel);                 
		searchButton.setOnClickListener(new SearchCloseClickListener2(this));
		
		listView = (DragSortListView)findViewById(R.id.dragSortListView);
		listView.setDropListener(dropListener); 
		listView.setRemoveListener(removeListener); 
		tracks = new ArrayList<TrackObject>();                                                                                                                                                                                                           
		
		editorAdapter = new ListEditorAdapter(this, R.layout.playlist_editor_item, tracks);                                           
		listView.setAdapter(editorAdapter);
		editorAdapter.setContextualListener(this);
		listView.setOnItemLongClickListener(new TrackLongClickListener(this));						
		listView.setOnItemClickListener(new TrackItemClickListener(this));	
		listView.setOnScrollListener(new FastScrollListener(this));
		
		// The receiver must exist before OnFilter registers it; onDestroy unregisters it through
		// OffFilter.
		filterReceiver = new PlaybackStatusReceiver2(this);
		OnFilter();					
		
		titleText = (ScrollingTextView)findViewById(R.id.textViewTemaPanel);
		pathText = (TextView)findViewById(R.id.textViewGenPanel);					
		
		activeToggle = (CheckedTextView) findViewById(R.id.checkedTextView1);
		activeToggle.setOnClickListener(new PlayPauseClickListener2(this));
		
		// Header text and the play toggle are filled from the service's current track only when
		// the service already exists; any failure while reading it is swallowed so the screen
		// still opens.
		if (checkService()) {
			try {
				TrackObject playingTrack = MainActivity.mediaService.getGso().getTrackObject();
				titleText.setText(playingTrack.getAudio_title());
				// While the service reports prepared, the re_try string replaces the stream URL in
				// the second header line.
				pathText.setText(MainActivity.mediaService.isPrepared() ? getResources().getString(R.string.re_try) : playingTrack.getUrl_path());

				// An action value of 0 is shown as the checked state with a Pause description;
				// every other value shows Play.
				if (MainActivity.mediaService.getGso().getAction_value() == 0) {
					activeToggle.setChecked(true);
					activeToggle.setContentDescription(getResources().getString(R.string.Pause));
				} else {
					activeToggle.setChecked(false);
					activeToggle.setContentDescription(getResources().getString(R.string.Play));
				}

				if (editorAdapter != null) {
					editorAdapter.SetPaddingDropButton(MainActivity.mediaService.getGso().getPaddingRight());
				}		
			} catch (Exception ex) { }					
		}
		// The playlist is loaded whether or not the media service exists yet.
		loadTask = new PlaylistLoadTask(this, null);
		loadTask.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the drop-button padding on every return to the screen, so a padding changed
		// elsewhere in the service settings shows up here.
		if (editorAdapter != null && checkService()) {
			editorAdapter.SetPaddingDropButton(MainActivity.mediaService.getGso().getPaddingRight());
		}
	}
	
	/**
	 * Scrolling is posted so it runs after the list has laid out; the second runnable follows 700
	 * ms later on the same view.
	 */
	private void scrollTo(final DragSortListView listView, final int position) {
		listView.post(new ScrollToPositionRunnable(this, listView, position));
		listView.postDelayed(new EnableFastScrollRunnable(this, listView), 700);                                                                                                                                                                                                                                        	
	}

	/**
	 * Sets the private static sHasPermanentMenuKey of ViewConfiguration to false by reflection, so
	 * devices with a hardware menu key still get the action-bar overflow button; when the field is
	 * absent the exception is printed and the screen carries on.
	 */
	private void hidePermanentMenuKey() { //hide menu button
		try{
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and inflated again on every prepare, so items never pile up across
		// repeated calls.
		MenuInflater inflater = getSupportMenuInflater();
		menu.clear();
		inflater.inflate(R.menu.ampmyplaylist, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result;
		switch (item.getItemId())
		{	
		case R.id.searchPlsMenu:
			Log("Search my playlist menu click!");
			// The search bar opens only when there are tracks; the adapter is reset to the full
			// list first so an earlier filter does not carry over.
			if (tracks != null && tracks.size() > 0) {
				editorAdapter.UpdateList(tracks);
				searchLayout.setVisibility(View.VISIBLE);
				
				searchInput.setText("");
	            searchInput.setFocusableInTouchMode(true);
	            searchInput.requestFocus();
	            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
			}
			// Runs whether or not the block above ran, clearing any text left in a bar that is
			// already visible.
			if (searchInput.isShown()) {
				searchInput.setText("");
			}
			result = true;
			break;	  
		case R.id.openPlsMenu:
			Log("Add Open my PLS menu click!");
			String startDirectory = "";
			// Without the running service the open dialog starts from an empty directory string.
			if (checkService())
				startDirectory = MainActivity.mediaService.getGso().getPath_open_add_mypls();
			Intent openPLS = new Intent(this, OpenAddDialog.class);
			openPLS.putExtra("isMyPLS", true);
			openPLS.putExtra("curDir", startDirectory);
			// Request code 2 is handled in onActivityResult as open/add.
			startActivityForResult(openPLS, 2);
			result = true;
			break;	
		case R.id.clearPlsMenu:
			Log("Clear my playlist menu click!");
			// Code 2 selects the clear-all message; -1 stands for no single track.
			ConfirmDelete(2, -1);
			result = true;
			break;	
		case R.id.sortPlsMenu:
			Log("Sorting my playlist menu click!");
			if (tracks != null && tracks.size() > 0) {
				SortByDialog();
			}
			result = true;
			break;
		case R.id.savePlsMenu:
			Log("Save menu click!");
			// The first save asks for a name; later saves reuse savedPlsName without asking again.
			if (savedPlsName.isEmpty())							
				SaveAsPLS(savedPlsName);
			else
				savePlaylist(savedPlsName);				
			result = true;
			break;
		case R.id.savePlsAsMenu:
			Log("Save as menu click!");
			SaveAsPLS("");
			result = true;
			break;	
		case R.id.closePlsMenu:
			Log("Close my playlist menu click!");
			saveAndClose();
			result = true;
			break;	
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    // A contextual selection bar still open when the activity is destroyed is closed here.
	    if (actionMode != null)
	        actionMode.finish();
	    
	    if (searchWatcher != null)
	    	searchInput.removeTextChangedListener(searchWatcher);
	    OffFilter();
	    // Stops the background loader and any pending HTTP request so neither reports back to a
	    // destroyed activity.
	    if(loadTask != null)
	    	loadTask.cancel(true);
	    cancelPending();
	}
	
	public void Log(String value) {
	}	

    /**
     * Builds one dialog for both adding and editing a track: isAdd picks the icon and title, the
     * fields are prefilled from the given track, and the OK listener receives every field plus pos
     * and the dialog to apply the result.
     */
    public void Add_Change_Dialog(Context context, final TrackObject track, final boolean isAdd, final long pos) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addtrack); 
        
        ImageView image = (ImageView) dialog.findViewById(R.id.guiIcon1);
    	image.setImageResource(isAdd ? R.drawable.add_track : R.drawable.my_play_list);
    	TextView theme = (TextView) dialog.findViewById(R.id.textPlS1);
    	theme.setText(isAdd ? context.getResources().getString(R.string.nTrack) : context.getResources().getString(R.string.EditTrack));

    	final EditText edtxtName = (EditText) dialog.findViewById(R.id.textTrack);    	
    	TextView tname = (TextView) dialog.findViewById(R.id.textViewTrack);
    	// Touching each field's label is wired to a listener that receives that field's EditText.
    	tname.setOnTouchListener(new ClearTextOnTouchListener(this, edtxtName));
    	
    	final ImageButton savenwBtn1 = (ImageButton) dialog.findViewById(R.id.texNewBtn);    	
    	 
    	edtxtName.setText(track.getUrl_name());

    	final EditText text = (EditText) dialog.findViewById(R.id.textTrackPathTrack);     	
    	text.setText(track.getUrl_path());    	
    	   	
    	TextView turl = (TextView) dialog.findViewById(R.id.textViewTrackPath);
    	turl.setOnTouchListener(new ClearTextOnTouchListener2(this, text));
    	
    	final EditText etxGenre = (EditText) dialog.findViewById(R.id.textViewTrackPathGenre);   	
    	etxGenre.setText(track.getGenre());   	
    	
    	TextView tgenre = (TextView) dialog.findViewById(R.id.tTitleTex);
    	tgenre.setOnTouchListener(new ClearTextOnTouchListener3(this, etxGenre)); 
    	
    	savenwBtn1.setOnClickListener(new PlaylistSaveClickListener(this, text, edtxtName));
    	
    	text.addTextChangedListener(new PathTextWatcher(this, savenwBtn1));			
		// The network button is visible from the start only when the track already has a path; the
		// path watcher registered just above receives the same button.
		if (!track.getUrl_path().isEmpty())
			savenwBtn1.setVisibility(View.VISIBLE);
    	
    	final ImageButton btnarow = (ImageButton) dialog.findViewById(R.id.ListPlsBtn1); 
    	btnarow.setOnClickListener(new ShowTrackListDialogListener(this, etxGenre));

    	final RatingBar rator = (RatingBar) dialog.findViewById(R.id.rateTrack); 
        rator.setRating(track.getRating());

        final Button okBtn = (Button) dialog.findViewById(R.id.okAddTrack); 
        okBtn.setOnClickListener(new SaveEditTrackListener(this, isAdd, track, edtxtName, text, etxGenre, rator, pos, dialog));

        final Button cnclBtn = (Button) dialog.findViewById(R.id.noAddTrack); 
        cnclBtn.setOnClickListener(new DismissDialogListener(this, dialog));
        
        dialog.show(); 
        // Widens the dialog to the full screen width while keeping its height wrapped to content.
        fitDialog(dialog);             
    } 
    
    /**
     * butCli selects the message: 0 names the single track whose id equals pos, 1 and 2 use two
     * fixed strings. The listener receives the same code and pos when OK is pressed.
     */
    public void ConfirmDelete(int butCli, final long pos) {
		String delePositive = "";
		switch (butCli) {
		case 0: 
			TrackObject delete = new TrackObject();
			// If no id matches, the blank TrackObject created above supplies the name used in the
			// message.
			for (int i=0; i<tracks.size(); i++) {
				if (tracks.get(i).getId() == pos) {
					delete = tracks.get(i);
					break;
				}
			}
			String name = delete.getUrl_name();
			delePositive = String.format(getString(R.string.dM) , name);
			break;
		case 1: 
			delePositive = getString(R.string.dAll);	
			break;
		case 2: 
			delePositive = getString(R.string.dAllM);	
			break;			
		default:
			break;
		}
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getString(R.string.cD))
		.setMessage(delePositive)
		.setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(this, butCli, pos))
		.setNegativeButton(android.R.string.cancel, null).show();			
	}
    
	/**
	 * Keeps the contextual bar in step with the selection: it is closed once editing stops or
	 * nothing is selected, its title shows the count, and the second menu item is visible only
	 * when exactly one track is selected.
	 */
	@Override
	public void HideContextualMenu() {
	    if (!editorAdapter.isEditItem() && actionMode != null) 
	        actionMode.finish();
	    
	    if (actionMode != null) {
	        actionMode.setTitle(String.format(getString(R.string.slected), Integer.toString(editorAdapter.getCountSelected())));
	        
	        if (editorAdapter.getCountSelected() == 0)
	            actionMode.finish();
	        else if (editorAdapter.getCountSelected()==1)
	        	actionMode.getMenu().getItem(1).setVisible(true);
	        else
	        	actionMode.getMenu().getItem(1).setVisible(false);
	    }
	}
	
	@Override
	public void ShowPopupMenu(View view, long pos, int position) {
		
		int idPlayBtn = R.id.popupPlay;
        int idShowBtn = R.id.popupShowInList;
        int idEditBtn = R.id.popupEditTrack;
        int idInfoBtn = R.id.popupInfo;
        int idDeleteBtn = R.id.popupDel;
        
        ArrayList<Integer> listButn = new ArrayList<Integer>();
        listButn.add(idPlayBtn);
        listButn.add(idShowBtn);
        listButn.add(idEditBtn);
        listButn.add(idInfoBtn);
        listButn.add(idDeleteBtn);
		
		
		// Looks the track up by id, not by position, because the adapter may be showing a filtered
		// subset; with no match a blank track is used.
		currentTrack = new TrackObject();
		for (int i=0; i<tracks.size(); i++) {
			if (tracks.get(i).getId() == pos) {
				currentTrack = tracks.get(i);
				break;
			}
		}
				
		// Offers play, show in list, edit, info and delete; the item listener gets both the row
		// position and the track id.
		popupMenu = new QuickActionGeneral(this, 1, R.layout.popum_playlist_track, listButn, 0);	
		popupMenu.setOnActionItemClickListener(new QuickActionItemListener(this, position, pos));
		popupMenu.setOnDismissListener(new EmptyDismissListener(this));		
		popupMenu.show(view);		
	}

	public void SaveAsPLS(String fname) {
		Intent savepls = new Intent(this, SaveDialogPls.class);
		String startDirectory = "";
		// Without the service the save dialog starts from an empty directory string.
		if(checkService()) startDirectory = MainActivity.mediaService.getGso().getPath_save_mypls();		
		Bundle b = new Bundle();
		b.putString("curDir", startDirectory);
		savepls.putExtras(b);		  
		// Request code 1 is handled in onActivityResult as save-as.
		startActivityForResult(savepls, 1);				  
	}
	
	@Override	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		String start = "";
		switch (requestCode) {
		case 1: //save pls			
			if(resultCode == RESULT_OK){
				if (data != null) {					
					savedPlsName = data.getStringExtra("savepls_name");
					savePlaylist(savedPlsName);	
					start = data.getStringExtra("curDir");
					// A missing directory is stored as "/" so the next dialog has a valid start
					// point.
					if (start == null) start = "/";
					if(checkService()) MainActivity.mediaService.getGso().setPath_save_mypls(start);
				}
			}
		break;
		case 2: //open/add pls			
			String plsgsonData;			
			if(resultCode == RESULT_OK){
				if (data != null) {
					plsgsonData = data.getStringExtra("addpls_value");									
					if (tracks == null)
						tracks = new ArrayList<TrackObject>();
										
					// No add payload means a whole new playlist, so the current tracks are cleared
					// before the replacement is read.
					if (plsgsonData == null) {
						tracks.clear(); 
						plsgsonData = data.getStringExtra("newpls_value");	
					}
										
					if (plsgsonData != null) {
						// Parses the JSON array into tracks and appends them; with three tracks
						// present and two added, renumberTracks then assigns ids 0 to 4.
						ArrayList<TrackObject> addedTracks = new Gson().fromJson(plsgsonData, new TrackListTypeToken(this).getType());	
						tracks.addAll(addedTracks);
						renumberTracks();			
					}						
					
					start = data.getStringExtra("curDir");
					System.out.println("QWE="+start);
					if (start == null) start = "/";
					if(checkService()) MainActivity.mediaService.getGso().setPath_open_add_mypls(start);
				}
			}
		break;

		default:
		break;
		}		
	}
	
	@Override 
	public void onBackPressed() {
		saveAndClose();		 	
	}
	
	/**
	 * Registers the playback receiver for the service action; each call must be matched by one
	 * OffFilter, as unregistering a receiver that is not registered throws.
	 */
	public void OnFilter() {
		// Eto uze constanta
		 IntentFilter filter = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
		 registerReceiver(filterReceiver, filter);
		 Log("public void OnFilter()");
	}

	public void OffFilter() {
		unregisterReceiver(filterReceiver);
		Log("public void OffFilter()");
	}

	/**
	 * Every service access in this class is guarded by this check because the service is a static
	 * field that may still be null.
	 */
	public boolean checkService() {
		return MainActivity.mediaService != null;
	}

	@Override
	public void UpdateRating(long id, int pos, int rating) {
		for (int i=0; i<tracks.size(); i++) {
			if (tracks.get(i).getId() == id) {
				tracks.get(i).setRating(rating);
				break;
			}
		}		
	}

	//Fitting Dialog based on screen size
	private void fitDialog(Dialog dialog) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		params.copyFrom(window.getAttributes());

		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}	

	/**
	 * Static, so one HTTP client, progress dialog and last URL are shared across instances of this
	 * activity and with the response handlers through the static accessors.
	 */
	private static AsyncHttpClient httpClient;
	private static ProgressDialog progressDialog;
	private static String lastUrl;

	/**
	 * Requests are tagged with this activity as their context, so only those are cancelled, with
	 * interruption allowed; the shared progress dialog is dismissed as well.
	 */
	private void cancelPending() {
		if (httpClient != null) {
			httpClient.cancelRequests(ActivityMyPlaylist.this, true);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}	

	/**
	 * The client is created on first use and given a 10 * 1000 = 10000 ms timeout. Paths ending in
	 * .m3u or .pls, case-insensitively after trimming, go to the stream-info handler; any other
	 * path is requested with Icy-metadata set to "0" and goes to the stream handler.
	 */
	private void requestPlaylist(String path, EditText textTrack) {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
		}
		httpClient.setTimeout(10 * 1000);
		if (path.trim().toLowerCase().endsWith(".m3u") || path.trim().toLowerCase().endsWith(".pls")) {	
			httpClient.get(ActivityMyPlaylist.this, path, new StreamInfoResponseHandler(this, textTrack));
		} else {
			RequestParams params = new RequestParams();
			params.put("Icy-metadata", "0");
			httpClient.get(ActivityMyPlaylist.this, path.trim(), params, new StreamResponseHandler(this, textTrack));
		}		
	}	
	
	public void SortByDialog() {		
		Dialog dialog = new Dialog(this);		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sortby_dialog); 

		ImageView image = (ImageView) dialog.findViewById(R.id.guiIcon1);
		image.setImageResource(R.drawable.settings2);	    	
    	
		DragSortListView sorListV = (DragSortListView) dialog.findViewById(R.id.srotby_listview);

		String[] values = getResources().getStringArray(R.array.sort_by_value);	 
		// The current sort choice is preselected from the service settings, or the first entry
		// when there is no service.
		sortAdapter = new ListVisualizationAdapter(this, R.layout.sortby_dialog_item, values, (checkService()) ? MainActivity.mediaService.getGso().getSortBy() : 0);	    	
    	sorListV.setAdapter(sortAdapter);
    	sorListV.setOnItemClickListener(new PlaylistItemClickListener(this));             
    	
    	SortOptionClickListener sortClickListener = new SortOptionClickListener(this, dialog);
    	final Button ok_sortbtn = (Button) dialog.findViewById(R.id.ok_sort);
    	final Button todef_sortbtn = (Button) dialog.findViewById(R.id.rb_sortRevers);
 	    // The OK (ascending) and reverse (descending) buttons share one listener, which tells them
 	    // apart by view id.
 	    ok_sortbtn.setOnClickListener(sortClickListener);
    	todef_sortbtn.setOnClickListener(sortClickListener);

        final Button cnclBtn = (Button) dialog.findViewById(R.id.okSort); 
        cnclBtn.setOnClickListener(new CloseDialogClickListener(this, dialog));
        
    	dialog.show();
	}
	
	/**
	 * Overwrites the file "ActivityMyPlaylist" in the app's internal files directory with one JSON
	 * object per line, one line per track; a null list leaves an empty file. Write errors are
	 * printed and the close in finally is always attempted.
	 */
	private void saveTracks(ArrayList<TrackObject> list) {
		Gson gson = new Gson();
		// Save list to file
		File file = new File(this.getFilesDir()+"/ActivityMyPlaylist");
		FileWriter fl = null;
		try {
			fl = new FileWriter(file);
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					String json = gson.toJson(list.get(i));
					fl.write(json);
					fl.write("\n");
				}
			}
			fl.flush();
		} catch (IOException e) {
			e.printStackTrace();
			Log("User IOException e SaveMyPLS");
		}
		finally{
			try{
				if(fl != null)
					fl.close();
			}
			catch (IOException ex) {
			}
		}		
	}

	public static ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public static void setProgressDialog(ProgressDialog progressDialog) {
		ActivityMyPlaylist.progressDialog = progressDialog;
	}

	public static void setLastUrl(String lastUrl) {
		ActivityMyPlaylist.lastUrl = lastUrl;
	}

	public static String getLastUrl() {
		return lastUrl;
	}	
	
    /**
     * Rewrites every id to its list index so lookups by id in the dialogs and rating updates keep
     * matching, then refreshes the adapter and, while the search bar is shown, filters by the
     * current query again.
     */
    private void renumberTracks() {    
    	for (int i=0; i<tracks.size(); i++) {
    		tracks.get(i).setId(i);
    	}
        editorAdapter.UpdateList(tracks);
        if (searchInput.isShown())
        	editorAdapter.SetTitleFilter(tracks, searchInput.getText().toString(), 0);            
    }
    
	/**
	 * The list is written before finish so the next launch's loader finds the latest tracks.
	 */
	private void saveAndClose() {
		saveTracks(tracks);
		finish();
	}
	
	/**
	 * Unlike saveTracks, this goes through SaveTaskPLS under the user's chosen playlist title.
	 */
	private void savePlaylist(String title) {
		SaveTaskPLS plsSaver = new SaveTaskPLS(this, title, tracks);
		plsSaver.RunSave();
	}
	
	/**
	 * Styles the toast with the system frame, 14-unit text on the first child of a RelativeLayout
	 * or LinearLayout toast view, and centred gravity; any failure, such as that child not being a
	 * TextView, just means no toast is shown.
	 */
	private void showToast(Context context, CharSequence text, int duration){		
		try {
		    Toast toast = Toast.makeText(context, text, duration);
		    View toastView = toast.getView();
		    if (toastView != null) toastView.setBackgroundResource(android.R.drawable.toast_frame);
		    
		    if (toastView instanceof RelativeLayout){		    	
		    	RelativeLayout toastContainer = (RelativeLayout) toastView;		    
		    	TextView v = (TextView) toastContainer.getChildAt(0);
		    	v.setTextSize(14f);
		    }
		    
		    if (toastView instanceof LinearLayout){		    	
		    	LinearLayout toastContainer = (LinearLayout) toastView;		    
		    	TextView v = (TextView) toastContainer.getChildAt(0);
		    	v.setTextSize(14f);
		    }

		    toast.setGravity(Gravity.CENTER, 0, 0);
		    toast.show();
		}
		catch (Exception e) {
			
		}
	}
}
