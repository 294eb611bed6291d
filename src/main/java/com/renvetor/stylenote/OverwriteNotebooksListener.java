package com.renvetor.stylenote;

import android.content.DialogInterface;

class OverwriteNotebooksListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final String noteName;
    final boolean flag;

    OverwriteNotebooksListener(StyleNoteMainActivity activity, String noteName, boolean flag) {
        this.activity = activity;
        this.noteName = noteName;
        this.flag = flag;
    }

    /**
     * Differs from PreserveNotebooksListener only in passing false as the last argument to
     * askImportSettings.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.askImportSettings(this.noteName, this.flag, false);
    }
}
