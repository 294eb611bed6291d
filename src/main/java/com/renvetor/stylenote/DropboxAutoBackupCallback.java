/*
 * Runs one scheduled Dropbox backup as a TaskCallback. runInBackground opens the shared
 * DropboxSync session and uploads under the scheduled-backup name, and onTaskFinished saves the
 * outcome in preferences and shows it in a toast. A success stores backupTime as the last backup
 * time and clears both retry flags. Each failure path shown here sets the 24-hour retry flag,
 * clears the immediate flag and stores backupTime as the retry time. The context must be an
 * Activity, because error toasts are posted through runOnUiThread after a cast.
 */
package com.renvetor.stylenote;

import android.app.Activity;

final class DropboxAutoBackupCallback implements com.renvetor.common.TaskCallback
{
    final android.content.Context context;
    final android.content.SharedPreferences preferences;
    /**
     * The caller's timestamp for this run, written as last_auto_backup_time on success or as
     * last_auto_backup_retry_time on failure.
     */
    final long backupTime;

    DropboxAutoBackupCallback(android.content.Context context, android.content.SharedPreferences preferences, long backupTime)
    {
        this.context = context;
        this.preferences = preferences;
        this.backupTime = backupTime;
    }

    @Override
    public boolean runInBackground(com.renvetor.common.Cancelable cancelable)
    {
        try
        {
            // False when no access token is stored; the toast is posted with runOnUiThread because
            // this method runs off the UI thread.
            if(!DropboxSync.initSession(context, preferences))
            {
                //noinspection ConstantConditions
                ((Activity)context).runOnUiThread(new DropboxAutoBackupErrorToast(this));

                return false;
            }

            // Passing true marks the upload as automatic, so it goes to the scheduled-backup file
            // name; the upload's own result is returned.
            return DropboxSync.uploadBackup(cancelable, true);
        }
        catch (Exception e)
        {
            //noinspection ConstantConditions
            ((Activity)context).runOnUiThread(new AutoBackupErrorToast(this));

            // The exception is reported to ACRA without crashing, and then the same retry state as
            // an ordinary failure is saved.
            org.acra.ACRA.getErrorReporter().handleSilentException(e);

            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("auto_backup_24_hours_retrying", true);
            editor.putBoolean("auto_backup_immediate_retrying", false);
            editor.putLong("last_auto_backup_retry_time", backupTime);
            editor.commit();
        }

        // Reached only after the catch block, because the other paths have already returned.
        return false;
    }

    @Override
    public void onTaskFinished(boolean success)
    {
        try
        {
            if(success)
            {
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("last_auto_backup_time", backupTime);
                editor.putBoolean("auto_backup_24_hours_retrying", false);
                editor.putBoolean("auto_backup_immediate_retrying", false);
                editor.commit();

                android.widget.Toast.makeText(context, context.getString(R.string.toast_auto_backup_successfully_done_dropbox), android.widget.Toast.LENGTH_LONG).show();
            }
            else // (!success)
            {
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("auto_backup_24_hours_retrying", true);
                editor.putBoolean("auto_backup_immediate_retrying", false);
                editor.putLong("last_auto_backup_retry_time", backupTime);
                editor.commit();

                // The reason left in DropboxSync.errorMessage is appended and then cleared, since
                // uploadBackup reports success only while that field is empty.
                android.widget.Toast.makeText(context, context.getString(R.string.toast_error_during_auto_backup_dropbox)
                        + " " + DropboxSync.errorMessage + "\n" + context.getString(R.string.toast_error_during_auto_backup_retry_in_24_hours),
                        android.widget.Toast.LENGTH_LONG).show();

                DropboxSync.errorMessage = "";
            }
        }
        catch (Exception e)
        {
            //noinspection ConstantConditions
            ((Activity)context).runOnUiThread(new AutoBackupFailureToast(this));

            org.acra.ACRA.getErrorReporter().handleSilentException(e);

            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("auto_backup_24_hours_retrying", true);
            editor.putBoolean("auto_backup_immediate_retrying", false);
            editor.putLong("last_auto_backup_retry_time", backupTime);
            editor.commit();
        }
    }
}
