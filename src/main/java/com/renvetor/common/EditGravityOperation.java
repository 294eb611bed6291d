package com.renvetor.common;

/**
 * Wraps superSetSelectionAt(position) on an edit text for retries by setTextSafely.
 */
class EditPositionOperation implements TextOperation {
    // Fields
    final JellyBeanQuickFixEditText editText;
    final int position;

    // Constructor
    EditPositionOperation(JellyBeanQuickFixEditText editText, int position) {
        this.editText = editText;
        this.position = position;
    }

    // Implementation
    public void execute() {
        editText.superSetSelectionAt(position);
    }
}
