package com.vallera.theskywa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ralvefen.TrackObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Plays the Android host's part, and no more: gives the app the folders a device gives it, creates the
 * real SkywaMediaService when MainActivity starts it, hands its binder to bindService as Android does,
 * and runs the main looper.
 */
public final class Host {
	public ServiceController<SkywaMediaService> service;
	public ActivityController<MainActivity> main;

	/** Launches MainActivity from the launcher, with the service started and bound. */
	public static Host start() {
		Host host = new Host();
		// Each start is a new process on a device, where the exit flag of an earlier run is gone.
		MainActivity.setExitFromMenu(false);
		Application app = RuntimeEnvironment.getApplication();
		File lib = new File(app.getApplicationInfo().dataDir, "lib");
		lib.mkdirs();
		app.getApplicationInfo().nativeLibraryDir = lib.getPath();
		Intent intent = new Intent(app, SkywaMediaService.class);
		host.service = Robolectric.buildService(SkywaMediaService.class, intent).create().startCommand(0, 1);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, SkywaMediaService.class), host.service.get().onBind(intent));
		host.main = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return host;
	}

	/** Closes the screen and the service, as Android does when the app goes away. */
	public void close() {
		if (!main.get().isDestroyed()) main.pause().stop().destroy();
		service.destroy();
		idle();
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run while background threads (streams, HTTP) work, the main looper turning. */
	public static void waitFor(java.util.function.BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			try { Thread.sleep(20); } catch (InterruptedException e) { return; }
		}
	}

	/** A station row to seed the station list or a playlist file with. */
	static TrackObject station(String name, String url, String genre, int rating) {
		TrackObject t = new TrackObject();
		t.setUrl_name(name);
		t.setUrl_path(url);
		t.setGenre(genre);
		t.setRating(rating);
		return t;
	}
}
