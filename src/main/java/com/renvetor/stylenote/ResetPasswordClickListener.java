/*
 * Removes the master password from the preferences screen. With no password set, it shows a toast
 * saying so. If no notebook is locked, the password is cleared at once with a confirming toast.
 * Otherwise ResetPasswordDialog takes over. The click is recorded in analytics on every branch.
 */
package com.renvetor.stylenote;

import android.preference.Preference;
import android.widget.Toast;

class ResetPasswordClickListener implements Preference.OnPreferenceClickListener {
	
	final StyleNoteMainPreferenceActivity activity;
	
	ResetPasswordClickListener (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		if(activity.prefs.getString("master_password", "").equals("")) {
			Toast.makeText(activity, activity.getString(StringResources.toast_have_not_set_a_password), Toast.LENGTH_LONG).show();
		}
		else {
			// Locked notebooks need the dialog route; with none, the reset skips any dialog.
			if( ! StyleNoteApplication.controller.hasLockedNotebook() ) {
				ResetPasswordDialog.clearMasterPassword(activity.prefs);
				Toast.makeText(activity, activity.getString(StringResources.toast_password_removed), Toast.LENGTH_LONG).show();
			}
			else {
				new ResetPasswordDialog(activity).show();
			}
		}
		AnalyticsTracker.trackEvent("MainPreference", "reset_master_password");
		return true;
	}

}
