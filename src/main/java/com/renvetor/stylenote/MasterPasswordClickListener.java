/*
 * Checks the typed text against the stored master password, comparing them in encrypted form. A
 * match sets the notebook id to -3, sets the note id to -1, reloads notes and recolors the panel.
 * A mismatch shows a toast and resets the notebook id to -1.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class MasterPasswordClickListener
implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final EditText passwordField;

    MasterPasswordClickListener(StyleNoteMainActivity activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    public void onClick(DialogInterface dialog, int which) {
        String masterPassword = this.activity.prefs.getString("master_password", "");
        // An empty stored password accepts any input, so with no master password set the check
        // always passes.
        if (masterPassword.equals("") || StylePasswordSettingDialog.encryptPassword(
                this.passwordField.getText().toString()).equals(masterPassword)) {
            this.activity.selectedNotebookId = -3L;
            this.activity.selectedNoteId = -1L;
            this.activity.reloadNotes();
            this.activity.noteItemPanel.setBackgroundColor(this.activity.prefs.getInt("notebook_background_color", -5197648));
        } else {
            Toast.makeText(this.activity, this.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
            this.activity.selectedNotebookId = -1L;
            this.activity.syncNavigationSelection();
        }
    }
}
