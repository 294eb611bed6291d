/*
 * A preference showing an integer as text in the widget frame, with a seek bar under the summary.
 * currentValue ranges from minValue to maxValue while the bar runs from 0 to maxValue - minValue,
 * so each transfer adds or subtracts minValue. One seek bar instance lives as long as the
 * preference and is moved into whichever row is being bound, which is found again by fixed view
 * ids. Bar changes go through SeekBarChangeListener and taps on the value through
 * ValueEntryClickListener.
 */
package com.renvetor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends Preference {
	final private String className = getClass().getName();
	SeekBar seekBar;
	TextView valueView;
	private LinearLayout valueLayout;
	
	/**
	 * Defaults for attributes missing from XML; currentValue is replaced when the initial value is
	 * set.
	 */
	int maxValue = 100;
	int minValue = 0;
	int interval = 1;
	int currentValue = 50;

	String textBeforeValue = "";
	String textAfterValue = "";

	public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Attributes come first because setMax needs the final range; min 10 and max 60 give a bar
		// maximum of 50.
		readAttributes(attrs);
		seekBar = new SeekBar(context, attrs);
		seekBar.setMax(maxValue - minValue);
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
	}

	private void readAttributes(AttributeSet attrs) {
		maxValue = attrs.getAttributeIntValue(
				"http://schemas.renvetor.com/apk/res/android", "seek_bar_max", maxValue);
		minValue = attrs.getAttributeIntValue(
				"http://schemas.renvetor.com/apk/res/android", "seek_bar_min", minValue);
		interval = attrs.getAttributeIntValue(
				"http://schemas.renvetor.com/apk/res/android", "seek_bar_interval", interval);
		textBeforeValue = getStringAttribute(attrs, 
				"http://schemas.renvetor.com/apk/res/android", "text_before_value", textBeforeValue);
		textAfterValue = getStringAttribute(attrs, 
				"http://schemas.renvetor.com/apk/res/android", "text_after_value", textAfterValue);
	}
	
	private String getStringAttribute(AttributeSet attrs, String namespace, 
			String attribute, String defaultValue) {
		String result = attrs.getAttributeValue(namespace, attribute);
		// Null means the attribute is absent, so the default is kept.
		if (result != null) {
			return result;
		} else {
			return defaultValue;
		}
	}

	/**
	 * Called when the view for this preference needs to be created
	 */
	@Override
	protected View onCreateView(ViewGroup parent) {
		ViewGroup layout = (ViewGroup) super.onCreateView(parent);
		ViewGroup widget = (ViewGroup) layout
				.findViewById(android.R.id.widget_frame);

		valueView = new TextView(getContext());
		valueView.setGravity(Gravity.RIGHT);
		// The fixed ids let onBindView and updateValueText find these views again in a bound row.
		valueView.setId(3333331);
		
		valueLayout = new LinearLayout(getContext());
		valueLayout.setId(3333332);
		ViewParent seekBarParent = seekBar.getParent();
		// A view can have only one parent, so the shared seek bar is detached from an earlier row
		// before being added.
		if (valueLayout != seekBarParent) {
			if (seekBarParent != null) {
				((ViewGroup)seekBarParent).removeView(seekBar);
			}
			valueLayout.addView(seekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		widget.addView(valueView);
		widget.setVisibility(View.VISIBLE);
		// 40 density-independent pixels rounded to whole pixels; at density 2.0 that is 80.
		widget.setMinimumWidth((int)(40 * getContext().getResources().getDisplayMetrics().density + 0.5f));
		widget.setMinimumHeight((int)(40 * getContext().getResources().getDisplayMetrics().density + 0.5f));
		
		widget.setOnClickListener(createClickListener());

		// Place the seek bar below the summary
		ViewParent summaryParent = layout.findViewById(android.R.id.summary)
				.getParent();
		// The summary's parent decides placement: appended to a LinearLayout, or put below the
		// summary in a RelativeLayout.
		if (summaryParent instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout)summaryParent;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			valueLayout.setLayoutParams(params);
			linearLayout.addView(valueLayout);
		} else {
			RelativeLayout relativeLayout = (RelativeLayout)summaryParent;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, android.R.id.summary);
			valueLayout.setLayoutParams(params);
			relativeLayout.addView(valueLayout);
		}

		return layout;
	}

	/**
	 * Updates the value view when onBindView is called 
	 */
	@Override
	public void onBindView(View v) {
		super.onBindView(v);
		
		
		ViewParent seekBarParent = seekBar.getParent();
		// The bound view may be another row than the one created last, so the layout is looked up
		// in it each time.
		valueLayout = (LinearLayout)v.findViewById(3333332);
		if (seekBarParent != valueLayout) {
			if (seekBarParent != null) {
				((ViewGroup)seekBarParent).removeView(seekBar);
			}
			// Clears whatever the layout held before the shared bar is put back.
			valueLayout.removeAllViews();
			valueLayout.addView(seekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			valueView = (TextView)v.findViewById(3333331);
			valueView.setOnClickListener(createClickListener());
		}

		updateValueText(v);
	}
	
	protected void updateValueText(View v) {
		valueView = (TextView)((ViewGroup)v).findViewById(3333331);
		// Example: empty text before, "%" after, value 50 and minimum 10 show "50%" and set the
		// bar to 40.
		valueView.setText(textBeforeValue + String.valueOf(currentValue) + textAfterValue);
		seekBar.setProgress(currentValue - minValue);
	}

	/**
	 * Returns the default value, 33 if none is given
	 */
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 33);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// Restoring keeps currentValue as the fallback when nothing is stored; otherwise the
		// default is taken and stored at once.
		if (restoreValue) {
			currentValue = this.getPersistedInt(currentValue);
		} else {
			currentValue = (Integer) defaultValue;
			persistInt(currentValue);
		}
	}

	/**
	 * Creates the click listener for the value widget
	 */
	View.OnClickListener createClickListener() {
		return new ValueEntryClickListener(this);		
	}
	
	public void reloadValue() {
		// notifyChanged makes the list rebind this preference, so onBindView shows the reloaded
		// value.
		currentValue = this.getPersistedInt(currentValue);
		notifyChanged();
	}

	// Re-declared so that SeekBarChangeListener in this package can call them.
	@Override
	protected boolean callChangeListener(Object newValue) {
		return super.callChangeListener(newValue);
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
