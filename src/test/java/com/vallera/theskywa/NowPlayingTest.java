/*
 * Robolectric tests drive the now-playing screen of MainActivity against a live media service and
 * a local test stream server, then check the settings object returned by getGso, a private BASS
 * volume field and the screen's views. JUnit runs setUp before each test, so every test gets a
 * fresh Host and TestServer, and tearDown closes both. Helpers reach the settings through the
 * static MainActivity.mediaService and look views up by id in the activity. playStations fills the
 * favorites data source and presses play, for tests that need a current station. Tests call
 * Host.idle after actions that post work, before asserting.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.HistorySaveToFile;
import com.ralvefen.HistorySongs;
import com.ralvefen.TrackObject;
import com.un4seen.bass.BASS;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** Issue 12: the now-playing tab's extras (volume, toggles, rating, visualisation, swipes, sleep timer, history items). */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {
	private Host host;
	private TestServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Registers /a and /b, which playStations reaches through the lower-cased first letter of
		// each name; a name such as "Gamma" maps to /g, which has no stream here.
		server = new TestServer().stream("/a", "Alpha FM", "Song A", 0).stream("/b", "Beta FM", "Song B", 0);
		host = Host.start();
		main = host.main.get();
	}

	@After
	public void tearDown() {
		host.close();
		server.close();
	}

	/**
	 * Goes through the static service reference on every call instead of keeping the settings
	 * object in a field of the test.
	 */
	private static GeneralSettingsObject gso() {
		return MainActivity.mediaService.getGso();
	}

	/**
	 * The cast throws ClassCastException if the fragment in android.R.id.content is not a
	 * FragmentTabMain.
	 */
	private FragmentTabMain tab() {
		return (FragmentTabMain) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(int id) {
		// The unchecked cast to the caller's type fails only at the assignment site, for example a
		// SeekBar asked for under a TextView id.
		return (T) main.findViewById(id);
	}

	/** Puts stations in the list (the first one as the last played) and presses play. */
	private long[] playStations(String... names) {
		long[] ids = new long[names.length];
		for (int i = 0; i < names.length; i++) {
			TrackObject t = new TrackObject();
			t.setUrl_name(names[i]);
			// "Alpha" becomes server.url("/a"), matching the streams registered in setUp.
			t.setUrl_path(server.url("/" + names[i].toLowerCase().charAt(0)));
			SkywaMediaService.dataSource.addFavorite(t);
			// Looks up the id by list position i, which is the station just added only while the
			// favorites list started out empty.
			ids[i] = Long.parseLong(SkywaMediaService.dataSource.getIdTrackFromFavoritesList(i));
		}
		// Makes the first name the current station, so the play click below starts it.
		SkywaMediaService.dataSource.setCurrentTrackFromFavorites(ids[0]);
		view(R.id.play).performClick();
		Host.idle();
		return ids;
	}

	@Test
	public void muteToggleAndVolumeBarSetThePlayerVolumeAndTheServiceMovesTheBar() throws Exception {
		SeekBar bar = view(R.id.seekBar);
		CheckedTextView sound = view(R.id.sound_on_off);
		assertEquals(100, bar.getProgress());
		sound.performClick();
		assertEquals("!", sound.getText().toString());
		// Muting drops the bar and the engine volume to 0 but keeps volume_value at 100, which is
		// what unmuting restores.
		assertEquals(0, bar.getProgress());
		assertTrue(gso().isSound_off());
		assertEquals(0f, engineVolume(), 0f);
		assertEquals(100, gso().getVolume_value());

		sound.performClick();
		assertEquals("$", sound.getText().toString());
		assertEquals(100, bar.getProgress());
		assertFalse(gso().isSound_off());
		assertEquals(1f, engineVolume(), 0f);

		// A left D-pad key on the SeekBar lowers it one step, from 100 to 99; the engine volume
		// follows as value / 100, so 99 gives 0.99.
		bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(99, gso().getVolume_value());
		assertEquals(0.99f, engineVolume(), 0.001f);

		// A hardware volume key changes the player volume in the service, which sends it back to the bar.
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		Host.idle();
		assertEquals(98, bar.getProgress());
	}

	private static float engineVolume() throws Exception {
		// Reads the private static field "volume" by reflection; getFloat takes null because the
		// field is static.
		java.lang.reflect.Field f = BASS.class.getDeclaredField("volume");
		f.setAccessible(true);
		return f.getFloat(null);
	}

	@Test
	public void shuffleRepeatAndEqualiserTogglesSetTheService() {
		view(R.id.random_repeat).performClick();
		assertTrue(gso().isShuffle());
		CheckedTextView cycle = view(R.id.cycle);
		// The repeat value cycles 0, 1, 2, 0; the button is checked for values 1 and 2 and
		// unchecked again when the cycle returns to 0.
		int[] repeat = {1, 2, 0};
		String[] glyph = {"(", "*", "*"};
		for (int i = 0; i < 3; i++) {
			cycle.performClick();
			assertEquals(repeat[i], gso().getRepeat_value());
			assertEquals(glyph[i], cycle.getText().toString());
			assertEquals(i < 2, cycle.isChecked());
		}
		view(R.id.equalizer).performClick();
		assertTrue(gso().isEq_on());
		view(R.id.equalizer).performClick();
		assertFalse(gso().isEq_on());
	}

	@Test
	public void ratingBarIsEditableOnlyForAStationOfTheListAndWritesItsRating() {
		RatingBar rating = view(R.id.ratingBar);
		// The bar stays read-only until a station from the favorites list is current.
		assertTrue(rating.isIndicator());
		long id = playStations("Alpha")[0];
		assertFalse(rating.isIndicator());
		// One right D-pad step raises the rating from 0 to 1, and both the stored favorite and the
		// settings' track object must show it.
		rating.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(1, SkywaMediaService.dataSource.getTrackFromFavoritesListID(id).getRating());
		assertEquals(1, gso().getTrackObject().getRating());
	}

	@Test
	public void visualisationDialogPicksTheChartThatShowsTheServiceSpectrum() {
		shadowOf(main).clickMenuItem(R.id.action_visualizer);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.vis_list);
		// Picks list position 1; the OK click then stores 1 as number_vis and swaps the news
		// scroll for a chart.
		list.performItemClick(null, 1, 1);
		dialog.findViewById(R.id.ok_button_vis).performClick();
		assertEquals(1, gso().getNumber_vis());
		assertEquals(View.VISIBLE, view(R.id.chart_container).getVisibility());
		assertEquals(View.GONE, view(R.id.news_scroll).getVisibility());
		assertTrue(((android.view.ViewGroup) view(R.id.chart_container)).getChildAt(0) instanceof GraphicalView);

		int[] fft = new int[1024];
		// Fills the first 128 entries with float bit patterns, a 0.5 peak at index 8 and 0.01
		// elsewhere, as SendFFTSong takes them.
		for (int i = 0; i < 128; i++) fft[i] = Float.floatToIntBits(i == 8 ? 0.5f : 0.01f);
		MainActivity.mediaService.SendFFTSong(fft);
		// Runs the chart update directly, so the test does not wait for its posted schedule.
		tab().visualizerRunnable.run();
		XYSeries series = FragmentTabMain.getChartSeries(tab());
		assertEquals(32, series.getItemCount());
		assertEquals(8, series.getX(2), 0);
		assertEquals(0.5, series.getY(2), 1e-6);
		assertEquals(0.01, series.getY(3), 1e-6);
		assertEquals(0.2, FragmentTabMain.getChartRenderer(tab()).getYAxisMax(), 1e-6);
	}

	private static void fling(View v, float fromX, float toX) {
		// Sends down, move and up events 30 ms apart at y 50; going from x 300 to 50 is a leftward
		// swipe.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void swipesOnTheChartPressPreviousAndNextOnlyWithGesturesOn() {
		long[] ids = playStations("Alpha", "Beta", "Gamma");
		View chart = view(R.id.chart_container);
		// Gestures are still off, so this swipe must leave the first station current.
		fling(chart, 300, 50);
		assertEquals(ids[0], gso().getCur_id_track());
		gso().setUseGesturesLR(true);
		fling(chart, 300, 50);
		// With gestures on, a leftward swipe goes from the first station to the last one, and the
		// rightward swipe below goes from the last back to the first.
		assertEquals(ids[2], gso().getCur_id_track());
		fling(chart, 50, 300);
		assertEquals(ids[0], gso().getCur_id_track());
	}

	@Test
	public void sleepTimerTapTogglesAndLongPressSetsTheEndThatStopsPlayback() throws Exception {
		playStations("Alpha");
		// Action value 0 is the playing state; the timer later moves it to 2.
		assertEquals(0, gso().getAction_value());
		CheckedTextView sleep = view(R.id.sleep_mod);
		sleep.performClick();
		Host.idle();
		assertTrue(sleep.isChecked());
		assertTrue(gso().isTimer_sleep_on());

		sleep.performLongClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Host.idle();
		// The reset button takes the time now, to the second; OK makes it the end time.
		while (System.currentTimeMillis() % 1000 > 100) Thread.sleep(20);
		dialog.findViewById(R.id.sleeptime_cancel).performClick();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		// Reaching the end time turns the timer off, unchecks the button and stops playback.
		assertFalse(gso().isTimer_sleep_on());
		assertFalse(sleep.isChecked());
		assertEquals(2, gso().getAction_value());
	}

	/** A check that comes late (the main thread busy) and skips the end second still stops playback. */
	@Test
	public void sleepTimerStopsPlaybackWhenItsCheckSkipsTheEndSecond() throws Exception {
		playStations("Alpha");
		while (System.currentTimeMillis() % 1000 > 100) Thread.sleep(20);
		// Puts the end time one second after the start of the current wall-clock second.
		gso().setTimer_sleep_value(System.currentTimeMillis() + 1000);
		view(R.id.sleep_mod).performClick(); // on: checks now, then 1000 ms later
		// The real sleep moves the wall clock past the end second before the posted check runs, so
		// idleFor makes that check see a time already after the end instead of equal to it.
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(gso().isTimer_sleep_on());
		assertEquals(2, gso().getAction_value());
	}

	@Test
	public void historyMenuItemsAddTheTitleAndOpenTheHistory() {
		// A blank title is not added.
		shadowOf(main).clickMenuItem(R.id.action_history_add);
		// Nothing plays yet, so the title is blank and no history file is written.
		assertFalse(new File(main.getFilesDir(), "ActivityMyHistory").exists());

		playStations("Alpha");
		// The saved entry must carry the station name as its song name and the URL view's text as
		// its info.
		String url = ((TextView) view(R.id.tv_url)).getText().toString();
		shadowOf(main).clickMenuItem(R.id.action_history_add);
		List<HistorySongs> saved = new HistorySaveToFile(main, false).LoadHistory();
		assertEquals(1, saved.size());
		assertEquals("Alpha", saved.get(0).getNameSong());
		assertEquals(url, saved.get(0).getInfo());

		shadowOf(main).clickMenuItem(R.id.action_history);
		// The history item must start ActivityMyHistory.
		assertEquals(ActivityMyHistory.class.getName(),
				shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
