/*
 * Turns a view click into a NoteClickCallback call with the item's noteId.
 */
package com.renvetor.stylenote;

import android.view.View;

class NoteClickHandler implements android.view.View.OnClickListener {
    final NoteItemView target;
    
    NoteClickHandler(NoteItemView target) {
        this.target = target;
    }
    
    @Override
    public void onClick(View v) {
        // Without a callback set, the click is ignored.
        if (target.listener != null) {
            target.listener.onNoteClick(target.noteId);
        }
    }
}
