/*
 * Activity that shows a folder browser for files ending in .M3U, .M3U8 or .PLS and returns the
 * user's choice, or tracks found by a media search, to its caller through setResult. DialogGeneral
 * drives navigation and reports back through the DG* callbacks, which copy each listing into files
 * and refresh the adapter and path text. Click handlers from another package reach private state
 * through the static accessors. UpdatePLS accumulates search results and serialises them to JSON
 * for the caller, and a receiver for the media service's action is registered in onCreate and
 * removed in onDestroy.
 */
package com.ralvefen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.AddMediaClickListener;
import unnamed.AddMediaSecondClickListener;
import unnamed.FinishClickListener;
import unnamed.FolderToggleClickListener;
import unnamed.HomeFolderClickListener;
import unnamed.FileItemClickListener2;
import unnamed.CloseNotifReceiver;
import unnamed.ResetSelectionRunnable;

public class OpenAddDialog extends Activity implements DialogGeneral.ContextualListener, MySearchAddMediaTask.ContextualListener {

    private static String[] fileExtensions = new String[] { ".M3U", ".M3U8", ".PLS" };

    private DialogGeneral dialog;

    public ListView fileList;

    private ListFileAdapter adapter;

    Button addButton;
    Button newButton;
    Button cancelButton;

    FrameLayout panel;
    TextView pathView;
    CheckedTextView checkView;
    ImageButton upButton;

    private BroadcastReceiver receiver;

    /**
     * The skin index from settings picks one of these three styles, so a stored value outside 0 to
     * 2 throws.
     */
    private int[] themes = { R.style.Theme_Blue, R.style.Theme_Black, R.style.Theme_Blue2 };
    private int themeIndex = 0;
    
    private ArrayList<FFObject> files = new ArrayList<FFObject>();
    private boolean isMyPls = false;

    /**
     * Tracks accumulated across search runs while this Activity lives; UpdatePLS clears them only
     * for mode 1.
     */
    private ArrayList<TrackObject> tracks = new ArrayList<TrackObject>();


    public static String[] getFileExtensions() {
        return fileExtensions;
    }

    /**
     * Static accessors let listener classes outside this class reach private fields of a given
     * instance.
     */
    public static ListFileAdapter getAdapter(OpenAddDialog context) {
        return context.adapter;
    }

    public static ArrayList getFiles(OpenAddDialog context) {
        return context.files;
    }

    public static boolean isMyPls(OpenAddDialog context) {
        return context.isMyPls;
    }

    public static DialogGeneral getDialog(OpenAddDialog context) {
        return context.dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setTheme runs before super.onCreate and setContentView so the views are inflated with
        // the chosen style.
        themeIndex = new GeneralSettings(getApplicationContext()).getObjectSettings().getNumber_skin();
        setTheme(themes[themeIndex]);

        super.onCreate(savedInstanceState);
        // Must precede setContentView, as the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.openadddialogfolderslist);

        // isMyPLS defaults to false when absent or when the starting Intent carries no extras.
        if (getIntent().getExtras() != null) {
            isMyPls = getIntent().getExtras().getBoolean("isMyPLS", false);
        }

        addButton = (Button) findViewById(R.id.dialog_open_file_addmedia);
        addButton.setOnClickListener(new AddMediaClickListener(this));

        newButton = (Button) findViewById(R.id.dialog_open_file_addmedia_second);
        newButton.setOnClickListener(new AddMediaSecondClickListener(this));

        cancelButton = (Button) findViewById(R.id.dialog_open_file_cancel);
        cancelButton.setOnClickListener(new FinishClickListener(this));

        panel = (FrameLayout) findViewById(R.id.dialog_open_file_panel);
        pathView = (TextView) findViewById(R.id.dialog_open_file_path);
        checkView = (CheckedTextView) findViewById(R.id.dialog_open_file_select_folder_checkbox);
        checkView.setOnClickListener(new FolderToggleClickListener(this));

        upButton = (ImageButton) findViewById(R.id.dialog_open_file_up);
        upButton.setOnClickListener(new HomeFolderClickListener(this));

        String curDir = (getIntent().getExtras() != null) ? getIntent().getExtras().getString("curDir") : null;
        dialog = new DialogGeneral(this, curDir, fileExtensions);
        dialog.setContextualListener(this);

        pathView.setText(dialog.getCurDir());

        fileList = (ListView) findViewById(R.id.dialog_open_file_list);

        // The adapter wraps the same files list that DGSetListFiles refills in place, so it stays
        // bound across listings; it exists before SetListFiles in case DialogGeneral reports back
        // during that call.
        adapter = new ListFileAdapter(this, R.layout.openadddialogfoldersrow, files);

        fileList.setAdapter(adapter);

        dialog.SetListFiles(dialog.getCurDir());

        fileList.setOnItemClickListener(new FileItemClickListener2(this));

        receiver = new CloseNotifReceiver(this);

        // Paired with OffFilter in onDestroy; unregistering a receiver that was never registered
        // throws.
        OnFilter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        OffFilter();
    }


    public static void sendResult(OpenAddDialog context) {
        context.sendResult();
    }


    /**
     * Marks the result as action 4 with the current folder; it does not finish the Activity, and a
     * later setResult call replaces it.
     */
    private void sendResult() {

        Intent intent = new Intent();
        intent.putExtra("type_action", 4);
        intent.putExtra("curDir", dialog.getCurDir());
        setResult(RESULT_OK, intent);

    }


    @Override
    public void DGSetListFiles(ArrayList<FFObject> files) {
        this.files.clear();
        this.files.addAll(files);

        adapter.UpdateList(this.files);

        // Posted so the selection reset runs after the list has handled the data change.
        fileList.post(new ResetSelectionRunnable(this));
    }


    @Override
    public void DGShowHideButtonPanel(boolean show) {

        // show false makes the panel visible and show true hides it.
        if (!show) {
            panel.setVisibility(View.VISIBLE);
        } else {
            panel.setVisibility(View.GONE);
        }
    }


    @Override
    public void DGSetPath(String path) {
        pathView.setText(path);
    }


    @Override
    public void DGSetName(String name) {}


    @Override
    public void DGSetCheckedItem(int index, boolean checked) {
        // index must be a valid position in files; the whole list is then pushed to the adapter
        // again.
        files.get(index).setChecked(checked);
        adapter.UpdateList(this.files);
    }


    public void OnFilter() {
        IntentFilter filterpref = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
        registerReceiver(receiver, filterpref);
    }


    public void OffFilter() {
        unregisterReceiver(receiver);
    }


    /**
     * Example: two mode 0 runs of 3 and 2 tracks send JSON of 5 tracks under addpls_value; a
     * following mode 1 run of 4 replaces them and sends 4 under newpls_value. Any mode other than
     * 0 uses newpls_value, but only mode 1 clears. Called on the search task's worker thread; the
     * caller receives the last result set when the Activity finishes.
     */
    @Override
    public void UpdatePLS(ArrayList<TrackObject> listTracks, int mode) {

        if (mode == 1) {
            this.tracks.clear();
        }
        this.tracks.addAll(listTracks);

        Gson g = new Gson();
        String str = g.toJson(tracks);

        Intent intent = new Intent();

        String extra = (mode == 0) ? "addpls_value" : "newpls_value";
        intent.putExtra(extra, str);
        intent.putExtra("curDir", dialog.getCurDir());

        setResult(RESULT_OK, intent);
    }

}
