/*
 * Hands a click on the backup path preference to the activity's path picker and records it in
 * analytics. It returns true so the click counts as consumed.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class BackupPathClickListener implements Preference.OnPreferenceClickListener {
	
	final StyleNoteMainPreferenceActivity activity;
	
	BackupPathClickListener (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.pickBackupPath();
		AnalyticsTracker.trackEvent("MainPreference", "backup_path");
		return true;
	}
	
}
