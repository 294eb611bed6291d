/*
 * Opens a link for the widget preference activity when a view is clicked, falls back in two steps
 * when no app can handle it, and reports the click to AnalyticsTracker whichever branch ran.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DonationLinkClickListener
    implements android.view.View.OnClickListener
{

    final StyleNoteWidgetPreferenceActivity activity;
    final String url;

    DonationLinkClickListener(StyleNoteWidgetPreferenceActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;

    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent is reused with only its data changed; if the URL has no
            // market-scheme prefix, replace leaves it as it is and the retry repeats the first
            // attempt.
            intent.setData(Uri.parse(url.replace("market://details?id=", "http://market.android.com/details?id=")));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ee){
                // Last resort: the message shows the http form of the address, and the positive
                // button hands that same string to CopyWidgetDonationLinkClickListener.
                final String httpUrl = url.replace("market://details?id=", "http://market.android.com/details?id=");
                (new AlertDialog.Builder(activity)).setMessage(activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + httpUrl).setPositiveButton(StringResources.link_cannot_be_opened_dialog_copy_button_text, new CopyWidgetDonationLinkClickListener(this, httpUrl)).show();
            }
        }
        AnalyticsTracker.trackEvent("WidgetPreference", "StyleNoteWidgetPreferenceActivity,donation_text_block");
    }
}
