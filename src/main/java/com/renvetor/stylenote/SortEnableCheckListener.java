/*
 * Shows a long warning toast when automatic sorting is checked, since NotebookOrderingDialog
 * refuses manual moves while it is enabled; unchecking shows nothing.
 */
package com.renvetor.stylenote;

import android.widget.CompoundButton;
import android.widget.Toast;

class SortEnableCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final NotebookSortDialog dialog;
	
	SortEnableCheckListener(NotebookSortDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			Toast.makeText(this.dialog.getContext(), StringResources.toast_it_will_disable_the_custom_notebook_ordering, Toast.LENGTH_LONG).show();
		}
	}
}
