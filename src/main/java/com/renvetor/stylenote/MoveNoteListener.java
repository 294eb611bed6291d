/*
 * Moves the selected note to the notebook picked from a list, places it at the end of that
 * notebook's order, then clears the selection, reloads and shows a toast.
 */
package com.renvetor.stylenote;

import android.widget.Toast;

import com.renvetor.common.OnItemSelectedListener;

class MoveNoteListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;
    
    MoveNoteListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(int index) {
        // index is a position in notebookIds, so the picked item maps straight to a notebook id.
        long id = activity.notebookIds.get(index);
        
        // The order passed is one past the largest order in the target notebook; e.g. with a
        // largest order of 7 the note gets 8.
        activity.noteDatabase.updateNote(activity.selectedNoteId,
                id,
                null,
                null, null, null, null,
                null,
                null,
                null,
                null, null, null,
                null,
                activity.noteDatabase.getMaxNoteOrder(id) + 1,
                null, null, null, null, null, null, null);
        // The selection is cleared before reloadNotes, since the note now sits in the chosen
        // notebook.
        activity.selectedNoteId = -1;
        activity.reloadNotes();
        Toast.makeText(activity, activity.getString(StringResources.info_note_moved_to_notebook), Toast.LENGTH_SHORT).show();            
    }
}
