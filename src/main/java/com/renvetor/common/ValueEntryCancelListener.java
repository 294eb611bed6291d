/*
 * Handles the value dialog's Cancel button by doing nothing, so the dialog closes and the
 * preference value stays unchanged.
 */
package com.renvetor.common;

import android.content.DialogInterface;

class ValueEntryCancelListener implements DialogInterface.OnClickListener {

    final ValueEntryClickListener parent;

    ValueEntryCancelListener(ValueEntryClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
