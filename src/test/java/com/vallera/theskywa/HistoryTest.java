/*
 * Robolectric tests of the history screen, always opened from the main activity's menu. The saved
 * history is a JSON file named ActivityMyHistory in the app's files folder: saved writes it before
 * a test, and savedFile reads what the screen wrote. Tests that need playback call
 * startWithStation, which serves a local stream, stores it as a favourite and makes it the current
 * track. The touch helpers drive drags and long presses with raw motion events. close tears down
 * the screen, the host and the server, each only if present.
 */
package com.vallera.theskywa;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvefen.HistorySongs;
import com.ralvefen.TrackObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 18: the history screen (ActivityMyHistory), opened from the now-playing tab's menu. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private Host host;
	private TestServer server;
	/**
	 * Kept so that close can destroy a history screen a test leaves running.
	 */
	private ActivityController<ActivityMyHistory> screen;

	@After
	public void close() {
		// A screen that Back has already destroyed is skipped; otherwise it is torn down before
		// the host.
		if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
		if (host != null) host.close();
		if (server != null) server.close();
	}

	/** Titles met while playing (history on) join the saved list when the screen opens; Back saves both. */
	@Test
	public void playedTitlesAreMergedIntoTheSavedHistory() throws Exception {
		// Written before the host starts, so the file is already in place when the screen reads
		// it.
		saved("Old - Tune");
		startWithStation();
		// History must be on for the service to collect played titles.
		MainActivity.mediaService.getGso().setHistory_on(true);
		host.main.get().findViewById(R.id.play).performClick();
		// Waits until the service holds at least one title from the stream's metadata.
		Host.waitFor(() -> !MainActivity.mediaService.getNameTrackFromHistory().isEmpty(), 15000);
		ActivityMyHistory h = open();
		// The saved entry comes first and the played one after it.
		assertEquals(Arrays.asList("Old - Tune", "Artist - Song"), titles(h));
		// Opening the screen takes the collected titles over and empties the service's list.
		assertTrue(MainActivity.mediaService.getNameTrackFromHistory().isEmpty());
		h.onBackPressed();
		assertTrue(h.isFinishing());
		String file = savedFile();
		// Back writes the merged list, with the saved title before the played one.
		assertTrue(file, file.indexOf("Old - Tune") >= 0 && file.indexOf("Old - Tune") < file.indexOf("Artist - Song"));
	}

	/** The mini player shows what the service plays (PlaybackStatusReceiver), and its toggle plays and stops. */
	@Test
	public void miniPlayerFollowsTheServiceAndToggles() throws Exception {
		startWithStation();
		ActivityMyHistory h = open();
		CheckedTextView toggle = (CheckedTextView) h.findViewById(R.id.play_button);
		TextView title = (TextView) h.findViewById(R.id.aTitle);
		// The toggle starts the current station; the wait covers both the title and the checked
		// state arriving from the service.
		toggle.performClick();
		Host.waitFor(() -> "Artist - Song".contentEquals(title.getText()) && toggle.isChecked(), 15000);
		assertEquals("Artist - Song", title.getText().toString());
		assertTrue(toggle.isChecked());
		toggle.performClick();
		Host.waitFor(() -> !toggle.isChecked(), 5000);
		assertFalse(toggle.isChecked());
	}

	/** Search filters by name, the sort dialog's up/down buttons sort either way, a drag moves a row. */
	@Test
	public void searchSortAndDrag() throws Exception {
		// Saved out of order, so either sort direction changes the order.
		saved("B two", "A one", "C three");
		host = Host.start();
		ActivityMyHistory h = open();
		shadowOf(h).clickMenuItem(R.id.action_search_my_list);
		((EditText) h.findViewById(R.id.searchBox)).setText("T");
		assertEquals(Arrays.asList("B two", "C three"), titles(h));
		// Closing the search shows all three rows again.
		h.findViewById(R.id.btn_close_search).performClick();
		assertEquals(3, titles(h).size());
		// Sort option 1 orders by name, as the results show; down sorts descending, up ascending,
		// and either one closes the dialog.
		sort(h, 1, R.id.buttonDown);
		assertEquals(Arrays.asList("C three", "B two", "A one"), titles(h));
		sort(h, 1, R.id.buttonUP);
		assertEquals(Arrays.asList("A one", "B two", "C three"), titles(h));
		ListView list = (ListView) h.findViewById(R.id.songList);
		// The rows must be laid out before the drag can find them.
		Host.waitFor(() -> list.getChildCount() == 3, 2000);
		// Moving the first row to the last place shifts the other two up.
		drag(list, 0, 2);
		assertEquals(Arrays.asList("B two", "C three", "A one"), titles(h));
		// The close item saves the list in its dragged order.
		shadowOf(h).clickMenuItem(R.id.action_close_my_list);
		String file = savedFile();
		assertTrue(file, file.indexOf("B two") < file.indexOf("C three") && file.indexOf("C three") < file.indexOf("A one"));
	}

	/** Per row (overflow popup): copy, web search, delete; selected rows (long press) and all rows deleted. */
	@Test
	public void rowActionsAndDeletes() throws Exception {
		saved("A one", "B two", "C three", "D four");
		host = Host.start();
		ActivityMyHistory h = open();
		ListView list = (ListView) h.findViewById(R.id.songList);
		Host.waitFor(() -> list.getChildCount() == 4, 2000);

		// Row 1 is "B two"; each action opens its overflow popup anew.
		list.getChildAt(1).findViewById(R.id.overflow_row).performClick();
		popupItem(h, R.id.qa_copy).performClick();
		// Copy offers a list, and item 0 puts the title on the clipboard.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("B two", clip.getPrimaryClip().getItemAt(0).getText().toString());

		list.getChildAt(1).findViewById(R.id.overflow_row).performClick();
		popupItem(h, R.id.qa_find).performClick();
		Intent web = shadowOf(h).getNextStartedActivity();
		// The web search carries the title URL-encoded, with the space as %20.
		assertTrue(web.getDataString(), web.getDataString().contains("B%20two"));

		list.getChildAt(1).findViewById(R.id.overflow_row).performClick();
		popupItem(h, R.id.qa_delete).performClick();
		// Each delete asks for confirmation, given with the positive button.
		ok();
		assertEquals(Arrays.asList("A one", "C three", "D four"), titles(h));

		Host.waitFor(() -> list.getChildCount() == 3, 2000);
		// A long press on row 0 starts selection with "A one"; tapping row 1 adds "C three", and
		// the action mode's delete removes both.
		longPress(list, list.getChildAt(0));
		list.performItemClick(list.getChildAt(1), 1, 1);
		ActivityMyHistory.getActionMode(h).getMenu().performIdentifierAction(R.id.menu_history_delete, 0);
		ok();
		assertEquals(Arrays.asList("D four"), titles(h));

		// Clearing empties the list, which Back saves as an empty JSON array.
		shadowOf(h).clickMenuItem(R.id.action_clear_my_list);
		ok();
		assertTrue(titles(h).isEmpty());
		h.onBackPressed();
		assertEquals("[]", savedFile());
	}

	/** Export: one title a CRLF line in SkywaTracks-*.TXT on the external storage. */
	@Test
	public void exportWritesOneTitleALine() throws Exception {
		saved("A one", "B two");
		host = Host.start();
		ActivityMyHistory h = open();
		shadowOf(h).clickMenuItem(R.id.action_save_my_list);
		File dir = Environment.getExternalStorageDirectory();
		// Waits for the export task's status to reach 1 before the folder is listed.
		Host.waitFor(() -> com.ralvefen.SaveTaskPLS.GetStatus() == 1, 5000);
		File[] out = dir.listFiles((d, n) -> n.startsWith("SkywaTracks-") && n.endsWith(".TXT"));
		assertEquals(1, out.length);
		// The titles appear in list order, each ended by CRLF.
		assertEquals("A one\r\nB two\r\n", new String(Files.readAllBytes(out[0].toPath()), UTF_8));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.export_complete)));
	}

	/** A history file cut short is read as empty: the title is still added, and the add says so. */
	@Test
	public void aTitleIsAddedOverAHistoryFileCutShort() throws Exception {
		// The JSON breaks off inside a string, so the file cannot be parsed.
		Files.write(new File(app.getFilesDir(), "ActivityMyHistory").toPath(), "[{\"nameSong\":\"Old".getBytes(UTF_8));
		startWithStation();
		host.main.get().findViewById(R.id.play).performClick();
		// This view on the main screen shows the playing title once metadata arrives.
		TextView title = (TextView) host.main.get().findViewById(R.id.tv_narrow);
		Host.waitFor(() -> "Artist - Song".contentEquals(title.getText()), 15000);
		// The add from the main menu writes over the unreadable file, so the screen then lists
		// only the new title.
		shadowOf(host.main.get()).clickMenuItem(R.id.action_history_add);
		assertEquals(app.getString(R.string.history_add_song, "Artist - Song"), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Artist - Song"), titles(open()));
	}

	private void startWithStation() throws Exception {
		// The stream announces "Artist - Song" as its title, which the tests wait for.
		server = new TestServer().stream("/live", "Test FM", "Artist - Song", 0);
		host = Host.start();
		TrackObject station = new TrackObject();
		station.setType_file(0);
		station.setUrl_name("Test FM");
		station.setUrl_path(server.url("/live"));
		SkywaMediaService.dataSource.addFavorite(station);
		ArrayList<TrackObject> all = SkywaMediaService.dataSource.getAllMediaFromFavorites();
		// The station just added is last among the favourites, and its id becomes the current
		// track, so play picks it.
		MainActivity.mediaService.getGso().setCur_id_track(all.get(all.size() - 1).getId());
	}

	/** Opens the history from the now-playing tab's menu, as a person does, and waits for the list to load. */
	private ActivityMyHistory open() {
		shadowOf(host.main.get()).clickMenuItem(R.id.action_history);
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Fails if the menu started anything other than the history screen.
		assertEquals(ActivityMyHistory.class.getName(), intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(ActivityMyHistory.class, intent).setup();
		ActivityMyHistory h = screen.get();
		// The list is filled once the progress bar is gone.
		Host.waitFor(() -> h.findViewById(R.id.progressBar).getVisibility() == View.GONE, 5000);
		return h;
	}

	private void saved(String... names) throws Exception {
		StringBuilder json = new StringBuilder("[");
		for (int i = 0; i < names.length; i++) {
			// Each entry gets an info URL, a timeAdd of 1000 plus its index, and an id counted
			// from 1. Names are inserted as given, so they must need no JSON escaping.
			json.append(i > 0 ? "," : "").append("{\"nameSong\":\"").append(names[i]).append("\",\"info\":\"http://radio/")
					.append(i).append("\",\"timeAdd\":").append(1000 + i).append(",\"id\":").append(i + 1).append("}");
		}
		Files.write(new File(app.getFilesDir(), "ActivityMyHistory").toPath(), json.append("]").toString().getBytes(UTF_8));
	}

	private String savedFile() throws Exception {
		return new String(Files.readAllBytes(new File(app.getFilesDir(), "ActivityMyHistory").toPath()), UTF_8);
	}

	private static List<String> titles(ActivityMyHistory h) {
		ListView list = (ListView) h.findViewById(R.id.songList);
		List<String> out = new ArrayList<>();
		// Reads the adapter's items, so filtered-out rows are left out and rows off screen are
		// counted.
		for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((HistorySongs) list.getAdapter().getItem(i)).getNameSong());
		return out;
	}

	private static void sort(ActivityMyHistory h, int option, int button) {
		shadowOf(h).clickMenuItem(R.id.action_sort_my_list);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.settingList)).performItemClick(null, option, option);
		dialog.findViewById(button).performClick();
		// The direction button must also close the dialog.
		assertFalse(dialog.isShowing());
	}

	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	private static View popupItem(Activity a, int id) {
		// Each popup is its own window, so windows are searched newest first, and the latest popup
		// wins over older ones holding the same id.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
		for (int i = views.size() - 1; i >= 0; i--) {
			View v = views.get(i).findViewById(id);
			if (v != null) return v;
		}
		throw new AssertionError("no popup item");
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Each event's down time equals its event time, and the event is recycled once dispatched.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	private static void drag(ListView list, int from, int to) {
		// The drag runs at the list's horizontal middle, from the middle of one row through the
		// halfway point to the middle of the other.
		float x = list.getWidth() / 2f;
		float y0 = (list.getChildAt(from).getTop() + list.getChildAt(from).getBottom()) / 2f;
		float y1 = (list.getChildAt(to).getTop() + list.getChildAt(to).getBottom()) / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x, y0);
		touch(list, MotionEvent.ACTION_MOVE, x, (y0 + y1) / 2);
		touch(list, MotionEvent.ACTION_MOVE, x, y1);
		touch(list, MotionEvent.ACTION_UP, x, y1);
		Host.idle();
	}

	private static void longPress(ListView list, View row) {
		// The press is held for one second of looper time, past the long-press timeout, before
		// release.
		float x = list.getWidth() / 3f, y = (row.getTop() + row.getBottom()) / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		touch(list, MotionEvent.ACTION_UP, x, y);
		Host.idle();
	}
}
