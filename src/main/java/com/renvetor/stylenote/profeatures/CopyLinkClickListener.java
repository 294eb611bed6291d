/*
 * Copies the link shown in the cannot-open dialog to the clipboard through the parent listener's
 * context, then confirms with a short toast; the text-only android.text.ClipboardManager stores
 * just the plain link string.
 */
package com.renvetor.stylenote.profeatures;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.renvetor.stylenote.R;

class CopyLinkClickListener implements DialogInterface.OnClickListener {
	final BuyProClickListener parent;
	final String link;
	
	CopyLinkClickListener(BuyProClickListener parent, String link) {
		this.parent = parent;
		this.link = link;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager clipboard = (ClipboardManager) parent.context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(link);
		Toast.makeText(parent.context, parent.context.getString(R.string.link_cannot_be_opened_dialog_copy_done), Toast.LENGTH_SHORT).show();
	}
}
