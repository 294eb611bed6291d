/*
 * Checks a typed password against expectedPassword, both in encrypted form, and then calls
 * BackupHelper.validateEncryptedBackup on the backup path. A wrong password shows a short toast
 * and stops. On success it clears the saved note, notebook and search keys and resets the
 * activity's selection, the same cleanup ImportTaskCallback does. A false result shows the generic
 * failure toast.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

class PasswordVerifiedRestoreListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final EditText passwordField;
    final String expectedPassword;
    final String backupPath;

    PasswordVerifiedRestoreListener(StyleNoteMainActivity activity, EditText passwordField,
            String expectedPassword, String backupPath) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.expectedPassword = expectedPassword;
        this.backupPath = backupPath;
    }

    public void onClick(DialogInterface dialog, int which) {
        String enteredPassword = StylePasswordSettingDialog.encryptPassword(
                this.passwordField.getText().toString());
        if (!enteredPassword.equals(this.expectedPassword)) {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike PasswordCheckedActionListener, this call runs directly on the calling thread
        // rather than through runImport. Its boolean result alone chooses the toast.
        if (BackupHelper.validateEncryptedBackup(this.activity, this.backupPath)) {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_operation_succeeded), Toast.LENGTH_LONG).show();
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.remove("main_selected_note_ID");
            editor.remove("main_selected_notebook_ID");
            editor.remove("main_is_search_involves_locked_notebook");
            editor.remove("main_last_search_key");
            editor.commit();
            this.activity.resetSelection();
        } else {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_operation_failed), Toast.LENGTH_LONG).show();
        }
    }
}
