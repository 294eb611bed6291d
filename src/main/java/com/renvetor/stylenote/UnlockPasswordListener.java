/*
 * Checks the unlock password and selects the locked notebook on success. The stored value is read
 * again at click time, and an empty one skips the comparison.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class UnlockPasswordListener implements DialogInterface.OnClickListener {
    final NotebookUnlockListener owner;
    final EditText passwordInput;
    final int position;

    UnlockPasswordListener(NotebookUnlockListener owner, EditText passwordInput, int position) {
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        String masterPassword = this.owner.activity.prefs.getString("master_password", "");

        boolean shouldUnlock = false;
        if (masterPassword.equals("")) {
            shouldUnlock = true;
        } else {
            String inputHash = StylePasswordSettingDialog.encryptPassword(this.passwordInput.getText().toString());
            if (inputHash.equals(masterPassword)) {
                shouldUnlock = true;
            }
        }

        if (shouldUnlock) {
            // position indexes lockedNotebookIds as it stands when OK is pressed, so that list
            // must not have changed since the menu was shown.
            this.owner.activity.selectNotebook(
                    this.owner.activity.lockedNotebookIds.get(this.position));
            Toast.makeText(
                    this.owner.activity,
                    this.owner.activity.getString(StringResources.info_notebook_unlocked),
                    Toast.LENGTH_SHORT).show();
        } else {
            // A wrong password only shows a toast; the prompt is not shown again.
            Toast.makeText(
                    this.owner.activity,
                    this.owner.activity.getString(StringResources.toast_incorrect_password),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
