/*
 * Finishes the share-intent receiver activity when a dialog this listener is attached to is
 * cancelled, so cancelling the dialog also closes the activity.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class FinishOnCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final StyleNoteShareIntentReceiverActivity activity;

    FinishOnCancelListener(StyleNoteShareIntentReceiverActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        activity.finish();
    }
}
