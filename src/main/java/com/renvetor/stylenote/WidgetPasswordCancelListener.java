/*
 * Treats cancelling the master password prompt as a failed entry. It shows the incorrect-password
 * toast and finishes the widget configuration activity, as a wrong password does in
 * WidgetPasswordConfirmListener.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class WidgetPasswordCancelListener implements DialogInterface.OnCancelListener {
	
	final NotebookItemClickListener owner;
	
	WidgetPasswordCancelListener (NotebookItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		Toast.makeText(owner.activity, owner.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
		owner.activity.finish();
	}
	
}
