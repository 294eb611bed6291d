/*
 * Loads a note's HTML title and body into two editors, applies its six size and colour values, and
 * keeps snapshots of the loaded HTML and style. hasUnsavedEdits compares the current HTML and
 * style string against those snapshots, and both saveNote and leave decide through it. saveNote
 * refreshes the snapshots and then starts SaveNoteTask on the serial executor. writeNote stores
 * exactly those snapshot fields. The style toggles change spans on the body selection, and the
 * options list leads to note preferences, style templates and a word count.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renvetor.common.ListPickerDialog;
import com.renvetor.common.ObjectPair;
import com.renvetor.common.RealUnderlineSpan;
import com.renvetor.common.StrikeTagHandler;
import com.renvetor.common.TextTrimUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Edits the title and styled body of the note whose id comes as the long extra "_id", and saves
 * both as HTML with the note's sizes and colours.
 */
public class StyleNoteEditorActivity extends Activity implements View.OnClickListener {

	/**
	 * Request code for the note preference screen. onActivityResult reads the style back only for
	 * this code.
	 */
	static final int REQUEST_NOTE_PREFERENCES = 1;

	long noteId;
	SharedPreferences preferences;
	/**
	 * Posts autoSaveRunnable on the main thread. onDestroy removes it, so nothing runs after the
	 * activity is gone.
	 */
	final Handler handler = new Handler();
	Runnable autoSaveRunnable;
	/**
	 * Milliseconds, derived from the editor_auto_saving value in seconds.
	 */
	int autoSavingInterval;
	/**
	 * While true, leave keeps the existing result instead of setting RESULT_CANCELED.
	 */
	boolean autoSavingHappened = false;
	boolean editedAtAll = false;
	boolean readOnly = false;
	long lastEditTime = 0L;

	/**
	 * The open note's style. It is copied from the note row in loadNote and from the note
	 * preferences on return, and applyTextStyles and styleString read it.
	 */
	int titleTextSize;
	int titleTextColor;
	int titleBlockColor;
	int bodyTextSize;
	int bodyTextColor;
	int bodyBlockColor;

	EditText titleEditText;
	StyleNoteEditText bodyEditText;
	View titleBlock;
	View bodyBlock;
	View adViewLayout;
	View bottomButtonsLayout;
	ToggleButton boldButton;
	ToggleButton italicButton;
	ToggleButton underlineButton;
	ToggleButton strikethroughButton;
	ToggleButton bulletPointButton;

