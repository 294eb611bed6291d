/*
 * Routes an import menu choice to the activity's matching backup browser, then records an
 * analytics event that names the choice.
 */
package com.renvetor.stylenote;

import com.renvetor.common.OnItemSelectedListener;

class ImportMenuListener implements OnItemSelectedListener {
    final StyleNoteMainActivity activity;

    ImportMenuListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(int position) {
        // Positions 0, 1 and 2 open the HTML, snb2 and snb browsers, in that order. Any other
        // position is ignored and logs no event.
        if (position == 0) {
            this.activity.browseHtmlBackup();
            AnalyticsTracker.trackEvent("Main", "import_menu_restore_html");
        } else if (position == 1) {
            this.activity.browseSnb2Backup();
            AnalyticsTracker.trackEvent("Main", "import_menu_restore_snb2");
        } else if (position == 2) {
            this.activity.browseSnbBackup();
            AnalyticsTracker.trackEvent("Main", "import_menu_restore_snb");
        }
    }
}
