/*
 * Dialog button handler whose only effect is calling markSelectionChanged on the activity,
 * whatever button index it receives.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class MainClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    MainClickListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.markSelectionChanged();
    }
}
