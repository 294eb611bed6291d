/*
 * Positive button for the settings question during an import. It carries the backup path, the
 * encrypted flag and keepNotebookNames from the earlier dialogs. When clicked, it chooses
 * importBackup or runImport by the encrypted flag and passes true as the third argument.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class ImportSettingsConfirmListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final boolean encrypted;
    final String path;
    final boolean keepNotebookNames;

    ImportSettingsConfirmListener(StyleNoteMainActivity activity, boolean encrypted, String path, boolean keepNotebookNames) {
        this.activity = activity;
        this.encrypted = encrypted;
        this.path = path;
        this.keepNotebookNames = keepNotebookNames;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Same routing as ImportSettingsDeclineListener, with true as the third argument. In the
        // else branch encrypted is always false.
        if (this.encrypted) {
            this.activity.importBackup(this.path, this.keepNotebookNames, true);
        } else {
            this.activity.runImport(this.path, this.keepNotebookNames, true, this.encrypted, "", 0);
        }
    }
}
