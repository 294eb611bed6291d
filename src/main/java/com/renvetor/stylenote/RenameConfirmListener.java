/*
 * Applies a notebook rename when OK is pressed in the rename dialog.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameConfirmListener implements DialogInterface.OnClickListener {
    final NotebookRenameListener owner;
    final int position;
    final EditText nameInput;

    RenameConfirmListener(NotebookRenameListener owner, int position, EditText nameInput) {
        this.owner = owner;
        this.position = position;
        this.nameInput = nameInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time and passed on unchanged, so an empty or untrimmed name
        // reaches renameNotebook as is. position indexes notebookIds at click time.
        this.owner.activity.renameNotebook(
                this.owner.activity.notebookIds.get(this.position),
                this.nameInput.getText().toString());
    }
}
