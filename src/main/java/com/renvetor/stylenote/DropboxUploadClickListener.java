/*
 * Listener for the upload button of the Dropbox sync dialog. The dialog and which arguments are
 * ignored, and all upload work is left to the activity.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class DropboxUploadClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;

    DropboxUploadClickListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the upload button press, then hands off to activity.uploadToDropbox.
     */
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackEvent("Main",
                "dialog_sync_with_dropbox_upload_button_text");
        activity.uploadToDropbox();
    }
}
