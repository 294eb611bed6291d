/*
 * Runs the note search as a task and then points the activity at the results.
 */
package com.renvetor.stylenote;

import com.renvetor.common.Cancelable;
import com.renvetor.common.TaskCallback;

class SearchTaskCallback implements TaskCallback {
    final SearchKeyDialogListener owner;
    final String searchKey;

    SearchTaskCallback(SearchKeyDialogListener owner, String searchKey) {
        this.owner = owner;
        this.searchKey = searchKey;
    }

    public boolean runInBackground(Cancelable task) {
        // Checkbox states are read when the task runs, and matches go into the list held by the
        // dialog listener. The method returns true whatever the search finds.
        this.owner.activity.searchNotes(
                this.searchKey,
                this.owner.inTitleBox.isChecked(),
                this.owner.inBodyBox.isChecked(),
                this.owner.caseSensitiveBox.isChecked(),
                this.owner.matchedIds);
        return true;
    }

    public void onTaskFinished(boolean isSuccess) {
        // isSuccess is ignored: the reload flag and both selections are set the same way every
        // time, and only then is the navigation synced.
        this.owner.activity.needsReload = true;
        this.owner.activity.selectedNotebookId = -3L;
        this.owner.activity.selectedNoteId = -1L;
        this.owner.activity.syncNavigationSelection();
    }
}
