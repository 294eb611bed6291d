/*
 * Handles the Yes button of the transfer prompt. If the other package is too old or external
 * storage is not writable, it shows a toast and asks again. Otherwise it registers a
 * TransferCallback, resets the shared flags, starts the service in the other package, shows a
 * progress dialog and posts the 10-second and 180-second watchdogs.
 */
package com.renvetor.stylenote;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.renvetor.common.FileIOUtility;

class TransferConfirmListener implements DialogInterface.OnClickListener{
			final FreeToProTransfer freeToProTransfer;
			final TransferSuccessListener listener;
			TransferConfirmListener(FreeToProTransfer freeToProTransfer, TransferSuccessListener onSuccess)
			{
				this.freeToProTransfer = freeToProTransfer;
				this.listener = onSuccess;
			}
			public void onClick(DialogInterface dialog, int which) {
				if(!freeToProTransfer.hasFreeVersionInstalled()){
					Toast.makeText(freeToProTransfer.context, freeToProTransfer.context.getString(R.string.info_transfer_database_from_free_to_pro_good_version), Toast.LENGTH_LONG).show();
					// transferInProgress is still false at this point, so askForTransfer does show
					// the prompt again.
					freeToProTransfer.askForTransfer(listener);
				} else {
					if(!FileIOUtility.isExternalDirWritable("StyleNote")){
						Toast.makeText(freeToProTransfer.context, freeToProTransfer.context.getString(R.string.info_transfer_database_from_free_to_pro_require_sdcard), Toast.LENGTH_LONG).show();
						freeToProTransfer.askForTransfer(listener);
					} else {
						// The callback is registered before the service starts, so a result that
						// arrives at any time finds it.
						FreeToProTransfer.transferCallback = new TransferCallback(this);
						
						FreeToProTransfer.transferInProgress = true;  //to avoid asking for the transfer twice!
						// These resets clear the flags an earlier transfer left behind, which
						// would otherwise suppress the new watchdogs.
						FreeToProTransfer.confirmedFreeVersionRunning = false;
						FreeToProTransfer.callbackReceived = false;
						FreeToProTransfer.transferFinished = false;
						
						Intent intentStartTransfer = new Intent();
						intentStartTransfer.setComponent(new ComponentName("com.renvetor.stylenote", "com.renvetor.stylenote.StyleNoteFreeToProFreeTransferStartingService"));
						freeToProTransfer.context.startService(intentStartTransfer);
						
						// The dialog is indeterminate and not cancelable, so it stays until
						// onTransferSucceeded or onTransferFailed dismisses it.
						freeToProTransfer.progressDialog = ProgressDialog.show(freeToProTransfer.context, freeToProTransfer.context.getString(R.string.question_transfer_database_from_free_to_pro_title), freeToProTransfer.context.getString(R.string.info_loading), true, false);
						
						// new Handler() binds to the current thread's looper, which is the UI
						// thread in a click callback. Neither runnable is kept or cancelled. Each
						// one checks the flags when it runs, so it does nothing once
						// transferFinished is true.
						new Handler().postDelayed(new ConfirmTimeoutRunnable(this), 10000);
						new Handler().postDelayed(new TransferTimeoutRunnable(this), 180000);
					}
				}
			}
}
