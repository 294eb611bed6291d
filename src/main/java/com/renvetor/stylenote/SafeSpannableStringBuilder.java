/*
 * Spannable builder that catches IndexOutOfBoundsException from replace, setSpan and removeSpan,
 * prints it and passes a position to the OutOfBoundsHandler instead of letting the edit throw; a
 * failed replace returns this builder.
 */
package com.renvetor.stylenote;

import android.text.SpannableStringBuilder;

public class SafeSpannableStringBuilder extends SpannableStringBuilder {
	OutOfBoundsHandler listener;

	public SafeSpannableStringBuilder(CharSequence text, OutOfBoundsHandler handler){
		super(text);
		this.listener = handler;
	}

	@Override
	public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
		SpannableStringBuilder ssb = this;
		try { 
			ssb = super.replace(start, end, tb, tbstart, tbend);
		}
		catch (IndexOutOfBoundsException e){
			e.printStackTrace();
			// The reported position is start minus the replaced length plus the inserted length;
			// for example start 10, end 12 and 5 inserted characters give 10 - 2 + 5 = 13.
			listener.onIndexError((start - (end - start)) + (tbend - tbstart));
		}
		return ssb;
	}

	@Override
	public void setSpan(Object what, int start, int end, int flags) {
		try { super.setSpan(what, start, end, flags); }
		catch (IndexOutOfBoundsException e){
			e.printStackTrace();
			listener.onIndexError(end);
		}
	}

	@Override
	public void removeSpan(Object what){
		try { super.removeSpan(what); }
		catch (IndexOutOfBoundsException e){
			e.printStackTrace();
			listener.onIndexError(getSpanEnd(what));
		}
	}
	

}
