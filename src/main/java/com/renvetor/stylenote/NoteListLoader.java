/*
 * Builds one NoteItemView per note of the selected notebook and posts each to the UI thread. It
 * reads the note ids first, then for each note the body, title, styling, optional date text and
 * flag. The notebook id captured at the start is compared with activity.selectedNotebookId as it
 * goes, and the loop stops once they differ or the activity is destroyed. NoteViewAdder attaches
 * each view only while that notebook is still selected, and ProgressDismisser runs last. Along the
 * way it recomputes activity.minNoteOrder and maxNoteOrder from the notes read.
 */
package com.renvetor.stylenote;

import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;

import com.renvetor.common.TextTrimUtility;

import java.util.ArrayList;
import java.util.Date;

class NoteListLoader implements Runnable {
	
	final StyleNoteMainActivity activity;
	/**
	 * Ids of notes whose bodies are read in parts; cachedLengths holds each body length at the
	 * same index. Matches are found only in the order the query returns ids.
	 */
	final ArrayList cachedIds;
	final ArrayList cachedLengths;
	final int dateMode;
	final int displayMode;
	final boolean searchMode;
	
	NoteListLoader(StyleNoteMainActivity activity, ArrayList cachedIds, ArrayList cachedLengths, int dateMode, int displayMode, boolean searchMode) {
		this.activity = activity;
		this.cachedIds = cachedIds;
		this.cachedLengths = cachedLengths;		
		this.dateMode = dateMode;
		this.displayMode = displayMode;
		this.searchMode = searchMode;
	}

	@Override
	public void run() {
		
		ArrayList ids = new ArrayList();
		
		// Captured once so later checks can tell whether another notebook was selected while this
		// load ran.
		long notebookId = activity.selectedNotebookId;
		
		Cursor c = activity.noteDatabase.queryNoteTitleIds(activity.selectedNotebookId);
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					ids.add(c.getInt(c.getColumnIndex("_id")));
				} while (c.moveToNext());
			}
			c.close();
		}

		// Reset to the extremes so the first note sets both bounds; with no notes they keep these
		// values.
		activity.minNoteOrder = Integer.MAX_VALUE;
		activity.maxNoteOrder = Integer.MIN_VALUE;
		
		// Index into cachedIds; it advances only on a match and stops at the last entry.
		int currentPartOfCachedIds = 0;
		
		for (int i = 0; i < ids.size(); i++) {
			NoteItemView noteView = new NoteItemView(activity, (Integer)ids.get(i), activity, activity);
			Cursor note = null;
			// Ids from the cursor are boxed Integers compared with equals, so cachedIds needs
			// Integer entries to match.
			if (ids.get(i).equals(cachedIds.get(currentPartOfCachedIds))) {
				int len = (Integer)cachedLengths.get(currentPartOfCachedIds);
				String bodyStrTemp = "";
				// Long bodies are read in parts of 50000 characters
				for (int j = 0; j * 50000 < len; j++) {
					// Stops mid-body if the load has gone stale.
					if (activity.destroyed || (notebookId != activity.selectedNotebookId)) {
						break;
					}
					// The last argument is true only for the final part; for len 120000 parts j 0,
					// 1 and 2 are read and only j 2 passes true.
					note = activity.noteDatabase.queryNoteBodyPart(
							(Integer)ids.get(i),
							j,
							(j + 1) * 50000 >= len);
					bodyStrTemp += note.getString(note.getColumnIndex("body_content_substr"));
					// Every part cursor but the last is closed; the last stays open because title,
					// styling and order are read from it below.
					if ((j + 1) * 50000 < len)
					{
						note.close();
					}
				}
				// Newlines are trimmed from the raw HTML before parsing, and the parsed text is
				// trimmed again below.
				noteView.bodyText = Html.fromHtml(activity.trimTrailingNewlines(bodyStrTemp), null, activity.htmlTagHandler);
				// Stays on the last entry once reached, so later ids are still compared with it.
				if (currentPartOfCachedIds < cachedIds.size() - 1) {
					currentPartOfCachedIds++;
				}
			}
			else {
				// A body not listed in cachedIds comes from one query, and the same cursor
				// supplies the remaining columns.
				note = activity.noteDatabase.queryNote((Integer)ids.get(i));
				noteView.bodyText = Html.fromHtml(activity.trimTrailingNewlines(note.getString(note.getColumnIndex("body_content"))), null, activity.htmlTagHandler);
			}
			
			// Checked again after the body read so a stale load stops before posting a view,
			// closing any cursor still open.
			if (activity.destroyed || (notebookId != activity.selectedNotebookId)) {
				if (note != null && !note.isClosed()) {
					note.close();
				}
				break;
			}
			
			// Note
			noteView.titleText = Html.fromHtml(note.getString(note.getColumnIndex("title_content")), null, activity.htmlTagHandler);
			noteView.titleSize = note.getInt(note.getColumnIndex("title_text_size"));
			noteView.titleColor = note.getInt(note.getColumnIndex("title_text_color"));
			noteView.titleBgColor = note.getInt(note.getColumnIndex("title_background_color"));
			if (dateMode != 0) {
				// Date text is 80% of the title size, e.g. a title size of 20 gives 16.
				noteView.dateTimeSize = (int)(noteView.titleSize * 0.8);
				noteView.dateTimeColor = noteView.titleColor;
				noteView.extraSize = noteView.titleBgColor;
				java.text.DateFormat dateFormat = java.text.DateFormat.getDateTimeInstance();
				// The last digit of dateMode picks the format: 1 date only, 2 time only, anything
				// else both. Values above 10 show the created time, others the modified time, so
				// 12 shows the created time as time only.
				if (dateMode % 10 == 1) {
					dateFormat = java.text.DateFormat.getDateInstance();
				}
				else if (dateMode % 10 == 2) {
					dateFormat = java.text.DateFormat.getTimeInstance();
				}
				noteView.dateTimeText = dateFormat.format(new Date(note.getLong(note.getColumnIndex(dateMode > 10 ? "created_time" : "modified_time"))));
			}
			else {
				noteView.dateTimeText = "";
			}
			noteView.bodySize = note.getInt(note.getColumnIndex("body_text_size"));
			noteView.bodyColor = note.getInt(note.getColumnIndex("body_text_color"));
			noteView.bodyBgColor = note.getInt(note.getColumnIndex("body_background_color"));		
			
			// Trim trailing newlines
			noteView.bodyText = (Spanned) TextTrimUtility.trimTrailingNewlines(noteView.bodyText);
			
			noteView.setDisplayMode(displayMode);
			noteView.setNoteFlagString(activity.noteDatabase.getStringColumn(note, "note_flag"));

			// The view is built here but attached on the UI thread; the captured notebook id lets
			// NoteViewAdder drop views from a stale load.
			activity.runOnUiThread(new NoteViewAdder(this, notebookId, noteView));

			// Each note widens the order range, e.g. orders 3, 9 and 5 end with min 3 and max 9.
			long noteOrder = note.getLong(note.getColumnIndex("note_order"));
			if (noteOrder > activity.maxNoteOrder) activity.maxNoteOrder = noteOrder;
			if (noteOrder < activity.minNoteOrder) activity.minNoteOrder = noteOrder;

			note.close();
		}
		
		// Posted after the loop, including after an early stop, so the progress dialog is handled
		// either way.
		activity.runOnUiThread(new ProgressDismisser(this));
	}
}
