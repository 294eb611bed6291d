/*
 * Callback carrying a failed editor's text and cursor position; EditorRecreator rebuilds the
 * editor from them.
 */
package com.renvetor.stylenote;

public interface OnErrorListener
{
    public void onError(CharSequence text, int position);
}
