/*
 * Dialog button handler with an empty click, so the button adds no action; the stored activity is
 * not read here.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class IgnoreDialogClickListener implements DialogInterface.OnClickListener {
    final StyleNoteEditorActivity activity;

    IgnoreDialogClickListener(StyleNoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
