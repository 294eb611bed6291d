/*
 * Note-click callback whose handler does nothing, so a note preview built with it ignores taps.
 */
package com.renvetor.stylenote.profeatures;

import com.renvetor.stylenote.NoteClickCallback;

class NoOpClickCallback implements NoteClickCallback {
	final ProFeatures parent;
	
	NoOpClickCallback(ProFeatures parent) {
		this.parent = parent;
	}

	@Override
    public void onNoteClick(long noteId) {}
}
