/*
 * Turns content shared through ACTION_SEND into a new note. onCreate checks the intent and
 * collects subject and body into fields, then showNotebookPicker lists the notebooks in a dialog.
 * saveSharedNote takes a chosen notebook id, inserts the note there with the default styles from
 * preferences, flags the note list for reload, opens the editor and finishes. A missing intent or
 * action shows a toast and closes the activity.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.renvetor.common.ListPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class StyleNoteShareIntentReceiverActivity extends Activity {
	/**
	 * Access to the stored notebooks and notes
	 */
	private NoteDatabase noteRepository;

	/**
	 * List of notebook IDs. <b>This array MUST be edited with
	 * {@link #notebookNames}.</b>
	 */
	public ArrayList<Long> notebookIds = new ArrayList<Long>();

	/** List of if we are looking at a locked notebook or not. */
	public ArrayList<Boolean> notebookLocked = new ArrayList<Boolean>();
	
	/**
	 * List of notebook names. <b>This array MUST be edited with
	 * {@link #notebookIds}.</b>
	 */
	public ArrayList<String> notebookNames = new ArrayList<String>();
	
	SharedPreferences prefs;
	ListPickerDialog dialog;
	
	String subject, body;
	boolean isHtml;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = this.getIntent();
		
		if (intent == null) {
			Toast.makeText(StyleNoteShareIntentReceiverActivity.this,
					getString(StringResources.cannot_receive_shared_content), Toast.LENGTH_LONG)
					.show();
			finish();
			return;
		}

		final String intentAction = intent.getAction();
		
		if (intentAction == null) {
			Toast.makeText(StyleNoteShareIntentReceiverActivity.this,
					getString(StringResources.cannot_receive_shared_content), Toast.LENGTH_LONG)
					.show();
			finish();
			return;
		}

		// Notes are written through the application-wide database object.
		noteRepository = StyleNoteApplication.controller;
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		if (intentAction.equals(android.content.Intent.ACTION_SEND)) {
			String bodyLongText = intent.getStringExtra(Intent.EXTRA_TEXT);
			String subjectText = intent.getStringExtra(Intent.EXTRA_SUBJECT);
			String htmlText = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);
		
			// A missing subject or text becomes an empty string, so a note is still created.
			if (subjectText == null) {
				subjectText = "";
			}
			
			if (bodyLongText == null) {
				bodyLongText = "";
			}
			
			subject = subjectText;
			body = bodyLongText;

			// A non-empty HTML extra replaces the plain text as the body and is later stored
			// without escaping. Otherwise the plain text is HTML-escaped when saved.
			if (htmlText == null || htmlText.equals("")) {
				isHtml = false;
			}
			else {
				body = htmlText;
				
				isHtml = true;
			}
			
			showNotebookPicker();
		}
		else {
			// Any action other than ACTION_SEND closes the activity without a message.
			finish();

			return;
		}
	}
	
	/**
	 * Builds one dialog row per notebook from its name and an icon, with the locked icon used when
	 * the locked column equals 1.
	 */
	private void showNotebookPicker() {
		ArrayList notebookList = new ArrayList();
		final Cursor noteCursor = noteRepository.queryNotebooks();

		if (noteCursor != null) {
			HashMap item;
			final String[] colNames = { "name", "icon" };
			// The three lists are cleared and refilled in the same loop, so index i of each
			// matches row i of the dialog. If the query returns null they keep their old contents
			// and the dialog has no rows.
			notebookIds.clear();
			notebookLocked.clear();
			notebookNames.clear();

			if (noteCursor.moveToFirst()) {
				boolean isLocked;
				
				do {
					isLocked = noteCursor.getInt(noteCursor
							.getColumnIndex("locked")) == 1;
					
					item = new HashMap();
					item.put(colNames[0], noteCursor.getString(noteCursor
							.getColumnIndex("name")));
					item.put(colNames[1], isLocked ? DrawableResources.locked_notebook_item_menu_icon
							: DrawableResources.notebook_item_menu_icon);
					notebookList.add(item);
					notebookIds.add(noteCursor.getLong(noteCursor
							.getColumnIndex("_id")));
					notebookLocked.add(isLocked);
					notebookNames.add(noteCursor.getString(noteCursor
							.getColumnIndex("name")));
				} while (noteCursor.moveToNext());
			}

			noteCursor.close();
		}

		final SimpleAdapter adapter = new SimpleAdapter(this, notebookList,
				LayoutIds.list_custom_dialog_simple_icon_listview_item, new String[] { "name",
						"icon" }, new int[] { ViewIds.text, ViewIds.icon });
		
		dialog = new ListPickerDialog(this,
				getString(StringResources.widget_configure_choose_notebook), LayoutIds.list_custom_dialog,
				DrawableResources.notebook_item_menu_icon, ViewIds.list, adapter,
				new ShareNotebookClickListener(this));

		dialog.setOnCancelListener(new FinishOnCancelListener(this));
		dialog.show();
	}
	
	final void saveSharedNote(final long notebookId) {
		final long noteSaveOrder;

		// Option "1" puts the note before all others (minimum order minus one); any other value
		// puts it after them. Example: existing orders 3 to 7 give 2 or 8.
		if (Integer.parseInt(prefs.getString("notebook_new_note_insertion_option",
				"0")) == 1) {
			noteSaveOrder = noteRepository.getMinNoteOrder(notebookId) - 1;
		} else {
			noteSaveOrder = noteRepository.getMaxNoteOrder(notebookId) + 1;
		}

		// The subject is always HTML-escaped, so "a<b" is stored as "a&lt;b". Colours and text
		// sizes fall back to the shown values when the preference is unset.
		final long noteId = noteRepository
				.insertNote(
						notebookId,
						TextUtils.htmlEncode(subject),
						prefs.getInt("note_title_text_size", 20),
						null,
						0,
						null,
						prefs.getInt("note_title_text_color", Color.WHITE),
						prefs.getInt("note_title_background_color", 0xFF809CB4),
						isHtml ? body : TextUtils.htmlEncode(body),
						prefs.getInt("note_body_text_size", 16),
						null,
						0,
						null,
						prefs.getInt("note_body_text_color", 0xFF0D0D0D),
						prefs.getInt("note_body_background_color", 0xFFE4F2FE),
						System.currentTimeMillis(), System.currentTimeMillis(),
						noteSaveOrder,
						0, 0, 0, 0, -1, 70, 0, null, null);

		//force reload on return
		prefs.edit().putBoolean("__efb__force_reload_notelist", true).commit();

		// Go to the edit screen of the new note!
		openEditor(noteId);

		// The reload flag was written with commit, which is synchronous, so it is stored before
		// this activity closes.
		finish();

		return;
	}
	
	/**
	 * Passes the new note id as "_id" and a requestCode extra of 0 to the editor.
	 */
	private void openEditor(final long noteId) {
		final Intent editorIntent = new Intent(this,
				StyleNoteEditorActivity.class);
		
		editorIntent.putExtra("_id", noteId);
		editorIntent.putExtra("requestCode", 0);
		
		startActivityForResult(editorIntent, 0);
	}
}
