/*
 * Copies a link to the clipboard when the button of the alert shown by
 * NoteDonationLinkClickListener is pressed, then confirms with a short toast. The parent listener
 * supplies the activity used for both the clipboard service and the toast.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

class LinkCopyClickListener implements DialogInterface.OnClickListener {
    final NoteDonationLinkClickListener parentListener;
    final String url;

    LinkCopyClickListener(NoteDonationLinkClickListener parentListener, String url) {
        this.parentListener = parentListener;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager cm = (ClipboardManager) this.parentListener.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(this.url);

        Toast.makeText(this.parentListener.activity, this.parentListener.activity.getString(StringResources.link_cannot_be_opened_dialog_copy_done), Toast.LENGTH_SHORT).show();
    }
}
