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

    CopyWidgetDonationLinkClickListener(DonationLinkClickListener donationlinkclicklistener, String s)
    {
        this.linkListener = donationlinkclicklistener;
        httpUrl = s;

    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        ((ClipboardManager)linkListener.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(httpUrl);
        Toast.makeText(linkListener.activity, linkListener.activity.getString(StringResources.link_cannot_be_opened_dialog_copy_done), Toast.LENGTH_SHORT).show();
    }
}
