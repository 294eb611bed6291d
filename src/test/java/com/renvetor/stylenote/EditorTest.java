/*
 * Robolectric tests that drive the note editor the way a user does. Each test reaches the editor
 * through open, which selects the main screen's second note and presses edit. The test then works
 * the title and body fields, the style buttons and the options list. It checks the view state, the
 * stored note row read back through column, broadcasts and the activity result. open stores the
 * chosen note's id in noteId, which column and later assertions rely on, so open must run first.
 * Preferences are written before open so that they are in place when the editor starts.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;

import com.renvetor.common.RealUnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * Id of the note that open chose; it stays zero until open runs.
	 */
	long noteId;

	/**
	 * Opens the editor with the intent that the main screen's edit button sends for its second note.
	 */
	StyleNoteEditorActivity open() {
		StyleNoteMainActivity main = Screens.launchMain();
		NoteItemView second = (NoteItemView) main.noteItemPanel.getChildAt(1);
		noteId = second.noteId;
		// Selecting the note first gives the edit button a target; without a selection the main
		// screen only shows a "Select a note first" toast.
		second.performClick();
		main.findViewById(ViewIds.edit_note_button).performClick();
		// Under Robolectric the edit button only records the intent. The editor is then built from
		// that same intent, so it gets the _id extra that the main screen put in.
		Intent edit = shadowOf(main).getNextStartedActivity();
		StyleNoteEditorActivity editor = Robolectric.buildActivity(StyleNoteEditorActivity.class, edit).setup().get();
		// Runs tasks left on the main looper by setup, so the returned editor has finished them
		// before any assertion.
		ShadowLooper.idleMainLooper();
		return editor;
	}

	/**
	 * Reads the named column from the cursor that queryNote returns, as a string, and closes the
	 * cursor. The note must still exist. Numeric columns such as modified_time come back as text,
	 * and callers parse them.
	 */
	static String column(long noteId, String name) {
		Cursor c = StyleNoteApplication.controller.queryNote(noteId);
		String value = c.getString(c.getColumnIndex(name));
		c.close();
		return value;
	}

	@Test
	public void opensTheNoteWithItsStyleAndTheCursorWhereTheSettingSays() {
		// With the initial cursor setting at "1", the test expects the cursor at the end of the
		// body (see the selection check below).
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("editor_initial_cursor_position", "1").commit();
		StyleNoteEditorActivity editor = open();
		assertEquals("Styled text", editor.titleEditText.getText().toString());
		String body = editor.bodyEditText.getText().toString();
		assertEquals("In the editor, select text and make it bold, italic, underlined or struck through.", body);
		Spanned text = editor.bodyEditText.getText();
		// The sample body carries exactly one underline span and one strikethrough span across its
		// whole length.
		assertEquals(1, text.getSpans(0, text.length(), RealUnderlineSpan.class).length);
		assertEquals(1, text.getSpans(0, text.length(), StrikethroughSpan.class).length);
		// The text size is compared in pixels: 16 times scaledDensity, so 16 at a density of 1.0,
		// within a float tolerance of 0.01.
		assertEquals(16f * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity,
				editor.bodyEditText.getTextSize(), 0.01);
		assertEquals(-15921907, editor.bodyEditText.getCurrentTextColor());
		assertEquals(body.length(), editor.bodyEditText.getSelectionStart());
	}

	@Test
	public void stylesTheSelectionSavesAndReopensIt() {
		StyleNoteEditorActivity editor = open();
		long modified = Long.parseLong(column(noteId, "modified_time"));
		// Offsets 0..2 cover "In", and both the bold and italic clicks apply to that range.
		editor.bodyEditText.setSelection(0, 2);
		editor.boldButton.performClick();
		editor.italicButton.performClick();
		// A collapsed cursor inside the bold word, at offset 1, must leave the bold button
		// checked.
		editor.bodyEditText.setSelection(1);
		assertTrue(editor.boldButton.isChecked());
		// In "In the editor," offsets 7..13 are exactly "editor".
		editor.bodyEditText.setSelection(7, 13);
		editor.underlineButton.performClick();
		editor.bodyEditText.setSelection(0, 0);
		// The bullet inserts "• " at the start, which shifts later text by two: "In" moves to 2..4
		// and "editor" to 9..15, the ranges checked after reopening.
		editor.bulletPointButton.performClick();
		assertTrue(editor.bodyEditText.getText().toString().startsWith("\u2022 In"));
		editor.findViewById(ViewIds.edit_save_button).performClick();
		// Saving finishes the activity through queued work, so the test runs the looper until
		// isFinishing turns true.
		Screens.waitUntil(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		String html = column(noteId, "body_content");
		// Either nesting of the bold and italic tags is accepted, because the test does not fix
		// the order in which the two spans are written.
		assertTrue(html, html.contains("<b><i>In</i></b>") || html.contains("<i><b>In</b></i>"));
		assertTrue(html, html.contains("<u>editor</u>"));
		// The stored modified time must grow, unless it was 0 before the save.
		assertTrue(Long.parseLong(column(noteId, "modified_time")) > modified || modified == 0);
		// The first broadcast sent is the widget update, and it carries the saved note's id.
		Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE", update.getAction());
		assertEquals(noteId, update.getLongExtra("_id", -1));

		// A fresh editor given only the _id extra reloads the note from its stored HTML, which
		// shows that the spans survived the save.
		StyleNoteEditorActivity again = Robolectric.buildActivity(StyleNoteEditorActivity.class,
				new Intent().putExtra("_id", noteId)).setup().get();
		Spanned text = again.bodyEditText.getText();
		StyleSpan[] styles = text.getSpans(2, 4, StyleSpan.class);
		// Two StyleSpans are expected over "In": one bold and one italic.
		assertEquals(2, styles.length);
		assertEquals(1, text.getSpans(9, 15, RealUnderlineSpan.class).length);
	}

	@Test
	public void unstylingPartOfASpanKeepsTheRest() {
		StyleNoteEditorActivity editor = open();
		// Bold is applied to 0..6, "In the", and then removed from 2..4, " t". That splits the
		// span into "In" and "he", which gives the expected HTML.
		editor.bodyEditText.setSelection(0, 6);
		editor.boldButton.performClick();
		editor.bodyEditText.setSelection(2, 4);
		assertTrue(editor.boldButton.isChecked());
		editor.boldButton.performClick();
		assertEquals("<b>In</b> t<b>he</b> editor", firstWords(editor));
	}

	/**
	 * Cuts the body's HTML just after the first "editor", adding its 6 characters to the index
	 * where it starts, so only the opening words are compared.
	 */
	static String firstWords(StyleNoteEditorActivity editor) {
		String html = StyleNoteEditorActivity.toHtml(editor.bodyEditText.getText());
		return html.substring(0, html.indexOf("editor") + 6);
	}

	@Test
	public void autoSavesAfterTheInterval() {
		// Auto-save interval "30". The looper is then advanced 31 seconds, one past it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("editor_auto_saving", "30").commit();
		StyleNoteEditorActivity editor = open();
		editor.titleEditText.setText("Changed");
		ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("Auto-saved", Screens.toast());
		// The stored title is polled because the save completes outside the direct call chain.
		Screens.waitUntil(() -> "Changed".equals(column(noteId, "title_content")));
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
	}

	@Test
	public void leavingAsksOnlyWhenThereAreEdits() {
		StyleNoteEditorActivity editor = open();
		// With no edits, cancel finishes at once with RESULT_CANCELED and shows no prompt.
		editor.findViewById(ViewIds.edit_cancel_button).performClick();
		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());

		editor = open();
		String body = editor.bodyEditText.getText().toString();
		// Characters 3..8 of "and more" are " more", so only that is appended.
		editor.bodyEditText.append("and more", 3, 8);
		assertEquals(body + " more", editor.bodyEditText.getText().toString());
		// With unsaved edits, back keeps the editor open and shows a three-button dialog whose
		// labels must all differ.
		editor.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		assertFalse(editor.isFinishing());
		AlertDialog leave = Screens.alert();
		java.util.Set<String> words = new java.util.HashSet<>();
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
			words.add(leave.getButton(button).getText().toString());
		}
		assertEquals(3, words.size());
		// The neutral button leaves without saving, so the stored body never gets "more".
		Screens.click(leave, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(editor.isFinishing());
		assertFalse(column(noteId, "body_content").contains("more"));
	}

	@Test
	public void optionsOpenNotePreferencesTemplatesAndWordCount() {
		StyleNoteEditorActivity editor = open();
		editor.findViewById(ViewIds.editor_more_button).performClick();
		// Row 3 is the word count of the body only. The sample sentence has 14 words and 82
		// characters, spaces and punctuation included.
		Screens.pick(3);
		assertEquals("Words: 14\nCharacters: 82", Screens.alertMessage());

		editor.findViewById(ViewIds.editor_more_button).performClick();
		// Row 1 opens a list. Item 1 sets titleBlockColor, and item 3 starts an activity whose
		// data ends in the details id checked below.
		Screens.pick(1);
		shadowOf(Screens.alert()).clickOnItem(1);
		assertEquals(-11885876, editor.titleBlockColor);
		editor.findViewById(ViewIds.editor_more_button).performClick();
		Screens.pick(1);
		shadowOf(Screens.alert()).clickOnItem(3);
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(market.getDataString().endsWith("details?id=com.renvetor.stylenote.pro"));

		editor.findViewById(ViewIds.editor_more_button).performClick();
		// Row 2, item 0, stores a "|"-separated style_template whose third field is the
		// titleBlockColor value set above.
		Screens.pick(2);
		shadowOf(Screens.alert()).clickOnItem(0);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(editor).getString("style_template", "")
				.startsWith("20|-1|-11885876|16|"));

		editor.findViewById(ViewIds.editor_more_button).performClick();
		// Row 0 opens the note preferences with the id as an int extra, so the id must fit in an
		// int.
		Screens.pick(0);
		Intent preferences = shadowOf(editor).getNextStartedActivity();
		assertEquals(StyleNoteNotePreferenceActivity.class.getName(), preferences.getComponent().getClassName());
		assertEquals((int) noteId, preferences.getIntExtra("_id", -1));
		// The per-note key is the id followed by the suffix, for example
		// "2_note_pref_note_body_text_size" for note 2. Delivering RESULT_OK makes the editor read
		// it again, which gives bodyTextSize 30.
		PreferenceManager.getDefaultSharedPreferences(editor).edit().putInt(noteId + "_note_pref_note_body_text_size", 30).commit();
		shadowOf(editor).receiveResult(preferences, Activity.RESULT_OK, null);
		assertEquals(30, editor.bodyTextSize);
	}

	@Test
	public void aFailedTextOperationRebuildsTheBodyEditorKeepingTextAndCursor() {
		StyleNoteEditorActivity editor = open();
		StyleNoteEditText before = editor.bodyEditText;
		String text = before.getText().toString();
		assertTrue(before.getText() instanceof SafeSpannableStringBuilder);
		// A span reaching to 1000, far past the end of the text, makes a text operation fail.
		before.getText().setSpan(new StyleSpan(Typeface.BOLD), 5, 1000, 0);
		// Two 10 ms looper advances let the editor swap in a new body view, which must keep the
		// text, the cursor at the end and the text-editor flag.
		ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
		ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNotSame(before, editor.bodyEditText);
		assertEquals(text, editor.bodyEditText.getText().toString());
		assertEquals(text.length(), editor.bodyEditText.getSelectionStart());
		assertTrue(editor.bodyEditText.isTextEditor);
	}
}
