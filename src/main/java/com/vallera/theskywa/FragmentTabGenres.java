/*
 * Runs the genres tab of a SherlockFragment-based player screen. onCreateView swaps the activity's
 * content view for the genres layout, looks up its widgets on the activity, fills an empty genre
 * store from a raw resource, and wires the list adapter, click listeners and a broadcast receiver.
 * It also copies now-playing state from the static MainActivity.mediaService into the title, URL
 * and play toggle. The receiver and refresh task started in onCreateView and onResume are torn
 * down in onDestroyView. Listener classes built with this fragment reach its private fields
 * through the static accessors.
 */
package com.vallera.theskywa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.GenreObject;
import com.ralvefen.GenresLoadTask;
import com.ralvefen.GenresLoadTask.UpdateListListener;
import com.ralvefen.ListGenresAdapter;
import com.ralvefen.ListGenresAdapter.ContextualListener;
import com.ralvefen.ScrollingTextView;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.londatiga.android.QuickActionGeneral;

import unnamed.GenresBackListener;
import unnamed.GenresClearTextTouchListener;
import unnamed.GenresNameClearTouchListener;
import unnamed.GenresUrlClearTouchListener;
import unnamed.GenresPresetListListener;
import unnamed.FavoriteAddListener;
import unnamed.GenresDialogDismissListener;
import unnamed.GenresHomeListener;
import unnamed.GenresItemClickListener;
import unnamed.GenresItemLongClickListener;
import unnamed.GenresSettingsReceiver;
import unnamed.GenresPlayPauseListener;
import unnamed.GenreActionItemClickListener;
import unnamed.GenresDismissListener;
import unnamed.GenresRetryClickListener;
import unnamed.GenresQueryTask;

public class FragmentTabGenres extends SherlockFragment implements TabListener, UpdateListListener, ContextualListener {
	
	/**
	 * Set by onTabSelected and removed by onTabUnselected, so the add and remove work on the same
	 * instance.
	 */
	private Fragment tabFragment;
	String logTag = "FragmentTabGenres";
	
	/**
	 * Compared with the service's stored version_genres: a mismatch triggers the new-genres toast
	 * and the update prompt, and UpdateList(true) writes this value back.
	 */
	private int localGenresVersion = 2;
	
	private ArrayList<String> genreNames;
	private ArrayList<GenreObject> genres;
	private ListView listView;
	private UpdateListListener updateListener;
	private ListGenresAdapter adapter;
	
	private FrameLayout levelLayout;
	private CheckedTextView updateCheckBox;
	private ImageButton refreshButton;
	
	private BroadcastReceiver serviceReceiver;
	
	private ScrollingTextView titleText;
	private TextView urlText;
	private CheckedTextView actionToggle;
	
	private ProgressBar progressBar;
	
	private GeneralSettingsObject settings;
	
	/**
	 * These static accessors give the listener and task classes, which receive this fragment,
	 * access to its private views and state; each returns the field as it is and may return null
	 * before onCreateView has run.
	 */
	public static ListView getListView(FragmentTabGenres context){
		return context.listView;
	}
	
	public static ListGenresAdapter getAdapter(FragmentTabGenres context){
		return context.adapter;
	}
	
	public static FrameLayout getLevelLayout(FragmentTabGenres context){
		return context.levelLayout;
	}
	
	public static UpdateListListener getUpdateListener(FragmentTabGenres context){
		return context.updateListener;
	}
	
	public static ScrollingTextView getTitleText(FragmentTabGenres context){
		return context.titleText;
	}
	
	public static TextView getUrlText(FragmentTabGenres context){
		return context.urlText;
	}
	
	public static CheckedTextView getActionToggle(FragmentTabGenres context){
		return context.actionToggle;
	}
	
	private Gson gson = new Gson();
	public static Gson getGson(FragmentTabGenres context){
		return context.gson;
	}
	
	public static void setSettings(FragmentTabGenres context, GeneralSettingsObject settings){
		context.settings = settings;
	}
	
	public static GeneralSettingsObject getSettings(FragmentTabGenres context){
		return context.settings;
	}
	
	public static ProgressBar getProgressBar(FragmentTabGenres context){
		return context.progressBar;
	}
	
	/**
	 * Kept so a running query can be cancelled before a new one starts in onResume and when the
	 * view is destroyed.
	 */
	private GenresQueryTask refreshTask;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Uses getActivity(), so this needs the fragment attached to its activity.
		disablePermanentMenuKey();

