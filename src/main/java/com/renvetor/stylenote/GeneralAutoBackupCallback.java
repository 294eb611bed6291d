/*
 * Runs one scheduled local HTML backup as a TaskCallback. runInBackground exports the notes to
 * filePath through BackupHelper, and onTaskFinished saves the outcome in preferences and shows it
 * in a toast. A success stores backupTime as the last backup time and clears both retry flags.
 * Each failure path here, including exceptions in either phase, sets the 24-hour retry flag,
 * clears the immediate flag and stores backupTime as the retry time. The context must be an
 * Activity, because the exception toasts are posted through runOnUiThread after a cast.
 */
package com.renvetor.stylenote;

import android.app.Activity;

final class GeneralAutoBackupCallback implements com.renvetor.common.TaskCallback
{
    final android.content.Context context;
    final android.content.SharedPreferences preferences;
    /**
     * Passed to the export unchanged; this class never reads it otherwise.
     */
    final boolean syncing;
    /**
     * The export target, also shown in the success toast.
     */
    final String filePath;
    /**
     * Passed to the export as its encryption choice.
     */
    final boolean encrypted;
    /**
     * Written as last_auto_backup_time on success or as last_auto_backup_retry_time on failure.
     */
    final long backupTime;

    GeneralAutoBackupCallback(android.content.Context context, android.content.SharedPreferences preferences, boolean syncing, String filePath, boolean encrypted, long backupTime)
    {
        this.context = context;
        this.preferences = preferences;
        this.syncing = syncing;
        this.filePath = filePath;
        this.encrypted = encrypted;
        this.backupTime = backupTime;
    }

    @Override
    public boolean runInBackground(com.renvetor.common.Cancelable cancelable)
    {
        try
        {
            // syncing, filePath and encrypted are passed straight to the export, and its boolean
            // result becomes the success value.
            return BackupHelper.exportHtmlBackup(context, preferences, syncing, filePath, encrypted);
        }
        catch (Exception e)
        {
            //noinspection ConstantConditions
            ((Activity)context).runOnUiThread(new GeneralAutoBackupErrorToast(this));

            // Reported to ACRA without crashing, then the 24-hour retry state is saved, and the
            // method falls through to return false.
            org.acra.ACRA.getErrorReporter().handleSilentException(e);

            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("auto_backup_24_hours_retrying", true);
            editor.putBoolean("auto_backup_immediate_retrying", false);
            editor.putLong("last_auto_backup_retry_time", backupTime);
            editor.commit();
        }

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
                // Saving the finish time and clearing both flags stops any pending retry for this
                // backup.
                editor.putLong("last_auto_backup_time", backupTime);
                editor.putBoolean("auto_backup_24_hours_retrying", false);
                editor.putBoolean("auto_backup_immediate_retrying", false);
                editor.commit();

                //noinspection ConstantConditions
                android.widget.Toast.makeText(context, context.getString(R.string.toast_auto_backup_successfully_done_general)
                                + "\n" + filePath,
                        android.widget.Toast.LENGTH_LONG).show();
            }
            else
            {
                android.content.SharedPreferences.Editor editor = preferences.edit();
                // Sets the 24-hour retry and clears the immediate one, with backupTime as the
                // reference time.
                editor.putBoolean("auto_backup_24_hours_retrying", true);
                editor.putBoolean("auto_backup_immediate_retrying", false);
                editor.putLong("last_auto_backup_retry_time", backupTime);
                editor.commit();

                android.widget.Toast.makeText(context, context.getString(R.string.toast_error_during_auto_backup_general)
                        + " " + context.getString(R.string.toast_error_during_auto_backup_retry_in_24_hours), android.widget.Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            //noinspection ConstantConditions
            ((Activity)context).runOnUiThread(new GeneralAutoBackupFailureToast(this));

            org.acra.ACRA.getErrorReporter().handleSilentException(e);

            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("auto_backup_24_hours_retrying", true);
            editor.putBoolean("auto_backup_immediate_retrying", false);
            editor.putLong("last_auto_backup_retry_time", backupTime);
            editor.commit();
        }
    }
}
