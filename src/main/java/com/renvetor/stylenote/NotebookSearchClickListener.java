/*
 * Confirms the notebook choice for a note search. It turns the parallel selected and locked flag
 * arrays into notebook ids and refuses an empty choice. When a locked notebook is involved and a
 * master password hash is stored, it asks for the password first, and SearchPasswordCheckListener
 * later reads selectedIds back through this object. Otherwise it goes straight to the activity's
 * search dialog.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

class NotebookSearchClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    /**
     * selectedFlags, lockedFlags and notebookIds are indexed together, so the last two must be at
     * least as long as selectedFlags.
     */
    final boolean[] selectedFlags;
    final boolean[] lockedFlags;
    final List selectedIds;
    final long[] notebookIds;

    NotebookSearchClickListener(StyleNoteMainActivity activity, boolean[] selectedFlags, boolean[] lockedFlags, List selectedIds, long[] notebookIds) {
        this.activity = activity;
        this.selectedFlags = selectedFlags;
        this.lockedFlags = lockedFlags;
        this.selectedIds = selectedIds;
        this.notebookIds = notebookIds;
    }

    public void onClick(DialogInterface dialog, int which) {
        String storedPasswordHash = this.activity.prefs.getString("master_password", "");
        boolean includesLockedNotebook = false;

        boolean hasSelection = false;
        // For example, selected {true,false,true} with locked {false,false,true} adds
        // notebookIds[0] and notebookIds[2] and marks a locked notebook as included. Ids are
        // appended to the list passed in, which this method does not clear.
        for (int i = 0; i < this.selectedFlags.length; i++) {
            if (this.selectedFlags[i]) {
                if (this.lockedFlags[i]) {
                    includesLockedNotebook = true;
                }
                this.selectedIds.add(Long.valueOf(this.notebookIds[i]));
                hasSelection = true;
            }
        }

        // With nothing chosen, a toast explains the problem and markSelectionChanged runs, the
        // same exit the cancel and wrong-password paths take.
        if (!hasSelection) {
            Toast.makeText(
                    this.activity,
                    this.activity.getString(
                            StringResources.toast_note_search_must_choose_a_notebook),
                    Toast.LENGTH_LONG).show();
            this.activity.markSelectionChanged();
            return;
        }

        // Without a stored hash, locked notebooks are searched without any password prompt.
        if (includesLockedNotebook && !storedPasswordHash.equals("")) {
            // Set before the prompt appears, so it stays true even if the password is then
            // cancelled or wrong.
            this.activity.searchInvolvesLockedNotebook = true;
            EditText passwordInput = new EditText(this.activity);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            new AlertDialog.Builder(this.activity)
                    .setIcon(DrawableResources.search_button_menu_icon)
                    .setTitle(
                            this.activity.getString(
                                    StringResources.notebook_list_search_note))
                    .setMessage(
                            this.activity.getString(
                                    StringResources.note_search_ask_for_master_password))
                    .setView(passwordInput)
                    .setPositiveButton(android.R.string.ok,
                            new SearchPasswordCheckListener(this, passwordInput,
                                    storedPasswordHash))
                    .setNegativeButton(android.R.string.cancel,
                            new SearchNegativeClickListener(this))
                    .setOnCancelListener(new SearchCancelListener(this))
                    .show();
            return;
        }

        // Reached directly when no locked notebook is chosen or no hash is stored.
        this.activity.showSearchDialog(this.selectedIds);
    }
}
