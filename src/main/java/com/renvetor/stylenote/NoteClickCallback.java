/*
 * Callback receiving the id of a clicked note, as NoteClickHandler delivers it.
 */
package com.renvetor.stylenote;

public interface NoteClickCallback {
    public void onNoteClick(long noteId);
}
