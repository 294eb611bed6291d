/*
 * After a successful transfer, closes the configuration activity's open dialog, clears the
 * reference and reloads the notebook list.
 */
package com.renvetor.stylenote;

class MemoWidgetDismissListener implements TransferSuccessListener {

	final StyleNoteMemoWidgetConfigurationActivity activity;
	
	MemoWidgetDismissListener (StyleNoteMemoWidgetConfigurationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		if(activity.dialog != null) {
			// Any exception from dismiss is only printed, and the reference is cleared anyway.
			try {
				activity.dialog.dismiss();
			}
			catch( Exception e ) {
				e.printStackTrace();
			}
			activity.dialog = null;
		}
		activity.loadNotebooks();
	}
	
}
