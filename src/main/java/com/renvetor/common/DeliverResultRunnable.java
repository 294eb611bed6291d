/*
 * Finishes a ProgressTask on the UI thread: it dismisses the progress dialog, printing any
 * failure, then passes the result to the callback.
 */
package com.renvetor.common;

class DeliverResultRunnable implements Runnable {
    final ProgressTask task;
    final Boolean result;

    DeliverResultRunnable(ProgressTask task, Boolean result) {
        this.task = task;
        this.result = result;
    }

    public void run() {
        try {
            task.progressDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        task.callback.onTaskFinished(result);
    }
}
