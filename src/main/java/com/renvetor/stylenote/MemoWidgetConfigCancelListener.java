/*
 * Closes the widget configuration activity whenever the dialog this listener is attached to is
 * cancelled, so the activity does not remain open without it.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class MemoWidgetConfigCancelListener implements DialogInterface.OnCancelListener {
	
	final StyleNoteMemoWidgetConfigurationActivity activity;
	
	MemoWidgetConfigCancelListener(StyleNoteMemoWidgetConfigurationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
}
