/*
 * Multi-choice handler that does nothing with the tapped index or its checked state; nothing is
 * recorded here.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class NotebookMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final StyleNoteMainActivity activity;

    NotebookMultiChoiceListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    }
}
