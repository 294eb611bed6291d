/*
 * UI-thread step that binds one NoteItemView from NoteListLoader and adds it to noteViews and
 * noteItemPanel, only if the activity is alive and its notebook is still selected.
 */
package com.renvetor.stylenote;

class NoteViewAdder implements Runnable {
	final NoteListLoader owner;
	final long loadId;
	final NoteItemView noteView;

	NoteViewAdder(NoteListLoader owner, long loadId, NoteItemView noteView) {
		this.owner = owner;
		this.loadId = loadId;
		this.noteView = noteView;
	}

	public void run() {
		if (!owner.activity.destroyed && (loadId == owner.activity.selectedNotebookId)) {
			noteView.bindView(owner.activity, owner.searchMode);
			owner.activity.noteViews.add(noteView);
			owner.activity.noteItemPanel.addView(noteView);
		}
	}
}
