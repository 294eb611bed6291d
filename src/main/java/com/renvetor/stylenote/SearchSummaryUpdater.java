/*
 * Final UI-thread step of SearchNoteLoader: if the activity is alive it dismisses and clears any
 * progress dialog, writes an italic summary with the search key and result count into the loader's
 * noteView, binds it and calls onNoteClick with the current selectedNoteId.
 */
package com.renvetor.stylenote;

import android.text.Html;

class SearchSummaryUpdater implements Runnable {
	final SearchNoteLoader owner;

	SearchSummaryUpdater(SearchNoteLoader owner) {
		this.owner = owner;
	}

	public void run() {
		if (!owner.activity.destroyed) {
			if (owner.activity.progressDialog != null) {
				try {
					owner.activity.progressDialog.dismiss();
				} catch (Exception e) { e.printStackTrace(); }
				owner.activity.progressDialog = null;
			}
			// The count shown is noteViews.size() minus one, e.g. 6 views report 5.
			owner.noteView.bodyText = Html.fromHtml(
					"<i>" +
					owner.activity.getString(StringResources.note_search_search_result_summary_text_first_part) +
					"<b>" +
					owner.activity.lastSearchKey +
					"</b>" +
					owner.activity.getString(StringResources.note_search_search_result_summary_text_second_part) +
					"<b> " +
					(owner.activity.noteViews.size() - 1) +
					" </b>" +
					owner.activity.getString(StringResources.note_search_search_result_summary_text_third_part) +
					"</i>");
			// Bound with search mode off, unlike the result views, which use owner.searchMode.
			owner.noteView.bindView(owner.activity, false);
			owner.activity.onNoteClick(owner.activity.selectedNoteId);
		}
	}
}
