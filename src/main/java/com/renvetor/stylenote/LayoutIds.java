/*
 * Holds layout resource ids as int constants, one per layout name. Each is a static final int with
 * a constant expression, so the compiler copies the value into every class that reads it, and
 * those classes must be recompiled after a value changes. Being constant expressions, they can
 * also serve as switch case labels.
 */
package com.renvetor.stylenote;

/** 
 * Resource ids of layouts.
 */
public final class LayoutIds {
	/**
	 * Values begin at 0x7f030000 and rise by exactly one per declaration through 0x7f030036,
	 * giving 55 distinct constants with no gaps or repeats.
	 */
	public final static int abs__action_bar_home = 0x7f030000;
	public final static int abs__action_bar_tab = 0x7f030001;
	public final static int abs__action_bar_tab_bar_view = 0x7f030002;
	public final static int abs__action_bar_title_item = 0x7f030003;
	public final static int abs__action_menu_item_layout = 0x7f030004;
	public final static int abs__action_menu_layout = 0x7f030005;
	public final static int abs__action_mode_bar = 0x7f030006;
	public final static int abs__action_mode_close_item = 0x7f030007;
	public final static int abs__activity_chooser_view = 0x7f030008;
	public final static int abs__activity_chooser_view_list_item = 0x7f030009;
	public final static int abs__list_menu_item_checkbox = 0x7f03000a;
	public final static int abs__list_menu_item_icon = 0x7f03000b;
	public final static int abs__list_menu_item_radio = 0x7f03000c;
	public final static int abs__popup_menu_item_layout = 0x7f03000d;
	public final static int abs__screen_action_bar = 0x7f03000e;
	public final static int abs__screen_action_bar_overlay = 0x7f03000f;
	public final static int abs__screen_simple = 0x7f030010;
	public final static int abs__screen_simple_overlay_action_mode = 0x7f030011;
	public final static int abs__search_dropdown_item_icons_2line = 0x7f030012;
	public final static int abs__search_view = 0x7f030013;
	public final static int abs__simple_dropdown_hint = 0x7f030014;
	public final static int auto_backup_is_backup_to_dropbox_dialog = 0x7f030015;

	/**
	 * The blank line above does not break the numbering: this entry takes 0x7f030016, directly
	 * after 0x7f030015.
	 */
	public final static int custom_action_send_adapter_simple_icon_listview_item = 0x7f030016;
	public final static int file_browser = 0x7f030017;
	public final static int file_browser_icon_listview_item = 0x7f030018;
	public final static int list_custom_dialog = 0x7f030019;
	public final static int list_custom_dialog_simple_icon_listview_item = 0x7f03001a;
	public final static int list_custom_dialog_simple_icon_thin_padding_listview_item = 0x7f03001b;
	public final static int list_custom_dialog_simple_icon_two_textviews_listview_item = 0x7f03001c;
	public final static int list_custom_dialog_simple_single_textview_listview_item = 0x7f03001d;
	public final static int main_action_bar_custom_view = 0x7f03001e;
	public final static int main_action_bar_spinner_item = 0x7f03001f;
	public final static int note_item_view = 0x7f030020;
	public final static int notebook_ordering_dialog = 0x7f030021;
	public final static int notebook_ordering_item_view = 0x7f030022;
	public final static int notebook_ordering_sort_dialog = 0x7f030023;
	public final static int search_note_dialog = 0x7f030024;
	public final static int sherlock_spinner_dropdown_item = 0x7f030025;
	public final static int sherlock_spinner_item = 0x7f030026;
	public final static int simple_icon_spinner_item = 0x7f030027;
	public final static int style_note_editor = 0x7f030028;
	public final static int style_note_main = 0x7f030029;
	public final static int style_note_main_list = 0x7f03002a;
	/**
	 * XmlIds declares constants with this name and with style_note_note_preference and
	 * style_note_widget_preference, but with different values. The class qualifier decides which
	 * value an expression gets, and importing both classes statically would make the bare names
	 * ambiguous.
	 */
	public final static int style_note_main_preference = 0x7f03002b;
	public final static int style_note_memo_widget = 0x7f03002c;
	public final static int style_note_note_preference = 0x7f03002d;
	public final static int style_note_password_setting_dialog = 0x7f03002e;
	public final static int style_note_readme_dialog = 0x7f03002f;
	public final static int style_note_reset_password_dialog = 0x7f030030;
	public final static int style_note_reset_password_with_security_question_dialog = 0x7f030031;
	public final static int style_note_security_question_setup_dialog = 0x7f030032;
	public final static int style_note_widget_preference = 0x7f030033;
	public final static int style_template_listview_item = 0x7f030034;
	public final static int textview_checkbox_layout_for_alert_dialog = 0x7f030035;
	/**
	 * This is the highest value in the class, 0x7f030036.
	 */
	public final static int widget_listview_item = 0x7f030036;
}
