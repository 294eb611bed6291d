/*
 * Cancelling the master password prompt of the share flow shows the incorrect-password toast. It
 * then finishes the receiving activity, which ends the share.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.Toast;

class SharePasswordCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final ShareNotebookClickListener itemListener;

    SharePasswordCancelListener(ShareNotebookClickListener itemListener)
    {

        this.itemListener = itemListener;

    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        Toast.makeText(this.itemListener.activity, this.itemListener.activity.getString(StringResources.toast_incorrect_password), Toast.LENGTH_SHORT).show();
        this.itemListener.activity.finish();
    }
}
