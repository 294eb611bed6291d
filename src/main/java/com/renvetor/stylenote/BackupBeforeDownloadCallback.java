/*
 * Writes an HTML backup on a background task and, only if it succeeds, starts the Dropbox download
 * with that backup's path. The parent listener supplies the activity, and through it the
 * preferences. runInBackground returns the export's boolean, and onTaskFinished turns that boolean
 * into a toast and the download.
 */
package com.renvetor.stylenote;

import android.widget.Toast;

import com.renvetor.common.Cancelable;
import com.renvetor.common.TaskCallback;

class BackupBeforeDownloadCallback implements TaskCallback {
    final DropboxDownloadClickListener parent;
    final String backupPath;

    BackupBeforeDownloadCallback(DropboxDownloadClickListener parent, String backupPath) {
        this.parent = parent;
        this.backupPath = backupPath;
    }

    public boolean runInBackground(Cancelable task) {
        // With no notebook locked the export runs as a sync, which leaves the master password out.
        return BackupHelper.exportHtmlBackup(this.parent.activity,
                this.parent.activity.prefs,
                !StyleNoteApplication.controller.hasLockedNotebook(),
                this.backupPath, true);
    }

    public void onTaskFinished(boolean result) {
        if (result) {
            Toast.makeText(this.parent.activity, this.parent.activity.getString(StringResources.dialog_sync_with_dropbox_backup_before_download_succeeded) + "\n" + this.backupPath, Toast.LENGTH_LONG).show();
            // The download is chained here, so it begins only after the backup file was written.
            // On failure nothing is downloaded.
            this.parent.activity.downloadFromDropbox(this.backupPath);
        } else {
            Toast.makeText(this.parent.activity, this.parent.activity.getString(StringResources.toast_file_io_failed), Toast.LENGTH_LONG).show();
        }
    }
}
