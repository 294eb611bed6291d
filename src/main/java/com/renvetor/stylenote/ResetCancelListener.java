package com.renvetor.stylenote;

import android.content.DialogInterface;

class ResetCancelListener implements android.content.DialogInterface.OnClickListener {
    final ResetPasswordDialog dialog;

    ResetCancelListener(ResetPasswordDialog resetpassworddialog)
    {
        this.dialog = resetpassworddialog;

    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Nothing to do, the confirmation dialog just closes
    }
}
