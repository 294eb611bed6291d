/*
 * Shows the short general auto-backup error toast on the UI thread when the local backup's
 * completion handling throws.
 */
package com.renvetor.stylenote;

class GeneralAutoBackupFailureToast implements Runnable
{
    final GeneralAutoBackupCallback task;

    GeneralAutoBackupFailureToast(GeneralAutoBackupCallback task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        android.widget.Toast.makeText(task.context,
                task.context.getString(R.string.toast_error_during_auto_backup_general), android.widget.Toast.LENGTH_SHORT).show();
    }
}
