package com.renvetor.common;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.renvetor.stylenote.StringResources;

import java.util.ArrayList;

/**
 * Retries a text operation that threw IndexOutOfBoundsException, first with fewer style spans and
 * then with plain text.
 */
public class JellyBeanQuickFixHelper {
    /**
     * Static and cleared on each recovery, so only one recovery can use it at a time.
     */
    private static ArrayList<SpanRecord> alSpanStack = new ArrayList<SpanRecord>();
    /**
     * Zero means the first warning is always due.
     */
    public static long largeNoteLastJellyBeanWarningTime = 0;

    public static void setTextSafely(TextView view, TextOperation textOp) {
        try {
            textOp.execute();
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
            ((TextSetter)view).setTextDirectly(extractSpans(new SpannableStringBuilder(view.getText())));

            try {
                textOp.execute();
                // Re-apply the removed spans one at a time
                SpannableStringBuilder spannedText = new SpannableStringBuilder(view.getText());
                // Spans go back in recorded order, so each retry runs with every span kept so far.
                for (int j = 0; j < alSpanStack.size(); j++) {
                    CharacterStyle spanToPut = alSpanStack.get(j).createStyle();
                    // Restored with EXCLUSIVE_INCLUSIVE whatever the original flag was, and as
                    // bold or italic only.
                    spannedText.setSpan(spanToPut, alSpanStack.get(j).start, alSpanStack.get(j).end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((TextSetter)view).setTextDirectly(spannedText);

                    // Drop any span that makes the operation fail again
                    try {
                        textOp.execute();
                    } catch (IndexOutOfBoundsException ex2) {
                        spannedText.removeSpan(spanToPut);
                        ((TextSetter)view).setTextDirectly(spannedText);
                    }
                }
                // Final check for clean output
                textOp.execute();
            } catch (IndexOutOfBoundsException ex2) {
                // Remove everything
                ((TextSetter)view).setTextDirectly(view.getText().toString());
                // Try again
                textOp.execute();
            }

            // Note the problem
            showJellyBeanWarning(view);
        }
    }

    /**
     * Records and strips every MetricAffectingSpan. Other span kinds stay in the text.
     */
    private static CharSequence extractSpans(SpannableStringBuilder spannableText) {
        alSpanStack.clear();
        MetricAffectingSpan[] spans = spannableText.getSpans(0, spannableText.length(), MetricAffectingSpan.class);

        // Push each span onto the stack and remove it from the text
        for (int i = 0; i < spans.length; i++) {
            alSpanStack.add(new SpanRecord(spannableText.getSpanStart(spans[i]), spannableText.getSpanEnd(spans[i]), SpanRecord.isBoldStyle(spans[i])));
            spannableText.removeSpan(spans[i]);
        }
        return spannableText;
    }

    /**
     * The time is updated only when the toast is actually shown.
     */
    private static void showJellyBeanWarning(TextView view) {
        // Warn that a TextView bug was hit, at most once per hour
        if (largeNoteLastJellyBeanWarningTime + DateUtils.HOUR_IN_MILLIS <= System.currentTimeMillis()) {
            // The release checks run before JellyBeanBugCheck is touched, because it reads
            // Build.VERSION.SDK_INT, which those releases lack. A VerifyError also means no
            // warning.
            try {
                // Skip the message on very old releases and on platforms
                // other than Jelly Bean
                if (Build.VERSION.RELEASE.startsWith("1.0")
                        || Build.VERSION.RELEASE.startsWith("1.1")
                        || Build.VERSION.RELEASE.startsWith("1.5")
                        || (new JellyBeanBugCheck()).isQuickFixSafe())
                    return;
            } catch (VerifyError ex) {
                return;
            }

            Toast.makeText(view.getContext(),
                StringResources.jelly_bean_textview_bug_message, Toast.LENGTH_LONG)
                .show();
            largeNoteLastJellyBeanWarningTime = System.currentTimeMillis();
        }
    }
}
