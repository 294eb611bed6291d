/*
 * Holds the process-wide Dropbox state in static fields and backs notes up to Dropbox as HTML
 * files. initSession or finishDropboxLogin must run first: they store the context and preferences
 * that the other methods read, and they build a single DbxClientV2 from the access token. That
 * client is reused until the logout task sets it to null. Upload and download both pass through
 * the same temporary HTML file in the backup directory and a fixed /backup/ path, then delete the
 * file. Failures are reported only through errorMessage, and upload and download return true only
 * when it is empty.
 */
package com.renvetor.stylenote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.UploadErrorException;
import com.dropbox.core.v2.files.WriteMode;
import com.renvetor.common.Cancelable;
import com.renvetor.common.FileIOUtility;
import com.renvetor.common.TaskLauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DropboxSync
{
    /**
     * Set by initSession and finishDropboxLogin. Upload, download, logout and the dialog methods
     * read it, and downloadBackup casts it to Activity.
     */
    static Context context;
    /**
     * Set together with context. logout, uploadBackup and getBackupDirectory read it, so they fail
     * if no session call has run first.
     */
    private static SharedPreferences preferences;

    /**
     * The single shared client, where null means no session. createClient builds a client only
     * while this is null.
     */
    static DbxClientV2 dropboxClient = null;

    /**
     * Empty means no error. Upload and download set it, and the callbacks show it and reset it to
     * empty afterwards.
     */
    public static String errorMessage = "";

    /**
     * Stores the context and preferences first, even if the method then fails. It returns true
     * when a client already exists or can be built from the stored token, and false when no token
     * is saved.
     */
    public static boolean initSession(Context context, SharedPreferences preferences)
    {
        DropboxSync.context = context;
        DropboxSync.preferences = preferences;

        if(dropboxClient == null)
        {
            final String accessToken = preferences.getString("dropbox_v2_access_token_key", null);

            if(accessToken == null) {
                return false;
            }

            createClient(accessToken);

            if(dropboxClient == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a client with a fixed client identifier, but only when none exists yet; otherwise the
     * token is ignored.
     */
    private static void createClient(String accessToken)
    {
        if(dropboxClient == null)
        {
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("stylenote-client-identifier").build();
            dropboxClient = new DbxClientV2(requestConfig, accessToken);
        }
    }

    /**
     * Removes the saved token first, so a later initSession returns false. The logout task is
     * launched only when a client exists, and the method always shows a success toast and returns
     * true.
     */
    @SuppressLint("CommitPrefEdits")
    public static boolean logout()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("dropbox_v2_access_token_key");
        editor.commit();

        if(dropboxClient != null) {
            TaskLauncher.startTaskWithTitle(context, new DropboxLogoutCallback(), context.getString(R.string.dialog_sync_with_dropbox_logout_button_text), context.getString(R.string.dialog_sync_with_dropbox_logout_button_text));
        }

        Toast.makeText(context, context.getString(R.string.toast_operation_succeeded), Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * A successful current-account request counts as proof that the token works, and a
     * DbxException gives false. Needs a non-null client.
     */
    public static boolean verifyAccount()
    {
        try
        {
            dropboxClient.users().getCurrentAccount();
            return true;
        }
        catch (DbxException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Marks the login as in progress in preferences before starting the OAuth2 flow, and picks the
     * app key from the store's pro flag.
     */
    public static void startDropboxLogin(Context context, SharedPreferences preferences)
    {
        preferences.edit().putBoolean("__efb__dropbox_login_in_process", true).commit();

        if (!StyleNoteApplication.store.isProVersion())
            Auth.startOAuth2Authentication(context, "YOUR_DROPBOX_APP_KEY");
        else
            Auth.startOAuth2Authentication(context, "YOUR_DROPBOX_APP_KEY_PRO");
    }

    @SuppressWarnings("UnusedReturnValue")
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    public static boolean finishDropboxLogin(Context context, SharedPreferences preferences) {
        DropboxSync.context = context;
        DropboxSync.preferences = preferences;

        String accessToken = Auth.getOAuth2Token();

        if (accessToken != null) {
            createClient(accessToken);
            preferences.edit().putString("dropbox_v2_access_token_key", accessToken).commit();
            return dropboxClient != null;
        }

        return false;
    }

    /**
     * Launches the manual upload as a titled task; context must already be set by a session call.
     */
    public static void showUploadDialog()
    {
        TaskLauncher.startTaskWithTitle(context, new DropboxUploadCallback(), context.getString(R.string.dialog_sync_with_dropbox_upload_button_text), context.getString(R.string.dialog_sync_with_dropbox_processing_text));
    }

    public static void showDownloadDialog(String autoBackupFilePath)
    {
        TaskLauncher.startTaskWithTitle(context, new DropboxDownloadCallback(autoBackupFilePath), context.getString(R.string.dialog_sync_with_dropbox_download_button_text), context.getString(R.string.dialog_sync_with_dropbox_processing_text));
    }

    /**
     * Passing false selects the manual-backup file name.
     */
    public static boolean uploadManualBackup(Cancelable initiator)
    {
        return uploadBackup(initiator, false);
    }

    @SuppressWarnings("resource")
    public static boolean uploadBackup(Cancelable initiator, boolean isAutomatic) {
        if (dropboxClient == null) {
            errorMessage = context.getString(R.string.toast_sync_with_dropbox_error_dropbox_api_null);
            return false;
        }

        String cacheDir = getBackupDirectory(context, "StyleNote");

        if (cacheDir == null) {
            errorMessage = context.getString(R.string.error_message_sync_with_dropbox_cache_dir_problem);
            return false;
        }

        // Download uses the same temporary name and deletes it afterwards, so one transfer can
        // overwrite or remove the other's file if both run at once.
        String fileName = cacheDir + "/temp-file-for-dropbox-please-delete-me.html";

        // The last argument false writes a plain HTML file. A failure surfaces only through
        // errorMessage.
        if (!BackupHelper.exportHtmlBackup(context, preferences, !StyleNoteApplication.controller.hasLockedNotebook(), fileName, false)) {
            errorMessage = context.getString(R.string.error_message_sync_with_dropbox_cache_dir_problem) + "\n" + fileName;
            return false;
        }

        File file = new File(fileName);
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);

            // WriteMode.OVERWRITE replaces any file already at the path instead of raising a
            // conflict.
            dropboxClient.files().uploadBuilder("/backup/" + (isAutomatic ? "scheduled-backup-(-can-be-reverted-to-earlier-versions-in-dropbox-).html" : "manual-backup-(-can-be-reverted-to-earlier-versions-in-dropbox-).html")).withMode(WriteMode.OVERWRITE).uploadAndFinish(inputStream);
        }
        catch (UploadErrorException e)
        {
            errorMessage = "[UploadErrorException] " + e.getClass().getName() + " ... " + context.getString(R.string.toast_sync_with_dropbox_error_unknown_exception);
            e.printStackTrace();
        }
        catch (DbxException e)
        {
            errorMessage = "[DbxException] " + e.getClass().getName() + " ... " + context.getString(R.string.toast_sync_with_dropbox_error_unknown_exception);
            e.printStackTrace();
        }
        catch (IOException e)
        {
            errorMessage = "[IOException] " + e.getClass().getName() + " ... " + context.getString(R.string.toast_sync_with_dropbox_error_unknown_exception);
            e.printStackTrace();
        }
        finally
        {
            // The temporary file is closed and deleted whether or not the upload threw.
            try
            {
                if (inputStream != null)
                    inputStream.close();
                file.delete();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // The result comes only from errorMessage, so any text left over from an earlier failure
        // makes an upload that worked return false.
        return errorMessage.equals("");
    }

    /**
     * Only the manual-backup file is downloaded, into the shared temporary path, and it is
     * imported unless the task was cancelled.
     */
    public static boolean downloadBackup(Cancelable initiator)
    {
        if(dropboxClient == null)
        {
            errorMessage = context.getString(R.string.toast_sync_with_dropbox_error_dropbox_api_null);
            return false;
        }

        String cacheDir = getBackupDirectory(context, "StyleNote");

        if(cacheDir == null)
        {
            errorMessage = context.getString(R.string.error_message_sync_with_dropbox_cache_dir_problem);
            return false;
        }

        String fileName = cacheDir + "/temp-file-for-dropbox-please-delete-me.html";

        File file = new File(fileName);
        java.io.FileOutputStream outputStream = null;

        try
        {
            outputStream = new java.io.FileOutputStream(file);

            dropboxClient.files().download("/backup/manual-backup-(-can-be-reverted-to-earlier-versions-in-dropbox-).html", null).download(outputStream);

            // only import the downloaded file if the user has not canceled the task
            if(!Cancelable.cancelFlag[0]) {
                // The import uses the default shared preferences of the activity's base context,
                // not the stored preferences field.
                android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(((Activity) context).getBaseContext());

                // A failed import gives the corrupted-file message plus BackupHelper's own reason,
                // and that reason is then cleared.
                if (!BackupHelper.importBackupFile(context, preferences, file.getAbsolutePath(), false, true, false, "", 0)) {
                    //noinspection ConstantConditions
                    errorMessage = context.getString(R.string.toast_sync_with_dropbox_error_backup_file_corrupted) + " " + BackupHelper.lastErrorMessage;
                    BackupHelper.lastErrorMessage = "";
                }
            }
            else {
                errorMessage = context.getString(R.string.toast_operation_canceled);
            }
        }
        catch (DbxException e)
        {
            errorMessage = "[DbxException] " + e.getClass().getName() + " ... " + context.getString(R.string.toast_sync_with_dropbox_error_unknown_exception);
            e.printStackTrace();
        }
        catch (IOException e)
        {
            errorMessage = "[IOException] " + e.getClass().getName() + " ... " + context.getString(R.string.toast_sync_with_dropbox_error_unknown_exception);
            e.printStackTrace();
        }

        try
        {
            // Runs after every outcome except the early returns, closing and removing the downloaded
            // copy.
            if (outputStream != null)
                outputStream.close();
            file.delete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return errorMessage.equals("");
    }

    /**
     * Returns false when there is no active network, and otherwise whether the active network is
     * connected.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if(activeNetworkInfo == null)
            return false;
        else
            return activeNetworkInfo.isConnected();
    }

    /**
     * Uses external storage plus the subdirectory when the check passes; for example, "StyleNote"
     * gives <external root>/StyleNote. Otherwise it uses the app cache directory. The backup_path
     * preference is tried only when neither is available, and only if that path is writable.
     * Returns null when every option fails, and reads the static preferences field.
     */
    public static String getBackupDirectory(Context context, String archiveSubDirectoryName)
    {
        String backupPath;

        if (FileIOUtility.checkExternalStorage(true, archiveSubDirectoryName)) {
            backupPath = android.os.Environment.getExternalStorageDirectory().toString() + '/' + archiveSubDirectoryName;
        } else {
            java.io.File cacheFolder = context.getCacheDir();

            if (cacheFolder != null)
                backupPath = cacheFolder.getAbsolutePath();
            else
                backupPath = null;
        }

        if (backupPath == null) {
            String userSpecifiedPath = preferences.getString("backup_path", "");
            if (!userSpecifiedPath.equals("")) {
                if (FileIOUtility.canWriteDir(userSpecifiedPath)) {
                    backupPath = userSpecifiedPath;
                }
            }
        }

        return backupPath;
    }
}
