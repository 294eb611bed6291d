/*
 * Negative-button handler for the rename dialog that does nothing, so cancelling leaves the
 * notebook name unchanged.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final NotebookRenameListener owner;

    RenameCancelListener(NotebookRenameListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
