package com.renvetor.common;

/**
 * Wraps superSetGravity(gravity) on a text view for retries by setTextSafely.
 */
class ViewGravityOperation implements TextOperation {
    final JellyBeanQuickFixTextView textView;
    final int gravity;

    ViewGravityOperation(JellyBeanQuickFixTextView textView, int gravity) {
        this.textView = textView;
        this.gravity = gravity;
    }

    public void execute() {
        textView.superSetGravity(gravity);
    }
}
