// Stand-in for the Dropbox sign-in: a.a(Context, key) starts a login, a.a() returns the token of a
// started login (once), else null. No account or server is reached.
package com.dropbox.core.android;

import android.content.Context;

public class a {
    private static String pendingToken;

    public static void a(Context context, String appKey) {
        pendingToken = "local-" + appKey + "-" + context.getPackageName();
    }

    public static String a() {
        String token = pendingToken;
        pendingToken = null;
        return token;
    }
}
