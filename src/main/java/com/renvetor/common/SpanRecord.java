/*
 * Records a removed span's range and whether it was bold, so JellyBeanQuickFixHelper can restore
 * it later.
 */
package com.renvetor.common;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

public class SpanRecord {
    public int start;
    public int end;
    public boolean bold;

    SpanRecord(int start, int end, boolean bold) {
        this.start = start;
        this.end = end;
        this.bold = bold;
    }

    /**
     * True only for a StyleSpan whose style is exactly BOLD; bold-italic gives false.
     */
    public static boolean isBoldStyle(CharacterStyle spanToCheck) {
        return ((spanToCheck instanceof StyleSpan) && ((StyleSpan)spanToCheck).getStyle() == Typeface.BOLD);
    }

    public CharacterStyle createStyle() {
        // Bold spans are restored as bold, all others as italic
        return new StyleSpan(bold ? Typeface.BOLD : Typeface.ITALIC);
    }
}
