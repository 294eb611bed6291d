/*
 * Finishes the memo widget configuration activity when its dialog is cancelled, so backing out of
 * the dialog ends configuration.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;

class MemoWidgetCancelListener implements DialogInterface.OnCancelListener {

	final StyleNoteMemoWidgetConfigurationActivity activity;
	
	MemoWidgetCancelListener (StyleNoteMemoWidgetConfigurationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
	
}
