/*
 * Runs the equalizer tab: band sliders backed by bandLabels and bandValues, an on/off switch, a
 * presets dialog with a drag-sort list, and import or export through a separate activity. Band and
 * preset values are written into the media service's settings array, and each write then calls
 * OnOffEQ with the switch state so the service applies them. The listener classes receive this
 * fragment and reach its private views through the static accessors. The service is a static field
 * on MainActivity and is checked with checkService before each use. onCreateView must run before
 * any listener fires, and DialogEqPreset must run before UpdateList or SetSelectId, because those
 * use the preset list and adapter it creates.
 */
package com.vallera.theskywa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.ActionBar.TabListener;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.ralvefen.EQPresetsLoadTask.UpdateListListener;
import com.ralvefen.FragmentEQAdapter;
import com.ralvefen.ImportExportDialogEq;
import com.ralvefen.ListEqAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.dslv.DragSortListView;
import net.dslv.DragSortListView.DropListener;
import net.dslv.DragSortListView.RemoveListener;
import net.londatiga.android.QuickActionGeneral;

import unnamed.EqPresetDropListener;
import unnamed.EqDialogCloseListener;
import unnamed.EqQuickActionListener;
import unnamed.EqPopupDismissListener;
import unnamed.EqConfirmDeleteListener;
import unnamed.EqPresetClickListener;
import unnamed.EqPresetLongClickListener;
import unnamed.EqPresetOkListener;
import unnamed.EqPresetCancelListener;
import unnamed.EqPresetCancelDialogListener;
import unnamed.EqPresetRestoreListener;
import unnamed.EqPresetRemoveListener;
import unnamed.EqBandResetListener;
import unnamed.EqToggleListener;
import unnamed.EqPresetDialogListener;
import unnamed.EqResetListener;
import unnamed.EqSeekBarListener;
import unnamed.EqClearTextTouchListener;
import unnamed.EqSavePresetListener;
import unnamed.EqLoadTask;

