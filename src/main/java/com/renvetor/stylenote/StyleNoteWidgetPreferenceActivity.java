/*
 * Edits the appearance settings of one memo widget, identified by the "appWidgetId" extra.
 * Preference keys get the same "<appWidgetId>_" prefix that StyleNoteMemoWidgetProvider uses for
 * its per-widget keys. Each pause broadcasts WIDGET_MEMO_UPDATE for the widget's note, so the
 * provider redraws the widgets showing it.
 */
package com.renvetor.stylenote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

public class StyleNoteWidgetPreferenceActivity extends PreferenceActivity {
	private final String className = this.getClass().getName();
	
	SharedPreferences prefs;

	String keyPrefix;
	int appWidgetId;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(XmlIds.style_note_widget_preference);
		setContentView(LayoutIds.style_note_widget_preference);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// A missing extra gives -1 and the "-1_" prefix.
		appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
		keyPrefix = appWidgetId + "_";
		prefixPreferenceKeys(getPreferenceScreen());

		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.renvetor.stylenote.pro"));
		String donationLocation;
		
		// If no installed app handles market: links, the web address of the same listing is used
		// instead.
		if (getPackageManager().queryIntentActivities(i, 0).size() == 0) {
			donationLocation = "http://market.android.com/details?id=com.renvetor.stylenote.pro";
		}
		else {
			donationLocation = "market://details?id=com.renvetor.stylenote.pro";
		}

		final LinearLayout donationTextBlock = (LinearLayout)findViewById(ViewIds.donation_text_block);
		donationTextBlock.setOnClickListener(new DonationLinkClickListener(this, donationLocation));

		//hide un related message
		findViewById(ViewIds.smaller_donation_text_block).setVisibility(View.GONE);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.startTracking(this, "ANALYTICS_API_KEY_PLACEHOLDER");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.stopTracking(this);
	}
	
	/**
	 * Runs on every pause, not only on exit, so the widget shows new settings as soon as the user
	 * leaves this screen. The note id comes from the widget's "<appWidgetId>__id" key. Every
	 * widget showing that note is redrawn, and the provider's handler ignores an id of -1.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		final long noteId = PreferenceManager.getDefaultSharedPreferences(this).getLong(appWidgetId + "__id", -1);

		final Intent intent = new Intent("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE");

		intent.putExtra("_id", noteId);
		sendBroadcast(intent);
	}
	
	/**
	 * Groups are walked recursively; leaves are renamed and attached again so they load the value
	 * stored under the prefixed key.
	 */
	private void prefixPreferenceKeys(final PreferenceGroup parent) {
		int numPrefs = parent.getPreferenceCount();
		for (int i = 0; i < numPrefs; i++) {
			if (parent.getPreference(i) instanceof PreferenceGroup) {
				prefixPreferenceKeys((PreferenceGroup) parent.getPreference(i));
			} else {
				parent.getPreference(i).setKey(
						keyPrefix + parent.getPreference(i).getKey());
				
			    // Set to force resync
				final Preference pref = parent.getPreference(i);
				parent.removePreference(pref);
				parent.addPreference(pref);
			}
		}
	}
}
