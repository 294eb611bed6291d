/*
 * Rebuilds the ordering dialog's notebook list from the database after the sort dialog saves new
 * settings.
 */
package com.renvetor.stylenote;

class NotebookSortDialogCallbackImpl implements SortDialogCallback {
	
	final NotebookOrderingDialog dialog;

	NotebookSortDialogCallbackImpl(NotebookOrderingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSortChanged() {
		this.dialog.reloadItems();
	}
}
