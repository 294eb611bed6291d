/*
 * Handles the get-pro button of an upsell dialog by opening the store page of the pro package and
 * logging the request. It first asks the PackageManager whether any activity handles the market:
 * URI, and uses the http listing link when none does. It then starts a VIEW intent and retries
 * with the http form on ActivityNotFoundException. If that also fails, it shows a dialog with the
 * link and a copy button backed by CopyLinkClickListener.
 */
package com.renvetor.stylenote.profeatures;

import java.util.List;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.renvetor.stylenote.AnalyticsTracker;
import com.renvetor.stylenote.R;

class BuyProClickListener implements DialogInterface.OnClickListener {
	final ProFeatures parent;
	final Context context;
	final String featureName;

	BuyProClickListener(ProFeatures parent, Context context,
			String featureName) {
		this.parent = parent;
		this.context = context;
		this.featureName = featureName;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
		final String marketLink = "market://details?id=com.renvetor.stylenote.pro";
		String link = marketLink;
		PackageManager packageManager = context.getPackageManager();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink));
		// An empty result means no installed app resolves market: links, so the web address is
		// used from the start.
		List<ResolveInfo> list = packageManager.queryIntentActivities(marketIntent, 0);
		if (list.size() == 0)
			link = "http://market.android.com/details?id=com.renvetor.stylenote.pro";
		final Intent launchIntent = new Intent(Intent.ACTION_VIEW);
		launchIntent.setData(Uri.parse(link));
		try {
			context.startActivity(launchIntent);
		} catch (ActivityNotFoundException e) {
			// Fallback to HTTP link
			launchIntent.setData(Uri.parse(link
					.replace("market://details?id=",
							"http://market.android.com/details?id=")));
			try {
				context.startActivity(launchIntent);
			} catch (ActivityNotFoundException e2) {
				final String httpLink = link.replace("market://details?id=",
								"http://market.android.com/details?id=");
				new AlertDialog.Builder(context).setMessage(
						context.getString(R.string.link_cannot_be_opened_dialog_text)
								+ "\n" + httpLink).setPositiveButton(
						R.string.link_cannot_be_opened_dialog_copy_button_text,
						new CopyLinkClickListener(this, httpLink)).show();
			}
		}
		// Runs after every branch, even when no link could be opened; for example featureName
		// setNotebookBackgroundColor logs setNotebookBackgroundColor,getPro.
		AnalyticsTracker.trackEvent("ProFeatures", featureName + "," + "getPro");
	}
}
