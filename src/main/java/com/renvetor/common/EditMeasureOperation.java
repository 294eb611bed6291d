package com.renvetor.common;

/**
 * Wraps superSetSelection(start, end) on an edit text so setTextSafely can retry it.
 */
class EditRangeOperation implements TextOperation {
    // Fields
    final JellyBeanQuickFixEditText editText;
    final int start;
    final int end;

    // Constructor
    EditRangeOperation(JellyBeanQuickFixEditText editText, int start, int end) {
        this.editText = editText;
        this.start = start;
        this.end = end;
    }

    // Implementation
    public void execute() {
        editText.superSetSelection(start, end);
    }
}
