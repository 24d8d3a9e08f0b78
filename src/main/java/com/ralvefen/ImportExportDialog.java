/*
 * Shows a themed file browser for picking a .skywa file to import favorites from or export them
 * to. onCreate reads the skin from settings and the mode and start folder from the launching
 * intent, then attaches listeners to the buttons and the list. It hands folder listing to a
 * DialogGeneral, which reports back through the DG* callbacks; these refill the shared fileItems
 * list shown by the adapter, update the path label and toggle the extra button panel. LoadSaveFile
 * starts an ImportExportTask for a given name and sets the activity result. The broadcast receiver
 * registered in onCreate is unregistered in onDestroy.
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

import unnamed.ExportClickListener;
import unnamed.FileItemClickListener;
import unnamed.FocusInputListener;
import unnamed.FolderToggleListener;
import unnamed.HomeFolderListener;
import unnamed.ImportClickListener;
import unnamed.ImportExportCloseListener;
import unnamed.ImportExportCloseNotifReceiver;
import unnamed.ScrollToTopRunnable;

public class ImportExportDialog extends Activity implements DialogGeneral.ContextualListener {

    /**
     * Indexed by the stored skin number in onCreate; a number outside 0 to 2 would throw
     * ArrayIndexOutOfBoundsException there.
     */
    private int[] themeIds = {R.style.DialogSkin1, R.style.DialogSkin2, R.style.DialogSkin3};
    private int skinIndex = 0;

    String tag = ImportExportDialog.class.getName();

    /**
     * The adapter is built on this exact list object, so DGSetListFiles refills it in place
     * instead of replacing it.
     */
    private ArrayList<FFObject> fileItems = new ArrayList<FFObject>();
    /**
     * Read from the "import_export" extra and left at 0 when the intent has no extras; every value
     * except 1 is handled as import.
     */
    private int mode;
    // 0 - import, 1 - export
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
     * These public static accessors give code outside the class access to the private list and
     * file browser.
     */
    public static ArrayList getFileItems(ImportExportDialog dialog) {
        return dialog.fileItems;
    }

    public static DialogGeneral getFileDialog(ImportExportDialog dialog) {
        return dialog.fileDialog;
    }

    /**
     * OnFilter and OffFilter must stay paired, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private BroadcastReceiver receiver;

    /**
     * This one extension filters the browser listing and, as extensions[0], completes a typed name
     * in LoadSaveFile.
     */
    private static String[] extensions = new String[]{".skywa"};

    public void OnFilter() {
        IntentFilter skywa_filter = new IntentFilter(SkywaMediaService.SKYWA_ACTION);
        registerReceiver(receiver, skywa_filter);
        Log("public void OnFilter()");
    }

    public void OffFilter() {
        unregisterReceiver(receiver);
        Log("public void OffFilter()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        GeneralSettings pref = new GeneralSettings(getApplicationContext());

        skinIndex = pref.getObjectSettings().getNumber_skin();

        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        setTheme(themeIds[skinIndex]);

        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.import_export_dialog);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            mode = extras.getInt("import_export");

        String title_import_dialog = getString(R.string.title_import_dialog) + " (*.skywa)";
        String title_export_dialog = getString(R.string.title_export_dialog) + " (*.skywa)";
        // Example: mode 1 gives the export title with " (*.skywa)" appended; 0 or any other value
        // gives the import title.
        String title = mode == 1 ? title_export_dialog : title_import_dialog;

        TextView textViewTitle = (TextView) findViewById(R.id.import_export_dialog_title);
        textViewTitle.setText(title);

        primaryButton = (Button) findViewById(R.id.button_b1);
        primaryButton.setOnClickListener(new ImportClickListener(this));

        secondaryButton = (Button) findViewById(R.id.button_b2);
        secondaryButton.setOnClickListener(new ExportClickListener(this));

        // Only one action button stays visible: b2, export, for mode 1, and b1, import, otherwise.
        if (mode == 1) {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.VISIBLE);
        } else {
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
        }

        cancelButton = (Button) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new ImportExportCloseListener(this));

        panel = (FrameLayout) findViewById(R.id.panel_extra_buttons);

        pathView = (TextView) findViewById(R.id.path);

        selectAllCheckBox = (CheckedTextView) findViewById(R.id.select_all);
        selectAllCheckBox.setOnClickListener(new FolderToggleListener(this));

        toggleButton = (ImageButton) findViewById(R.id.folder_toggle);
        toggleButton.setOnClickListener(new HomeFolderListener(this));

        nameField = (EditText) findViewById(R.id.new_folder_name);
        nameField.setOnClickListener(new FocusInputListener(this));

        // When the intent carries no "curDir" extra, null is passed on to DialogGeneral as the
        // start folder.
        String home = null;
        if (getIntent().getExtras() != null)
            home = getIntent().getExtras().getString("curDir");
        fileDialog = new DialogGeneral(this, home, extensions);
        // Registering this activity as the listener is what lets the browser drive the DG*
        // callbacks below.
        fileDialog.setContextualListener(this);
        pathView.setText(fileDialog.getCurDir());

        listView = (ListView) findViewById(R.id.listview);
        adapter = new ListFileImportExportAdapter(this, R.layout.list_item, this.fileItems);
        listView.setAdapter(adapter);
        // The first listing comes after the adapter is attached, since a DGSetListFiles callback
        // from it would use adapter and listView.
        fileDialog.SetListFiles(fileDialog.getCurDir());
        listView.setOnItemClickListener(new FileItemClickListener(this));

        receiver = new ImportExportCloseNotifReceiver(this);
        OnFilter();
    }

    /**
     * fileName must be non-null. An empty name does nothing and sets no result. Action 0 imports;
     * any other value exports all favorites.
     */
    public void LoadSaveFile(String fileName, int action) {

        if (!fileName.isEmpty()) {

            // The extension is passed along so the browser can turn the bare name into a full
            // path.
            String fullPath = fileDialog.getFullPath(fileName, extensions[0]);

            if (action == 0) {

                Log("LoadFromFile fullPath= " + fullPath);

                ImportExportTask task = new ImportExportTask(this, fullPath, extensions, action, null);
                task.RunImport();

            } else {

                Log("SaveToFile fullPath= " + fullPath);

                // Export writes every favorite currently stored in the service's data source.
                ArrayList<TrackObject> list = SkywaMediaService.dataSource.getAllMediaFromFavorites();

                ImportExportTask task = new ImportExportTask(this, fullPath, extensions, action, list);
                task.RunExport();
            }

            // The result is set as soon as the task starts, or, for an export over an existing
            // file, as soon as the overwrite prompt appears, not when the work ends. type_action
            // is action + 2, so import reports 2 and export reports 3.
            Intent intent = new Intent();
            intent.putExtra("curDir", fileDialog.getCurDir());
            intent.putExtra("type_action", action + 2);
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
        // Releases the receiver that OnFilter registered in onCreate.
        OffFilter();
    }

    @Override
    public void DGSetListFiles(ArrayList<FFObject> values) {
        // Copying into the existing list keeps the adapter, which holds this same object, in step.
        fileItems.clear();
        fileItems.addAll(values);
        adapter.UpdateList(fileItems);

        // Posting defers the scroll until the list view has handled the new contents.
        listView.post(new ScrollToTopRunnable(this));
    }

    @Override
    public void DGShowHideButtonPanel(boolean fileSelected) {
        // The extra button panel shows while no file is selected and hides once one is.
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
     * Checked items play no part in this dialog.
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
