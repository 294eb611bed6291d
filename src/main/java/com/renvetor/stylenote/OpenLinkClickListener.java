/*
 * Opens url with an ACTION_VIEW intent and falls back in two steps when no app handles it. It
 * first retries with a market details prefix rewritten to an http address, then shows a dialog
 * with that address and a button that copies it through CopyMainDonationLinkClickListener. A
 * tracking event follows each of the three paths.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {
    final StyleNoteMainPreferenceActivity activity;
    final String url;

    OpenLinkClickListener(StyleNoteMainPreferenceActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            // A url without the market prefix is left as is by replace, so the retry asks for the
            // same address again.
            intent.setData(Uri.parse(url.replace("market://details?id=", "http://market.android.com/details?id=")));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                // Built the same way as the retry, so the dialog shows and copies the last address
                // tried.
                String link = url.replace("market://details?id=", "http://market.android.com/details?id=");
                new AlertDialog.Builder(activity)
                .setMessage(activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + link)
                .setPositiveButton(StringResources.link_cannot_be_opened_dialog_copy_button_text,
                        new CopyMainDonationLinkClickListener(this, link))
                        .show();
            }
        }
        AnalyticsTracker.trackEvent("MainPreference", "StyleNoteMainPreferenceActivity,donation_text_block"); //$NON-NLS-1$ //$NON-NLS-2$        
    }
}
