/*
 * Long-press callback whose handler does nothing, so a note preview built with it ignores long
 * presses.
 */
package com.renvetor.stylenote.profeatures;

import com.renvetor.stylenote.NoteLongClickCallback;

class NoOpLongClickCallback implements NoteLongClickCallback {
	final ProFeatures parent;		
		
	NoOpLongClickCallback(ProFeatures parent) {
		this.parent = parent;
	}

	@Override
    public void onNoteLongClick(long noteId) {}
}
