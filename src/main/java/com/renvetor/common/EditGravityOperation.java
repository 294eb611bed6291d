package com.renvetor.common;

/**
 * Wraps superSetGravity(gravity) on an edit text for retries by setTextSafely.
 */
class EditGravityOperation implements TextOperation {
    // Fields
    final JellyBeanQuickFixEditText editText;
    final int gravity;

    // Constructor
    EditGravityOperation(JellyBeanQuickFixEditText editText, int gravity) {
        this.editText = editText;
        this.gravity = gravity;
    }

    // Implementation
    public void execute() {
        editText.superSetGravity(gravity);
    }
}
