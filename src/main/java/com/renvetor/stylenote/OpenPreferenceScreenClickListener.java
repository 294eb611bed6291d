package com.renvetor.stylenote;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Opens a nested preference screen when its entry is clicked.
 */
class OpenPreferenceScreenClickListener implements Preference.OnPreferenceClickListener {
	final StyleNoteMainPreferenceActivity activity;
	final PreferenceScreen screen;

	OpenPreferenceScreenClickListener(StyleNoteMainPreferenceActivity a, PreferenceScreen ps) {
		activity = a;
		screen = ps;
	}

	public boolean onPreferenceClick(Preference p) {
		activity.showScreen(screen);
		// Returns true so the click is consumed.
		return true;
	}
}
