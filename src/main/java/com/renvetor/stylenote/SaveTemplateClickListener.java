/*
 * Saves the current note style settings into a chosen template slot of the style template list. In
 * the free version, the last entry is an upgrade item. It opens the pro store page with the same
 * link fallbacks as BuyProClickListener and records that choice in analytics. For any other entry,
 * the six style preferences overwrite that template and the whole list is stored back in prefs.
 * The dialog is dismissed on both paths.
 */
package com.renvetor.stylenote;

import java.util.List;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

class SaveTemplateClickListener implements DialogInterface.OnClickListener {

	final StyleNoteMainPreferenceActivity activity;
	final NoteStyleAdapter templates;
	
	SaveTemplateClickListener (StyleNoteMainPreferenceActivity activity, NoteStyleAdapter templates) {
		this.activity = activity;
		this.templates = templates;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		boolean handled = false;
		
		// the last entry of the free version leads to the pro upgrade
		if( ! StyleNoteApplication.store.isEnabled() && which == templates.getCount()-1 ) {
			handled = true;
			
			// The store link is used when an activity resolves it, else the web link; a failed
			// launch retries the web form, then offers a copy dialog.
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
				viewIntent.setData(Uri.parse(url.replace("market://details?id=", "http://market.android.com/details?id=")));
				try {
				activity.startActivity(viewIntent);
				}
				catch(ActivityNotFoundException e1) {
					final String text = url.replace("market://details?id=", "http://market.android.com/details?id=");
					new AlertDialog.Builder(activity)
						.setMessage( activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + text )
						.setPositiveButton( StringResources.link_cannot_be_opened_dialog_copy_button_text, new CopySaveTemplateLinkClickListener(this, text))
						.show();
				}
			}
			AnalyticsTracker.trackEvent("MainPreference", "StyleNoteMainPreferenceActivity,saveStyleTemplate,getPro");
		}
		
		if( ! handled ) {
			// which indexes styles directly. The free version's last index is caught above and
			// never reaches here, while in the pro version every index is a template.
			NoteStyle templateSelected = templates.styles.get(which);
			// The defaults match those used for the style preview, so unset prefs save the same
			// style the preview shows.
			templateSelected.titleTextSize = activity.prefs.getInt("note_title_text_size", 20);
			templateSelected.titleTextColor = activity.prefs.getInt("note_title_text_color", -1);
			templateSelected.titleBlockColor = activity.prefs.getInt("note_title_background_color", -8348492);
			templateSelected.bodyTextSize = activity.prefs.getInt("note_body_text_size", 16);
			templateSelected.bodyTextColor = activity.prefs.getInt("note_body_text_color", -15921907);
			templateSelected.bodyBlockColor = activity.prefs.getInt("note_body_background_color", -1772802);
			// The whole list is serialized into one preference string, and commit writes it
			// synchronously before the dialog closes.
			activity.prefs.edit().putString("style_template", NoteStyle.serializeList(templates.styles)).commit();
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
