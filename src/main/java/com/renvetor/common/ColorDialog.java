package com.renvetor.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

/**
 * Shows the colour picker and the colour grid below it; OK hands the picked colour to the
 * listener. The views read and write the size fields and newColor.
 */
public class ColorDialog extends AlertDialog implements DialogInterface.OnClickListener {
	int availableWidth;
	int availableHeight;
	int headerHeight;
	int footerHeight;
	int viewWidth;
	int viewHeight;
	int padding;
	float scale;
	int originalColor;
	int newColor;
	final ColorChangeListener listener;

	public ColorDialog(Context context, int color, ColorChangeListener listener) {
		super(context);
		this.listener = listener;
		originalColor = color;
		newColor = color;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(new ColorPickerView(this, context));
		layout.addView(new ColorGridView(this, context));
		setView(layout);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	public void onClick(DialogInterface dialog, int which) {
		listener.onColorChanged(newColor);
	}
}
