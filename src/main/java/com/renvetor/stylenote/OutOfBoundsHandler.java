/*
 * Callback that receives a position when a SafeSpannableStringBuilder edit throws an index error.
 */
package com.renvetor.stylenote;

public interface OutOfBoundsHandler {
	public void onIndexError(int position);
}
