/*
 * Wraps an SQLite database of notebooks and notes: it gets a writable handle through
 * NoteDatabaseHelper, offers inserts, updates, deletes and queries on both tables, and can back
 * up, restore or check whole database files. Each note and notebook query takes its ORDER BY from
 * one of two strings. Those strings are built from shared preferences in the constructor and again
 * whenever the load methods run. When a string names the title column, the query methods wrap
 * their cursors in NameSortedCursor or TitleSortedCursor. Most write failures are caught, reported
 * silently to ACRA and posted to a handler, so callers get -1 or false rather than an exception.
 * open() must run before any method that touches the database.
 */
package com.renvetor.stylenote;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;

import com.renvetor.common.ObjectPair;

public class NoteDatabase {
	/**
	 * Receives the message built in reportError, with the error string resource id in arg1.
	 */
	private final Handler handler;
	Context context;
	private boolean automaticSortingEnabled;
	private int automaticSortingKey;
	private boolean automaticSortingAscending;
	private boolean notebookSortAscending;
	/**
	 * ORDER BY clause for note queries: "note_order" by default, or a sort column plus " ASC" or "
	 * DESC" once automatic sorting is on; the query methods also test it for "title_content" to
	 * choose the cursor wrapper.
	 */
	private String noteOrderBy;
	private NoteDatabaseHelper databaseHelper;
	/**
	 * Writable handle, null until open() succeeds; reopen, restoreDatabase and backupDatabase
	 * replace it.
	 */
	private SQLiteDatabase database;
	private boolean notebookAlwaysSort;
	/**
	 * ORDER BY clause for notebook queries, produced by StyleNoteApplication.store.formatLabel
	 * from the three notebook sort preferences.
	 */
	private String notebookOrderBy;
	private int notebookSortBy;
	private final String tag = "StyleNote:" + getClass().getName();
	
	/**
	 * The defaults are assigned before the two load calls, so if reading preferences throws inside
	 * either loader the fields keep these values; the handler exists from here on, so reportError
	 * can post even before open().
	 */
	public NoteDatabase(Context context) {
		automaticSortingEnabled = false;
		automaticSortingKey = 0;
		automaticSortingAscending = true;
		notebookAlwaysSort = false;
		notebookSortBy = 0;
		notebookSortAscending = true;
		noteOrderBy = "note_order";
		notebookOrderBy = "notebook_order";
		handler = new ToastHandler(this);
		this.context = context;
		loadNoteSortSettings();
		loadNotebookSortSettings();
	}

	/**
	 * Creates the helper and fetches a writable handle; on failure the error is reported and
	 * rethrown, so the caller still sees the exception and database stays unset. Returns this so
	 * construction and opening can be chained.
	 */
	public NoteDatabase open() {
		databaseHelper = new NoteDatabaseHelper(context);
		try {
			database = databaseHelper.getWritableDatabase();
			return this;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			throw sqliteexception;
		}
	}

