/*
 * Shows the short general auto-backup error toast with the Dropbox callback's context, and is
 * posted to the UI thread when the background backup throws.
 */
package com.renvetor.stylenote;

class AutoBackupErrorToast implements Runnable
{
    final DropboxAutoBackupCallback task;

    AutoBackupErrorToast(DropboxAutoBackupCallback task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        android.widget.Toast.makeText(task.context, task.context.getString(R.string.toast_error_during_auto_backup_general), android.widget.Toast.LENGTH_SHORT).show();
    }
}
