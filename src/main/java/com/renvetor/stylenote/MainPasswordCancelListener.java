/*
 * On cancelling a password dialog, shows the same short incorrect password toast as
 * IncorrectPasswordCancelListener and changes no other state.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class MainPasswordCancelListener
implements DialogInterface.OnCancelListener {
    final StyleNoteMainActivity activity;

    MainPasswordCancelListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        Toast.makeText(this.activity, this.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
    }
}