	/**
	 * What was last loaded or saved, to tell whether there are edits to save.
	 */
	String savedTitle;
	String savedBody;
	String savedStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.style_note_editor);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		noteId = getIntent().getLongExtra("_id", -1L);

		titleEditText = (EditText) findViewById(ViewIds.editor_title_text);
		bodyEditText = (StyleNoteEditText) findViewById(ViewIds.editor_body_text);
		titleBlock = findViewById(ViewIds.editor_title_block);
		bodyBlock = findViewById(ViewIds.editor_body_block);
		adViewLayout = findViewById(ViewIds.adview_layout);
		bottomButtonsLayout = findViewById(ViewIds.editor_bottom_buttons_layout);
		boldButton = (ToggleButton) findViewById(ViewIds.editor_bold_button);
		italicButton = (ToggleButton) findViewById(ViewIds.editor_italic_button);
		underlineButton = (ToggleButton) findViewById(ViewIds.editor_underline_button);
		strikethroughButton = (ToggleButton) findViewById(ViewIds.editor_strikethrough_button);
		bulletPointButton = (ToggleButton) findViewById(ViewIds.editor_bulletpoint_button);
		// All eight buttons share onClick, which dispatches on the view id.
		for (int id : new int[] { ViewIds.editor_bold_button, ViewIds.editor_italic_button,
				ViewIds.editor_underline_button, ViewIds.editor_strikethrough_button,
				ViewIds.editor_bulletpoint_button, ViewIds.editor_more_button,
				ViewIds.edit_save_button, ViewIds.edit_cancel_button }) {
			findViewById(id).setOnClickListener(this);
		}
		bodyBlock.setOnClickListener(new EditorFocusClickListener(this));
		findViewById(ViewIds.editor_body_scroll_view).setOnTouchListener(new FocusOnTouchListener(this));
		View root = findViewById(ViewIds.editor_root_layout);
		root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root));

		bodyEditText.setToggleButtons(boldButton, italicButton, underlineButton, strikethroughButton, bulletPointButton);
		EditedFlagSetter editedFlagSetter = new EditedFlagSetter(this);
		// EditorRecreator gets the same EditedFlagSetter instance that is registered as the edited
		// listener on the next line.
		bodyEditText.setOnErrorListener(new EditorRecreator(this, editedFlagSetter));
		bodyEditText.setOnEditedAtAllListener(editedFlagSetter);
		registerForContextMenu(bodyEditText);

		// The note loads before the timer starts, so the first auto-save compares against the
		// loaded snapshots.
		loadNote();

		// For example, "60" gives 60000 ms. A value that is not a number throws
		// NumberFormatException here.
		autoSavingInterval = Integer.parseInt(preferences.getString("editor_auto_saving", "60")) * 1000;
		autoSaveRunnable = new AutoSaveTask(this);
		// A zero or negative interval posts nothing.
		if (autoSavingInterval > 0) {
			handler.postDelayed(autoSaveRunnable, autoSavingInterval);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.startTracking(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.stopTracking(this);
	}

	@Override
	protected void onDestroy() {
		// Removing the callbacks before super keeps a pending auto-save from running on a
		// destroyed activity.
		handler.removeCallbacks(autoSaveRunnable);
		super.onDestroy();
	}

	/**
	 * Shows the note with its own sizes and colours; the cursor goes to the start or, with
	 * editor_initial_cursor_position "1", to the end.
	 */
	private void loadNote() {
		ObjectPair content = StyleNoteApplication.controller.getNoteContent(noteId);
		Cursor note = StyleNoteApplication.controller.queryNote(noteId);
		// Both the content pair and the note cursor must exist. If either is missing, the
		// not-found toast shows and the editor closes.
		if (content == null || note == null) {
			Toast.makeText(this, getString(StringResources.warning_note_not_found), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The cursor is read without any move call, so queryNote has to return it already on its
		// row.
		titleTextSize = note.getInt(note.getColumnIndex("title_text_size"));
		titleTextColor = note.getInt(note.getColumnIndex("title_text_color"));
		titleBlockColor = note.getInt(note.getColumnIndex("title_background_color"));
		bodyTextSize = note.getInt(note.getColumnIndex("body_text_size"));
		bodyTextColor = note.getInt(note.getColumnIndex("body_text_color"));
		bodyBlockColor = note.getInt(note.getColumnIndex("body_background_color"));
		// Closed as soon as the six values are read, since nothing else uses it.
		note.close();
		// Html.fromHtml passes tags it does not know to this handler. A single instance serves
		// both the title and the body.
		StrikeTagHandler tagHandler = new StrikeTagHandler();
		titleEditText.setText(TextTrimUtility.trimTrailingNewlines(Html.fromHtml((String) content.first, null, tagHandler)));
		bodyEditText.setText(TextTrimUtility.trimTrailingNewlines(Html.fromHtml((String) content.second, null, tagHandler)));
		bodyEditText.replaceUnderlineSpans();
		applyTextStyles();
		// Snapshots are taken from the editors after setText, not from the stored HTML. A note
		// that is only opened therefore converts back to the same strings and counts as unedited.
		savedTitle = toHtml(titleEditText.getText());
		savedBody = toHtml(bodyEditText.getText());
		savedStyle = styleString();
		bodyEditText.requestFocus();
		// Any value other than "1" puts the cursor at position 0.
		bodyEditText.setSelection(preferences.getString("editor_initial_cursor_position", "0").equals("1")
				? bodyEditText.getText().length() : 0);
	}

	void applyTextStyles() {
		titleEditText.setTextSize(titleTextSize);
		titleEditText.setTextColor(titleTextColor);
		titleBlock.setBackgroundColor(titleBlockColor);
		bodyEditText.setTextSize(bodyTextSize);
		bodyEditText.setTextColor(bodyTextColor);
		bodyBlock.setBackgroundColor(bodyBlockColor);
	}

	/**
	 * Puts all six values in one serialized string, so a single equals check in hasUnsavedEdits
	 * catches any style change.
	 */
	private String styleString() {
		return new NoteStyle(titleTextSize, titleTextColor, titleBlockColor, bodyTextSize, bodyTextColor, bodyBlockColor).serialize();
	}

	/**
	 * HTML of the text without the paragraph wrapper that Html.toHtml adds.
	 */
	static String toHtml(Spanned text) {
		// For example, text "Hi" becomes <p dir="ltr">Hi</p> and then just Hi. HTML that does not
		// both start and end with that exact wrapper is kept whole.
		String html = Html.toHtml(text).trim();
		if (html.startsWith("<p dir=\"ltr\">") && html.endsWith("</p>")) {
			html = html.substring("<p dir=\"ltr\">".length(), html.length() - "</p>".length());
		}
		return html;
	}

	/**
	 * Spans are part of the HTML, so bolding a word without changing its text still counts as an
	 * edit.
	 */
	boolean hasUnsavedEdits() {
		return !toHtml(titleEditText.getText()).equals(savedTitle) || !toHtml(bodyEditText.getText()).equals(savedBody)
				|| !styleString().equals(savedStyle);
	}

	/**
	 * Starts the save in the background when there is anything to save; returns whether it did.
	 */
	boolean saveNote(boolean finishAfter) {
		// When nothing changed and finishAfter is set, the activity simply closes. No task runs
		// and no result is set here.
		if (!hasUnsavedEdits()) {
			if (finishAfter) {
				finish();
			}
			return false;
		}
		// The snapshots update before the task starts, so writeNote stores these values. A later
		// hasUnsavedEdits sees no edits even while the write is still pending.
		savedTitle = toHtml(titleEditText.getText());
		savedBody = toHtml(bodyEditText.getText());
		savedStyle = styleString();
		// The serial executor runs one save at a time, in start order, so an older save never
		// lands after a newer one.
		new SaveNoteTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, Boolean.valueOf(finishAfter));
		return true;
	}

	boolean writeNote() {
		// Passes the snapshot HTML, the six style values and the current time. All other arguments
		// are null.
		return StyleNoteApplication.controller.updateNote(noteId, null, savedTitle, titleTextSize, null,
				titleTextColor, titleBlockColor, savedBody, bodyTextSize, null, bodyTextColor, bodyBlockColor,
				null, System.currentTimeMillis(), null, null, null, null, null, null, null, null);
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.edit_save_button) {
			// saveNote returns false when nothing was pending, and after that it has already
			// called finish.
			if (!saveNote(true)) {
				setResult(RESULT_OK);
			}
		} else if (id == ViewIds.edit_cancel_button) {
			leave();
		} else if (id == ViewIds.editor_more_button) {
			showOptions();
		} else if (id == ViewIds.editor_bulletpoint_button) {
			toggleBulletPoint(bulletPointButton.isChecked());
		} else {
			// The remaining ids are the four style toggles.
			toggleStyle((ToggleButton) v);
		}
	}

	/**
	 * Puts the style of the button on the selection, or takes it off; with no selection the
	 * button state styles what is typed next (StyleSpanWatcher).
	 */
	private void toggleStyle(ToggleButton button) {
		// The selection ends may be reversed, so min and max order them. A negative start means
		// there is no selection, and an empty selection changes nothing.
		int start = Math.min(bodyEditText.getSelectionStart(), bodyEditText.getSelectionEnd());
		int end = Math.max(bodyEditText.getSelectionStart(), bodyEditText.getSelectionEnd());
		if (start < 0 || start == end) {
			return;
		}
		Editable text = bodyEditText.getText();
		// Each matching span that overlaps the selection is removed, and the parts outside the
		// selection are added back. For example, bold 2..10 with selection 4..6 leaves bold 2..4
		// and 6..10, and the middle is bolded again only if the button is on.
		for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
			if (isButtonStyle(button, span)) {
				int spanStart = text.getSpanStart(span);
				int spanEnd = text.getSpanEnd(span);
				text.removeSpan(span);
				if (spanStart < start) {
					// EXCLUSIVE_INCLUSIVE makes text typed at the end of a piece take its style,
					// but not text typed at its start.
					text.setSpan(createSpan(button), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				if (spanEnd > end) {
					text.setSpan(createSpan(button), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
		}
		if (button.isChecked()) {
			text.setSpan(createSpan(button), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		bodyEditText.mergeStyleSpans();
	}

	private boolean isButtonStyle(ToggleButton button, CharacterStyle span) {
		// Bold and italic are both StyleSpan and differ only in the style constant. Underline uses
		// RealUnderlineSpan, and any other button counts as strikethrough.
		if (button == boldButton || button == italicButton) {
			return span instanceof StyleSpan
					&& ((StyleSpan) span).getStyle() == (button == boldButton ? Typeface.BOLD : Typeface.ITALIC);
		}
		return button == underlineButton ? span instanceof RealUnderlineSpan : span instanceof StrikethroughSpan;
	}

	/**
	 * Must create the same span types that isButtonStyle matches, or pieces added here could not
	 * be found and removed later.
	 */
	private CharacterStyle createSpan(ToggleButton button) {
		if (button == boldButton) {
			return new StyleSpan(Typeface.BOLD);
		} else if (button == italicButton) {
			return new StyleSpan(Typeface.ITALIC);
		}
		return button == underlineButton ? new RealUnderlineSpan() : new StrikethroughSpan();
	}

	/**
	 * Adds or removes the bullet at the start of each line of the selection.
	 */
	private void toggleBulletPoint(boolean on) {
		Editable text = bodyEditText.getText();
		// Negative selection values are clamped to 0, and end is kept at least equal to start.
		int start = Math.max(0, Math.min(bodyEditText.getSelectionStart(), bodyEditText.getSelectionEnd()));
		int end = Math.max(start, Math.max(bodyEditText.getSelectionStart(), bodyEditText.getSelectionEnd()));
		int lineStart = start;
		// Walks back to the start of the line that holds the selection start.
		while (lineStart > 0 && text.charAt(lineStart - 1) != '\n') {
			lineStart--;
		}
		// Each pass handles one line. end moves with every insert or delete so the same lines stay
		// covered. For example, with "abc\ndefg" selected 0..8, the first bullet moves end to 10,
		// and the second line at 6 still qualifies.
		while (lineStart <= end && lineStart <= text.length()) {
			boolean hasBullet = text.length() > lineStart && text.charAt(lineStart) == (char) 0x2022;
			if (on && !hasBullet) {
				text.insert(lineStart, "\u2022 ");
				end += 2;
			} else if (!on && hasBullet) {
				// Removes the bullet plus one following space if there is one, so both "• x" and
				// "•x" become "x".
				int bulletEnd = text.length() > lineStart + 1 && text.charAt(lineStart + 1) == ' ' ? lineStart + 2 : lineStart + 1;
				text.delete(lineStart, bulletEnd);
				end -= bulletEnd - lineStart;
			}
			// With no further newline, the last line is done. The lineStart <= text.length() test
			// also lets an empty line after a final newline be handled.
			int next = text.toString().indexOf('\n', lineStart);
			if (next < 0) {
				break;
			}
			lineStart = next + 1;
		}
	}

	private void showOptions() {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		// names[i] and icons[i] form row i, so both arrays must keep the same length and order.
		int[] names = { StringResources.note_options_menu_item, StringResources.load_style_template_menu_item,
				StringResources.save_style_template_menu_item, StringResources.word_count_menu_item };
		int[] icons = { DrawableResources.settings_button_on, DrawableResources.note_item_icon,
				DrawableResources.note_item_icon, DrawableResources.note_item_icon };
		for (int i = 0; i < names.length; i++) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("name", getString(names[i]));
			row.put("icon", icons[i]);
			rows.add(row);
		}
		android.widget.SimpleAdapter adapter = new android.widget.SimpleAdapter(this, rows,
				LayoutIds.list_custom_dialog_simple_icon_listview_item, new String[] { "name", "icon" },
				new int[] { ViewIds.text, ViewIds.icon });
		new ListPickerDialog(this, getString(StringResources.options_menu_item), LayoutIds.list_custom_dialog,
				DrawableResources.settings_button_on, ViewIds.list, adapter, new OptionsMenuDispatcher(this)).show();
	}

	/**
	 * The note preference screen works on "<id>_note_pref_*" values; they start from this note's
	 * style and come back into it.
	 */
	void openNotePreferences() {
		// For note 42 the keys look like 42_note_pref_note_title_text_size. They are committed
		// before the screen starts, so it sees this note's current style, unsaved changes
		// included.
		String prefix = noteId + "_note_pref_note_";
		preferences.edit().putInt(prefix + "title_text_size", titleTextSize)
				.putInt(prefix + "title_text_color", titleTextColor)
				.putInt(prefix + "title_background_color", titleBlockColor)
				.putInt(prefix + "body_text_size", bodyTextSize)
				.putInt(prefix + "body_text_color", bodyTextColor)
				.putInt(prefix + "body_background_color", bodyBlockColor).commit();
		Intent intent = new Intent(this, StyleNoteNotePreferenceActivity.class);
		// Sent as an int extra, although this activity receives its id as a long.
		intent.putExtra("_id", (int) noteId);
		startActivityForResult(intent, REQUEST_NOTE_PREFERENCES);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any result code, including cancel, and each value falls back to the current one
		// when its key is missing. Changed values make styleString differ, so hasUnsavedEdits then
		// reports edits.
		if (requestCode == REQUEST_NOTE_PREFERENCES) {
			String prefix = noteId + "_note_pref_note_";
			titleTextSize = preferences.getInt(prefix + "title_text_size", titleTextSize);
			titleTextColor = preferences.getInt(prefix + "title_text_color", titleTextColor);
			titleBlockColor = preferences.getInt(prefix + "title_background_color", titleBlockColor);
			bodyTextSize = preferences.getInt(prefix + "body_text_size", bodyTextSize);
			bodyTextColor = preferences.getInt(prefix + "body_text_color", bodyTextColor);
			bodyBlockColor = preferences.getInt(prefix + "body_background_color", bodyBlockColor);
			applyTextStyles();
		}
	}

	private NoteStyleAdapter templateAdapter() {
		// Templates come from style_template, or from NoteStyle.DEFAULT_LIST when it is unset.
		// Each dialog gets a fresh adapter built from the current value.
		return new NoteStyleAdapter(this, NoteStyle.parseList(preferences.getString("style_template", NoteStyle.DEFAULT_LIST)));
	}

	void showLoadStyleTemplateDialog() {
		NoteStyleAdapter adapter = templateAdapter();
		// -1 means no item starts out checked.
		new AlertDialog.Builder(this).setTitle(getString(StringResources.load_style_template_menu_item))
				.setCancelable(true).setSingleChoiceItems(adapter, -1, new StyleTemplateClickListener(this, adapter)).show();
	}

	void showSaveStyleTemplateDialog() {
		NoteStyleAdapter adapter = templateAdapter();
		new AlertDialog.Builder(this).setTitle(getString(StringResources.save_style_template_menu_item_description))
				.setCancelable(true).setSingleChoiceItems(adapter, -1, new StyleTemplateSaveListener(this, adapter)).show();
	}

	void showWordCountDialog() {
		String body = bodyEditText.getText().toString();
		String trimmed = body.trim();
		// Words are whitespace-separated runs after trimming, so "  two  words " counts 2. Blank
		// text counts 0 instead of the 1 that split would return. The character count uses the
		// untrimmed body.
		int words = trimmed.length() == 0 ? 0 : trimmed.split("\\s+").length;
		new AlertDialog.Builder(this).setTitle(getString(StringResources.word_count_menu_item))
				.setMessage(getString(StringResources.word_count_dialog_word_count) + " " + words + "\n"
						+ getString(StringResources.word_count_dialog_character_count) + " " + body.length())
				.setPositiveButton(android.R.string.ok, new DismissDialogClickListener(this)).show();
	}

	/**
	 * Closes at once without edits; otherwise asks, or with editor_back_button_action "1" saves.
	 */
	private void leave() {
		// Without edits the editor closes at once. RESULT_CANCELED is set only if no auto-save
		// happened; otherwise the result set earlier is left as it is.
		if (!hasUnsavedEdits()) {
			if (!autoSavingHappened) {
				setResult(RESULT_CANCELED);
			}
			finish();
		} else if (preferences.getString("editor_back_button_action", "0").equals("1")) {
			saveNote(true);
		} else {
			new AlertDialog.Builder(this)
					.setTitle(getString(StringResources.confirmation_before_closing_editor_title))
					.setMessage(getString(StringResources.confirmation_before_closing_editor))
					.setPositiveButton(getString(StringResources.save_button_caption), new DialogInterface.OnClickListener() {
						// Uses the same saveNote(true) call as the save button.
						public void onClick(DialogInterface dialog, int which) {
							saveNote(true);
						}
					})
					.setNeutralButton(getString(StringResources.no), new FinishActivityClickListener(this))
					.setNegativeButton(android.R.string.cancel, new IgnoreDialogClickListener(this))
					.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through leave, so with unsaved edits it either asks or saves
		// as configured.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
