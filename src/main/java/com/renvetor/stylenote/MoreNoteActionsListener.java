/*
 * Dispatches a pick from the more note actions list to the activity's share or move dialog and
 * sends a tracking event for each.
 */
package com.renvetor.stylenote;

import com.renvetor.common.OnItemSelectedListener;

class MoreNoteActionsListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    MoreNoteActionsListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // Index 0 shares and index 1 moves; any other index does nothing.
        if (index == 0) {
            activity.showShareDialog();
            AnalyticsTracker.trackEvent("Main", "moreNoteActions,shareNote");
        } else if (index == 1) {
            activity.showMoveNoteDialog();
            AnalyticsTracker.trackEvent("Main", "moreNoteActions,moveNoteToAnotherNotebook");
        }        
    }
}
