/*
 * Cancelling the unlock password prompt shows the incorrect-password toast and leaves the notebook
 * locked.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class UnlockCancelListener implements DialogInterface.OnCancelListener {
    final NotebookUnlockListener owner;

    UnlockCancelListener(NotebookUnlockListener owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        Toast.makeText(
                this.owner.activity,
                this.owner.activity.getString(StringResources.toast_incorrect_password),
                Toast.LENGTH_SHORT).show();
    }
}
