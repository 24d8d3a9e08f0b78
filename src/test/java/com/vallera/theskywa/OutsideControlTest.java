/*
 * Robolectric tests feed outside events to a running SkywaMediaService and check which station
 * then plays: notification buttons, media-button and volume intents handed to
 * SkywaMediaButtonReceiver, headset and phone-state broadcasts, audio-focus callbacks and
 * home-screen widgets. setUp registers three ICY streams A, B and C on the TestServer, adds them
 * as favorites in that order and makes B current, so a move to the previous or next station shows
 * up as A or C. now() reduces the service state to a station name or "stopped", and playFully
 * waits until the BASS channel reports playing before steps that need a real stream. The closed
 * flag lets a test close the host itself, so tearDown does not close it a second time.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralvefen.TrackObject;
import com.un4seen.bass.BASS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/** Issue 11: notification, media buttons, volume keys, headset, calls, audio focus and widgets reach the service. */
@RunWith(RobolectricTestRunner.class)
public class OutsideControlTest {
	/**
	 * Robolectric's application, used for system services, for broadcasts and as the context
	 * handed straight to the receiver.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private TestServer server;
	private Host host;
	private SkywaMediaService svc;
	private boolean closed;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		host = Host.start();
		svc = host.service.get();
		for (String name : new String[] { "A", "B", "C" }) {
			server.stream("/" + name, "Icy " + name, "Song " + name, 0);
			TrackObject t = new TrackObject();
			t.setUrl_name(name);
			t.setUrl_path(server.url("/" + name));
			SkywaMediaService.dataSource.addFavorite(t);
		}
		svc.getGso().setSize_buffer(300);
		// Favorites keep their insertion order, so position 1 is B.
		svc.getGso().setCur_id_track(SkywaMediaService.dataSource.getTrackFromFavoritesList(1).getId()); // B
	}

	@After
	public void tearDown() {
		// Skips the close when the test has already shut the host down.
		if (!closed) host.close();
		server.close();
	}

	/** The station that plays ("A", "B", "C"), or "stopped". */
	private String now() {
		// Only action value 0 counts as playing; every other value reads as "stopped".
		return svc.getGso().getAction_value() == 0 ? svc.getGso().getTrackObject().getUrl_name() : "stopped";
	}

	private boolean channelPlaying() {
		// The channel handle is taken from the service through the static getChannel, so a
		// reopened stream shows up as a new handle.
		return BASS.BASS_ChannelIsActive(SkywaMediaService.getChannel(svc)) == BASS.BASS_ACTIVE_PLAYING;
	}

