package com.renvetor.stylenote;

import android.content.DialogInterface;

class ImportSettingsDeclineListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final boolean lockFlag;
    final String noteName;
    final boolean moveFlag;

    ImportSettingsDeclineListener(StyleNoteMainActivity activity, boolean lockFlag, String noteName, boolean moveFlag) {
        this.activity = activity;
        this.lockFlag = lockFlag;
        this.noteName = noteName;
        this.moveFlag = moveFlag;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Locked imports go through importBackup. Otherwise runImport gets an empty password and
        // position 0. Passes false where ImportSettingsConfirmListener passes true.
        if (this.lockFlag) {
            this.activity.importBackup(this.noteName, this.moveFlag, false);
        } else {
            this.activity.runImport(this.noteName, this.moveFlag, false, this.lockFlag, "", 0);
        }
    }
}
