/*
 * Receives the id of a notebook whose move-up button was clicked.
 */
package com.renvetor.stylenote;

public interface OnMoveUpListener {
    public void onMoveUp(long notebookId);
}
