/*
 * Handles a click on the free-version backup schedule option by showing the pro dialog. The dialog
 * text is the option's summary, then a blank line, then the upgrade summary, and a fixed key
 * string is passed with it.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class AutoBackupScheduleFreeClickListener implements Preference.OnPreferenceClickListener {

	final StyleNoteMainPreferenceActivity activity;
	
	AutoBackupScheduleFreeClickListener (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showProDialog(activity
				.getString(StringResources.auto_backup_schedule_free_summary)
				+ "\n\n"
				+ activity.getString(StringResources.pro_upgrade_summary),
				"auto_backup_schedule_free");
		return true;
	}

}
