/*
 * Handles a click on the save template preference by opening the activity's save template dialog
 * and reporting the click as handled.
 */
package com.renvetor.stylenote;

import android.preference.Preference;

class SaveTemplatePreferenceClickListener implements Preference.OnPreferenceClickListener {
    final StyleNoteMainPreferenceActivity activity;

    SaveTemplatePreferenceClickListener(StyleNoteMainPreferenceActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.showSaveTemplateDialog();
        return true;
    }
}
