package com.renvetor.stylenote;

import android.view.View;

class ItemLongClickListener2
    implements android.view.View.OnLongClickListener
{

    final NoteItemView noteView;

    ItemLongClickListener2(NoteItemView noteView)
    {
        this.noteView = noteView;

    }

    @Override
    public boolean onLongClick(View view)
    {
        if(noteView.longClickHandler != null) {
            noteView.longClickHandler.onNoteLongClick(noteView.noteId);
        }
        return true;
    }
}
