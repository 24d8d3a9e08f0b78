/*
 * Shows the player's track history as a list the user can reorder, swipe away, search, sort,
 * delete from and export, beside a small now-playing bar. onCreate reads the skin and language
 * settings before the views exist, wires the list adapter and listener objects, registers a
 * broadcast receiver, and starts a background load of the history only when
 * MainActivity.mediaService is set. The listener and task classes built with this activity reach
 * its private fields through the static accessors, so those fields act as shared state between
 * them. The history is written back to storage on back press or when closing from the menu, then
 * the activity finishes.
 */
package com.vallera.theskywa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.GeneralSettings;
import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.HistorySaveToFile;
import com.ralvefen.HistorySongs;
import com.ralvefen.ListHistoryAdapter;
import com.ralvefen.ListVisualizationAdapter;
import com.ralvefen.SaveDialogPls;
import com.ralvefen.SaveTaskPLS;
import com.ralvefen.ScrollingTextView;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.dslv.DragSortListView;
import net.londatiga.android.QuickActionGeneral;

import unnamed.HistoryDropListener;
import unnamed.EnableFastScrollTask;
import unnamed.HistoryDeleteDialogListener;
import unnamed.HistoryMenuItemClickListener;
import unnamed.HistoryMenuDismissListener;
import unnamed.HistoryListItemClickListener;
import unnamed.HistorySortClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.HistoryChoiceClickListener;
import unnamed.DialogCancelClickListener;
import unnamed.HistoryRemoveListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchCloseClickListener;
import unnamed.HistoryItemLongClickListener;
import unnamed.HistoryItemClickListener;
import unnamed.PlaybackStatusReceiver;
import unnamed.PlayPauseClickListener;
import unnamed.ScrollToPositionTask;
import unnamed.HistoryLoadTask;

public class ActivityMyHistory extends SherlockActivity implements ListHistoryAdapter.ContextualListener {
    String className = ActivityMyHistory.class.getName();

    private ActionMode actionMode;
    private RelativeLayout searchLayout;
    private ImageButton clearSearchButton;
    private DragSortListView historyList;
    private ListHistoryAdapter historyAdapter;
    private ArrayList<HistorySongs> songs;
    private EditText searchBox;
    private ScrollingTextView titleText;
    private TextView pathText;
    private CheckedTextView playToggle;
    private BroadcastReceiver receiver;
    private Locale locale;
    /**
     * Indexed by the language setting; onCreate may overwrite entry 0 with the device language
     * before the lookup.
     */
    private String[] languageCodes = {"en", "en", "ru"};
    /**
     * Indexed by the skin setting, so that setting must lie in 0..2 or setTheme's array access
     * throws.
     */
    private int[] themes = {R.style.Theme_Sherlock_Dark, R.style.Theme_Sherlock_Light, R.style.Theme_Sherlock_Light_DarkActionBar};
    private int skinIndex = 0;
    private int languageIndex = 0;
    private Gson gson = new Gson();
    private GeneralSettingsObject settings;
    /**
     * Set by ShowPopupMenu to the tracked item the popup was opened for.
     */
    HistorySongs selectedSong;
    private HistoryLoadTask loadTask;
    private ProgressBar progressBar;
    private ListVisualizationAdapter sortAdapter;

    /**
     * Created with the field initializers, so they exist before onCreate hands them to the list.
     */
    private DragSortListView.DropListener dropListener = new HistoryDropListener(this);
    private DragSortListView.RemoveListener removeListener = new HistoryRemoveListener(this);
    public QuickActionGeneral popupMenu = null;
    private TextWatcher searchWatcher = new SearchTextWatcher(this);
    /**
     * Current sort choice; it is passed to each new sort dialog adapter so that choice is shown as
     * selected, and it is public so other classes can change it.
     */
    public int sortIndex = 0;

    /**
     * Static accessors and setters below take the activity as an argument and read or replace its
     * private fields.
     */
    public static void setActionMode(ActivityMyHistory activityMyHistory, ActionMode actionMode) {
        activityMyHistory.actionMode = actionMode;
    }

