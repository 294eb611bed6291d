/*
 * Any button of a dialog this is attached to, whatever its which value, makes the main activity
 * mark its selection as changed.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DialogDismissClickListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    DialogDismissClickListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.markSelectionChanged();
    }
}
