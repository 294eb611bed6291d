package com.renvetor.stylenote;

/**
 * The text and position let the handler rebuild the editor and restore the cursor.
 */
public abstract interface OnErrorListener
{
    public abstract void onError(CharSequence text, int position);
}
