package com.renvetor.stylenote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class StyleNoteFreeToProTransferFreeReceiver extends BroadcastReceiver {
  @SuppressWarnings("unused")
  private final String logTag = this.getClass().getName();

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // Only act if the pro version is signed with the same key as this app
    final PackageManager pm = context.getPackageManager();
    if (pm.checkSignatures(context.getPackageName(), "com.renvetor.stylenote.pro") == PackageManager.SIGNATURE_MATCH) {
      if ("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_GO".equals(intent.getAction())) {
        context.startService(new Intent(context, StyleNoteFreeToProTransferFreeService.class));
      }
    } // end if
  }
}
