package com.renvetor.stylenote;

import android.content.DialogInterface;

class ImportSettingsConfirmListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final boolean lockFlag;
    final String noteName;
    final boolean moveFlag;

    ImportSettingsConfirmListener(StyleNoteMainActivity activity, boolean lockFlag, String noteName, boolean moveFlag) {
        this.activity = activity;
        this.lockFlag = lockFlag;
        this.noteName = noteName;
        this.moveFlag = moveFlag;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Same routing as ImportSettingsDeclineListener, with true as the third argument. In the else
        // branch lockFlag is always false.
        if (this.lockFlag) {
            this.activity.importBackup(this.noteName, this.moveFlag, true);
        } else {
            this.activity.runImport(this.noteName, this.moveFlag, true, this.lockFlag, "", 0);
        }
    }
}
