package com.renvetor.stylenote;

import android.content.DialogInterface;

class ImportSettingsDeclineListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final boolean encrypted;
    final String path;
    final boolean keepNotebookNames;

    ImportSettingsDeclineListener(StyleNoteMainActivity activity, boolean encrypted, String path, boolean keepNotebookNames) {
        this.activity = activity;
        this.encrypted = encrypted;
        this.path = path;
        this.keepNotebookNames = keepNotebookNames;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Locked imports go through importBackup. Otherwise runImport gets an empty password and
        // header size 0. Passes false where ImportSettingsConfirmListener passes true.
        if (this.encrypted) {
            this.activity.importBackup(this.path, this.keepNotebookNames, false);
        } else {
            this.activity.runImport(this.path, this.keepNotebookNames, false, this.encrypted, "", 0);
        }
    }
}
