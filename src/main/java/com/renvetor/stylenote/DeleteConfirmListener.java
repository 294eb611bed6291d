/*
 * Positive-button handler for the notebook delete dialog, created with the position of the chosen
 * notebook.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final NotebookDeleteListener owner;
    final int position;

    DeleteConfirmListener(NotebookDeleteListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // position indexes the activity's notebookIds as that list stands at click time, so it
        // must still be in the order shown when the dialog opened.
        this.owner.activity.deleteNotebook(this.owner.activity.notebookIds.get(this.position));
    }
}
