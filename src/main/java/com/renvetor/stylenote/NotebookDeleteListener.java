/*
 * Shows a yes/no confirmation titled with the chosen notebook's name. Yes hands the same position
 * to DeleteConfirmListener, which deletes the notebook at that index of notebookIds. No does
 * nothing.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;

import java.util.HashMap;

import com.renvetor.common.OnItemSelectedListener;

class NotebookDeleteListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    NotebookDeleteListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        HashMap item = this.activity.notebookItems.get(position);
        // notebookItems and notebookIds are both read by this position, so the two lists must hold
        // notebooks in the same order.
        String notebookName = (String) item.get("name");
        new AlertDialog.Builder(this.activity)
                .setIcon(DrawableResources.delete_note_button_on)
                .setTitle(notebookName)
                .setMessage(this.activity.getString(StringResources.confirmation_before_delete_notebook))
                .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this, position))
                .setNegativeButton(android.R.string.no, new DeleteCancelListener(this))
                .show();
    }
}
