/*
 * Applies a typed value by converting it to seek bar progress; input that is not a number is
 * ignored.
 */
package com.renvetor.common;

import android.content.DialogInterface;
import android.widget.EditText;

class ValueEntryConfirmListener implements DialogInterface.OnClickListener {

    final ValueEntryClickListener parent;
    final EditText input;

    ValueEntryConfirmListener(ValueEntryClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // Progress is the entered value offset by the minimum
            int selectedValue = Integer.parseInt(
                    input.getText().toString().trim()) - parent.preference.minValue;
            // With minValue 10 and maxValue 50, typing 60 gives 50, which is clamped to 40, so the
            // bar lands on its maximum.
            if (selectedValue < 0)
                selectedValue = 0;
            if (selectedValue > parent.preference.maxValue - parent.preference.minValue)
                selectedValue = parent.preference.maxValue - parent.preference.minValue;
            // A changed progress fires SeekBarChangeListener, which snaps, validates and persists
            // the value.
            parent.preference.seekBar.setProgress(selectedValue);
        } catch (NumberFormatException ex) {
            // Ignore
        }
    }
}
