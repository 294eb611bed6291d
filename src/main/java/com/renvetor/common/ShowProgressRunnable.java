/*
 * Creates the task's indeterminate, cancelable progress dialog on the UI thread and ties its
 * cancellation to the shared cancel flag.
 */
package com.renvetor.common;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
    final ProgressTask task;

    ShowProgressRunnable(ProgressTask task) {
        this.task = task;
    }

    public void run() {
        task.progressDialog = ProgressDialog.show(task.context, task.title, task.message,
                true, true);
        task.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
    }
}
