/*
 * Receives the zero-based position of the item picked in ListPickerDialog.
 */
package com.renvetor.common;

public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
