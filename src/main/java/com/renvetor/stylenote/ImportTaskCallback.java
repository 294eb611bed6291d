package com.renvetor.stylenote;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.renvetor.common.Cancelable;
import com.renvetor.common.TaskCallback;

/**
 * Imports a backup file as a task. The work runs in runInBackground, and its boolean result
 * arrives in onTaskFinished.
 */
class ImportTaskCallback
implements TaskCallback {
    final StyleNoteMainActivity activity;
    final String noteName;
    final boolean flagOne;
    final boolean flagTwo;
    final boolean flagThree;
    final String parentName;
    final int position;

    ImportTaskCallback(StyleNoteMainActivity activity, String noteName, boolean flagOne, boolean flagTwo,
            boolean flagThree, String parentName, int position) {
        this.activity = activity;
        this.noteName = noteName;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.parentName = parentName;
        this.position = position;
    }

    public boolean runInBackground(Cancelable task) {
        return BackupHelper.importBackupFile(this.activity, this.activity.prefs,
                this.noteName, this.flagOne, this.flagTwo, this.flagThree,
                this.parentName, this.position);
    }

    public void onTaskFinished(boolean result) {
        // On success the saved selection and search keys are cleared before resetSelection, as on
        // the other import and restore paths.
        if (result) {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_operation_succeeded), 1).show();
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.remove("main_selected_note_ID");
            editor.remove("main_selected_notebook_ID");
            editor.remove("main_is_search_involves_locked_notebook");
            editor.remove("main_last_search_key");
            editor.commit();
            this.activity.resetSelection();
        } else {
            // BackupHelper.lastErrorMessage is shared static state. It is shown once and then
            // cleared, so a later failure without a message falls back to the generic toast.
            if (!BackupHelper.lastErrorMessage.equals("")) {
                Toast.makeText(this.activity, BackupHelper.lastErrorMessage, 1).show();
                BackupHelper.lastErrorMessage = "";
            } else {
                Toast.makeText(this.activity, this.activity.getString(StringResources.toast_operation_failed), 1).show();
            }
        }
    }
}
