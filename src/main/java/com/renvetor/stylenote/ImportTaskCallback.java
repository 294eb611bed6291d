/*
 * Imports a backup file on a background task and then updates the main screen. runInBackground
 * passes every stored field unchanged to BackupHelper.importBackupFile. onTaskFinished shows
 * success or failure. On success it removes the saved note, notebook and search preference keys
 * and has the activity reset its selection.
 */
package com.renvetor.stylenote;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.renvetor.common.Cancelable;
import com.renvetor.common.TaskCallback;

class ImportTaskCallback
implements TaskCallback {
    final StyleNoteMainActivity activity;
    final String path;
    final boolean keepNotebookNames;
    final boolean importSettings;
    final boolean encrypted;
    final String key;
    final int headerSize;

    ImportTaskCallback(StyleNoteMainActivity activity, String path, boolean keepNotebookNames, boolean importSettings,
            boolean encrypted, String key, int headerSize) {
        this.activity = activity;
        this.path = path;
        this.keepNotebookNames = keepNotebookNames;
        this.importSettings = importSettings;
        this.encrypted = encrypted;
        this.key = key;
        this.headerSize = headerSize;
    }

    public boolean runInBackground(Cancelable task) {
        return BackupHelper.importBackupFile(this.activity, this.activity.prefs,
                this.path, this.keepNotebookNames, this.importSettings, this.encrypted,
                this.key, this.headerSize);
    }

    public void onTaskFinished(boolean result) {
        if (result) {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_operation_succeeded), Toast.LENGTH_LONG).show();
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.remove("main_selected_note_ID");
            editor.remove("main_selected_notebook_ID");
            editor.remove("main_is_search_involves_locked_notebook");
            editor.remove("main_last_search_key");
            // commit writes synchronously, so the keys are gone before resetSelection runs.
            editor.commit();
            this.activity.resetSelection();
        } else {
            // BackupHelper.lastErrorMessage is a shared static. A non-empty message is shown
            // instead of the generic failure text, then cleared so a later failure does not show
            // it again.
            if (!BackupHelper.lastErrorMessage.equals("")) {
                Toast.makeText(this.activity, BackupHelper.lastErrorMessage, Toast.LENGTH_LONG).show();
                BackupHelper.lastErrorMessage = "";
            } else {
                Toast.makeText(this.activity, this.activity.getString(StringResources.toast_operation_failed), Toast.LENGTH_LONG).show();
            }
        }
    }
}
