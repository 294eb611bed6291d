/*
 * Opens a rename dialog with a fresh text field for the chosen notebook. OK passes the position
 * and that field to RenameConfirmListener, which reads the text only when pressed. Cancel goes to
 * a handler that does nothing, so the notebook keeps its old name.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.widget.EditText;

import com.renvetor.common.OnItemSelectedListener;

class NotebookRenameListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    NotebookRenameListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        // A new field is created for each dialog, so no text carries over from an earlier rename.
        EditText input = new EditText(this.activity);
        new AlertDialog.Builder(this.activity)
                .setIcon(DrawableResources.edit_note_button_on)
                .setTitle(this.activity.getString(StringResources.notebook_list_rename_notebook))
                .setMessage(this.activity.getString(StringResources.question_new_name_for_notebook))
                .setView(input)
                .setPositiveButton(android.R.string.ok, new RenameConfirmListener(this, position, input))
                .setNegativeButton(android.R.string.cancel, new RenameCancelListener(this))
                .show();
    }
}
