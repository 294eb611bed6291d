/*
 * Runs the manual Dropbox upload in the background and reports the result. Success shows a dialog
 * that names the uploaded file and uses the pro app name when it applies; failure shows a toast
 * with DropboxSync's error text and then clears it.
 */
package com.renvetor.stylenote;

import android.widget.Toast;

final class DropboxUploadCallback implements com.renvetor.common.TaskCallback
{
    @Override
    public boolean runInBackground(com.renvetor.common.Cancelable cancelable)
    {
        return DropboxSync.uploadManualBackup(cancelable);
    }

    @Override
    public void onTaskFinished(boolean success)
    {
        if(success) {
            String message = DropboxSync.context.getString(R.string.toast_sync_with_dropbox_upload_completed);
            if(StyleNoteApplication.store.isProVersion()) {
                // Replaces every occurrence of "StyleNote" in the message, not just the first.
                message = message.replace("StyleNote", "StyleNote Pro");
            }
            message += "\nmanual-backup-(-can-be-reverted-to-earlier-versions-in-dropbox-).html";
            com.renvetor.common.MessageDialog.show(DropboxSync.context, message);
        }
        else
        {
            Toast.makeText(DropboxSync.context, DropboxSync.context.getString(R.string.toast_sync_with_dropbox_upload_failed) + " " + DropboxSync.errorMessage, Toast.LENGTH_LONG).show();
            // Cleared because uploadBackup reports success only while errorMessage is empty.
            DropboxSync.errorMessage = "";
        }
    }
}
