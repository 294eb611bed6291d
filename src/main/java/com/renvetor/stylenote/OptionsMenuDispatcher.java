/*
 * Maps menu positions 0 to 3 to note preferences, loading a style template, saving a style
 * template and word count, and sends an analytics event after each action; any other position does
 * nothing.
 */
package com.renvetor.stylenote;

import com.renvetor.common.OnItemSelectedListener;

class OptionsMenuDispatcher
        implements OnItemSelectedListener
{
    final StyleNoteEditorActivity activity;

    OptionsMenuDispatcher(StyleNoteEditorActivity styleNoteEditorActivity)
    {
        activity = styleNoteEditorActivity;
    }

    @Override
    public void onItemSelected(int position)
    {
        // The positions are fixed here, so reordering the menu's items changes which action each
        // row runs.
        if (position == 0) {
            activity.openNotePreferences();
            AnalyticsTracker.trackEvent("Editor", "editor,launchNotePreferenceScreen");
        } else if (position == 1) {
            activity.showLoadStyleTemplateDialog();
            AnalyticsTracker.trackEvent("Editor", "editor,loadStyleTemplate");
        } else if (position == 2) {
            activity.showSaveStyleTemplateDialog();
            AnalyticsTracker.trackEvent("Editor", "editor,saveStyleTemplate");
        } else if (position == 3) {
            activity.showWordCountDialog();
            AnalyticsTracker.trackEvent("Editor", "editor,wordCount");
        }
    }
}
