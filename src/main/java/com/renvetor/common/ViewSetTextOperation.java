/*
 * Captures a text and buffer type so setTextSafely can replay superSetText on a text view,
 * possibly several times while it strips spans.
 */
package com.renvetor.common;

import android.widget.TextView;

class ViewSetTextOperation implements TextOperation {
    final JellyBeanQuickFixTextView textView;
    final CharSequence text;
    final TextView.BufferType type;

    ViewSetTextOperation(JellyBeanQuickFixTextView textView, CharSequence text,
            TextView.BufferType type) {
        this.textView = textView;
        this.text = text;
        this.type = type;
    }

    public void execute() {
        textView.superSetText(text, type);
    }
}
