/*
 * Checks the typed master password before opening the lock notebook list; a wrong entry only shows
 * a toast.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final EditText passwordInput;

    PasswordConfirmListener(StyleNoteMainActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        boolean shouldContinue = false;
        // The stored value is read at click time, so a password set or cleared after the dialog
        // opened still takes effect.
        String masterPassword = this.activity.prefs.getString("master_password", "");
        if (masterPassword.equals("")) {
            shouldContinue = true;
        } else {
            // Only hashes are compared: the input goes through encryptPassword, and the result
            // must exactly equal the stored string.
            String inputHash = StylePasswordSettingDialog.encryptPassword(this.passwordInput.getText().toString());
            if (inputHash.equals(masterPassword)) {
                shouldContinue = true;
            }
        }

        if (shouldContinue) {
            this.activity.showLockNotebookList();
        } else {
            Toast.makeText(
                    this.activity,
                    this.activity.getString(StringResources.toast_incorrect_password),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
