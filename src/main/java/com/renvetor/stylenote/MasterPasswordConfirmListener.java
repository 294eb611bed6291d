/*
 * Handles OK in the master password dialog that NotebookNavigationListener shows for a locked
 * notebook. A matching password selects that notebook, clears the note selection, reloads notes
 * and recolors the panel. A wrong password shows a toast and resets the notebook selection.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class MasterPasswordConfirmListener implements DialogInterface.OnClickListener {
	final NotebookNavigationListener navListener;
	final EditText passwordField;
	final long notebookId;
	final int position;

	MasterPasswordConfirmListener(NotebookNavigationListener navListener, EditText passwordField, long notebookId, int position) {
		this.navListener = navListener;
		this.passwordField = passwordField;
		this.notebookId = notebookId;
		this.position = position;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		String masterPassword = navListener.activity.prefs.getString("master_password", "");
		// With an empty stored value any input is accepted; otherwise the typed text is passed
		// through encryptPassword and compared with the stored string.
		if (masterPassword.equals("") || StylePasswordSettingDialog.encryptPassword(passwordField.getText().toString()).equals(masterPassword)) {
			navListener.activity.selectedNotebookId = notebookId;
			navListener.activity.selectedNoteId = -1L;
			navListener.activity.reloadNotes();

			// position is the spinner index, which also indexes notebookColors.
			navListener.activity.noteItemPanel.setBackgroundColor(navListener.activity.notebookColors.get(position));
		}
		else {
			Toast
			.makeText(navListener.activity, navListener.activity.getString(
					StringResources.toast_incorrect_password),
					Toast.LENGTH_SHORT)
					.show();
			// On a mismatch the id becomes -1, the same value WrongPasswordCancelListener sets
			// when the dialog is cancelled.
			navListener.activity.selectedNotebookId = -1L;
			navListener.activity.syncNavigationSelection();
		}
	}
}
