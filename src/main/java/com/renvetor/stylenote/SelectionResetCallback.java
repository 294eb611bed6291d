/*
 * After a successful transfer, sets both selected ids to -1 and reloads the notebooks before
 * syncing navigation, so the sync sees the reloaded list.
 */
package com.renvetor.stylenote;

class SelectionResetCallback
implements TransferSuccessListener {
    final StyleNoteMainActivity activity;

    SelectionResetCallback(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onSuccess() {
        this.activity.selectedNotebookId = -1L;
        this.activity.selectedNoteId = -1L;
        this.activity.reloadNotebooks();
        this.activity.syncNavigationSelection();
    }
}
