/*
 * Callback that NotebookOrderingDialog calls after OK has saved the new notebook order.
 */
package com.renvetor.stylenote;

public interface NotebookOrderingListener {
	public void onOrderChanged();
}
