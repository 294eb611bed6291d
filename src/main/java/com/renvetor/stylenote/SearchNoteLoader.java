/*
 * Loads the notes whose ids come from queryReservedNoteIds, builds a NoteItemView for each and
 * posts them to the UI thread through SearchResultAdder. Its steps match NoteListLoader:
 * 50000-character part reads for ids found in cachedIds, the same title, style, date and flag
 * reads, and a stop once the captured notebook id differs from activity.selectedNotebookId or the
 * activity is destroyed. The noteView field is not filled here; SearchSummaryUpdater, posted last,
 * writes the summary into it.
 */
package com.renvetor.stylenote;

import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;

import com.renvetor.common.TextTrimUtility;

import java.util.ArrayList;

class SearchNoteLoader implements Runnable {
	
	final StyleNoteMainActivity activity;
	final ArrayList cachedIds;
	final ArrayList cachedLengths;
	final int dateMode;
	final int displayMode;
	final boolean searchMode;
	/**
	 * The view that SearchSummaryUpdater fills with the summary; it is not one of the result views
	 * built in run.
	 */
	final NoteItemView noteView;
	
	SearchNoteLoader(StyleNoteMainActivity activity, ArrayList cachedIds, ArrayList cachedLengths, int dateMode, int displayMode, boolean searchMode, NoteItemView noteView) {
		this.activity = activity;
		this.cachedIds = cachedIds;
		this.cachedLengths = cachedLengths;		
		this.dateMode = dateMode;
		this.displayMode = displayMode;
		this.searchMode = searchMode;
		this.noteView = noteView;
	}

	public void run()
	{
		ArrayList ids = new ArrayList();
		
		// Captured once; a later change of selectedNotebookId marks this load as stale.
		long notebookId = activity.selectedNotebookId;
		
		Cursor c = activity.noteDatabase.queryReservedNoteIds();
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					ids.add(c.getInt(c.getColumnIndex("_id")));
				} while (c.moveToNext());
			}
			c.close();
		}
		
		// Reset to the extremes so the first result sets both bounds; with no results they keep
		// these values.
		activity.minNoteOrder = Integer.MAX_VALUE;
		activity.maxNoteOrder = Integer.MIN_VALUE;
		
		// Index into cachedIds that advances only on a match and stays on the last entry.
		int currentPartOfCachedIds = 0;
		
		for (int i = 0; i < ids.size(); i++) {
			NoteItemView resultView = new NoteItemView(activity, (Integer) ids.get(i), activity, activity);
			Cursor note = null;
			
			// equals compares boxed Integers, so cachedIds needs Integer entries in the order the
			// ids are returned.
			if (ids.get(i).equals(cachedIds.get(currentPartOfCachedIds))) {
				int len = (Integer)cachedLengths.get(currentPartOfCachedIds);
				String bodyStrTemp = "";
				// Long bodies are read in parts of 50000 characters
				for (int j = 0; j * 50000 < len; j++) {
					if (activity.destroyed || (notebookId != activity.selectedNotebookId)) {
						break;
					}
					// Only the final part passes true; for len 60000 parts 0 and 1 are read and
					// part 1 passes true.
					note = activity.noteDatabase.queryNoteBodyPart(
							(Integer)ids.get(i),
							j,
							(j + 1) * 50000 >= len);
					bodyStrTemp += note.getString(note.getColumnIndex("body_content_substr"));
					// Earlier part cursors are closed; the last stays open for the reads below.
					if ((j + 1) * 50000 < len)
					{
						note.close();
					}
				}
				resultView.bodyText = Html.fromHtml(activity.trimTrailingNewlines(bodyStrTemp), null, activity.htmlTagHandler);
				// Stays on the last entry once reached.
				if (currentPartOfCachedIds < cachedIds.size() - 1) {
					currentPartOfCachedIds++;
				}
			}
			else {
				// A body not listed in cachedIds comes from one query, which also supplies the
				// other columns.
				note = activity.noteDatabase.queryNote((Integer)ids.get(i));
				resultView.bodyText = Html.fromHtml(activity.trimTrailingNewlines(note.getString(note.getColumnIndex("body_content"))), null, activity.htmlTagHandler);
			}
				
			// Checked after the body read so a stale load posts nothing more, closing any cursor
			// still open.
			if (activity.destroyed || (notebookId != activity.selectedNotebookId)) {
				if (note != null && !note.isClosed()) {
					note.close();
				}
				break;
			}
			
			// Note
			resultView.titleText = Html.fromHtml(note.getString(note.getColumnIndex("title_content")), null, activity.htmlTagHandler);
			resultView.titleSize = note.getInt(note.getColumnIndex("title_text_size"));
			resultView.titleColor = note.getInt(note.getColumnIndex("title_text_color"));
			resultView.titleBgColor = note.getInt(note.getColumnIndex("title_background_color"));
			if (dateMode != 0) {
				// Date text is 80% of the title size, e.g. 25 gives 20.
				resultView.dateTimeSize = (int)(resultView.titleSize * 0.8);
				resultView.dateTimeColor = resultView.titleColor;
				resultView.extraSize = resultView.titleBgColor;
				java.text.DateFormat dateFormat = java.text.DateFormat.getDateTimeInstance();
				// The last digit of dateMode picks date only (1), time only (2) or both; values
				// above 10 use the created time, e.g. 11 shows the created date.
				if (dateMode % 10 == 1) {
					dateFormat = java.text.DateFormat.getDateInstance();
				}
				else if (dateMode % 10 == 2) {
					dateFormat = java.text.DateFormat.getTimeInstance();
				}
				resultView.dateTimeText = dateFormat.format(new java.util.Date(note.getLong(note.getColumnIndex(dateMode > 10 ? "created_time" : "modified_time"))));
			}
			else {
				resultView.dateTimeText = "";
			}
			resultView.bodySize = note.getInt(note.getColumnIndex("body_text_size"));
			resultView.bodyColor = note.getInt(note.getColumnIndex("body_text_color"));
			resultView.bodyBgColor = note.getInt(note.getColumnIndex("body_background_color"));		
			
			// Trim trailing newlines
			resultView.bodyText = (Spanned) TextTrimUtility.trimTrailingNewlines(resultView.bodyText);
			
			resultView.setDisplayMode(displayMode);
			resultView.setNoteFlagString(activity.noteDatabase.getStringColumn(note, "note_flag"));

			// The captured notebook id lets SearchResultAdder drop views from a stale load.
			activity.runOnUiThread(new SearchResultAdder(this, notebookId, resultView));

			// Each result widens the min and max order bounds.
			long noteOrder = note.getLong(note.getColumnIndex("note_order"));
			if (noteOrder > activity.maxNoteOrder) activity.maxNoteOrder = noteOrder;
			if (noteOrder < activity.minNoteOrder) activity.minNoteOrder = noteOrder;

			note.close();
		}
		
		// Posted after the loop, also after an early stop; the summary count it writes comes from
		// noteViews at that point.
		activity.runOnUiThread(new SearchSummaryUpdater(this));
	}
}
