/*
 * Dialog cancel handler whose only effect is calling markSelectionChanged, the same call
 * MainClickListener makes for a button press.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnCancelListener {
    final StyleNoteMainActivity activity;

    MainCancelListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.markSelectionChanged();
    }
}
