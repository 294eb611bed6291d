/*
 * Declares the contract a style backend fulfils: building note previews, saving a note with title,
 * text and date styling, looking up styles by key, index or name, applying spans, color pickers
 * and preferences, and answering status queries. The interface fixes only the parameter lists, so
 * units such as sizes and colors are whatever each implementation defines.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvetor.common.ColorChangeListener;

public interface StorageBackend {
	NoteItemView createNotePreview(final Context context);
	/**
	 * Takes the title, its size and colors, the body text, and the date's size, color and left
	 * margin as separate values, so every call has to keep this exact order.
	 */
	void 	saveNote(final Context context, final NoteItemView note, final String noteTitle,
		 final int titleSize, final int titleColor, final int titleBgColor, final String noteText,
			  final int dateSize, final int dateColor, final int dateLeftMargin);
	int 	getSizeForKey(final String key);
	int 	getIndexForKey(final String key);
	void 	applyStyleSpan(final NoteItemView note, final int part, final int start, final int end);
	void 	showColorPicker(final Context context, final int part, final ColorChangeListener colorListener);
	void 	applyPreferences(final Context context, final SharedPreferences prefs);
	String 	formatLabel(final boolean reverseOrder, final int titleLength, final boolean addLinebreaks);
	void   	setStyleName(final Context context, final int index, final String name);
	void  	resetPreferences(final Context context);
	int		getSelectedIndex();
	int		getIndexByName(String name);
	boolean	isEnabled();
	void	refresh();
	boolean	isPro();
	boolean	isProVersion();
	boolean	hasDonated();
	boolean	isFreeToPro();
	void	startDropboxLogin(final Context context, final SharedPreferences prefs);
}
