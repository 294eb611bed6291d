/*
 * Click handler that focuses the body editor, read from the activity at click time so a
 * replacement editor is used.
 */
package com.renvetor.stylenote;

import android.view.View;

class EditorFocusClickListener implements View.OnClickListener {
    final StyleNoteEditorActivity activity;

    EditorFocusClickListener(StyleNoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.bodyEditText.requestFocus();
    }
}
