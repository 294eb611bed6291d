/*
 * Reports the quick fix as safe on every SDK level except Jelly Bean (API 16).
 */
package com.renvetor.common;

import android.os.Build;

public class JellyBeanBugCheck {
    public boolean isQuickFixSafe() {
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN;
    }
}
