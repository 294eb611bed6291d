/*
 * Dialog button handler that puts the given link on the clipboard and confirms the copy with a
 * short toast. It reaches the activity through the OpenLinkClickListener that created it, on the
 * path where no app could open the link.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

class CopyMainDonationLinkClickListener implements DialogInterface.OnClickListener {
    final OpenLinkClickListener owner;
    final String link;

    CopyMainDonationLinkClickListener(OpenLinkClickListener owner, String link) {
        this.owner = owner;
        this.link = link;
    }

    public void onClick(DialogInterface dialog, int which) {
        ((ClipboardManager)owner.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(link);
        Toast.makeText(owner.activity, owner.activity.getString(
                StringResources.link_cannot_be_opened_dialog_copy_done),
                Toast.LENGTH_SHORT).show();
    }
}
