/*
 * Callback StyleSpanWatcher invokes on a text change while its handled flag is false.
 */
package com.renvetor.stylenote;

public interface OnEditedAtAllListener
{
    public void onEdited();
}
