/*
 * Handles a pick in the memo widget's note list for the notebook whose id was fixed when this
 * listener was built.
 */
package com.renvetor.stylenote;

import com.renvetor.common.OnItemSelectedListener;

class NoteSelectListener implements OnItemSelectedListener {

	final StyleNoteMemoWidgetConfigurationActivity activity;
	final long notebookId;
	
	NoteSelectListener (StyleNoteMemoWidgetConfigurationActivity activity, long notebookId) {
		this.activity = activity;
		this.notebookId = notebookId;
	}
	
	// the first entry creates a new note, the others pick an existing one
	@Override
	public void onItemSelected(int index) {
		if(index == 0) {
			// The new id is kept in a static field of the activity class before the editor opens
			// on it.
			StyleNoteMemoWidgetConfigurationActivity.createdNoteId = activity.createNote(notebookId);
			activity.openEditor(StyleNoteMemoWidgetConfigurationActivity.createdNoteId);
		}
		else {
			// Entry 0 is the create item, so list indexes shift by one: index 3 picks
			// noteIds.get(2).
			activity.saveWidgetNote(activity.noteIds.get(index-1));
		}
	}

}
