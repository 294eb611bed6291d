/*
 * Cancel handler for the search password prompt that only calls markSelectionChanged on the
 * owner's activity.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class SearchCancelListener implements DialogInterface.OnCancelListener {
    final NotebookSearchClickListener owner;

    SearchCancelListener(NotebookSearchClickListener owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        this.owner.activity.markSelectionChanged();
    }
}
