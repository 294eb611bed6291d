/*
 * Adds strikethrough support to Html parsing for "strike" tags in any letter case and lowercase
 * "s" tags. An opening tag places a zero-length marker span at the current end of the output. The
 * closing tag finds a marker, removes it and covers the text between with a real
 * StrikethroughSpan.
 */
package com.renvetor.common;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

public class StrikeTagHandler implements Html.TagHandler {
    public void handleTag(boolean opening, String tag, Editable output,
        XMLReader xmlReader) {
        // Only the exact lowercase "s" matches; "S" is ignored.
        if (tag.equalsIgnoreCase("strike") || tag.equals("s"))
            applyStrike(opening, output);
    }

    private void applyStrike(boolean opening, Editable output) {
        int length = output.length();

        if (opening) {
            output.setSpan(new StrikethroughSpan(), length, length,
                Spannable.SPAN_MARK_MARK);
        } else {
            StrikethroughSpan strikethrough = (StrikethroughSpan)findLastSpan(
                output, StrikethroughSpan.class);
            int where = output.getSpanStart(strikethrough);

            output.removeSpan(strikethrough);
            // Replace the opening marker with a span covering the tagged text
            if (where <= length)
                output.setSpan(new StrikethroughSpan(), where, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @SuppressWarnings("rawtypes")
    private Object findLastSpan(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            for (int i = objs.length - 1; i >= 0; i--)
                if (text.getSpanFlags(objs[i]) == Spannable.SPAN_MARK_MARK)
                    return objs[i];
        }
        return null;
    }
}
