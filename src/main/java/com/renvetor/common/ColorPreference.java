/*
 * Keeps one int colour in preference storage, starting at opaque white. The first value comes
 * either from the persisted int or from the XML default, and the XML default is written back at
 * once. Binding puts a square of that colour into the row's widget frame. A click opens the dialog
 * with the current colour and a listener that holds this preference.
 */
package com.renvetor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * An int colour preference: its row shows the colour, a click opens a ColorDialog.
 */
public class ColorPreference extends Preference {
	public int color = 0xFFFFFFFF;

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, color);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// When restoring, the current field is the fallback if nothing is stored. Otherwise the
		// XML default is persisted right away, so later reads find it.
		color = restorePersistedValue ? getPersistedInt(color) : (Integer) defaultValue;
		if (!restorePersistedValue) {
			persistInt(color);
		}
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		ViewGroup widget = (ViewGroup) view.findViewById(android.R.id.widget_frame);
		if (widget != null) {
			View swatch = new View(getContext());
			// 32 density-independent pixels, e.g. 64 pixels at density 2.0.
			int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
			swatch.setBackgroundColor(color);
			// Clearing first keeps a rebound row to a single swatch.
			widget.removeAllViews();
			widget.addView(swatch, size, size);
			widget.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onClick() {
		new ColorDialog(getContext(), color, new ColorPreferenceListener(this)).show();
	}

	/**
	 * Reads the stored colour again, after something else changed it.
	 */
	public void refreshColor() {
		// The field itself is the fallback, and notifyChanged then has the row rebound with the
		// new swatch.
		color = getPersistedInt(color);
		notifyChanged();
	}

	@Override
	protected boolean persistInt(int value) {
		return super.persistInt(value);
	}

	@Override
	protected void notifyChanged() {
		super.notifyChanged();
	}
}
