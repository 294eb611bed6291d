/*
 * Guards an import with a password. A wrong password shows a short toast and stops. A right one
 * starts runImport with the stored path, keepNotebookNames and importSettings, and a header size
 * of 0.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PasswordCheckedActionListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final EditText passwordField;
    /**
     * Holds the password already in encrypted form, because it is compared against the output of
     * encryptPassword.
     */
    final String expectedPassword;
    final String path;
    final boolean keepNotebookNames;
    final boolean importSettings;

    PasswordCheckedActionListener(StyleNoteMainActivity activity, EditText passwordField,
            String expectedPassword, String path, boolean keepNotebookNames, boolean importSettings) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.expectedPassword = expectedPassword;
        this.path = path;
        this.keepNotebookNames = keepNotebookNames;
        this.importSettings = importSettings;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Both sides are compared in encrypted form. runImport then receives the stored encrypted
        // value, not the typed text, with encrypted forced to true.
        String enteredPassword = StylePasswordSettingDialog.encryptPassword(
                this.passwordField.getText().toString());
        if (!enteredPassword.equals(this.expectedPassword)) {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
            return;
        }
        // Header size 0 is passed here, the same value ImportSettingsDeclineListener uses for
        // unlocked imports.
        this.activity.runImport(this.path, this.keepNotebookNames, this.importSettings, true, this.expectedPassword, 0);
    }
}
