/*
 * Passes a MessageTask's background result to its callback's onTaskFinished when run; MessageTask
 * posts it to the UI thread.
 */
package com.renvetor.common;

class CallbackResultRunnable implements Runnable {
    final MessageTask task;
    final Boolean result;

    CallbackResultRunnable(MessageTask task, Boolean result) {
        this.task = task;
        this.result = result;
    }

    public void run() {
        task.callback.onTaskFinished(result);
    }
}
