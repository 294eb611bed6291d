/*
 * Keeps a reference to the main activity without using it. Set as a dialog button listener, it
 * gives a button with no action of its own.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class CreateNotebookCancelListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    CreateNotebookCancelListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; the dialog closes by itself.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
