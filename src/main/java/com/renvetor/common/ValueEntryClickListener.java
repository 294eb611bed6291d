/*
 * Lets the user type an exact preference value. A click opens a dialog titled like the preference,
 * with a single-line field prefilled with the current value. OK goes to ValueEntryConfirmListener,
 * which moves the seek bar so its change listener applies the value, and Cancel goes to
 * ValueEntryCancelListener.
 */
package com.renvetor.common;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class ValueEntryClickListener implements View.OnClickListener {

    final SeekBarPreference preference;

    ValueEntryClickListener(SeekBarPreference preference) {
        this.preference = preference;
    }

    public void onClick(View v) {
        EditText etValue = new EditText(preference.getContext());
        etValue.setSingleLine(true);
        etValue.setText(Integer.toString(preference.currentValue));
        new AlertDialog.Builder(preference.getContext())
            .setTitle(preference.getTitle())
            .setView(etValue)
            .setPositiveButton(
                    android.R.string.ok,
                    new ValueEntryConfirmListener(this,
                            etValue))
            .setNegativeButton(android.R.string.cancel,
                    new ValueEntryCancelListener(
                            this))
            .show();
    }
}
