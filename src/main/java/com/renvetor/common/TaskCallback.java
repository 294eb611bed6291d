/*
 * Supplies work that runs off the UI thread and receives its outcome afterwards.
 */
package com.renvetor.common;

public interface TaskCallback {
    void onTaskFinished(boolean success);

    boolean runInBackground(Cancelable cancelObj);
}
