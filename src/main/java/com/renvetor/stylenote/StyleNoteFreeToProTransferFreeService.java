package com.renvetor.stylenote;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.renvetor.common.FileIOUtility;

import java.util.HashMap;
import java.util.Map;

public class StyleNoteFreeToProTransferFreeService extends IntentService {
  private static final String logTag = StyleNoteFreeToProTransferFreeService.class.getSimpleName();

  public StyleNoteFreeToProTransferFreeService() {
    super(StyleNoteFreeToProTransferFreeService.class.getSimpleName());
  }

  @Override
  protected void onHandleIntent(final Intent intent) {
    final Context context = this.getApplicationContext();

    // Check external storage availability.
    if (FileIOUtility.isExternalDirWritable("StyleNote") == false) {
      // Storage is unavailable or not writable, abort.
      this.sendFailBroadcast(context);
      return;
    }

    // Reopen the database.
    StyleNoteApplication.controller.reopen();

    // Prepare the broadcast, in case we are good.
    final Intent readyIntent = new Intent("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_READY");
    readyIntent.setPackage("com.renvetor.stylenote.pro");

    // Get preferences and pass them along
    final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    @SuppressWarnings("unchecked")
    final Map<String, Object> prefsMap = (Map<String, Object>) pref.getAll();
    final HashMap<String, Object> passBag = new HashMap<String, Object>();
    passBag.putAll(prefsMap);
    readyIntent.putExtra("prefs", passBag);

    // Add database file path
    final String filePath = Environment.getExternalStorageDirectory() + "/StyleNote/.style_note_transfer_should_be_deleted.snb";

    // Write transfer file.
    final boolean success = BackupHelper.writeEncryptedBackup(context, pref, StyleNoteApplication.controller.hasLockedNotebook(), filePath);

    if (success == false) {
      // Writing failed, report it
      this.sendFailBroadcast(context);
    } else {
      // Add file path to the broadcast
      readyIntent.putExtra("file_path", filePath);

      // Ready to transfer
      context.sendBroadcast(readyIntent);
    }
  }

  private void sendFailBroadcast(final Context context) {
    context.sendBroadcast(new Intent("com.renvetor.stylenote.action.FREE_TO_PRO_TRANSFER_FAIL"));
  }
}
