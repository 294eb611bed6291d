/*
 * Runs a TaskCallback's background work as an AsyncTask: a long toast shows the message first,
 * then onTaskFinished gets the result. Both steps are posted via runOnUiThread, so the context
 * must be an Activity.
 */
package com.renvetor.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

public class MessageTask extends AsyncTask<Void, Void, Boolean>
        implements Cancelable {

    final Context context;
    final TaskCallback callback;
    final String message;

    public MessageTask(Context context, TaskCallback callback, String message) {
        this.context = context;
        this.callback = callback;
        this.message = message;
        // Clears the flag shared by every Cancelable task before this run starts.
        this.cancelFlag[0] = false;
    }

    @Override
    protected void onPreExecute() {
        ((Activity)context).runOnUiThread(new ShowToastRunnable(this));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return callback.runInBackground(this);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ((Activity)context).runOnUiThread(new CallbackResultRunnable(this, result));
    }
}
