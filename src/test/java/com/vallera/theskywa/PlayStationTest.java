package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvefen.GeneralSettingsObject;
import com.ralvefen.TrackObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 10: a station of the list plays through the service and the BASS stand-in; the now-playing tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class PlayStationTest {
	private final TestServer server;
	private Host host;
	private MainActivity main;
	private final List<String> statuses = new ArrayList<>(), errors = new ArrayList<>(), titles = new ArrayList<>();

	public PlayStationTest() throws Exception {
		server = new TestServer();
	}

	@Before
	public void setUp() {
		host = Host.start();
		main = host.main.get();
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				if (i.hasExtra(SkywaMediaService.SKYWA_URLSTATUS_Task)) statuses.add(i.getStringExtra(SkywaMediaService.SKYWA_URLSTATUS_Task));
				if (i.hasExtra(SkywaMediaService.SKYWA_ERROR_Task)) errors.add(i.getStringExtra(SkywaMediaService.SKYWA_ERROR_Task));
				if (i.hasExtra(SkywaMediaService.SKYWA_URL_Task)) titles.add(new com.google.gson.Gson().fromJson(
						i.getStringExtra(SkywaMediaService.SKYWA_URL_Task), GeneralSettingsObject.class).getTrackObject().getAudio_title());
			}
		}, new IntentFilter(SkywaMediaService.SKYWA_ACTION));
	}

	@After
	public void tearDown() {
		host.close();
		server.close();
	}

	private static GeneralSettingsObject gso() {
		return MainActivity.mediaService.getGso();
	}

	/** Adds a station as the list tab does (DataSource.addFavorite), with an ICY stream of the test server. */
	private long station(String name, String path, String title, int bytes) {
		gso().setSize_buffer(1000); // the buffer setting: 16 kB at 128 kbps (the test's streams send 20 kB/s)
		if (title != null) server.stream(path, name + " FM", title, bytes);
		TrackObject t = new TrackObject();
		t.setUrl_name(name);
		t.setUrl_path(server.url(path));
		SkywaMediaService.dataSource.addFavorite(t);
		return Long.parseLong(SkywaMediaService.dataSource.getIdTrackFromFavoritesList(SkywaMediaService.dataSource.getCountDataFromFavorites() - 1));
	}

	/** Taps a row of the list tab, then goes back to the now-playing tab. */
	private void tapRow(int position) {
		main.getSupportActionBar().setSelectedNavigationItem(1);
		Host.idle();
		ListView list = (ListView) main.findViewById(R.id.queuesongs);
		Host.waitFor(() -> list.getAdapter().getCount() > position, 3000);
		list.performItemClick(null, position, 0);
		main.getSupportActionBar().setSelectedNavigationItem(0);
		Host.idle();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		Host.idle();
	}

	private void waitTitle(String title) {
		Host.waitFor(() -> text(R.id.tv_narrow).equals(title), 10000);
		assertEquals(title, text(R.id.tv_narrow));
	}

	@Test
	public void tappedStationPlaysWithTitleAndFormat() {
		long id = station("Alpha", "/alpha", "Artist - Song", 0);
		gso().setSize_buffer(5000); // the default: buffering takes 4 s
		tapRow(0);
		waitTitle("Artist - Song");
		assertEquals(id, gso().getCur_id_track());
		String prestart = main.getString(R.string.PRESTART);
		int buffering = -1;
		for (int i = 0; i < statuses.size(); i++) if (statuses.get(i).startsWith("Buffering")) buffering = i;
		assertTrue(statuses.toString(), statuses.indexOf(prestart) >= 0 && statuses.indexOf(prestart) < buffering);
		assertEquals("mp3", text(R.id.tv_format));
		assertEquals("128", text(R.id.tv_masbitrate));
		assertEquals("44.1", text(R.id.tv_freq));
		String info = text(R.id.tv_url_info);
		assertTrue(info, info.contains("Artist - Song") && info.contains("44100 Hz") && info.contains("Stereo")
				&& info.contains("mp3") && info.contains("Alpha FM"));
		assertEquals(server.url("/alpha"), text(R.id.tv_url));
		assertTrue(((CheckedTextView) main.findViewById(R.id.play)).isChecked());
		Host.waitFor(() -> !text(R.id.time_track).equals("00:00"), 4000);
		assertNotEquals("00:00", text(R.id.time_track));
	}

	/** A mono 22.05 kHz stream with ICY headers but no metadata, which TestServer does not serve. */
	@Test
	public void monoStreamWithoutMetadataShowsMonoFormat() throws Exception {
		HttpServer mono = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mono.createContext("/mono", ex -> {
			ex.getResponseHeaders().add("Content-Type", "audio/mpeg");
			ex.getResponseHeaders().add("icy-name", "Mono FM");
			ex.getResponseHeaders().add("icy-br", "64");
			ex.getResponseHeaders().add("ice-audio-info", "channels=1;samplerate=22050");
			ex.sendResponseHeaders(200, 0);
			try (OutputStream out = ex.getResponseBody()) {
				for (int i = 0; i < 100; i++, Thread.sleep(50)) out.write(new byte[1024]);
			} catch (IOException | InterruptedException e) {
				// the player hung up
			}
		});
		mono.start();
		try {
			TrackObject t = new TrackObject();
			t.setUrl_name("Mono");
			t.setUrl_path("http://127.0.0.1:" + mono.getAddress().getPort() + "/mono");
			SkywaMediaService.dataSource.addFavorite(t);
			gso().setSize_buffer(1000);
			tapRow(0);
			Host.waitFor(() -> text(R.id.tv_url_info).contains("Mono FM"), 5000);
			String info = text(R.id.tv_url_info);
			assertTrue(info, info.contains("Mono,") && info.contains("22050 Hz") && info.contains("64 kbps"));
			assertEquals("22.1", text(R.id.tv_freq)); // rounded up
			assertEquals("", text(R.id.tv_narrow));
		} finally {
			mono.stop(0);
		}
	}

	@Test
	public void unreachableStationShowsErrorAndReconnects() throws IOException {
		String gone;
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			gone = "http://127.0.0.1:" + closed.getLocalPort() + "/gone"; // refused once closed
		}
		TrackObject t = new TrackObject();
		t.setUrl_name("Gone");
		t.setUrl_path(gone);
		SkywaMediaService.dataSource.addFavorite(t);
		station("Beta", "/beta", "Beta Song", 0);
		tapRow(0);
		Host.waitFor(() -> !errors.isEmpty(), 5000);
		errors.clear();
		click(R.id.play); // again from the now-playing tab, which shows the error
		Host.waitFor(() -> !errors.isEmpty(), 5000);
		String error = main.getResources().getStringArray(R.array.error_codes)[2] + " (error code 2)";
		assertEquals(error, text(R.id.tv_url));
		assertEquals(gone + " - Gone", text(R.id.tv_narrow));
		assertEquals(2, gso().getAction_value());

		// The failed open's thread calls AutoReconnect after sending its error: it ends before reconnecting is turned on.
		Host.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(th -> Arrays.toString(th.getStackTrace()).contains("UrlStreamOpener")), 5000);
		gso().setAutoReconnect(true);
		gso().setCountAutoReconnect(1);
		gso().setAutoReconnectNext(true);
		errors.clear();
		click(R.id.play);
		waitTitle("Beta Song");
		assertEquals(2, errors.size()); // the first try and one more, then the next station
	}

	/** Issue 22: a server that goes silent with its connection open stalls the stream; the station is opened again. */
	@Test
	public void stalledStationReconnects() {
		server.stalling("/stall", "Stall FM", "Stall Song", 32768); // 2 s of audio, then nothing
		station("Stall", "/stall", null, 0);
		tapRow(0);
		waitTitle("Stall Song");
		Host.waitFor(() -> server.hits("/stall") == 2, 10000);
		assertEquals(2, server.hits("/stall"));
		// the new start shows the station name, then the stream's title again
		Host.waitFor(() -> titles.lastIndexOf("Stall") > titles.indexOf("Stall Song")
				&& titles.lastIndexOf("Stall Song") > titles.lastIndexOf("Stall"), 5000);
		assertTrue(titles.toString(), titles.lastIndexOf("Stall") > titles.indexOf("Stall Song"));
		assertEquals("Stall Song", text(R.id.tv_narrow));
	}

	@Test
	public void controlsPlayPauseStopNextPrevAndShuffle() {
		long a = station("A", "/a", "Song A", 0);
		station("B", "/b", "Song B", 0);
		long c = station("C", "/c", "Song C", 0);
		tapRow(0);
		waitTitle("Song A");
		click(R.id.play); // pause: a stream stops
		assertEquals(2, gso().getAction_value());
		assertTrue(!((CheckedTextView) main.findViewById(R.id.play)).isChecked());
		click(R.id.play);
		waitTitle("Song A");
		click(R.id.btnHomeMenu);
		assertEquals(2, gso().getAction_value());
		click(R.id.next);
		waitTitle("Song B");
		click(R.id.prev);
		waitTitle("Song A");
		click(R.id.prev); // before the first comes the last
		waitTitle("Song C");
		assertEquals(c, gso().getCur_id_track());

		click(R.id.random_repeat);
		assertTrue(gso().isShuffle());
		StringBuilder rows = new StringBuilder(), inOrder = new StringBuilder();
		for (int i = 0; i < 12; i++) {
			click(R.id.next);
			rows.append(gso().getCur_sortid_track());
			inOrder.append(i % 3);
		}
		assertNotEquals(inOrder.toString(), rows.toString());
	}

	@Test
	public void repeatModesAtStreamEnd() {
		long a = station("A", "/a", "Song A", 4096);
		long b = station("B", "/b", "Song B", 4096);
		tapRow(0); // repeat 0: A ends, B follows; B is the last, so it stays stopped
		Host.waitFor(() -> titles.contains("Song B") && gso().getAction_value() == 2, 8000);
		Host.waitFor(() -> false, 500);
		assertEquals(b, gso().getCur_id_track());
		assertEquals(2, gso().getAction_value());

		click(R.id.cycle); // repeat 1: the same station again
		assertEquals(1, gso().getRepeat_value());
		statuses.clear();
		click(R.id.play);
		// each start shows the preparing text twice (PlayFile, UrlStreamOpener): two starts or more
		Host.waitFor(() -> statuses.stream().filter(s -> s.equals(main.getString(R.string.PRESTART))).count() >= 4, 8000);
		assertEquals(b, gso().getCur_id_track());
		assertTrue(statuses.toString(), statuses.stream().filter(s -> s.equals(main.getString(R.string.PRESTART))).count() >= 4);

		click(R.id.cycle); // repeat 2: after the last comes the first
		assertEquals(2, gso().getRepeat_value());
		Host.waitFor(() -> gso().getCur_id_track() == a, 8000);
		assertEquals(a, gso().getCur_id_track());
		click(R.id.btnHomeMenu);
	}
}
