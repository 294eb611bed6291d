/*
 * The logout button of the Dropbox sync dialog records an analytics event, then calls
 * DropboxSync.logout, which takes no activity or preferences.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DropboxLogoutClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    DropboxLogoutClickListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackEvent("Main",
                "dialog_sync_with_dropbox_logout_button_text");
        DropboxSync.logout();
    }
}
