package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NoteDonationLinkClickListener implements View.OnClickListener {
    final StyleNoteNotePreferenceActivity activity;
    final String url;

    NoteDonationLinkClickListener(StyleNoteNotePreferenceActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(this.url));
        try {
            this.activity.startActivity(browserIntent);
        } catch (ActivityNotFoundException ex1) {
            // Reuses the same intent with only its data replaced; a URL without the market prefix
            // is retried unchanged.
            browserIntent.setData(Uri.parse(this.url.replace("market://details?id=", "http://market.android.com/details?id=")));
            try {
                this.activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException ex2) {
                // Recomputed here so the alert shows, and the copy button copies, the rewritten
                // address.
                String url2 = this.url.replace("market://details?id=", "http://market.android.com/details?id=");
                new AlertDialog.Builder(this.activity)
                        .setMessage(this.activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + url2)
                        .setPositiveButton(StringResources.link_cannot_be_opened_dialog_copy_button_text, new LinkCopyClickListener(this, url2)).show();
            }
        }
        String categoryText = "NotePreference";
        String actionText = "StyleNoteNotePreferenceActivity,donation_text_block";
        AnalyticsTracker.trackEvent(categoryText, actionText);

    }
}
