/*
 * Handles the download button of the Dropbox sync dialog. It records the press, saves the backup
 * checkbox state, and then either downloads at once or backs up first. With the box checked it
 * names a backup file in the backup folder and launches BackupBeforeDownloadCallback on a titled
 * task. With the box unchecked it calls downloadFromDropbox directly.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.Toast;

import com.renvetor.common.TaskLauncher;

class DropboxDownloadClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final CheckBox backupCheckBox;

    DropboxDownloadClickListener(StyleNoteMainActivity activity, CheckBox backupCheckBox) {
        this.activity = activity;
        this.backupCheckBox = backupCheckBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackEventWithMap("Main",
                "dialog_sync_with_dropbox_download_button_text:"
                        + Boolean.toString(backupCheckBox.isChecked()), null);
        activity.prefs.edit().putBoolean("checkbox_dropbox_backup_before_download_is_checked",
                backupCheckBox.isChecked()).commit();
        if (backupCheckBox.isChecked()) {
            String storePath = BackupHelper.getBackupFolderPath(false, activity.prefs);
            // An empty folder path means there is no usable backup location, so a file IO failure
            // toast is shown and no download happens.
            if (!storePath.equals("")) {
                final String outFilePath = BackupHelper.createBeforeImportName(true, storePath);
                TaskLauncher.startTaskWithTitle(
                        activity,
                        new BackupBeforeDownloadCallback(this, outFilePath),
                        activity.getString(StringResources.export_text),
                        activity.getString(StringResources.export_processing_text));
            } else {
                Toast.makeText(activity, activity.getString(StringResources.toast_file_io_failed), Toast.LENGTH_LONG).show();
            }
            // With the box checked, the download starts only from BackupBeforeDownloadCallback, after
            // the backup succeeds.
            return;
        }
        // No backup was written on this path, so an empty string goes where the chained call
        // passes the backup file path.
        activity.downloadFromDropbox("");
    }
}
