/*
 * Handles the dialog button that opens the pro version's store page. It uses the store-scheme link
 * when some activity can resolve it, and the web link otherwise. If launching fails, it retries
 * with the web form. If that also fails, it shows a dialog with the link and a copy button backed
 * by CopyBuyProLinkClickListener. The source string only labels the analytics event.
 */
package com.renvetor.stylenote;

import java.util.List;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

class BuyProClickListener implements DialogInterface.OnClickListener {

	final StyleNoteMainPreferenceActivity activity;
	final Context context;
	final String source;
	
	BuyProClickListener (StyleNoteMainPreferenceActivity activity, Context context, String source) {
		this.activity = activity;
		this.context = context;
		this.source = source;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		String url = "market://details?id=com.renvetor.stylenote.pro";
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.renvetor.stylenote.pro"));
		// With flags 0, the query lists any activity that would handle the store-scheme intent,
		// and an empty list switches to the web link up front.
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(marketIntent, 0);
		if(list.size() == 0) {
			url = "http://market.android.com/details?id=com.renvetor.stylenote.pro";
		}
		Intent viewIntent = new Intent(Intent.ACTION_VIEW);
		viewIntent.setData(Uri.parse(url));
		try {
			context.startActivity(viewIntent);
		}
		catch(ActivityNotFoundException e) {
			// Only a store-scheme url changes here; if url already holds the web link, the replace
			// leaves it as is and the same launch is retried.
			viewIntent.setData(Uri.parse(url.replace("market://details?id=", "http://market.android.com/details?id=")));
			try {
			context.startActivity(viewIntent);
			}
			catch(ActivityNotFoundException e1) {
				// Last resort: the web form of the link is shown so the user can copy it.
				final String text = url.replace("market://details?id=", "http://market.android.com/details?id=");
				new AlertDialog.Builder(activity)
					.setMessage( activity.getString(StringResources.link_cannot_be_opened_dialog_text) + "\n" + text )
					.setPositiveButton( StringResources.link_cannot_be_opened_dialog_copy_button_text, new CopyBuyProLinkClickListener(this, text))
					.show();
			}
		}
		// Recorded on every path, including when the link could not be opened.
		AnalyticsTracker.trackEvent("MainPreference", "StyleNoteMainPreferenceActivity," + source + ",getPro");
	}
	
}
