/*
 * Receives the id of a notebook whose move-down button was clicked.
 */
package com.renvetor.stylenote;

public interface OnMoveDownListener {
    public void onMoveDown(long notebookId);
}
