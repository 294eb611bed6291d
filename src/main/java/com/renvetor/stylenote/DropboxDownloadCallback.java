/*
 * Runs a Dropbox download task. The background phase downloads and imports the manual backup
 * through DropboxSync, and the finishing phase shows a message dialog and resets the main
 * activity's selection. When autoBackupFilePath is not empty, it is added to the message in both
 * outcomes. DropboxSync.context must be a StyleNoteMainActivity, because it is cast to that type.
 */
package com.renvetor.stylenote;

final class DropboxDownloadCallback implements com.renvetor.common.TaskCallback
{
    final String autoBackupFilePath;

    DropboxDownloadCallback(String autoBackupFilePath)
    {
        this.autoBackupFilePath = autoBackupFilePath;
    }

    @Override
    public boolean runInBackground(com.renvetor.common.Cancelable cancelable)
    {
        return DropboxSync.downloadBackup(cancelable);
    }

    @Override
    public void onTaskFinished(boolean success)
    {
        if(success) {
            String message = DropboxSync.context.getString(R.string.toast_sync_with_dropbox_download_completed);

            // An empty path adds nothing; any other path adds a blank line, the backup note and
            // the path on its own line.
            if(!autoBackupFilePath.equals(""))
                message += "\n\n" + DropboxSync.context.getString(R.string.toast_sync_with_dropbox_download_completed_with_backup_too) + "\n" + autoBackupFilePath;

            com.renvetor.common.MessageDialog.show(DropboxSync.context, message);
            ((StyleNoteMainActivity)DropboxSync.context).resetSelection();
        } else {
            // The failure reason from DropboxSync.errorMessage is shown and then reset, because
            // later uploads and downloads count as successful only while it is empty.
            String message = DropboxSync.context.getString(R.string.toast_sync_with_dropbox_download_failed) + " " + DropboxSync.errorMessage;
            
            if(!autoBackupFilePath.equals(""))
                message += "\n\n" + DropboxSync.context.getString(R.string.toast_sync_with_dropbox_download_failed_with_backup_too) + "\n" + autoBackupFilePath;

            com.renvetor.common.MessageDialog.show(DropboxSync.context, message);

            DropboxSync.errorMessage = "";
            ((StyleNoteMainActivity)DropboxSync.context).resetSelection();
        }
    }
}
