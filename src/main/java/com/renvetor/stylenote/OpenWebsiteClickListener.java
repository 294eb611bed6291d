/*
 * Opens a fixed url from a preference click. If no activity handles it, the store-scheme prefix is
 * swapped for the web prefix and the launch is retried. If that fails too, a dialog shows the link
 * with a copy button backed by CopyWebsiteLinkClickListener. Each click is recorded in analytics
 * with the url.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class OpenWebsiteClickListener implements Preference.OnPreferenceClickListener {

	final StyleNoteMainPreferenceActivity activity;
	final String url;
	
	OpenWebsiteClickListener (StyleNoteMainPreferenceActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW);
		viewIntent.setData(Uri.parse(url));
		try {
			activity.startActivity(viewIntent);
		}
		catch(ActivityNotFoundException e) {
			// Only a store-scheme url changes here; any other url is retried unchanged.
			viewIntent.setData(Uri.parse(url.replace("market://details?id=", "http://market.android.com/details?id=")));
			try {
			activity.startActivity(viewIntent);
			}
			catch(ActivityNotFoundException e1) {
				// The same web form is shown for copying.
				final String text = url.replace("market://details?id=", "http://market.android.com/details?id=");
				new AlertDialog.Builder(activity)
					.setMessage( activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + text)
					.setPositiveButton( StringResources.link_cannot_be_opened_dialog_copy_button_text, new CopyWebsiteLinkClickListener(this, text))
					.show();
			}
		}
		// Appending the url makes each link a separate analytics event.
		AnalyticsTracker.trackEvent("MainPreference", "createOnPreferenceClickOpenWebsiteListener," + url);
		return true;
	}
				
}
