/*
 * Handles the No button by storing false under is_free_to_pro_ask_for_transfer with a synchronous
 * commit. This is the same key that onTransferSucceeded sets.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

class TransferDeclineListener implements DialogInterface.OnClickListener {
	final FreeToProTransfer owner;
	
	TransferDeclineListener(FreeToProTransfer freeToProTransfer)
	{
		this.owner = freeToProTransfer;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		PreferenceManager.getDefaultSharedPreferences(owner.context).edit().putBoolean("is_free_to_pro_ask_for_transfer", false).commit();
	}

}
