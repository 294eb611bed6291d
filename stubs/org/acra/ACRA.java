// Stand-in for the ACRA crash-report library (no served release has the names this app uses):
// it logs reports and sends nothing.
package org.acra;

import android.app.Application;
import android.util.Log;

public class ACRA {
    private static final ErrorReporter reporter = new ErrorReporter();

    public static void init(Application application) {
        Log.i("ACRA", "crash reporting stand-in started for " + application.getPackageName());
    }

    public static ErrorReporter getErrorReporter() {
        return reporter;
    }
}
