/*
 * Robolectric tests that drive the settings screen the way a user does. Each test starts the main
 * activity, picks the options menu item and builds the preference activity from the intent that
 * menu started. Rows are then tapped by preference key. Assertions read the default shared
 * preferences together with the activity's preview view, so each stored value is checked against
 * what it shows. Dialogs opened by a tap are found as the latest shown dialog and answered through
 * the Screens helpers.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvetor.common.ColorDialog;
import com.renvetor.common.ColorPreference;
import com.renvetor.common.FileBrowserActivity;
import com.renvetor.common.SeekBarPreference;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Built anew before every test, so no screen state carries over between tests.
	 */
	StyleNoteMainPreferenceActivity settings;
	/**
	 * The same default preferences the activity writes to; tests read them to check stored values
	 * and sometimes write them directly.
	 */
	SharedPreferences prefs;

	@Before
	public void openFromTheMainScreen() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The settings activity is reached through the main screen's menu rather than built
		// directly, so the intent it receives is the one the app really sends.
		StyleNoteMainActivity main = Screens.launchMain();
		shadowOf(main).clickMenuItem(ViewIds.options_menu_item);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// setup() runs the activity through create, start and resume, so its preference list and
		// preview exist before any tap.
		settings = Robolectric.buildActivity(StyleNoteMainPreferenceActivity.class, intent).setup().get();
	}

	/**
	 * Taps the row of the preference in the list of the screen shown.
	 */
	void tap(String key) {
		// Runs pending main-looper work first, so the list adapter reflects the screen that is
		// currently shown, such as a sub-screen opened by the previous tap.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The adapter can hold items that are not preferences, so each item is type-checked
			// before its key is compared.
			if (adapter.getItem(i) instanceof Preference && key.equals(((Preference) adapter.getItem(i)).getKey())) {
				// The position is passed as the row id as well.
				list.performItemClick(adapter.getView(i, null, list), i, i);
				// Lets the work posted by the click run, such as a dialog or a sub-screen, so the
				// caller can inspect it at once.
				org.robolectric.shadows.ShadowLooper.idleMainLooper();
				return;
			}
		}
		// Fails the test when no row carries the key, rather than passing silently.
		throw new AssertionError(key + " not on screen");
	}

	String previewTitle() {
		return ((TextView) settings.previewView.findViewById(ViewIds.note_title_text)).getText().toString();
	}

	@Test
	public void subScreensOpenAndThePreviewShowsTheDefaultNote() {
		// Each sub-screen key is built from its name, for example "security" gives the row
		// "security_sub_preference" and the screen "security_preference_screen".
		for (String screen : new String[] { "notebook", "default_note", "editor", "security", "auto_backup" }) {
			tap(screen + "_sub_preference");
			assertEquals(screen + "_preference_screen", settings.getPreferenceScreen().getKey());
			// The back key leaves a sub-screen and returns to the main screen, which the next
			// assertion checks before the next loop turn taps another row.
			settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("main_preference_screen", settings.getPreferenceScreen().getKey());
		}
		assertEquals("Note title", previewTitle());
		assertEquals(20, settings.previewView.titleSize);
		// The preview has to keep the default title background after every sub-screen has been
		// opened and left.
		assertEquals(-8348492, settings.previewView.titleBgColor);
	}

	@Test
	public void sizesAndColoursAreStoredAndPreviewed() throws Exception {
		tap("default_note_sub_preference");
		SeekBarPreference size = (SeekBarPreference) settings.findPreference("note_title_text_size");
		View row = size.getView(null, settings.getListView());
		((android.widget.SeekBar) ((android.view.ViewGroup) row.findViewById(3333332)).getChildAt(0)).setProgress(30 - 8);
		assertEquals(30, prefs.getInt("note_title_text_size", 0));
		assertEquals(30, settings.previewView.titleSize);

		// Tapping the widget frame opens a dialog for typing the size.
		row.findViewById(android.R.id.widget_frame).performClick();
		Screens.answer(Screens.alert(), "500");
		// The typed 500 is stored as 60, so an entry above the range is held at 60 rather than
		// rejected.
		assertEquals(60, prefs.getInt("note_title_text_size", 0));
		row.findViewById(android.R.id.widget_frame).performClick();
		Screens.answer(Screens.alert(), "abc");
		// A non-numeric entry leaves the stored 60 unchanged.
		assertEquals(60, prefs.getInt("note_title_text_size", 0));
		// a change that a listener turns down keeps the stored value
		size.setOnPreferenceChangeListener((preference, value) -> false);
		((android.widget.SeekBar) ((android.view.ViewGroup) row.findViewById(3333332)).getChildAt(0)).setProgress(10);
		// Progress 10 would mean 18, but the listener returns false, so 60 stays stored.
		assertEquals(60, prefs.getInt("note_title_text_size", 0));
		// Clearing the listener again lets the colour steps below store their changes.
		size.setOnPreferenceChangeListener(null);

		tap("note_title_background_color");
		// The colour row opens a ColorDialog, reached as the latest dialog.
		ColorDialog dialog = (ColorDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		// The dialog's first child is the colour picker; a touch at 60% of its width and 30% of
		// its height moves the picked colour away from the default.
		View picker = ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		long time = android.os.SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN,
				picker.getWidth() * 0.6f, picker.getHeight() * 0.3f, 0));
		// the last pixels of the swatch grid belong to its last swatch
		View grid = ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
		// Touching the bottom-right pixel of the grid must select the last swatch.
		grid.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN,
				grid.getWidth() - 1, grid.getHeight() - 1, 0));
		// getSelectedColor is read by reflection because the grid's type is not named here.
		java.lang.reflect.Method selected = grid.getClass().getMethod("getSelectedColor");
		selected.setAccessible(true);
		assertEquals(0xFFCCFFFF, selected.invoke(grid));
		// Only the positive button stores the picked colour.
		Screens.click(dialog, DialogInterface.BUTTON_POSITIVE);
		int picked = prefs.getInt("note_title_background_color", 0);
		// The stored colour has to differ from the default after the touches above.
		assertTrue(picked != -8348492);
		assertEquals(picked, settings.previewView.titleBgColor);
		ColorPreference colour = (ColorPreference) settings.findPreference("note_body_background_color");
		prefs.edit().putInt("note_body_background_color", 0xFF112233).commit();
		// The preference does not follow a direct write to the preferences until refreshColor is
		// called, and the preview is expected to follow too.
		colour.refreshColor();
		assertEquals(0xFF112233, colour.color);
		assertEquals(0xFF112233, settings.previewView.bodyBgColor);
	}

	@Test
	public void loadAndSaveDefaultNoteTemplates() {
		tap("default_note_sub_preference");
		tap("default_note_preference_load_template");
		// The load dialog offers four templates.
		assertEquals(4, Screens.alert().getListView().getAdapter().getCount());
		shadowOf(Screens.alert()).clickOnItem(2);
		// Loading template 2 writes its colours into the preferences, and the preview follows.
		assertEquals(-5423040, prefs.getInt("note_title_background_color", 0));
		assertEquals(-5423040, settings.previewView.titleBgColor);
		// Written directly, so that the saved template shows this body size.
		prefs.edit().putInt("note_body_text_size", 40).commit();
		tap("default_note_preference_save_template");
		shadowOf(Screens.alert()).clickOnItem(0);
		// A saved template is one string of '|'-separated fields: title size 20, a second value,
		// the title background loaded above and the body size 40 written above.
		assertTrue(prefs.getString("style_template", ""), prefs.getString("style_template", "").startsWith("20|-472117|-5423040|40|"));
		tap("default_note_preference_save_template");
		shadowOf(Screens.alert()).clickOnItem(3);
		// Row 3 of the save dialog does not save; it opens a link ending in the pro package name.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("stylenote.pro"));
	}

	/**
	 * Fills the three fields of the latest password dialog and presses update; old is empty when
	 * no password is set yet.
	 */
	void setPassword(String old, String password, String confirm) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.old_password_edit_text)).setText(old);
		((EditText) dialog.findViewById(ViewIds.new_password_edit_text)).setText(password);
		((EditText) dialog.findViewById(ViewIds.confirm_password_edit_text)).setText(confirm);
		dialog.findViewById(ViewIds.update_password_button).performClick();
	}

	@Test
	public void masterPasswordSetChangeRemoveAndReset() {
		tap("security_sub_preference");
		tap("master_password");
		// With no password stored, the old-password field is left empty.
		setPassword("", "pw", "pw");
		// Setting a first password goes on to a dialog for a security question and its answer.
		Dialog question = ShadowDialog.getLatestDialog();
		((EditText) question.findViewById(ViewIds.security_question_edit_text)).setText("Pet?");
		((EditText) question.findViewById(ViewIds.security_question_answer_edit_text)).setText("Rex");
		question.findViewById(ViewIds.ok_button).performClick();
		// The preference holds the output of encryptPassword, not the typed text.
		assertEquals(StylePasswordSettingDialog.encryptPassword("pw"), prefs.getString("master_password", ""));

		tap("master_password");
		setPassword("bad", "new", "new");
		// A wrong old password is refused with a toast, and the dialog stays open for the next
		// try.
		assertEquals("The old password is incorrect", Screens.toast());
		setPassword("pw", "new", "other");
		assertEquals("The new passwords differ", Screens.toast());
		// This third try on the same dialog succeeds; cancel then closes the security question
		// dialog without undoing the change.
		setPassword("pw", "new", "new");
		ShadowDialog.getLatestDialog().findViewById(ViewIds.cancel_button).performClick();
		assertEquals(StylePasswordSettingDialog.encryptPassword("new"), prefs.getString("master_password", ""));

		// Marks a notebook locked, so there is a locked notebook for the removal reset at the end
		// of this test.
		StyleNoteApplication.controller.updateNotebookLocked(1, 1);
		// The question and answer are stored encrypted as well, and the reset dialog is expected
		// to show the question as plain text.
		prefs.edit().putString("master_password_security_question", StylePasswordSettingDialog.encryptPassword("Pet?"))
				.putString("master_password_security_question_answer", StylePasswordSettingDialog.encryptPassword("Rex")).commit();
		tap("reset_master_password");
		ShadowDialog.getLatestDialog().findViewById(ViewIds.reset_password_with_security_question_button).performClick();
		Dialog reset = ShadowDialog.getLatestDialog();
		assertEquals("Pet?", ((TextView) reset.findViewById(ViewIds.security_question_text_view)).getText().toString());
		((EditText) reset.findViewById(ViewIds.security_question_answer_edit_text)).setText("Max");
		reset.findViewById(ViewIds.ok_button).performClick();
		// A wrong answer keeps the password and shows a toast.
		assertEquals("Security answer is incorrect", Screens.toast());
		((EditText) reset.findViewById(ViewIds.security_question_answer_edit_text)).setText("Rex");
		reset.findViewById(ViewIds.ok_button).performClick();
		// A correct answer clears the stored password to an empty string; the default "x" proves
		// the key is present.
		assertEquals("", prefs.getString("master_password", "x"));

		// A password is set again because the reset above cleared it.
		MainScreenOptionsTest.setMasterPassword("pw");
		tap("reset_master_password");
		ShadowDialog.getLatestDialog().findViewById(ViewIds.reset_password_by_removing_all_locked_notebooks_button).performClick();
		// Removing all locked notebooks needs confirmation, after which no locked notebook remains
		// and the password is cleared.
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(!StyleNoteApplication.controller.hasLockedNotebook());
		assertEquals("", prefs.getString("master_password", "x"));
	}

	@Test
	public void backupFolderIsChosenInTheFileBrowser() {
		tap("auto_backup_sub_preference");
		tap("backup_path");
		// The backup path row starts the file browser in directory mode.
		Intent browse = shadowOf(settings).getNextStartedActivity();
		assertTrue(browse.getBooleanExtra("is_choose_directory_mode", false));
		File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen");
		folder.mkdirs();
		// Pointing the browser's home directory at a fresh folder makes its save button choose
		// that folder.
		browse.putExtra("home_directory", folder.getAbsolutePath());
		FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, browse).setup().get();
		browser.findViewById(ViewIds.file_name_save_button).performClick();
		// The browser's result is handed back to the settings activity as the result of the
		// started intent.
		shadowOf(settings).receiveResult(browse, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
		// The chosen folder is stored with a trailing '/'.
		assertEquals(folder.getAbsolutePath() + "/", prefs.getString("backup_path", ""));
		tap("auto_backup_where");
		assertTrue(Screens.alertMessage().contains(folder.getAbsolutePath() + "/"));
	}

	@Test
	public void proOnlyRowsOfferTheProVersion() {
		tap("auto_backup_sub_preference");
		// Keys ending in "_free" are the rows the free app shows in place of pro features;
		// confirming each opens the pro package link.
		for (String key : new String[] { "auto_backup_schedule_free", "auto_backup_backup_to_dropbox_free" }) {
			tap(key);
			Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
			assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("stylenote.pro"));
		}
		// The real schedule preference is not on this screen.
		assertEquals(null, settings.findPreference("auto_backup_schedule"));
		settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tap("notebook_sub_preference");
		for (String key : new String[] { "margin_around_a_note_item_free", "note_item_highlighting_border_size_free",
				"note_item_highlighting_border_color_free" }) {
			tap(key);
			// These notebook rows show a dialog instead of a setting; it is dismissed so the next
			// tap starts clean.
			assertTrue(Screens.alert().isShowing());
			Screens.alert().dismiss();
		}
	}

	@Test
	public void aboutRowsOpenLinksOrOfferToCopyThem() {
		tap("readme");
		// The readme row shows its text in a dialog rather than opening a link.
		assertTrue(((TextView) shadowOf(Screens.alert()).getView().findViewById(ViewIds.text)).getText().toString().contains("notebooks of styled notes"));
		tap("faq");
		assertEquals("https://renvetor.example/faq", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// From here on, Robolectric throws when an activity is started that no installed app
		// resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap("copyright");
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("https://renvetor.example/", clipboard.getText().toString());
	}

	@Test
	public void aDropboxLoginIsFinishedOnReturn() {
		// Marks a login as started before the activity is paused, as the login flow would.
		prefs.edit().putBoolean("__efb__dropbox_login_in_process", true).commit();
		com.dropbox.core.android.Auth.startOAuth2Authentication(settings, "key");
		settings.onPause();
		// Returning to the activity is expected to finish the login: a token is stored and the
		// in-process flag is removed.
		settings.onResume();
		assertNotNull(prefs.getString("dropbox_v2_access_token_key", null));
		assertTrue(!prefs.contains("__efb__dropbox_login_in_process"));
	}
}
