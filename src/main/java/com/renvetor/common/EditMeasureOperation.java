/*
 * Captures the edit text and both measure specs in final fields at construction. Every execute
 * call then repeats the same superOnMeasure call with identical arguments.
 */
package com.renvetor.common;

/**
 * Wraps superOnMeasure(widthMeasureSpec, heightMeasureSpec) on an edit text so setTextSafely
 * can retry it.
 */
class EditMeasureOperation implements TextOperation {
    final JellyBeanQuickFixEditText editText;
    final int widthMeasureSpec;
    final int heightMeasureSpec;

    EditMeasureOperation(JellyBeanQuickFixEditText editText, int widthMeasureSpec, int heightMeasureSpec) {
        this.editText = editText;
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public void execute() {
        editText.superOnMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
