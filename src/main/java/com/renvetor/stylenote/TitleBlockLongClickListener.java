/*
 * Passes a long press on a note's title block to the owning item's handler with its note id, if
 * one is set. It returns true to consume the press.
 */
package com.renvetor.stylenote;

import android.view.View;

class TitleBlockLongClickListener implements View.OnLongClickListener {

	final NoteItemView owner;
	
	TitleBlockLongClickListener (NoteItemView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if(owner.longClickHandler != null) {
			owner.longClickHandler.onNoteLongClick(owner.noteId);
		}
		return true;
	}

}
