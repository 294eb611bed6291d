/*
 * Formats a color as six uppercase hex digits, dropping alpha.
 */
package com.renvetor.common;

public class ColorFormat {
	
	public static String toHexString(int color) {
		return String.format("%06X", 0xFFFFFF & color);
	}
	
}
