/*
 * Captures the text view and both measure specs in final fields at construction. Every execute
 * call then repeats the same superOnMeasure call with identical arguments.
 */
package com.renvetor.common;

/**
 * Wraps superOnMeasure(widthMeasureSpec, heightMeasureSpec) on a text view so setTextSafely
 * can retry it.
 */
class ViewMeasureOperation implements TextOperation {
    final JellyBeanQuickFixTextView textView;
    final int widthMeasureSpec;
    final int heightMeasureSpec;

    ViewMeasureOperation(JellyBeanQuickFixTextView textView, int widthMeasureSpec, int heightMeasureSpec) {
        this.textView = textView;
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
    }

    public void execute() {
        textView.superOnMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
