/*
 * Supplies a memo widget with a one-row list that holds the whole note body. The constructor takes
 * the widget and note ids from the intent built by MemoWidgetRemoteViewsHelper. onDataSetChanged
 * loads the body text, size, color and centering into fields, and getViewAt turns those fields
 * into the row's views.
 */
package com.renvetor.stylenote;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.renvetor.common.StrikeTagHandler;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StyleNoteMemoRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
	private String tag = getClass().getName();
	private Context context = null;
	private int widgetId;
	private long noteId;
	public static String noteIdExtraKey = "StyleNoteNoteId";
	
	private Spanned bodyText;
	private int bodyTextSize;
	private int bodyTextColor;
	private boolean bodyTextCentered;

	public StyleNoteMemoRemoteViewsFactory(Context context, Intent intent) {
		this.context = context;
		widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		noteId = intent.getLongExtra(noteIdExtraKey, -1);
	}

	@Override
	public void onCreate() {}

	@Override
	public void onDataSetChanged() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);
		boolean isScrollingEnabled = settings.getBoolean("is_enable_widget_scrolling", false);
		
		if (!isScrollingEnabled) {
			// With scrolling disabled, the body is empty, and size, color and centering keep their
			// previous values, which start at zero and false.
			bodyText = Html.fromHtml("", null, new StrikeTagHandler());
		} else {
			NoteDatabase controller = StyleNoteApplication.controller;
			int length = controller.getNoteBodyLength(noteId);
			Cursor cursor = null;
			String content = "";
			if (length <= 50000) {
				cursor = controller.queryNote(noteId);
		        // A null cursor returns early, leaving the previous body text in place.
		        if (cursor == null) return;
		        content = cursor.getString(cursor.getColumnIndex("body_content"));
			} else {
				// Long bodies are read in parts of 50000 characters
				cursor = controller.queryNoteBodyPart(noteId, 0, false);
				int remaining = length - 50000;
		        if (cursor == null) return;
		        content = cursor.getString(cursor.getColumnIndex("body_content_substr"));

				// Example for a 120000-character body: part 0 is read with 70000 remaining. Part 1
				// follows with the last flag false and 20000 remaining, then part 2 with the flag
				// true. Remaining is then -30000 and the loop stops.
				for (int i = 0; remaining > 0; i++, remaining -= 50000) {
					cursor.close();
					cursor = controller.queryNoteBodyPart(noteId, i + 1, remaining <= 50000);
					content +=  cursor.getString(cursor.getColumnIndex("body_content_substr"));
				}
			}
			bodyText = Html.fromHtml(content, null, new StrikeTagHandler());
			// Size and color are read from the last cursor opened, which for a long body is the
			// final part's cursor.
			bodyTextSize = cursor.getInt(cursor.getColumnIndex("body_text_size"));
			bodyTextColor = cursor.getInt(cursor.getColumnIndex("body_text_color"));
			cursor.close();
			bodyTextCentered = settings.getBoolean(widgetId + "_widget_is_body_text_centered", false);
		}
	}

	@Override
	public void onDestroy() {}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public RemoteViews getViewAt(int position) {
		RemoteViews rv = new RemoteViews(this.context.getPackageName(), LayoutIds.widget_listview_item);

		int contentViewId = ViewIds.content;
		// Both text views exist in the row layout; only the chosen one is shown and receives the
		// text, size and color.
		if (bodyTextCentered) contentViewId = ViewIds.content_centered;

		if (bodyTextCentered) {
			rv.setViewVisibility(ViewIds.content, View.GONE);
			rv.setViewVisibility(ViewIds.content_centered, View.VISIBLE);
		} else {
			rv.setViewVisibility(ViewIds.content, View.VISIBLE);
			rv.setViewVisibility(ViewIds.content_centered, View.GONE);
		}
		rv.setTextViewText(contentViewId, bodyText);
		// An empty fill-in intent lets a tap on the row send the template pending intent set by
		// MemoWidgetRemoteViewsHelper unchanged.
		rv.setOnClickFillInIntent(ViewIds.widget_listview_item_root, new Intent());

		// Calls TextView.setTextSize(float), which takes the size in scaled pixels.
		rv.setFloat(contentViewId, "setTextSize", bodyTextSize);
		rv.setTextColor(contentViewId, bodyTextColor);

		return rv;
	}

	@Override
	public RemoteViews getLoadingView() {
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
