/*
 * Starts a note search from the dialog's search key and option checkboxes. A non-empty key
 * launches a task through TaskLauncher with a SearchTaskCallback. That callback reads the
 * checkboxes and the match list through this object when it runs. An empty key calls
 * markSelectionChanged instead.
 */
package com.renvetor.stylenote;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;

import com.renvetor.common.TaskLauncher;

class SearchKeyDialogListener implements DialogInterface.OnClickListener {
    final StyleNoteMainActivity activity;
    final EditText keyInput;
    final CheckBox inTitleBox;
    final CheckBox inBodyBox;
    final CheckBox caseSensitiveBox;
    final List matchedIds;

    SearchKeyDialogListener(StyleNoteMainActivity activity, EditText keyInput, CheckBox inTitleBox, CheckBox inBodyBox, CheckBox caseSensitiveBox, List matchedIds) {
        this.activity = activity;
        this.keyInput = keyInput;
        this.inTitleBox = inTitleBox;
        this.inBodyBox = inBodyBox;
        this.caseSensitiveBox = caseSensitiveBox;
        this.matchedIds = matchedIds;
    }

    public void onClick(DialogInterface dialog, int which) {
        String searchKey = this.keyInput.getText().toString();
        // Only the exact empty string is refused; a key made only of spaces still starts a search.
        if (!searchKey.equals("")) {
            TaskLauncher.startTaskWithTitle(
                    this.activity,
                    new SearchTaskCallback(this, searchKey),
                    this.activity.getString(
                            StringResources.note_search_enter_search_key_title),
                    this.activity.getString(StringResources.search_processing_text));
            // The event is logged as soon as the task is launched, before any search result
            // exists.
            AnalyticsTracker.trackEventWithMap("Main", "searchNote", null);
        } else {
            this.activity.markSelectionChanged();
        }
    }
}
