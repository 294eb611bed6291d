package com.renvetor.stylenote;

import android.content.DialogInterface;

class PreserveNotebooksListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final String noteName;
    final boolean flag;

    PreserveNotebooksListener(StyleNoteMainActivity activity, String noteName, boolean flag) {
        this.activity = activity;
        this.noteName = noteName;
        this.flag = flag;
    }

    /**
     * Same as OverwriteNotebooksListener except that the last argument to askImportSettings is true.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.askImportSettings(this.noteName, this.flag, true);
    }
}
