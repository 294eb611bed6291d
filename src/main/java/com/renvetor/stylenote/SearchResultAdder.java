/*
 * UI-thread step that binds one result view from SearchNoteLoader and adds it to noteViews and
 * noteItemPanel, only if the activity is alive and its notebook is still selected.
 */
package com.renvetor.stylenote;

class SearchResultAdder implements Runnable {
	final SearchNoteLoader owner;
	final long loadId;
	final NoteItemView noteView;

	SearchResultAdder(SearchNoteLoader owner, long loadId, NoteItemView noteView) {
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
