/*
 * Robolectric tests of the equaliser tab on a station streamed from a local TestServer. setUp
 * starts the host, plays the stream, waits until its effects exist, then opens the tab and waits
 * for the band rows. Each test acts as a user does, through accessibility seek actions, touches,
 * menus and dialogs. It reads results back both from the stored settings and from the effect
 * parameters on the playing channel, through eqFxHandles, where slot 0 is the preamp and slots 1
 * to 18 are the bands. tearDown closes the host and then the server.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvefen.EQObject;
import com.ralvefen.ImportExportDialogEq;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The equaliser tab (issue 17) on a playing station: switch, preamp, bands, presets, import/export. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
	/**
	 * The running app for each test, built in setUp and closed in tearDown; host.main.get() gives
	 * the main activity the helpers act on.
	 */
	private Host host;
	private TestServer server;
	/**
	 * The last import or export request recorded by fileDialog, kept so returnResult can answer it
	 * with the same intent.
	 */
	private ShadowActivity.IntentForResult request;

	@Before
	public void setUp() throws Exception {
		host = Host.start();
		server = new TestServer().stream("/live", "Live FM", "Song", 0);
		MainActivity.mediaService.PlayFileFromGenres("Live", server.url("/live"));
		// Band slot 1 starts reporting parameters once the equaliser effects are attached to the
		// channel, so gain(1) is null until then.
		Host.waitFor(() -> gain(1) != null, 10000);
		// Navigation item 3 is the equaliser tab; idling lets the fragment build its views before
		// the band list is awaited.
		host.main.get().getSupportActionBar().setSelectedNavigationItem(3);
		Host.idle();
		Host.waitFor(() -> bands().getAdapter() != null && bands().getChildCount() > 0, 5000);
	}

	@After
	public void tearDown() {
		host.close();
		server.close();
	}

	@Test
	public void switchPreampAndBandsReachTheChannelAndResetClearsThem() {
		// Turns the equaliser on; later clicks in this test turn it off and on again.
		view(R.id.eqSelector).performClick();
		set(view(R.id.eq_seekbar), 6);
		// Band row 2 drives effect slot 3 and stored value 3, one above its row position, because
		// index 0 holds the preamp.
		View row = bands().getChildAt(2);
		set(row.findViewById(R.id.br_band_seekbar), 3);
		assertEquals("3.00 dB", ((TextView) row.findViewById(R.id.br_band_value)).getText().toString());
		// The preamp's dB becomes a linear gain of 10^(dB/20), so 6 dB gives about 1.995.
		assertEquals(Math.pow(10, 6 / 20.0), volume(), 1e-4);
		assertEquals(3f, gain(3), 0);
		assertEquals(3f, MainActivity.mediaService.getGso().getEqvalue()[3], 0);

		// A long press on a band row resets only that band to 0 dB.
		longPress(bands(), 2);
		assertEquals(0f, gain(3), 0);
		set(row.findViewById(R.id.br_band_seekbar), 1.5f);
		view(R.id.eqSelector).performClick();             // off: the channel is flat, the values stay
		assertEquals(1f, volume(), 0);
		assertEquals(0f, gain(3), 0);
		assertEquals(6f, MainActivity.mediaService.getGso().getEqvalue()[0], 0);
		// Turning it back on reapplies the stored band value of 1.5 dB to the channel.
		view(R.id.eqSelector).performClick();
		assertEquals(1.5f, gain(3), 0);

		// This button resets every value: the channel's preamp returns to unity gain and the
		// stored values return to zero.
		view(R.id.equalizer_addButton).performClick();
		assertEquals(1f, volume(), 0);
		assertEquals(0f, gain(3), 0);
		assertEquals(0f, MainActivity.mediaService.getGso().getEqvalue()[0], 0);
	}

	@Test
	public void newMenuSavesTheCurrentValuesAsAPreset() {
		set(view(R.id.eq_seekbar), 3);
		// The New menu item opens a name dialog, and Button_00 confirms it, storing the current
		// values under that name.
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_new);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.nameBox)).setText("Mine");
		dialog.findViewById(R.id.Button_00).performClick();
		EQObject mine = preset("Mine");
		// Preset values are kept as strings, so a 3 dB preamp reads back as "3.0" at index 0.
		assertEquals("3.0", mine.GetEQValueString().get(0));
	}

	@Test
	public void presetDialogAppliesRenamesDeletesReordersKeepsOnOkAndRestoresOnCancel() {
		// The equaliser is on so that applying a preset changes the channel's gains.
		view(R.id.eqSelector).performClick();
		List<String> before = names();
		// At least four presets are needed, because one is applied, one renamed, one deleted and
		// two reordered.
		assertTrue(before.size() >= 4);
		view(R.id.equalizer_menu).performClick();
		Dialog presets = ShadowDialog.getLatestDialog();
		ListView list = (ListView) presets.findViewById(R.id.eq_drag);
		// Idling lays out the drag-sort list so that its child rows exist.
		Host.idle();
		// The second preset as stored, read before the dialog changes anything, so its band 5
		// value can be compared.
		EQObject second = SkywaMediaService.dataSource.getAllEqsFromEQ().get(1);
		list.performItemClick(list.getChildAt(1), 1, 1);    // apply
		// Value index 5 of a preset lands on effect slot 5.
		assertEquals(Float.parseFloat(second.GetEQValueString().get(5)), gain(5), 0);
		popup(list, 0, R.id.qa_edit);                       // rename
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.nameBox)).setText("Renamed");
		rename.findViewById(R.id.Button_00).performClick();
		popup(list, 2, R.id.qa_delete);                     // delete one
		drag((net.dslv.DragSortListView) list, 0, 1);       // reorder: first goes second
		presets.findViewById(R.id.Button_00).performClick();   // OK
		// The wait lets the stored list catch up after OK: one preset fewer, with the renamed one
		// in second place.
		Host.waitFor(() -> names().size() == before.size() - 1 && names().get(1).equals("Renamed"), 10000);
		List<String> kept = names();
		// The drag moved the original first row down. The old second preset now leads, and the
		// renamed former first row follows it.
		assertEquals(before.get(1), kept.get(0));
		assertEquals("Renamed", kept.get(1));
		// The preset applied inside the dialog stays the active one after OK.
		assertEquals(second.getName_eq(), SkywaMediaService.dataSource.getActiveEQObjectFromEQ().getName_eq());

		// The gains as applied before the next dialog changes them, so Cancel can be checked to
		// restore them.
		float applied = gain(5);
		view(R.id.equalizer_menu).performClick();
		presets = ShadowDialog.getLatestDialog();
		list = (ListView) presets.findViewById(R.id.eq_drag);
		Host.idle();
		// Applying the third row changes the gains before every preset is deleted.
		list.performItemClick(list.getChildAt(2), 2, 2);
		// Delete all asks for confirmation in an AlertDialog, and its positive button is pressed
		// next.
		popup(list, 0, R.id.qa_delete_all);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		// While the dialog is open, the deletions already show in the stored table.
		assertEquals(0, names().size());
		presets.findViewById(R.id.Button_01).performClick();   // Cancel
		Host.idle();
		// Cancel brings back both the presets and the gains as they stood before this dialog
		// opened.
		assertEquals(kept, names());
		assertEquals(applied, gain(5), 0);
	}

	@Test
	public void presetsExportToAFileAndImportBackWithTheFoldersKept() throws Exception {
		// A fresh temporary folder holds the export, so the file listing and the file name are
		// known.
		File dir = Files.createTempDirectory("eq").toFile();
		MainActivity.mediaService.getGso().setPath_save_eq(dir.getPath());
		List<String> presets = names();
		// Export opens ImportExportDialogEq for a result; the test builds that activity itself
		// from the recorded intent.
		ActivityController<ImportExportDialogEq> export = fileDialog(R.id.menu_export);
		((EditText) export.get().findViewById(R.id.new_folder_name)).setText("mine");
		// With a name typed, button_b2 is shown as the save action.
		assertEquals(View.VISIBLE, export.get().findViewById(R.id.button_b2).getVisibility());
		export.get().findViewById(R.id.button_b2).performClick();
		// The file name is the typed name plus the .eqskywa extension.
		File file = new File(dir, "mine.eqskywa");
		Host.waitFor(() -> file.length() > 0 && export.get().isFinishing(), 10000);
		List<String> lines = Files.readAllLines(file.toPath());
		// There is one JSON line per preset, in table order, and each line holds its preset's name
		// in quotes.
		assertEquals(presets.size(), lines.size());
		assertTrue(lines.get(0).contains("\"" + presets.get(0) + "\""));
		// Handing the result back makes the main activity keep the folder that was used.
		returnResult(export.get());
		assertEquals(dir.getPath(), MainActivity.mediaService.getGso().getPath_save_eq());

		Files.write(file.toPath(), "\n".getBytes("UTF-8"), StandardOpenOption.APPEND); // a blank line is skipped
		// The table is emptied so that after the import the names must match the exported list in
		// order.
		SkywaMediaService.dataSource.deleteAllEqFromEQ();
		MainActivity.mediaService.getGso().setPath_load_eq(dir.getPath());
		ActivityController<ImportExportDialogEq> load = fileDialog(R.id.menu_import);
		// Selecting the only file in the listing shows button_b1 as the load action.
		shadowOf(load.get().listView).performItemClick(0);
		assertEquals(View.VISIBLE, load.get().findViewById(R.id.button_b1).getVisibility());
		load.get().findViewById(R.id.button_b1).performClick();
		// The wait covers a load that finishes after the click; the names then return in exported
		// order.
		Host.waitFor(() -> names().size() == presets.size(), 10000);
		assertEquals(presets, names());
		returnResult(load.get());
		assertEquals(dir.getPath(), MainActivity.mediaService.getGso().getPath_load_eq());
	}

	/** A tap on the name field keeps it focused for the keyboard it asks for (EqFocusInputListener). */
	@Test
	public void tapOnTheFileNameFieldKeepsItsFocus() {
		EditText name = (EditText) fileDialog(R.id.menu_export).get().findViewById(R.id.new_folder_name);
		// The field is focused before the tap, and the test checks that the tap does not take the
		// focus away.
		name.requestFocus();
		name.performClick();
		assertTrue(name.isFocused());
	}

	/** A load that cannot open its file, or meets a line that is no preset, says so and keeps the presets. */
	@Test
	public void aFailedLoadKeepsThePresetsAndSaysSo() throws Exception {
		// The folder holds one file: its first line is a valid preset in Gson form and its second
		// line is not.
		File dir = Files.createTempDirectory("eq").toFile();
		List<String> presets = names();
		Files.write(new File(dir, "bad.eqskywa").toPath(), (new Gson().toJson(preset(presets.get(0))) + "\nnot a preset\n").getBytes("UTF-8"));
		MainActivity.mediaService.getGso().setPath_load_eq(dir.getPath());
		// The failure message has a format argument, so only its text before the first % is
		// compared.
		String fail = RuntimeEnvironment.getApplication().getString(R.string.import_eq_with_error);
		// "missing" names a file that does not exist and "bad" names the mixed one; each load runs
		// in a fresh dialog.
		for (String name : new String[]{"missing", "bad"}) {
			ActivityController<ImportExportDialogEq> load = fileDialog(R.id.menu_import);
			((EditText) load.get().findViewById(R.id.new_folder_name)).setText(name);
			load.get().findViewById(R.id.button_b1).performClick();
			Host.waitFor(() -> load.get().isFinishing(), 10000);
			// A failed load leaves the stored presets untouched, even though the first line of
			// "bad" is a valid preset.
			assertEquals(presets, names());
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(fail.substring(0, fail.indexOf('%'))));
		}
	}

	/**
	 * Clicks a file menu item, checks that the main activity asked with request code 400, and runs
	 * ImportExportDialogEq from that same intent through setup.
	 */
	private ActivityController<ImportExportDialogEq> fileDialog(int menuItem) {
		shadowOf(host.main.get()).clickMenuItem(menuItem);
		request = shadowOf(host.main.get()).getNextStartedActivityForResult();
		assertEquals(400, request.requestCode);
		return Robolectric.buildActivity(ImportExportDialogEq.class, request.intent).setup();
	}

	private void returnResult(Activity dialog) {
 		// Feeds the dialog's result code and intent to the main activity as its answer to the
 		// request made in fileDialog.
 		shadowOf(host.main.get()).receiveResult(request.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/**
	 * Opens a row's overflow menu, clicks one item in the most recently shown popup window, then
	 * idles.
	 */
	private void popup(ListView list, int row, int item) {
		list.getChildAt(row).findViewById(R.id.menu_button).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		Host.idle();
	}

	/**
	 * Drags a row with a down, two moves and an up, 50 ms apart, at the first row's horizontal
	 * middle. The vertical path runs from the middle of one row through the halfway point to the
	 * middle of the other.
	 */
	private static void drag(net.dslv.DragSortListView list, int from, int to) {
		View a = list.getChildAt(from), b = list.getChildAt(to);
		float x = a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f, y1 = b.getTop() + b.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y0 + y1) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y1, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y1, 0));
	}

	/**
	 * Presses at x = 2 and holds for one second of main-looper time, past the long-press timeout,
	 * before releasing.
	 */
	private static void longPress(ListView list, int row) {
		View child = list.getChildAt(row);
		float x = 2, y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		Host.idle();
	}

	/** Moves a seek bar to a dB value as a user does (the accessibility set-progress action; 100 steps a dB). */
	private static void set(View seekBar, float dB) {
		Bundle args = new Bundle();
		// Progress 1500 stands for 0 dB, so 6 dB sets 2100 and 1.5 dB sets 1650.
		args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 1500 + dB * 100);
		// The action returns false when the seek bar does not take it, and that fails the test.
		assertTrue(seekBar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, args));
		Host.idle();
	}

	private ListView bands() {
		return (ListView) view(R.id.list_eq);
	}

	private View view(int id) {
		return host.main.get().findViewById(id);
	}

	/**
	 * Gives the stored preset names in table order, or an empty list when the table returns null.
	 */
	private static List<String> names() {
		List<String> out = new ArrayList<>();
		ArrayList<EQObject> all = SkywaMediaService.dataSource.getAllEqsFromEQ();
		if (all != null) for (EQObject e : all) out.add(e.getName_eq());
		return out;
	}

	private static EQObject preset(String name) {
		// Returns the first preset with exactly that name, or null when none matches.
		for (EQObject e : SkywaMediaService.dataSource.getAllEqsFromEQ()) if (name.equals(e.getName_eq())) return e;
		return null;
	}

	/** The preamp's linear volume on the playing channel, from the stand-in's FX parameters. */
	private static float volume() {
		BASS_FX.BASS_BFX_VOLUME v = new BASS_FX.BASS_BFX_VOLUME();
		// Slot 0 of eqFxHandles is the preamp's volume effect.
		BASS.BASS_FXGetParameters(MainActivity.mediaService.eqFxHandles[0], v);
		return v.fVolume;
	}

	/** The gain of band fx slot n (1..18) on the playing channel, or null before the stream has its FX. */
	private static Float gain(int n) {
		BASS.BASS_DX8_PARAMEQ p = new BASS.BASS_DX8_PARAMEQ();
		// BASS_FXGetParameters returns false for a handle that does not carry the effect yet,
		// which yields null here.
		return BASS.BASS_FXGetParameters(MainActivity.mediaService.eqFxHandles[n], p) ? p.fGain : null;
	}
}
