/*
 * Tests for the main screen's note-actions menu and notebook options: sharing, moving, locking and
 * unlocking with the master password, ordering, the pro-only rows and search. twoNotebooks inserts
 * a second notebook through the controller before launching, so each test starts with two
 * notebooks listed. moreOptions opens the options entry in the navigation list and picks a row.
 * Dialogs are then answered through Screens helpers, and outcomes are checked on activity fields
 * and on the notebook table.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenOptionsTest {
	StyleNoteMainActivity main;
	/**
	 * Id of the notebook added before each test, used to check moves, locks and ordering.
	 */
	long secondNotebookId;

	@Before
	public void twoNotebooks() {
		long now = System.currentTimeMillis();
		// The notebook is inserted before launchMain so that the screen lists it from the start.
		secondNotebookId = StyleNoteApplication.controller.insertNotebook("Work", -5197648, 0, 0, now, now, 2, 0, null);
		main = Screens.launchMain();
	}

	/**
	 * Stores encryptPassword's output under master_password, the form in which the screen's
	 * password prompts compare it.
	 */
	static void setMasterPassword(String password) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("master_password", StylePasswordSettingDialog.encryptPassword(password)).commit();
	}

	/**
	 * Scans every notebook row for the id and returns its locked column, or -1 when no row
	 * matches. If ids repeat, the last row wins.
	 */
	static int locked(long notebookId) {
		Cursor c = StyleNoteApplication.controller.queryAllNotebooks();
		int locked = -1;
		while (c.moveToNext()) {
			if (c.getLong(c.getColumnIndex("_id")) == notebookId) {
				locked = c.getInt(c.getColumnIndex("locked"));
			}
		}
		c.close();
		return locked;
	}

	void moreOptions(int row) {
		// The options entry is second from the end of the navigation list, so it is addressed from
		// the size; with two notebooks and six fixed entries that is index 6.
		MainScreenTest.select(main, main.notebookSpinnerItems.size() - 2);
		Screens.pick(row);
	}

	@Test
	public void shareANoteWithAnAppThatTakesText() {
		// Registers an activity that takes ACTION_SEND with text/plain, so the share list offers
		// it as item 0.
		ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			filter.addDataType("text/plain");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new RuntimeException(e);
		}
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
		NoteItemView second = (NoteItemView) main.noteItemPanel.getChildAt(1);
		second.performClick();
		main.findViewById(ViewIds.more_note_actions_button).performClick();
		Screens.pick(0);
		shadowOf(Screens.alert()).clickOnItem(0);
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The send intent goes to that activity, with the note title as subject, the plain body as
		// text and the HTML extra keeping the bold tag.
		assertEquals(mail, sent.getComponent());
		assertEquals("Styled text", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("In the editor, select text and make it bold, italic, underlined or struck through.",
				sent.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_HTML_TEXT).contains("<b>bold</b>"));
	}

	@Test
	public void moveANoteToAnotherNotebook() {
		NoteItemView first = (NoteItemView) main.noteItemPanel.getChildAt(0);
		first.performClick();
		main.findViewById(ViewIds.more_note_actions_button).performClick();
		// Row 1 of the actions is move. The second pick takes row 1 of the notebook list, which
		// the assertions show to be Work.
		Screens.pick(1);
		Screens.pick(1);
		Screens.settle(main);
		assertEquals("Note moved to notebook", Screens.toast());
		// The moved note leaves the current list (3 to 2) and is counted under Work.
		assertEquals(2, main.noteItemPanel.getChildCount());
		assertEquals(1, StyleNoteApplication.controller.getNoteIds(secondNotebookId).size());
	}

	@Test
	public void lockWithoutAPasswordSetsOneUpThenLocksAndUnlocks() {
		moreOptions(0);
		// With no master password yet, locking first opens the password setup dialog. Setup then
		// offers a security question, which is skipped here with cancel.
		Dialog setup = ShadowDialog.getLatestDialog();
		assertTrue(setup instanceof StylePasswordSettingDialog);
		((EditText) setup.findViewById(ViewIds.new_password_edit_text)).setText("pw");
		((EditText) setup.findViewById(ViewIds.confirm_password_edit_text)).setText("pw");
		setup.findViewById(ViewIds.update_password_button).performClick();
		Dialog question = ShadowDialog.getLatestDialog();
		assertTrue(question instanceof SecurityQuestionSetupDialog);
		question.findViewById(ViewIds.cancel_button).performClick();
		Screens.settle(main);
		// Row 1 of the next list locks Work, the notebook checked by the assertions that follow.
		Screens.pick(1);
		Screens.settle(main);
		assertEquals(1, locked(secondNotebookId));
		assertEquals(1, main.lockedNotebookIds.size());

		// Once a notebook is locked, row 1 and then row 0 lead to a password prompt. A wrong
		// answer toasts and keeps the lock; the right one clears it and switches to that notebook.
		moreOptions(1);
		Screens.pick(0);
		Screens.answer(Screens.alert(), "wrong");
		assertEquals("Incorrect password", Screens.toast());
		assertEquals(1, locked(secondNotebookId));
		moreOptions(1);
		Screens.pick(0);
		Screens.answer(Screens.alert(), "pw");
		Screens.settle(main);
		assertEquals(0, locked(secondNotebookId));
		assertEquals(secondNotebookId, main.selectedNotebookId);
	}

	@Test
	public void lockingAsksTheMasterPasswordWhenOneIsSet() {
		setMasterPassword("pw");
		moreOptions(0);
		// With a master password set, locking asks for it first, and a wrong answer stops there.
		Screens.answer(Screens.alert(), "nope");
		assertEquals("Incorrect password", Screens.toast());
		moreOptions(0);
		Screens.answer(Screens.alert(), "pw");
		// Row 0 here is the first notebook, which becomes locked.
		Screens.pick(0);
		Screens.settle(main);
		assertEquals(1, locked(main.notebookIds.get(0)));

		// searching the locked notebook asks the password without showing it
		MainScreenTest.select(main, main.notebookSpinnerItems.size() - 6);
		// Item 0 of the search dialog marks the locked first notebook, so the search asks for the
		// password before the key.
		shadowOf(Screens.alert()).clickOnItem(0);
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		EditText typed = (EditText) shadowOf(Screens.alert()).getView();
		// The prompt's field must use the text-password variation, so the typed password is
		// masked.
		assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, typed.getInputType());
		Screens.answer(Screens.alert(), "pw");
		assertNotNull(shadowOf(Screens.alert()).getView().findViewById(ViewIds.search_key_edittext));
	}

	@Test
	public void orderNotebooksAndTheProOnlyRows() {
		moreOptions(1);
		Dialog ordering = ShadowDialog.getLatestDialog();
		LinearLayout items = (LinearLayout) ordering.findViewById(ViewIds.notebook_ordering_item_panel);
		// Moving the first row down and pressing OK puts Work first. The sort button in between
		// only shows the pro-only message.
		items.getChildAt(0).findViewById(ViewIds.move_down_button).performClick();
		ordering.findViewById(ViewIds.sort_button).performClick();
		AlertDialog pro = Screens.alert();
		assertEquals(main.getString(StringResources.dialog_text_this_feature_available_in_pro_only),
				shadowOf(pro).getMessage().toString());
		pro.dismiss();
		ordering.findViewById(ViewIds.ok_button).performClick();
		Screens.settle(main);
		assertEquals(secondNotebookId, (long) main.notebookIds.get(0));

		moreOptions(2);
		// Row 2 only shows a pro-only message; its positive button starts an activity for the
		// details id, and notebookFlags stays 0.
		assertEquals(main.getString(StringResources.dialog_text_custom_notebook_background_color_feature_available_in_pro),
				shadowOf(Screens.alert()).getMessage().toString());
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(market.getDataString().endsWith("details?id=com.renvetor.stylenote.pro"));
		assertEquals(0, main.notebookFlags.get(0).intValue());
	}

	@Test
	public void openingALockedNotebookAsksTheMasterPassword() {
		// The lock is set straight in the table and the screen reloads, so selecting index 1 meets
		// a locked notebook.
		StyleNoteApplication.controller.updateNotebookLocked(secondNotebookId, 1);
		main.reloadNotebooks();
		main.syncNavigationSelection();
		Screens.settle(main);
		setMasterPassword("pw");
		MainScreenTest.select(main, 1);
		Screens.answer(Screens.alert(), "bad");
		assertEquals("Incorrect password", Screens.toast());
		// After a wrong password, nothing is selected and selectedNotebookId is -1.
		assertEquals(-1L, main.selectedNotebookId);
		MainScreenTest.select(main, 1);
		Screens.answer(Screens.alert(), "pw");
		Screens.settle(main);
		assertEquals(secondNotebookId, main.selectedNotebookId);
	}

	/**
	 * Searches only the first notebook for text. The wait holds until three things are true
	 * together: selectedNotebookId is -3, no progress dialog is shown and there are exactly two
	 * note views. The two views are the summary row plus the one matching note.
	 */
	void searchFirstNotebook(String text) {
		MainScreenTest.select(main, main.notebookSpinnerItems.size() - 6);
		AlertDialog choose = Screens.alert();
		shadowOf(choose).clickOnItem(0);
		Screens.click(choose, DialogInterface.BUTTON_POSITIVE);
		AlertDialog key = Screens.alert();
		((EditText) shadowOf(key).getView().findViewById(ViewIds.search_key_edittext)).setText(text);
		Screens.click(key, DialogInterface.BUTTON_POSITIVE);
		Screens.waitUntil(() -> main.selectedNotebookId == -3L && main.progressDialog == null && main.noteViews.size() == 2);
		Screens.settle(main);
	}

	@Test
	public void searchMarksAndListsTheMatchingNotes() {
		MainScreenTest.select(main, main.notebookSpinnerItems.size() - 6);
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		// Confirming with no notebook ticked only shows a toast.
		assertEquals("Choose at least one notebook to search", Screens.toast());

		searchFirstNotebook("STYLED");
		// "STYLED" matches "Styled text" despite the different case. Row 0 is the summary and row
		// 1 the match.
		assertEquals("Styled text", MainScreenTest.title(main.noteViews.get(1)));
		String summary = ((android.widget.TextView) main.noteViews.get(0).findViewById(ViewIds.note_body_text)).getText().toString();
		assertEquals("Search for STYLED: 1 found in the chosen notebooks", summary);
	}

	@Test
	public void theLastEntryNamesTheSearchOnlyWhileItIsShown() {
		int last = main.notebookSpinnerItems.size() - 1;
		searchFirstNotebook("STYLED");
		// While results are shown, the last entry is named after the search; choosing another
		// entry restores "No notebook".
		assertEquals("Search notes: STYLED", main.notebookSpinnerItems.get(last).get("name"));
		MainScreenTest.select(main, 0);
		assertEquals("No notebook", main.notebookSpinnerItems.get(last).get("name"));
	}

	@Test
	public void aRestoredLockedNotebookAsksThePasswordAgain() {
		StyleNoteApplication.controller.updateNotebookLocked(main.notebookIds.get(0), 1);
		setMasterPassword("pw");
		// onPause stores the locked notebook as the selection, so the next launch prompts for the
		// password at start.
		main.onPause();
		StyleNoteMainActivity again = Screens.launchMain();
		assertEquals(0, again.noteItemPanel.getChildCount());
		// Cancelling the prompt counts as a wrong password: it toasts and the list stays empty.
		Screens.alert().cancel();
		Screens.settle(again);
		assertEquals("Incorrect password", Screens.toast());
		assertEquals(0, again.noteItemPanel.getChildCount());

		again = Screens.launchMain();
		Screens.answer(Screens.alert(), "pw");
		Screens.settle(again);
		// With the right password the notebook opens with its three sample notes.
		assertEquals(3, again.noteItemPanel.getChildCount());
	}
}
