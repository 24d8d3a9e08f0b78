/*
 * Robolectric tests for ActivityPreferences, opened as MainActivity opens it from its menu. Each
 * test taps preference rows, fills or picks in the alert dialog a row opens, then destroys the
 * screen and reads the settings back as a Gson GeneralSettingsObject stored under "skywa_object"
 * in the "skywa_settings" shared preferences. open() starts the host on first use and builds the
 * screen from the intent MainActivity recorded, so a test can reopen the screen on the same host.
 * The language test changes the default locale, which close() puts back.
 */
package com.vallera.theskywa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.ralvefen.AboutLicenceDialog;
import com.ralvefen.GeneralSettingsObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** Issue 19: the preference screen (ActivityPreferences) opened from MainActivity's menu, and about/rate/share/e-mail. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	/**
	 * The application under test, used for shared preferences and the services it started and
	 * stopped.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private Host host;
	/**
	 * Controller of the open screen; close() destroys it unless the test already did.
	 */
	private ActivityController<ActivityPreferences> screen;
	/**
	 * Default locale taken when the test object is made, so close() can restore it after a
	 * language switch.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void close() {
		if (screen != null && !screen.get().isDestroyed()) screen.pause().stop().destroy();
		// host is null when a test never called open().
		if (host != null) host.close();
		Locale.setDefault(locale);
	}

	/** A check box and the lists write the live settings; closing the screen saves them. */
	@Test
	public void checkBoxesAndListsAreSavedWhenTheScreenCloses() {
		ActivityPreferences p = open();
		// Compared against the starting value so the check holds whatever the default is.
		boolean history = MainActivity.mediaService.getGso().isHistory_on();
		click(p, "settings_scheduler_history_on");
		pickInList(p, "controls_hardware_volume", 2);
		pickInList(p, "controls_hardware_back_button", 1);
		pickInList(p, "notification_content_text", 2);
		// Index 0 of this list is saved as -2, so the stored priority is not the list index.
		pickInList(p, "notification_priority", 0);
		// Destroying the screen is what saves the settings.
		screen.pause().stop().destroy();
		GeneralSettingsObject saved = saved();
		assertNotEquals(history, saved.isHistory_on());
		assertEquals(2, saved.getAction_hard_volume());
		assertEquals(1, saved.getAction_hard_back_button());
		assertEquals(2, saved.getAction_content_text());
		assertEquals(-2, saved.getNotificationPriority());
		// A field left alone is saved as an empty string.
		assertEquals("", saved.getAddress_proxy());
	}

	/** Wait time, buffer and reconnect count (min/max), proxy address, custom keys and the sleep time picker. */
	@Test
	public void dialogsWriteTheirValues() {
		ActivityPreferences p = open();
		number(p, "network_timeout", "12000");
		number(p, "network_buffer_size", "30000");
		// Two values out of range, one after the other; the saved size is 5000, so neither typed
		// value is kept.
		number(p, "network_buffer_size", "500");
		number(p, "network_autoreconnect_count", "7");
		click(p, "network_proxy_address");
		AlertDialog proxy = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) proxy.findViewById(android.R.id.edit)).setText("proxy.local:3128");
		positive(proxy);
		click(p, "custom_keys_prev");
		AlertDialog keys = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) keys.findViewById(R.id.timeout_edit)).setText("--126--");
		positive(keys);
		click(p, "timer_sleep_on_off_value");
		AlertDialog sleep = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = sleep.findViewById(R.id.times_picker_today_time_picker);
		picker.setCurrentHour(23);
		picker.setCurrentMinute(30);
		positive(sleep);
		// The summary shows the picked time with seconds.
		assertEquals("23:30:00", p.findPreference("timer_sleep_on_off_value").getSummary().toString());
		screen.pause().stop().destroy();
		GeneralSettingsObject saved = saved();
		assertEquals(12000, saved.getTime_wait());
		assertEquals(5000, saved.getSize_buffer());
		assertEquals(7, saved.getCountAutoReconnect());
		assertEquals("proxy.local:3128", saved.getAddress_proxy());
		assertEquals("126", saved.getCustom_keys_prev());
		Calendar end = Calendar.getInstance();
		// The sleep time is saved as epoch milliseconds; only its local hour and minute are
		// checked, not its date.
		end.setTimeInMillis(saved.getTimer_sleep_value());
		assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, end.get(Calendar.MINUTE));
	}

	/** The user-agent editor: add, edit (keeping the name), delete, pick for use (saved), restore the built-ins. */
	@Test
	public void userAgentsAreEditedAndPicked() {
		ActivityPreferences p = open();
		click(p, "network_user_agent");
		AlertDialog agents = ShadowAlertDialog.getLatestAlertDialog();
		// Four built-in agents come first, so the new one, Test, is at index 4.
		agents.findViewById(R.id.add).performClick();
		form(agents, "Test", "TestAgent/1");
		agents.findViewById(R.id.edit).performClick();
		// item() acts on the latest alert dialog, here the list that edit opened, not the agent
		// editor itself.
		item(4);
		form(agents, "Test", "TestAgent/2");
		agents.findViewById(R.id.delete).performClick();
		// Index 1 is Mozilla; the confirmation that follows is accepted.
		item(1);
		positive(ShadowAlertDialog.getLatestAlertDialog());
		agents.findViewById(R.id.save).performClick();
		// Saving shows the list; Mozilla is gone and Test is still there after its value was
		// changed.
		assertEquals("[Default, Chrome, Opera, Test]", names(ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter()));
		item(3);
		// Picking Test from that list loads its value into the editor.
		assertEquals("TestAgent/2", ((TextView) agents.findViewById(R.id.userAgentEditText)).getText().toString());
		positive(agents);
		assertEquals("TestAgent/2", p.findPreference("network_user_agent").getSummary().toString());

		click(p, "network_user_agent");
		agents = ShadowAlertDialog.getLatestAlertDialog();
		// Restores the built-ins, which drops Test and brings Mozilla back.
		agents.findViewById(R.id.change).performClick();
		agents.findViewById(R.id.save).performClick();
		assertEquals("[Default, Mozilla, Chrome, Opera]", names(ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter()));
		screen.pause().stop().destroy();
		// The agent already chosen is kept, even though restoring the list removed its entry.
		assertEquals("TestAgent/2", saved().getUser_agent());
	}

	/** A new skin or language closes the screen with restart=1; MainActivity stops the service and comes back with them. */
	@Test
	public void skinAndLanguageRestartTheApp() {
		ActivityPreferences p = open();
		pickInList(p, "interface_language", 2);
		// A new language finishes the screen at once; the screen is then destroyed and opened
		// again on the same host.
		assertTrue(p.isFinishing());
		screen.pause().stop().destroy();
		p = open();
		pickInList(p, "interface_skins", 2);
		assertTrue(p.isFinishing());
		ShadowActivity result = shadowOf(p);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		assertEquals(1, result.getResultIntent().getIntExtra("restart", 0));
		screen.pause().stop().destroy();
		// The result is handed to MainActivity, which stops the service.
		shadowOf(host.main.get()).receiveResult(p.getIntent(), result.getResultCode(), result.getResultIntent());
		assertEquals(SkywaMediaService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(2, saved().getNumber_skin());
		assertEquals(2, saved().getNumber_language());
		// A fresh start is needed because skin and language are applied while MainActivity is
		// created.
		host.close();
		host = Host.start();
		// Skin index 2 is the contrastDark style and language index 2 is Russian.
		assertEquals(R.style.contrastDark, host.main.get().getThemeResId());
		assertEquals("ru", Locale.getDefault().getLanguage());
		// Issue 23: the new start reads in Russian (values-ru).
		assertEquals("Список", host.main.get().getSupportActionBar().getTabAt(1).getText().toString());
		assertEquals("Настройки", optionsMenu().findItem(R.id.windowsOpen).getTitle().toString());
		// Issue 27: texts written in layouts and menus follow too (menu_list.xml, add_track_dialog.xml).
		host.main.get().getSupportActionBar().setSelectedNavigationItem(1);
		Host.idle();
		// Menu titles of the List tab come from Russian resources too.
		assertEquals("Очистить список", optionsMenu().findItem(R.id.menu_clear).getTitle().toString());
		shadowOf(host.main.get()).clickMenuItem(R.id.menu_add);
		// The add dialog's layout text is translated too.
		assertEquals("Сохранить", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_save)).getText().toString());
	}

	/** Changelog dialog, About/licence screen, rate, share and e-mail intents. */
	@Test
	public void aboutRateShareAndEmail() {
		ActivityPreferences p = open();
		click(p, "changelog_skywa");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		click(p, "about_skywa");
		Intent about = shadowOf(p).getNextStartedActivity();
		// The About intent is built into an activity here, since Robolectric does not start it.
		AboutLicenceDialog dialog = Robolectric.buildActivity(AboutLicenceDialog.class, about).setup().get();
		assertTrue(((TextView) dialog.findViewById(R.id.aboutProgram)).getText().toString().contains("1.0"));
		assertTrue(((TextView) dialog.findViewById(R.id.licenceVersion)).getText().length() > 0);
		dialog.findViewById(R.id.OkButtonDialog).performClick();
		assertTrue(dialog.isFinishing());
		click(p, "misc_rate_app");
		Intent rate = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.vallera.theskywa", rate.getDataString());
		click(p, "misc_share_app");
		// Share and e-mail are wrapped in a chooser; the real intent sits in its EXTRA_INTENT.
		Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.vallera.theskywa"));
		click(p, "about_send_email");
		Intent mail = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// The address in the mailto URI is the developer_email string resource.
		assertEquals(p.getString(R.string.developer_email), mail.getData().getSchemeSpecificPart());
	}

	/** The options menu as the window builds it for the selected tab. */
	private android.view.Menu optionsMenu() {
		android.view.Menu menu = new org.robolectric.fakes.RoboMenu(host.main.get());
		host.main.get().onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
		// Create then prepare, in the order a window calls them, so the menu holds the items of
		// the selected tab.
		host.main.get().onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu;
	}

	/** Opens the preferences as the program does: MainActivity's menu windowsOpen, startActivityForResult(…, 1). */
	private ActivityPreferences open() {
		// Started only once per test, so a second open() reuses the same host.
		if (host == null) host = Host.start();
		shadowOf(host.main.get()).clickMenuItem(R.id.windowsOpen);
		ShadowActivity.IntentForResult started = shadowOf(host.main.get()).getNextStartedActivityForResult();
		// Request code 1 is the one MainActivity expects back for the preferences.
		assertEquals(1, started.requestCode);
		assertEquals(ActivityPreferences.class.getName(), started.intent.getComponent().getClassName());
		screen = Robolectric.buildActivity(ActivityPreferences.class, started.intent).setup();
		Host.idle();
		return screen.get();
	}

	private GeneralSettingsObject saved() {
		String json = app.getSharedPreferences("skywa_settings", Context.MODE_PRIVATE).getString("skywa_object", null);
		// Reads what was last saved, not the live settings, so the screen must be destroyed first.
		return new Gson().fromJson(json, GeneralSettingsObject.class);
	}

	/** A tap on the preference's row of the screen's list. */
	private static void click(ActivityPreferences p, String key) {
		ListAdapter rows = p.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Rows are matched by identity with the Preference object; a key with no row of its
			// own makes the test fail.
			if (rows.getItem(i) == p.findPreference(key)) {
				// A null view is enough, as the row's position and id pick the preference.
				p.getListView().performItemClick(null, i, rows.getItemId(i));
				Host.idle();
				return;
			}
		}
		fail("no row " + key);
	}

	private static void pickInList(ActivityPreferences p, String key, int index) {
		click(p, key);
		item(index);
	}

	private static void item(int index) {
		// The dialog the last tap opened; the index is also passed as the id.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
		Host.idle();
	}

	private static void positive(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
	}

	private static void number(ActivityPreferences p, String key, String value) {
		click(p, key);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.timeout_edit)).setText(value);
		positive(dialog);
	}

	private static void form(AlertDialog agents, String name, String value) {
		((EditText) agents.findViewById(R.id.nameUserAgent)).setText(name);
		((EditText) agents.findViewById(R.id.valueUserAgent)).setText(value);
		agents.findViewById(R.id.ok).performClick();
		// A successful OK hides the form again.
		assertFalse(agents.findViewById(R.id.form).isShown());
	}

	private static String names(ListAdapter list) {
		StringBuilder out = new StringBuilder("[");
		// Each list item is a map whose "Name" entry gives the shown name.
		for (int i = 0; i < list.getCount(); i++) out.append(i > 0 ? ", " : "").append(((Map<?, ?>) list.getItem(i)).get("Name"));
		return out.append("]").toString();
	}
}
