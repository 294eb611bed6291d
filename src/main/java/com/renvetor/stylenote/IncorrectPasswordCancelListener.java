/*
 * Shows a short incorrect password toast when a password dialog is cancelled. Unlike
 * PasswordCancelResetListener, it leaves the notebook selection and all stored state alone.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class IncorrectPasswordCancelListener
implements DialogInterface.OnCancelListener {
    final StyleNoteMainActivity activity;

    IncorrectPasswordCancelListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the password dialog is reported as a wrong password.
     */
    public void onCancel(DialogInterface dialog) {
        Toast.makeText(this.activity, this.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
    }
}
