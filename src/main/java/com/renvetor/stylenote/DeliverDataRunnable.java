/*
 * Carries a received backup path and preferences map to the main thread, where run passes both to
 * restoreFromBackup.
 */
package com.renvetor.stylenote;

import java.util.HashMap;

class DeliverDataRunnable implements Runnable{
	final TransferCallback owner;
	final String filePath;
	final HashMap prefsHashmap;
	DeliverDataRunnable(TransferCallback transferCallback, String path, HashMap prefsHashmap){
		owner = transferCallback;
		filePath = path;
		this.prefsHashmap = prefsHashmap;
	}
	public void run() {
		// The owner chain runs from TransferCallback to TransferConfirmListener to the
		// FreeToProTransfer.
		owner.owner.freeToProTransfer.restoreFromBackup(filePath, prefsHashmap);
	}
}
