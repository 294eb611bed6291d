/*
 * Shows two toasts when the Dropbox session cannot be opened: first the short general auto-backup
 * error, then a long message about the missing Dropbox client.
 */
package com.renvetor.stylenote;

class DropboxAutoBackupErrorToast implements Runnable
{
    final DropboxAutoBackupCallback task;

    DropboxAutoBackupErrorToast(DropboxAutoBackupCallback task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        android.widget.Toast.makeText(task.context, task.context.getString(R.string.toast_error_during_auto_backup_general), android.widget.Toast.LENGTH_SHORT).show();
        android.widget.Toast.makeText(task.context, task.context.getString(R.string.toast_sync_with_dropbox_error_dropbox_api_null), android.widget.Toast.LENGTH_LONG).show();
    }
}
