/*
 * Dialog button handler that closes the editor activity without writing the note.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final StyleNoteEditorActivity activity;

    FinishActivityClickListener(StyleNoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Keeps RESULT_OK from an earlier auto-save; otherwise sets RESULT_CANCELED before
        // finishing.
        if (!this.activity.autoSavingHappened)
            this.activity.setResult(Activity.RESULT_CANCELED);
        // setResult runs before finish, so the result chosen above is the one delivered to the
        // caller.
        this.activity.finish();
    }
}
