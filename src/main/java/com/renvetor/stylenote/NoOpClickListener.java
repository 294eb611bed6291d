/*
 * A dialog button listener whose onClick does nothing. The activity it keeps is never read.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class NoOpClickListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    NoOpClickListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
