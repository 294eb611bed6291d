/*
 * Copy button of the link dialog raised by OpenWebsiteClickListener when no app can open the link.
 * It places the link on the clipboard through the owner's activity and confirms with a short
 * toast.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

class CopyWebsiteLinkClickListener implements DialogInterface.OnClickListener {

	final OpenWebsiteClickListener owner;
	final String link;
	
	CopyWebsiteLinkClickListener (OpenWebsiteClickListener owner, String link) {
		this.owner = owner;
		this.link = link;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
	    clipboard.setText(link);
	    Toast.makeText(owner.activity, owner.activity.getString(StringResources.link_cannot_be_opened_dialog_copy_done), Toast.LENGTH_SHORT).show();
	}
	
}
