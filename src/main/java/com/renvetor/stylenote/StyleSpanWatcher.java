/*
 * Text watcher on the body editor that keeps style spans in step with the toggle buttons.
 * beforeTextChanged records whether a change adds text. afterTextChanged fires the edited listener
 * while handled is false. When nothing was added, it drops empty bold, italic, underline and
 * strikethrough spans at the cursor. When text was added, it works on the single character before
 * the cursor: it may insert a bullet after a newline, adds or splits each span to match its
 * button, and picks the strikethrough button's drawable.
 */
package com.renvetor.stylenote;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.renvetor.common.RealUnderlineSpan;

class StyleSpanWatcher implements TextWatcher {
    final StyleNoteEditText editText;
    /**
     * Once true, later edits skip the listener; it is public, so clearing it makes the next edit
     * report again.
     */
    public boolean handled;
    /**
     * Set in beforeTextChanged, which runs before afterTextChanged for the same change.
     */
    private boolean replacing;

    StyleSpanWatcher(StyleNoteEditText editText) {
        this.editText = editText;
        this.handled = false;
        this.replacing = false;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if ((!this.handled) && (this.editText.editedListener != null)) {
            this.editText.editedListener.onEdited();
            this.handled = true;
        }
        // The cursor is read from the editor's own text; it is -1 when there is no selection and
        // is clamped to 0.
        int curPos = Selection.getSelectionStart(this.editText.getText());
        if (curPos < 0) {
            curPos = 0;
        }
        CharacterStyle[] spans;
        int i;

        if (!this.replacing) {
            // Nothing was inserted: drop empty style spans left at the cursor
            spans = editable.getSpans(curPos, curPos, CharacterStyle.class);
            for (i = 0; i < spans.length; i++)
            {
                // Spans that still cover text are kept. For example, deleting the only character
                // of a bold span 4..5 shrinks it to 4..4 with the cursor at 4, and it is removed
                // here.
                if (editable.getSpanStart(spans[i]) != editable.getSpanEnd(spans[i])) {
                    continue;
                }
                if ((spans[i] instanceof StyleSpan)) {
                    // Only bold and italic are dropped; other StyleSpan styles are kept.
                    if (((StyleSpan)spans[i]).getStyle() == Typeface.BOLD) {
                        editable.removeSpan(spans[i]);
                    }
                    else if (((StyleSpan)spans[i]).getStyle() == Typeface.ITALIC) {
                        editable.removeSpan(spans[i]);
                    }
                }
                else if ((spans[i] instanceof RealUnderlineSpan)) {
                    editable.removeSpan(spans[i]);
                }
                else if ((spans[i] instanceof StrikethroughSpan)) {
                    editable.removeSpan(spans[i]);
                }
            }
        }
        else {
            // With the cursor at 0 there is no character before it to style, and curPos - 1 would
            // be -1.
            if (curPos<=0) return;
            boolean bulletAdded = false;
            if ((this.editText.bulletButton.isChecked()) && (editable.subSequence(curPos - 1, curPos).toString().equals("\n")))
            {
                // Editable.insert calls the text watchers again, so this watcher runs nested for
                // the two added characters before continuing.
                editable.insert(curPos, "• ");
                bulletAdded = true;
                // The cursor advances by one although two characters went in. With the newline at
                // 9 and the cursor at 10, the bullet lands at 10 and its space at 11, so curPos 11
                // makes the range below the bullet character 10..11.
                curPos++;
            }

            spans = editable.getSpans(curPos - 1, curPos, CharacterStyle.class);

            StyleSpan boldSpan = null;
            StyleSpan italicSpan = null;
            RealUnderlineSpan underlineSpan = null;
            StrikethroughSpan strikethroughSpan = null;

            // If several spans of one kind are found, the last one in the array wins.
            for (i = 0; i < spans.length; i++)
                if ((spans[i] instanceof StyleSpan)) {
                    if (((StyleSpan)spans[i]).getStyle() == Typeface.BOLD) {
                        boldSpan = (StyleSpan)spans[i];
                    }
                    else if (((StyleSpan)spans[i]).getStyle() == Typeface.ITALIC) {
                        italicSpan = (StyleSpan)spans[i];
                    }
                }
                else if ((spans[i] instanceof RealUnderlineSpan)) {
                    underlineSpan = (RealUnderlineSpan)spans[i];
                }
                else if ((spans[i] instanceof StrikethroughSpan)) {
                    strikethroughSpan = (StrikethroughSpan)spans[i];
                }

            // Apply or split the spans of the typed character to match the toggle buttons
            if (this.editText.boldButton != null) {
                if ((this.editText.boldButton.isChecked()) && (boldSpan == null)) {
                    // EXCLUSIVE_INCLUSIVE lets text typed at the span's end extend it, so one new
                    // span grows as the user keeps typing.
                    editable.setSpan(new StyleSpan(Typeface.BOLD), curPos - 1, curPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                else if ((!this.editText.boldButton.isChecked()) && (boldSpan != null)) {
                    // Splits the span around the typed character. For example, bold 3..10 with the
                    // cursor at 6 becomes 3..5 and 6..10, leaving 5..6 unbolded; a span starting
                    // at 5 would leave an empty 5..5 piece.
                    int start = editable.getSpanStart(boldSpan);
                    int end = editable.getSpanEnd(boldSpan);
                    editable.removeSpan(boldSpan);
                    if (start <= curPos - 1) {
                        editable.setSpan(new StyleSpan(Typeface.BOLD), start, curPos - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (end > curPos) {
                        editable.setSpan(new StyleSpan(Typeface.BOLD), curPos, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                // Italic and underline follow the same add-or-split steps as bold.
                if ((this.editText.italicButton.isChecked()) && (italicSpan == null)) {
                    editable.setSpan(new StyleSpan(Typeface.ITALIC), curPos - 1, curPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                else if ((!this.editText.italicButton.isChecked()) && (italicSpan != null)) {
                    int start = editable.getSpanStart(italicSpan);
                    int end = editable.getSpanEnd(italicSpan);
                    editable.removeSpan(italicSpan);
                    if (start <= curPos - 1) {
                        editable.setSpan(new StyleSpan(Typeface.ITALIC), start, curPos - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (end > curPos) {
                        editable.setSpan(new StyleSpan(Typeface.ITALIC), curPos, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }

                if ((this.editText.underlineButton.isChecked()) && (underlineSpan == null)) {
                    editable.setSpan(new RealUnderlineSpan(), curPos - 1, curPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                else if ((!this.editText.underlineButton.isChecked()) && (underlineSpan != null)) {
                    int start = editable.getSpanStart(underlineSpan);
                    int end = editable.getSpanEnd(underlineSpan);
                    editable.removeSpan(underlineSpan);
                    if (start <= curPos - 1) {
                        editable.setSpan(new RealUnderlineSpan(), start, curPos - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (end > curPos) {
                        editable.setSpan(new RealUnderlineSpan(), curPos, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }

                // Strikethrough is also cut when a bullet was just added, even if its button is
                // on; the part after the cursor is then not restored.
                if ((bulletAdded || !this.editText.strikethroughButton.isChecked()) && (strikethroughSpan != null))
                {
                    int start = editable.getSpanStart(strikethroughSpan);
                    int end = editable.getSpanEnd(strikethroughSpan);
                    editable.removeSpan(strikethroughSpan);
                    if (start <= curPos - 1) {
                        editable.setSpan(new StrikethroughSpan(), start, curPos - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if ((!bulletAdded) && (end > curPos)) {
                        editable.setSpan(new StrikethroughSpan(), curPos, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // Any cut of the strikethrough span also turns its button off.
                    this.editText.strikethroughButton.setChecked(false);
                }
                else if ((!bulletAdded) && (this.editText.strikethroughButton.isChecked()) && (strikethroughSpan == null)) {
                    editable.setSpan(new StrikethroughSpan(), curPos - 1, curPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                // The strikethrough button's drawable follows what hasBulletOnLine reports for
                // curPos and the edited text.
                if (!this.editText.hasBulletOnLine(curPos, editable)) {
                    this.editText.strikethroughButton.setButtonDrawable(DrawableResources.strikethrough_button);
                }
                else {
                    this.editText.strikethroughButton.setButtonDrawable(DrawableResources.bulletpoint_strikethrough_button);
                }
            }
        }
    }

    /**
     * For example, typing one character gives count 0 and after 1, so true; a backspace gives 1
     * and 0, so false; swapping one character for one also gives false, so that change takes the
     * cleanup path.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // True when text is being added
        this.replacing = (after > count);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
