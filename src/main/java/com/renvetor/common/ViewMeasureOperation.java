package com.renvetor.common;

/**
 * Wraps superSetSelection(start, end) on a text view so setTextSafely can retry it.
 */
class ViewRangeOperation implements TextOperation {
    // Fields
    final JellyBeanQuickFixTextView textView;
    final int start;
    final int end;

    // Constructor
    ViewRangeOperation(JellyBeanQuickFixTextView textView, int start, int end) {
        this.textView = textView;
        this.start = start;
        this.end = end;
    }

    // Implementation
    public void execute() {
        textView.superSetSelection(start, end);
    }
}
