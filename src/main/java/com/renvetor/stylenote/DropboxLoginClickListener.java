/*
 * The login button of the Dropbox sync dialog records an analytics event, then starts the Dropbox
 * login flow with the activity's preferences.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DropboxLoginClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    DropboxLoginClickListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackEvent("Main",
                "dialog_sync_with_dropbox_login_button_text");
        DropboxSync.startDropboxLogin(activity, activity.prefs);
    }
}
