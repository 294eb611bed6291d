/*
 * UnderlineSpan subclass with no members of its own.
 */
package com.renvetor.common;

import android.text.style.UnderlineSpan;

public class RealUnderlineSpan extends UnderlineSpan {
}
