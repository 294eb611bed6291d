/*
 * Holds static integer constants named after settings, widget and sorting lists, so other code can
 * refer to each one by name. The class carries no state, and its constructor does nothing.
 */
package com.renvetor.stylenote;

@SuppressWarnings({ "all", "warnings" })
public final class ArrayResources {

	// Every constant ending in _list, except two, has a partner ending in _value_list whose number
	// is exactly one higher. Keep each pair consistent when editing either one.
	public static final int auto_saving_interval_list = 2131558406;
	public static final int auto_saving_interval_value_list = 2131558407;
	public static final int editor_initial_cursor_position_list = 2131558408;
	public static final int editor_initial_cursor_position_value_list = 2131558409;
	public static final int editor_back_button_action_list = 2131558410;
	public static final int editor_back_button_action_value_list = 2131558411;
	public static final int notebook_view_list = 2131558402;
	public static final int notebook_view_value_list = 2131558403;
	public static final int notebook_new_note_insertion_option_list = 2131558404;
	public static final int notebook_new_note_insertion_option_value_list = 2131558405;
	public static final int notebook_note_last_modified_date_time_display_list = 2131558414;
	public static final int notebook_note_last_modified_date_time_display_value_list = 2131558415;
	// One of the two unpaired constants: no date_time_format value list follows it.
	public static final int notebook_note_date_time_format_list = 2131558416;
	public static final int auto_backup_schedule_list = 2131558417;
	public static final int auto_backup_schedule_value_list = 2131558418;
	public static final int widget_header_size_list = 2131558400;
	public static final int widget_header_size_value_list = 2131558401;
	public static final int widget_open_action_list = 2131558412;
	public static final int widget_open_action_value_list = 2131558413;
	// The other unpaired constant, with entries instead of _list in its name.
	public static final int notebook_sort_key_spinner_entries = 2131558419;
	public static final int note_automatic_sorting_sorting_key_list = 2131558420;
	public static final int note_automatic_sorting_sorting_key_value_list = 2131558421;

	public ArrayResources() {
	}

}
