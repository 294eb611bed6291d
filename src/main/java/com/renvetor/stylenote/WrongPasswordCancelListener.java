/*
 * When the master password dialog is cancelled, shows the incorrect-password toast, resets
 * selectedNotebookId to -1 and calls syncNavigationSelection, as a wrong password in
 * MasterPasswordConfirmListener does.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class WrongPasswordCancelListener implements DialogInterface.OnCancelListener {
	final NotebookNavigationListener navListener;

	WrongPasswordCancelListener(NotebookNavigationListener navListener) {
		this.navListener = navListener;
	}

	public void onCancel(DialogInterface dialog) {
		Toast
		.makeText(navListener.activity, navListener.activity.getString(
				StringResources.toast_incorrect_password),
				Toast.LENGTH_SHORT)
				.show();
		navListener.activity.selectedNotebookId = -1L;
		navListener.activity.syncNavigationSelection();
	}
}
