/*
 * Negative-button handler for the search password prompt; it only calls markSelectionChanged, the
 * same as cancelling.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class SearchNegativeClickListener implements DialogInterface.OnClickListener {
    final NotebookSearchClickListener owner;

    SearchNegativeClickListener(NotebookSearchClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.markSelectionChanged();
    }
}
