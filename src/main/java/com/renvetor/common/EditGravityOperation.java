package com.renvetor.common;

/**
 * Wraps superSetGravity(gravity) on an edit text for retries by setTextSafely.
 */
class EditGravityOperation implements TextOperation {
    final JellyBeanQuickFixEditText editText;
    final int gravity;

    EditGravityOperation(JellyBeanQuickFixEditText editText, int gravity) {
        this.editText = editText;
        this.gravity = gravity;
    }

    public void execute() {
        editText.superSetGravity(gravity);
    }
}
