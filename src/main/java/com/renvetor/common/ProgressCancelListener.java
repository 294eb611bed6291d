/*
 * Sets the shared cancel flag when the progress dialog is cancelled, so background work can read
 * it.
 */
package com.renvetor.common;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ShowProgressRunnable parent;

    ProgressCancelListener(ShowProgressRunnable parent) {
        this.parent = parent;
    }

    public void onCancel(DialogInterface dialog) {
        Cancelable.cancelFlag[0] = true;
    }
}
