/*
 * Carries out the deferred index-error response: it shows the edit text's warning, then gives the
 * edit text's current text and the failing index to its error listener.
 */
package com.renvetor.stylenote;

class CursorPositionRunnable implements Runnable {
	final CursorPositionNotifier notifier;
	final int index;

	CursorPositionRunnable(CursorPositionNotifier notifier, int index) {
		this.notifier = notifier;
		this.index = index;
	}

	@Override
	public void run() {
		notifier.factory.editText.showJellyBeanWarning();
		notifier.factory.editText.errorListener.onError(notifier.factory.editText.getText(), index);
	}
}
