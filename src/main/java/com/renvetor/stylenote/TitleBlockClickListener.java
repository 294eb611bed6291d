/*
 * Handles taps on a note's title block, which can toggle the body in some display modes.
 */
package com.renvetor.stylenote;

import android.view.View;

class TitleBlockClickListener implements View.OnClickListener {
    final NoteItemView owner;
    public long lastClickTime;

    TitleBlockClickListener(NoteItemView owner) {
        this.owner = owner;
        this.lastClickTime = 0L;
    }

    public void onClick(View v) {
        if (this.owner.noteId < 0) {
            return;
        }

        // Only modes 1, 3 and 4 can toggle. For example, taps at 5000 and 5400 ms are 400 ms apart
        // and toggle the body, and lastClickTime becomes 0. A third tap at 5800 then starts a new
        // pair instead of toggling again.
        if (this.owner.displayMode == 1 ||
                this.owner.displayMode == 3 ||
                this.owner.displayMode == 4) {
            long currentTime = System.currentTimeMillis();
            // a second click within one second toggles the note body
            if (currentTime - this.lastClickTime < 1000L) {
                if (this.owner.bodyBlock.isShown()) {
                    this.owner.collapseNote();
                } else {
                    this.owner.expandNote();
                }
                currentTime = 0L;
            }
            this.lastClickTime = currentTime;
        }

        // The note click callback runs on every tap that gets past the id check, whether or not it
        // toggled.
        if (this.owner.listener != null) {
            this.owner.listener.onNoteClick(this.owner.noteId);
        }
    }
}
