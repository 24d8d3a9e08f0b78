/*
 * Activity that lets the user pick a folder and type a name for saving a playlist as .m3u8, then
 * returns name and folder to its caller. DialogGeneral lists folders and .m3u8 files and calls
 * back through the DG* methods, which refresh the list, the path text and the name field. Click
 * handlers and a broadcast receiver from another package act on it through the static accessors
 * and finishWithName. The receiver is registered in onCreate and removed in onDestroy.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;

import java.util.ArrayList;

import unnamed.SaveClickListener;
import unnamed.SaveFinishClickListener;
import unnamed.SaveFolderToggleListener;
import unnamed.SaveHomeFolderListener;
import unnamed.FocusKeyboardClickListener;
import unnamed.SaveItemClickListener;
import unnamed.SaveCloseNotifReceiver;
import unnamed.SaveResetSelectionRunnable;

public class SaveDialogPls extends Activity implements DialogGeneral.ContextualListener {

    private static String[] fileExtensions = new String[] { ".m3u8" };

    private DialogGeneral dialog;

    private ListFileImportExportAdapter adapter;

    public EditText nameEdit;

    Button hiddenButton;
    Button saveButton;
    Button cancelButton;

    FrameLayout panel;
    TextView pathView;
    CheckedTextView checkView;
    ImageButton upButton;

    private BroadcastReceiver receiver;

    /**
     * The stored skin index picks one of these three styles, so a value outside 0 to 2 throws.
     */
    private int[] themes = { R.style.Theme_Blue, R.style.Theme_Black, R.style.Theme_Blue2 };
    private int themeIndex = 0;

    String tag = SaveDialogPls.class.getName();


    /**
     * Does nothing, so the log calls in OnFilter and OffFilter have no effect.
     */
    public void Log(String message) {}


    public static String[] getFileExtensions() {
        return fileExtensions;
    }

    /**
     * Static accessors let listener classes outside this class reach private fields of a given
     * instance.
     */
    public static ArrayList getFiles(SaveDialogPls context) {
        return context.files;
    }

    public static DialogGeneral getDialog(SaveDialogPls context) {
        return context.dialog;
    }

    public ListView listView;

    private ArrayList<FFObject> files = new ArrayList<FFObject>();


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
        setContentView(R.layout.importexportfolderslist);

        String dialogTitle = getString(R.string.save_playlist_title) + " (*.m3u8)";
        ((TextView) this.findViewById(R.id.dialog_name_)).setText(dialogTitle);

        // The layout's add button has no use here, so it is hidden while the save button is
        // relabelled and shown.
        hiddenButton = (Button) findViewById(R.id.dialog_save_file_addmedia);
        saveButton = (Button) findViewById(R.id.dialog_save_file_save);
        saveButton.setText(getString(R.string.dialog_save));
        saveButton.setOnClickListener(new SaveClickListener(this));
        hiddenButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);

        cancelButton = (Button) findViewById(R.id.dialog_open_file_cancel);
        cancelButton.setOnClickListener(new SaveFinishClickListener(this));

        panel = (FrameLayout) findViewById(R.id.dialog_open_file_panel);
        pathView = (TextView) findViewById(R.id.dialog_open_file_path);
        checkView = (CheckedTextView) findViewById(R.id.dialog_open_file_select_folder_checkbox);
        checkView.setOnClickListener(new SaveFolderToggleListener(this));

        upButton = (ImageButton) findViewById(R.id.dialog_open_file_up);
        upButton.setOnClickListener(new SaveHomeFolderListener(this));

        nameEdit = (EditText) findViewById(R.id.dialog_open_file_name_edit);
        nameEdit.setOnClickListener(new FocusKeyboardClickListener(this));

        // A missing curDir extra, or no extras at all, passes null to DialogGeneral.
        String curDir = (getIntent().getExtras() != null) ? getIntent().getExtras().getString("curDir") : null;
        dialog = new DialogGeneral(this, curDir, fileExtensions);
        dialog.setContextualListener(this);

        pathView.setText(dialog.getCurDir());

        listView = (ListView) findViewById(R.id.dialog_open_file_list);

        // The adapter wraps the same files list that DGSetListFiles refills in place, so it stays
        // bound across listings.
        adapter = new ListFileImportExportAdapter(this, R.layout.importexportfoldersrow, files);

        listView.setAdapter(adapter);

        dialog.SetListFiles(dialog.getCurDir());

        listView.setOnItemClickListener(new SaveItemClickListener(this));

        receiver = new SaveCloseNotifReceiver(this);

        OnFilter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        OffFilter();
    }


    /**
     * Entry point for outside listeners: stores name and folder as the result, then leaves through
     * the cancel button's handler.
     */
    public static void finishWithName(SaveDialogPls context, String name) {
        context.sendSaveResult(name);
    }


    private void sendSaveResult(String name) {

        Intent intent = new Intent();
        intent.putExtra("savepls_name", name);
        intent.putExtra("curDir", dialog.getCurDir());
        setResult(RESULT_OK, intent);

        // Saving ends through the same handler as cancelling; the result set just before is what
        // the caller receives.
        cancelButton.performClick();
    }


    @Override
    public void DGSetListFiles(ArrayList<FFObject> files) {

        this.files.clear();
        this.files.addAll(files);

        adapter.UpdateList(this.files);

        // Posted so the selection reset runs after the list has handled the data change.
        listView.post(new SaveResetSelectionRunnable(this));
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
    public void DGSetName(String name) {
        // Lets DialogGeneral fill the edit field whose text is later passed to finishWithName.
        nameEdit.setText(name);
    }


    /**
     * Checking entries has no effect on this screen.
     */
    @Override
    public void DGSetCheckedItem(int index, boolean checked) {}


    /**
     * Paired with OffFilter in onDestroy; unregistering a receiver that was never registered
     * throws.
     */
    public void OnFilter() {
        IntentFilter filterpref = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
        registerReceiver(receiver, filterpref);
        Log("public void OnFilter()");
    }


    public void OffFilter() {
        unregisterReceiver(receiver);
        Log("public void OffFilter()");
    }

}
