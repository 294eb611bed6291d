/*
 * Closes the widget launch activity whenever the dialog this listener is attached to is cancelled,
 * so the activity does not remain open without it.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class MemoWidgetLaunchCancelListener implements DialogInterface.OnCancelListener {
	
	final StyleNoteMemoWidgetLaunchActivity activity;
	
	MemoWidgetLaunchCancelListener(StyleNoteMemoWidgetLaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
}
