package com.renvetor.stylenote;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    NoOpClickListener2(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; the dialog closes by itself.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
