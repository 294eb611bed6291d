/*
 * Forwards a tap on a note row to the row's listener, together with its noteId. With no listener
 * set, the tap is ignored.
 */
package com.renvetor.stylenote;

import android.view.View;

class NoteItemViewClickListener implements View.OnClickListener {
	final NoteItemView owner;

	NoteItemViewClickListener(NoteItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onNoteClick(owner.noteId);
		}
	}
}
