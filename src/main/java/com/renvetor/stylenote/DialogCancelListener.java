/*
 * Cancelling a dialog this is attached to, for example by pressing back, makes the main activity
 * mark its selection as changed.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DialogCancelListener
implements DialogInterface.OnCancelListener {
    final StyleNoteMainActivity activity;

    DialogCancelListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.markSelectionChanged();
    }
}
