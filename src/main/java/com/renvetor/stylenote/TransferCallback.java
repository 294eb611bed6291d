/*
 * Whatever thread delivers the transfer result, both methods re-post it to the main looper.
 * restoreFromBackup and onTransferFailed then touch dialogs and preferences only on the UI thread.
 */
package com.renvetor.stylenote;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

class TransferCallback implements TransferResultListener {
							final TransferConfirmListener owner;
							
							TransferCallback(TransferConfirmListener ownerClass){
								this.owner = ownerClass;
							}
							
							public void onDataReceived(final String filePath, final HashMap prefsHashmap) {
								// A new Handler is created for each call and bound explicitly to
								// the main looper, so this works from a thread that has no looper.
								Handler mainHandler = new Handler(Looper.getMainLooper());
								mainHandler.post(new DeliverDataRunnable(this, filePath, prefsHashmap));
							}
							
							public void onError(){
								Handler mainHandler = new Handler(Looper.getMainLooper());
								mainHandler.post(new DeliverErrorRunnable(this));
							}
						};
