/*
 * Refreshes the style preview on the preferences screen from the saved style settings. The
 * preview's surrounding block takes the notebook background color, then the store redraws the
 * preview view.
 */
package com.renvetor.stylenote;

class ApplyNoteStylesRunnable implements Runnable {
	
	final StyleNoteMainPreferenceActivity activity;
	
	ApplyNoteStylesRunnable (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.notePreviewBlock.setBackgroundColor(
				activity.prefs.getInt("notebook_background_color", -5197648));
		// Title and body are passed as empty strings, so only the sizes and colors read from prefs
		// affect the preview.
		StyleNoteApplication.store.saveNote(activity, activity.previewView, "",
				activity.prefs.getInt("note_title_text_size", 20),
				activity.prefs.getInt("note_title_text_color", -1),
				activity.prefs.getInt("note_title_background_color", -8348492),
				"",
				activity.prefs.getInt("note_body_text_size", 16),
				activity.prefs.getInt("note_body_text_color", -15921907),
				activity.prefs.getInt("note_body_background_color", -1772802));
	}
	
}
