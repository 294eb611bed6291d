package com.renvetor.stylenote;

import android.content.DialogInterface;

class OverwriteNotebooksListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final String path;
    final boolean encrypted;

    OverwriteNotebooksListener(StyleNoteMainActivity activity, String path, boolean encrypted) {
        this.activity = activity;
        this.path = path;
        this.encrypted = encrypted;
    }

    /**
     * Differs from PreserveNotebooksListener only in passing false as the last argument to
     * askImportSettings.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.askImportSettings(this.path, this.encrypted, false);
    }
}
