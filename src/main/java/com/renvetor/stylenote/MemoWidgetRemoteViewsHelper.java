/*
 * Connects a memo widget's body list to StyleNoteMemoRemoteViewsService, passing the widget id and
 * note id as intent extras that StyleNoteMemoRemoteViewsFactory reads back. It later asks the
 * widget manager to refetch that list when the note changes.
 */
package com.renvetor.stylenote;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

public class MemoWidgetRemoteViewsHelper {
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setupRemoteViews(Context context, RemoteViews rv, int appWidgetId, long noteId, PendingIntent launchNoteExternalPendingIntent) {
		Intent updateListServiceIntent = new Intent(context, StyleNoteMemoWidgetRemoteViewsService.class);
		updateListServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		updateListServiceIntent.putExtra(StyleNoteMemoRemoteViewsFactory.noteIdExtraKey, noteId);
		// Unique data keeps the intents of different widgets apart
		updateListServiceIntent.setData(Uri.parse(updateListServiceIntent.toUri(Intent.URI_INTENT_SCHEME)));

		rv.setRemoteAdapter(appWidgetId, ViewIds.note_body_text_list, updateListServiceIntent);
		rv.setEmptyView(ViewIds.note_body_text_list, ViewIds.note_body_text_list_empty);
        // Item clicks fire this template; the factory's fill-in intent is empty and adds no
        // extras, so the pending intent is sent as built.
        rv.setPendingIntentTemplate(ViewIds.note_body_text_list, launchNoteExternalPendingIntent);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void notifyDataChanged(AppWidgetManager appWidgetManager, int appWidgetId) {
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, ViewIds.note_body_text_list);
	}
	
	
}
