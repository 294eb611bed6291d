/*
 * restoreFromBackup invokes this callback after the backup validates and before the received
 * preferences are applied.
 */
package com.renvetor.stylenote;

public interface TransferSuccessListener {
	public void onSuccess();
}
