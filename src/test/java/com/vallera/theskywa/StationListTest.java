/*
 * Drives the station list tab of the app under Robolectric, with a TestServer for any URL the app
 * fetches, and checks every change both in the views and in the favorites table behind
 * SkywaMediaService.dataSource. Tests put rows in through seed() or through the app's dialogs,
 * then select the tab with tab() and act through menus, row popups, the action mode, touch drags
 * and dialogs. Most helpers end with Host.idle() before anything is asserted. rows() reads what
 * the list adapter shows and names() reads the database order, so asserting both checks that they
 * agree. A fresh Host and TestServer are made before each test and closed after it.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actionbarsherlock.view.ActionMode;
import com.ralvefen.TrackObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The station list tab (issue 13): rows in FavoriteTable, edited through the List tab's screen. */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {
	private Host host;
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		host = Host.start();
		server = new TestServer();
	}

	/**
	 * JUnit runs this even when a test fails, so no activity or open server carries over into the
	 * next test.
	 */
	@After
	public void tearDown() {
		host.close();
		server.close();
	}

	@Test
	public void addsAStationWithPickedGenreRatingAndFetchedName() {
		// The stream sends four 1024-byte chunks, each followed by a metadata block, and then
		// closes. The expected title "Radio Test" is its icy-name header.
		server.stream("/radio", "Radio Test", "Song", 4096);
		tab();
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_add);
		Dialog add = ShadowDialog.getLatestDialog();
		text(add, R.id.url_path).setText(server.url("/radio"));
		// The fetch control must be visible in an empty add dialog before it can be clicked.
		View fetch = add.findViewById(R.id.url_title_null);
		assertEquals(View.VISIBLE, fetch.getVisibility());
		fetch.performClick();
		// The title is filled in asynchronously, so the test waits up to 10 s for any text before
		// comparing it.
		Host.waitFor(() -> text(add, R.id.url_title).getText().length() > 0, 10000);
		assertEquals("Radio Test", text(add, R.id.url_title).getText().toString());
		add.findViewById(R.id.url_genre_list).performClick();
		// The genre picker opens as its own dialog. Its list is read only after idling so that its
		// child rows exist, and item 4 must then fill the genre field with "Jazz".
		ListView genres = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
		Host.idle();
		genres.performItemClick(genres.getChildAt(4), 4, 4);
		assertEquals("Jazz", text(add, R.id.url_genre).getText().toString());
		((RatingBar) add.findViewById(R.id.new_rating)).setRating(3);
		add.findViewById(R.id.title_save).performClick();
		Host.idle();

		// The only saved row keeps the fetched name, the typed URL, the picked genre and the
		// rating of 3.
		TrackObject t = SkywaMediaService.dataSource.getAllMediaFromFavorites().get(0);
		assertEquals(Arrays.asList("Radio Test", server.url("/radio"), "Jazz", 3),
				Arrays.asList(t.getUrl_name(), t.getUrl_path(), t.getGenre(), t.getRating()));
		assertEquals(Arrays.asList("Radio Test"), rows());
	}

	@Test
	public void addsTheStationsOfAPlaylistUrlAndNothingFromAnotherType() {
		// The HTML page is not a playlist. The m3u body holds two entries, One and Two, both on
		// port 1.
		server.text("/page", "text/html", "<html></html>");
		server.text("/list.m3u", "audio/x-mpegurl", "#EXTM3U\n#EXTINF:-1,One\nhttp://127.0.0.1:1/one\n#EXTINF:-1,Two\nhttp://127.0.0.1:1/two\n");
		tab();
		savePlaylist("/page");
		// A ProgressDialog shows while the page is fetched. Once it has closed, no row may have
		// been added for the HTML page.
		Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, 5000);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		Host.waitFor(() -> !progress.isShowing(), 10000);
		assertFalse(progress.isShowing());
		assertEquals(0, SkywaMediaService.dataSource.getCountDataFromFavorites());

		savePlaylist("/list.m3u");
		// Both entries are stored in file order, each with the genre "Pop" and rating 5 typed in
		// savePlaylist, so the second one is checked for its own URL.
		Host.waitFor(() -> SkywaMediaService.dataSource.getCountDataFromFavorites() == 2, 10000);
		Host.waitFor(() -> rows().size() == 2, 5000);
		assertEquals(Arrays.asList("One", "Two"), rows());
		TrackObject two = SkywaMediaService.dataSource.getAllMediaFromFavorites().get(1);
		assertEquals(Arrays.asList("http://127.0.0.1:1/two", "Pop", 5), Arrays.asList(two.getUrl_path(), two.getGenre(), two.getRating()));
	}

	@Test
	public void rowPopupPlaysEditsSetsTheAgentAndDeletes() {
		server.stream("/one", "One FM", "Song", 0);
		// Only One's URL is served by TestServer. With 0 bytes its stream runs until the player
		// hangs up, or for 30 s at most.
		seed(Host.station("One", server.url("/one"), "Rock", 4), Host.station("Two", "http://127.0.0.1:1/two", "Jazz", 2));
		tab();
		// Row 0 must show a visible star bar holding the seeded rating of 4.
		RatingBar stars = (RatingBar) row(0).findViewById(R.id.rating_button);
		assertEquals(View.VISIBLE, stars.getVisibility());
		assertEquals(4, (int) stars.getRating());

		popup(0, R.id.menu_pls_add_current); // play
		// Playing row 0 must store its track id as current, both in the database and in the
		// service state, and mark only that row's text as selected.
		long one = id(0);
		assertEquals(one, SkywaMediaService.dataSource.getCurrentTrackIdFromFavorites());
		assertEquals(one, MainActivity.mediaService.getGso().getCur_id_track());
		assertTrue(row(0).findViewById(R.id.full_info).isSelected());
		assertFalse(row(1).findViewById(R.id.full_info).isSelected());

		// The edit dialog opens filled with row 1's name, and saving writes the new name back to
		// the same track id.
		popup(1, R.id.menu_pls_edit);
		Dialog edit = ShadowDialog.getLatestDialog();
		assertEquals("Two", text(edit, R.id.url_title).getText().toString());
		text(edit, R.id.url_title).setText("Two edited");
		edit.findViewById(R.id.title_save).performClick();
		Host.idle();
		assertEquals("Two edited", SkywaMediaService.dataSource.getTrackFromFavoritesListID(id(1)).getUrl_name());

		popup(1, R.id.menu_pls_delete); // user agent
		Dialog agent = ShadowDialog.getLatestDialog();
		// The typed agent must be stored on that station's row.
		text(agent, R.id.applySettingsUserAgentRadio).setText("TestAgent/1.0");
		agent.findViewById(R.id.saveUserAgentButton).performClick();
		Host.idle();
		assertEquals("TestAgent/1.0", SkywaMediaService.dataSource.getTrackFromFavoritesListID(id(1)).getUrl_agent());

		popup(0, R.id.menu_pls_pls); // delete
		confirm();
		// Confirming the delete of row 0 leaves only the edited station, in both the view and the
		// table.
		assertEquals(Arrays.asList("Two edited"), rows());
		assertEquals(1, SkywaMediaService.dataSource.getCountDataFromFavorites());
	}

	@Test
	public void actionModeEditsTheSelectedRowDeletesTheSelectedAndClearsTheList() {
		// These stations have no genre and no rating, so only selection and order matter here.
		seed(Host.station("A", "http://127.0.0.1:1/a", "", 0), Host.station("B", "http://127.0.0.1:1/b", "", 0),
				Host.station("C", "http://127.0.0.1:1/c", "", 0), Host.station("D", "http://127.0.0.1:1/d", "", 0));
		tab();
		// A long click on A starts the action mode with A selected. Clicking C and then A again
		// leaves C as the only selected row.
		list().getOnItemLongClickListener().onItemLongClick(list(), row(0), 0, 0);
		Host.idle();
		click(2);
		click(0); // unselects A again: the selection is keyed by track id
		ActionMode mode = FragmentTabList.getActionMode(fragment());
		// With exactly one row selected the edit item shows, and the dialog it opens holds C's
		// name.
		assertTrue(mode.getMenu().findItem(R.id.edit).isVisible());
		mode.getMenu().performIdentifierAction(R.id.edit, 0);
		Host.idle();
		assertEquals("C", text(ShadowDialog.getLatestDialog(), R.id.url_title).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();

		// Selecting B makes two selected rows, B and C, which hides edit. Delete then removes
		// both, leaving A and D.
		click(1);
		assertFalse(mode.getMenu().findItem(R.id.edit).isVisible());
		mode.getMenu().performIdentifierAction(R.id.delete, 0);
		Host.idle();
		confirm();
		assertEquals(Arrays.asList("A", "D"), rows());
		assertEquals(2, SkywaMediaService.dataSource.getCountDataFromFavorites());

		// Clearing the list, once confirmed, empties both the table and the adapter.
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_clear);
		confirm();
		assertEquals(0, SkywaMediaService.dataSource.getCountDataFromFavorites());
		assertEquals(0, list().getAdapter().getCount());
	}

	@Test
	public void dragReordersAndTheSortDialogSortsBothWays() {
		// Each field gives a different order. By name the rows run a, b, c; by rating they run b
		// (1), a (2), c (3).
		seed(Host.station("b", "http://127.0.0.1:1/3", "Rock", 1), Host.station("c", "http://127.0.0.1:1/1", "Jazz", 3),
				Host.station("a", "http://127.0.0.1:1/2", "Pop", 2));
		tab();
		// Dragging b from position 0 onto position 1 swaps it with c, giving c, b, a in both the
		// database and the view.
		drag(0, 1);
		assertEquals(Arrays.asList("c", "b", "a"), names());
		assertEquals(Arrays.asList("c", "b", "a"), rows());

		// Key 3 sorts by rating into b, a, c. Key 1 with the reverse button then sorts the names
		// into c, b, a, and the chosen key 1 is kept in the service state.
		sort(3, R.id.random_sort); // rating, ascending
		assertEquals(Arrays.asList("b", "a", "c"), names());
		sort(1, R.id.rbSortReverse); // name, descending
		assertEquals(Arrays.asList("c", "b", "a"), names());
		assertEquals(Arrays.asList("c", "b", "a"), rows());
		assertEquals(1, MainActivity.mediaService.getGso().getSortBy());
	}

	@Test
	public void searchFieldFiltersByName() {
		// Two names contain "jazz" in different cases, so searching for "JAZZ" checks that the
		// filter ignores case.
		seed(Host.station("Jazz One", "http://127.0.0.1:1/1", "", 0), Host.station("Rock", "http://127.0.0.1:1/2", "", 0),
				Host.station("jazz two", "http://127.0.0.1:1/3", "", 0));
		tab();
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_search);
		assertEquals(View.VISIBLE, host.main.get().findViewById(R.id.search_layout).getVisibility());
		((EditText) host.main.get().findViewById(R.id.search_input)).setText("JAZZ");
		assertEquals(Arrays.asList("Jazz One", "jazz two"), rows());
		// Clicking the search button once more closes the field and brings all three rows back.
		host.main.get().findViewById(R.id.search_button).performClick();
		assertEquals(Arrays.asList("Jazz One", "Rock", "jazz two"), rows());
		host.main.get().findViewById(R.id.search_button).performClick(); // closed again, as a delete that empties the list does
		assertEquals(Arrays.asList("Jazz One", "Rock", "jazz two"), rows());
	}

	/** updateFavorites writes each station of its list to that station's own row. */
	@Test
	public void updateWritesEachStationToItsOwnRow() {
		// Both rows are renamed in memory and passed in one call with the first row's id. names()
		// must then show both changes, not only the first.
		seed(Host.station("a", "http://127.0.0.1:1/a", "", 0), Host.station("b", "http://127.0.0.1:1/b", "", 0));
		ArrayList<TrackObject> all = SkywaMediaService.dataSource.getAllMediaFromFavorites();
		all.get(0).setUrl_name("A");
		all.get(1).setUrl_name("B");
		SkywaMediaService.dataSource.updateFavorites(all.get(0).getId(), all);
		assertEquals(Arrays.asList("A", "B"), names());
	}

	/**
	 * The tracks go in as one list in the given order, and the tests count positions and ids on
	 * that order.
	 */
	private void seed(TrackObject... tracks) {
		SkywaMediaService.dataSource.addFavorites(new ArrayList<>(Arrays.asList(tracks)));
	}

	private FragmentTabList fragment() {
		// The list fragment is the one held in the activity's content root, which
		// FragmentTabList.getActionMode reads its action mode from.
		return (FragmentTabList) host.main.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private long id(int position) {
		// The id comes from the adapter item, so it follows the list's current order.
		return ((TrackObject) list().getAdapter().getItem(position)).getId();
	}

	/**
	 * ListView keeps views only for its visible rows, so a position becomes a child index by
	 * subtracting the first visible position. For example, position 3 with row 1 first visible is
	 * child 2.
	 */
	private View row(int position) {
		Host.idle();
		Host.waitFor(() -> list().getChildCount() > position - list().getFirstVisiblePosition(), 3000); // the list loads in the background
		return list().getChildAt(position - list().getFirstVisiblePosition());
	}

	private void click(int position) {
		// The row's view is passed as a real tap would pass it, and the position also serves as
		// the id argument.
		list().performItemClick(row(position), position, position);
		Host.idle();
	}

	/** Opens the row's popup menu and clicks the item with the given id. */
	private void popup(int position, int item) {
		row(position).findViewById(R.id.menu_button).performClick();
		// The row menu opens as a popup window, so its item is looked up in the content view of
		// the latest window.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
		Host.idle();
	}

	/** Drags a row by touch, as a finger does, onto the row at another position. */
	private void drag(int from, int to) {
		View a = row(from), b = row(to);
		// Every touch point uses x at half the row's width. y moves from the middle of the source
		// row, through the halfway point, to the middle of the target row, in steps 50 ms apart
		// that share one down time.
		float x = a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f, y1 = b.getTop() + b.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y0 + y1) / 2, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y1, 0));
		list().dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y1, 0));
		Host.idle();
	}

	private void sort(int key, int button) {
		// Opens the sort dialog, clicks the key row at index key, then presses the given button to
		// apply the sort.
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_shr_pls);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView keys = (ListView) d.findViewById(R.id.listsortby);
		Host.idle();
		keys.performItemClick(keys.getChildAt(key), key, key);
		d.findViewById(button).performClick();
		Host.idle();
	}

	/** The names in the database's order. */
	private static List<String> names() {
		List<String> out = new ArrayList<>();
		for (TrackObject t : SkywaMediaService.dataSource.getAllMediaFromFavorites()) out.add(t.getUrl_name());
		return out;
	}

	/** Adds a station through the dialog with the playlist box checked. */
	private void savePlaylist(String path) {
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_add);
		Dialog add = ShadowDialog.getLatestDialog();
		text(add, R.id.url_path).setText(server.url(path));
		// Genre "Pop" and rating 5 are what the playlist test expects on every entry added from
		// the file.
		text(add, R.id.url_genre).setText("Pop");
		((RatingBar) add.findViewById(R.id.new_rating)).setRating(5);
		add.findViewById(R.id.addplaylistcheck).performClick();
		// A single click must leave the playlist box checked.
		assertTrue(((CheckedTextView) add.findViewById(R.id.addplaylistcheck)).isChecked());
		add.findViewById(R.id.title_save).performClick();
		Host.idle();
	}

	private void tab() {
		// Navigation item 1 is the List tab. Idling lets its fragment start loading the list.
		host.main.get().getSupportActionBar().setSelectedNavigationItem(1);
		Host.idle();
	}

	private static EditText text(Dialog d, int id) {
		return (EditText) d.findViewById(id);
	}

	private ListView list() {
		return (ListView) host.main.get().findViewById(R.id.queuesongs);
	}

	private List<String> rows() {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list().getAdapter().getCount(); i++)
			out.add(((TextView) list().getAdapter().getView(i, null, list()).findViewById(R.id.full_info)).getText().toString());
		return out;
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
	}
}
