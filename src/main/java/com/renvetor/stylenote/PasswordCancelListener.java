/*
 * Cancel handler for a password prompt that treats dismissal like a wrong password: it shows the
 * short incorrect-password toast and does nothing else.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class PasswordCancelListener implements DialogInterface.OnCancelListener {
    final StyleNoteMainActivity activity;

    PasswordCancelListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        Toast.makeText(
                this.activity,
                this.activity.getString(StringResources.toast_incorrect_password),
                Toast.LENGTH_SHORT).show();
    }
}
