/*
 * Handles a tap on a memo widget. It reads the widget id, then either brings up the main activity
 * when relaunched from recent tasks, opens the widget's note directly when widget_open_action is
 * 1, or shows a four-item menu. onItemSelected maps the chosen row to the editor, the widget
 * configuration activity, the widget preferences or the main activity, passing the widget id
 * along, and every branch finishes this activity.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SimpleAdapter;

import com.renvetor.common.ListPickerDialog;
import com.renvetor.common.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;

public class StyleNoteMemoWidgetLaunchActivity extends Activity implements OnItemSelectedListener {

	private int widgetId;
	
	private final String className = getClass().getName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		// When launched from recent tasks, the original widget tap is not repeated; the main
		// activity is brought up with CLEAR_TOP instead.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0) {
	        startActivity(new Intent(this, StyleNoteMainActivity.class).addFlags(
	                Intent.FLAG_ACTIVITY_CLEAR_TOP));
	        finish();			
		} else {
			// Option 1 skips the menu and acts as if the edit-note row were chosen.
			if (Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("widget_open_action","0")) == 1) {
				onItemSelected(0);
			} else {
				showLaunchMenu();
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsTracker.startTracking(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsTracker.stopTracking(this);
	}
	
	private void showLaunchMenu() {
	    ArrayList items = new ArrayList();
		HashMap item;
		item = new HashMap();
		item.put("name", getString(StringResources.widget_launch_edit_note));
		item.put("icon", DrawableResources.widget_edit_note_button_on);
		items.add(item);
		item = new HashMap();
		item.put("name", getString(StringResources.widget_launch_show_another_note));
		item.put("icon", DrawableResources.note_item_icon);
		items.add(item);
		item = new HashMap();
		item.put("name", getString(StringResources.widget_launch_widget_appearances_options));
		item.put("icon", DrawableResources.settings_button_on);
		items.add(item);
		item = new HashMap();
		item.put("name", getString(StringResources.widget_launch_open_main_app));
		item.put("icon", DrawableResources.icon);
		items.add(item);
		SimpleAdapter adapter = new SimpleAdapter(this, items, LayoutIds.list_custom_dialog_simple_icon_thin_padding_listview_item,
				new String[] { "name", "icon" }, new int[] { ViewIds.text, ViewIds.icon });
		ListPickerDialog dialog = new ListPickerDialog(this, getString(StringResources.widget_launch_title), 
				LayoutIds.list_custom_dialog, DrawableResources.icon, ViewIds.list, adapter, this);
		dialog.setOnCancelListener(new MemoWidgetLaunchCancelListener(this));
		dialog.show();
	}
	
	/**
	 * index is the row index in showLaunchMenu, from 0 to 3. Reordering the menu items requires
	 * matching changes here.
	 */
	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			AnalyticsTracker.trackEvent("MemoWidgetLaunch","widget_launch_edit_note");
			// The note bound by the configuration activity under this widget's key; -1 means none
			// is bound, and the activity just closes.
			long noteId = PreferenceManager.getDefaultSharedPreferences(this).getLong(widgetId + "__id", -1);
			if (noteId == -1) {
				finish();
				return;
			}
			Intent i = new Intent(this, StyleNoteEditorActivity.class);
			i.putExtra("_id", noteId);
			startActivity(i);
			finish();
		} else if (index == 1) {
			AnalyticsTracker.trackEvent("MemoWidgetLaunch","widget_launch_show_another_note");
			// Reopens configuration for the same widget id, so the newly chosen note overwrites
			// the stored binding.
			Intent i = new Intent(this, StyleNoteMemoWidgetConfigurationActivity.class);
			i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			startActivity(i);
			finish();
		} else if (index == 2) {
			AnalyticsTracker.trackEvent("MemoWidgetLaunch","widget_launch_widget_appearances_options");
			Intent i = new Intent(this, StyleNoteWidgetPreferenceActivity.class);
			i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			startActivity(i);
			finish();
		} else if (index == 3) {
			AnalyticsTracker.trackEvent("MemoWidgetLaunch","widget_launch_open_main_app"); 
			Intent i = new Intent(this, StyleNoteMainActivity.class);
			i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			startActivity(i);
			finish();
		}
	}
	
}
