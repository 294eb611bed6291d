/*
 * Handles a preference click by showing a StylePasswordSettingDialog for the activity and sending
 * a tracking event, reporting the click as handled.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class SetMasterPasswordClickListener implements Preference.OnPreferenceClickListener {
	final StyleNoteMainPreferenceActivity activity;
	
	SetMasterPasswordClickListener(StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		(new StylePasswordSettingDialog(activity)).show();
		AnalyticsTracker.trackEvent("MainPreference", "set_master_password");
		return true;
	}
}
