/*
 * Forwards a click on a row's move-down button to that row's moveDownListener, passing the row's
 * notebookId.
 */
package com.renvetor.stylenote;

import android.view.View;

class MoveDownClickHandler implements android.view.View.OnClickListener {
    final NotebookOrderItemView target;
    
    MoveDownClickHandler(NotebookOrderItemView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.moveDownListener.onMoveDown(target.notebookId);
    }
}
