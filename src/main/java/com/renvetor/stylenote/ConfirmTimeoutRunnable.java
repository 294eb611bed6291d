/*
 * Ten seconds after the user confirms a transfer, this fails the transfer if no callback, no
 * finish and no confirmation that the other side is running has been recorded.
 */
package com.renvetor.stylenote;

import org.acra.ACRA;

class ConfirmTimeoutRunnable implements Runnable{
	final TransferConfirmListener owner;
	
	ConfirmTimeoutRunnable(TransferConfirmListener transferConfirmListener){
		this.owner = transferConfirmListener;
	}
	
	public void run(){
		if(!FreeToProTransfer.callbackReceived && !FreeToProTransfer.transferFinished && !FreeToProTransfer.confirmedFreeVersionRunning){
			
			// The silent report is skipped when crash reporting is off, but the transfer is still
			// failed.
			if(!StyleNoteApplication.crashReportingDisabled){ACRA.getErrorReporter().handleSilentException(new Exception("!isConfirmedFreeVersionRunning v222"));}
			owner.freeToProTransfer.onTransferFailed();
		}
	}
}
