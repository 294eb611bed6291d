/*
 * Loads a chosen style template into the current note style settings. In the free version, the
 * last entry is an upgrade item that opens the pro store page. It falls back to the web link, then
 * to a copy dialog backed by CopyTemplateLinkClickListener, and records the choice in analytics.
 * For any other entry, the template's six values are written to prefs in one commit. The matching
 * preference widgets on the screen are then reloaded, and the dialog is dismissed on both paths.
 */
package com.renvetor.stylenote;

import java.util.List;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.renvetor.common.ColorPreference;
import com.renvetor.common.SeekBarPreference;

class TemplateSelectClickListener implements DialogInterface.OnClickListener {

	final StyleNoteMainPreferenceActivity activity;
	final NoteStyleAdapter templates;
	
	TemplateSelectClickListener (StyleNoteMainPreferenceActivity activity, NoteStyleAdapter templates) {
		this.activity = activity;
		this.templates = templates;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		boolean handled = false;
		
		// the last entry of the free version leads to the pro upgrade
		if( ! StyleNoteApplication.store.isEnabled() && which == templates.getCount()-1 ) {
			handled = true;
			
			// The store link is kept only if some activity resolves it; otherwise the web link is
			// used from the start.
			String url = "market://details?id=com.renvetor.stylenote.pro";
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.renvetor.stylenote.pro"));
			List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(marketIntent, 0);
			if(list.size() == 0) {
				url = "http://market.android.com/details?id=com.renvetor.stylenote.pro";
			}
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			viewIntent.setData(Uri.parse(url));
			try {
				activity.startActivity(viewIntent);
			}
			catch(ActivityNotFoundException e) {
				// Only a store-scheme url changes here; the web link is retried unchanged.
				viewIntent.setData(Uri.parse(url.replace("market://details?id=", "http://market.android.com/details?id=")));
				try {
				activity.startActivity(viewIntent);
				}
				catch(ActivityNotFoundException e1) {
					// As a last resort, the web form is shown with a copy button.
					final String text = url.replace("market://details?id=", "http://market.android.com/details?id=");
					new AlertDialog.Builder(activity)
						.setMessage( activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + text )
						.setPositiveButton( StringResources.link_cannot_be_opened_dialog_copy_button_text, new CopyTemplateLinkClickListener(this, text))
						.show();
				}
			}
			AnalyticsTracker.trackEvent("MainPreference", "StyleNoteMainPreferenceActivity,loadStyleTemplate,getPro");
		}
		
		if( ! handled ) {
			// Indexes styles directly; the free version's last index is handled above and never
			// reaches this line.
			NoteStyle templateSelected = templates.styles.get(which);
			// All six values go into one editor, so they are committed together.
			SharedPreferences.Editor prefsEditor = activity.prefs.edit();
			prefsEditor.putInt("note_title_text_size", templateSelected.titleTextSize);
			prefsEditor.putInt("note_title_text_color", templateSelected.titleTextColor);
			prefsEditor.putInt("note_title_background_color", templateSelected.titleBlockColor);
			prefsEditor.putInt("note_body_text_size", templateSelected.bodyTextSize);
			prefsEditor.putInt("note_body_text_color", templateSelected.bodyTextColor);
			prefsEditor.putInt("note_body_background_color", templateSelected.bodyBlockColor);
			// The commit must come before the reload and refresh calls below. Those calls cast by
			// key: the size keys must be SeekBarPreference and the color keys ColorPreference on
			// this screen, or the casts fail.
			prefsEditor.commit();
			((SeekBarPreference)activity.findPreference("note_title_text_size")).reloadValue();
			((ColorPreference)activity.findPreference("note_title_text_color")).refreshColor();
			((ColorPreference)activity.findPreference("note_title_background_color")).refreshColor();
			((SeekBarPreference)activity.findPreference("note_body_text_size")).reloadValue();
			((ColorPreference)activity.findPreference("note_body_text_color")).refreshColor();
			((ColorPreference)activity.findPreference("note_body_background_color")).refreshColor();
		}
		
		try {
			// Any exception from dismiss is only printed.
			dialog.dismiss();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

}
