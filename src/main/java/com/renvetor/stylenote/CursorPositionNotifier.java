/*
 * Answers an index error from the editable by posting a CursorPositionRunnable with that index to
 * a Handler one millisecond later.
 */
package com.renvetor.stylenote;

class CursorPositionNotifier implements OutOfBoundsHandler
{
	final StyleNoteEditableFactory factory;
	
	CursorPositionNotifier(StyleNoteEditableFactory factory)
	{
		this.factory = factory;
	}

	@Override
	public void onIndexError(int index)
	{
		new android.os.Handler().postDelayed(new CursorPositionRunnable(this, index), 1);
	}
}
