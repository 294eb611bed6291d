/*
 * Dialog button that copies the link given at construction to the clipboard, using the
 * android.text ClipboardManager. It then shows the copy-done toast in the activity of the
 * DonationLinkClickListener it belongs to. It keeps no state besides those two references.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

class CopyWidgetDonationLinkClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final DonationLinkClickListener linkListener;
    final String httpUrl;

    CopyWidgetDonationLinkClickListener(DonationLinkClickListener linkListener, String httpUrl)
    {
        this.linkListener = linkListener;
        this.httpUrl = httpUrl;

    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((ClipboardManager)linkListener.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(httpUrl);
        Toast.makeText(linkListener.activity, linkListener.activity.getString(StringResources.link_cannot_be_opened_dialog_copy_done), Toast.LENGTH_SHORT).show();
    }
}
