/*
 * Maps seek bar movement to a SeekBarPreference value. Progress is offset by minValue, clamped and
 * snapped to the interval, then offered to the change listener. An accepted value is persisted and
 * shown between the surrounding text; a rejected one moves the bar back. onStopTrackingTouch
 * notifies the preference of the change.
 */
package com.renvetor.common;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final SeekBarPreference preference;

    SeekBarChangeListener(SeekBarPreference preference) {
        this.preference = preference;
    }

    public void onProgressChanged(SeekBar seek, int progress,
        boolean fromUser) {
        int updatedValue = progress + preference.minValue;
        // With minValue 10, interval 5 and progress 7, the value 17 snaps to Math.round(3.4)*5 =
        // 15.
        if (updatedValue > preference.maxValue)
            updatedValue = preference.maxValue;
        else if (updatedValue < preference.minValue)
            updatedValue = preference.minValue;
        else if (preference.interval != 1
            && updatedValue % preference.interval != 0)
            updatedValue = Math.round((float)updatedValue / preference.interval)
                * preference.interval;
    
        // Change rejected, revert to the previous value
        if (!preference.callChangeListener(updatedValue)) {
            // Also persists the old value, so the stored setting matches the restored bar.
            seek.setProgress(preference.currentValue - preference.minValue);
            preference.persistInt(preference.currentValue);
        } else {
            // Change accepted, store it
            preference.persistInt(updatedValue);
            preference.currentValue = updatedValue;
            preference.valueView.setText(preference.textBeforeValue + String.valueOf(updatedValue) + preference.textAfterValue);
        }
    }

    public void onStartTrackingTouch(SeekBar seek) {
        // Unused
    }

    public void onStopTrackingTouch(SeekBar seek) {
        preference.notifyChanged();
    }
}
