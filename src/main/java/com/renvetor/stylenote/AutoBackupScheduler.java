/*
 * Decides on each call whether an automatic backup is due and, if so, starts it as a background
 * task through TaskLauncher, either to Dropbox or to a local folder. Scheduling state is kept in
 * the passed SharedPreferences: the last backup and retry timestamps, the schedule in minutes and
 * two retry flags. With no network or no folder, it switches to immediate retrying, so each later
 * call tries again. Any exception is reported silently through ACRA and ends in a short toast.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import java.util.Calendar;

import org.acra.ACRA;

import com.renvetor.common.TaskLauncher;

public class AutoBackupScheduler {
    public static void runAutoBackupIfDue(Context context, SharedPreferences sharedPreferences, boolean isWidgetEnhancementBackUp) {
        try {
            // A missing key counts as enabled.
            if (sharedPreferences.getBoolean("auto_backup_is_enable", true)) {
                long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
                // -1 marks a timestamp that has never been stored.
                long lastAutoBackupTimeInMillis = sharedPreferences.getLong("last_auto_backup_time", -1L);
                long lastAutoBackupRetryTimeInMillis = sharedPreferences.getLong("last_auto_backup_retry_time", -1L);
                //auto backup schedule is at least 2 weeks, unless it is pro version
                long scheduleIntervalInNumberOfMinutes = Long.parseLong(
                        sharedPreferences.getString("auto_backup_schedule", "20160"));
                // A non-numeric schedule string throws NumberFormatException, which the outer
                // catch handles. Non-pro users get at least 20160 minutes (14 days), so a stored
                // 1440 becomes 20160; pro users keep the stored value.
                if (!StyleNoteApplication.store.isProVersion() && scheduleIntervalInNumberOfMinutes < Long.parseLong("20160")) {
                    scheduleIntervalInNumberOfMinutes = Long.parseLong("20160");
                }
                // Stamping the current time starts a fresh interval instead of backing up at once,
                // so a first run or a clock set backwards waits a full period. The local copy is
                // also updated so the due check below uses it.
                if (lastAutoBackupTimeInMillis == -1L || lastAutoBackupTimeInMillis > currentTimeInMillis) {
                    //lastAutoBackupTime is unset or lies in the future
                    Editor editor = sharedPreferences.edit();
                    editor.putLong("last_auto_backup_time", currentTimeInMillis);
                    editor.commit();
                    lastAutoBackupTimeInMillis = currentTimeInMillis;
                }
                if (lastAutoBackupRetryTimeInMillis == -1L || lastAutoBackupRetryTimeInMillis > currentTimeInMillis) {
                    //lastAutoBackupRetryTime is unset or lies in the future
                    Editor editor = sharedPreferences.edit();
                    editor.putLong("last_auto_backup_retry_time", currentTimeInMillis);
                    editor.commit();
                    lastAutoBackupRetryTimeInMillis = currentTimeInMillis;
                }
                boolean isImmediateRetrying = sharedPreferences.getBoolean("auto_backup_immediate_retrying", false);
                boolean is24HoursRetrying = sharedPreferences.getBoolean("auto_backup_24_hours_retrying", false);
                // This is 86,400,000 ms, computed in int arithmetic, which fits.
                final long MILLISECONDS_IN_24_HOURS = 1000 * 60 * 60 * 24;
                // Immediate retrying attempts a backup on every call. 24-hour retrying ignores the
                // schedule and waits 24 hours past the last retry time. Otherwise a schedule of
                // 20160 minutes gives 20160 * 60 * 1000 = 1,209,600,000 ms after the last backup,
                // computed as long because the minutes value is long.
                if (isImmediateRetrying || 
                        (is24HoursRetrying && currentTimeInMillis >= lastAutoBackupRetryTimeInMillis + MILLISECONDS_IN_24_HOURS) ||
                        (!is24HoursRetrying && currentTimeInMillis >= lastAutoBackupTimeInMillis + scheduleIntervalInNumberOfMinutes * 60 * 1000)) {
                	//perform backup
                    String folderPath;
                    // Dropbox needs both the preference and the pro version; a non-pro user with
                    // the preference set falls through to the local folder branch.
                    if (sharedPreferences.getBoolean("auto_backup_is_backup_to_dropbox", false) 
                    		&& StyleNoteApplication.store.isProVersion()) {
                    	if (DropboxSync.isNetworkAvailable(context)) {
                            DropboxAutoBackupCallback dropboxAutoBackupCallback = new 
                            		DropboxAutoBackupCallback(context, sharedPreferences, currentTimeInMillis);
                            TaskLauncher.startTask(context, dropboxAutoBackupCallback, 
                                    context.getString(StringResources.scheduled_backup_processing_text));
                    	} else {
                            //switch to immediate retrying
                            Editor editor = sharedPreferences.edit();					
        					// These two flags make the next call attempt a backup regardless of
        					// the stored timestamps.
        					editor.putBoolean("auto_backup_24_hours_retrying", false);
        					editor.putBoolean("auto_backup_immediate_retrying", true);
        					if (!isImmediateRetrying) { //it means immediate retrying just started, let's reset the last immediate retry time
        						editor.putLong("auto_backup_last_immediate_retrying_time", -1L);
        					}
        					editor.commit();
        					// The reset above is committed before this check, so the check reads
        					// it; the toast shows only when isIntervalElapsed returns true for the
        					// 24-hour window.
        					if (AppLaunchUtils.isIntervalElapsed(sharedPreferences, "auto_backup_last_immediate_retrying_time", 
        							Long.valueOf(MILLISECONDS_IN_24_HOURS))) {
        						Toast.makeText(context, 
        								context.getString(StringResources.toast_error_during_auto_backup_no_internet_connection), 
        								Toast.LENGTH_LONG).show();
        					}
        				}
                    } else if ((folderPath = BackupHelper.getBackupFolderPath(false, sharedPreferences)).equals("")) {
                		//switch to immediate retrying
                		Editor editor = sharedPreferences.edit();					
    					// Reached when getBackupFolderPath returns an empty string, with
    					// folderPath assigned inside that condition. It performs the same retry
    					// switch as the no-network case and shows a different toast.
    					editor.putBoolean("auto_backup_24_hours_retrying", false);
    					editor.putBoolean("auto_backup_immediate_retrying", true);
    					if (!isImmediateRetrying) { //it means immediate retrying just started, let's reset the last immediate retry time
    						editor.putLong("auto_backup_last_immediate_retrying_time", -1L);
    					}
    					editor.commit();
    					if (AppLaunchUtils.isIntervalElapsed(sharedPreferences, "auto_backup_last_immediate_retrying_time", 
    							Long.valueOf(MILLISECONDS_IN_24_HOURS))) {
    						Toast.makeText(context, 
    								context.getString(StringResources.toast_error_during_auto_backup_file_io_failed), 
    								Toast.LENGTH_LONG).show();
    					}
                    } else { 
                    	boolean isEncrypted = sharedPreferences.getBoolean("auto_backup_is_encrypt_backup", 
                    			true);
                    	String masterPassword = sharedPreferences.getString("master_password", "");
                    	// For example, an unencrypted request with a master password set and no
                    	// widget enhancement backup is forced to encrypted; with
                    	// isWidgetEnhancementBackUp true or an empty master password it stays
                    	// unencrypted.
                    	if (!isEncrypted && !(isWidgetEnhancementBackUp || masterPassword.equals(""))) {
                    		isEncrypted = true; //an unencrypted backup is only made for a widget enhancement backup or when no master password is set
                    	}
                        String fileName = BackupHelper.createScheduledAutoBackupName(isEncrypted, folderPath);
                        GeneralAutoBackupCallback generalAutoBackupCallback = new 
                        		GeneralAutoBackupCallback(context, sharedPreferences, isWidgetEnhancementBackUp, 
                        				fileName, isEncrypted, currentTimeInMillis);
                        // The callback gets the due-check time currentTimeInMillis along with the
                        // final encryption choice and file name.
                        TaskLauncher.startTask(context, generalAutoBackupCallback, context.getString(StringResources.scheduled_backup_processing_text));
                	}
                }
            }
        } catch (Exception e) {
            // Preferences committed earlier in the call stay written.
            ACRA.getErrorReporter().handleSilentException(e);
			Toast.makeText(context, context.getString(StringResources.toast_error_during_auto_backup_general), 
                    Toast.LENGTH_SHORT).show();
        }
    }
}
