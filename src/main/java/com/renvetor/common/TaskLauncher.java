/*
 * Starts background work with the callback: startTask announces it with a toast, while
 * startTaskWithTitle shows a cancelable progress dialog instead.
 */
package com.renvetor.common;

import android.content.Context;

public class TaskLauncher {

    public static void startTask(Context context, TaskCallback callback,
        String message) {
        (new MessageTask(context, callback, message))
            .execute();
    }

    public static void startTaskWithTitle(Context context,
            TaskCallback callback, String title, String message) {
        (new ProgressTask(context, callback, title, message))
            .execute();
    }
}
