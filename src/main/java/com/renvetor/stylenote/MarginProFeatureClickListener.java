/*
 * Handles a click on the margin preference by showing the activity's pro-only dialog with the
 * message and a key string, reporting the click as handled.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class MarginProFeatureClickListener implements Preference.OnPreferenceClickListener {
	final StyleNoteMainPreferenceActivity activity;

	MarginProFeatureClickListener(StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		activity.showProDialog(activity.getString(StringResources.dialog_text_this_feature_available_in_pro_only), "margin_around_a_note_item_free");
		return true;
	}
}
