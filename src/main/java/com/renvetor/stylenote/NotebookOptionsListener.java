package com.renvetor.stylenote;

import com.renvetor.common.OnItemSelectedListener;

/**
 * Maps options-menu positions to actions. Every entry after lock shifts down by one when locked
 * notebooks exist.
 */
class NotebookOptionsListener
implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    NotebookOptionsListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        if (position == 0) {
            this.activity.showLockNotebookDialog();
            AnalyticsTracker.trackEvent("Main", "moreNotebookOptions,lock");
        } else if (position == 1 && this.activity.lockedNotebookIds.size() > 0) {
            this.activity.showUnlockNotebookDialog();
            AnalyticsTracker.trackEvent("Main", "moreNotebookOptions,unlock");
        } else {
            // The unlock entry is only shown when locked notebooks exist
            int menuOffset = this.activity.lockedNotebookIds.size() > 0 ? 1 : 0;
            if (position == 1 + menuOffset) {
                this.activity.showNotebookOrderingDialog();
                AnalyticsTracker.trackEvent("Main", "moreNotebookOptions,orderNotebooks");
            } else {
                // adjustedPosition equals 1 + menuOffset. With locked notebooks, position 2 opens
                // showNotebookOrderingDialog and 3 changes the color; without them, positions 1 and
                // 2 do. Any other position does nothing.
                int adjustedPosition = this.activity.lockedNotebookIds.size() > 0 ? 2 : 1;
                if (position == adjustedPosition + 1) {
                    this.activity.changeNotebookColor();
                    AnalyticsTracker.trackEvent("Main", "moreNotebookOptions,setNotebookBackgroundColor");
                }
            }
        }
    }
}
