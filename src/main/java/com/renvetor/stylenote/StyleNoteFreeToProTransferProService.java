/*
 * Runs in the pro edition to finish the transfer that the receiver forwards here. A READY action
 * marks the callback as received and passes the transfer file path and preferences map to the
 * registered callback. A FAIL action calls its onError. State is shared only through
 * FreeToProTransfer's static fields.
 */
package com.renvetor.stylenote;

import android.app.IntentService;
import android.content.Intent;

import java.util.HashMap;

public class StyleNoteFreeToProTransferProService extends IntentService {
  private static final String logTag = StyleNoteFreeToProTransferProService.class.getSimpleName();

  public StyleNoteFreeToProTransferProService() {
    super(StyleNoteFreeToProTransferProService.class.getSimpleName());
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void onHandleIntent(final Intent intent) {
    final String action = intent.getAction();

    if (action.equals("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_READY")) {
      // Set before the null checks, so a result counts as received even when no callback is
      // registered or the extras are missing, in which case the data is dropped.
      FreeToProTransfer.callbackReceived = true;
      if (FreeToProTransfer.transferCallback != null
       && intent.getExtras() != null) {
        FreeToProTransfer.transferCallback.onDataReceived(
           intent.getExtras().getString("file_path"), (HashMap<String, Object>) intent.getSerializableExtra("prefs"));
      }

    } else if (action.equals("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_FAIL")) {
      if (FreeToProTransfer.transferCallback != null) {
        FreeToProTransfer.transferCallback.onError();
      }
    }
  }
}
