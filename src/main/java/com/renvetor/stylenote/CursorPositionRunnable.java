package com.renvetor.stylenote;

/**
 * Shows the warning, then passes the current text and the failing index to the edit text's error
 * listener.
 */
class CursorPositionRunnable implements Runnable {
	final CursorPositionNotifier notifier;
	final int i;

	CursorPositionRunnable(CursorPositionNotifier notifier, int i) {
		this.notifier = notifier;
		this.i = i;
	}

	@Override
	public void run() {
		notifier.factory.editText.showJellyBeanWarning();
		notifier.factory.editText.errorListener.onError(notifier.factory.editText.getText(), i);
	}
}