	/**
	 * Treats a file as a usable database only if it opens and its table listing from sqlite_master
	 * can be read to the end; any exception on the way closes whatever was opened and yields
	 * false. It is opened without localized collators, so the check does not rely on an
	 * android_metadata table.
	 */
	public boolean checkDatabase(String path) {
		SQLiteDatabase checkedDatabase = null;
		Cursor cursor = null;
		try {
			checkedDatabase = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			if (checkedDatabase.isOpen()) {
				cursor = checkedDatabase.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null);
				// Walks every row only to make the schema query run through; the names are not
				// kept.
				for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext());
				cursor.close();
				checkedDatabase.close();
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			if (cursor != null)
				cursor.close();
			if (checkedDatabase != null)
				checkedDatabase.close();
		}
		return false;
	}

	/**
	 * Closes the current handle and fetches a fresh writable one from the same helper.
	 */
	public void reopen() {
		database.close();
		database = databaseHelper.getWritableDatabase();
	}

	/**
	 * Passes the live file path and the source path to the helper's import, then fetches a new
	 * writable handle whatever the outcome; the return value is only the import's result.
	 */
	public boolean restoreDatabase(String path) {
		boolean copied;
		copied = databaseHelper.importDatabase(database.getPath(), path);
		database = databaseHelper.getWritableDatabase();
		return copied;
	}

	/**
	 * Exports the live file to path, fetches a new handle, then opens the copy and drops
	 * android_metadata from it. A failure while opening or altering the copy returns false even
	 * though the export itself has already written the file.
	 */
	public boolean backupDatabase(String path) {
		boolean copied = databaseHelper.exportDatabase(database.getPath(), path);
		database = databaseHelper.getWritableDatabase();
		if (copied) {
			try {
				SQLiteDatabase backup = SQLiteDatabase.openDatabase(path, null,
						SQLiteDatabase.OPEN_READWRITE);
				backup.execSQL("DROP TABLE IF EXISTS android_metadata");
				backup.close();
			} catch (Exception exception) {
				exception.printStackTrace();
				return false;
			}
		}
		return copied;
	}

	/**
	 * Inserts one notebook row from the given fields and returns its new row id, or -1 when the
	 * insert fails or throws an SQLiteException.
	 */
	public long insertNotebook(String title, int color, int type, int flag,
			long createdTime, long modifiedTime, long order, int locked,
			String reserved) {
		ContentValues contentvalues;
		long rowId;
		contentvalues = new ContentValues();
		contentvalues.put("name", title);
		contentvalues.put("notebook_background_color", Integer.valueOf(color));
		contentvalues.put("notebook_type", Integer.valueOf(type));
		contentvalues.put("notebook_flag", Integer.valueOf(flag));
		contentvalues.put("created_time", Long.valueOf(createdTime));
		contentvalues.put("modified_time", Long.valueOf(modifiedTime));
		contentvalues.put("notebook_order", Long.valueOf(order));
		contentvalues.put("locked", Integer.valueOf(locked));
		contentvalues.put("reserved", reserved);
		try {
			rowId = database.insert("notebook", null, contentvalues);
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			rowId = -1L;
		}
		return rowId;
	}

	public boolean deleteNotebook(long notebookId) {
		boolean deleted;
		deleted = false;
		try {
			// Notes are removed before the notebook row; the result reflects only the notebook
			// delete, so a missing notebook gives false even if notes carrying that id were
			// removed.
			database.delete("note", "notebook_id=" + notebookId, null);
			if (database.delete("notebook", "_id=" + notebookId, null) > 0)
				deleted = true;

		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return deleted;
	}

	/**
	 * Runs the notebook query sorted by notebookOrderBy. When that clause mentions name, the
	 * ascending preference is read again and the cursor is wrapped in NameSortedCursor; otherwise
	 * it gets a plain CursorWrapper. If wrapping throws, the error is reported and the unwrapped
	 * cursor is returned.
	 */
	public Cursor queryNotebooks() {
		Cursor cursor;
		cursor = database.query("notebook", (new String[] {"_id", "name", "notebook_background_color", "notebook_order", "locked", "notebook_flag"}), null, null, null, null, notebookOrderBy);
		try {
			if (notebookOrderBy.contains("name")) {
				notebookSortAscending = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notebook_sort_ascendingly_or_descendingly", true);
				cursor = new NameSortedCursor(cursor, notebookSortAscending);
			} else {
				cursor = (new CursorWrapper(cursor));
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
		return cursor;
	}

	/**
	 * Same flow as queryNotebooks, selecting id, name, order, locked and created_time.
	 */
	public Cursor queryNotebookList() {
		Cursor cursor;
		cursor = database.query("notebook", (new String[] {"_id", "name", "notebook_order", "locked", "created_time"}), null, null, null, null, notebookOrderBy);
		try {
			if (notebookOrderBy.contains("name")) {
				notebookSortAscending = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notebook_sort_ascendingly_or_descendingly", true);
				cursor = new NameSortedCursor(cursor, notebookSortAscending);
			} else {
				cursor = (new CursorWrapper(cursor));
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
		return cursor;
	}

	/**
	 * Same flow as queryNotebooks again, but selects every column.
	 */
	public Cursor queryAllNotebooks() {
		Cursor cursor;
		cursor = database.query("notebook", null, null, null, null, null, notebookOrderBy);
		try {
			if (notebookOrderBy.contains("name")) {
				notebookSortAscending = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notebook_sort_ascendingly_or_descendingly", true);
				cursor = new NameSortedCursor(cursor, notebookSortAscending);
			} else {
				cursor = (new CursorWrapper(cursor));
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
		return cursor;
	}

	/**
	 * A distinct query of ids with locked=1; true as soon as one row exists, and the cursor is
	 * closed on both branches.
	 */
	public boolean hasLockedNotebook() {
		Cursor cursor;
		boolean found;
		cursor = database.query(true, "notebook", (new String[] {
				"_id"
			}), "locked=1", null, null, null, null, null);
		found = false;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				found = true;
				cursor.close();
			} else
				cursor.close();
		}
		return found;
	}

	/**
	 * Renames one notebook; true only when a row with that id was changed, false on no match or a
	 * reported SQLiteException.
	 */
	public boolean updateNotebookName(long notebookId, String title) {
		boolean updated;
		ContentValues contentvalues;
		updated = false;
		contentvalues = new ContentValues();
		contentvalues.put("name", title);
		try {
			if (database.update("notebook", contentvalues, "_id=" + notebookId, null) > 0)
				updated = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return updated;
	}

	/**
	 * Stores a new notebook_order; true only if a matching row was updated.
	 */
	public boolean updateNotebookOrder(long notebookId, long order) {
		boolean updated;
		ContentValues contentvalues;
		updated = false;
		contentvalues = new ContentValues();
		contentvalues.put("notebook_order", Long.valueOf(order));
		try {
			if (database.update("notebook", contentvalues, "_id=" + notebookId, null) > 0)
				updated = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return updated;
	}

	/**
	 * An aggregate query yields a single row even on an empty table, so moveToFirst normally
	 * succeeds; the 0 default applies only when no row comes back.
	 */
	public long getMaxNotebookOrder() {
		Cursor cursor;
		long maxOrder;
		cursor = database.rawQuery("SELECT MAX(notebook_order) AS max_order FROM notebook", null);
		maxOrder = 0L;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				maxOrder = cursor.getLong(0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return maxOrder;
	}

	/**
	 * Writes the locked column that hasLockedNotebook tests for the value 1.
	 */
	public boolean updateNotebookLocked(long notebookId, int lockFlag) {
		boolean updated;
		ContentValues contentvalues;
		updated = false;
		contentvalues = new ContentValues();
		contentvalues.put("locked", Integer.valueOf(lockFlag));
		try {
			if (database.update("notebook", contentvalues, "_id=" + notebookId, null) > 0)
				updated = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return updated;
	}

	public boolean updateNotebookColorAndFlag(long notebookId, int backgroundColor, int flag) {
		boolean updated;
		ContentValues contentvalues;
		updated = false;
		contentvalues = new ContentValues();
		contentvalues.put("notebook_background_color", Integer.valueOf(backgroundColor));
		// Always set the lowest bit of the notebook flag
		flag = flag & -2;
		contentvalues.put("notebook_flag", Integer.valueOf(flag + 1));
		try {
			if (database.update("notebook", contentvalues, "_id=" + notebookId, null) > 0)
				updated = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return updated;
	}

	/**
	 * Writes note_flag from a string value, whereas insertNote and updateNote supply it as an
	 * integer.
	 */
	public boolean updateNoteFlag(long noteId, String noteFlag) {
		boolean updated;
		ContentValues contentvalues;
		updated = false;
		contentvalues = new ContentValues();
		contentvalues.put("note_flag", noteFlag);
		try {
			if (database.update("note", contentvalues, "_id=" + noteId, null) > 0)
				updated = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return updated;
	}

	/**
	 * Inserts a note with every column supplied and lets the database choose the id; returns the
	 * new row id or -1 on failure.
	 */
	public long insertNote(long notebookId, String titleContent, int titleTextSize,
			String titleTextFont, int titleTextAlignment, String titleTextReserved, int titleTextColor,
			int titleBackgroundColor, String bodyContent, int bodyTextSize,
			String bodyTextFont, int bodyTextAlignment, String bodyTextReserved,
			int bodyTextColor, int bodyBackgroundColor, long createdTime,
			long modifiedTime, long noteOrder, int reminderType, int reminderTime,
			int noteType, int noteFlag, int widgetId, int widgetBackgroundOpacity,
			int widgetShowTitle, String widgetReserved, String reserved) {
		ContentValues contentvalues;
		long rowId;
		contentvalues = new ContentValues();
		contentvalues.put("notebook_id", Long.valueOf(notebookId));
		contentvalues.put("title_content", titleContent);
		contentvalues.put("title_text_size", Integer.valueOf(titleTextSize));
		contentvalues.put("title_text_font", titleTextFont);
		contentvalues.put("title_text_alignment", Integer.valueOf(titleTextAlignment));
		contentvalues.put("title_text_reserved", titleTextReserved);
		contentvalues.put("title_text_color", Integer.valueOf(titleTextColor));
		contentvalues.put("title_background_color", Integer.valueOf(titleBackgroundColor));
		contentvalues.put("body_content", bodyContent);
		contentvalues.put("body_text_size", Integer.valueOf(bodyTextSize));
		contentvalues.put("body_text_font", bodyTextFont);
		contentvalues.put("body_text_alignment", Integer.valueOf(bodyTextAlignment));
		contentvalues.put("body_text_reserved", bodyTextReserved);
		contentvalues.put("body_text_color", Integer.valueOf(bodyTextColor));
		contentvalues.put("body_background_color", Integer.valueOf(bodyBackgroundColor));
		contentvalues.put("created_time", Long.valueOf(createdTime));
		contentvalues.put("modified_time", Long.valueOf(modifiedTime));
		contentvalues.put("note_order", Long.valueOf(noteOrder));
		contentvalues.put("reminder_type", Integer.valueOf(reminderType));
		contentvalues.put("reminder_time", Integer.valueOf(reminderTime));
		contentvalues.put("note_type", Integer.valueOf(noteType));
		contentvalues.put("note_flag", Integer.valueOf(noteFlag));
		contentvalues.put("widget_id", Integer.valueOf(widgetId));
		contentvalues.put("widget_background_opacity", Integer.valueOf(widgetBackgroundOpacity));
		contentvalues.put("widget_show_title", Integer.valueOf(widgetShowTitle));
		contentvalues.put("widget_reserved", widgetReserved);
		contentvalues.put("reserved", reserved);
		try {
			rowId = database.insert("note", null, contentvalues);
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			rowId = -1L;
		}
		return rowId;
	}

	/**
	 * Same as insertNote except that _id comes from the caller, so the row gets a chosen id; if
	 * the insert is rejected, -1 is returned.
	 */
	public long insertNoteWithId(long noteId, long notebookId, String titleContent,
			int titleTextSize, String titleTextFont, int titleTextAlignment,
			String titleTextReserved, int titleTextColor, int titleBackgroundColor,
			String bodyContent, int bodyTextSize, String bodyTextFont,
			int bodyTextAlignment, String bodyTextReserved, int bodyTextColor,
			int bodyBackgroundColor, long createdTime, long modifiedTime,
			long noteOrder, int reminderType, int reminderTime, int noteType,
			int noteFlag, int widgetId, int widgetBackgroundOpacity,
			int widgetShowTitle, String widgetReserved, String reserved) {
		ContentValues contentvalues;
		long rowId;
		contentvalues = new ContentValues();
		contentvalues.put("_id", Long.valueOf(noteId));
		contentvalues.put("notebook_id", Long.valueOf(notebookId));
		contentvalues.put("title_content", titleContent);
		contentvalues.put("title_text_size", Integer.valueOf(titleTextSize));
		contentvalues.put("title_text_font", titleTextFont);
		contentvalues.put("title_text_alignment", Integer.valueOf(titleTextAlignment));
		contentvalues.put("title_text_reserved", titleTextReserved);
		contentvalues.put("title_text_color", Integer.valueOf(titleTextColor));
		contentvalues.put("title_background_color", Integer.valueOf(titleBackgroundColor));
		contentvalues.put("body_content", bodyContent);
		contentvalues.put("body_text_size", Integer.valueOf(bodyTextSize));
		contentvalues.put("body_text_font", bodyTextFont);
		contentvalues.put("body_text_alignment", Integer.valueOf(bodyTextAlignment));
		contentvalues.put("body_text_reserved", bodyTextReserved);
		contentvalues.put("body_text_color", Integer.valueOf(bodyTextColor));
		contentvalues.put("body_background_color", Integer.valueOf(bodyBackgroundColor));
		contentvalues.put("created_time", Long.valueOf(createdTime));
		contentvalues.put("modified_time", Long.valueOf(modifiedTime));
		contentvalues.put("note_order", Long.valueOf(noteOrder));
		contentvalues.put("reminder_type", Integer.valueOf(reminderType));
		contentvalues.put("reminder_time", Integer.valueOf(reminderTime));
		contentvalues.put("note_type", Integer.valueOf(noteType));
		contentvalues.put("note_flag", Integer.valueOf(noteFlag));
		contentvalues.put("widget_id", Integer.valueOf(widgetId));
		contentvalues.put("widget_background_opacity", Integer.valueOf(widgetBackgroundOpacity));
		contentvalues.put("widget_show_title", Integer.valueOf(widgetShowTitle));
		contentvalues.put("widget_reserved", widgetReserved);
		contentvalues.put("reserved", reserved);
		try {
			rowId = database.insert("note", null, contentvalues);
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			rowId = -1L;
		}
		return rowId;
	}

	/**
	 * Deletes one note; true only when a row was removed.
	 */
	public boolean deleteNote(long noteId) {
		boolean deleted;
		deleted = false;
		try {
			if (database.delete("note", "_id=" + noteId, null) > 0)
				deleted = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return deleted;
	}

	/**
	 * Fetches every column of a notebook's notes in noteOrderBy order. When sorting by title, the
	 * cursor is wrapped in TitleSortedCursor with automaticSortingAscending; otherwise it gets a
	 * plain CursorWrapper. The note queries that follow use the same rule.
	 */
	public CursorWrapper queryNotesByNotebook(long notebookId) {
		Cursor cursor;
		CursorWrapper wrapper;
		cursor = database.query("note", null, "notebook_id=" + notebookId, null, null, null, noteOrderBy);
		if (noteOrderBy.contains("title_content"))
			wrapper = new TitleSortedCursor(cursor, automaticSortingAscending);
		else
			wrapper = (new CursorWrapper(cursor));
		return wrapper;
	}

	/**
	 * title_content is selected only in the title-sorted case, where TitleSortedCursor wraps the
	 * result; otherwise only _id is read.
	 */
	public CursorWrapper queryNoteTitles(long notebookId) {
		CursorWrapper wrapper;
		if (noteOrderBy.contains("title_content")) {
			Cursor cursor = database.query("note",(new String[] {
				"_id", "title_content"
			}), "notebook_id=" + notebookId, null, null, null, noteOrderBy);
			wrapper = new TitleSortedCursor(cursor, automaticSortingAscending);
		} else {
			Cursor cursor = database.query("note", (new String[] {
				"_id"
			}), "notebook_id=" + notebookId, null, null, null, noteOrderBy);
			wrapper = (new CursorWrapper(cursor));
		}
		return wrapper;
	}

	/**
	 * Returns ids, titles and at most the first 1000 characters of each body as
	 * body_content_substr, so no full body is read here.
	 */
	public CursorWrapper queryNoteSummaries(long notebookId) {
		String sql = "SELECT _id,title_content,substr(body_content,1,1000) as body_content_substr FROM note WHERE notebook_id=" + notebookId + " ORDER BY " + noteOrderBy;
		Cursor cursor = database.rawQuery(sql, null);
		if (noteOrderBy.contains("title_content"))
			return (new TitleSortedCursor(cursor, automaticSortingAscending));
		else
			return (new CursorWrapper(cursor));
	}

	/**
	 * Builds the column list so title_content is read only when ordering by title, for example
	 * "SELECT _id, title_content FROM note WHERE notebook_id=3 ORDER BY title_content ASC".
	 */
	public CursorWrapper queryNoteTitleIds(long notebookId) {
		String sql = "SELECT _id" + (noteOrderBy.contains("title_content") ? ", title_content" : "") + " FROM note WHERE notebook_id=" + notebookId + " ORDER BY " + noteOrderBy;
		Cursor cursor = database.rawQuery(sql, null);
		if (noteOrderBy.contains("title_content"))
			return (new TitleSortedCursor(cursor, automaticSortingAscending));
		else
			return (new CursorWrapper(cursor));
	}

	/**
	 * Selects notes whose body is longer than 50000 characters, the page size getNoteContent reads
	 * at a time; the WHERE clause uses the body_content_length alias, which SQLite accepts.
	 */
	public CursorWrapper queryLongNotes(long notebookId) {
		Cursor cursor;
		CursorWrapper wrapper;
		String sql = "SELECT _id" + (noteOrderBy.contains("title_content") ? ", title_content" : "") + ", length(body_content) AS body_content_length FROM note WHERE notebook_id=" + notebookId + " AND body_content_length > 50000 ORDER BY " + noteOrderBy;
		cursor = database.rawQuery(sql, null);
		if (noteOrderBy.contains("title_content"))
			wrapper = (new TitleSortedCursor(cursor, automaticSortingAscending));
		else
			wrapper = (new CursorWrapper(cursor));
		return wrapper;
	}

	/**
	 * Reads one 50000-character page of a body: page n starts at character 50000*n+1, so page 2
	 * covers characters 100001 to 150000. Only the last page also carries every other column, and
	 * getNoteContent takes the title from it. Returns a cursor on its first row, or null when no
	 * row matches.
	 */
	public Cursor queryNoteBodyPart(long noteId, int bodyPage, boolean isLastBlock) {
		Cursor cursor;
		String sql;
		if (!isLastBlock) {
			sql = "SELECT substr(body_content," + (50000 * bodyPage + 1) + ",50000) as body_content_substr FROM note WHERE _id=" + noteId;
		} else {
			sql = "SELECT notebook_id,title_content,title_text_size,title_text_font,title_text_alignment,title_text_reserved,title_text_color,title_background_color,substr(body_content," + (50000 * bodyPage + 1) + ",50000) as body_content_substr,body_text_size,body_text_font,body_text_alignment,body_text_reserved,body_text_color,body_background_color,created_time,modified_time,note_order,reminder_type,reminder_time,note_type,note_flag,widget_id,widget_background_opacity,widget_show_title,widget_reserved,reserved FROM note WHERE _id=" + noteId;
		}
		cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				return cursor;
			}
		} else {
			return null;
		}
		cursor.close();
		cursor = null;
		return cursor;
	}

	/**
	 * Returns a cursor already positioned on the note's row, or null when the note doesn't exist;
	 * the caller closes it.
	 */
	public Cursor queryNote(long noteId) {
		Cursor result;
		result = null;
		Cursor cursor = database.query(true, "note", null, "_id=" + noteId, null, null, null, null, null);
		if (cursor != null && !cursor.moveToFirst()) {
			cursor.close();
		} else {
			result = cursor;
		}
		return result;
	}

	/**
	 * Takes the length from SQL length(), so the body itself is not loaded; returns -1 when no
	 * note matches.
	 */
	public int getNoteBodyLength(long noteId) {
		int length = -1;
		String sql = "SELECT length(body_content) AS body_content_length FROM note WHERE _id=" + noteId;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				length = cursor.getInt(cursor.getColumnIndex("body_content_length"));
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return length;
	}

	/**
	 * Returns Long.MIN_VALUE when no note matches.
	 */
	public long getNoteOrder(long noteId) {
		long order = Long.MIN_VALUE;
		String sql = "SELECT note_order FROM note WHERE _id=" + noteId;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				order = cursor.getLong(0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return order;
	}

	/**
	 * Partial update: only non-null arguments become columns, so null leaves a column unchanged
	 * and no column can be set to NULL here. Returns true when the note row was changed, false on
	 * no match or a reported SQLiteException.
	 */
	public boolean updateNote(long noteId, Long notebookId, String titleContent,
			Integer titleTextSize, String titleTextFont, Integer titleTextColor,
			Integer titleBackgroundColor, String bodyContent, Integer bodyTextSize,
			String bodyTextFont, Integer bodyTextColor, Integer bodyBackgroundColor,
			Long createdTime, Long modifiedTime, Long noteOrder,
			Integer reminderType, Integer reminderTime, Integer noteType,
			Integer noteFlag, Integer widgetId, Integer widgetBackgroundOpacity,
			String reserved) {
		ContentValues contentvalues;
		boolean updated;
		contentvalues = new ContentValues();
		if (notebookId != null)
			contentvalues.put("notebook_id", notebookId);
		if (titleContent != null)
			contentvalues.put("title_content", titleContent);
		if (titleTextSize != null)
			contentvalues.put("title_text_size", titleTextSize);
		if (titleTextFont != null)
			contentvalues.put("title_text_font", titleTextFont);
		if (titleTextColor != null)
			contentvalues.put("title_text_color", titleTextColor);
		if (titleBackgroundColor != null)
			contentvalues.put("title_background_color", titleBackgroundColor);
		if (bodyContent != null)
			contentvalues.put("body_content", bodyContent);
		if (bodyTextSize != null)
			contentvalues.put("body_text_size", bodyTextSize);
		if (bodyTextFont != null)
			contentvalues.put("body_text_font", bodyTextFont);
		if (bodyTextColor != null)
			contentvalues.put("body_text_color", bodyTextColor);
		if (bodyBackgroundColor != null)
			contentvalues.put("body_background_color", bodyBackgroundColor);
		if (createdTime != null)
			contentvalues.put("created_time", createdTime);
		if (modifiedTime != null)
			contentvalues.put("modified_time", modifiedTime);
		if (noteOrder != null)
			contentvalues.put("note_order", noteOrder);
		if (reminderType != null)
			contentvalues.put("reminder_type", reminderType);
		if (reminderTime != null)
			contentvalues.put("reminder_time", reminderTime);
		if (noteType != null)
			contentvalues.put("note_type", noteType);
		if (noteFlag != null)
			contentvalues.put("note_flag", noteFlag);
		if (widgetId != null)
			contentvalues.put("widget_id", widgetId);
		if (widgetBackgroundOpacity != null)
			contentvalues.put("widget_background_opacity", widgetBackgroundOpacity);
		if (reserved != null)
			contentvalues.put("reserved", reserved);
		updated = false;
		try {
			if (database.update("note", contentvalues, "_id=" + noteId, null) > 0)
				updated = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			updated = false;
		}
		return updated;
	}

	/**
	 * Largest note_order within one notebook, or 0 when no row comes back; getMinNoteOrder below
	 * does the same with MIN.
	 */
	public long getMaxNoteOrder(long notebookId) {
		long maxOrder = 0L;
		String sql = "SELECT MAX(note_order) AS max_order FROM note WHERE notebook_id=" + notebookId;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				maxOrder = cursor.getLong(0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return maxOrder;
	}

	public long getMinNoteOrder(long notebookId) {
		long minOrder = 0L;
		String sql = "SELECT MIN(note_order) AS min_order FROM note WHERE notebook_id=" + notebookId;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				minOrder = cursor.getLong(0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return minOrder;
	}

	/**
	 * Looks a column up by name; a missing column or any read error yields null rather than an
	 * exception.
	 */
	public String getStringColumn(Cursor cursor, String column) {
		String value;
		try {
			value = cursor.getString(cursor.getColumnIndex(column));
		} catch (Exception exception) {
			value = null;
		}
		return value;
	}

	/**
	 * Parses the characters from start to end inclusive as an int, so "12345" with start 1 and end
	 * 2 parses "23" to 23. A null source, an end at or past the length, or text that isn't a
	 * number returns defaultValue.
	 */
	public int parseIntSubstring(String source, int start, int end, int defaultValue) {
		int result;
		result = defaultValue;
		if (source != null) {
			int length = source.length();
			result = defaultValue;
			if (end < length)
				try {
					result = Integer.parseInt(source.substring(start, end + 1));
				} catch (NumberFormatException numberformatexception) {
					numberformatexception.printStackTrace();
					result = defaultValue;
				}
		}
		return result;
	}

	/**
	 * Replaces the characters from start to end inclusive with the decimal text of replacement:
	 * "abcde" with 2, 2 and 9 gives "ab" + "9" + "de" = "ab9de". The prefix is kept only when
	 * start is between 1 and the length, so start 0 drops it; a null source counts as empty.
	 */
	public String replaceCharAt(String source, int start, int end, int replacement) {
		if (source == null) {
			source = "";
		}
		return (start >= 1 && start <= source.length() ? source.substring(0, start) : "") + replacement
				+ (end + 1 < source.length() ? source.substring(end + 1) : "");
	}

	/**
	 * Reads the first character as a digit, so "7x" gives 7; null, empty or non-digit input gives
	 * 0.
	 */
	public int parseIntValue(String source) {
		return parseIntSubstring(source, 0, 0, 0);
	}

	/**
	 * Returns the title and full body of a note, or null when the note is not found. Bodies of up
	 * to 50000 characters come from queryNote in one read, and longer ones are assembled from
	 * pages.
	 */
	public ObjectPair getNoteContent(long noteId) {
		int length = getNoteBodyLength(noteId);
		Cursor cursor;
		String body;
		if (length <= 50000) {
			cursor = queryNote(noteId);
			if (cursor == null) {
				return null;
			}
			body = cursor.getString(cursor.getColumnIndex("body_content"));
		} else {
			// Long bodies are read in pages of 50000 characters; only the last page carries the other columns
			cursor = queryNoteBodyPart(noteId, 0, false);
			// remaining counts characters not yet read. For a length of 120000 it starts at 70000,
			// so the loop fetches page 1 as not last (70000 > 50000), then page 2 as last with
			// 20000 left, and stops at -30000.
			int remaining = length - 50000;
			if (cursor == null) {
				return null;
			}
			body = cursor.getString(cursor.getColumnIndex("body_content_substr"));
			int page = 0;
			for (; remaining > 0; remaining -= 50000) {
				// Each page's cursor is closed before the next is fetched, so after the loop the
				// open cursor is the last page, which has title_content.
				cursor.close();
				page++;
				cursor = queryNoteBodyPart(noteId, page, remaining <= 50000);
				body = body + cursor.getString(cursor.getColumnIndex("body_content_substr"));
			}
		}
		// In either branch this cursor holds title_content: the full row from queryNote, or the
		// last body page.
		String title = cursor.getString(cursor.getColumnIndex("title_content"));
		cursor.close();
		return new ObjectPair(title, body);
	}

	/**
	 * Collects every note id of a notebook as Long values, in no set order; an empty notebook
	 * yields an empty list.
	 */
	public List getNoteIds(long notebookId) {
		Cursor cursor;
		List noteIds = new ArrayList();
		String sql = "SELECT _id FROM note WHERE notebook_id=" + notebookId;
		cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				do {
					noteIds.add(Long.valueOf(cursor.getLong(0)));
				} while (cursor.moveToNext());
			cursor.close();
		}
		return noteIds;
	}

	/**
	 * Sets reserved to NULL on every note, clearing the 's' marks written by markNoteReserved;
	 * true if any row changed.
	 */
	public boolean clearReservedFlags() {
		boolean updated;
		ContentValues contentvalues;
		contentvalues = new ContentValues();
		contentvalues.put("reserved", (String)null);
		try {
			updated = database.update("note", contentvalues, null, null) > 0;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			updated = false;
		}
		return updated;
	}

	/**
	 * Marks one note by writing 's' to reserved; the three queryReserved methods select notes by
	 * this mark.
	 */
	public boolean markNoteReserved(long noteId) {
		boolean updated;
		ContentValues contentvalues;
		updated = false;
		contentvalues = new ContentValues();
		contentvalues.put("reserved", "s");
		try {
			if (database.update("note", contentvalues, "_id=" + noteId, null) > 0)
				updated = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return updated;
	}

	/**
	 * All columns of marked notes in noteOrderBy order, returned without the title-sorting wrapper
	 * that the notebook note queries use.
	 */
	public Cursor queryReservedNotes() {
		return database.query("note", null, "reserved='s'", null, null, null, noteOrderBy);
	}

	/**
	 * Ids of marked notes only, in the same order.
	 */
	public Cursor queryReservedNoteIds() {
		return database.rawQuery("SELECT _id FROM note WHERE reserved='s' ORDER BY " + noteOrderBy, null);
	}

	/**
	 * Marked notes whose body is longer than 50000 characters, with their lengths.
	 */
	public Cursor queryReservedLongNotes() {
		String sql;
		sql = "SELECT _id, length(body_content) AS body_content_length FROM note WHERE reserved='s' AND body_content_length > 50000 ORDER BY " + noteOrderBy;
		return database.rawQuery(sql, null);
	}

	/**
	 * Sends the exception to ACRA silently, then posts a message carrying the database error
	 * string resource id for the handler to act on.
	 */
	private void reportError(Exception exception) {
		ACRA.getErrorReporter().handleSilentException(exception);
		Message msg;
		msg = handler.obtainMessage();
		msg.arg1 = R.string.database_error_message;
		handler.sendMessage(msg);
	}

	public static String getFirstTimeNoteBody(Context context) {
		return context.getString(R.string.first_time_note_body);
	}

	/**
	 * Rebuilds noteOrderBy. With automatic sorting off it is "note_order". When it is on, key 0
	 * sorts by title_content, 1 by created_time and any other key by modified_time, followed by
	 * ASC or DESC; enabled with key "1" and ascending false gives "created_time DESC".
	 */
	public void loadNoteSortSettings() {

		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			automaticSortingEnabled = preferences.getBoolean("note_automatic_sorting_is_enabled", false);
			// The key is stored as a string. A non-numeric value throws, is reported, and leaves
			// noteOrderBy as it was, while automaticSortingEnabled already holds the new value.
			automaticSortingKey = Integer.parseInt(preferences.getString("note_automatic_sorting_sorting_key", "0"));
			automaticSortingAscending = preferences.getBoolean("note_automatic_sorting_is_sort_ascendingly", true);
			if (automaticSortingEnabled) {
				if (automaticSortingKey == 0)
					noteOrderBy = "title_content";
				else
				if (automaticSortingKey == 1)
					noteOrderBy = "created_time";
				else
					noteOrderBy = "modified_time";
				if (automaticSortingAscending)
					noteOrderBy = noteOrderBy + " ASC";
				else
					noteOrderBy = noteOrderBy + " DESC";
			} else {
				noteOrderBy = "note_order";
			}
			return;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
	}

	/**
	 * Reads the three notebook sort preferences and has StyleNoteApplication.store.formatLabel
	 * turn them into notebookOrderBy; a failure is reported and keeps the previous clause. The
	 * notebook queries read the ascending flag again themselves when the clause mentions name.
	 */
	public void loadNotebookSortSettings() {

		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			notebookAlwaysSort = preferences.getBoolean("notebook_sort_always_sort_automatically_is_enabled", false);
			notebookSortBy = preferences.getInt("notebook_sort_sort_by", 0);
			notebookSortAscending = preferences.getBoolean("notebook_sort_ascendingly_or_descendingly", true);
			notebookOrderBy = StyleNoteApplication.store.formatLabel(notebookAlwaysSort, notebookSortBy, notebookSortAscending);
			return;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
	}

	/**
	 * Reflects the value read by the most recent loadNoteSortSettings call.
	 */
	public boolean isAutomaticSortingEnabled() {
		return automaticSortingEnabled;
	}

}
