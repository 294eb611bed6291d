/*
 * Marks the editor activity as edited the first time the body editor reports a change; later
 * reports change nothing.
 */
package com.renvetor.stylenote;

class EditedFlagSetter implements OnEditedAtAllListener {
    final StyleNoteEditorActivity activity;

    EditedFlagSetter(StyleNoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdited() {
        if (!this.activity.editedAtAll)
            this.activity.editedAtAll = true;
    }
}
