/*
 * Lets the user bind a memo widget to a note. It reads the widget id from the launching intent,
 * lists notebooks in a picker dialog, then lists the notes of a chosen notebook below a leading
 * create-note row. A chosen note is bound by saveWidgetNote. A new note is inserted with the
 * default style preferences and opened in the editor with request code 0, and the static
 * createdNoteId links that call to onActivityResult. The result stays RESULT_CANCELED unless
 * saveWidgetNote runs, so the host drops the widget if the user backs out.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.SimpleAdapter;

import com.renvetor.common.ListPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class StyleNoteMemoWidgetConfigurationActivity extends Activity {

	private final String className = getClass().getName();

	/**
	 * Widget ID assigned to this instance
	 */
	private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	private NoteDatabase noteDatabase;
	SharedPreferences prefs;

	/**
	 * Static, so every instance shares it; onActivityResult deletes or binds whichever note id is
	 * stored here when the editor returns.
	 */
	static long createdNoteId;
	
    /**
     * Filled in dialog row order by loadNotebooks, so row i of the notebook picker is index i in
     * all three notebook lists.
     */
    public ArrayList<Long> notebookIds = new ArrayList<Long>();
    public ArrayList<Boolean> notebookLockedFlags = new ArrayList<Boolean>();
    public ArrayList<String> notebookNames = new ArrayList<String>();
    /**
     * Filled by loadNotes. Row 0 of the note picker is the create-note entry, so picker row n maps
     * to noteIds index n - 1; for example, row 3 maps to index 2.
     */
    public ArrayList<Long> noteIds = new ArrayList<Long>();
    
    ListPickerDialog dialog;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the result to CANCELED. This will cause the widget host to cancel
		// out of the widget placement if they press the back button.
		setResult(RESULT_CANCELED);

		// If they gave us an intent without the widget id, just bail.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		noteDatabase = StyleNoteApplication.controller;
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		loadNotebooks();
		
		// For pro builds with a pending free-to-pro transfer, a matching signature shows the
		// transfer prompt; otherwise the flag is cleared so later launches skip this check.
		if (StyleNoteApplication.store.isPro() && prefs.getBoolean("is_free_to_pro_ask_for_transfer", false)) {
			if (FreeToProTransfer.hasMatchingSignature(this)) {
				FreeToProTransfer transfer = new FreeToProTransfer(this);
				transfer.askForTransfer(new MemoWidgetDismissListener(this));
			} else if (prefs.getBoolean("is_free_to_pro_ask_for_transfer",true)) {
				prefs.edit().putBoolean("is_free_to_pro_ask_for_transfer",false).commit();
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result from the editor opened for a newly created note.
		if (requestCode == 0) {
			// CANCELED indicates the user backed out
			if (resultCode == RESULT_CANCELED) {
				// Removes the note that was just inserted, and the result stays cancelled.
				noteDatabase.deleteNote(createdNoteId);
				finish();
			} else {
				// Any other result binds the new note to the widget.
				saveWidgetNote(createdNoteId);
			}
		}
	}

	final void loadNotebooks() {
	    ArrayList items = new ArrayList();
	    // A null cursor leaves the previous lists untouched and shows an empty picker.
	    Cursor cursor = noteDatabase.queryNotebooks();
		if (cursor != null) {
			HashMap item;
			boolean isLocked;
			notebookIds.clear();
			notebookLockedFlags.clear();
			notebookNames.clear();
			if (cursor.moveToFirst()) {
				do {
					// Only a stored value of 1 counts as locked; locked notebooks get the locked
					// icon.
					isLocked = cursor.getInt(cursor.getColumnIndex("locked")) == 1;
					item = new HashMap();
					item.put("name", cursor.getString(cursor.getColumnIndex("name")));
					item.put("icon", isLocked ? DrawableResources.locked_notebook_item_menu_icon : DrawableResources.notebook_item_menu_icon);
					items.add(item);
					notebookIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
					notebookLockedFlags.add(isLocked);
					notebookNames.add(cursor.getString(cursor.getColumnIndex("name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		SimpleAdapter adapter = new SimpleAdapter(this, items, LayoutIds.list_custom_dialog_simple_icon_listview_item,
				new String[] { "name", "icon" }, new int[] { ViewIds.text, ViewIds.icon });
		
		dialog = new ListPickerDialog(this, getString(StringResources.widget_configure_choose_notebook),
				LayoutIds.list_custom_dialog, DrawableResources.notebook_item_menu_icon,
				ViewIds.list, adapter, new NotebookItemClickListener(this));
		// Cancelling the notebook picker goes to MemoWidgetCancelListener.
		dialog.setOnCancelListener(new MemoWidgetCancelListener(this));
		dialog.show();
	}

	final void loadNotes(long notebookId) {
	    ArrayList items = new ArrayList();
		HashMap item;
		// The create-note row is added before the query, so it is always row 0.
		item = new HashMap<String, Object>();
		item.put("title", "<" + getString(StringResources.note_list_create_note) + ">");
		item.put("body", "<" + getString(StringResources.note_list_create_note) + ">");
		item.put("icon", DrawableResources.add_note_button_on);
		items.add(item);

		// With a null cursor, no note picker is shown at all.
		Cursor cursor = noteDatabase.queryNoteSummaries(notebookId);
		if (cursor != null) {
			noteIds.clear();
			if (cursor.moveToFirst()) {
				do {
					item = new HashMap();
					// Title and body summary are stored as HTML; fromHtml(...).toString() reduces
					// them to plain text for the list.
					item.put("title", Html.fromHtml(cursor.getString(cursor.getColumnIndex("title_content"))).toString());
					item.put("body", Html.fromHtml(cursor.getString(cursor.getColumnIndex("body_content_substr"))).toString());
					item.put("icon", DrawableResources.note_item_icon);
					items.add(item);
					noteIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
				} while (cursor.moveToNext());
			}
		
			SimpleAdapter adapter = new SimpleAdapter(this, items,
					LayoutIds.list_custom_dialog_simple_icon_two_textviews_listview_item,
					new String[] { "title", "body", "icon" }, new int[] { ViewIds.text,
							ViewIds.secondary_text, ViewIds.icon });
			
			ListPickerDialog noteDialog = new ListPickerDialog(this, getString(StringResources.widget_configure_choose_note),
					LayoutIds.list_custom_dialog, DrawableResources.note_item_icon,
					ViewIds.list, adapter, new NoteSelectListener(this, notebookId));
			noteDialog.setOnCancelListener(new MemoWidgetConfigCancelListener(this));
			noteDialog.show();
			// Closing here is fine because the rows were already copied into items.
			cursor.close();
		}
	}

	final long createNote(long notebookId) {
		long noteRow;
		// Insertion option 1 places the note before the lowest order, and any other value places
		// it after the highest; with orders 3 to 7 the new order is 2 or 8.
		long noteOrder = Integer.parseInt(prefs.getString("notebook_new_note_insertion_option","0")) == 1 ? noteDatabase.getMinNoteOrder(notebookId) - 1 : noteDatabase.getMaxNoteOrder(notebookId) + 1;
		long noteCreationTime = System.currentTimeMillis();
		long noteLastModifiedTime = System.currentTimeMillis();
		// Title and body content, sizes and colors come from the default-note preferences, falling
		// back to the literals shown; the new row id from insertNote is returned.
		noteRow = noteDatabase.insertNote(notebookId,
				prefs.getString("note_title_text_content",getString(StringResources.default_note_title)),
				prefs.getInt("note_title_text_size",20),
				null,
				0,
				null,
				prefs.getInt("note_title_text_color",-1), 
				prefs.getInt("note_title_background_color",-8348492), 
				prefs.getString("note_body_text_content",getString(StringResources.default_note_body)),
				prefs.getInt("note_body_text_size",16),
				null,
				0,
				null,
				prefs.getInt("note_body_text_color",-15921907), 
				prefs.getInt("note_body_background_color",-1772802), 
				noteCreationTime, noteLastModifiedTime, noteOrder, 
				0,
				0, 
				0,
				0,
				-1, 
				70, 
				0,
				null,
				null);
		return noteRow;
	}

	final void openEditor(long noteId) {
		Intent openEditor = new Intent(this, StyleNoteEditorActivity.class);
		openEditor.putExtra("_id", noteId);
        // Request code 0 routes the editor's result to the create-note branch of onActivityResult.
        openEditor.putExtra("requestCode", 0);
		startActivityForResult(openEditor, 0);
	}

	final void saveWidgetNote(long id) {
    	SharedPreferences.Editor editor = prefs.edit();
    	// The key is the widget id followed by __id, for example 42__id; the launch activity reads
    	// the same key to find the note.
    	editor.putLong(widgetId + "__id", id);
    	editor.commit();

		// Broadcast intent to force an update of the new widget.
		Intent updateIntent = new Intent("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE");
		updateIntent.putExtra("_id", id);
		sendBroadcast(updateIntent);

		// RESULT_OK with the widget id tells the host to keep the widget.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

}
