/*
 * Unlocks the notebook chosen from the locked list. With no master password stored, it selects
 * that notebook at once and shows a toast. Otherwise it asks for the password and leaves the
 * check, along with the same position, to UnlockPasswordListener. Cancelling the prompt goes to
 * UnlockCancelListener.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.renvetor.common.OnItemSelectedListener;

class NotebookUnlockListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    NotebookUnlockListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        String masterPassword = this.activity.prefs.getString("master_password", "");
        if (masterPassword.equals("")) {
            // position indexes lockedNotebookIds, so the menu must have been built from that list
            // and in its order.
            this.activity.selectNotebook(this.activity.lockedNotebookIds.get(position));
            Toast.makeText(
                    this.activity,
                    this.activity.getString(StringResources.info_notebook_unlocked),
                    Toast.LENGTH_SHORT).show();
        } else {
            EditText passwordInput = new EditText(this.activity);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The prompt has no negative button, so backing out reaches only the cancel listener.
            new AlertDialog.Builder(this.activity)
                    .setIcon(DrawableResources.unlock_menu_icon)
                    .setTitle(
                            this.activity.getString(
                                    StringResources.notebook_list_unlock_notebook))
                    .setMessage(
                            this.activity.getString(
                                    StringResources.question_master_password))
                    .setView(passwordInput)
                    .setPositiveButton(android.R.string.ok,
                            new UnlockPasswordListener(this, passwordInput, position))
                    .setOnCancelListener(new UnlockCancelListener(this))
                    .show();
        }
    }
}
