/*
 * Locks the notebook chosen from the menu and confirms with a short toast.
 */
package com.renvetor.stylenote;

import android.widget.Toast;

import com.renvetor.common.OnItemSelectedListener;

class NotebookLockListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    NotebookLockListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        // position indexes unlockedNotebookIds, not notebookIds, so the menu must have been built
        // from that list and in its order.
        this.activity.lockNotebook(this.activity.unlockedNotebookIds.get(position));
        Toast.makeText(
                this.activity,
                this.activity.getString(StringResources.info_notebook_locked),
                Toast.LENGTH_SHORT).show();
    }
}
