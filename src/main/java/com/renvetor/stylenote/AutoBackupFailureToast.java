/*
 * Shows the short general auto-backup error toast with the Dropbox callback's context, and is
 * posted to the UI thread when the completion handling throws.
 */
package com.renvetor.stylenote;

class AutoBackupFailureToast implements Runnable
{
    final DropboxAutoBackupCallback task;

    AutoBackupFailureToast(DropboxAutoBackupCallback task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        android.widget.Toast.makeText(task.context, task.context.getString(R.string.toast_error_during_auto_backup_general), android.widget.Toast.LENGTH_SHORT).show();
    }
}
