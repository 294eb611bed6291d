/*
 * Shows the MessageTask's message as a long toast in its context; it runs on the UI thread.
 */
package com.renvetor.common;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final MessageTask task;

    ShowToastRunnable(MessageTask task) {
        this.task = task;
    }

    public void run() {
        Toast.makeText(task.context, task.message,
            Toast.LENGTH_LONG).show();
    }
}
