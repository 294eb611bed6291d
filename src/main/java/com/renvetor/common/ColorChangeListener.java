/*
 * Callback pair for reporting a chosen color or a reset.
 */
package com.renvetor.common;

public interface ColorChangeListener {
	public void onColorChanged(int newColor);
	public void onReset();
}
