package com.renvetor.stylenote;

import android.content.DialogInterface;

class NoteActionClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final String noteName;
    final boolean flag;

    NoteActionClickListener(StyleNoteMainActivity activity, String noteName, boolean flag) {
        this.activity = activity;
        this.noteName = noteName;
        this.flag = flag;
    }

    /**
     * Differs from NoteActionConfirmListener only in passing false as the last argument to
     * askImportSettings.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.askImportSettings(this.noteName, this.flag, false);
    }
}
