/*
 * Shows the style preferences of one note, whose id comes from the "_id" extra, beside a live
 * preview. Every preference key is prefixed with "<noteId>_", so each note keeps its own values in
 * the default SharedPreferences. While the activity is resumed, any preference change redraws the
 * preview through NotePreferenceStyleRunnable on the UI thread; onCreate draws it once at start.
 */
package com.renvetor.stylenote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

public class StyleNoteNotePreferenceActivity extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {
	private final String className = this.getClass().getName();
	NoteItemView notePreview;
	LinearLayout previewBlock;

	SharedPreferences prefs;
	String keyPrefix;
	long noteId;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(XmlIds.style_note_note_preference);
		setContentView(LayoutIds.style_note_note_preference);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		// A missing extra gives -1, so keys fall under the "-1_" prefix.
		noteId = getIntent().getIntExtra("_id", -1);
		keyPrefix = noteId + "_";
		prefixPreferenceKeys(getPreferenceScreen());

		Intent i = new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=com.renvetor.stylenote.pro"));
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
		donationTextBlock.setOnClickListener(new NoteDonationLinkClickListener(this, donationLocation));

		previewBlock = (LinearLayout)findViewById(ViewIds.note_preview_block);
		
		notePreview = StyleNoteApplication.store.createNotePreview(this);
		
		// The preview and its backing colour, from the "notebook_background_color" extra and
		// transparent by default, appear only when the store returns a preview view.
		if (notePreview != null) {
			previewBlock.addView(notePreview);
			findViewById(ViewIds.transparent_squares_block).setBackgroundColor(
					getIntent().getIntExtra("notebook_background_color", Color.TRANSPARENT)
			);
		}
		
		if (StyleNoteApplication.store.hasDonated()) {
			findViewById(ViewIds.smaller_donation_text_block).setVisibility(View.GONE);
		}
		
		refreshPreview();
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
	
	@Override
	protected void onPause() {
		super.onPause();

		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * The listener is registered only between onResume and onPause, so changes made while the
	 * screen is hidden cause no redraws.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		prefs.registerOnSharedPreferenceChangeListener(this);
	}
	
	/**
	 * Any key change redraws the whole preview; the key itself is not looked at.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		refreshPreview();
	}

	/**
	 * Walks groups recursively and renames only leaf preferences, so group keys stay unprefixed.
	 * Example: for note 12, a leaf keyed "x" becomes "12_x".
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
				// Removing and re-adding attaches the preference again, so it loads its value
				// under the new prefixed key.
				parent.removePreference(pref);
				parent.addPreference(pref);
			}
		}
	}

	private void refreshPreview() {
		runOnUiThread(new NotePreferenceStyleRunnable(this));
	}
}
