/*
 * Stores a chosen color in the preference, persists it as an int and notifies listeners; a reset
 * does nothing.
 */
package com.renvetor.common;

class ColorPreferenceListener implements ColorChangeListener {
	final ColorPreference preference;
	
	ColorPreferenceListener(ColorPreference preference) {
		this.preference = preference;
	}
	
	@Override
	public void onColorChanged(int newColor) {
		preference.color = newColor;
		preference.persistInt(preference.color);
		preference.notifyChanged();
	}
	
	@Override
	public void onReset() {
	}
}
