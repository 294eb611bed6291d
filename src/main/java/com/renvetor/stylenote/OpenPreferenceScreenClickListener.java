/*
 * Handles a preference click by asking the activity to show the PreferenceScreen given at
 * construction, reporting the click as handled.
 */
package com.renvetor.stylenote;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class OpenPreferenceScreenClickListener implements Preference.OnPreferenceClickListener {
	final StyleNoteMainPreferenceActivity activity;
	final PreferenceScreen screen;

	OpenPreferenceScreenClickListener(StyleNoteMainPreferenceActivity activity, PreferenceScreen screen) {
		this.activity = activity;
		this.screen = screen;
	}

	public boolean onPreferenceClick(Preference preference) {
		activity.showScreen(screen);
		return true;
	}
}
