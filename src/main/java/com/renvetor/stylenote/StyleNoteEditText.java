/*
 * Extends an edit text so that formatting toggle buttons follow the caret. Each selection change
 * collects the character spans at the caret or across the selection. It then checks the bold,
 * italic, underline and strikethrough buttons to match, and swaps the strikethrough button's
 * drawable when the caret's line holds a bullet. setToggleButtons attaches the buttons, the span
 * watcher and the editable factory. replaceUnderlineSpans converts plain underline spans to
 * RealUnderlineSpan, and mergeStyleSpans joins touching or overlapping spans of each style into
 * single spans.
 */
package com.renvetor.stylenote;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renvetor.common.JellyBeanBugCheck;
import com.renvetor.common.JellyBeanQuickFixEditText;
import com.renvetor.common.RealUnderlineSpan;

import java.util.ArrayList;

public class StyleNoteEditText extends JellyBeanQuickFixEditText {
  private boolean   touchReleased    = false;
  private boolean   keyNavigated     = false;

  public int selectionStartCache     = 0;
  public int selectionEndCache       = 0;

  public boolean    formattingEnabled   = true;

  private boolean   jellyBeanWarningShown = false;

  public StyleNoteEditText(final Context context) {
    super(context);
  }

  public StyleNoteEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public StyleNoteEditText(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      this.touchReleased = true;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP
     || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
     || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
     || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
      this.keyNavigated = true;
    }
    return super.onKeyDown(keyCode, event);
  }

  ToggleButton boldButton;
  ToggleButton italicButton;
  ToggleButton underlineButton;
  ToggleButton strikethroughButton;
  ToggleButton bulletButton;

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);

    // Orders the pair so selEnd holds the smaller offset and selStart the larger, despite the
    // names; for example (3, 7) becomes selStart 7, selEnd 3.
    if (selStart <= selEnd) {
      int temp = selEnd;
      selEnd = selStart;
      selStart = temp;
    }

    CharacterStyle[] style = null;
    boolean hasBullet = false;
    if (selEnd == selStart) {
      if (this.touchReleased || this.keyNavigated) {
        this.touchReleased = false;
        this.keyNavigated = false;
      }
      final Editable text = this.getText();
      // For a collapsed caret, reads the spans over the character just before it, so a caret right
      // after bold text lights the bold button; only this branch checks for a bullet.
      style = text.getSpans(selEnd - 1, selEnd, CharacterStyle.class);
      hasBullet = hasBulletOnLine(selEnd, text);
    } else {
      style = this.getText().getSpans(selEnd, selStart, CharacterStyle.class);
    }

    // A StyleSpan whose style is BOLD_ITALIC matches neither branch, and only RealUnderlineSpan
    // sets the underline flag.
    boolean b = false, i = false, u = false, s = false;
    for (int j = 0; j < style.length; j++) {
      if (style[j] instanceof StyleSpan) {
        if (((StyleSpan) style[j]).getStyle() == Typeface.BOLD) {
          b = true;
        } else if (((StyleSpan) style[j]).getStyle() == Typeface.ITALIC) {
          i = true;
        }
      } else if (style[j] instanceof RealUnderlineSpan) {
        u = true;
      } else if (style[j] instanceof StrikethroughSpan) {
        s = true;
      }
    }
    // Buttons stay null until setToggleButtons runs, and selection changes may arrive before that,
    // so each one is checked.
    if (boldButton != null) {
      boldButton.setChecked(b);
    }
    if (italicButton != null) {
      italicButton.setChecked(i);
    }
    if (underlineButton != null) {
      underlineButton.setChecked(u);
    }
    if (strikethroughButton != null) {
      strikethroughButton.setChecked(s);
      if (hasBullet) {
        strikethroughButton.setButtonDrawable(DrawableResources.bulletpoint_strikethrough_button);
      } else {
        strikethroughButton.setButtonDrawable(DrawableResources.strikethrough_button);
      }
    }
  }

  /**
   * Built per view with this view; it is registered only inside setToggleButtons.
   */
  final StyleSpanWatcher textWatcher = new StyleSpanWatcher(this);

  public void setToggleButtons(final ToggleButton bold, final ToggleButton italic, final ToggleButton underline, final ToggleButton strikethrough, final ToggleButton bullet) {
    boldButton = bold;
    italicButton = italic;
    underlineButton = underline;
    strikethroughButton = strikethrough;
    bulletButton = bullet;

    this.addTextChangedListener(textWatcher);
    this.setEditableFactory(new StyleNoteEditableFactory(this));
  }

  /**
   * Scans backward from the given offset to the start of its line and reports whether a bullet
   * character appears there. An offset equal to the text length steps back one character, so empty
   * text returns false. The newline test skips the first character, so a caret on a line's own
   * newline still scans that line. For example, in "a\n•b" with offset 4, the scan starts at 'b'
   * (index 3) and finds the bullet at index 2.
   */
  public boolean hasBulletOnLine(int start, final Editable text) {
    boolean found = false;
    if (start == text.length() && start >= 1) {
      start--;
    }
    if (start < text.length()) {
      char ch;
      boolean firstRound = true;
      int i = start;
      while (i >= 0) {
        ch = text.charAt(i);
        if ((ch) == (char) 0x2022) {
          found = true;
          break;
        }
        // check "\n" after checking bullet, in case "bullet\n" occurs
        if (!firstRound && (ch) == '\n') {
          break;
        }
        if (firstRound) {
          firstRound = false;
        }
        i--;
      }
    }
    return found;
  }

  /**
   * Shows the toast at most once per view. The early returns for releases starting with 1.0, 1.1
   * or 1.5, for a quick fix reported as working, or for a VerifyError raised while running the
   * check, leave the flag unset, so later calls run the check again.
   */
  final void showJellyBeanWarning() {
    if (this.jellyBeanWarningShown == false) {
      try {
        if (Build.VERSION.RELEASE.startsWith("1.0")
         || Build.VERSION.RELEASE.startsWith("1.1")
         || Build.VERSION.RELEASE.startsWith("1.5")) {
          return;
        }
        final boolean result = new JellyBeanBugCheck().isQuickFixSafe();
        if (result == true) {
          return;
        }
      } catch (final VerifyError ex) {
        return;
      }
      Toast.makeText(this.getContext(), StringResources.jelly_bean_editview_bug_message, Toast.LENGTH_LONG).show();
      this.jellyBeanWarningShown = true;
    }
  }

  OnErrorListener errorListener;
  public void setOnErrorListener(final OnErrorListener l) {
    this.errorListener = l;
  }

  OnEditedAtAllListener editedListener;
  public void setOnEditedAtAllListener(final OnEditedAtAllListener l) {
    this.editedListener = l;
  }

  /**
   * Swaps each plain UnderlineSpan for a RealUnderlineSpan over the same range. The new span is
   * EXCLUSIVE_INCLUSIVE, so text typed at its end extends it.
   */
  public void replaceUnderlineSpans() {
    final Spannable text = this.getEditableText();
    final UnderlineSpan[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);

    for (int i = 0; i < spans.length; i++) {
      final int start = text.getSpanStart(spans[i]);
      final int end = text.getSpanEnd(spans[i]);
      // The old span's bounds are read before it is removed, since a removed span no longer has a
      // position in the text.
      text.setSpan(new RealUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      text.removeSpan(spans[i]);
    }
  }
  
  /**
   * Splits StyleSpans into bold and italic lists, drops any other style, and then merges bold,
   * italic, strikethrough and underline spans separately, so spans of different styles are never
   * joined.
   */
  public void mergeStyleSpans() {
    final Spannable text = this.getEditableText();
    final RealUnderlineSpan[] allUnderlineSpans = text.getSpans(0, text.length(), RealUnderlineSpan.class);
    final StyleSpan[] allStyleSpans = text.getSpans(0, text.length(), StyleSpan.class);
    final StrikethroughSpan[] strikethoughSpans = text.getSpans(0, text.length(), StrikethroughSpan.class);
    final ArrayList<StyleSpan> boldSpans = new ArrayList<StyleSpan>();
    final ArrayList<StyleSpan> italicSpans = new ArrayList<StyleSpan>();

    for (int i = 0; i < allStyleSpans.length; i++) {
      if (allStyleSpans[i].getStyle() == Typeface.BOLD) {
        boldSpans.add(allStyleSpans[i]);
      } else if (allStyleSpans[i].getStyle() == Typeface.ITALIC) {
        italicSpans.add(allStyleSpans[i]);
      }
    }

    this.mergeSpans(text, boldSpans.toArray(new StyleSpan[boldSpans.size()]), StyleType.BOLD);
    this.mergeSpans(text, italicSpans.toArray(new StyleSpan[italicSpans.size()]), StyleType.ITALIC);
    this.mergeSpans(text, strikethoughSpans, StyleType.STRIKETHROUGH);
    this.mergeSpans(text, allUnderlineSpans, StyleType.UNDERLINE);
  }

  // Joins each span with the previous one when it starts inside it and reaches at least its end
  private void mergeSpans(final Spannable text, final CharacterStyle[] spans, final StyleType styleType) {

    CharacterStyle current = null;
    CharacterStyle previous = null;
    int currentStart = -1;
    int previousStart = -1;
    int previousEnd = -1;

    // Only neighbours in the order getSpans returns are compared. For example, previous [2,5] and
    // current [5,9] are replaced by one new span [2,9], which then becomes previous. A current of
    // [3,4] stays separate because it ends before 5.
    for (int i = 0; i < spans.length; i++) {
      current = spans[i];
      currentStart = text.getSpanStart(current);
      final int currentEnd = text.getSpanEnd(current);
      if (previous != null) {
        final boolean containsOrFollows = (currentStart >= previousStart && currentStart <= previousEnd) && currentEnd >= previousEnd;
        if (containsOrFollows) {
          text.removeSpan(previous);
          text.removeSpan(current);
          current = this.createStyleSpan(styleType);
          text.setSpan(current, previousStart, currentEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
          // Carries the merged start forward so that a chain of touching spans keeps growing from
          // the first one's start.
          currentStart = previousStart;
        }
      }
      previousEnd = currentEnd;
      previous = current;
      previousStart = currentStart;
    }
  }

  /**
   * Gives a fresh span for each of the four handled StyleType values; a span object can only be
   * attached at one position.
   */
  private CharacterStyle createStyleSpan(final StyleType styleType) {
    CharacterStyle result = null;
    switch (styleType) {
    case BOLD:
      result = new StyleSpan(Typeface.BOLD);
      break;
    case ITALIC:
      result = new StyleSpan(Typeface.ITALIC);
      break;
    case STRIKETHROUGH:
      result = new StrikethroughSpan();
      break;
    case UNDERLINE:
      result = new RealUnderlineSpan();
      break;
    }
    return result;
  }
}