	private void playFully() {
		// waitFor gives up after 10 s, and the assert turns that timeout into a failure.
		Host.waitFor(this::channelPlaying, 10000);
		assertTrue(channelPlaying());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int image(View root, int id) {
		// Gives the resource id the ImageView's drawable was created from, so icons can be
		// compared with R.drawable ids.
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Idling after the click lets handlers posted by the service run before the caller
		// asserts.
		Host.idle();
	}

	private View notificationView() {
		return notificationView(true);
	}

	private View notificationView(boolean big) {
		// Fetches notification id 7 and inflates its RemoteViews into real views under a
		// FrameLayout, so text can be read and buttons clicked.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		return (big ? n.bigContentView : n.contentView).apply(app, new FrameLayout(app));
	}

	private void key(int action, int code) {
		// Wraps one KeyEvent in an ACTION_MEDIA_BUTTON intent and calls the receiver directly,
		// without a system broadcast.
		Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code));
		new SkywaMediaButtonReceiver().onReceive(app, i);
		Host.idle();
	}

	/** Presses each key code (key down) and checks what then plays. */
	private void keys(Object... codeThenNow) {
		// Takes pairs of key code and expected now() value; the key code is put in the assert
		// message, so a failure names the key.
		for (int i = 0; i < codeThenNow.length; i += 2) {
			key(KeyEvent.ACTION_DOWN, (Integer) codeThenNow[i]);
			assertEquals("key " + codeThenNow[i], codeThenNow[i + 1], now());
		}
	}

	@Test
	public void notificationShowsStateAndItsButtonsControlTheService() {
		View n = notificationView();
		// Before playing, the button shows the play icon; once the stream runs it shows the other
		// selector.
		assertEquals(R.drawable.playp_notif_selector, image(n, R.id.notPlay));
		click(n, R.id.notPlay);
		assertEquals("B", now());
		playFully();
		// The stream title comes in after playback starts, so the test waits for the notification
		// text to change.
		Host.waitFor(() -> text(notificationView(), R.id.notText).equals("Song B"), 5000);
		n = notificationView();
		assertEquals("Song B", text(n, R.id.notText));
		// The ticker line holds the station URL, in both the big and the small view.
		assertEquals(server.url("/B"), text(n, R.id.notTextTicker));
		assertEquals(R.drawable.playn_notif_selector, image(n, R.id.notPlay));
		n = notificationView(false);
		assertEquals("Song B", text(n, R.id.notText));
		assertEquals(server.url("/B"), text(n, R.id.notTextTicker));
		// From B, next plays C, previous goes back to B, and play then stops.
		click(n, R.id.notNext);
		assertEquals("C", now());
		click(notificationView(false), R.id.notPrev);
		assertEquals("B", now());
		click(notificationView(), R.id.notPlay);
		assertEquals("stopped", now());
		assertEquals(R.drawable.playp_notif_selector, image(notificationView(), R.id.notPlay));

		// close with the screen open: the screen closes and stops the service
		click(notificationView(), R.id.notClose);
		// With the activity present, closing ends in a stopService call, which Robolectric records
		// as the next stopped service, while isStoppedBySelf stays false.
		assertEquals(SkywaMediaService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(shadowOf(svc).isStoppedBySelf());
		// close with no screen bound: the service stops itself
		host.main.pause().stop().destroy();
		click(notificationView(), R.id.notClose);
		assertTrue(shadowOf(svc).isStoppedBySelf());
	}

	@Test
	public void mediaButtonsStandardAndCustomKeys() {
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
		// Headset keys are off by default, so the play key is ignored.
		assertEquals("headset keys off: ignored", "stopped", now());
		svc.getGso().setHeadset_on(true);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
		assertEquals("key up is not forwarded", "stopped", now());
		// PLAY starts B, NEXT goes to C, PREVIOUS back to B, PAUSE stops, and PLAY_PAUSE and
		// HEADSETHOOK each toggle between B and stopped.
		keys(KeyEvent.KEYCODE_MEDIA_PLAY, "B", KeyEvent.KEYCODE_MEDIA_NEXT, "C", KeyEvent.KEYCODE_MEDIA_PREVIOUS, "B",
				KeyEvent.KEYCODE_MEDIA_PAUSE, "stopped", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "B", KeyEvent.KEYCODE_HEADSETHOOK, "stopped",
				KeyEvent.KEYCODE_HEADSETHOOK, "B", KeyEvent.KEYCODE_MEDIA_STOP, "stopped");

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// While the shadow phone reports a ringing call, the play key must not start playback.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		keys(KeyEvent.KEYCODE_MEDIA_PLAY, "stopped"); // not during a call
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);

		// custom keys: the lists decide, standard codes not in them do nothing
		svc.getGso().setCustom_keys_on_off(true);
		// The next list holds dash-separated key codes: 87, which is KeyEvent.KEYCODE_MEDIA_NEXT,
		// and the camera key.
		svc.getGso().setCustom_keys_next("87-" + KeyEvent.KEYCODE_CAMERA);
		// With custom keys on, MEDIA_PLAY leaves playback stopped, the camera key goes from B to C
		// and starts it, and PLAY_PAUSE then stops it.
		keys(KeyEvent.KEYCODE_MEDIA_PLAY, "stopped", KeyEvent.KEYCODE_CAMERA, "C", KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "stopped");
	}

	@Test
	public void volumeKeysInTheAppAndInTheBackground() {
		MainActivity main = host.main.get();
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		// Sets 50 as the starting volume value for the volume-key steps below.
		svc.SetVolumeStreaming(50);
		svc.getGso().setAction_hard_volume(0);
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		// Mode 0 leaves the player volume alone.
		assertEquals(50, svc.getGso().getVolume_value());
		svc.getGso().setAction_hard_volume(1);
		// Mode 1 consumes the key, changes the volume by one and shows a toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
		assertEquals(51, svc.getGso().getVolume_value());
		assertEquals("Volume: 51", ShadowToast.getTextOfLatestToast());
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		assertEquals(50, svc.getGso().getVolume_value());
		svc.getGso().setAction_hard_volume(2);
		// Mode 2 turns the volume keys into station keys: up goes from B to A and down back to B.
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		Host.idle();
		assertEquals("A", now());
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		Host.idle();
		assertEquals("B", now());

		// in the background: the system's volume broadcasts, one press = 3 of them (2 with the screen off)
		svc.getGso().setHard_volume_service(true);
		svc.getGso().setAction_hard_volume(0);
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
		volumeBroadcast(2, 3); // mode 0 takes the system volumes as the baseline
		svc.getGso().setAction_hard_volume(1);
		// With hard_volume_service on, the in-app key no longer moves the volume, which stays 50.
		main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		assertEquals(50, svc.getGso().getVolume_value());
		am.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
		// Three broadcasts of the ring volume going from 3 to 4 count as one press: the volume
		// rises to 51 and the ring volume is set back to 3.
		for (int i = 0; i < 3; i++) volumeBroadcast(3, 4);
		assertEquals(51, svc.getGso().getVolume_value());
		assertEquals(3, am.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(app.getString(R.string.Volume_ON, "51"), ShadowToast.getTextOfLatestToast());
		// After SCREEN_OFF, two broadcasts count as one press, so the drop from 3 to 2 followed by
		// 2 to 3 lowers the volume from 51 to 50.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		am.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
		volumeBroadcast(3, 2);
		volumeBroadcast(2, 3);
		assertEquals(50, svc.getGso().getVolume_value());
	}

	private void volumeBroadcast(int old, int now) {
		// Builds the system volume-changed intent from its action and extra names as strings and
		// hands it straight to the receiver.
		new SkywaMediaButtonReceiver().onReceive(app, new Intent("android.media.VOLUME_CHANGED_ACTION")
				.putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", old)
				.putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", now));
		Host.idle();
	}

	@Test
	public void headsetAndPhoneCallsPauseAndResume() {
		svc.getGso().setHeadSetPause(true);
		svc.getGso().setHeadSetResume(true);
		// With resume on, plugging in a headset (state 1) starts the current station B.
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		Host.idle();
		assertEquals("B", now());
		playFully();
		// With pause on, the becoming-noisy intent stops playback.
		new SkywaMediaButtonReceiver().onReceive(app, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		Host.idle();
		assertEquals("stopped", now());

		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		Host.idle();
		playFully();
		// A ringing call stops playback, and idle afterwards resumes B.
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals("stopped", now());
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals("B", now());
		playFully();
		// Going off-hook directly from playing also stops playback.
		phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertEquals("stopped", now());
		// noisy (unplugged) during the call: the call's end must not resume
		new SkywaMediaButtonReceiver().onReceive(app, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		Host.idle();
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals("stopped", now());
	}

	/** An answered call (ringing, off-hook, idle) resumes what it paused. */
	@Test
	public void answeredCallResumesPlayback() {
		// Starts playback through the service itself rather than through a UI click.
		svc.PlayFileByID(svc.getGso().getCur_id_track());
		playFully();
		phone(TelephonyManager.EXTRA_STATE_RINGING);
		phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
		assertEquals("stopped", now());
		phone(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals("B", now());
	}

	private void phone(String state) {
		// Sends the phone-state change as an app broadcast, so it reaches the receivers registered
		// with the application.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
		Host.idle();
	}

	@Test
	public void audioFocusLossTransientDuckAndRegain() {
		// Turns on both focus settings, the one for full loss and the one for transient loss.
		svc.getGso().setAudiofocus_long(true);
		svc.getGso().setAudiofocus_short(true);
		svc.PlayFileByID(svc.getGso().getCur_id_track());
		playFully();
		org.robolectric.shadows.ShadowAudioManager am = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
		Host.waitFor(() -> am.getLastAudioFocusRequest() != null, 2000);
		// Takes the listener from the service's last focus request and calls it directly, without
		// a system focus change.
		AudioManager.OnAudioFocusChangeListener focus = am.getLastAudioFocusRequest().listener;

		int channel = SkywaMediaService.getChannel(svc);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		// A duck followed by a gain keeps the same channel handle, so the stream is not reopened.
		assertEquals("a duck keeps the stream", channel, SkywaMediaService.getChannel(svc));
		assertTrue(channelPlaying());

		// A transient loss stops playback; the next gain reopens B under a new channel handle.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertEquals("stopped", now());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals("B", now());
		playFully();
		assertNotEquals(channel, SkywaMediaService.getChannel(svc));

		// A full loss stops playback and a gain resumes B while the full-loss setting is on.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertEquals("stopped", now());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals("B", now());
		playFully();

		svc.getGso().setAudiofocus_long(false);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertEquals("setting off: focus loss ignored", "B", now());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(channelPlaying());
	}

	@Test
	public void widgetsWithTheServiceRunning() {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, SkywaMediaService.class);
		// Lists the service as running, so the widgets take the path for a live service.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

		// createWidget runs the provider's update, and getViewFor inflates the RemoteViews it set.
		View w41 = widgets.getViewFor(widgets.createWidget(Widget41.class, R.layout.widget41));
		assertEquals(R.drawable.play_btn_image, image(w41, R.id.imageViewButtonPlay));
		click(w41, R.id.imageViewButtonPlay);
		assertEquals("B", now());
		// From B, previous goes to A and next back to B.
		click(w41, R.id.imageViewButtonPrev);
		assertEquals("A", now());
		click(w41, R.id.imageViewButtonNext);
		assertEquals("B", now());
		// Tapping the icon starts MainActivity.
		click(w41, R.id.imageViewIcon);
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		for (Class<? extends android.appwidget.AppWidgetProvider> c : java.util.Arrays.asList(Widget42.class, Widget42_2.class)) {
			View w = widgets.getViewFor(widgets.createWidget(c, c == Widget42.class ? R.layout.widget_42 : R.layout.widget_42_2));
			assertEquals(R.drawable.selectorplay_blue, image(w, R.id.ffplay));
			// The views ffnext and ffprew carry the previous and next images, and the clicks
			// follow the images: ffnext goes from B to A, ffprew back to B.
			assertEquals(R.drawable.selectorprev_blue, image(w, R.id.ffnext));
			assertEquals(R.drawable.selectornext_blue, image(w, R.id.ffprew));
			click(w, R.id.ffnext);
			assertEquals("A", now());
			click(w, R.id.ffprew);
			assertEquals("B", now());
			playFully();
			// The play button toggles a running stream off and then back on to B.
			click(w, R.id.ffplay);
			assertEquals("stopped", now());
			click(w, R.id.ffplay);
			assertEquals("B", now());
		}
	}

	@Test
	public void widgetsWithTheServiceStopped() {
		svc.PlayFileByID(svc.getGso().getCur_id_track());
		playFully();
		// Closing the host ends the service; closed stops tearDown from closing it again.
		host.close();
		closed = true;
		// An empty list of running services makes the widgets take their stopped-service path.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.emptyList());
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id41 = widgets.createWidget(Widget41.class, R.layout.widget41);
		View w41 = widgets.getViewFor(id41);
		// The widget still shows the last station: its name B and its URL.
		assertEquals("B", text(w41, R.id.textViewTitle1));
		assertEquals(server.url("/B"), text(w41, R.id.textViewTitle));
		RemoteViews rv41 = lastViews(widgets, id41);
		// The request codes checked here are play 0, previous 3 and next 4.
		assertEquals(0, startCode(rv41, R.id.imageViewButtonPlay));
		assertEquals(3, startCode(rv41, R.id.imageViewButtonPrev));
		assertEquals(4, startCode(rv41, R.id.imageViewButtonNext));

		for (Class<? extends android.appwidget.AppWidgetProvider> c : java.util.Arrays.asList(Widget42.class, Widget42_2.class)) {
			int id = widgets.createWidget(c, c == Widget42.class ? R.layout.widget_42 : R.layout.widget_42_2);
			View w = widgets.getViewFor(id);
			assertEquals("B", text(w, R.id.widget_42_album));
			assertEquals(server.url("/B"), text(w, R.id.widget_42_comment));
			RemoteViews rv = lastViews(widgets, id);
			assertEquals(0, startCode(rv, R.id.ffplay));
			assertEquals(3, startCode(rv, R.id.ffnext)); // shows the previous image
			assertEquals(4, startCode(rv, R.id.ffprew)); // shows the next image
		}
	}

	private static RemoteViews lastViews(ShadowAppWidgetManager widgets, int id) {
		// Reaches by reflection into ShadowAppWidgetManager's private widgetInfos map and returns
		// the last RemoteViews set for the id.
		Object info = ReflectionHelpers.<java.util.Map<Integer, Object>>getField(widgets, "widgetInfos").get(id);
		return ReflectionHelpers.getField(info, "lastRemoteViews");
	}

	/**
	 * The skywa_onStartCommand a button starts the service with. Android copies each PendingIntent's intent when it
	 * is made; Robolectric keeps the caller's object, which the widgets reuse, so the request code (the program makes
	 * it equal to the command) stands for the extra.
	 */
	private int startCode(RemoteViews rv, int viewId) {
		// Scans the RemoteViews actions for a SetOnClickResponse on the given view, checks that
		// its PendingIntent starts SkywaMediaService and returns its request code.
		for (Object action : ReflectionHelpers.<List<Object>>getField(rv, "mActions")) {
			if (action.getClass().getSimpleName().equals("SetOnClickResponse")
					&& ReflectionHelpers.<Integer>getField(action, "mViewId") == viewId) {
				PendingIntent pi = ReflectionHelpers.getField(ReflectionHelpers.getField(action, "mResponse"), "mPendingIntent");
				assertTrue(shadowOf(pi).isServiceIntent());
				assertEquals(SkywaMediaService.class.getName(), shadowOf(pi).getSavedIntent().getComponent().getClassName());
				return shadowOf(pi).getRequestCode();
			}
		}
		// Fails when no click response was set on the view.
		throw new AssertionError("no click on " + viewId);
	}
}
