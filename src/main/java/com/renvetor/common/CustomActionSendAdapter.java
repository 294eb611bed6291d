/*
 * Queries once, at construction, the activities that accept a text/plain ACTION_SEND, and shows
 * each one as a row with its label and icon. The list does not change afterwards, so the positions
 * given to getView and performShare index the same targets. performShare sends the title, the
 * plain body and the HTML body straight to the chosen activity by package and class name.
 */
package com.renvetor.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetor.stylenote.LayoutIds;
import com.renvetor.stylenote.ViewIds;

import java.util.List;

/**
 * Lists the apps that take a plain-text ACTION_SEND; performShare sends a note to one of them.
 */
public class CustomActionSendAdapter extends BaseAdapter {
	final Context context;
	final PackageManager packageManager;
	final List<ResolveInfo> targets;

	public CustomActionSendAdapter(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
		// Flags 0. The result is never queried again, so apps installed later only appear in a new
		// adapter.
		targets = packageManager.queryIntentActivities(new Intent(Intent.ACTION_SEND).setType("text/plain"), 0);
	}

	public int getCount() {
		return targets.size();
	}

	public Object getItem(int position) {
		return targets.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id because the target list is fixed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its text and icon are reset below.
		View row = convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(LayoutIds.custom_action_send_adapter_simple_icon_listview_item, parent, false);
		ResolveInfo target = targets.get(position);
		((TextView) row.findViewById(ViewIds.text)).setText(target.loadLabel(packageManager));
		((ImageView) row.findViewById(ViewIds.icon)).setImageDrawable(target.loadIcon(packageManager));
		return row;
	}

	public void performShare(int which, String title, String body, String html) {
		ResolveInfo target = targets.get(which);
		// setClassName addresses that one activity rather than letting the system pick.
		// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.setClassName(target.activityInfo.packageName, target.activityInfo.name)
				.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, body)
				.putExtra(Intent.EXTRA_HTML_TEXT, html)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
