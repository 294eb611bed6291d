// Stand-in for the Dropbox sign-in: startOAuth2Authentication starts a login, getOAuth2Token
// returns the token of a started login (once), else null. No account or server is reached.
package com.dropbox.core.android;

import android.content.Context;

public class Auth {
    private static String pendingToken;

    public static void startOAuth2Authentication(Context context, String appKey) {
        pendingToken = "local-" + appKey + "-" + context.getPackageName();
    }

    public static String getOAuth2Token() {
        String token = pendingToken;
        pendingToken = null;
        return token;
    }
}
