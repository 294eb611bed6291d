/*
 * Robolectric tests of the memo home-screen widget. A widget is created through the shadow
 * AppWidgetManager, configured by picking a notebook and a note, and its rendered views are then
 * read back by view id. The widget's binding and appearance are kept in the default preferences
 * under keys prefixed with the widget id, such as id + "__id", while a few keys apply to all
 * widgets. The tests re-render a widget either by calling the provider directly or by sending the
 * app's update broadcasts, then check titles, visibility, background alpha, the scrolling list
 * factory, the tap menu and every widget size.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WidgetTest {
	SharedPreferences prefs;
	ShadowAppWidgetManager widgets;
	/**
	 * Notebook of the first row in the notebooks cursor.
	 */
	long notebookId;
	/**
	 * First note id of that notebook, which row 1 of the configuration's note list binds to.
	 */
	long firstNoteId;

	@Before
	public void home() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		android.database.Cursor c = StyleNoteApplication.controller.queryNotebooks();
		c.moveToFirst();
		// Column 0 of the notebooks cursor holds the notebook id.
		notebookId = c.getLong(0);
		c.close();
		// getNoteIds returns a list whose elements are Long, cast here.
		firstNoteId = (Long) StyleNoteApplication.controller.getNoteIds(notebookId).get(0);
	}

	/**
	 * Adds a widget as the home screen does and configures it with the note in the given row.
	 */
	int addWidget(Class<? extends AppWidgetProvider> provider, int noteRow) {
		// Creates the widget with the memo layout, as a host does before starting its
		// configuration.
		int id = widgets.createWidget(provider, LayoutIds.style_note_memo_widget);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		StyleNoteMemoWidgetConfigurationActivity activity = Robolectric.buildActivity(
				StyleNoteMemoWidgetConfigurationActivity.class, configure).setup().get();
		// Row 0 picks the first notebook; noteRow then picks from its list, where row 1 is the
		// first note.
		Screens.pick(0);
		Screens.pick(noteRow);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Lets the render that follows configuration run before views are read.
		ShadowLooper.idleMainLooper();
		return id;
	}

	String text(int widgetId, int viewId) {
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}

	int visibility(int widgetId, int viewId) {
		return widgets.getViewFor(widgetId).findViewById(viewId).getVisibility();
	}

	@Test
	public void configureBindsTheChosenNoteAndRendersIt() {
		int id = addWidget(StyleNoteMemoWidgetTwoTimesTwoProvider.class, 1);
		// The chosen note is bound by storing its id under the widget id followed by "__id".
		assertEquals(firstNoteId, prefs.getLong(id + "__id", -1));
		assertEquals("Welcome to StyleNote", text(id, ViewIds.note_title_text_medium));
		assertTrue(text(id, ViewIds.note_body_text).startsWith("Tap a note"));
		Bitmap body = ((BitmapDrawable) ((ImageView) widgets.getViewFor(id).findViewById(ViewIds.body_background_image)).getDrawable()).getBitmap();
		// The body background's alpha byte is (int)(0.7f * 255) = 178, matching an opacity of 70.
		assertEquals((int) (0.7f * 255), body.getPixel(0, 0) >>> 24);

		int other = widgets.createWidget(StyleNoteMemoWidgetTwoTimesTwoProvider.class, LayoutIds.style_note_memo_widget);
		// Configuration started with the widget id but no action, then backed out by cancelling
		// its dialog, must finish with RESULT_CANCELED.
		StyleNoteMemoWidgetConfigurationActivity backedOut = Robolectric.buildActivity(StyleNoteMemoWidgetConfigurationActivity.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, other)).setup().get();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(backedOut.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(backedOut).getResultCode());
	}

	@Test
	public void headerSizeOpacityCentringAndScrolling() {
		int id = addWidget(StyleNoteMemoWidgetFourTimesFourProvider.class, 1);
		// Per-widget settings are keyed by the widget id as a prefix.
		prefs.edit().putString(id + "_widget_header_size", "Large").putInt(id + "_widget_background_opacity", 20)
				.putBoolean(id + "_widget_is_body_text_centered", true).commit();
		// renderWidget redraws from the preferences, so its views reflect the values just written.
		StyleNoteMemoWidgetProvider.renderWidget(RuntimeEnvironment.getApplication(), id);
		assertEquals(View.VISIBLE, visibility(id, ViewIds.note_title_text_large));
		assertEquals(View.GONE, visibility(id, ViewIds.note_title_block_medium));
		assertEquals(View.VISIBLE, visibility(id, ViewIds.note_body_text_centered));
		assertEquals(View.GONE, visibility(id, ViewIds.note_body_text));
		Bitmap title = ((BitmapDrawable) ((ImageView) widgets.getViewFor(id).findViewById(ViewIds.title_background_image_large)).getDrawable()).getBitmap();
		// Opacity 20 gives an alpha of (int)(0.2f * 255) = 51 on the large title background.
		assertEquals((int) (0.2f * 255), title.getPixel(0, 0) >>> 24);
		// "None" hides the title block entirely.
		prefs.edit().putString(id + "_widget_header_size", "None").commit();
		StyleNoteMemoWidgetProvider.renderWidget(RuntimeEnvironment.getApplication(), id);
		assertEquals(View.GONE, visibility(id, ViewIds.note_title_block_medium));

		// This key has no widget prefix, so it applies to every widget, and the update-all
		// broadcast re-renders them all.
		prefs.edit().putBoolean("is_enable_widget_scrolling", true).commit();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE_ALL"));
		ShadowLooper.idleMainLooper();
		// the list shows its empty view until the host connects the service's factory
		assertTrue(visibility(id, ViewIds.note_body_text_list) == View.VISIBLE
				|| visibility(id, ViewIds.note_body_text_list_empty) == View.VISIBLE);
		// With scrolling on, the centred body text view is hidden even though centring is still
		// set.
		assertEquals(View.GONE, visibility(id, ViewIds.note_body_text_centered));
		// The factory is built as the host would ask for it, with the widget id and the bound note
		// id.
		Intent listIntent = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
				.putExtra(StyleNoteMemoRemoteViewsFactory.noteIdExtraKey, firstNoteId);
		RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(StyleNoteMemoWidgetRemoteViewsService.class)
				.onGetViewFactory(listIntent);
		// onDataSetChanged has to run first so that the factory has rows to return.
		factory.onDataSetChanged();
		RemoteViews row = factory.getViewAt(0);
		View rowView = row.apply(RuntimeEnvironment.getApplication(), null);
		assertTrue(((TextView) rowView.findViewById(ViewIds.content_centered)).getText().toString().startsWith("Tap a note"));
	}

	@Test
	public void savingANoteUpdatesTheWidgets() {
		int id = addWidget(StyleNoteMemoWidgetOneTimesOneProvider.class, 1);
		// Renames the first note's title in the store; the widget shows the old title until it is
		// told to update.
		StyleNoteApplication.controller.updateNote(firstNoteId, null, "Renamed", null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null, null, null, null, null);
		// The update broadcast names the saved note, and the widget bound to it is expected to
		// redraw with the new title.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.renvetor.stylenote.action.WIDGET_MEMO_UPDATE")
				.putExtra("_id", firstNoteId));
		ShadowLooper.idleMainLooper();
		assertEquals("Renamed", text(id, ViewIds.note_title_text_medium));
	}

	@Test
	public void tappingTheWidgetOffersItsMenu() {
		int id = addWidget(StyleNoteMemoWidgetTwoTimesFourProvider.class, 2);
		// Tapping the widget starts the launch activity, which shows a menu of four actions.
		widgets.getViewFor(id).findViewById(ViewIds.widget_block).performClick();
		Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(StyleNoteMemoWidgetLaunchActivity.class.getName(), tap.getComponent().getClassName());
		String[] targets = { StyleNoteEditorActivity.class.getName(), StyleNoteMemoWidgetConfigurationActivity.class.getName(),
				StyleNoteWidgetPreferenceActivity.class.getName(), StyleNoteMainActivity.class.getName() };
		// A new launch activity is built for each row, because a pick finishes the previous one.
		for (int row = 0; row < 4; row++) {
			StyleNoteMemoWidgetLaunchActivity launch = Robolectric.buildActivity(StyleNoteMemoWidgetLaunchActivity.class, tap).setup().get();
			Screens.pick(row);
			Intent next = shadowOf(launch).getNextStartedActivity();
			assertEquals(targets[row], next.getComponent().getClassName());
			if (row == 0) {
				// The editor row carries the bound note id.
				assertEquals(prefs.getLong(id + "__id", -2), next.getLongExtra("_id", -1));
			} else if (row != 3) {
				assertEquals(id, next.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
			}
		}
		// With the open action set to "1" the menu is skipped and the editor opens straight away.
		prefs.edit().putString("widget_open_action", "1").commit();
		StyleNoteMemoWidgetLaunchActivity direct = Robolectric.buildActivity(StyleNoteMemoWidgetLaunchActivity.class, tap).setup().get();
		assertEquals(StyleNoteEditorActivity.class.getName(), shadowOf(direct).getNextStartedActivity().getComponent().getClassName());

		StyleNoteWidgetPreferenceActivity appearance = Robolectric.buildActivity(StyleNoteWidgetPreferenceActivity.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		// The appearance screen's keys are prefixed with the widget id it was started for.
		assertEquals(id + "_widget_header_size", appearance.findPreference(id + "_widget_header_size").getKey());
		prefs.edit().putString(id + "_widget_header_size", "Small").commit();
		// Pausing the appearance screen re-renders the widget, so the small title becomes visible.
		appearance.onPause();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, visibility(id, ViewIds.note_title_text_small));
	}

	@Test
	public void eachSizeRendersThroughItsOwnProvider() {
		Class[] providers = { StyleNoteMemoWidgetOneTimesOneProvider.class, StyleNoteMemoWidgetOneTimesTwoProvider.class,
				StyleNoteMemoWidgetTwoTimesTwoProvider.class, StyleNoteMemoWidgetTwoTimesFourProvider.class,
				StyleNoteMemoWidgetFourTimesFourProvider.class, StyleNoteMemoWidgetSixTimesSixProvider.class };
		for (Class provider : providers) {
			// Row 3 binds a note titled "Notebooks" for every size.
			int id = addWidget(provider, 3);
			// Each widget must be served by the provider it was created with.
			assertEquals(provider, widgets.getAppWidgetProviderFor(id).getClass());
			assertEquals("Notebooks", text(id, ViewIds.note_title_text_medium));
		}
	}
}
