package com.renvetor.common;

/**
 * Wraps superSetGravity(gravity) on a text view for retries by setTextSafely.
 */
class ViewGravityOperation implements TextOperation {
    // Fields
    final JellyBeanQuickFixTextView textView;
    final int gravity;

    // Constructor
    ViewGravityOperation(JellyBeanQuickFixTextView textView, int gravity) {
        this.textView = textView;
        this.gravity = gravity;
    }

    // Implementation
    public void execute() {
        textView.superSetGravity(gravity);
    }
}
