/*
 * Holds the four menu resource ids as int constants, numbered consecutively from 0x7f0e0000 to
 * 0x7f0e0003.
 */
package com.renvetor.stylenote;

/** 
 * Resource ids of menus.
 */
public final class MenuIds {
	public final static int editor_menu = 0x7f0e0000;
	public final static int editor_menu_read_only = 0x7f0e0001;
	public final static int main_menu = 0x7f0e0002;
	public final static int main_overflow_menu = 0x7f0e0003;
}
