/*
 * Shows the readme and the changelog in one dialog. An optional mode banner can be placed ahead of
 * them. The text comes from two string resources, separated by blank lines. Links are added to it,
 * and e-mail links are only added when an app can handle them. The text view comes from the readme
 * dialog layout. Links become tappable once the movement method is set, and the click is recorded
 * in analytics.
 */
package com.renvetor.stylenote;

import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvetor.common.JellyBeanQuickFixTextView;

class ReadmeClickListener implements Preference.OnPreferenceClickListener {

	final StyleNoteMainPreferenceActivity activity;
	
	ReadmeClickListener (StyleNoteMainPreferenceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String testingModeText = "";
		String debugModeText = "";
		LayoutInflater inflater = LayoutInflater.from(activity);
		View readmeLayout = inflater.inflate(LayoutIds.style_note_readme_dialog,
				(ViewGroup) activity.findViewById(ViewIds.layout_root));
		JellyBeanQuickFixTextView readmeTextView = (JellyBeanQuickFixTextView) readmeLayout
				.findViewById(ViewIds.text);
		if("dGRiVnJ0ZjB3MTJHNHhBNjJtOEZtYlE6MA".equals("")) {
			testingModeText = "TESTING MODE is ON " + activity.getString(StringResources.debug_message) + "\n\n";
		}
		// When crash reporting is disabled, a debug banner goes ahead of the readme.
		if(StyleNoteApplication.crashReportingDisabled) {
			debugModeText = "DEBUG MODE is ON " + activity.getString(StringResources.debug_message) + "\n\n";
		}
		// getText keeps any styling stored in the resources, and the three line breaks separate
		// the readme from the changelog.
		SpannableString spannedText = new SpannableString(TextUtils.concat(
				testingModeText,
				debugModeText,
				activity.getText(StringResources.readme_content), "\n\n\n",
				activity.getText(StringResources.changelog_content)
				));
		Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("mailto:support@notes.example"));
		// e-mail addresses are only linked when an app can handle them
		List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(emailIntent, 0);
		if(list.size() > 0) {
			// Linkify.ALL also adds phone number and map address links on top of web and mail
			// links.
			Linkify.addLinks(spannedText, Linkify.ALL);
		}
		else {
			Linkify.addLinks(spannedText, Linkify.WEB_URLS);
		}
		// The text view is the one the dialog shows, so setting the movement method after show
		// still makes links tappable.
		readmeTextView.setText(spannedText);
		new AlertDialog.Builder(activity)
				.setPositiveButton(android.R.string.ok, null)
				.setView(readmeLayout).create().show();
		readmeTextView.setMovementMethod(LinkMovementMethod.getInstance());
		AnalyticsTracker.trackEvent("MainPreference", "readme");
		return true;
	}

}
