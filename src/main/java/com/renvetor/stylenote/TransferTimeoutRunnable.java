/*
 * A three-minute watchdog: if neither a callback nor a finish has been recorded by then, it
 * reports a timeout (unless crash reporting is off) and fails the transfer.
 */
package com.renvetor.stylenote;

import org.acra.ACRA;

class TransferTimeoutRunnable implements Runnable{
	final TransferConfirmListener owner;
	TransferTimeoutRunnable(TransferConfirmListener transferConfirmListener){
		this.owner = transferConfirmListener;
	}
	public void run(){
		if(!FreeToProTransfer.callbackReceived && !FreeToProTransfer.transferFinished){
			if(!StyleNoteApplication.crashReportingDisabled){ACRA.getErrorReporter().handleSilentException(new Exception("transfer timeout! v222"));}
			owner.freeToProTransfer.onTransferFailed();
		}
	}
}
