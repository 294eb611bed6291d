package com.renvetor.stylenote;

/**
 * Runs after the body editor was rebuilt: puts the text back if it got lost and the cursor at the
 * position, kept inside the text.
 */
class RestoreSelectionRunnable implements Runnable {
	final EditorRecreator owner;
	final int position;
	final CharSequence text;

	RestoreSelectionRunnable(EditorRecreator owner, int position, CharSequence text) {
		this.owner = owner;
		this.position = position;
		this.text = text;
	}

	public void run() {
		StyleNoteEditText editText = owner.activity.bodyEditText;
		if (editText.getText().length() != text.length()) {
			editText.setText(text);
		}
		editText.requestFocus();
		editText.setSelection(Math.max(0, Math.min(position, editText.getText().length())));
	}
}
