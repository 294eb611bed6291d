/*
 * Creates and opens the SQLite database style_note at version 1, and copies its file in or out for
 * backups. On first creation, onCreate builds the notebook and note tables and seeds one notebook
 * holding three sample notes. onUpgrade does nothing. importDatabase and exportDatabase close the
 * helper before copying raw files, and the next getReadableDatabase or getWritableDatabase call
 * opens it again.
 */
package com.renvetor.stylenote;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.renvetor.common.FileIOUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class NoteDatabaseHelper
extends SQLiteOpenHelper {
    private final String logTag = "StyleNote:" + getClass().getName();

    /**
     * Set true only in onCreate, so it tells whether the database was created during this helper's
     * lifetime.
     */
    private boolean tableCreated = false;
    private Context context;

    NoteDatabaseHelper(Context context) {
        // A null factory selects the default cursor. Version 1 means onUpgrade is reached only if
        // a higher number is passed here.
        super(context, "style_note", null, 1);
        this.context = context;
    }

    public void onCreate(SQLiteDatabase db) {
        ContentValues initialValues;
        tableCreated = true;
        // Only on a fresh database, and only when store.isFreeToPro is true, the transfer-question
        // preference is set. commit writes it at once.
        if (StyleNoteApplication.store.isFreeToPro()) {
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("is_free_to_pro_ask_for_transfer", true).commit();
        }
        // Notebook table. Colors are stored as signed int values, and locked, flag and type are
        // integers, all 0 for the seed notebook.
        db.execSQL("create table notebook (_id integer primary key autoincrement, name text, notebook_background_color integer, notebook_type integer, notebook_flag integer, created_time integer, modified_time integer, notebook_order integer, locked integer, reserved text);");
        // Note table. Each note points to its notebook through notebook_id and keeps separate
        // size, font, alignment, color and background values for title and body, plus reminder and
        // widget fields.
        db.execSQL("create table note (_id integer primary key autoincrement, notebook_id integer, title_content text, title_text_size integer, title_text_font text, title_text_alignment integer, title_text_reserved text, title_text_color integer, title_background_color integer, body_content text, body_text_size integer, body_text_font text, body_text_alignment integer, body_text_reserved text, body_text_color integer, body_background_color integer, created_time integer, modified_time integer, note_order integer, reminder_type integer, reminder_time integer, note_type integer, note_flag integer, widget_id integer, widget_background_opacity integer, widget_show_title integer, widget_reserved text, reserved text);");
        ContentValues notebookInitialValues = new ContentValues();
        notebookInitialValues.put("name", context.getString(StringResources.first_time_notebook_name));
        // The same value is the fallback for the notebook_background_color preference in
        // MasterPasswordClickListener.
        notebookInitialValues.put("notebook_background_color", -5197648);
        notebookInitialValues.put("notebook_type", 0);
        notebookInitialValues.put("notebook_flag", 0);
        // Times are wall-clock milliseconds. Each call to currentTimeMillis is separate, so
        // created_time and modified_time may differ slightly.
        notebookInitialValues.put("created_time", System.currentTimeMillis());
        notebookInitialValues.put("modified_time", System.currentTimeMillis());
        notebookInitialValues.put("notebook_order", 1);
        notebookInitialValues.put("locked", 0);
        notebookInitialValues.put("reserved", (String)null);
        // insert returns the new row id, or -1 on failure. The three sample notes below all use
        // this id as notebook_id.
        long firstNoteBookId = db.insert("notebook", null, notebookInitialValues);
        initialValues = new ContentValues();
        // The three sample notes share the same styling and differ only in title, body and
        // note_order 1, 2 and 3.
        initialValues.put("notebook_id", Long.valueOf(firstNoteBookId));
        initialValues.put("title_content", context.getString(StringResources.first_time_note_title));
        initialValues.put("title_text_size", 20);
        initialValues.put("title_text_font", (String)null);
        initialValues.put("title_text_alignment", 0);
        initialValues.put("title_text_reserved", (String)null);
        initialValues.put("title_text_color", -1);
        initialValues.put("title_background_color", -8348492);
        initialValues.put("body_content", NoteDatabase.getFirstTimeNoteBody(context));
        initialValues.put("body_text_size", 16);
        initialValues.put("body_text_font", (String)null);
        initialValues.put("body_text_alignment", 0);
        initialValues.put("body_text_reserved", (String)null);
        initialValues.put("body_text_color", -15921907);
        initialValues.put("body_background_color", -1772802);
        initialValues.put("created_time", System.currentTimeMillis());
        initialValues.put("modified_time", System.currentTimeMillis());
        initialValues.put("note_order", 1);
        initialValues.put("reminder_type", 0);
        initialValues.put("reminder_time", 0);
        initialValues.put("note_type", 0);
        initialValues.put("note_flag", 0);
        initialValues.put("widget_id", -1);
        initialValues.put("widget_background_opacity", 70);
        initialValues.put("widget_show_title", 0);
        initialValues.put("widget_reserved", (String)null);
        initialValues.put("reserved", (String)null);
        db.insert("note", null, initialValues);
        initialValues = new ContentValues();
        initialValues.put("notebook_id", Long.valueOf(firstNoteBookId));
        initialValues.put("title_content", context.getString(StringResources.first_time_note_title_second));
        initialValues.put("title_text_size", 20);
        initialValues.put("title_text_font", (String)null);
        initialValues.put("title_text_alignment", 0);
        initialValues.put("title_text_reserved", (String)null);
        initialValues.put("title_text_color", -1);
        initialValues.put("title_background_color", -8348492);
        initialValues.put("body_content", context.getString(StringResources.first_time_note_body_second));
        initialValues.put("body_text_size", 16);
        initialValues.put("body_text_font", (String)null);
        initialValues.put("body_text_alignment", 0);
        initialValues.put("body_text_reserved", (String)null);
        initialValues.put("body_text_color", -15921907);
        initialValues.put("body_background_color", -1772802);
        initialValues.put("created_time", System.currentTimeMillis());
        initialValues.put("modified_time", System.currentTimeMillis());
        initialValues.put("note_order", 2);
        initialValues.put("reminder_type", 0);
        initialValues.put("reminder_time", 0);
        initialValues.put("note_type", 0);
        initialValues.put("note_flag", 0);
        initialValues.put("widget_id", -1);
        initialValues.put("widget_background_opacity", 70);
        initialValues.put("widget_show_title", 0);
        initialValues.put("widget_reserved", (String)null);
        initialValues.put("reserved", (String)null);
        db.insert("note", null, initialValues);
        initialValues = new ContentValues();
        initialValues.put("notebook_id", Long.valueOf(firstNoteBookId));
        initialValues.put("title_content", context.getString(StringResources.first_time_note_title_third));
        initialValues.put("title_text_size", 20);
        initialValues.put("title_text_font", (String)null);
        initialValues.put("title_text_alignment", 0);
        initialValues.put("title_text_reserved", (String)null);
        initialValues.put("title_text_color", -1);
        initialValues.put("title_background_color", -8348492);
        initialValues.put("body_content", context.getString(StringResources.first_time_note_body_third));
        initialValues.put("body_text_size", 16);
        initialValues.put("body_text_font", (String)null);
        initialValues.put("body_text_alignment", 0);
        initialValues.put("body_text_reserved", (String)null);
        initialValues.put("body_text_color", -15921907);
        initialValues.put("body_background_color", -1772802);
        initialValues.put("created_time", System.currentTimeMillis());
        initialValues.put("modified_time", System.currentTimeMillis());
        initialValues.put("note_order", 3);
        initialValues.put("reminder_type", 0);
        initialValues.put("reminder_time", 0);
        initialValues.put("note_type", 0);
        initialValues.put("note_flag", 0);
        initialValues.put("widget_id", -1);
        initialValues.put("widget_background_opacity", 70);
        initialValues.put("widget_show_title", 0);
        initialValues.put("widget_reserved", (String)null);
        initialValues.put("reserved", (String)null);
        db.insert("note", null, initialValues);
    }

    /**
     * Left empty. With version 1 passed to super, existing tables stay as they are.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Copies the file at backupPath over the database file at databasePath
    public boolean importDatabase(String databasePath, String backupPath) {
        // Starts false and turns true only after the copy returns without an IOException. A
        // missing backup file skips the copy, leaves the database as it is, and returns false.
        boolean result = false;
        // Closing first means no connection from this helper is open on the database file while it
        // is overwritten.
        this.close();
        File backupFile = new File(backupPath);
        if (backupFile.exists()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(backupPath);
                // FileOutputStream truncates the existing database file before copyChannel writes
                // the backup bytes into it.
                FileIOUtility.copyChannel(in, new FileOutputStream(databasePath));
                result = true;
            }
            catch (IOException e) {
                e.printStackTrace();
                // On failure the input stream is closed, and an IOException from close is ignored.
                // The method still returns false.
                try { if (in != null) in.close(); } catch (IOException e2) { }
            }
        }
        return result;
    }

    /**
     * Copies the database file at databasePath to backupPath and returns false on any IO error,
     * including a missing source.
     */
    public boolean exportDatabase(String databasePath, String backupPath) {
        // Starts true, unlike importDatabase, and is set false only in the catch block.
        boolean result = true;
        // Closing first means no connection from this helper is writing while the file is copied.
        this.close();
        File backupFile = new File(backupPath);
        File databaseFile = new File(databasePath);
        FileInputStream in = null;
        try {
            in = new FileInputStream(databaseFile);
            FileIOUtility.copyChannel(in, new FileOutputStream(backupFile));
        }
        catch (IOException e) {
            result = false;
            try { if (in != null) in.close(); } catch (IOException e2) { }
            // Any file at backupPath is deleted on failure. This includes a file that existed
            // before the call when the source could not even be opened.
            if (backupFile.exists()) {
                backupFile.delete();
            }
            e.printStackTrace();
        }
        return result;
    }
}
