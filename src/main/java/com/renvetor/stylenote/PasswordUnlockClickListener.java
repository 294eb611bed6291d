/*
 * Guards a notebook export with the master password. Unlike PasswordConfirmListener, it compares
 * against the value captured at construction, so the preference is not read again when OK is
 * pressed.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PasswordUnlockClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final String masterPassword;
    final EditText passwordInput;
    final boolean snb2;

    PasswordUnlockClickListener(StyleNoteMainActivity activity, String masterPassword, EditText passwordInput, boolean snb2) {
        this.activity = activity;
        this.masterPassword = masterPassword;
        this.passwordInput = passwordInput;
        this.snb2 = snb2;
    }

    public void onClick(DialogInterface dialog, int which) {
        boolean shouldContinue = false;
        // An empty captured value lets the export proceed without looking at the typed text.
        if (this.masterPassword.equals("")) {
            shouldContinue = true;
        } else {
            String inputHash = StylePasswordSettingDialog.encryptPassword(this.passwordInput.getText().toString());
            if (inputHash.equals(this.masterPassword)) {
                shouldContinue = true;
            }
        }

        if (shouldContinue) {
            // snb2 is passed through to exportNotebooks unchanged.
            this.activity.exportNotebooks(this.snb2);
        } else {
            // Wrong input shows a toast and exports nothing; the prompt is not shown again.
            Toast.makeText(
                    this.activity,
                    this.activity.getString(StringResources.toast_incorrect_password),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
