/*
 * Creates editables for the edit text as SafeSpannableStringBuilder instances, each with a
 * CursorPositionNotifier that sends index errors back to this edit text.
 */
package com.renvetor.stylenote;

class StyleNoteEditableFactory extends android.text.Editable.Factory 
{
	final StyleNoteEditText editText;
	
	StyleNoteEditableFactory(StyleNoteEditText editText)
	{
		this.editText = editText;
	}
	
	@Override
	public android.text.Editable newEditable(CharSequence source)
	{ 
		return new SafeSpannableStringBuilder(source, new CursorPositionNotifier(this));
	}
}
