/*
 * Dialog handler that shares the selected note. It reads the body HTML whole when the stored
 * length is at most 50000, otherwise in 50000-character parts, then passes the plain title, plain
 * body and raw HTML to the adapter with the clicked item index. A null cursor from the first query
 * shows a warning toast and closes the dialog without sharing; after sharing the dialog is also
 * dismissed, with dismiss failures only logged.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Html;
import android.widget.Toast;

import com.renvetor.common.CustomActionSendAdapter;

class ShareNoteClickListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final CustomActionSendAdapter adapter;

    ShareNoteClickListener(StyleNoteMainActivity activity, CustomActionSendAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        
        Cursor note = null;
        // The stored body length picks between one whole read and part reads.
        int len = activity.noteDatabase.getNoteBodyLength(activity.selectedNoteId);
        String htmlContent = "";
        
        if (len <= 50000)
        {
            note = activity.noteDatabase.queryNote(activity.selectedNoteId);
            if (note == null)
            {
                Toast.makeText(activity,
                        activity.getString(StringResources.warning_must_first_select_a_notebook_for_this_action),
                        Toast.LENGTH_SHORT).show();
                try {
                    dialog.dismiss();
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }
            htmlContent = note.getString(note.getColumnIndex("body_content"));
        }
        else
        {
            // Long bodies are read in parts of 50000 characters
            note = activity.noteDatabase.queryNoteBodyPart(activity.selectedNoteId, 0, false);
            // curLen counts what is left after part 0; e.g. len 120000 leaves 70000, so parts 1
            // and 2 are read and only part 2 passes true as the last-part flag.
            int curLen = len - 50000;
            if (note == null)
            {
                Toast.makeText(activity,
                        activity.getString(StringResources.warning_must_first_select_a_notebook_for_this_action),
                        Toast.LENGTH_SHORT).show();
                try {
                    dialog.dismiss();
                } catch (Exception e) { e.printStackTrace(); }
                return;
            }
            htmlContent = note.getString(note.getColumnIndex("body_content_substr"));
            for (int i = 1; curLen > 0; i++)
            {
                // Each earlier cursor is closed before the next query; the last one stays open for
                // the title read below.
                note.close();
                note = activity.noteDatabase.queryNoteBodyPart(activity.selectedNoteId, i, curLen <= 50000);
                htmlContent += note.getString(note.getColumnIndex("body_content_substr"));
                
                curLen -= 50000;
            }
        }
        
        // Title
        String title = Html.fromHtml(note.getString(note.getColumnIndex("title_content")), null, activity.htmlTagHandler).toString().trim();
        // The title is parsed with the activity's tag handler, the body with plain Html.fromHtml;
        // both become trimmed plain text while htmlContent goes on unchanged.
        String body = Html.fromHtml(htmlContent).toString().trim();
        
        // which, the position clicked in the dialog, is passed through to performShare.
        adapter.performShare(which, title, body, htmlContent);
        // Closed only here because the title was read from this cursor.
        note.close();    
        
        try {
            dialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
