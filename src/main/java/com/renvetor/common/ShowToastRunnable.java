package com.renvetor.common;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    // Fields
    final MessageTask task;

    // Constructor
    ShowToastRunnable(MessageTask task) {
        this.task = task;
    }

    public void run() {
        // A long toast with the task message, shown as the task starts.
        Toast.makeText(task.context, task.message,
            Toast.LENGTH_LONG).show();
    }
}
