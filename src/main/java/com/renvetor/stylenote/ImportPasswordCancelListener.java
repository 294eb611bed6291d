/*
 * Cancel listener for an import password prompt. Cancelling, for example with back, shows a short
 * incorrect-password toast. Unlike the share flow's cancel listener, it leaves the activity open.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class ImportPasswordCancelListener implements DialogInterface.OnCancelListener {
    final StyleNoteMainActivity activity;

    ImportPasswordCancelListener(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling this prompt shows the wrong-password toast.
     */
    public void onCancel(DialogInterface dialog) {
        Toast.makeText(
                this.activity,
                this.activity.getString(StringResources.toast_incorrect_password),
                Toast.LENGTH_SHORT).show();
    }
}
