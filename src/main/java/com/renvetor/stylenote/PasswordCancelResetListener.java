/*
 * Cancelling the password dialog shows the incorrect password toast, sets the selected notebook id
 * to -1, and has the activity sync its navigation to that value.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class PasswordCancelResetListener
implements DialogInterface.OnCancelListener {
    final StyleNoteMainActivity activity;

    PasswordCancelResetListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        Toast.makeText(this.activity, this.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
        this.activity.selectedNotebookId = -1L;
        this.activity.syncNavigationSelection();
    }
}
