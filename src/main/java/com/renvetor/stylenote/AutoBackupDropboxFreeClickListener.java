/*
 * Handles a click on the free-version auto backup option by showing the pro dialog. The dialog
 * text is that option's summary and the upgrade summary, split by a blank line, and a fixed key
 * string is passed with it.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class AutoBackupDropboxFreeClickListener implements Preference.OnPreferenceClickListener {

	final StyleNoteMainPreferenceActivity activity;
	
	AutoBackupDropboxFreeClickListener (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showProDialog(activity
				.getString(StringResources.auto_backup_is_backup_to_dropbox_free_summary)
				+ "\n\n"
				+ activity.getString(StringResources.pro_upgrade_summary),
				"auto_backup_backup_to_dropbox_free");
		return true;
	}

}
