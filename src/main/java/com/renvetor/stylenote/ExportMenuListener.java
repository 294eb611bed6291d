/*
 * Turns an export menu choice into an export run on the activity and records an analytics event
 * naming that choice.
 */
package com.renvetor.stylenote;

import com.renvetor.common.OnItemSelectedListener;

class ExportMenuListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    ExportMenuListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        // Position 0 exports with the snb2 flag false and position 1 with it true. Any other
        // position does nothing, and no event is logged.
        if (position == 0) {
            this.activity.startExport(false);
            AnalyticsTracker.trackEvent("Main", "export_menu_export_to_html");
        } else if (position == 1) {
            this.activity.startExport(true);
            AnalyticsTracker.trackEvent("Main", "export_menu_export_to_snb2");
        }
    }
}
