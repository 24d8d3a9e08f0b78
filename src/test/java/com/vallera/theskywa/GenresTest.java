/*
 * Robolectric tests of the Genres tab, whose directory rows live in SkywaMediaService.dataSource.
 * Each test resets the static browsing level and starts the host. It then moves between tabs with
 * tab, taps rows with click, and reads what the list shows with rows. Some tests add their own
 * directory row first, and one plays it from a local TestServer, which tearDown closes along with
 * the host.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvefen.GenreObject;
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

/** The genres directory (issue 16): load, browse, play and add a station, all from the Genres tab. */
@RunWith(RobolectricTestRunner.class)
public class GenresTest {
	private Host host;
	private TestServer server;

	@Before
	public void setUp() {
		// The browsing level is static and survives tab changes, so it is reset before each test
		// to start at the genre list.
		MainActivity.level = 0;
		host = Host.start();
	}

	@After
	public void tearDown() {
		host.close();
		// Only the playback test starts a server.
		if (server != null) server.close();
	}

	@Test
	public void firstOpenLoadsTheStationsFileAndRefreshReloadsIt() {
		tab(2);
		// The first open shows a progress dialog while the stations file loads.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Host.waitFor(() -> rows().size() == 4, 10000);
		// The loaded file gives 16 directory rows across four genres and sets the stored version
		// to 2.
		assertEquals(16, SkywaMediaService.dataSource.getCountDataFromGenres());
		assertTrue(rows().containsAll(Arrays.asList("Rock", "Jazz", "Electronic", "News")));
		assertEquals(2, MainActivity.mediaService.getGso().getVersion_genres());

		// An extra row plus version 1 give the refresh both an outdated version and data to
		// replace.
		addRow("Test", "Test Sub", "Mine", "http://127.0.0.1:1/x");
		MainActivity.mediaService.getGso().setVersion_genres(1);
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_genres_refresh);
		Host.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> MainActivity.mediaService.getGso().getVersion_genres() == 2, 10000);
		assertEquals(16, SkywaMediaService.dataSource.getCountDataFromGenres());
		assertEquals(4, rows().size());
	}

	@Test
	public void browsesGenreSubgenreStationsUpHomeAndKeepsTheLevel() {
		tab(2);
		Host.waitFor(() -> rows().size() == 4, 10000);
		// A genre opens its sub-genres, and there row 0 is the "All" entry, so click(1) opens the
		// first real sub-genre's stations.
		click(rows().indexOf("Rock"));
		assertEquals(Arrays.asList("All Rock", "Classic Rock", "Hard Rock"), rows());
		// genresIdLayout is visible below the genre level and hidden again at the top.
		assertEquals(View.VISIBLE, view(R.id.genresIdLayout).getVisibility());
		click(1);
		assertEquals(Arrays.asList("Local Rock One", "Local Rock Three"), rows());

		// Switching away and back keeps the station level and its rows.
		tab(1);
		tab(2);
		Host.waitFor(() -> rows().size() == 2, 5000);
		assertEquals(Arrays.asList("Local Rock One", "Local Rock Three"), rows());

		// The check box steps up one level, back to the sub-genres; the update button goes
		// straight back to the genre list.
		view(R.id.genresUpdateCheckBox).performClick();
		assertEquals("All Rock", rows().get(0));
		view(R.id.genresUpdateButton).performClick();
		assertEquals(4, rows().size());
		assertEquals(View.GONE, view(R.id.genresIdLayout).getVisibility());
	}

	@Test
	public void tappingAStationPlaysItAndTheToggleStopsIt() throws Exception {
		server = new TestServer().stream("/live", "Live FM", "Artist - Song", 0);
		// The station's own row, reached by tapping genre, sub-genre past the "All" row, then
		// station.
		addRow("Test", "Test Sub", "Live station", server.url("/live"));
		tab(2);
		click(0);
		click(1);
		click(0);
		// Tapping a station makes it the current track.
		assertEquals(server.url("/live"), MainActivity.mediaService.getGso().getTrackObject().getUrl_path());
		CheckedTextView toggle = (CheckedTextView) view(R.id.genresActionToggle);
		TextView title = (TextView) view(R.id.playTitleText);
		// The title fills in from the stream's metadata once playback runs.
		Host.waitFor(() -> title.getText().toString().contains("Song"), 10000);
		assertTrue(title.getText().toString(), title.getText().toString().contains("Artist - Song"));
		assertTrue(toggle.isChecked());

		toggle.performClick();
		Host.waitFor(() -> !toggle.isChecked(), 5000);
		// After the toggle stops playback, the stored action value is 2.
		assertEquals(2, MainActivity.mediaService.getGso().getAction_value());
	}

	@Test
	public void rowPopupAddsTheStationToTheListWithAGenrePicked() {
		addRow("Test", "Test Sub", "Mine", "http://127.0.0.1:1/mine");
		tab(2);
		click(0);
		click(1);
		ListView list = (ListView) view(R.id.listGenres);
		// The row's overflow popup; the item clicked next opens the add-to-list dialog prefilled
		// with the station name.
		list.getChildAt(0).findViewById(R.id.overflow_row).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.genresRandomPlay).performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		assertEquals("Mine", ((EditText) add.findViewById(R.id.row_dialog_add_name)).getText().toString());
		add.findViewById(R.id.row_dialog_show_names).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView names = (ListView) picker.findViewById(R.id.lvGenres);
		// Jazz's index, 4, is taken from the order in which the picker lists the genre names.
		shadowOf(names).performItemClick(Arrays.asList("Blues", "Classical", "Country", "Electronic", "Jazz").indexOf("Jazz"));
		assertEquals("Jazz", ((EditText) add.findViewById(R.id.row_dialog_add_category)).getText().toString());
		add.findViewById(R.id.row_dialog_add_OK).performClick();

		// The added station is found by its URL among the favourites; if it is missing, added
		// stays null and the next assertion throws.
		TrackObject added = null;
		for (TrackObject t : SkywaMediaService.dataSource.getAllMediaFromFavorites())
			if ("http://127.0.0.1:1/mine".equals(t.getUrl_path())) added = t;
		assertEquals("Mine", added.getUrl_name());
		assertEquals("Jazz", added.getGenre());
	}

	/** Directory rows loaded in one go (DataSource.addGenresFromFile) list their stations under their sub-genre. */
	@Test
	public void rowsLoadedInOneGoListTheirStations() {
		SkywaMediaService.dataSource.addGenresFromFile(new ArrayList<>(Arrays.asList(genre("Test", "Test Sub", "Mine", "http://127.0.0.1:1/x"))));
		// Stations are looked up by sub-genre name.
		ArrayList<GenreObject> stations = SkywaMediaService.dataSource.getAllUrlsFromGenres("Test Sub");
		assertEquals(1, stations.size());
		assertEquals("http://127.0.0.1:1/x", stations.get(0).getGenre_url_path());
	}

	/**
	 * Builds a directory row with every field the tests read; the info field holds a fixed word.
	 */
	private static GenreObject genre(String genre, String sub, String title, String url) {
		GenreObject g = new GenreObject();
		g.setGenre_url_name(title);
		g.setGenre_url_path(url);
		g.setName_genre(genre);
		g.setName_subgenre(sub);
		g.setUrl_info("info");
		return g;
	}

	/** The test's own directory row, through the program's bulk load (DataSource.addGenre). */
	private static void addRow(String genre, String sub, String title, String url) {
		GenreObject g = genre(genre, sub, title, url);
		// The calls with a null row and 0 or 2 as second argument wrap the call that adds the row,
		// in this order.
		SkywaMediaService.dataSource.addGenre(null, 0, 0);
		SkywaMediaService.dataSource.addGenre(g, 1, 0);
		SkywaMediaService.dataSource.addGenre(null, 2, 0);
	}

	private void tab(int index) {
		host.main.get().getSupportActionBar().setSelectedNavigationItem(index);
		Host.idle();
		// Waits until the progress bar is absent or hidden, so the rows reflect the loaded list.
		Host.waitFor(() -> view(R.id.radios_progress_bar) == null || view(R.id.radios_progress_bar).getVisibility() != View.VISIBLE, 5000);
	}

	private View view(int id) {
		return host.main.get().findViewById(id);
	}

	private void click(int position) {
		ListView list = (ListView) view(R.id.listGenres);
		// The row's view is passed so the click reaches the list's item listener as a tap does;
		// idling lets the list refresh.
		list.performItemClick(list.getChildAt(position), position, position);
		Host.idle();
	}

	/** The first-line texts of the rows, as the list's adapter draws them. */
	private List<String> rows() {
		ListView list = (ListView) view(R.id.listGenres);
		List<String> out = new ArrayList<>();
		// A missing list gives no rows; each row is drawn from the adapter, so rows off screen
		// count too.
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title_row)).getText().toString());
		return out;
	}
}
