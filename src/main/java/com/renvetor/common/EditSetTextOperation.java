/*
 * Captures a text and buffer type so setTextSafely can replay superSetText on an edit text,
 * possibly several times while it strips spans.
 */
package com.renvetor.common;

import android.widget.TextView;

class EditSetTextOperation implements TextOperation {
    final JellyBeanQuickFixEditText editText;
    final CharSequence text;
    final TextView.BufferType type;

    EditSetTextOperation(JellyBeanQuickFixEditText editText, CharSequence text,
            TextView.BufferType type) {
        this.editText = editText;
        this.text = text;
        this.type = type;
    }

    public void execute() {
        editText.superSetText(text, type);
    }
}
