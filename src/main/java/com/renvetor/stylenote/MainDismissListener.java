/*
 * When a dialog is dismissed, reopens the lock notebook list if a master password value is stored
 * in the preferences.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnDismissListener {
    final StyleNoteMainActivity activity;

    MainDismissListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        String masterPassword = this.activity.prefs.getString("master_password", "");
        // A missing preference reads as the empty default, and in that case nothing more is shown.
        if (!masterPassword.equals("")) {
            this.activity.showLockNotebookList();
        }
    }
}
