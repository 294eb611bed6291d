/*
 * Same as NoOpClickListener: onClick ignores its arguments and does nothing, and the stored
 * activity is never used.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class NoOpDialogClickListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    NoOpDialogClickListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
