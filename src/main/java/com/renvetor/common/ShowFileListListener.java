/*
 * On click, lists the activity's history entries in a dialog; a picked entry goes to
 * FileListClickListener.
 */
package com.renvetor.common;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

class ShowFileListListener implements View.OnClickListener {
	final FileBrowserActivity activity;
	
	ShowFileListListener(FileBrowserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is created rather than shown so its list view can get a 1-pixel divider
		// first.
		AlertDialog dialog = new AlertDialog.Builder(activity)
	    	.setItems(activity.history.toArray(new CharSequence[activity.history.size()]),
	    			new FileListClickListener(this))
	    	.create();
		ListView listView = dialog.getListView();
		listView.setDivider(new ColorDrawable(0xFFE0E0E0));
		listView.setDividerHeight(1);
		dialog.show();
	}
	
}
