/*
 * Forwards a click on a row's move-up button to that row's moveUpListener with the row's
 * notebookId.
 */
package com.renvetor.stylenote;

import android.view.View;

class MoveUpClickHandler implements android.view.View.OnClickListener {
    final NotebookOrderItemView target;
    
    MoveUpClickHandler(NotebookOrderItemView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.moveUpListener.onMoveUp(target.notebookId);
    }
}
