/*
 * Tests of the main screen's launch state, notebook navigation and note buttons. Each test starts
 * from Screens.launchMain with the sample data: one notebook, "My Notebook", holding three notes.
 * Helpers read note titles, count notebook rows through the controller and select navigation
 * entries, settling after each so that loaders finish before assertions. The navigation list holds
 * the notebooks followed by six fixed entries, so fixed entries are addressed from the end: with 7
 * entries, size-6 is 1 (search), size-4 is 3 (new notebook) and size-1 is 6.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static String title(NoteItemView view) {
		return ((TextView) view.findViewById(ViewIds.note_title_text)).getText().toString();
	}

	static int notebookCount() {
		Cursor c = StyleNoteApplication.controller.queryNotebooks();
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Selects through the action bar, which reaches the screen's navigation handling as a user's
	 * choice does, then settles.
	 */
	static void select(StyleNoteMainActivity main, int index) {
		main.getSupportActionBar().setSelectedNavigationItem(index);
		Screens.settle(main);
	}

	@Test
	public void launcherShowsNotebooksAndTheFirstNotebooksNotes() {
		StyleNoteMainActivity main = Screens.launchMain();
		// One notebook plus six fixed entries, with "Search notes" right after the notebook.
		assertEquals(1 + 6, main.getSupportActionBar().getNavigationItemCount());
		assertEquals("My Notebook", main.notebookSpinnerItems.get(0).get("name"));
		assertEquals("Search notes", main.notebookSpinnerItems.get(1).get("name"));
		assertEquals(3, main.noteItemPanel.getChildCount());
		assertEquals("Welcome to StyleNote", title((NoteItemView) main.noteItemPanel.getChildAt(0)));
		assertEquals(-5197648, ((ColorDrawable) main.noteItemPanel.getBackground()).getColor());
		// The three sample notes hold orders 1 to 3.
		assertEquals(1, main.minNoteOrder);
		assertEquals(3, main.maxNoteOrder);
	}

	@Test
	public void aDoubleTapCollapsesANoteAndItStaysCollapsed() {
		// View option "3" makes a double tap on the title collapse the note.
		android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
				.edit().putString("notebook_view_option", "3").commit();
		StyleNoteMainActivity main = Screens.launchMain();
		NoteItemView row = main.noteViews.get(0);
		android.view.View title = row.findViewById(ViewIds.note_title_block);
		title.performClick();
		title.performClick();
		assertFalse(row.bodyBlock.isShown());
		// Rebinding and relaunching keep the first note collapsed and the second open, so the
		// collapsed state is stored per note.
		row.bindView(main, false);
		assertFalse(row.bodyBlock.isShown());
		main = Screens.launchMain();
		assertFalse(main.noteViews.get(0).bodyBlock.isShown());
		assertTrue(main.noteViews.get(1).bodyBlock.isShown());
	}

	@Test
	public void createSwitchRenameAndDeleteNotebooks() {
		StyleNoteMainActivity main = Screens.launchMain();
		int size = main.notebookSpinnerItems.size();
		select(main, size - 4);
		// A name of only spaces creates no notebook.
		Screens.answer(Screens.alert(), "   ");
		assertEquals(1, notebookCount());
		select(main, size - 4);
		Screens.answer(Screens.alert(), "Work");
		// A valid name adds the notebook and switches to it, which is empty.
		Screens.settle(main);
		assertEquals(2, notebookCount());
		assertEquals("Work", main.notebookItems.get(1).get("name"));
		assertEquals(0, main.noteItemPanel.getChildCount());

		select(main, 0);
		assertEquals(3, main.noteItemPanel.getChildCount());
		select(main, 1);
		assertEquals(0, main.noteItemPanel.getChildCount());

		// The size is read again because the new notebook added an entry; size-5 and then row 1
		// rename it.
		select(main, main.notebookSpinnerItems.size() - 5);
		Screens.pick(1);
		Screens.answer(Screens.alert(), "Office");
		assertEquals("Office", main.notebookItems.get(1).get("name"));

		long officeId = main.notebookIds.get(1);
		// size-3 and then row 1 pick Office for deletion, which the positive button confirms.
		select(main, main.notebookSpinnerItems.size() - 3);
		Screens.pick(1);
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		Screens.settle(main);
		assertEquals(1, notebookCount());
		assertFalse(main.notebookIds.contains(officeId));
	}

	@Test
	public void theSelectionComesBackAtTheNextStart() {
		long now = System.currentTimeMillis();
		long work = StyleNoteApplication.controller.insertNotebook("Work", -5197648, 0, 0, now, now, 2, 0, null);
		StyleNoteMainActivity main = Screens.launchMain();
		select(main, 1);
		// onPause stores the selection; the next launch restores both the notebook id and the
		// navigation index.
		main.onPause();
		StyleNoteMainActivity again = Screens.launchMain();
		assertEquals(work, again.selectedNotebookId);
		assertEquals(1, again.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void lastEntryWithoutASearchClearsTheList() {
		StyleNoteMainActivity main = Screens.launchMain();
		// The last entry with no search shown selects nothing (-1) and clears the list.
		select(main, main.notebookSpinnerItems.size() - 1);
		assertEquals(-1L, main.selectedNotebookId);
		assertEquals(0, main.noteItemPanel.getChildCount());
	}

	@Test
	public void noteButtonsAddEditMoveAndDelete() {
		StyleNoteMainActivity main = Screens.launchMain();
		main.findViewById(ViewIds.edit_note_button).performClick();
		assertEquals("Select a note first", Screens.toast());

		NoteItemView second = (NoteItemView) main.noteItemPanel.getChildAt(1);
		second.performClick();
		assertEquals(second.noteId, main.selectedNoteId);
		main.findViewById(ViewIds.edit_note_button).performClick();
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(StyleNoteEditorActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(second.noteId, edit.getLongExtra("_id", -1));

		main.findViewById(ViewIds.move_up_note_button).performClick();
		Screens.settle(main);
		assertEquals(second.noteId, ((NoteItemView) main.noteItemPanel.getChildAt(0)).noteId);
		main.findViewById(ViewIds.move_up_note_button).performClick();
		// At the top, moving up only shows a toast.
		assertEquals("The note is already at the top", Screens.toast());
		main.findViewById(ViewIds.move_down_note_button).performClick();
		Screens.settle(main);
		assertEquals(second.noteId, ((NoteItemView) main.noteItemPanel.getChildAt(1)).noteId);

		main.findViewById(ViewIds.delete_note_button).performClick();
		Screens.click(Screens.alert(), DialogInterface.BUTTON_POSITIVE);
		Screens.settle(main);
		assertEquals(2, main.noteItemPanel.getChildCount());
		// queryNote returns null for a deleted note.
		assertEquals(null, StyleNoteApplication.controller.queryNote(second.noteId));

		// Adding creates the row before the editor opens, titled "Note title", with order 4: one
		// above the highest remaining order, 3.
		main.findViewById(ViewIds.add_note_button).performClick();
		Intent add = shadowOf(main).getNextStartedActivity();
		long newId = add.getLongExtra("_id", -1);
		Cursor note = StyleNoteApplication.controller.queryNote(newId);
		assertNotNull(note);
		assertEquals("Note title", note.getString(note.getColumnIndex("title_content")));
		assertEquals(4, note.getLong(note.getColumnIndex("note_order")));
		note.close();
	}

	@Test
	public void insertionOptionOnePutsANewNoteFirst() {
		android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
				.edit().putString("notebook_new_note_insertion_option", "1").commit();
		StyleNoteMainActivity main = Screens.launchMain();
		main.findViewById(ViewIds.add_note_button).performClick();
		long newId = shadowOf(main).getNextStartedActivity().getLongExtra("_id", -1);
		assertEquals(0, StyleNoteApplication.controller.getNoteOrder(newId));
		// Delivering RESULT_OK from the edit request reloads the list, with the new note first.
		main.onActivityResult(StyleNoteMainActivity.REQUEST_EDIT_NOTE, android.app.Activity.RESULT_OK, null);
		Screens.settle(main);
		assertEquals(newId, ((NoteItemView) main.noteItemPanel.getChildAt(0)).noteId);
	}

	@Test
	public void longPressOffersTheMoreNoteActions() {
		StyleNoteMainActivity main = Screens.launchMain();
		NoteItemView first = (NoteItemView) main.noteItemPanel.getChildAt(0);
		// A long press selects the note and opens the "More" dialog.
		first.performLongClick();
		assertEquals(first.noteId, main.selectedNoteId);
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertEquals("More", shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void theSelectedNoteStaysHighlightedAfterAMove() {
		StyleNoteMainActivity main = Screens.launchMain();
		NoteItemView first = (NoteItemView) main.noteItemPanel.getChildAt(0);
		first.performClick();
		main.findViewById(ViewIds.move_down_note_button).performClick();
		Screens.settle(main);
		NoteItemView moved = (NoteItemView) main.noteItemPanel.getChildAt(1);
		assertEquals(first.noteId, moved.noteId);
		// The highlight follows the note to its new row: that row's background equals
		// highlightColor.
		assertEquals(moved.highlightColor, ((ColorDrawable) moved.findViewById(ViewIds.note_item_block).getBackground()).getColor());
	}
}
