package com.renvetor.stylenote;

import android.view.View;

class NoteItemClickListener2 implements View.OnClickListener {
	final NoteItemView owner;

	NoteItemClickListener2(NoteItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onNoteClick(owner.noteId);
		}
	}
}
