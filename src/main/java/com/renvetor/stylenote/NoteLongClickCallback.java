/*
 * Callback receiving the id of a long-pressed note, from NoteLongClickHandler.
 */
package com.renvetor.stylenote;

public interface NoteLongClickCallback {
    public void onNoteLongClick(long noteId);
}
