/*
 * Negative-button handler for the remove-notebooks confirmation in ResetPasswordDialog; choosing
 * it deletes no notebook and keeps the password settings.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class ResetCancelListener implements android.content.DialogInterface.OnClickListener {
    final ResetPasswordDialog dialog;

    ResetCancelListener(ResetPasswordDialog dialog)
    {
        this.dialog = dialog;

    }

    @Override
    public void onClick(DialogInterface clickedDialog, int which)
    {
        // Nothing to do, the confirmation dialog just closes
    }
}
