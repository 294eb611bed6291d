/*
 * Holds process-wide static state: the application context, a crash-reporting flag, and the
 * storage backend and note database fields that subclasses fill in. onCreate records the context
 * and passes it to the analytics tracker.
 */
package com.renvetor.stylenote;

import android.app.Application;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

public class StyleNoteApplication extends Application {
	public static StorageBackend store;
	public static NoteDatabase controller;
	public static Context appContext = null;
	public static boolean crashReportingDisabled = false;

	@Override
	public void onCreate() {
		if ("dGRiVnJ0ZjB3MTJHNHhBNjJtOEZtYlE6MA".equals("")) {
			crashReportingDisabled = true;
		}
		super.onCreate();
		appContext = getApplicationContext();
		AnalyticsTracker.setContext(getApplicationContext());
		EasyTracker tracker = EasyTracker.getInstance(appContext);
		// Set the tracking property to send information to Analytics
		tracker.set("&tid", "UA-XXXXXXXX-X");
	}
}
