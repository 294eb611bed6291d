/*
 * Saves the note in the background through the activity's writeNote. onPreExecute stamps
 * lastEditTime so AutoSaveTask's idle check fails while the save runs. onSaveResult clears it,
 * broadcasts a widget update carrying the note id and, when the task was started with true, sets
 * RESULT_OK and finishes; a failed write shows a toast instead.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

class SaveNoteTask extends AsyncTask<Boolean, Void, Boolean> {
    /**
     * Set from params[0] on the worker thread and read in onSaveResult on the UI thread.
     */
    boolean finishAfter;
    final StyleNoteEditorActivity activity;

    SaveNoteTask(StyleNoteEditorActivity activity) {
        this.finishAfter = false;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Boolean[] params) {
        return saveNote(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveResult(result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.lastEditTime = System.currentTimeMillis();
    }

    protected Boolean saveNote(Boolean[] params) {
        // execute needs at least one Boolean; a missing value throws, and a null fails when it is
        // unboxed into the field.
        this.finishAfter = params[0];
        return this.activity.writeNote();
    }

    protected void onSaveResult(boolean succeeded) {
        // A value of 0 makes AutoSaveTask's idle check pass on its next run.
        this.activity.lastEditTime = 0L;
        if (succeeded) {
            Intent intent = new Intent("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE");
            intent.putExtra("_id", this.activity.noteId);
            this.activity.sendBroadcast(intent);
            if (this.finishAfter) {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_operation_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
