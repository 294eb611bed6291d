/*
 * Auto-save step posted on the editor's handler: it saves when the user has been idle for over 10
 * seconds, then posts itself again.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.widget.Toast;

class AutoSaveTask implements Runnable {
    final StyleNoteEditorActivity activity;

    AutoSaveTask(StyleNoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The 10000 ms check runs first, so saveNote is skipped while the user is typing; a
        // lastEditTime of 0, as SaveNoteTask leaves it, always passes.
        if (System.currentTimeMillis() - this.activity.lastEditTime > 10000L && 
                this.activity.saveNote(false)) {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_auto_saving), Toast.LENGTH_SHORT).show();
            // FinishActivityClickListener reads this flag, so closing later still reports
            // RESULT_OK.
            this.activity.autoSavingHappened = true;
            // RESULT_OK tells the caller the note changed.
            this.activity.setResult(Activity.RESULT_OK);
        }
        // Reschedule while auto saving is enabled
        if (this.activity.autoSavingInterval > 0)
            this.activity.handler.postDelayed(this.activity.autoSaveRunnable, this.activity.autoSavingInterval);
    }
}
