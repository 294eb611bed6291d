package com.renvetor.stylenote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class StyleNoteFreeToProTransferProReceiver extends BroadcastReceiver {
  @SuppressWarnings("unused")
  private final String logTag = this.getClass().getName();

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // Check if we're signed with the same key that signs the free version
    final PackageManager pm = context.getPackageManager();
    if (pm.checkSignatures(context.getPackageName(), "com.renvetor.stylenote") == PackageManager.SIGNATURE_MATCH) {
      final String action = intent.getAction();

      if ("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_REQUEST_RECEIVED".equals(action)) {
        // Inform that the free version is running
        FreeToProTransfer.confirmedFreeVersionRunning = true;

        // Inform that the data transfer may begin
        context.sendBroadcast(new Intent("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_GO"));

      } else if ("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_READY".equals(action)
          || "com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_FAIL".equals(action)) {
        // The free version has written the transfer file, or failed to; hand it over to the service
        final Intent serviceIntent = new Intent(context, StyleNoteFreeToProTransferProService.class);
        serviceIntent.setAction(intent.getAction());

        // Forwarding Extras, especially the backup file path
        serviceIntent.putExtra("file_path", intent.getStringExtra("file_path"));
        serviceIntent.putExtra("prefs", intent.getSerializableExtra("prefs"));

        context.startService(serviceIntent);
      }
    } // end if
  }
}
