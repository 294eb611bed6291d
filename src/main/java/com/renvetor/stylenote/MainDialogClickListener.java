/*
 * Binds a string captured when the dialog is built to the main activity, so that a click can
 * restore it as the last search.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class MainDialogClickListener implements android.content.DialogInterface.OnClickListener{
	final StyleNoteMainActivity activity;
	final String value;
	MainDialogClickListener(StyleNoteMainActivity activity, String value){
		this.activity = activity;
		this.value = value;
	}
	/**
	 * Every button passes the same stored value to restoreLastSearch.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		activity.restoreLastSearch(value);
	}
}
