/*
 * Carries the backup path and the encrypted flag of a pending import from one dialog to the next.
 * onClick hands both to the main activity's askImportSettings.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class PreserveNotebooksListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final String path;
    final boolean encrypted;

    PreserveNotebooksListener(StyleNoteMainActivity activity, String path, boolean encrypted) {
        this.activity = activity;
        this.path = path;
        this.encrypted = encrypted;
    }

    /**
     * Same as OverwriteNotebooksListener except that the last argument to askImportSettings is true.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.askImportSettings(this.path, this.encrypted, true);
    }
}
