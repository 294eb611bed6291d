/*
 * Forwards a tapped list position to the dialog's listener, then dismisses the dialog, printing
 * rather than throwing any dismiss failure.
 */
package com.renvetor.common;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {

	final ListPickerDialog dialog;

	PickerItemClickListener(ListPickerDialog dialog) {
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		dialog.listener.onItemSelected(position);
		try {
			dialog.dismiss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
