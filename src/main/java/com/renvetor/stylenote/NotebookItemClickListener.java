/*
 * Handles a tap on a notebook in the widget configuration list. notebookLockedFlags, notebookIds
 * and notebookNames are read at the same index, so they must stay aligned. An unlocked notebook,
 * or a locked one with no master password set, loads its notes at once. Otherwise a password
 * prompt decides whether the notes load.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.renvetor.common.OnItemSelectedListener;

class NotebookItemClickListener implements OnItemSelectedListener {
	
	final StyleNoteMemoWidgetConfigurationActivity activity;
	
	NotebookItemClickListener (StyleNoteMemoWidgetConfigurationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int index) {
		if(activity.notebookLockedFlags.get(index)) {
			// With no master password stored, the lock flag alone does not block access.
			if(activity.prefs.getString("master_password", "")
					.equals("")) {
				activity.loadNotes(activity.notebookIds.get(index));
			}
			else {
				// Masked input. WidgetPasswordConfirmListener checks the entered text, and cancelling
				// ends the activity.
				EditText passwordTextInput = new EditText(activity);
				passwordTextInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				// The index is passed on so the confirm listener opens this same notebook after
				// checking the password.
				new AlertDialog.Builder(activity)
				.setIcon(DrawableResources.locked_notebook_item_menu_icon)
						.setTitle(activity.notebookNames.get(index))
						.setMessage(activity.getString(StringResources.question_master_password))
						.setView(passwordTextInput)
						.setPositiveButton(android.R.string.ok, new WidgetPasswordConfirmListener(this, passwordTextInput, index))
						.setOnCancelListener(new WidgetPasswordCancelListener(this))
						.show();
			}
		}
		else {
			activity.loadNotes(activity.notebookIds.get(index));
		}
	}
	
}
