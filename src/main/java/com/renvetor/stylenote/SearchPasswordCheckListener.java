/*
 * Checks the password typed for a search that includes locked notebooks. A match opens the search
 * dialog with the owner's selected ids; a miss shows a toast and calls markSelectionChanged.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class SearchPasswordCheckListener implements DialogInterface.OnClickListener {
    final NotebookSearchClickListener owner;
    final EditText passwordInput;
    final String masterPassword;

    SearchPasswordCheckListener(NotebookSearchClickListener owner, EditText passwordInput, String masterPassword) {
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.masterPassword = masterPassword;
    }

    public void onClick(DialogInterface dialog, int which) {
        // There is no empty-password shortcut here, because NotebookSearchClickListener builds
        // this listener only after finding a non-empty stored value.
        String inputHash = StylePasswordSettingDialog.encryptPassword(this.passwordInput.getText().toString());
        if (inputHash.equals(this.masterPassword)) {
            this.owner.activity.showSearchDialog(this.owner.selectedIds);
        } else {
            Toast.makeText(
                    this.owner.activity,
                    this.owner.activity.getString(
                            StringResources.toast_incorrect_password),
                    Toast.LENGTH_SHORT).show();
            this.owner.activity.markSelectionChanged();
        }
    }
}