public class FragmentTabEQ extends SherlockFragment implements TabListener,	UpdateListListener,
		FragmentEQAdapter.ContextualListener, ListEqAdapter.ContextualListener {

	String tag = FragmentTabEQ.class.getName();
	
	/**
	 * Holds the fragment that onTabSelected adds, so that onTabUnselected can remove that same
	 * instance.
	 */
	private Fragment tabFragment;
	
	private CheckedTextView eqSwitch;
	private ImageButton menuButton;
	private ImageButton addButton;
	private DragSortListView presetList;
	private ListEqAdapter presetAdapter;
	private UpdateListListener updateListener;
	private FragmentEQAdapter eqAdapter;
	private ListView eqListView;

	/**
	 * Eighteen band labels in slider order; bandValues has the same length and both arrays are
	 * handed to eqAdapter.
	 */
	private String[] bandLabels = { "31", "63", "87", "125", "175", "250",
			"350", "500", "700", "1K", "1.4K", "2K", "2.8K", "4K", "5.6K", "8K",
			"11.2K", "16K" };
	private float[] bandValues = new float[bandLabels.length];

	/**
	 * Snapshot of the service's band values taken each time the presets dialog opens. It is public
	 * so the preset listeners can read it. Its 19 slots fit the service indexing in UpdateEQValue,
	 * where band position p is stored at p + 1.
	 */
	public float[] eqBuffer;
	private SeekBar seekBar;
	private TextView valueText;
	private ProgressBar progressBar;

	private EqLoadTask loadTask;

	/**
	 * These accessors return the fields themselves, not copies, so a listener that changes
	 * bandValues changes the array the adapter shows.
	 */
	public static CheckedTextView getEqSwitch(FragmentTabEQ fragment) {
		return fragment.eqSwitch;
	}
	public static DragSortListView getPresetList(FragmentTabEQ fragment) {
		return fragment.presetList;
	}
	public static ListEqAdapter getPresetAdapter(FragmentTabEQ fragment) {
		return fragment.presetAdapter;
	}
	public static UpdateListListener getUpdateListener(FragmentTabEQ fragment) {
		return fragment.updateListener;
	}

	public static FragmentEQAdapter getEqAdapter(FragmentTabEQ fragment) {
		return fragment.eqAdapter;
	}
	
	public static ListView getEqListView(FragmentTabEQ fragment) {
		return fragment.eqListView;
	}
	
	public static String[] getBandLabels(FragmentTabEQ fragment) {
		return fragment.bandLabels;
	}
	
	public static float[] getBandValues(FragmentTabEQ fragment) {
		return fragment.bandValues;
	}
	
	public static SeekBar getSeekBar(FragmentTabEQ fragment) {
		return fragment.seekBar;
	}
	
	public static TextView getValueText(FragmentTabEQ fragment) {
		return fragment.valueText;
	}
	
	public static ProgressBar getProgressBar(FragmentTabEQ fragment) {
		return fragment.progressBar;
	}
	
	/**
	 * Created once per fragment and reused by every presets dialog that DialogEqPreset builds.
	 */
	private DropListener dropListener = new EqPresetDropListener(this);
	private RemoveListener removeListener = new EqPresetRemoveListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before the layout is set so that the action bar builds its overflow menu with the
		// key flag already cleared.
		hidePermanentMenuKey();
				
		// The layout is set on the host activity, and every view below is found through the
		// activity rather than through a fragment-owned view.
		getActivity().setContentView(R.layout.surface_eq_main);
		
		setHasOptionsMenu(true);

		progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
		
		eqListView = (ListView) getActivity().findViewById(R.id.list_eq);	
		eqListView.setOnItemLongClickListener(new EqBandResetListener(this));
		// eqAdapter reports slider changes back through the ContextualListener interface, which
		// lands in UpdateEQValue.
		eqAdapter = new FragmentEQAdapter(getSherlockActivity(), R.layout.surface_eq_slider_item, bandLabels, bandValues);
		eqAdapter.setContextualListener(this);
		
		// Switch On/Off
		eqSwitch = (CheckedTextView) getActivity().findViewById(R.id.eqSelector);
		eqSwitch.setOnClickListener(new EqToggleListener(this));
		// Without the service the switch keeps its layout default. The content description then
		// names the action that a tap would perform, not the current state.
		if (checkService()) {
			eqSwitch.setChecked(MainActivity.mediaService.getGso().isEq_on());
		}
		if (eqSwitch.isChecked()) {
			eqSwitch.setContentDescription(getActivity().getResources().getString(R.string.turn_equalizer_off));
		} else {
			eqSwitch.setContentDescription(getActivity().getResources().getString(R.string.turn_equalizer_on));
		}

		menuButton = (ImageButton) getActivity().findViewById(R.id.equalizer_menu);
		menuButton.setOnClickListener(new EqPresetDialogListener(this));
						
		addButton = (ImageButton) getActivity().findViewById(R.id.equalizer_addButton);
		addButton.setOnClickListener(new EqResetListener(this));

		seekBar = (SeekBar) getActivity().findViewById(R.id.eq_seekbar);
		valueText = (TextView) getActivity().findViewById(R.id.rightText);
		seekBar.setOnSeekBarChangeListener(new EqSeekBarListener(this));

		// Exposed through getUpdateListener so that other classes can trigger UpdateList on this
		// fragment.
		updateListener = this;
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// Each selection adds a fresh FragmentTabEQ rather than this listener instance, and stores
		// the tab position in the service settings.
		tabFragment = new FragmentTabEQ();
		
		ft.add(android.R.id.content, tabFragment);
		ft.attach(tabFragment);
				
		if (checkService()) {
			MainActivity.mediaService.getGso().setActiveTab(tab.getPosition());
		}
	}
	
	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
		// Removes whatever fragment the last onTabSelected created, so it relies on a selection
		// having happened first.
		ft.remove(tabFragment);
		
		}
	
	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		
	}

	// Makes the action bar show its overflow menu even on devices with a hardware menu key
	private void hidePermanentMenuKey() {
		// Any reflection failure is printed and ignored, leaving the device configuration as it
		// was.
		try {
			ViewConfiguration config = ViewConfiguration.get(getActivity()); 
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey"); 
			
			if (menuKeyField != null) { 
				menuKeyField.setAccessible(true); 
				menuKeyField.setBoolean(config, false); 
			} 
			
		} catch (Exception ex) { 
			ex.printStackTrace(); 
		}
	}
	
	// OPTIONS MENU
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
				
		// Handle item selection
		switch (item.getItemId()) {
		// The mode passed on is 1 for export and 0 for import, and ImportExportEq uses it to
		// choose the directory.
		case R.id.menu_export:
			ImportExportEq(1);
			return true;
		case R.id.menu_import:
			ImportExportEq(0);
			return true;
		case R.id.menu_new:
			// The name box and this dialog instance are passed to the clear and save listeners, so
			// they act on this dialog and not on a shared one.
			final Dialog dialog = new Dialog(getSherlockActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_make_preset);

			ImageView image = (ImageView) dialog.findViewById(R.id.myImageView1);
			image.setImageResource(R.drawable.eq_new_preset_icon);

			final EditText nameBox = (EditText) dialog.findViewById(R.id.nameBox);

			TextView titleText = (TextView) dialog.findViewById(R.id.title_dialog);
			titleText.setText(R.string.empty_home);

			TextView clearButton = (TextView) dialog.findViewById(R.id.clear_text);
			clearButton.setOnTouchListener(new EqClearTextTouchListener(this, nameBox));

			Button okButton = (Button) dialog.findViewById(R.id.Button_00);
			okButton.setOnClickListener(new EqSavePresetListener(this, nameBox, dialog));

			Button cancelPresetButton = (Button) dialog.findViewById(R.id.Button_01);
			cancelPresetButton.setOnClickListener(new EqDialogCloseListener(this, dialog));
			dialog.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	public void ImportExportEq(int mode) {
		String dir = "";
		if (checkService()) {
			// Mode 0 is import and uses the load path; any other value uses the save path. Without
			// the service the directory stays empty.
			if (mode == 0) {
				dir = MainActivity.mediaService.getGso().getPath_load_eq();
			} else {
				dir = MainActivity.mediaService.getGso().getPath_save_eq();
			}
		}
		
		// The mode and directory travel under the keys "import_export" and "curDir". The activity
		// is started from the host activity with request code 400, so the result is delivered to
		// that activity.
		Intent i = new Intent(getActivity(), ImportExportDialogEq.class);
		Bundle b = new Bundle();
		b.putInt("import_export", mode);
		b.putString("curDir", dir);
		i.putExtras(b);
		getSherlockActivity().startActivityForResult(i, 400);
	}
	
	// CONTEXTUAL POPUP
	@Override
	public void ShowPopupMenu(View v, long id, int position) {
		// The four action ids are given in display order. The row position goes to
		// EqQuickActionListener, so the chosen action applies to the row that was pressed.
		ArrayList<Integer> myList = new ArrayList<Integer>();
		myList.add(R.id.qa_assign);
		myList.add(R.id.qa_edit);
		myList.add(R.id.qa_delete);
		myList.add(R.id.qa_delete_all);

		QuickActionGeneral mQuickAction  = new  QuickActionGeneral(getSherlockActivity() , 1, R.layout.listitem_eq_contextual_handle, myList, 37);
		mQuickAction.setOnActionItemClickListener(new EqQuickActionListener(this, position, mQuickAction));
		mQuickAction.setOnDismissListener(new EqPopupDismissListener(this));
		mQuickAction.show(v);
	}
	/**
	 * Only the OK button runs EqConfirmDeleteListener; Cancel has no listener and just closes the
	 * alert.
	 */
	public void ConfirmDelete(String name) {
		new AlertDialog.Builder(getActivity())
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(getActivity().getString(R.string.delete_label_title))
        .setMessage(name)
        .setPositiveButton(android.R.string.ok, new EqConfirmDeleteListener(this))
        .setNegativeButton(android.R.string.cancel, null)
        .show();
	}
	
	/**
	 * Writes preset values into the service array starting at index 0, then reapplies the
	 * equalizer with the switch state. For example, {"0", "1.5"} stores 0.0 and 1.5 at indexes 0
	 * and 1. A non-numeric entry throws NumberFormatException, and the preset must be no longer
	 * than the service array.
	 */
	public void UpdateEQValuesProgress(String [] preset) {
		if (checkService()) {
			for (int i = 0; i < preset.length; i++) {
				MainActivity.mediaService.getGso().getEqvalue()[i] = Float.parseFloat(preset[i]);		
			}
			MainActivity.mediaService.OnOffEQ(eqSwitch.isChecked());
		}
	}

	/**
	 * Same as the String overload but without parsing. The parameter hides the eqBuffer field, so
	 * callers pass the buffer explicitly.
	 */
	public void UpdateEQValuesProgress(float [] eqBuffer) {
		if (checkService()) {
			for (int i = 0; i < eqBuffer.length; i++) {
				MainActivity.mediaService.getGso().getEqvalue()[i] = eqBuffer[i];			
			}
			MainActivity.mediaService.OnOffEQ(eqSwitch.isChecked());
		}
	}
	
	/**
	 * Each call builds a new dialog and replaces the presetList and presetAdapter fields, which
	 * UpdateList and SetSelectId then use.
	 */
	public void DialogEqPreset(Context cont) {
		final Dialog dialog = new Dialog(cont);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.surface_eq_load_dialog);

		ImageView image = (ImageView) dialog.findViewById(R.id.myImageView1);
		image.setImageResource(R.drawable.eq_presets);

		presetList = (DragSortListView) dialog.findViewById(R.id.eq_drag);

		presetList.setDropListener(dropListener);
		presetList.setRemoveListener(removeListener);

		// Get EQ values
		eqBuffer = new float[19];
		if (checkService()) {
			// The copy length is taken from the service array, so that array must hold no more
			// than the 19 slots of eqBuffer.
			System.arraycopy(MainActivity.mediaService.getGso().getEqvalue(), 0, eqBuffer, 0, MainActivity.mediaService.getGso().getEqvalue().length);
		}
		Log("!!!??!!= "+eqBuffer[1]);
			
		// The transaction action is set to 0 before every reload of the preset list. UpdateList
		// does the same after its reload while the dialog is open.
		SkywaMediaService.dataSource.setTransactionAction(0);
		presetAdapter = new ListEqAdapter(cont, R.layout.surface_eq_load_dialog_row,
				SkywaMediaService.dataSource.getAllEqsFromEQ());
		presetList.setAdapter(presetAdapter);		
		presetAdapter.setContextualListener(this);
		
		// A tap, a long press, OK, Cancel, a dialog cancel such as back, and the restore button
		// each get their own listener.
		presetList.setOnItemClickListener(new EqPresetClickListener(this));
		presetList.setOnItemLongClickListener(new EqPresetLongClickListener(this));

		Button okButton = (Button) dialog.findViewById(R.id.Button_00);
		okButton.setOnClickListener(new EqPresetOkListener(this, dialog));
		Button cancelButton = (Button) dialog.findViewById(R.id.Button_01);
		cancelButton.setOnClickListener(new EqPresetCancelListener(this, dialog));
		dialog.setOnCancelListener(new EqPresetCancelDialogListener(this));

		Button addButton = (Button) dialog.findViewById(R.id.Button_02);
		addButton.setOnClickListener(new EqPresetRestoreListener(this));

		dialog.show();

		// Applied after show, so that the shown window takes the full screen width and wraps its
		// height.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	@Override
	public void UpdateList() {
		// Reloads every preset from the data source into the existing adapter instead of creating
		// a new one.
		presetAdapter.UpdateList(SkywaMediaService.dataSource.getAllEqsFromEQ());
		// Reopened only while the presets dialog is still open (after a restore); its OK or Cancel
		// ends it. After OK the dialog is gone and nothing would end it.
		if (presetList.isShown())
			SkywaMediaService.dataSource.setTransactionAction(0);
	}
	/**
	 * Discards its message, so calls such as the one in DialogEqPreset produce no output.
	 */
	public void Log(String msg) {
	}	

	@Override
	public void SetSelectId(long id, int pos) {
		// Simulates a tap so EqPresetClickListener handles the selection. getChildAt counts only
		// the visible rows.
		presetList.performItemClick(presetList.getChildAt(pos), pos, 0);
	}	

	public boolean checkService() {
		// True only while MainActivity holds a service instance; every service access in this
		// class is guarded by it.
		return MainActivity.mediaService != null;
	}
	
	@Override
	public void UpdateEQValue(int pos, float value) {
		// Converts the adapter position into an index among the visible rows. For example, with
		// the first visible row at 3, position 5 is child 2. A row that is off screen gives null,
		// and then only the service value is updated.
		View view = eqListView.getChildAt(pos - eqListView.getFirstVisiblePosition());  
        
        if (view != null) {
        	TextView text = (TextView) view.findViewById(R.id.br_band_value);
                        
        	// Zero shows as "0 dB"; other values get two decimals, and a locale's decimal comma
        	// becomes a dot, so 1.5 shows as "1.50 dB".
        	text.setText(value == 0 ? "0 dB" : String.format("%.2f dB", value).replace(",", "."));
        }
        if (checkService()) {
        	// Band position 0 is stored at index 1, so the 18 bands fill indexes 1 through 18.
        	MainActivity.mediaService.getGso().getEqvalue()[pos+1] = value;
        	MainActivity.mediaService.OnOffEQ(eqSwitch.isChecked());
        }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// A new task starts on every resume, and the field keeps only the latest one for
		// onDestroyView to cancel.
		loadTask = new EqLoadTask(this, null);
		loadTask.execute();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (loadTask != null) {
			// Cancelling with true also interrupts the task's worker thread if it is running.
			loadTask.cancel(true);
		}
	}
}
