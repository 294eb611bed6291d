/*
 * A transfer reports either onDataReceived, with a backup path and a preferences map, or onError.
 */
package com.renvetor.stylenote;

import java.util.HashMap;

public interface TransferResultListener {
	public void onDataReceived(final String filePath, final HashMap hashMap);
		
	public void onError();
}