    public static ActionMode getActionMode(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.actionMode;
    }

    public static RelativeLayout getSearchLayout(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.searchLayout;
    }

    public static ImageButton getClearSearchButton(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.clearSearchButton;
    }

    public static DragSortListView getHistoryList(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.historyList;
    }

    public static ListHistoryAdapter getHistoryAdapter(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.historyAdapter;
    }

    public static ArrayList<HistorySongs> getSongs(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.songs;
    }

    public static void setSongs(ActivityMyHistory activityMyHistory, ArrayList<HistorySongs> songs) {
        activityMyHistory.songs = songs;
    }

    public static EditText getSearchBox(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.searchBox;
    }

    public static ScrollingTextView getTitleText(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.titleText;
    }

    public static TextView getPathText(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.pathText;
    }

    public static CheckedTextView getPlayToggle(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.playToggle;
    }

    public static Gson getGson(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.gson;
    }

    public static void setSettings(ActivityMyHistory activityMyHistory, GeneralSettingsObject settings) {
        activityMyHistory.settings = settings;
    }

    public static GeneralSettingsObject getSettings(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.settings;
    }

    public static HistoryLoadTask getLoadTask(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.loadTask;
    }

    public static ProgressBar getProgressBar(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.progressBar;
    }

    public static ListVisualizationAdapter getSortAdapter(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.sortAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Settings are read and the theme set before super.onCreate, because a theme only applies
        // to views created after it is set.
        skinIndex = new GeneralSettings(getApplicationContext()).getObjectSettings().getNumber_skin();
        languageIndex = new GeneralSettings(getApplicationContext()).getObjectSettings().getNumber_language();

        this.setTheme(themes[skinIndex]);
        super.onCreate(savedInstanceState);

        getSupportActionBar().setIcon(R.drawable.skywa_icon_green);
        getSupportActionBar().setTitle(getResources().getString(R.string.my_playlist_dialog));

        // If the device language matches any entry, entry 0 becomes that language; for a device
        // set to "ru", languageIndex 0 then also yields "ru".
        String deviceLang = Locale.getDefault().getLanguage();
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(deviceLang)) {
                languageCodes[0] = Locale.getDefault().getLanguage();
                break;
            }
        }

        // The locale is pushed into the base resources before setContentView, so strings in the
        // inflated layout use the chosen language.
        locale = new Locale(languageCodes[languageIndex]);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.activity_my_history);
        disablePermanentMenuKey();

        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        searchBox = (EditText) findViewById(R.id.searchBox);
        searchBox.addTextChangedListener(searchWatcher);

        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.GONE);

        clearSearchButton = (ImageButton)findViewById(R.id.btn_close_search);
        clearSearchButton.setOnClickListener(new SearchCloseClickListener(this));

        historyList = (DragSortListView) findViewById(R.id.songList);
        historyList.setDropListener(dropListener);
        historyList.setRemoveListener(removeListener);

        // The adapter is built around this list object; the load task and the renumbering code
        // work on songs, and UpdateList refreshes what the adapter shows.
        songs = new ArrayList<HistorySongs>();
        historyAdapter = new ListHistoryAdapter(this, R.layout.row_history_song_edit, songs);
        historyList.setAdapter(historyAdapter);
        historyAdapter.setContextualListener(this);

        historyList.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));

        // The receiver must exist before OnFilter registers it; onDestroy unregisters it through
        // OffFilter.
        receiver = new PlaybackStatusReceiver(this);
        OnFilter();

        titleText = (ScrollingTextView) findViewById(R.id.aTitle);
        pathText = (TextView) findViewById(R.id.aPath);
        playToggle = (CheckedTextView) findViewById(R.id.play_button);
        playToggle.setOnClickListener(new PlayPauseClickListener(this));

        // Without a running media service the now-playing bar keeps its layout defaults and no
        // history load is started, so the list stays empty.
        if (checkService()) {
            try {
                titleText.setText(MainActivity.mediaService.getGso().getTrackObject().getAudio_title());
                // While the service reports isPrepared(), the buffering string is shown in place of
                // the track path.
                String url = !MainActivity.mediaService.isPrepared() ? MainActivity.mediaService.getGso().getTrackObject().getUrl_path() : getResources().getString(R.string.buffer);
                pathText.setText(url);

                // An action value of 0 shows the toggle as checked, using the selected-play
                // description; any other value shows it unchecked.
                if (MainActivity.mediaService.getGso().getAction_value() == 0) {
                    playToggle.setChecked(true);
                    playToggle.setContentDescription(getResources().getString(R.string.desc_player_play_selected));
                } else {
                    playToggle.setChecked(false);
                    playToggle.setContentDescription(getResources().getString(R.string.desc_player_play));
                }
            } catch (Exception e) {
            }
            // The task is kept in a field so onDestroy can cancel it if the activity closes
            // mid-load.
            loadTask = new HistoryLoadTask(this,null);
            loadTask.execute();
        }
    }

    public static void flashItemFor(ActivityMyHistory activityMyHistory, DragSortListView historyList, int position) {
        activityMyHistory.flashItem(historyList, position);
    }

    private void flashItem(DragSortListView historyList, int position) {
        // Both tasks go through the list's message queue: the scroll runs on the next pass, and
        // the fast-scroll task about 700 ms later.
        historyList.post(new ScrollToPositionTask(this, historyList, position));
        historyList.postDelayed(new EnableFastScrollTask(this, historyList), 700);
    }

    private void disablePermanentMenuKey() {
        // Uses reflection to set the framework's permanent-menu-key flag to false on this
        // ViewConfiguration, which makes the action bar offer an overflow button; any exception is
        // printed and the activity carries on.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();

        // The menu is cleared before inflating because this runs each time the menu is prepared;
        // without the clear the items would pile up.
        menu.clear();
        inflater.inflate(R.menu.menu_playlist, menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;
        switch (item.getItemId()) {
            case R.id.action_search_my_list:
                Log("Search my playlist menu click!");
                // Search opens only for a non-empty list: the adapter is reset to the full list,
                // the search bar is shown and focused, and the soft keyboard is requested.
                if (songs != null) {
                    if (songs.size() > 0) {
                        historyAdapter.UpdateList(songs);
                        searchLayout.setVisibility(View.VISIBLE);
                        searchBox.setText("");
                        searchBox.setFocusableInTouchMode(true);
                        searchBox.requestFocus();

                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                // Clearing the text when the box is visible passes through the text watcher, so
                // the list is filtered against an empty query.
                if(searchBox.isShown()) searchBox.setText("");
                break;
            case R.id.action_clear_my_list:
                Log("Clear my playlist menu click!");
                // Type 2 with id -1 asks to delete every track; no single id is needed.
                ConfirmDelete(2, -1);
                break;
            case R.id.action_sort_my_list:
                Log("Sorting my playlist menu click!");
                if (songs != null) {
                    if (songs.size() > 0) SortByDialog();
                }
                break;
            case R.id.action_save_my_list:
                if (songs != null) {
                    if (songs.size() > 0) {
                        // The file goes to the external storage root, named from the current time
                        // as "SkywaTracks-yyyy-MM-dd HH-mm-ss.TXT"; the time uses hyphens rather
                        // than colons.
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                        String fname = String.format("SkywaTracks-%s.TXT", sdf.format(date));
                        File file = new File(Environment.getExternalStorageDirectory(), fname);
                        String path = file.getPath();
                        SaveTaskPLS sTPLS = new SaveTaskPLS(this, path, songs, true);
                        sTPLS.RunSave();
                    }
                }
                break;
            case R.id.action_close_my_list:
                Log("Close my playlist menu click!");
                saveAndFinish();
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tear-down closes any open selection mode, detaches the search watcher, unregisters the
        // playback receiver, and cancels the load task with interruption allowed.
        if (actionMode != null) actionMode.finish();
        if (searchWatcher != null){
            searchBox.removeTextChangedListener(searchWatcher);
        }
        OffFilter();
        if (loadTask != null) loadTask.cancel(true);
    }

    public void Log(final String key) {
    }

    /**
     * Builds the confirmation text for a delete; _type 0 is one track found by _id, 1 is the
     * selected tracks, 2 is all tracks. The OK listener gets the same type and id and does the
     * delete, while Cancel only closes the dialog.
     */
    public void ConfirmDelete(final int _type,final long _id) {
        String message="";
        switch (_type){
            case 0:
                // If no track has this id, the message is formatted with the name of a blank
                // HistorySongs.
                HistorySongs hs = new HistorySongs();
                for (int i=0;i<songs.size();i++){
                    if(songs.get(i).getId() == _id){
                        hs = songs.get(i);
                        break;
                    }
                }
                String nameSong = hs.getNameSong();
                message = String.format(getString(R.string.my_list_add_delete), nameSong);
                break;
            case 1:
                message = getString(R.string.delete_selected_tracks);
                break;
            case 2:
                message = getString(R.string.delete_all_tracks);
                break;
        }

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new HistoryDeleteDialogListener(this, _type, _id))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static DragSortListView.DropListener getDropListener(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.dropListener;
    }

    public static DragSortListView.RemoveListener getRemoveListener(ActivityMyHistory activityMyHistory) {
        return activityMyHistory.removeListener;
    }

    @Override
    public void HideContextualMenu() {
        // Called as the selection changes: with no item in edit mode the action mode is closed,
        // and otherwise its title shows how many items are selected.
        if (!historyAdapter.isEditItem()){
            if(actionMode != null) actionMode.finish();
        }
        if (actionMode != null) {
            actionMode.setTitle(String.format(getString(R.string.select_x_items), Integer.toString(historyAdapter.getCountSelected())));
            // The first two action items are shown only when exactly one track is selected; with
            // three selected, both are hidden, and at zero the mode is closed.
            if (historyAdapter.getCountSelected() == 0) {
                actionMode.finish();
            } else if (historyAdapter.getCountSelected() == 1) {
                actionMode.getMenu().getItem(0).setVisible(true);
                actionMode.getMenu().getItem(1).setVisible(true);
            } else {
                actionMode.getMenu().getItem(0).setVisible(false);
                actionMode.getMenu().getItem(1).setVisible(false);
            }
        }
    }

    @Override
    public void ShowPopupMenu(View v,long id, final int position) {
        // When no track matches id, selectedSong is a new empty HistorySongs rather than null.
        selectedSong = new HistorySongs();
        // Linear search by id, so it depends on ids being unique; renumberSongs keeps them equal
        // to list positions.
        for (int i=0;i<songs.size();i++){
            if(songs.get(i).getId() == id){
                selectedSong = songs.get(i);
                break;
            }
        }

        // The order of these ids is the order of the actions in HistoryMenuItemClickListener:
        // 0 web search, 1 copy, 2 delete.
        ArrayList<Integer> iList = new ArrayList<Integer>();
        iList.add(R.id.qa_find);
        iList.add(R.id.qa_copy);
        iList.add(R.id.qa_delete);
        popupMenu = new QuickActionGeneral(this, 1, R.layout.popup_history_menu_item,iList,0);
        // Both the list position and the track id go to the item listener, so it can act on the
        // row and on the track.
        popupMenu.setOnActionItemClickListener(new HistoryMenuItemClickListener(this, position, id));
        popupMenu.setOnDismissListener(new HistoryMenuDismissListener(this));
        popupMenu.show(v);
    }
    public void SaveAsPLS(String pathName) {
        // Opens the save dialog activity with request code 1.
        Intent mainIntent = new Intent(this, SaveDialogPls.class);
        this.startActivityForResult(mainIntent, 1);
    }

    public void OnFilter() {
        // Listens only for broadcasts carrying the media service's action string; the receiver
        // then updates this screen.
        IntentFilter f = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
        this.registerReceiver(receiver, f);
        Log("public void OnFilter()");
    }

    public void OffFilter() {
        this.unregisterReceiver(receiver);
        Log("public void OffFilter()");
    }

    public boolean checkService() {
        return MainActivity.mediaService != null;
    }

    public void SortByDialog() {
        // A title-less dialog that lists the sort orders from resources, with the current
        // sortIndex marked.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sort_by_setting);
        ImageView icon = (ImageView) dialog.findViewById(R.id.image_title);
        icon.setImageResource(R.drawable.skywa_icon_black);
        DragSortListView soratList = (DragSortListView) dialog.findViewById(R.id.settingList);

        String [] array = getResources().getStringArray(R.array.sort_by_order);
        // Stored in a field so the row and button listeners can reach it through getSortAdapter.
        sortAdapter = new ListVisualizationAdapter(this, R.layout.row_sort_by_item_simple_list, array, sortIndex);
        soratList.setAdapter(sortAdapter);
        soratList.setOnItemClickListener(new HistoryListItemClickListener(this));

        Button up = (Button)dialog.findViewById(R.id.buttonUP);
        Button down = (Button)dialog.findViewById(R.id.buttonDown);
        // One listener serves both the up and the down buttons and also holds the dialog.
        HistorySortClickListener listener = new HistorySortClickListener(this,dialog);
        up.setOnClickListener(listener);
        down.setOnClickListener(listener);

        Button button = (Button) dialog.findViewById(R.id.button);
        button.setOnClickListener(new DialogDismissClickListener(this,dialog));

        dialog.show();
    }

    public static void searchWeb(ActivityMyHistory activity, String searchText) {
        activity.openSearchUrl(searchText);
    }

    private void openSearchUrl( String query ) {
        String searchUrl = "https://www.google.com/search?q=";
        // Uri.encode percent-encodes the query, so "a b" becomes "a%20b" before it is appended to
        // the search URL.
        String url = searchUrl + Uri.encode(query);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public static void showChoiceDialog(ActivityMyHistory activity, ArrayList<String> stringList) {
        activity.showChoiceDialog(stringList);
    }

    private void showChoiceDialog(ArrayList<String> stringList) {
        // The list is copied to an array for the adapter, while the click listener gets the list
        // itself, so a tapped index maps back to the same string.
        String[] stringArray = new String[stringList.size()];
        stringArray = stringList.toArray(stringArray);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.context_menu_view, R.id.titleView, stringArray);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_one));
        builder.setAdapter(adapter, new HistoryChoiceClickListener(this, stringList));
        builder.setNegativeButton(android.R.string.cancel, new DialogCancelClickListener(this));

        builder.create().show();
    }

    public static void copyTextFor(ActivityMyHistory activity, String text) {
        activity.copyToClipboard(text);
    }

    @SuppressLint("NewApi")
    private void copyToClipboard(String text) {
        // not found better way to discriminate (copy-paste framework was changed in Android 3.0 / API level 11)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is the string "text/plain"; it names the clip and does not set its
            // content type.
            android.content.ClipData clip = android.content.ClipData.newPlainText("text/plain", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    private void saveHistory(ArrayList<HistorySongs> songlist) {
        // A null list is skipped, so nothing is written.
        if (songlist != null) new HistorySaveToFile(this, false).SaveHistory(songlist);
    }

    public static void renumberSongsFor(ActivityMyHistory activityMyHistory) {
        activityMyHistory.renumberSongs();
    }

    /**
     * Resets each track's id to its list position, so ids stay unique and match positions after a
     * drag or removal; removing id 1 from ids 0,1,2 leaves ids 0,1.
     */
    private void renumberSongs() {
        for (int i = 0; i < songs.size(); i++) {
            songs.get(i).setId(i);
        }
        historyAdapter.UpdateList(songs);
        // While the search bar is visible, the current query is applied again so the filtered view
        // reflects the new order.
        if(searchBox.isShown()) historyAdapter.SetTitleFilter(songs, searchBox.getText().toString(), 0);
    }

    public static void saveAndFinishFor(ActivityMyHistory activity) {
        activity.saveAndFinish();
    }

    private void saveAndFinish() {
        // The history is saved before finish so the order and deletions made here persist; both
        // the close menu item and back press come through here.
        saveHistory(songs);
        finish();
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
    }
}
