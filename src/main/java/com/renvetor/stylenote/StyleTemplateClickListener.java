/*
 * Click handler for the load-style-template list. When the store reports a free build, the last
 * row opens the store page for the pro app instead and logs an analytics event. It tries the
 * market scheme first, falls back to the web address, and finally shows a dialog offering to copy
 * that address. Any other row copies the chosen NoteStyle's title and body sizes and colors into
 * the activity and reapplies its styles. The dialog is dismissed in every case.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class StyleTemplateClickListener implements DialogInterface.OnClickListener {
    final StyleNoteEditorActivity activity;
    final NoteStyleAdapter adapter;

    StyleTemplateClickListener(StyleNoteEditorActivity activity, NoteStyleAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean handled = false;
        // In the free version the last entry links to the pro version
        if (!StyleNoteApplication.store.isPro()) {
            if (which == this.adapter.getCount() - 1) {
                handled = true;
                String link = "market://details?id=com.renvetor.stylenote.pro";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // When no activity resolves the market scheme, the web address is used from the
                // first attempt.
                if (this.activity.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
                    link = "http://market.android.com/details?id=com.renvetor.stylenote.pro";
                }
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                try {
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Retries with the web address; when link already holds it, this is the same
                    // intent again.
                    intent.setData(Uri.parse(link.replace("market://details?id=", "http://market.android.com/details?id=")));
                    try {
                        this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        // Both the dialog text and the copy button get the web address.
                        String webLink = link.replace("market://details?id=", "http://market.android.com/details?id=");
                        new AlertDialog.Builder(activity)
                                .setMessage(activity.getString(StringResources.link_cannot_be_opened_dialog_text)
                                        + "\n" + webLink)
                                .setPositiveButton(StringResources.link_cannot_be_opened_dialog_copy_button_text, new CopyLinkClickListener(
                                        this, webLink)).show();
                    }

                }

                // The event is sent whether or not the page could be opened.
                AnalyticsTracker.trackEvent("Editor", "loadStyleTemplate,getPro");
            }
        }
        if (!handled) {
            // The value of which indexes styles directly; in a free build the last row never
            // reaches this point.
            NoteStyle style = this.adapter.styles.get(which);
            this.activity.titleTextSize = style.titleTextSize;
            this.activity.titleTextColor = style.titleTextColor;
            this.activity.titleBlockColor = style.titleBlockColor;
            this.activity.bodyTextSize = style.bodyTextSize;
            this.activity.bodyTextColor = style.bodyTextColor;
            this.activity.bodyBlockColor = style.bodyBlockColor;
            this.activity.applyTextStyles();
        }

        // Any exception from dismiss is printed and ignored.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
