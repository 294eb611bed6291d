/*
 * Sends a single "Main" analytics event on an AsyncTask worker thread, which keeps the tracking
 * call off the UI thread. The task returns no result.
 */
package com.renvetor.stylenote;

import android.os.AsyncTask;

class MainStartupTask extends AsyncTask<Void, Void, Void> {
	final StyleNoteMainActivity activity;
	MainStartupTask(StyleNoteMainActivity activity){
		this.activity = activity;
	}
	
	protected Void doInBackground(Void... arg0) {	
		AnalyticsTracker.trackEventWithMap("Main", "StyleNote201b", null);
		return null;
	}
}
