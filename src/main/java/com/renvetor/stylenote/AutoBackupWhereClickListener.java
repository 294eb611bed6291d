/*
 * Shows a message dialog that tells the user which folder automatic backups go to. The folder
 * comes from one of two sources. With no backup_path preference, the default StyleNote folder on
 * external storage is used. With one set, BackupHelper resolves it. Either way, a not-ready
 * message replaces the folder when storage can't be used. The dialog closes with a second text
 * part and a fixed help page name, and the click is recorded in analytics.
 */
package com.renvetor.stylenote;

import android.os.Environment;
import android.preference.Preference;

import com.renvetor.common.FileIOUtility;
import com.renvetor.common.MessageDialog;

class AutoBackupWhereClickListener implements Preference.OnPreferenceClickListener {
	
	final StyleNoteMainPreferenceActivity activity;
	
	AutoBackupWhereClickListener (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String folderText = "";
		// An empty backup_path means the user never picked a folder, so the default location is
		// checked for writability.
		if(activity.prefs.getString("backup_path", "").equals("")) {
			if(FileIOUtility.isExternalDirWritable("StyleNote")) {
				folderText = Environment.getExternalStorageDirectory() + "/StyleNote/";
			}
			else {
				folderText = activity.getString(StringResources.auto_backup_where_dialog_sd_card_not_ready_text);
			}
		}
		else {
			folderText = BackupHelper.getBackupFolderPath(false, activity.prefs);
			// An empty result from BackupHelper is treated the same as unwritable storage.
			if(folderText.equals("")) {
				folderText = activity.getString(StringResources.auto_backup_where_dialog_sd_card_not_ready_text);
			}
		}
		// Layout: intro line, folder, blank line, second part, then the help page name.
		MessageDialog.show(activity, activity.getString(StringResources.auto_backup_where_dialog_text)
				+ "\n"
				+ folderText
				+ "\n\n"
				+ activity
						.getString(StringResources.auto_backup_where_dialog_text_part_two)
				+ "\nscheduled-backup-(-can-be-reverted-to-earlier-versions-in-dropbox-).html");
		AnalyticsTracker.trackEvent("MainPreference",
				"auto_backup_where");
		return true;
	}
	
}
