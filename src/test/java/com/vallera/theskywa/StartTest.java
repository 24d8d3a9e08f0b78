/*
 * Robolectric tests of MainActivity's start and lifetime, each with its own Host that close()
 * shuts down. They check the bound service, the four tabs, their screens and menus, and that the
 * selected tab is saved. They also cover the exit dialog, the three back-button modes and the
 * keep-screen-on flag from settings and broadcast. The last test rebuilds the activity from saved
 * state with the service's statics cleared and binding refused, then puts the statics back.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.ralvefen.DataSource;
import com.ralvefen.GeneralSettings;
import com.ralvefen.GeneralSettingsObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, service started and bound, four tabs with their screens and menus, exit, back modes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Host host;

	@After
	public void close() {
		if (host != null) host.close();
	}

	@Test
	public void startsWithServiceBoundFourTabsAndSplashGone() {
		host = Host.start();
		MainActivity main = host.main.get();
		assertTrue(main.serviceBound);
		// The static mediaService is the same object as the host's service.
		assertSame(host.service.get(), MainActivity.mediaService);
		assertEquals(SkywaMediaService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		ActionBar bar = main.getSupportActionBar();
		assertEquals(4, bar.getTabCount());
		String[] titles = {main.getString(R.string.tab_main), main.getString(R.string.tab_list),
				main.getString(R.string.tab_genres), main.getString(R.string.tab_eq)};
		for (int i = 0; i < 4; i++) assertEquals(titles[i], bar.getTabAt(i).getText());
		assertEquals(0, bar.getSelectedNavigationIndex());
		// The splash dialog still exists after start but is no longer shown.
		TextView version = (TextView) MainActivity.getSplashDialog(main).findViewById(R.id.textViewVersion);
		assertTrue(version.getText().toString().contains("1.0"));
		assertFalse(MainActivity.getSplashDialog(main).isShowing());
	}

	@Test
	public void eachTabShowsItsScreenAndMenuAndIsRemembered() {
		host = Host.start();
		MainActivity main = host.main.get();
		int[] views = {R.id.time_track, R.id.search_input, R.id.listGenres, R.id.list_eq};
		int[] items = {R.id.action_history, R.id.menu_add, R.id.menu_genres_refresh, R.id.menu_new};
		// Counting down from 3 makes every selection a change from the tab shown before, starting
		// from tab 0.
		for (int i = 3; i >= 0; i--) {
			main.getSupportActionBar().setSelectedNavigationItem(i);
			Host.idle();
			assertNotNull("tab " + i, main.findViewById(views[i]));
			MenuBuilder menu = new MenuBuilder(main);
			// Only the prepare step fills this menu, so it alone must add the tab's item and Exit.
			main.onPrepareOptionsMenu(menu);
			assertNotNull("menu of tab " + i, menu.findItem(items[i]));
			assertNotNull(menu.findItem(R.id.menuExit));
			// Each tab change is written to the settings at once.
			assertEquals(i, MainActivity.mediaService.getGso().getActiveTab());
		}
		// The selected tab is saved and comes back at the next start.
		main.getSupportActionBar().setSelectedNavigationItem(2);
		Host.idle();
		host.close();
		// A new host reads the saved tab 2 back.
		host = Host.start();
		assertEquals(2, host.main.get().getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void exitMenuAsksThenStopsTheServiceWhileCancelKeepsIt() {
		host = Host.start();
		MainActivity main = host.main.get();
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		shadowOf(main).clickMenuItem(R.id.menuExit);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancel leaves the service running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
		shadowOf(main).clickMenuItem(R.id.menuExit);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(SkywaMediaService.class.getName(), stopped.getComponent().getClassName());
		// Confirming stops the service and unbinds it.
		assertFalse(main.serviceBound);
	}

	@Test
	public void backButtonModes() {
		host = Host.start();
		MainActivity main = host.main.get();
		// 0: asks first
		main.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		// 1: goes to the background, the service keeps running
		MainActivity.mediaService.getGso().setAction_hard_back_button(1);
		main.onBackPressed();
		Host.idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
		// Mode 1 keeps the activity and the service alive.
		assertFalse(main.isFinishing());
		// 2: quits and stops the service at once
		MainActivity.mediaService.getGso().setAction_hard_back_button(2);
		main.onBackPressed();
		Host.idle();
		// Mode 2 stops the service at once.
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
	}

	@Test
	public void keepScreenOnFollowsTheSettingAndTheServiceBroadcast() {
		GeneralSettingsObject saved = new GeneralSettingsObject();
		saved.setScreenOnOff(true);
		GeneralSettings settings = new GeneralSettings(RuntimeEnvironment.getApplication());
		settings.EditSettings();
		settings.addObjectSettings(saved);
		// Written before start, so MainActivity finds screen-on set when it reads the settings.
		settings.SaveSettings();
		host = Host.start();
		MainActivity main = host.main.get();
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The service's broadcast with value "0" clears the keep-screen-on flag.
		main.sendBroadcast(new Intent(SkywaMediaService.SKYWA_ACTION).putExtra(SkywaMediaService.SKYWA_ONOFFSCREEN_Task, "0"));
		Host.idle();
		assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void aScreenRestoredBeforeTheServiceIsBoundResumesAndCloses() {
		host = Host.start();
		host.main.get().getSupportActionBar().setSelectedNavigationItem(1);
		Host.idle();
		Bundle saved = new Bundle();
		// Saved with the List tab selected.
		host.main.saveInstanceState(saved);
		// A new process, the service not yet created: the screen comes back on the list tab and goes away
		// before the binding is delivered.
		MainActivity.mediaService = null;
		DataSource db = SkywaMediaService.dataSource;
		SkywaMediaService.dataSource = null;
		// Binding is refused, so the recreated screen never gets the service.
		shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
				new ComponentName(RuntimeEnvironment.getApplication(), SkywaMediaService.class));
		try {
			// Restored from the bundle, the screen shows the List tab's search field and is
			// destroyed without a service.
			ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup(saved);
			assertNotNull(again.get().findViewById(R.id.search_input));
			again.pause().stop().destroy();
		} finally {
			// Restored in finally so that host.close and later tests find the statics set.
			MainActivity.mediaService = host.service.get();
			SkywaMediaService.dataSource = db;
		}
	}
}
