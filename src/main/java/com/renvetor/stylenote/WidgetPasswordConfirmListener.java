/*
 * Checks the master password typed into the widget prompt for the notebook at the stored index. A
 * match loads that notebook's notes. A mismatch shows a toast and ends the configuration activity.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class WidgetPasswordConfirmListener implements DialogInterface.OnClickListener {
	
	final NotebookItemClickListener owner;
	final EditText input;
	final int index;
	
	WidgetPasswordConfirmListener (NotebookItemClickListener owner, EditText input, int index) {
		this.owner = owner;
		this.input = input;
		this.index = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String savedPassword = owner.activity.prefs.getString("master_password", "");
		// An empty saved password lets any input through. Otherwise the typed text goes through
		// encryptPassword and must equal the stored string.
		if(savedPassword.equals("")
				|| StylePasswordSettingDialog.encryptPassword(input.getText().toString()).equals(savedPassword)) {
			// The index captured by NotebookItemClickListener selects the notebook whose notes are
			// loaded.
			owner.activity.loadNotes(owner.activity.notebookIds.get(index));
		}
		else {
			Toast.makeText(owner.activity, owner.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
			owner.activity.finish();
		}
	}
	
}
