/*
 * Click handler for the save-style-template list, working in the opposite direction to
 * StyleTemplateClickListener. In a free build the last row opens the pro app's store page with the
 * same market-then-web fallback and copy dialog, and logs an analytics event. Any other row
 * overwrites the chosen NoteStyle with the activity's six current title and body values and stores
 * the whole template list in preferences. The dialog is dismissed in every case.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class StyleTemplateSaveListener
        implements DialogInterface.OnClickListener
{

    final StyleNoteEditorActivity activity;
    final NoteStyleAdapter adapter;

    StyleTemplateSaveListener(StyleNoteEditorActivity activity, NoteStyleAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        boolean handled = false;
        // In the free version the last entry links to the pro version
        if(!StyleNoteApplication.store.isPro()) {
            if(which == adapter.getCount() - 1) {
                handled = true;
                String link = "market://details?id=com.renvetor.stylenote.pro";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // When no activity handles the market scheme, the web address is tried first.
                if(activity.getPackageManager().queryIntentActivities(intent, 0).size() == 0)
                    link = "http://market.android.com/details?id=com.renvetor.stylenote.pro";
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                try {
                    activity.startActivity(intent);
                } catch(android.content.ActivityNotFoundException e) {
                    // If link already holds the web address, the replace changes nothing and the
                    // same intent is retried.
                    intent.setData(Uri.parse(link.replace("market://details?id=", "http://market.android.com/details?id=")));
                    try {
                        activity.startActivity(intent);
                    } catch(android.content.ActivityNotFoundException e1) {
                        // The dialog and the copy button always get the web address, whichever
                        // form link holds.
                        String webLink = link.replace("market://details?id=", "http://market.android.com/details?id=");
                        (new android.app.AlertDialog.Builder(activity)).setMessage(activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + webLink).setPositiveButton(StringResources.link_cannot_be_opened_dialog_copy_button_text, new SaveLinkCopyListener(this, webLink)).show();
                    }
                }
                // The event is sent whether or not the page opened.
                AnalyticsTracker.trackEvent("Editor", "saveStyleTemplate,getPro");
            }
        }
        if(!handled) {
            // The NoteStyle is changed in place inside adapter.styles, so the list serialized
            // below includes the new values.
            NoteStyle style = adapter.styles.get(which);
            style.titleTextSize = activity.titleTextSize;
            style.titleTextColor = activity.titleTextColor;
            style.titleBlockColor = activity.titleBlockColor;
            style.bodyTextSize = activity.bodyTextSize;
            style.bodyTextColor = activity.bodyTextColor;
            style.bodyBlockColor = activity.bodyBlockColor;
            // The full list is serialized and written under style_template on each save; commit
            // writes it synchronously before the dialog is dismissed.
            activity.preferences.edit().putString("style_template", NoteStyle.serializeList(adapter.styles)).commit();
        }
        try {
            dialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
