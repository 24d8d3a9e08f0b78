/*
 * Robolectric tests for the dialogs that fill the station list from files: folder browsing and
 * adding or replacing stations from playlist files in OpenAddDialog, export and import of the list
 * as .skywa in ImportExportDialog, a failed import, and a SearchAddMediaTask run twice. Each test
 * writes its files under a fresh cache folder, stores the stations through the static data source,
 * and opens a dialog with start(), which clicks a menu item of the List tab and builds the
 * activity from the intent MainActivity sent. returnResult() then passes the dialog's result back
 * so the remembered folder can be checked. tearDown destroys the last dialog still alive and
 * closes the host.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvefen.ImportExportDialog;
import com.ralvefen.OpenAddDialog;
import com.ralvefen.SearchAddMediaTask;
import com.ralvefen.TrackObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Stations from playlist files in a folder, and import/export of the list as .skywa (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFilesTest {
	/**
	 * Started anew in setUp for each test and closed in tearDown.
	 */
	private Host host;
	/**
	 * Controller of the dialog most recently opened by start(); each call replaces it, and
	 * returnResult() and tearDown both act on this one.
	 */
	private ActivityController<? extends Activity> dialog;
	/**
	 * Root of the test folders in the app's cache dir; tests point a dialog's starting path here.
	 */
	private File top;

	@Before
	public void setUp() {
		host = Host.start();
		top = new File(RuntimeEnvironment.getApplication().getCacheDir(), "top");
		// mkdirs also creates "lists", so "sub" exists in every test; the import listing in the
		// export test shows it even though it stays empty.
		new File(top, "lists/sub").mkdirs();
	}

	@After
	public void tearDown() {
		// Null when a test opens no dialog; the isDestroyed check skips a controller that was
		// already torn down.
		if (dialog != null && !dialog.get().isDestroyed()) dialog.pause().stop().destroy();
		host.close();
	}

	@Test
	public void addsAndReplacesTheStationsOfThePlaylistFilesInAFolder() throws Exception {
		File lists = new File(top, "lists");
		// Extended M3U with CRLF line ends and a blank line between entries, encoded cp1251: two
		// titled entries, Alpha and Beta.
		write(new File(lists, "a.m3u"), "#EXTM3U\r\n#EXTINF:-1,Alpha\r\nhttp://127.0.0.1:1/a\r\n\r\n#EXTINF:-1,Beta\r\nhttp://127.0.0.1:1/b\r\n", "cp1251");
		// PLS format: File1 gives the URL and Title1 gives the name Gamma.
		write(new File(lists, "sub/b.pls"), "[playlist]\nFile1=http://127.0.0.1:1/c\nTitle1=Gamma\nLength1=-1\nNumberOfEntries=1\nVersion=2\n", "cp1251");
		// UTF-8 with a leading byte-order mark and a non-Latin title, so decoding must drop the
		// mark and keep the Cyrillic text.
		write(new File(lists, "sub/c.m3u8"), "\uFEFF#EXTM3U\n#EXTINF:-1,Радио\nhttp://127.0.0.1:1/d\n", "UTF-8");
		write(new File(lists, "sub/plain.M3U"), "http://127.0.0.1:1/e\n/sdcard/local.mp3\n", "cp1251");
		// A .txt file is not a playlist: its URL never appears among the expected stations.
		write(new File(lists, "notes.txt"), "http://127.0.0.1:1/x\n", "UTF-8");
		TrackObject old = new TrackObject();
		old.setUrl_name("Old");
		// A station that exists beforehand lets the test tell adding (Old stays) from replacing
		// (Old goes).
		SkywaMediaService.dataSource.addFavorites(new ArrayList<>(Arrays.asList(old)));
		MainActivity.mediaService.getGso().setPath_open_add_pls(top.getPath());
		OpenAddDialog open = (OpenAddDialog) start(R.id.menu_add_open, OpenAddDialog.class);
		assertEquals(top.getPath(), text(open, R.id.dialog_open_file_path));

		// top holds only "lists", so row 0 is that folder.
		tap(open, R.id.dialog_open_file_list, 0); // into "lists"
		assertEquals(lists.getPath(), text(open, R.id.dialog_open_file_path));
		// notes.txt is not listed, and the folder "sub" comes ahead of a.m3u.
		assertEquals(Arrays.asList("sub", "a.m3u"), names(open, R.id.dialog_open_file_list));
		open.findViewById(R.id.dialog_open_file_select_folder_checkbox).performClick(); // up
		assertEquals(top.getPath(), text(open, R.id.dialog_open_file_path));
		// This button takes the dialog to the file system root "/", not one level up.
		open.findViewById(R.id.dialog_open_file_up).performClick(); // home
		assertEquals("/", text(open, R.id.dialog_open_file_path));
		// The first dialog is finished by hand because the next start() replaces the controller
		// that tearDown cleans up.
		dialog.get().finish();

		OpenAddDialog add = (OpenAddDialog) start(R.id.menu_add_open, OpenAddDialog.class);
		tap(add, R.id.dialog_open_file_list, 0);
		// Ticking the folder's check box selects all of "sub", searched through its files.
		row(add, R.id.dialog_open_file_list, 0).findViewById(R.id.checkbox_item).performClick(); // the folder "sub"
		tap(add, R.id.dialog_open_file_list, 1); // the file a.m3u
		add.findViewById(R.id.dialog_open_file_addmedia).performClick();
		// 6 = Old + Alpha and Beta (a.m3u) + Gamma (b.pls) + Радио (c.m3u8) + one entry from
		// plain.M3U; notes.txt and the local path add nothing.
		Host.waitFor(() -> SkywaMediaService.dataSource.getCountDataFromFavorites() == 6, 10000);
		Host.idle();
		// A plain list has no titles: its entry takes the playlist's path as its name; local paths are dropped.
		String plain = new File(lists, "sub/plain.M3U").getPath();
		// Compared as sets because the order in which files are added is not fixed here.
		assertEquals(new HashSet<>(Arrays.asList("Old", "Alpha", "Beta", "Gamma", "Радио", plain)), new HashSet<>(stations()));

		// The second button replaces the list: Old is gone and the five playlist entries stay.
		add.findViewById(R.id.dialog_open_file_addmedia_second).performClick(); // replace
		Host.waitFor(() -> add.isFinishing(), 10000);
		assertEquals(new HashSet<>(Arrays.asList("Alpha", "Beta", "Gamma", "Радио", plain)), new HashSet<>(stations()));
		returnResult();
		// The folder last shown, "lists", is remembered as the next start path.
		assertEquals(lists.getPath(), MainActivity.mediaService.getGso().getPath_open_add_pls());
	}

	@Test
	public void exportsTheListAsSkywaAndImportsItBack() throws Exception {
		TrackObject one = new TrackObject();
		one.setUrl_name("One");
		// Only One has a URL and only Two has a genre and rating, so the round trip shows that
		// fields a station leaves unset do no harm.
		one.setUrl_path("http://127.0.0.1:1/one");
		TrackObject two = new TrackObject();
		two.setUrl_name("Two");
		two.setGenre("Jazz");
		two.setRating(4);
		SkywaMediaService.dataSource.addFavorites(new ArrayList<>(Arrays.asList(one, two)));
		MainActivity.mediaService.getGso().setPath_export_pls(top.getPath());
		ImportExportDialog export = (ImportExportDialog) start(R.id.menu_export_pls, ImportExportDialog.class);
		tap(export, R.id.listview, 0); // into "lists"
		((EditText) export.findViewById(R.id.new_folder_name)).setText("stations");
		File file = new File(top, "lists/stations.skywa");
		// A file already there makes the export ask before overwriting.
		write(file, "old\n", "UTF-8");
		export.findViewById(R.id.button_b2).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // overwrite
		Host.waitFor(() -> export.isFinishing(), 10000);
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(2, lines.size());
		assertEquals("Jazz", new Gson().fromJson(lines.get(1), TrackObject.class).getGenre());
		returnResult();
		assertEquals(new File(top, "lists").getPath(), MainActivity.mediaService.getGso().getPath_export_pls());

		// Deletes One, leaving [Two]; the import must give [One, Two], which shows it replaces the
		// list rather than appending (that would give Two, One, Two).
		SkywaMediaService.dataSource.deleteTrackFromFavorites(SkywaMediaService.dataSource.getAllMediaFromFavorites().get(0).getId());
		MainActivity.mediaService.getGso().setPath_import_pls(new File(top, "lists").getPath());
		ImportExportDialog load = (ImportExportDialog) start(R.id.menu_import_pls, ImportExportDialog.class);
		assertEquals(Arrays.asList("sub", "stations.skywa"), names(load, R.id.listview));
		tap(load, R.id.listview, 1);
		// Tapping a file copies its name into the name field used by the import button.
		assertEquals("stations.skywa", ((EditText) load.findViewById(R.id.new_folder_name)).getText().toString());
		load.findViewById(R.id.button_b1).performClick();
		Host.waitFor(() -> load.isFinishing(), 10000);
		assertEquals(Arrays.asList("One", "Two"), stations());
		// Two's rating 4 survives export and import.
		assertEquals(4, SkywaMediaService.dataSource.getAllMediaFromFavorites().get(1).getRating());
		returnResult();
		assertEquals(new File(top, "lists").getPath(), MainActivity.mediaService.getGso().getPath_import_pls());
	}

	/** A tap on the name field keeps it focused for the keyboard it asks for (FocusInputListener). */
	@Test
	public void tapOnTheNameFieldKeepsItsFocus() {
		EditText name = (EditText) start(R.id.menu_export_pls, ImportExportDialog.class).findViewById(R.id.new_folder_name);
		// Focus first, then the click, which must not take the focus away.
		name.requestFocus();
		name.performClick();
		assertTrue(name.isFocused());
	}

	/** An import that cannot open its file, or meets a line that is no station, says so and keeps the list. */
	@Test
	public void aFailedImportKeepsTheListAndSaysSo() throws Exception {
		SkywaMediaService.dataSource.addFavorites(new ArrayList<>(Arrays.asList(Host.station("One", "http://127.0.0.1:1/one", "", 0))));
		File lists = new File(top, "lists");
		// First line is a valid station, second is not; the list must stay [One], so the valid
		// line is not applied either.
		write(new File(lists, "bad.skywa"), new Gson().toJson(Host.station("New", "http://127.0.0.1:1/new", "", 0)) + "\nnot a station\n", "UTF-8");
		MainActivity.mediaService.getGso().setPath_import_pls(lists.getPath());
		String fail = RuntimeEnvironment.getApplication().getString(R.string.import_fail);
		// A fresh dialog for each case: "missing" names no file, "bad" names the file written
		// above.
		for (String name : new String[]{"missing", "bad"}) {
			ImportExportDialog load = (ImportExportDialog) start(R.id.menu_import_pls, ImportExportDialog.class);
			((EditText) load.findViewById(R.id.new_folder_name)).setText(name);
			load.findViewById(R.id.button_b1).performClick();
			Host.waitFor(() -> load.isFinishing(), 10000);
			assertEquals(Arrays.asList("One"), stations());
			// Only the text before the first '%' of the format string is compared, since the rest
			// is filled in per failure.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(fail.substring(0, fail.indexOf('%'))));
		}
	}

	/** The same search task run twice appends both times: its mode is not moved on by a run. */
	@Test
	public void aSearchTaskRunTwiceAppendsBothTimes() throws Exception {
		File a = new File(top, "lists/a.m3u");
		write(a, "#EXTM3U\r\n#EXTINF:-1,Alpha\r\nhttp://127.0.0.1:1/a\r\n", "cp1251");
		SkywaMediaService.dataSource.addFavorites(new ArrayList<>(Arrays.asList(Host.station("Old", "http://127.0.0.1:1/old", "", 0))));
		// One task object is reused for both runs.
		SearchAddMediaTask task = new SearchAddMediaTask(host.main.get(), "", new String[]{".m3u"}, 0);
		for (int run = 0; run < 2; run++) {
			task.RunSearch(new ArrayList<>(Arrays.asList(a.getPath())));
			// The status is static; the loop waits for it to read 1 before starting the second
			// run.
			Host.waitFor(() -> SearchAddMediaTask.GetStatus() == 1, 10000);
		}
		// Both runs append after Old, so Alpha appears twice.
		assertEquals(Arrays.asList("Old", "Alpha", "Alpha"), stations());
		assertFalse(host.main.get().isFinishing());
	}

	/** Clicks a menu item of the List tab and starts the dialog activity it asked for, as Android does. */
	private Activity start(int menuItem, Class<? extends Activity> type) {
		// These menu items belong to the List tab (index 1), so it is selected first.
		host.main.get().getSupportActionBar().setSelectedNavigationItem(1);
		Host.idle();
		shadowOf(host.main.get()).clickMenuItem(menuItem);
		// The activity is not started by Robolectric; the intent MainActivity recorded is taken
		// and checked.
		Intent intent = shadowOf(host.main.get()).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		dialog = Robolectric.buildActivity(type, intent).setup();
		Host.idle();
		return dialog.get();
	}

	/** Hands the dialog's result back to MainActivity (request 400). */
	private void returnResult() {
		Activity a = dialog.get();
		// Passes the original intent with the dialog's result code and data, as the system would
		// on return.
		shadowOf(host.main.get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
	}

	private static void write(File f, String body, String charset) throws Exception {
		// Each file is written in the charset given, so the reader has to cope with both
		// encodings.
		Files.write(f.toPath(), body.getBytes(Charset.forName(charset)));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static android.view.View row(Activity a, int list, int position) {
		// Lets pending layout run so the list has child views; getChildAt counts visible rows from
		// the top, which matches the position only while the list is not scrolled.
		Host.idle();
		return ((ListView) a.findViewById(list)).getChildAt(position);
	}

	private static void tap(Activity a, int list, int position) {
		ListView l = (ListView) a.findViewById(list);
		// The row view, position and id (equal to the position) are passed as a real tap would.
		l.performItemClick(row(a, list, position), position, position);
		Host.idle();
	}

	private static List<String> names(Activity a, int list) {
		ListView l = (ListView) a.findViewById(list);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			out.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.title_item)).getText().toString());
		return out;
	}

	/** The names in the list's order. */
	private static List<String> stations() {
		List<String> out = new ArrayList<>();
		// Order is that of getAllMediaFromFavorites.
		for (TrackObject t : SkywaMediaService.dataSource.getAllMediaFromFavorites()) out.add(t.getUrl_name());
		return out;
	}
}
