/*
 * Handles a click on the load template preference by opening the activity's load template dialog
 * and reporting the click as handled.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class LoadTemplatePreferenceClickListener implements Preference.OnPreferenceClickListener {
    final StyleNoteMainPreferenceActivity activity;

    LoadTemplatePreferenceClickListener(StyleNoteMainPreferenceActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.showLoadTemplateDialog();
        return true;
    }
}
