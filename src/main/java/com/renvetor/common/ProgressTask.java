/*
 * Runs a TaskCallback's background work as an AsyncTask behind a cancelable, indeterminate
 * progress dialog. ShowProgressRunnable creates the dialog on the UI thread and stores it in
 * progressDialog; DeliverResultRunnable later dismisses it and passes the result to
 * onTaskFinished. The context must be an Activity for the runOnUiThread casts.
 */
package com.renvetor.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class ProgressTask extends AsyncTask<Void, Void, Boolean>
    implements Cancelable {

    final Context context;
    final TaskCallback callback;
    final String title;
    final String message;
    ProgressDialog progressDialog;

    public ProgressTask(Context context, TaskCallback callback, String title,
        String message) {
        this.context = context;
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.cancelFlag[0] = false;
    }

    @Override
    protected void onPreExecute() {
        ((Activity)context).runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return callback.runInBackground(this);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        ((Activity)context).runOnUiThread(new DeliverResultRunnable(this, result));
    }
}
