/*
 * Dialog OK handler that creates a notebook named by the text in the given EditText, read at click
 * time.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputConfirmListener implements DialogInterface.OnClickListener {
	final StyleNoteMainActivity activity;
	final EditText editText;

	TextInputConfirmListener(StyleNoteMainActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.createNotebook(editText.getText().toString());
	}
}
