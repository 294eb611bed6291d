/*
 * Shows the usage instructions in a dialog with clickable web links. The text is the first-time
 * note body followed by two more string resources, parsed from HTML. Optional mode banners can be
 * placed ahead of it. The readme dialog layout supplies the text view. Links become active once
 * the movement method is set, and the click is recorded in analytics.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvetor.common.JellyBeanQuickFixTextView;

class InstructionsClickListener implements Preference.OnPreferenceClickListener {

	final StyleNoteMainPreferenceActivity activity;
	
	InstructionsClickListener (StyleNoteMainPreferenceActivity activity) {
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
		// When crash reporting is disabled, a debug banner goes ahead of the instructions.
		if(StyleNoteApplication.crashReportingDisabled) {
			debugModeText = "DEBUG MODE is ON " + activity.getString(StringResources.debug_message) + "\n\n";
		}
		// The parts are joined with double HTML line breaks before parsing, so the markup becomes
		// spans.
		Spanned instructionsHtml = Html.fromHtml(NoteDatabase.getFirstTimeNoteBody(activity)
				+ "<br/><br/>" + activity.getString(StringResources.first_time_note_body_second) + "<br/><br/>"
				+ activity.getString(StringResources.first_time_note_body_third));
		// Banners come first; an unset banner is an empty string and adds nothing to the text.
		SpannableString spannedText = new SpannableString(TextUtils.concat(
				testingModeText,
				debugModeText,
				instructionsHtml
				));
		// Copying into a SpannableString makes the text mutable, which Linkify needs to add URL
		// spans next to the HTML ones.
		Linkify.addLinks(spannedText, Linkify.WEB_URLS);
		readmeTextView.setText(spannedText);
		new AlertDialog.Builder(activity)
				.setPositiveButton(android.R.string.ok, null)
				.setView(readmeLayout).create().show();
		// The text view is the same object the dialog shows, so setting the movement method after
		// show still makes link taps work.
		readmeTextView.setMovementMethod(LinkMovementMethod.getInstance());
		AnalyticsTracker.trackEvent("MainPreference", "instructions");
		return true;
	}

}
