/*
 * Saves the activity's preview note with empty title and body text. The title and body text size,
 * text color and background color are read from the activity's preferences under its key prefix,
 * with fixed defaults for keys not yet stored.
 */
package com.renvetor.stylenote;

class NotePreferenceStyleRunnable implements Runnable {
	
	final StyleNoteNotePreferenceActivity activity;
	
	NotePreferenceStyleRunnable(StyleNoteNotePreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Values are read when run executes, not when the runnable is built.
		StyleNoteApplication.store.saveNote(this.activity, this.activity.notePreview, "", 
				this.activity.prefs.getInt(this.activity.keyPrefix + "note_pref_note_title_text_size", 20),
				this.activity.prefs.getInt(this.activity.keyPrefix + "note_pref_note_title_text_color", 0xFFFFFFFF),
				this.activity.prefs.getInt(this.activity.keyPrefix + "note_pref_note_title_background_color", 0xFF809CB4),
				"", 
				this.activity.prefs.getInt(this.activity.keyPrefix + "note_pref_note_body_text_size", 16),
				this.activity.prefs.getInt(this.activity.keyPrefix + "note_pref_note_body_text_color", 0xFF0D0D0D),
				this.activity.prefs.getInt(this.activity.keyPrefix + "note_pref_note_body_background_color", 0xFFE4F2FE));
	}
}