		// Must come before every findViewById below, because all widgets are looked up on the
		// activity's content view; before this call the lookups would return null and the
		// setOnClickListener calls would throw.
		getActivity().setContentView(R.layout.fragment_genres);

		setHasOptionsMenu(true);
		
		progressBar = (ProgressBar)getActivity().findViewById(R.id.radios_progress_bar);

		listView = (ListView)getActivity().findViewById(R.id.listGenres);	
		levelLayout = (FrameLayout)getActivity().findViewById(R.id.genresIdLayout);
		updateCheckBox = (CheckedTextView)getActivity().findViewById(R.id.genresUpdateCheckBox);
		updateCheckBox.setOnClickListener(new GenresBackListener(this));
		refreshButton = (ImageButton)getActivity().findViewById(R.id.genresUpdateButton);
		refreshButton.setOnClickListener(new GenresHomeListener(this));
		
		// The two branches exclude each other: an empty genre store is filled from R.raw.stations
		// and the "new genres" toast is skipped; only a non-empty store with a stored version
		// other than localGenresVersion shows it.
		if (SkywaMediaService.dataSource.getCountDataFromGenres() <= 0){
			// The fragment is registered as the load task's ContextualListener before
			// RunLoadGenres starts, so callbacks from the load reach this instance.
			GenresLoadTask mGenresLoadTask = new GenresLoadTask(getActivity(), R.raw.stations);
			mGenresLoadTask.setContextualListener(FragmentTabGenres.this);
			mGenresLoadTask.RunLoadGenres();
		}else if (this.checkService() && localGenresVersion != MainActivity.mediaService.getGso().getVersion_genres()){
			showMessage(this.getActivity().getString(R.string.msg_genres_new));
		}
		
		// Any nonzero MainActivity.level shows the level bar; for example level 0 hides it with
		// GONE, and level 1 or -1 shows it.
		if (MainActivity.level != 0)
			levelLayout.setVisibility(LinearLayout.VISIBLE);
		else
			levelLayout.setVisibility(LinearLayout.GONE);
		
		// The adapter gets the same level so its rows can match the visibility of the level bar.
		adapter = new ListGenresAdapter(getActivity(), R.layout.row_empty_two_text, genreNames, genres);
		adapter.setLevel(MainActivity.level);
		listView.setAdapter(adapter);
		adapter.setContextualListener(FragmentTabGenres.this);
		
		// Exposed through getUpdateListener so outside classes can call UpdateList on this
		// fragment.
		updateListener = this;
		listView.setOnItemClickListener(new GenresItemClickListener(this));
		listView.setOnItemLongClickListener(new GenresItemLongClickListener(this));
		
		// The receiver must exist before OnFilter registers it, and onDestroyView unregisters the
		// same object.
		serviceReceiver = new GenresSettingsReceiver(this);
		this.OnFilter();	
		
		titleText = (ScrollingTextView)getActivity().findViewById(R.id.playTitleText);
		urlText	= (TextView)getActivity().findViewById(R.id.playUrlText);
		actionToggle = (CheckedTextView)getActivity().findViewById(R.id.genresActionToggle);
		actionToggle.setOnClickListener(new GenresPlayPauseListener(this));
		
		
		// Each access to the service is guarded, because MainActivity.mediaService is a static
		// field that may be null.
		if (this.checkService()){
			try{
				titleText.setText(MainActivity.mediaService.getGso().getTrackObject().getAudio_title());
				// When the service is not prepared the stream URL path is shown; when it is
				// prepared the R.string.prepar text is shown instead.
				urlText
						.setText(!MainActivity.mediaService.isPrepared() ? MainActivity.mediaService
								.getGso().getTrackObject().getUrl_path()
								: this.getActivity().getResources()
										.getString(R.string.prepar));
				
				// An action_value of 0 checks the toggle and labels it stop; any other value
				// unchecks it and labels it play.
				if(MainActivity.mediaService.getGso().getAction_value() == 0){	
					actionToggle.setChecked(true);
					actionToggle.setContentDescription(this.getActivity().getResources().getString(R.string.action_stop));
				}else{
					actionToggle.setChecked(false);
					actionToggle.setContentDescription(this.getActivity().getResources().getString(R.string.action_play));
				}
			}catch (Exception ignored){
				
			}
			this.Log("checkService true");
		}
		
		// The visible UI is the activity content view set above, so the return value here is not
		// where the widgets live.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
		
