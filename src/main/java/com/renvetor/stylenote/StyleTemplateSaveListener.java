package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Saves the editor's current style into the chosen template slot. In the free version, picking the
 * last entry opens the upgrade page instead.
 */
class StyleTemplateSaveListener
        implements DialogInterface.OnClickListener
{

    final StyleNoteEditorActivity activity;
    final NoteStyleAdapter adapter;

    StyleTemplateSaveListener(StyleNoteEditorActivity styleNoteEditorActivity, NoteStyleAdapter notestyleadapter)
    {
        activity = styleNoteEditorActivity;
        adapter = notestyleadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        boolean flag = false;
        // In the free version the last entry links to the pro version
        if(!StyleNoteApplication.store.isPro()) {
            int j = adapter.getCount();
            // Same upgrade path as loading a template: market scheme first, then the web address,
            // then a copy-link dialog.
            if(i == j - 1) {
                flag = true;
                String s = "market://details?id=com.renvetor.stylenote.pro";
                android.content.Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                // Falls back to the web address when no app handles the market scheme.
                if(activity.getPackageManager().queryIntentActivities(intent, 0).size() == 0)
                    s = "http://market.android.com/details?id=com.renvetor.stylenote.pro";
                android.content.Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(s));
                try {
                    activity.startActivity(intent1);
                } catch(android.content.ActivityNotFoundException activitynotfoundexception) {
                    // If s already holds the web address, the replace changes nothing and the same
                    // intent is retried.
                    intent1.setData(Uri.parse(s.replace("market://details?id=", "http://market.android.com/details?id=")));
                    try {
                        activity.startActivity(intent1);
                    } catch(android.content.ActivityNotFoundException activitynotfoundexception1) {
                        String s2 = s.replace("market://details?id=", "http://market.android.com/details?id=");
                        int k = StringResources.link_cannot_be_opened_dialog_copy_button_text;
                        (new android.app.AlertDialog.Builder(activity)).setMessage((new StringBuilder(String.valueOf(activity.getString(StringResources.link_cannot_be_opened_dialog_text)))).append("\n").append(s2).toString()).setPositiveButton(k, new SaveLinkCopyListener(this, s2)).show();
                    }
                }
                AnalyticsTracker.trackEvent("Editor", "saveStyleTemplate,getPro");
            }
        }
        if(!flag) {
            // The template in adapter.styles is changed in place, then the whole list is written
            // back.
            NoteStyle notestyle = (NoteStyle)adapter.styles.get(i);
            notestyle.titleTextSize = activity.titleTextSize;
            notestyle.titleTextColor = activity.titleTextColor;
            notestyle.titleBlockColor = activity.titleBlockColor;
            notestyle.bodyTextSize = activity.bodyTextSize;
            notestyle.bodyTextColor = activity.bodyTextColor;
            notestyle.bodyBlockColor = activity.bodyBlockColor;
            // commit() writes synchronously, so the list is stored before the dialog closes.
            activity.preferences.edit().putString("style_template", NoteStyle.serializeList(adapter.styles)).commit();
        }
        // Dismiss runs in every case; its exceptions are only printed.
        try {
            dialoginterface.dismiss();
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
