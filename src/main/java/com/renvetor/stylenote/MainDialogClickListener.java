package com.renvetor.stylenote;

import android.content.DialogInterface;

class MainDialogClickListener implements android.content.DialogInterface.OnClickListener{
	final StyleNoteMainActivity activity;
	final String value;
	MainDialogClickListener(StyleNoteMainActivity act, String val){
		activity = act;
		value = val;
	}
	/**
	 * Every button passes the same stored value to restoreLastSearch.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		activity.restoreLastSearch(value);
	}
}
