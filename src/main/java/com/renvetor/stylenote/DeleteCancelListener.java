/*
 * Negative-button handler for the notebook delete dialog that does nothing, so the dialog closes
 * and nothing is deleted.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final NotebookDeleteListener owner;

    DeleteCancelListener(NotebookDeleteListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
