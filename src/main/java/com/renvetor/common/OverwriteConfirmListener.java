/*
 * On the positive answer to the overwrite question, tells the file browser activity to return the
 * file path.
 */
package com.renvetor.common;

import android.content.DialogInterface;

class OverwriteConfirmListener implements DialogInterface.OnClickListener {

	final SaveClickListener parent;

	OverwriteConfirmListener(SaveClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.returnFilePath();
	}
	
}
