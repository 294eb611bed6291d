/*
 * Exports a backup through BackupHelper.exportHtmlBackup as a task callback, then reports the
 * result to the user. runInBackground passes along the activity's preferences and the path and
 * format flag fixed at construction. onTaskFinished shows a completion dialog that names the path,
 * or a long toast on failure.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.widget.Toast;

import com.renvetor.common.Cancelable;
import com.renvetor.common.TaskCallback;

class BackupTaskCallback implements TaskCallback {
    final StyleNoteMainActivity activity;
    final String backupPath;
    final boolean useSnb2Format;

    BackupTaskCallback(StyleNoteMainActivity activity, String backupPath, boolean useSnb2Format) {
        this.activity = activity;
        this.backupPath = backupPath;
        this.useSnb2Format = useSnb2Format;
    }

    /**
     * Returns BackupHelper's result unchanged. The third argument is true only when the activity
     * holds no locked notebook ids. The task argument is never consulted, so cancellation is not
     * checked here.
     */
    public boolean runInBackground(Cancelable task) {
        return BackupHelper.exportHtmlBackup(
                this.activity,
                this.activity.prefs,
                this.activity.lockedNotebookIds.size() == 0,
                this.backupPath,
                this.useSnb2Format);
    }

    public void onTaskFinished(boolean isSuccess) {
        if (isSuccess) {
            new AlertDialog.Builder(this.activity)
                    .setIcon(DrawableResources.export_menu_icon)
                    .setTitle(this.activity.getString(StringResources.export_text))
                    .setMessage(this.activity.getString(
                            StringResources.info_backup_completed) + "\n" + this.backupPath)
                    .setNeutralButton(this.activity.getString(StringResources.ok), null)
                    .show();
        } else {
            // Failure gets only a long toast, and the path is not shown.
            Toast.makeText(
                    this.activity,
                    this.activity.getString(StringResources.toast_file_io_failed),
                    Toast.LENGTH_LONG).show();
        }
    }
}
