package com.renvetor.stylenote;

import android.preference.Preference;

/**
 * Opens the dialog for saving a template. Returns true to consume the click.
 */
class PreferenceActionClickListener2 implements Preference.OnPreferenceClickListener {
    final StyleNoteMainPreferenceActivity activity;

    PreferenceActionClickListener2(StyleNoteMainPreferenceActivity a) {
        activity = a;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.showSaveTemplateDialog();
        return true;
    }
}
