/*
 * Handles a click on the border size preference by showing the activity's pro-only dialog with the
 * message string and a key string, then returns true to report the click as handled.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class BorderSizeProFeatureClickListener implements Preference.OnPreferenceClickListener {
	final StyleNoteMainPreferenceActivity activity;

	BorderSizeProFeatureClickListener(StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		activity.showProDialog(activity.getString(StringResources.dialog_text_this_feature_available_in_pro_only), "note_item_highlighting_border_size_free");
		return true;
	}
}
