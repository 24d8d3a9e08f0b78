/*
 * Robolectric tests for the playlist screen, ActivityMyPlaylist, run against a Host that starts
 * MainActivity with the real service bound. Each test writes the screen's saved file as one Gson
 * JSON line per station, opens the screen from the main activity's menu, and acts through row
 * popups, dialogs, menu items and touch events. It then checks the adapter's rows, the saved file,
 * the service's favorites data or a written playlist file. OpenAddDialog and SaveDialogPls are
 * built from the intent the screen started, kept in `started`. Their result is handed back with
 * receiveResult, so openAdd or openSave must run before that call.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvefen.OpenAddDialog;
import com.ralvefen.SaveDialogPls;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My playlist (issue 15), opened from the List tab's "My playlist" menu item. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaylistTest {
	/**
	 * A fresh Host per test; tearDown closes it only after the playlist screen is gone.
	 */
	private Host host;
	/**
	 * Set only by tests that need HTTP, so tearDown checks it for null.
	 */
	private TestServer server;
	/**
	 * Null until open() or a test builds the screen; tearDown destroys it only if it was built and
	 * is not yet destroyed.
	 */
	private ActivityController<ActivityMyPlaylist> pls;
	/**
	 * A "lists" folder under the cache dir: the source of playlist files to open and the target
	 * for saves.
	 */
	private File dir;

	@Before
	public void setUp() throws Exception {
		host = Host.start();
		// Created before any test points the open or save path at it, so the file dialogs find an
		// existing folder.
		dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lists");
		dir.mkdirs();
	}

	@After
	public void tearDown() {
		// The screen goes down before host.close() destroys the service it talks to.
		if (pls != null && !pls.get().isDestroyed()) pls.pause().stop().destroy();
		host.close();
		if (server != null) server.close();
	}

	@Test
	public void loadsTheSavedListAndSavesItOnBack() throws Exception {
		saved(Host.station("Alpha", "http://127.0.0.1:1/a", "Rock", 2), Host.station("Beta", "http://127.0.0.1:1/b", "Jazz", 4));
		open();
		assertEquals(Arrays.asList("Alpha", "Beta"), rows());
		TrackObject beta = (TrackObject) list().getAdapter().getItem(1);
		assertEquals("Jazz", beta.getGenre());
		assertEquals(4, beta.getRating());

		// Once confirmed, the popupInfo item removes row 0, so the back press saves only Beta.
		popup(0, R.id.popupInfo);
		confirm();
		// The file is read right after, so the back press must both finish the screen and write
		// the file before returning.
		pls.get().onBackPressed();
		assertTrue(pls.get().isFinishing());
		List<String> lines = Files.readAllLines(file().toPath());
		assertEquals(1, lines.size());
		assertEquals("Beta", new Gson().fromJson(lines.get(0), TrackObject.class).getUrl_name());
	}

	@Test
	public void loadsAndKeepsTheSavedListBeforeTheServiceIsBound() throws Exception {
		saved(Host.station("Alpha", "http://127.0.0.1:1/a", "Rock", 2), Host.station("Beta", "http://127.0.0.1:1/b", "Jazz", 4));
		// The screen comes back in a new process, before the main screen has bound the service.
		MainActivity.mediaService = null;
		// The finally restores the static so the remaining steps and host.close() see the bound
		// service again.
		try {
			pls = Robolectric.buildActivity(ActivityMyPlaylist.class).setup();
			// Loading runs off the main thread; a GONE progress bar marks it done, with 5 seconds
			// allowed.
			Host.waitFor(() -> pls.get().findViewById(R.id.progressBarPlayList).getVisibility() == View.GONE, 5000);
			Host.idle();
			assertEquals(Arrays.asList("Alpha", "Beta"), rows());
			pls.get().onBackPressed();
			// Even with no service, the back press keeps both loaded rows in the file.
			assertEquals(2, Files.readAllLines(file().toPath()).size());
		} finally {
			MainActivity.mediaService = host.service.get();
		}
	}

	@Test
	public void addDialogFetchesTheNameOverHttpAndAddsTheStationToTheList() throws Exception {
		// "/live" streams with the name "Live FM"; "/gone.m3u" answers 404.
		server = new TestServer().stream("/live", "Live FM", "Song", 0).status("/gone.m3u", 404);
		// An m3u whose only line is the URL of "/live".
		server.text("/list.m3u", "audio/x-mpegurl", server.url("/live") + "\n");
		// The row points at the 404 address, so the first fetch has no name to find.
		saved(Host.station("Old", server.url("/gone.m3u"), "Rock", 3));
		open();
		// popupShowInList opens the add dialog filled from row 0, as the "Old" name check shows.
		popup(0, R.id.popupShowInList);
		Dialog add = ShadowDialog.getLatestDialog();
		EditText name = (EditText) add.findViewById(R.id.textTrack);
		EditText url = (EditText) add.findViewById(R.id.textTrackPathTrack);
		assertEquals("Old", name.getText().toString());
		name.setText("");
		add.findViewById(R.id.texNewBtn).performClick();
		// The fetch against the 404 file ends with the progress dialog closed and the cleared name
		// still empty.
		Host.waitFor(() -> !ActivityMyPlaylist.getProgressDialog().isShowing(), 10000);
		assertEquals("", name.getText().toString());

		url.setText(server.url("/list.m3u"));
		add.findViewById(R.id.texNewBtn).performClick();
		// Through the m3u the fetch reaches the stream and fills in its name, "Live FM".
		Host.waitFor(() -> name.getText().length() > 0, 10000);
		assertEquals("Live FM", name.getText().toString());
		add.findViewById(R.id.ListPlsBtn1).performClick();
		ListView genres = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.trackselect);
		// Item 4 of the genre list fills in "Jazz".
		shadowOf(genres).performItemClick(4);
		assertEquals("Jazz", ((EditText) add.findViewById(R.id.textViewTrackPathGenre)).getText().toString());
		((RatingBar) add.findViewById(R.id.rateTrack)).setRating(5);
		add.findViewById(R.id.okAddTrack).performClick();

		// OK adds the station to the service's favorites, not to this list, which stays ["Old"].
		TrackObject added = SkywaMediaService.dataSource.getAllMediaFromFavorites().get(0);
		assertEquals("Live FM", added.getUrl_name());
		assertEquals(server.url("/list.m3u"), added.getUrl_path());
		assertEquals("Jazz", added.getGenre());
		assertEquals(5, added.getRating());
		assertEquals(Arrays.asList("Old"), rows());
	}

	@Test
	public void editsRowAndUserAgentThenCloseSavesThem() throws Exception {
		saved(Host.station("Alpha", "http://127.0.0.1:1/a", "Rock", 2), Host.station("Beta", "http://127.0.0.1:1/b", "Jazz", 4));
		open();
		popup(1, R.id.popupEditTrack);
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.textTrack)).setText("Gamma");
		((RatingBar) edit.findViewById(R.id.rateTrack)).setRating(1);
		edit.findViewById(R.id.okAddTrack).performClick();
		assertEquals(Arrays.asList("Alpha", "Gamma"), rows());

		// The drag sets row 0 to 5 stars, checked below as Alpha's rating.
		rateFull(0);
		// popupDel on row 0 opens the dialog whose useragentinput field sets that row's agent.
		popup(0, R.id.popupDel);
		Dialog agent = ShadowDialog.getLatestDialog();
		((EditText) agent.findViewById(R.id.useragentinput)).setText("Agent/1");
		agent.findViewById(R.id.okbuttonagent).performClick();

		// closePlsMenu finishes the screen and writes the rows in list order: Alpha, then Gamma.
		shadowOf(pls.get()).clickMenuItem(R.id.closePlsMenu);
		assertTrue(pls.get().isFinishing());
		List<String> lines = Files.readAllLines(file().toPath());
		TrackObject a = new Gson().fromJson(lines.get(0), TrackObject.class);
		TrackObject g = new Gson().fromJson(lines.get(1), TrackObject.class);
		assertEquals("Agent/1", a.getUrl_agent());
		assertEquals(5, a.getRating());
		assertEquals("Gamma", g.getUrl_name());
		assertEquals(1, g.getRating());
		// None of these edits reach the favorites table.
		assertEquals(0, SkywaMediaService.dataSource.getCountDataFromFavorites());
	}

	@Test
	public void sortsByNameReversedAndSearchFiltersByName() throws Exception {
		saved(Host.station("Beta", "http://127.0.0.1:1/b", "", 0), Host.station("Gamma", "http://127.0.0.1:1/g", "", 0),
				Host.station("Alpha", "http://127.0.0.1:1/a", "", 0));
		open();
		shadowOf(pls.get()).clickMenuItem(R.id.sortPlsMenu);
		Dialog sort = ShadowDialog.getLatestDialog();
		// Item 1 sets sort by name, stored in the service as getSortBy() == 1; the reverse button
		// then gives Gamma, Beta, Alpha.
		shadowOf((ListView) sort.findViewById(R.id.srotby_listview)).performItemClick(1);
		sort.findViewById(R.id.rb_sortRevers).performClick();
		assertEquals(Arrays.asList("Gamma", "Beta", "Alpha"), rows());
		assertEquals(1, MainActivity.mediaService.getGso().getSortBy());

		shadowOf(pls.get()).clickMenuItem(R.id.searchPlsMenu);
		((EditText) pls.get().findViewById(R.id.editTextAmpSearch)).setText("A");
		// "A" keeps all three though only Alpha holds a capital A, so the filter ignores case and
		// keeps the reversed order.
		assertEquals(Arrays.asList("Gamma", "Beta", "Alpha"), rows());
		((EditText) pls.get().findViewById(R.id.editTextAmpSearch)).setText("ph");
		assertEquals(Arrays.asList("Alpha"), rows());
		// Cancel hides the search bar and brings all three rows back.
		pls.get().findViewById(R.id.imageButtonSearchCancel).performClick();
		assertEquals(View.GONE, pls.get().findViewById(R.id.relativeLayoutSearch).getVisibility());
		assertEquals(3, rows().size());
	}

	@Test
	public void deletesTheSelectedRowsThenAll() throws Exception {
		saved(Host.station("Alpha", "http://127.0.0.1:1/a", "", 0), Host.station("Beta", "http://127.0.0.1:1/b", "", 0),
				Host.station("Gamma", "http://127.0.0.1:1/g", "", 0));
		open();
		// Long-press row 0 to start selection, then tap row 2: Alpha and Gamma are selected.
		select(0, 2);
		// The action-mode item with id selectAll, once confirmed, removes the two selected rows,
		// leaving Beta.
		ActivityMyPlaylist.getActionMode(pls.get()).getMenu().performIdentifierAction(R.id.selectAll, 0);
		confirm();
		assertEquals(Arrays.asList("Beta"), rows());

		// clearPlsMenu, once confirmed, empties the list.
		shadowOf(pls.get()).clickMenuItem(R.id.clearPlsMenu);
		confirm();
		assertEquals(0, rows().size());
	}

	@Test
	public void copiesTheSelectedRowsToTheStationList() throws Exception {
		saved(Host.station("Alpha", "http://127.0.0.1:1/a", "Rock", 1), Host.station("Beta", "http://127.0.0.1:1/b", "", 0),
				Host.station("Gamma", "http://127.0.0.1:1/g", "Pop", 5));
		open();
		select(0, 2);
		// The action-mode item with id Community_Del, once confirmed, copies Alpha and Gamma with
		// their genres into favorites. It toasts the count "2" and ends the action mode; the rows
		// stay.
		ActivityMyPlaylist.getActionMode(pls.get()).getMenu().performIdentifierAction(R.id.Community_Del, 0);
		confirm();
		List<String> names = new ArrayList<>();
		for (TrackObject t : SkywaMediaService.dataSource.getAllMediaFromFavorites()) names.add(t.getUrl_name() + "|" + t.getGenre());
		assertEquals(Arrays.asList("Alpha|Rock", "Gamma|Pop"), names);
		assertEquals(pls.get().getString(R.string.removefavorites, "2"), ShadowToast.getTextOfLatestToast());
		assertEquals(null, ActivityMyPlaylist.getActionMode(pls.get()));
		assertEquals(3, rows().size());
	}

	@Test
	public void tappingARowPlaysItsUrlAndTheMiniPlayerFollows() throws Exception {
		server = new TestServer().stream("/live", "Live FM", "Artist - Song", 0);
		saved(Host.station("Live", server.url("/live"), "", 0));
		open();
		// A tap on row 0 makes its URL the service's current track.
		list().performItemClick(list().getChildAt(0), 0, 0);
		assertEquals(server.url("/live"), MainActivity.mediaService.getGso().getTrackObject().getUrl_path());
		TextView title = (TextView) pls.get().findViewById(R.id.textViewTemaPanel);
		CheckedTextView toggle = (CheckedTextView) pls.get().findViewById(R.id.checkedTextView1);
		// The mini player's title fills in from the stream's metadata, "Artist - Song".
		Host.waitFor(() -> title.getText().toString().contains("Song"), 10000);
		assertTrue(title.getText().toString(), title.getText().toString().contains("Artist - Song"));
		assertTrue(toggle.isChecked());
		// After the click the toggle turns unchecked and the service's action value is no longer
		// 0.
		toggle.performClick();
		Host.waitFor(() -> !toggle.isChecked(), 5000);
		assertTrue(MainActivity.mediaService.getGso().getAction_value() != 0);
	}

	@Test
	public void opensPlaylistFilesToAddOrReplace() throws Exception {
		// A UTF-8 m3u8 with a byte-order mark and a Cyrillic title after the EXTINF comma; the
		// mark must not break parsing.
		Files.write(new File(dir, "one.m3u8").toPath(),
				"\uFEFF#EXTM3U\n#EXTINF:-1,Радио Один\nhttp://127.0.0.1:1/one\n".getBytes(StandardCharsets.UTF_8));
		// A pls file whose Title1 gives the row name "Two".
		Files.write(new File(dir, "two.pls").toPath(),
				"[playlist]\nFile1=http://127.0.0.1:1/two\nTitle1=Two\nLength1=-1\nNumberOfEntries=1\nVersion=2\n".getBytes(StandardCharsets.UTF_8));
		saved(Host.station("Alpha", "http://127.0.0.1:1/a", "", 0));
		open();
		// The open dialog lists the folder stored here.
		MainActivity.mediaService.getGso().setPath_open_add_mypls(dir.getPath());

		OpenAddDialog add = openAdd();
		ListView files = (ListView) add.findViewById(R.id.dialog_open_file_list);
		shadowOf(files).performItemClick(0);
		shadowOf(files).performItemClick(1);
		add.findViewById(R.id.dialog_open_file_addmedia).performClick();
		// Adding sets the result without finishing; cancel then finishes the dialog.
		Host.waitFor(() -> shadowOf(add).getResultIntent() != null, 10000);
		add.findViewById(R.id.dialog_open_file_cancel).performClick();
		assertTrue(add.isFinishing());
		// The added rows follow Alpha; the folder stays as the stored open path.
		shadowOf(pls.get()).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals(Arrays.asList("Alpha", "Радио Один", "Two"), rows());
		assertEquals(dir.getPath(), MainActivity.mediaService.getGso().getPath_open_add_mypls());

		OpenAddDialog replace = openAdd();
		shadowOf((ListView) replace.findViewById(R.id.dialog_open_file_list)).performItemClick(1);
		// The second add button replaces the list with the chosen file, leaving only "Two", and
		// finishes the dialog.
		replace.findViewById(R.id.dialog_open_file_addmedia_second).performClick();
		Host.waitFor(replace::isFinishing, 10000);
		shadowOf(pls.get()).receiveResult(started, Activity.RESULT_OK, shadowOf(replace).getResultIntent());
		assertEquals(Arrays.asList("Two"), rows());
	}

	@Test
	public void savesAsM3u8AndAsksBeforeOverwriting() throws Exception {
		saved(Host.station("Радио", "http://127.0.0.1:1/a", "", 0), Host.station("Beta", "http://127.0.0.1:1/b", "", 0));
		open();
		MainActivity.mediaService.getGso().setPath_save_mypls(dir.getPath());
		File out = new File(dir, "mine.m3u8");
		SaveDialogPls save = openSave();
		((EditText) save.findViewById(R.id.dialog_open_file_name_edit)).setText("mine");
		// Saving under "mine" finishes the dialog and gives the result that starts the write to
		// mine.m3u8.
		save.findViewById(R.id.dialog_save_file_save).performClick();
		assertTrue(save.isFinishing());
		shadowOf(pls.get()).receiveResult(started, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
		// An "#EXTM3U" header, then an EXTINF line with length -1 and the URL for each row, all
		// ending in CRLF and UTF-8 encoded.
		String m3u = "#EXTM3U\r\n#EXTINF:-1,Радио\r\nhttp://127.0.0.1:1/a\r\n#EXTINF:-1,Beta\r\nhttp://127.0.0.1:1/b\r\n";
		// The write is asynchronous; content() returns "" until the file exists, so this polls.
		Host.waitFor(() -> content(out).equals(m3u), 10000);
		assertEquals(m3u, content(out));
		assertEquals(dir.getPath(), MainActivity.mediaService.getGso().getPath_save_mypls());
		// Beta is removed and savePlsMenu writes straight to the same file, starting no activity.
		popup(1, R.id.popupInfo);
		confirm();
		shadowOf(pls.get()).clickMenuItem(R.id.savePlsMenu);
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		String one = "#EXTM3U\r\n#EXTINF:-1,Радио\r\nhttp://127.0.0.1:1/a\r\n";
		Host.waitFor(() -> content(out).equals(one), 10000);
		assertEquals(one, content(out));

		SaveDialogPls again = openSave();
		((EditText) again.findViewById(R.id.dialog_open_file_name_edit)).setText("mine.m3u8");
		// The name already exists, so an overwrite question naming the file appears first.
		again.findViewById(R.id.dialog_save_file_save).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("mine.m3u8"));
		confirm();
		assertTrue(again.isFinishing());
		// The result extra "savepls_name" holds the full path of the file.
		assertEquals(out.getPath(), shadowOf(again).getResultIntent().getStringExtra("savepls_name"));
	}

	/** A tap on the name field keeps it focused for the keyboard it asks for (FocusKeyboardClickListener). */
	@Test
	public void tapOnTheSaveNameFieldKeepsItsFocus() throws Exception {
		saved(Host.station("Alpha", "http://127.0.0.1:1/a", "", 0));
		open();
		EditText name = (EditText) openSave().findViewById(R.id.dialog_open_file_name_edit);
		// Focus is taken first so the tap checks that focus is kept, not gained.
		name.requestFocus();
		name.performClick();
		assertTrue(name.isFocused());
	}

	/**
	 * The intent from the last openAdd or openSave, passed back as the request in receiveResult.
	 */
	private Intent started;

	private OpenAddDialog openAdd() {
		shadowOf(pls.get()).clickMenuItem(R.id.openPlsMenu);
		started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The screen flags its open request with isMyPLS set to true.
		assertTrue(started.getBooleanExtra("isMyPLS", false));
		return Robolectric.buildActivity(OpenAddDialog.class, started).setup().get();
	}

	private SaveDialogPls openSave() {
		shadowOf(pls.get()).clickMenuItem(R.id.savePlsAsMenu);
		started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(SaveDialogPls.class, started).setup().get();
	}

	private static String content(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/** Long-presses the first row (selection mode) and taps the others. */
	private void select(int first, int... more) {
		View row = list().getChildAt(first);
		// A third of the way across the row and halfway down it, in the list's coordinates.
		float x = row.getWidth() / 3f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Running the clock 200 ms past the long-press timeout lets the long press fire before the
		// finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		list().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// With selection mode on, each tap adds a row.
		for (int i : more) list().performItemClick(list().getChildAt(i), i, i);
		Host.idle();
	}

	/** Drags a finger along the row's stars from the first to the last. */
	private void rateFull(int row) {
		View bar = list().getChildAt(row).findViewById(R.id.rating_button);
		float y = bar.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
		// From x = 1 to width - 1 covers every star, so the rating becomes the maximum.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
		Host.idle();
	}

	private void open() {
		// Item 1 is the List tab, whose menu_save item starts the playlist screen.
		host.main.get().getSupportActionBar().setSelectedNavigationItem(1);
		Host.idle();
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_save);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActivityMyPlaylist.class.getName(), intent.getComponent().getClassName());
		// Built from the started intent, so the screen gets the extras the main screen sent.
		pls = Robolectric.buildActivity(ActivityMyPlaylist.class, intent).setup();
		Host.waitFor(() -> pls.get().findViewById(R.id.progressBarPlayList).getVisibility() == View.GONE, 5000);
		Host.idle();
	}

	private File file() {
		// The screen keeps its list in this file, one JSON line per station.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "ActivityMyPlaylist");
	}

	private void saved(TrackObject... tracks) throws Exception {
		StringBuilder out = new StringBuilder();
		// Replaces the whole file; one newline-ended Gson line per station, in the given order.
		for (TrackObject t : tracks) out.append(new Gson().toJson(t)).append('\n');
		Files.write(file().toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
	}

	private ListView list() {
		return (ListView) pls.get().findViewById(R.id.dragSortListView);
	}

	private List<String> rows() {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list().getAdapter().getCount(); i++)
			out.add(((TextView) list().getAdapter().getView(i, null, list()).findViewById(R.id.full_info)).getText().toString());
		return out;
	}

	/** Opens the row's popup menu and clicks the item with the given id. */
	private void popup(int row, int item) {
		// Idling first lets the list lay out its rows, so getChildAt finds them.
		Host.idle();
		list().getChildAt(row).findViewById(R.id.menu_button).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		Host.idle();
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
	}
}
