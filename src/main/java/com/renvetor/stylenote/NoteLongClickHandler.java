/*
 * Turns a long press into a NoteLongClickCallback call with the item's noteId.
 */
package com.renvetor.stylenote;

import android.view.View;

class NoteLongClickHandler implements android.view.View.OnLongClickListener {
    final NoteItemView target;
    
    NoteLongClickHandler(NoteItemView target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        if (target.longClickHandler != null) {
            target.longClickHandler.onNoteLongClick(target.noteId);
        }

        // Returns true even with no callback set, so the press still counts as consumed.
        return true;
    }
}
