package com.renvetor.common;

/**
 * Wraps superSetSelectionAt(position) on a text view for retries by setTextSafely.
 */
class ViewPositionOperation implements TextOperation {
    // Fields
    final JellyBeanQuickFixTextView textView;
    final int position;

    // Constructor
    ViewPositionOperation(JellyBeanQuickFixTextView textView, int position) {
        this.textView = textView;
        this.position = position;
    }

    // Implementation
    public void execute() {
        textView.superSetSelectionAt(position);
    }
}
