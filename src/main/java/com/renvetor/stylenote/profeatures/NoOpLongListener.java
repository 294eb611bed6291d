package com.renvetor.stylenote.profeatures;

import com.renvetor.stylenote.NoteClickCallback;

/**
 * Click callback that ignores every note click.
 */
class NoOpLongListener implements NoteClickCallback {
	final ProFeatures parent;
	
	NoOpLongListener(ProFeatures parent) {
		this.parent = parent;
	}

	@Override
    public void onNoteClick(long noteId) {}
}
