/*
 * Dialog button handler whose click does nothing itself; the stored activity is never read here.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final StyleNoteEditorActivity activity;

    DismissDialogClickListener(StyleNoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
