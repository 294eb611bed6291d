/*
 * When the notebook order changes, removes the saved note, notebook and search preference keys
 * with a synchronous commit, then has the activity reset its selection.
 */
package com.renvetor.stylenote;

import android.content.SharedPreferences;

class SelectionClearCallback
implements NotebookOrderingListener {
    final StyleNoteMainActivity activity;

    SelectionClearCallback(StyleNoteMainActivity activity) {
        this.activity = activity;
    }

    public void onOrderChanged() {
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        editor.remove("main_selected_note_ID");
        editor.remove("main_selected_notebook_ID");
        editor.remove("main_is_search_involves_locked_notebook");
        editor.remove("main_last_search_key");
        editor.commit();
        this.activity.resetSelection();
    }
}
