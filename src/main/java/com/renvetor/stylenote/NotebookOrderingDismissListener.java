/*
 * Writes the ordering dialog's sort-setting fields back to preferences each time that dialog is
 * dismissed, whether by OK, Cancel or any other way.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class NotebookOrderingDismissListener implements DialogInterface.OnDismissListener {
	
	final NotebookOrderingDialog dialog;
	
	NotebookOrderingDismissListener(NotebookOrderingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.savePreferences();
	}
}
