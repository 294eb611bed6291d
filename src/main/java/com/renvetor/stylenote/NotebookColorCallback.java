package com.renvetor.stylenote;

import com.renvetor.common.ColorChangeListener;

class NotebookColorCallback
implements ColorChangeListener {
    final StyleNoteMainActivity activity;
    final int position;

    NotebookColorCallback(StyleNoteMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onReset() {
    }

    /**
     * The flag written to the database has the lowest bit set, so the color is read back after a
     * restart. Example: a flag of 6 becomes (6 & -2) + 1 = 7, and 7 stays 7. The same position
     * indexes both notebookFlags and notebookColors.
     */
    public void onColorChanged(int color) {
        // Set the lowest flag bit
        this.activity.notebookFlags.set(this.position,
                (this.activity.notebookFlags.get(this.position) & -2) + 1);
        this.activity.noteDatabase.updateNotebookColorAndFlag(
                this.activity.selectedNotebookId, color,
                this.activity.notebookFlags.get(this.position));
        this.activity.notebookColors.set(this.position, color);
        this.activity.noteItemPanel.setBackgroundColor(
                this.activity.notebookColors.get(this.position));
    }
}
