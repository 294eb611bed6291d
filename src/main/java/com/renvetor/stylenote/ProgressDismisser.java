/*
 * Last UI-thread step of NoteListLoader: if the activity is alive it dismisses and clears any
 * progress dialog, only logging a failed dismiss, then calls onNoteClick with the current
 * selectedNoteId.
 */
package com.renvetor.stylenote;

class ProgressDismisser implements Runnable {
	final NoteListLoader owner;

	ProgressDismisser(NoteListLoader owner) {
		this.owner = owner;
	}

	public void run() {
		if (!owner.activity.destroyed && (owner.activity.progressDialog != null)) {
			try {
				owner.activity.progressDialog.dismiss();
			} catch (Exception e) { e.printStackTrace(); }
			owner.activity.progressDialog = null;
		}
		if (!owner.activity.destroyed) {
			owner.activity.onNoteClick(owner.activity.selectedNoteId);
		}
	}
}
