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
	private final Handler handler;
	Context context;
	private boolean automaticSortingEnabled;
	private int automaticSortingKey;
	private boolean automaticSortingAscending;
	private boolean notebookSortAscending;
	private String noteOrderBy;
	private NoteDatabaseHelper databaseHelper;
	private SQLiteDatabase database;
	private boolean notebookAlwaysSort;
	private String notebookOrderBy;
	private int notebookSortBy;
	private final String tag = "StyleNote:" + getClass().getName();
	
	public NoteDatabase(Context context) {
		// Defaults are set before the preference loads, so a failed load still leaves manual
		// ordering by note_order and notebook_order. The handler must exist before any call can
		// reach reportError.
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
	 * A new helper is created on each call. Failures are reported to the user and then rethrown,
	 * so callers must still handle them.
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
	 * Returns true only if the file opens and its table list can be read to the end; any
	 * exception, such as a file that is not a database, gives false. NO_LOCALIZED_COLLATORS lets a
	 * file without an android_metadata table open, which matches what backupDatabase writes.
	 */
	public boolean checkDatabase(String path) {
		SQLiteDatabase sqlitedatabase = null;
		Cursor cursor = null;
		try {
			sqlitedatabase = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			if (sqlitedatabase.isOpen()) {
				cursor = sqlitedatabase.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null);
				// Stepping through every row makes the query actually run against the file, so a
				// damaged schema surfaces as an exception here.
				for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext());
				cursor.close();
				sqlitedatabase.close();
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			if (cursor != null)
				cursor.close();
			if (sqlitedatabase != null)
				sqlitedatabase.close();
		}
		return false;
	}

	public void reopen() {
		// open() must have run first; the helper instance is reused.
		database.close();
		database = databaseHelper.getWritableDatabase();
	}

	public boolean restoreDatabase(String path) {
		boolean flag;
		// database is replaced with the helper's writable instance whether or not the import
		// succeeded.
		flag = databaseHelper.importDatabase(database.getPath(), path);
		database = databaseHelper.getWritableDatabase();
		return flag;
	}

	public boolean backupDatabase(String path) {
		// database is replaced with the helper's writable instance whether or not the export
		// succeeded.
		boolean flag = databaseHelper.exportDatabase(database.getPath(), path);
		database = databaseHelper.getWritableDatabase();
		if (flag) {
			try {
				SQLiteDatabase backup = SQLiteDatabase.openDatabase(path, null,
						SQLiteDatabase.OPEN_READWRITE);
				// The backup copy has android_metadata removed; checkDatabase opens such files
				// with NO_LOCALIZED_COLLATORS. If this step fails, the method reports false even
				// though the copy was written.
				backup.execSQL("DROP TABLE IF EXISTS android_metadata");
				backup.close();
			} catch (Exception exception) {
				exception.printStackTrace();
				return false;
			}
		}
		return flag;
	}

	public long insertNotebook(String title, int color, int type, int flag,
			long createdTime, long modifiedTime, long order, int locked,
			String reserved) {
		ContentValues contentvalues;
		long l;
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
			// Returns the new row id, or -1 when the insert fails.
			l = database.insert("notebook", null, contentvalues);
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			l = -1L;
		}
		return l;
	}

	public boolean deleteNotebook(long notebookId) {
		boolean flag;
		flag = false;
		try {
			// Notes are removed first, as a separate statement; the result reports only whether
			// the notebook row itself was deleted, so an empty notebook still returns true.
			database.delete("note", (new StringBuilder()).append("notebook_id=").append(notebookId).toString(), null);
			if (database.delete("notebook", (new StringBuilder()).append("_id=").append(notebookId).toString(), null) > 0)
				flag = true;

		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag;
	}

	public Cursor queryNotebooks() {
		Cursor cursor1;
		cursor1 = database.query("notebook", (new String[] {"_id", "name", "notebook_background_color", "notebook_order", "locked", "notebook_flag"}), null, null, null, null, notebookOrderBy);
		try {
			// Name ordering re-reads the ascending flag from preferences on every call and updates
			// the field before wrapping. If wrapping throws, the raw cursor is returned in plain
			// SQL order.
			if (notebookOrderBy.contains("name")) {
				notebookSortAscending = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notebook_sort_ascendingly_or_descendingly", true);
				cursor1 = new NameSortedCursor(cursor1, notebookSortAscending);
			} else {
				cursor1 = (new CursorWrapper(cursor1));
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
		return cursor1;
	}

	public Cursor queryNotebookList() {
		Cursor cursor1;
		cursor1 = database.query("notebook", (new String[] {"_id", "name", "notebook_order", "locked", "created_time"}), null, null, null, null, notebookOrderBy);
		try {
			if (notebookOrderBy.contains("name")) {
				notebookSortAscending = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notebook_sort_ascendingly_or_descendingly", true);
				cursor1 = new NameSortedCursor(cursor1, notebookSortAscending);
			} else {
				cursor1 = (new CursorWrapper(cursor1));
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
		return cursor1;
	}

	public Cursor queryAllNotebooks() {
		Cursor cursor1;
		cursor1 = database.query("notebook", null, null, null, null, null, notebookOrderBy);
		try {
			if (notebookOrderBy.contains("name")) {
				notebookSortAscending = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notebook_sort_ascendingly_or_descendingly", true);
				cursor1 = new NameSortedCursor(cursor1, notebookSortAscending);
			} else {
				cursor1 = (new CursorWrapper(cursor1));
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
		return cursor1;
	}

	public boolean hasLockedNotebook() {
		Cursor cursor;
		boolean flag;
		// Only notebooks whose locked value is exactly 1 count.
		cursor = database.query(true, "notebook", (new String[] {
				"_id"
			}), "locked=1", null, null, null, null, null);
		flag = false;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				flag = true;
				cursor.close();
			} else
				cursor.close();
		}
		return flag;
	}

	public boolean updateNotebookName(long notebookId, String title) {
		boolean flag;
		ContentValues contentvalues;
		flag = false;
		contentvalues = new ContentValues();
		contentvalues.put("name", title);
		try {
			if (database.update("notebook", contentvalues, (new StringBuilder()).append("_id=").append(notebookId).toString(), null) > 0)
				flag = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag;
	}

	public boolean updateNotebookOrder(long notebookId, long order) {
		boolean flag;
		ContentValues contentvalues;
		flag = false;
		contentvalues = new ContentValues();
		contentvalues.put("notebook_order", Long.valueOf(order));
		try {
			if (database.update("notebook", contentvalues, (new StringBuilder()).append("_id=").append(notebookId).toString(), null) > 0)
				flag = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag;
	}

	public long getMaxNotebookOrder() {
		Cursor cursor;
		long l;
		cursor = database.rawQuery("SELECT MAX(notebook_order) AS max_order FROM notebook", null);
		l = 0L;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// On an empty notebook table, MAX gives a single NULL row and this returns 0.
				l = cursor.getLong(0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return l;
	}

	public boolean updateNotebookLocked(long notebookId, int lockFlag) {
		boolean flag;
		ContentValues contentvalues;
		flag = false;
		contentvalues = new ContentValues();
		contentvalues.put("locked", Integer.valueOf(lockFlag));
		try {
			if (database.update("notebook", contentvalues, (new StringBuilder()).append("_id=").append(notebookId).toString(), null) > 0)
				flag = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag;
	}

	public boolean updateNotebookColorAndFlag(long notebookId, int backgroundColor, int flag) {
		boolean flag1;
		ContentValues contentvalues;
		flag1 = false;
		contentvalues = new ContentValues();
		contentvalues.put("notebook_background_color", Integer.valueOf(backgroundColor));
		// Always set the lowest bit of the notebook flag
		flag = flag & -2;
		// The flag value is kept apart from bit 0, and bit 0 is then set. For example, 6 becomes 6
		// & -2 = 6, then 7; 7 becomes 6, then 7 again, so repeated calls store the same value.
		contentvalues.put("notebook_flag", Integer.valueOf(flag + 1));
		try {
			if (database.update("notebook", contentvalues, (new StringBuilder()).append("_id=").append(notebookId).toString(), null) > 0)
				flag1 = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag1;
	}

	public boolean updateNoteFlag(long noteId, String noteFlag) {
		boolean flag;
		ContentValues contentvalues;
		flag = false;
		contentvalues = new ContentValues();
		contentvalues.put("note_flag", noteFlag);
		try {
			if (database.update("note", contentvalues, (new StringBuilder()).append("_id=").append(noteId).toString(), null) > 0)
				flag = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag;
	}

	public long insertNote(long notebookId, String titleContent, int titleTextSize,
			String titleTextFont, int titleTextAlignment, String titleTextReserved, int titleTextColor,
			int titleBackgroundColor, String bodyContent, int bodyTextSize,
			String bodyTextFont, int bodyTextAlignment, String bodyTextReserved,
			int bodyTextColor, int bodyBackgroundColor, long createdTime,
			long modifiedTime, long noteOrder, int reminderType, int reminderTime,
			int noteType, int noteFlag, int widgetId, int widgetBackgroundOpacity,
			int widgetShowTitle, String widgetReserved, String reserved) {
		ContentValues contentvalues;
		long l;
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
			l = database.insert("note", null, contentvalues);
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			l = -1L;
		}
		return l;
	}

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
		long l;
		contentvalues = new ContentValues();
		// The caller chooses _id here. A clash with an existing row makes SQLiteDatabase.insert
		// return -1 rather than throw.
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
			l = database.insert("note", null, contentvalues);
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			l = -1L;
		}
		return l;
	}

	public boolean deleteNote(long noteId) {
		boolean flag;
		flag = false;
		try {
			if (database.delete("note", (new StringBuilder()).append("_id=").append(noteId).toString(), null) > 0)
				flag = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag;
	}

	public CursorWrapper queryNotesByNotebook(long notebookId) {
		Cursor cursor;
		CursorWrapper cursorwrapper;
		// noteOrderBy is pasted into SQL as-is, so it must always be one of the fixed clauses
		// built in loadNoteSortSettings. When it sorts by title, the rows are re-sorted in memory
		// by TitleSortedCursor using automaticSortingAscending.
		cursor = database.query("note", null, (new StringBuilder()).append("notebook_id=").append(notebookId).toString(), null, null, null, noteOrderBy);
		if (noteOrderBy.contains("title_content"))
			cursorwrapper = new TitleSortedCursor(cursor, automaticSortingAscending);
		else
			cursorwrapper = (new CursorWrapper(cursor));
		return cursorwrapper;
	}

	public CursorWrapper queryNoteTitles(long notebookId) {
		CursorWrapper cursorwrapper;
		if (noteOrderBy.contains("title_content")) {
			Cursor cursor = database.query("note",(new String[] {
				"_id", "title_content"
			}), (new StringBuilder()).append("notebook_id=").append(notebookId).toString(), null, null, null, noteOrderBy);
			cursorwrapper = new TitleSortedCursor(cursor, automaticSortingAscending);
		} else {
			Cursor cursor1 = database.query("note", (new String[] {
				"_id"
			}), (new StringBuilder()).append("notebook_id=").append(notebookId).toString(), null, null, null, noteOrderBy);
			cursorwrapper = (new CursorWrapper(cursor1));
		}
		return cursorwrapper;
	}

	public CursorWrapper queryNoteSummaries(long notebookId) {
		// Only the first 1000 characters of each body are fetched (substr is 1-based), which keeps
		// list rows small.
		String s = (new StringBuilder()).append("SELECT _id,title_content,substr(body_content,1,1000) as body_content_substr FROM note WHERE notebook_id=").append(notebookId).append(" ORDER BY ").append(noteOrderBy).toString();
		Cursor cursor = database.rawQuery(s, null);
		if (noteOrderBy.contains("title_content"))
			return (new TitleSortedCursor(cursor, automaticSortingAscending));
		else
			return (new CursorWrapper(cursor));
	}

	public CursorWrapper queryNoteTitleIds(long notebookId) {
		// title_content is selected only when sorting by title, since TitleSortedCursor needs that
		// column. Otherwise only _id is returned.
		String s = (new StringBuilder()).append("SELECT _id").append(noteOrderBy.contains("title_content") ? ", title_content" : "").append(" FROM ").append("note").append(" WHERE ").append("notebook_id").append("=").append(notebookId).append(" ORDER BY ").append(noteOrderBy).toString();
		Cursor cursor = database.rawQuery(s, null);
		if (noteOrderBy.contains("title_content"))
			return (new TitleSortedCursor(cursor, automaticSortingAscending));
		else
			return (new CursorWrapper(cursor));
	}

	public CursorWrapper queryLongNotes(long notebookId) {
		Cursor cursor;
		// The length alias is usable in WHERE because SQLite resolves result aliases there. The
		// 50000 threshold is the same page size getNoteContent uses, so these are exactly the
		// notes that need paged reads.
		CursorWrapper cursorwrapper;
		String s = (new StringBuilder()).append("SELECT _id").append(noteOrderBy.contains("title_content") ? ", title_content" : "").append(", length(").append("body_content").append(") AS ").append("body_content_length").append(" FROM ").append("note").append(" WHERE ").append("notebook_id").append("=").append(notebookId).append(" AND ").append("body_content_length").append(" > ").append(50000).append(" ORDER BY ").append(noteOrderBy).toString();
		cursor = database.rawQuery(s, null);
		if (noteOrderBy.contains("title_content"))
			cursorwrapper = (new TitleSortedCursor(cursor, automaticSortingAscending));
		else
			cursorwrapper = (new CursorWrapper(cursor));
		return cursorwrapper;
	}

	public Cursor queryNoteBodyPart(long noteId, int bodyPage, boolean isLastBlock) {
		Cursor cursor;
		String s;
		if (!isLastBlock) {
			// substr is 1-based, so page p starts at character 50000*p+1 (page 2 starts at
			// 100001). On the last block, substr returns whatever is left, which may be shorter
			// than 50000.
			s = (new StringBuilder()).append("SELECT substr(body_content,").append(50000 * bodyPage + 1).append(",").append(50000).append(") as body_content_substr FROM note WHERE _id=").append(noteId).toString();
		} else {
			s = (new StringBuilder()).append("SELECT notebook_id").append(",title_content").append(",title_text_size").append(",title_text_font").append(",title_text_alignment").append(",title_text_reserved").append(",title_text_color").append(",title_background_color").append(",substr(body_content,").append(50000 * bodyPage + 1).append(",").append(50000).append(") as body_content_substr").append(",body_text_size").append(",body_text_font").append(",body_text_alignment").append(",body_text_reserved").append(",body_text_color").append(",body_background_color").append(",created_time").append(",modified_time").append(",note_order").append(",reminder_type").append(",reminder_time").append(",note_type").append(",note_flag").append(",widget_id").append(",widget_background_opacity").append(",widget_show_title").append(",widget_reserved").append(",reserved").append(" FROM note WHERE _id=").append(noteId).toString();
		}
		cursor = database.rawQuery(s, null);
		if (cursor != null) {
			// On success the cursor is returned already positioned on its single row; when no row
			// matches, the cursor is closed and null is returned, so callers can read columns
			// without moving.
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

	public Cursor queryNote(long noteId) {
		Cursor cursor;
		cursor = null;
		Cursor cursor1 = database.query(true, "note", null, (new StringBuilder()).append("_id=").append(noteId).toString(), null, null, null, null, null);
		if (cursor1 != null && !cursor1.moveToFirst()) {
			cursor1.close();
		} else {
			cursor = cursor1;
		}
		return cursor;
	}

	public int getNoteBodyLength(long noteId) {
		// -1 means no row matched; getNoteContent sends that case down the short path, where
		// queryNote returns null.
		int i = -1;
		String s = (new StringBuilder()).append("SELECT length(body_content)").append(" AS ").append("body_content_length").append(" FROM ").append("note").append(" WHERE ").append("_id").append("=").append(noteId).toString();
		Cursor cursor = database.rawQuery(s, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				i = cursor.getInt(cursor.getColumnIndex("body_content_length"));
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return i;
	}

	public long getNoteOrder(long noteId) {
		// Long.MIN_VALUE marks "no such note" so it can be told apart from any stored order,
		// including 0 and negative values.
		long l = Long.MIN_VALUE;
		String s = (new StringBuilder()).append("SELECT note_order").append(" FROM ").append("note").append(" WHERE ").append("_id").append("=").append(noteId).toString();
		Cursor cursor = database.rawQuery(s, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				l = cursor.getLong(0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return l;
	}

	public boolean updateNote(long noteId, Long notebookId, String titleContent,
			Integer titleTextSize, String titleTextFont, Integer titleTextColor,
			Integer titleBackgroundColor, String bodyContent, Integer bodyTextSize,
			String bodyTextFont, Integer bodyTextColor, Integer bodyBackgroundColor,
			Long createdTime, Long modifiedTime, Long noteOrder,
			Integer reminderType, Integer reminderTime, Integer noteType,
			Integer noteFlag, Integer widgetId, Integer widgetBackgroundOpacity,
			String reserved) {
		ContentValues contentvalues;
		boolean flag;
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
		flag = false;
		try {
			if (database.update("note", contentvalues, (new StringBuilder()).append("_id=").append(noteId).toString(), null) > 0)
				flag = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			flag = false;
		}
		return flag;
	}

	public long getMaxNoteOrder(long notebookId) {
		long l = 0L;
		String s = (new StringBuilder()).append("SELECT MAX(").append("note_order").append(") AS ").append("max_order").append(" FROM ").append("note").append(" WHERE ").append("notebook_id").append("=").append(notebookId).toString();
		Cursor cursor = database.rawQuery(s, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// MAX over a notebook with no notes yields one NULL row, read as 0, so the first
				// note ordered after this value gets max+1 = 1.
				l = cursor.getLong(0);
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return l;
	}

	public long getMinNoteOrder(long notebookId) {
		long l = 0L;
		String s = (new StringBuilder()).append("SELECT MIN(").append("note_order").append(") AS ").append("min_order").append(" FROM ").append("note").append(" WHERE ").append("notebook_id").append("=").append(notebookId).toString();
		Cursor cursor = database.rawQuery(s, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				l = cursor.getLong(0);
				// MIN over a notebook with no notes still yields one row whose value is NULL,
				// which getLong reads as 0, so an empty notebook and a minimum order of 0 look the
				// same.
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return l;
	}

	public String getStringColumn(Cursor cursor, String column) {
		String s;
		try {
			// An absent column makes getColumnIndex return -1, and the resulting exception is
			// turned into null, the same as a NULL value.
			s = cursor.getString(cursor.getColumnIndex(column));
		} catch (Exception exception) {
			s = null;
		}
		return s;
	}

	/**
	 * end is inclusive and must be below the string length, otherwise defaultValue is returned.
	 * For example, "123" with start 0 and end 1 parses "12" into 12; null or unparsable text also
	 * gives defaultValue.
	 */
	public int parseIntSubstring(String source, int start, int end, int defaultValue) {
		int i, j;
		j = defaultValue;
		i = j;
		if (source != null) {
			int k = source.length();
			i = j;
			if (end < k)
				try {
					i = Integer.parseInt(source.substring(start, end + 1));
				} catch (NumberFormatException numberformatexception) {
					numberformatexception.printStackTrace();
					i = j;
				}
		}
		return i;
	}

	public String replaceCharAt(String source, int start, int end, int replacement) {
		if (source == null) {
			source = "";
		}
		// Replaces characters start..end (inclusive) with the decimal text of replacement. For
		// example, "0123" with 1, 1, 9 gives "0923". A start outside 1..length drops the prefix,
		// and an end at or past the last index drops the suffix.
		return (start >= 1 && start <= source.length() ? source.substring(0, start) : "") + replacement
				+ (end + 1 < source.length() ? source.substring(end + 1) : "");
	}

	public int parseIntValue(String source) {
		// Reads the first character only: "7abc" gives 7, while null or "" gives 0.
		return parseIntSubstring(source, 0, 0, 0);
	}

	/**
	 * A body longer than 50000 characters is read in 50000-character pages and concatenated, with
	 * the title taken from whichever cursor is open last. For length 120000: page 0 covers
	 * characters 1–50000 and leaves 70000; page 1 covers 50001–100000 and leaves 20000; page 2 is
	 * the last block and returns 100001 onward plus every other column, including title_content. A
	 * length of exactly 50000 takes the single-query path. A missing note gives length -1, and the
	 * method returns null from queryNote.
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
			int remaining = length - 50000;
			if (cursor == null) {
				return null;
			}
			body = cursor.getString(cursor.getColumnIndex("body_content_substr"));
			int page = 0;
			for (; remaining > 0; remaining -= 50000) {
				cursor.close();
				page++;
				// The last-block flag must be true exactly on the final pass, because only that
				// query selects title_content, which is read after the loop. For length 100000,
				// the one extra pass has remaining 50000 and so is already the last block.
				cursor = queryNoteBodyPart(noteId, page, remaining <= 50000);
				body = body + cursor.getString(cursor.getColumnIndex("body_content_substr"));
			}
		}
		String title = cursor.getString(cursor.getColumnIndex("title_content"));
		cursor.close();
		return new ObjectPair(title, body);
	}

	/**
	 * The ids come back in no particular order; a notebook with no notes gives an empty list.
	 */
	public List getNoteIds(long notebookId) {
		Cursor cursor;
		List noteIds = new ArrayList();
		String s = (new StringBuilder()).append("SELECT _id FROM note WHERE notebook_id=").append(notebookId).toString();
		cursor = database.rawQuery(s, null);
		if (cursor != null) {
			if (cursor.moveToFirst())
				do {
					noteIds.add(Long.valueOf(cursor.getLong(0)));
				} while (cursor.moveToNext());
			cursor.close();
		}
		return noteIds;
	}

	public boolean clearReservedFlags() {
		boolean flag;
		ContentValues contentvalues;
		contentvalues = new ContentValues();
		contentvalues.put("reserved", (String)null);
		try {
			// Clears the mark on every note. The result is true whenever the table has any rows,
			// even if none were marked.
			flag = database.update("note", contentvalues, null, null) > 0;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
			flag = false;
		}
		return flag;
	}

	public boolean markNoteReserved(long noteId) {
		boolean flag;
		ContentValues contentvalues;
		flag = false;
		contentvalues = new ContentValues();
		// The literal "s" must match the reserved='s' filters used by the reserved-note queries
		// below.
		contentvalues.put("reserved", "s");
		try {
			if (database.update("note", contentvalues, (new StringBuilder()).append("_id=").append(noteId).toString(), null) > 0)
				flag = true;
		} catch (SQLiteException sqliteexception) {
			reportError(sqliteexception);
		}
		return flag;
	}

	public Cursor queryReservedNotes() {
		return database.query("note", null, "reserved='s'", null, null, null, noteOrderBy);
	}

	public Cursor queryReservedNoteIds() {
		return database.rawQuery((new StringBuilder()).append("SELECT _id FROM note WHERE reserved='s' ORDER BY ").append(noteOrderBy).toString(), null);
	}

	public Cursor queryReservedLongNotes() {
		String s;
		s = (new StringBuilder()).append("SELECT _id, length(body_content) AS body_content_length FROM note WHERE reserved='s' AND body_content_length").append(" > ").append(50000).append(" ORDER BY ").append(noteOrderBy).toString();
		return database.rawQuery(s, null);
	}

	/**
	 * Reports the exception silently, then posts a message carrying the error string resource in
	 * arg1 to handler.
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

	public void loadNoteSortSettings() {

		try {
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
			automaticSortingEnabled = sharedpreferences.getBoolean("note_automatic_sorting_is_enabled", false);
			automaticSortingKey = Integer.parseInt(sharedpreferences.getString("note_automatic_sorting_sorting_key", "0"));
			automaticSortingAscending = sharedpreferences.getBoolean("note_automatic_sorting_is_sort_ascendingly", true);
			// Key 0 sorts by title, 1 by created time, and any other value by modified time. For
			// example, enabled with key "1" and ascending false gives "created_time DESC". A
			// non-numeric key throws before noteOrderBy changes, but after automaticSortingEnabled
			// has already been updated.
			if (automaticSortingEnabled) {
				if (automaticSortingKey == 0)
					noteOrderBy = "title_content";
				else
				if (automaticSortingKey == 1)
					noteOrderBy = "created_time";
				else
					noteOrderBy = "modified_time";
				if (automaticSortingAscending)
					noteOrderBy = (new StringBuilder()).append(noteOrderBy).append(" ASC").toString();
				else
					noteOrderBy = (new StringBuilder()).append(noteOrderBy).append(" DESC").toString();
			} else {
				noteOrderBy = "note_order";
			}
			return;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
	}

	public void loadNotebookSortSettings() {

		try {
			SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
			notebookAlwaysSort = sharedpreferences.getBoolean("notebook_sort_always_sort_automatically_is_enabled", false);
			notebookSortBy = sharedpreferences.getInt("notebook_sort_sort_by", 0);
			notebookSortAscending = sharedpreferences.getBoolean("notebook_sort_ascendingly_or_descendingly", true);
			// If anything here throws, notebookOrderBy keeps its previous value, which is
			// "notebook_order" right after construction.
			notebookOrderBy = StyleNoteApplication.store.formatLabel(notebookAlwaysSort, notebookSortBy, notebookSortAscending);
			return;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(throwable);
		}
	}

	public boolean isAutomaticSortingEnabled() {
		return automaticSortingEnabled;
	}

}
