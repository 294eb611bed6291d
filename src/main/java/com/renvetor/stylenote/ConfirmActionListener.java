/*
 * Dialog button handler that deletes the current note through the activity and then reloads the
 * note list.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    ConfirmActionListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteNote();
        // The reload runs after the delete, so the refreshed list no longer includes the removed
        // note.
        this.activity.reloadNotes();
    }
}
