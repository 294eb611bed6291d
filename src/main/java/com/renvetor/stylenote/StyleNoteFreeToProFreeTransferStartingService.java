package com.renvetor.stylenote;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Started by the pro app: tells it that the free app runs, so that it sends FREE_TO_PRO_TRANSFER_GO.
 * A pro app with another signature gets nothing.
 */
public class StyleNoteFreeToProFreeTransferStartingService extends IntentService {

  public StyleNoteFreeToProFreeTransferStartingService() {
    super(StyleNoteFreeToProFreeTransferStartingService.class.getSimpleName());
  }

  @Override
  protected void onHandleIntent(final Intent intent) {
    if (getPackageManager().checkSignatures(getPackageName(), "com.renvetor.stylenote.pro") == PackageManager.SIGNATURE_MATCH) {
      final Intent receivedIntent = new Intent("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_REQUEST_RECEIVED");
      receivedIntent.setPackage("com.renvetor.stylenote.pro");
      sendBroadcast(receivedIntent);
    }
  }
}
