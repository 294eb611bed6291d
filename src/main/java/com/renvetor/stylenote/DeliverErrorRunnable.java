/*
 * TransferCallback.onError posts this to the main looper, where it ends the transfer as failed.
 */
package com.renvetor.stylenote;

class DeliverErrorRunnable implements Runnable{
	final TransferCallback owner;
	DeliverErrorRunnable(TransferCallback transferCallback){
		owner = transferCallback;
	}
	public void run() {
		owner.owner.freeToProTransfer.onTransferFailed();
	}
}
