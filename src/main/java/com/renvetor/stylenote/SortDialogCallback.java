/*
 * Callback that NotebookSortDialog calls after its OK button has saved the sort settings.
 */
package com.renvetor.stylenote;

public interface SortDialogCallback {
	public void onSortChanged();
}
