/*
 * Shows the short general auto-backup error toast on the UI thread when the local backup export
 * throws.
 */
package com.renvetor.stylenote;

class GeneralAutoBackupErrorToast implements Runnable
{
    final GeneralAutoBackupCallback task;

    GeneralAutoBackupErrorToast(GeneralAutoBackupCallback task)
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