	@Override
	public void onResume(){
		super.onResume();
		// Cancelling first keeps at most one query task alive across repeated resumes.
		if (this.refreshTask != null) {
			this.refreshTask.cancel(true);
		}
		// The query runs only while the data source reports its database open; otherwise
		// refreshTask keeps the previous task, which was cancelled above.
		if (SkywaMediaService.dataSource.checkOpenDB()) {
			this.refreshTask = (GenresQueryTask) new GenresQueryTask(FragmentTabGenres.this, null).execute();
		}
	}
	
	@Override
	public void onDestroyView(){
		// Dropping the list references and then unregistering mirrors the registration in
		// onCreateView; unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		genres = null;
		genreNames = null;
		this.OffFilter();
		if (this.refreshTask != null) {
			this.refreshTask.cancel(true);
		}
		super.onDestroyView();
	}
	
	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// Each selection builds a fresh fragment, adds it over android.R.id.content and stores it
		// so onTabUnselected can remove it.
		tabFragment = new FragmentTabGenres();
		ft.add(android.R.id.content, tabFragment);
		ft.attach(tabFragment);
		// The tab position is stored in the service's settings object only when the service
		// exists.
		if (this.checkService())
			MainActivity.mediaService.getGso().setActiveTab(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
		// Relies on onTabSelected having run first on this same listener; otherwise tabFragment is
		// null.
		ft.remove(tabFragment);
	}
	
	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
	}
	
	// Makes the overflow menu show even on devices with a hardware menu key.
	private void disablePermanentMenuKey() {
		try {
			ViewConfiguration config = ViewConfiguration.get(getActivity());
			// Reflection forces the private static flag to false on the shared ViewConfiguration;
			// if any step fails, the stack trace is printed and the menu behaves as the device
			// reports.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The body is empty, so every Log call in this class produces no output.
	 */
	public void Log(String message){
	}
	
	@Override
	public void ShowPopupMenu(View v, final long id, final int position) {
		// These are the two action item ids that the popup_genres layout offers.
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ids.add(R.id.genresAll);
		ids.add(R.id.genresRandomPlay);
		
		final QuickActionGeneral quickAction = new QuickActionGeneral(this.getSherlockActivity(), 1, R.layout.popup_genres, ids, 0);	
		// The click listener receives the row position, the row id and the popup itself, and the
		// popup is anchored to the pressed view v.
		quickAction.setOnActionItemClickListener(new GenreActionItemClickListener(this, position, id, quickAction));
		quickAction.setOnDismissListener(new GenresDismissListener(this));
		quickAction.show(v);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
        switch (item.getItemId()) {
        case R.id.menu_genres_refresh:
        		Log("Check Updates Genres menu click!");
        		// The else below pairs with the inner version check, so without a service no
        		// dialog appears but the item still counts as handled. For example, with local
        		// version 2 and stored version 1 the yes/no update prompt is shown, and with
        		// stored version 2 the OK-only "not needed" message is shown.
        		if (checkService())
        			if (this.localGenresVersion != MainActivity.mediaService.getGso().getVersion_genres())
        				new AlertDialog.Builder(getActivity())
        		    	.setIcon(android.R.drawable.ic_dialog_info)
        		    	.setTitle(getActivity().getString(R.string.genres_update))
        		    	.setMessage(getActivity().getString(R.string.genres_update_msg))
        		    	.setPositiveButton(android.R.string.yes, new GenresRetryClickListener(this))
        		    	.setNegativeButton(android.R.string.no, null)
        		    	.show();
        			else
        				new AlertDialog.Builder(getActivity())
        		    	.setIcon(android.R.drawable.ic_dialog_info)
        		    	.setTitle(getActivity().getString(R.string.genres_update))
        		    	.setMessage(getActivity().getString(R.string.genres_not_msg))
        		    	.setPositiveButton(android.R.string.ok, null)
        		    	.show();
                return true;
         default:
                return super.onOptionsItemSelected(item);
        }
	}

	@Override
	public void UpdateList(boolean load) {
		// performClick runs the refresh button's GenresHomeListener synchronously before the
		// version is written.
		refreshButton.performClick();
		// Only a completed load stores localGenresVersion, after which the refresh menu reports
		// that no update is needed.
		if (this.checkService() && load)
			MainActivity.mediaService.getGso().setVersion_genres(localGenresVersion);
	}
	
	public void Add_Dialog(Context context, String text, String address, String genre, int rating, String TITLE){
		// Builds the add-station dialog with name, URL and category prefilled from the arguments
		// and the rating bar set to rating.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.row_dialog_add);
		ImageView image = (ImageView) dialog.findViewById(R.id.row_dialog_add_image);
		image.setImageResource(R.drawable.my_lovely_radio);
		TextView title = (TextView) dialog.findViewById(R.id.row_dialog_add_status);
		title.setText(context.getResources().getString(R.string.add_station));
		EditText stationName = (EditText)dialog.findViewById(R.id.row_dialog_add_name);
		stationName.setText(text);
		TextView stationNameClear = (TextView)dialog.findViewById(R.id.row_dialog_add_name_clear);
		// Each clear label gets a touch listener bound to the EditText next to it, so touching it
		// acts on that field alone.
		stationNameClear.setOnTouchListener(new GenresClearTextTouchListener(this, stationName));
		EditText stationUrl = (EditText)dialog.findViewById(R.id.row_dialog_add_url);
		stationUrl.setText(address);
		TextView stationUrlClear = (TextView)dialog.findViewById(R.id.row_dialog_add_url_clear);
		stationUrlClear.setOnTouchListener(new GenresNameClearTouchListener(this, stationUrl));
		EditText stationCategory = (EditText)dialog.findViewById(R.id.row_dialog_add_category);
		stationCategory.setText(genre);
		TextView stationCategoryClear = (TextView)dialog.findViewById(R.id.row_dialog_add_category_clear);
		stationCategoryClear.setOnTouchListener(new GenresUrlClearTouchListener(this, stationCategory));
		// The empty list is handed to the add listener together with the dialog, so the listener
		// can also close it.
		ArrayList rad = new ArrayList<>();
		ImageButton showNames = (ImageButton)dialog.findViewById(R.id.row_dialog_show_names);
		showNames.setOnClickListener(new GenresPresetListListener(this, stationCategory));
		RatingBar stationRating = (RatingBar)dialog.findViewById(R.id.row_dialog_add_Rating);
		stationRating.setRating(rating);
		Button add = (Button)dialog.findViewById(R.id.row_dialog_add_OK);
		add.setOnClickListener(new FavoriteAddListener(this, stationName, stationUrl, stationCategory, stationRating, rad, dialog));
		Button cancel = (Button)dialog.findViewById(R.id.row_dialog_add_CANCEL);
		cancel.setOnClickListener(new GenresDialogDismissListener(this, dialog));
		TextView vers = (TextView)dialog.findViewById(R.id.row_dialog_add_version);
		// The version label is hidden in the layout by default and shown here with the TITLE text.
		vers.setVisibility(TextView.VISIBLE);
		vers.setText(TITLE);
		dialog.show();
		// The full-width size is applied after show, on the window the dialog is already using.
		this.applyDialogSize(dialog);
	}
	
	public void OnFilter() {
		// Only broadcasts with SkywaMediaService.SKYWA_ACTION reach GenresSettingsReceiver.
		IntentFilter filter = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
		this.getActivity().registerReceiver(serviceReceiver, filter);
		this.Log("public void OnFilter()");
	}

	public void OffFilter() {
		this.getActivity().unregisterReceiver(serviceReceiver);
		this.Log("public void OffFilter()");
	}
	
	public boolean checkService(){
		return (MainActivity.mediaService != null);
	}
	
	/**
	 * Static entry point so the listener classes can resize their own dialogs the same way.
	 */
	public static void resizeDialog(FragmentTabGenres context, Dialog dialog){
		context.applyDialogSize(dialog);
	}
	
	private void applyDialogSize(Dialog dialog){
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		// Copying the current attributes first means only the width and height change; all other
		// window settings stay as they were.
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
	
	private void showMessage(String message){
		this.showToast(this.getActivity(), message, Toast.LENGTH_SHORT);
	}
	
	private void showToast(Context context, CharSequence text, int duration) {
		try{
			Toast toast = Toast.makeText(context, text, duration);
			View toastView = toast.getView();
			// The view can be null, so it is checked before the frame background is set. For a
			// RelativeLayout or LinearLayout root, its first child is taken as the message
			// TextView and set to 14 sp.
			if (toastView != null) toastView.setBackgroundResource(android.R.drawable.toast_frame);
			if (toastView instanceof RelativeLayout) {
				TextView text1 = (TextView) ((RelativeLayout) toastView).getChildAt(0);
				text1.setTextSize(14f);
			}
			if (toastView instanceof LinearLayout) {
				TextView text1 = (TextView) ((LinearLayout) toastView).getChildAt(0);
				text1.setTextSize(14f);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}catch (Exception ignored){
			
		}
	}
}
