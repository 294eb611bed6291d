// Stand-in for ACRA's error reporter: logs the report, sends nothing.
package org.acra;

import android.util.Log;

public class ErrorReporter {
    public void handleSilentException(Throwable e) {
        Log.w("ACRA", "silent report", e);
    }
}
