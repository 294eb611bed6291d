/*
 * Handles clicks on pro-only preferences by passing the activity and its preferences to
 * store.applyPreferences, then reports the click as handled.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class ProFeatureClickListener implements Preference.OnPreferenceClickListener {

	final StyleNoteMainPreferenceActivity activity;
	
	ProFeatureClickListener (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		StyleNoteApplication.store.applyPreferences(activity, activity.prefs);
		return true;
	}

}
