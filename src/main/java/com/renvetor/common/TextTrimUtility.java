package com.renvetor.common;

public class TextTrimUtility {

    /**
     * Strips trailing newline characters from a character sequence
     * @param inputText Text to trim, may be null
     * @return The text without trailing newlines, or null for null input
     */
    public static CharSequence trimTrailingNewlines(CharSequence inputText) {
        CharSequence result = null;

        if (inputText == null)
            result = null;
        else {
            int iSubsetLength = inputText.length();
            // Only '\n' is stripped. A trailing '\r' stops the loop, so "a\r\n" becomes "a\r". All
            // newlines gives an empty result.
            while (iSubsetLength > 0
                && inputText.charAt(iSubsetLength - 1) == '\n') {
                inputText = inputText.subSequence(0, iSubsetLength - 1);
                iSubsetLength--;
            }
            result = inputText;
        }

        return result;
    }
}
