/*
 * Copy-button handler for the dialog StyleTemplateSaveListener shows when the store page can't be
 * opened; it reaches the editor activity through that listener.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

/**
 * Copies the link to the clipboard and confirms with a short toast.
 */
class SaveLinkCopyListener
        implements DialogInterface.OnClickListener
{

    final StyleTemplateSaveListener parent;
    /**
     * The web address shown in the dialog, placed on the clipboard as plain text.
     */
    final String link;

    SaveLinkCopyListener(StyleTemplateSaveListener parent, String link)
    {
        this.parent = parent;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((ClipboardManager) parent.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(link);
        Toast.makeText(parent.activity, parent.activity.getString(StringResources.link_cannot_be_opened_dialog_copy_done), Toast.LENGTH_SHORT).show();
    }
}
