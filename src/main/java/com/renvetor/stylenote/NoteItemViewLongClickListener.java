/*
 * Forwards a long press on a note row to its longClickHandler, together with the row's noteId.
 */
package com.renvetor.stylenote;

import android.view.View;

class NoteItemViewLongClickListener
    implements android.view.View.OnLongClickListener
{

    final NoteItemView noteView;

    NoteItemViewLongClickListener(NoteItemView noteView)
    {
        this.noteView = noteView;

    }

    @Override
    public boolean onLongClick(View view)
    {
        if(noteView.longClickHandler != null) {
            noteView.longClickHandler.onNoteLongClick(noteView.noteId);
        }
        // Returns true even when no handler is set, so the long press is consumed and no click
        // follows it.
        return true;
    }
}
