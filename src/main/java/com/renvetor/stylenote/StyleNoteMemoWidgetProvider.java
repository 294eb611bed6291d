/*
 * Draws home-screen memo widgets that each show one note, chosen per widget through the preference
 * key "<appWidgetId>__id". Refresh requests arrive in onReceive in two ways. Standard widget
 * broadcasts are routed by the base class to onUpdate. Two custom actions redraw either the
 * widgets showing a given note or all of them. Both refresh paths end in the static renderWidget,
 * which reads the note through StyleNoteApplication.controller, applies per-widget appearance
 * settings and the note's own colours and text sizes to a RemoteViews, and pushes it with
 * AppWidgetManager.
 */
package com.renvetor.stylenote;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.renvetor.common.StrikeTagHandler;

import org.acra.ACRA;

public class StyleNoteMemoWidgetProvider extends AppWidgetProvider {
	private final String className = this.getClass().getName();

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	/**
	 * Works from the application context rather than the one passed in; a missing context is
	 * reported silently through ACRA and processing goes on. Deletion is handled here and not
	 * passed to the base class. Every other action reaches super.onReceive when the application
	 * context exists, so APPWIDGET_UPDATE still reaches onUpdate.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		final String funcName = "onReceive";

		final String action = intent.getAction();
		final Context contextBackup = context;
		context = StyleNoteApplication.appContext;

		if (context == null || contextBackup == null) {
			ACRA.getErrorReporter().handleSilentException (new Exception("WidgetProvider," + funcName + ",action=" + action + ",context=" + context + "contextBackup=" + contextBackup));
		}

		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
			final int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

			// Only a valid id taken from the extras leads to onDeleted.
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				onDeleted(context, new int[] { appWidgetId });
			}
		}
		//new custom actions
		else {
			// Redraws only the widgets whose stored note id equals the "_id" extra; a missing or
			// -1 extra redraws nothing. Several widgets may show the same note, so every match is
			// redrawn.
			if (action.equals("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE")) {
				final long targetNoteId = intent.getLongExtra("_id", -1);

				if (targetNoteId != -1) {
					final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
					// getClass() names the runtime subclass, so each size-specific provider sees
					// only its own widget ids.
					final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName()));
					final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

					for (int i = 0; i < appWidgetIds.length; i++) {
						if (prefs.getLong(appWidgetIds[i] + "__id", -1) == targetNoteId) {
							updateWidget(context, appWidgetManager, appWidgetIds[i]);
						}
					}
				}
			}

			// Redraws every widget of this provider class, whatever note it shows.
			if (action.equals("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE_ALL")) {
				final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), getClass().getName()));

				for (int i = 0; i < appWidgetIds.length; i++) {
					updateWidget(context, appWidgetManager, appWidgetIds[i]);
				}
			}

			if (context != null) {
				super.onReceive(context, intent);
			}
		}
	}

	/**
	 * Each id is drawn on its own; the manager argument is not used because renderWidget fetches
	 * its own.
	 */
	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		for (int i = 0; i < appWidgetIds.length; i++) {
			renderWidget(context, appWidgetIds[i]);
		}
	}

	public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		renderWidget(context, appWidgetId);
	}

	/**
	 * Rebuilds the whole widget view on each call and sets every visibility explicitly, then
	 * pushes it with updateAppWidget. If the note cursor cannot be read it returns without
	 * updating.
	 */
	public static void renderWidget(Context context, int appWidgetId) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// The list-based scrolling body needs Honeycomb or later; otherwise the body is one text
		// view.
		final boolean enableScrolling = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && prefs.getBoolean("is_enable_widget_scrolling", false);
		//list display or textview display
		final boolean displayBodyAsText = !enableScrolling;

		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		final RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.style_note_memo_widget);

		final NoteDatabase controller = StyleNoteApplication.controller;
		// Stays -1 when the widget has no note stored.
		final long targetNoteId = prefs.getLong(appWidgetId + "__id", -1);
		Cursor note;
		final String noteBody;
		int bodyLength;

		// bodies longer than 50,000 characters are read in parts
		if ((bodyLength = controller.getNoteBodyLength(targetNoteId)) <= 50000) {
			note = controller.queryNote(targetNoteId);
			if (note == null) return;

			noteBody = displayBodyAsText ? note.getString(note.getColumnIndex("body_content")) : ""; //actual note is managed via listview
		}
		else {
			if (displayBodyAsText) {
				note = controller.queryNoteBodyPart(targetNoteId, 0, false);

				bodyLength -= 50000;
				if (note == null) return;
				noteBody = note.getString(note.getColumnIndex("body_content_substr"));

				int offset = 0;
				while (bodyLength > 0) {
					note.close();
					offset++;
					note = controller.queryNoteBodyPart(targetNoteId, offset, bodyLength <= 50000);
					bodyLength -= 50000;
				}
			}
			else {
				noteBody = "";
				// List mode needs no body text, only a cursor for the style columns, so a single
				// query is made.
				note = controller.queryNoteBodyPart(targetNoteId, 0, true);
				if (note == null) return;
			}
		}

		//for appearance
		final int transparency = prefs.getInt(appWidgetId + "_widget_background_opacity", 70);
		final String headerSize = prefs.getString(appWidgetId + "_widget_header_size", "Medium");
		int headerBlockId;
		int headerImageId;
		int headerTextId;

		// When the stored size equals the first entry of the header size value list, the chosen
		// size's header views are set GONE too, leaving no title. The string compares below still
		// decide which size's views are touched.
		final boolean headerNoneSelected = headerSize.equals(context.getResources().getStringArray(ArrayResources.widget_header_size_value_list)[0]);
		
		//initial settings = same as 'medium'
			headerBlockId = ViewIds.note_title_block_medium;
			headerImageId = ViewIds.title_background_image_medium;
			headerTextId = ViewIds.note_title_text_medium;
		
		//overwrite by user defined setting
		if (headerSize.equals("Small")) {
			headerBlockId = ViewIds.note_title_block_small;
			headerImageId = ViewIds.title_background_image_small;
			headerTextId = ViewIds.note_title_text_small;

			views.setViewVisibility(ViewIds.note_title_block_small, headerNoneSelected ? View.GONE : View.VISIBLE);
			views.setViewVisibility(ViewIds.note_title_block_medium, View.GONE);
			views.setViewVisibility(ViewIds.note_title_block_large, View.GONE);

			views.setViewVisibility(ViewIds.title_background_image_small, headerNoneSelected ? View.GONE : View.VISIBLE);
			views.setViewVisibility(ViewIds.title_background_image_medium, View.GONE);
			views.setViewVisibility(ViewIds.title_background_image_large, View.GONE);

			views.setViewVisibility(ViewIds.note_title_text_small, headerNoneSelected ? View.GONE : View.VISIBLE);
			views.setViewVisibility(ViewIds.note_title_text_medium, View.GONE);
			views.setViewVisibility(ViewIds.note_title_text_large, View.GONE);
		} else if (headerSize.equals("Large")) {
			headerBlockId = ViewIds.note_title_block_large;
			headerImageId = ViewIds.title_background_image_large;
			headerTextId = ViewIds.note_title_text_large;

			views.setViewVisibility(ViewIds.note_title_block_small, View.GONE);
			views.setViewVisibility(ViewIds.note_title_block_medium, View.GONE);
			views.setViewVisibility(ViewIds.note_title_block_large, headerNoneSelected ? View.GONE : View.VISIBLE);

			views.setViewVisibility(ViewIds.title_background_image_small, View.GONE);
			views.setViewVisibility(ViewIds.title_background_image_medium, View.GONE);
			views.setViewVisibility(ViewIds.title_background_image_large, headerNoneSelected ? View.GONE : View.VISIBLE);

			views.setViewVisibility(ViewIds.note_title_text_small, View.GONE);
			views.setViewVisibility(ViewIds.note_title_text_medium, View.GONE);
			views.setViewVisibility(ViewIds.note_title_text_large, headerNoneSelected ? View.GONE : View.VISIBLE);
		} else { //medium
			headerBlockId = ViewIds.note_title_block_medium;
			headerImageId = ViewIds.title_background_image_medium;
			headerTextId = ViewIds.note_title_text_medium;

			views.setViewVisibility(ViewIds.note_title_block_small, View.GONE);
			views.setViewVisibility(ViewIds.note_title_block_medium, headerNoneSelected ? View.GONE : View.VISIBLE);
			views.setViewVisibility(ViewIds.note_title_block_large, View.GONE);

			views.setViewVisibility(ViewIds.title_background_image_small, View.GONE);
			views.setViewVisibility(ViewIds.title_background_image_medium, headerNoneSelected ? View.GONE : View.VISIBLE);
			views.setViewVisibility(ViewIds.title_background_image_large, View.GONE);

			views.setViewVisibility(ViewIds.note_title_text_small, View.GONE);
			views.setViewVisibility(ViewIds.note_title_text_medium, headerNoneSelected ? View.GONE : View.VISIBLE);
			views.setViewVisibility(ViewIds.note_title_text_large, View.GONE);
		}

		//header base block
		views.setImageViewBitmap(
			headerImageId,
			createColorBitmap(
				note.getInt(note.getColumnIndex("title_background_color")),
				(int)(((float) transparency / 100) * 255),
				0, 1, 1
			)
		);

		//body base block
		views.setImageViewBitmap(
			ViewIds.body_background_image,
			createColorBitmap(
				note.getInt(note.getColumnIndex("body_background_color")),
				(int)(((float) transparency / 100) * 255),
				0, 1, 1
			)
		);

		// The note's stored integer is passed to TextView.setTextSize, which reads it in scaled
		// pixels.
		views.setFloat(headerTextId, "setTextSize", note.getInt(note.getColumnIndex("title_text_size")));
		views.setTextColor(headerTextId, note.getInt(note.getColumnIndex("title_text_color")));

		final boolean isCenterMode = prefs.getBoolean(appWidgetId + "_widget_is_body_text_centered", false);

		// The centred and plain body views are alternatives: the unused one is hidden, and in list
		// mode both are.
		final int contentTextId = isCenterMode ? ViewIds.note_body_text_centered : ViewIds.note_body_text;
		if (isCenterMode) {
			views.setViewVisibility(ViewIds.note_body_text_centered, displayBodyAsText ? View.VISIBLE : View.GONE);
			views.setViewVisibility(ViewIds.note_body_text, View.GONE);
		} else {
			views.setViewVisibility(ViewIds.note_body_text_centered, View.GONE);
			views.setViewVisibility(ViewIds.note_body_text, displayBodyAsText ? View.VISIBLE : View.GONE);
		}

		views.setFloat(contentTextId, "setTextSize", note.getInt(note.getColumnIndex("body_text_size")));
		views.setTextColor(contentTextId, note.getInt(note.getColumnIndex("body_text_color")));

		final StrikeTagHandler htmlTagHandler = new StrikeTagHandler();
		// Title and body are stored as HTML; StrikeTagHandler receives the tags Html.fromHtml
		// leaves to its tag handler.
		views.setTextViewText(headerTextId, Html.fromHtml(note.getString(note.getColumnIndex("title_content")), null, htmlTagHandler));
		views.setTextViewText(contentTextId, displayBodyAsText ? Html.fromHtml(noteBody, null, htmlTagHandler) : "");

		final Intent launchClickActivityIntent = new Intent(context, StyleNoteMemoWidgetLaunchActivity.class);
		launchClickActivityIntent.putExtra("appWidgetId", appWidgetId);
		// Using appWidgetId as the request code keeps one PendingIntent per widget. With a shared
		// code, FLAG_UPDATE_CURRENT would overwrite every widget's appWidgetId extra with the last
		// one drawn.
		final PendingIntent launchClickActivity = PendingIntent.getActivity(context, appWidgetId, launchClickActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(ViewIds.widget_block, launchClickActivity);

		// In list mode the helper wires the list to this widget and note and gives it the same
		// click intent.
		if (enableScrolling) {
			views.setViewVisibility(ViewIds.note_body_text_list, View.VISIBLE);
			views.setViewVisibility(ViewIds.note_body_text_list_empty, View.VISIBLE);

			(new MemoWidgetRemoteViewsHelper()).setupRemoteViews(context, views, appWidgetId, targetNoteId, launchClickActivity);
		}
		else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				views.setViewVisibility(ViewIds.note_body_text_list, View.GONE);
				views.setViewVisibility(ViewIds.note_body_text_list_empty, View.GONE);
			}
		}

		// The list data is marked changed before the views are pushed, so the scrolled body
		// reloads with the new layout.
		if (enableScrolling) {
			(new MemoWidgetRemoteViewsHelper()).notifyDataChanged(appWidgetManager, appWidgetId);
		}

		appWidgetManager.updateAppWidget(appWidgetId, views);

		// The cursor stays open until here because style columns are read from it throughout.
		note.close();
	}

	/**
	 * Combines the colour's RGB with the given alpha (0..255, shifted into the top byte) and drops
	 * the colour's own alpha. Example: 0xFF809CB4 with 178 (0xB2) gives 0xB2809CB4. With no corner
	 * radius and positive sizes the result is one pixel, whatever size is asked for. Otherwise an
	 * anti-aliased rounded rectangle of the given size is drawn.
	 */
	public static Bitmap createColorBitmap(final int colorScheme, final int transparency, final int cornerRadius, final int horizontalSize, final int verticalSize) {
		final int alphaValue = transparency << 24;
		final int transparentColor = (0x00FFFFFF & colorScheme) + alphaValue;

		Bitmap bitmap;
		if (cornerRadius == 0 && horizontalSize > 0 && verticalSize > 0) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			final Canvas c = new Canvas(bitmap);
			c.drawColor(transparentColor);
		} else {
			bitmap = Bitmap.createBitmap(horizontalSize, verticalSize, Bitmap.Config.ARGB_8888);
			final Canvas c = new Canvas(bitmap);
			final Paint p = new Paint();
			final Rect rect = new Rect(0, 0, horizontalSize - 1, verticalSize - 1);

			p.setAntiAlias(true);
			p.setStyle(Style.FILL);
			p.setColor(transparentColor);
			c.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, p);
		}

		return bitmap;
	}
}
