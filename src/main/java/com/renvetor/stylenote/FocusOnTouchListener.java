package com.renvetor.stylenote;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
    final StyleNoteEditorActivity activity;

    FocusOnTouchListener(StyleNoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ACTION_DOWN the body takes focus. Returning false lets the touched view still
        // handle the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            this.activity.bodyEditText.requestFocus();
        return false;
    }
}
