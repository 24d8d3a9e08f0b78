/*
 * Shows the same kind of file browser as the favorites dialog, but for equalizer presets kept in
 * .eqskywa files. onCreate applies the skin, reads the mode and start folder from the intent, and
 * relabels the two shared layout buttons as load and save. A DialogGeneral lists the folder and
 * reports through the DG* callbacks, which refill the adapter's list, update the path label and
 * toggle the button panel. LoadSaveFile starts an ImportExportTaskEq for a given name and sets the
 * activity result. The receiver registered in onCreate is unregistered in onDestroy.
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

import unnamed.EqCloseListener;
import unnamed.EqCloseNotifReceiver;
import unnamed.EqExportClickListener;
import unnamed.EqFileItemClickListener;
import unnamed.EqFocusInputListener;
import unnamed.EqFolderToggleListener;
import unnamed.EqHomeFolderListener;
import unnamed.EqImportClickListener;
import unnamed.EqScrollToTopRunnable;

public class ImportExportDialogEq extends Activity implements DialogGeneral.ContextualListener {

    /**
     * onCreate indexes this array with the stored skin number, so only 0, 1 or 2 are valid.
     */
    private int[] themeIds = {R.style.DialogSkin1, R.style.DialogSkin2, R.style.DialogSkin3};
    private int skinIndex = 0;

    String tag = ImportExportDialogEq.class.getName();

    /**
     * The adapter holds this same object, which is why DGSetListFiles clears and refills it rather
     * than assigning a new list.
     */
    private ArrayList<FFObject> fileItems = new ArrayList<FFObject>();
    /**
     * Read from the "import_export" extra: 0, also the default with no extras, means load, and any
     * other value means save. The favorites dialog instead tests for 1.
     */
    private int mode;
    TextView pathView;
    Button primaryButton, secondaryButton, cancelButton;
    ImageButton toggleButton;
    CheckedTextView selectAllCheckBox;
    FrameLayout panel;

    public EditText nameField;

    public ListView listView;
    private ListFileImportExportAdapter adapter;

    private DialogGeneral fileDialog;

    /**
     * These static accessors give code outside the class access to the private list and browser.
     */
    public static ArrayList getFileItems(ImportExportDialogEq dialog){return dialog.fileItems;}
    public static DialogGeneral getFileDialog(ImportExportDialogEq dialog){return dialog.fileDialog;}

    /**
     * Registered by OnFilter in onCreate and released by OffFilter in onDestroy; unregistering
     * twice or without registering throws IllegalArgumentException.
     */
    private BroadcastReceiver receiver;

    /**
     * Filters the browser listing and, as extensions[0], completes names in LoadSaveFile.
     */
    private static String[] extensions = new String[]{".eqskywa"};

    public void OnFilter(){
        IntentFilter skywa_filter = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
        registerReceiver(receiver, skywa_filter);
        Log("public void OnFilter()");
    }
    public void OffFilter(){
        unregisterReceiver(receiver);
        Log("public void OffFilter()");
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        GeneralSettings pref = new GeneralSettings(getApplicationContext());

        skinIndex = pref.getObjectSettings().getNumber_skin();

        // The theme has to be set before super.onCreate and setContentView to apply to the
        // inflated views.
        setTheme(themeIds[skinIndex]);

        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.import_export_dialog);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
            mode = extras.getInt("import_export");

        String title_import_dialog = getString(R.string.title_import_eq_dialog) + " (*.eqskywa)";
        String title_export_dialog = getString(R.string.title_export_eq_dialog) + " (*.eqskywa)";
        // Example: mode 0 shows the import title plus " (*.eqskywa)"; 1 or any other value shows
        // the export title.
        String title = mode == 0 ? title_import_dialog : title_export_dialog;

        TextView textViewTitle = (TextView)findViewById(R.id.import_export_dialog_title);
        textViewTitle.setText(title);

        // Here primaryButton holds b2 as the save action and secondaryButton holds b1 as load, the
        // reverse of the favorites dialog. Both labels are overridden because the layout file is
        // shared.
        primaryButton = (Button)findViewById(R.id.button_b2);
        primaryButton.setText(getString(R.string.eq_button_save_eq));
        primaryButton.setOnClickListener(new EqExportClickListener(this));

        secondaryButton = (Button)findViewById(R.id.button_b1);
        secondaryButton.setText(getString(R.string.eq_button_load_eq));
        secondaryButton.setOnClickListener(new EqImportClickListener(this));

        // Mode 0 shows only load (b1); any other mode shows only save (b2).
        if(mode == 0){
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.VISIBLE);
        } else {
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        }

        cancelButton = (Button)findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new EqCloseListener(this));

        panel = (FrameLayout)findViewById(R.id.panel_extra_buttons);

        pathView = (TextView)findViewById(R.id.path);

        selectAllCheckBox = (CheckedTextView)findViewById(R.id.select_all);
        selectAllCheckBox.setOnClickListener(
                new EqFolderToggleListener(this));

        toggleButton = (ImageButton)findViewById(R.id.folder_toggle);
        toggleButton.setOnClickListener(
                new EqHomeFolderListener(this));

        nameField = (EditText)findViewById(R.id.new_folder_name);
        nameField.setOnClickListener(new EqFocusInputListener(this));

        // Without a "curDir" extra, null is handed to DialogGeneral as the start folder.
        String home = null;
        if(getIntent().getExtras() != null)
            home = getIntent().getExtras().getString("curDir");
        fileDialog = new DialogGeneral(this, home, extensions);
        // This registration routes the browser's DG* callbacks to this activity.
        fileDialog.setContextualListener(this);
        pathView.setText(fileDialog.getCurDir());

        listView = (ListView)findViewById(R.id.listview);
        adapter = new ListFileImportExportAdapter(this, R.layout.list_item, this.fileItems);
        listView.setAdapter(adapter);
        // The first listing runs only after the adapter is attached, because a DGSetListFiles
        // callback would use adapter and listView.
        fileDialog.SetListFiles(fileDialog.getCurDir());
        listView.setOnItemClickListener(new EqFileItemClickListener(this));

        receiver = new EqCloseNotifReceiver(this);
        OnFilter();
    }

    /**
     * fileName must be non-null, and an empty name does nothing. Any action other than 0 exports
     * every preset from getAllEqsFromEQ.
     */
    public void LoadSaveFile(String fileName, int action){

        if(!fileName.isEmpty()){

            // The browser combines the name with the extension to form the full path.
            String fullPath = fileDialog.getFullPath(fileName, extensions[0]);

            if(action == 0){

                Log("LoadFromFile fullPath= "+ fullPath);

                ImportExportTaskEq task = new ImportExportTaskEq(this, fullPath, extensions, action, null);
                task.RunImport();

            } else {

                Log("SaveToFile fullPath= "+ fullPath);

                // Save exports every preset returned by getAllEqsFromEQ.
                ArrayList<EQObject> list = SkywaMediaService.dataSource.getAllEqsFromEQ();

                ImportExportTaskEq task = new ImportExportTaskEq(this, fullPath, extensions, action, list);
                task.RunExport();
            }

            // The result is set once the task or overwrite prompt starts, not when the work
            // finishes. Unlike the favorites dialog, which adds 2, type_action carries the raw
            // action here: 0 for load, 1 for save.
            Intent intent = new Intent();
            intent.putExtra("curDir", fileDialog.getCurDir());
            intent.putExtra("type_action", action);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * The body is empty, so every Log call in this class has no effect.
     */
    public void Log(String message) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with OnFilter from onCreate.
        OffFilter();
    }

    @Override
    public void DGSetListFiles(ArrayList<FFObject> values){
        // Refilling in place keeps the adapter, built on this list, pointing at current data.
        fileItems.clear();
        fileItems.addAll(values);
        adapter.UpdateList(fileItems);

        // Posting defers the scroll until the list view has laid out the new items.
        listView.post(new EqScrollToTopRunnable(this));
    }

    @Override
    public void DGShowHideButtonPanel(boolean fileSelected) {
        // The extra panel is visible while no file is selected and hidden once one is.
        if (!fileSelected)
            panel.setVisibility(View.VISIBLE);
        else
            panel.setVisibility(View.GONE);
    }

    @Override
    public void DGSetPath(String dir) {
        pathView.setText(dir);
    }

    /**
     * Checked items are not used by this dialog.
     */
    @Override
    public void DGSetCheckedItem(int index, boolean status) {
        //do nothing
    }

    @Override
    public void DGSetName(String name) {
        nameField.setText(name);
    }
}
