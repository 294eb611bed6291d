/*
 * Holds view resource ids as int constants for code that refers to views or menu items by id.
 * Values run without gaps from 0x7f0a0000 to 0x7f0a00a2, one per declaration in declaration order,
 * giving 163 distinct constants. Each is a static final int with a constant expression, so it can
 * serve as a switch case label, and the compiler copies the value into each reading class, which
 * must be recompiled after a change.
 */
package com.renvetor.stylenote;

/** 
 * Resource ids of views.
 */
public final class ViewIds {
	/**
	 * Every value in this class is unique, so a switch over these ids never has duplicate case
	 * labels, which Java would reject at compile time. A new constant needs a value not already
	 * used here.
	 */
	public final static int abs__home = 0x7f0a0000;
	public final static int abs__up = 0x7f0a0001;
	public final static int abs__action_menu_divider = 0x7f0a0002;
	public final static int abs__action_menu_presenter = 0x7f0a0003;
	public final static int abs__progress_circular = 0x7f0a0004;
	public final static int abs__progress_horizontal = 0x7f0a0005;
	public final static int wrap_content = 0x7f0a0006;
	public final static int listMode = 0x7f0a0007;
	public final static int normal = 0x7f0a0008;
	public final static int tabMode = 0x7f0a0009;
	public final static int disableHome = 0x7f0a000a;
	public final static int homeAsUp = 0x7f0a000b;
	public final static int showCustom = 0x7f0a000c;
	public final static int showHome = 0x7f0a000d;
	public final static int showTitle = 0x7f0a000e;
	public final static int useLogo = 0x7f0a000f;
	
	/**
	 * The blank line above does not break the numbering: this entry takes 0x7f0a0010, directly
	 * after the 0x7f0a000f of useLogo.
	 */
	public final static int abs__action_bar_title = 0x7f0a0010;
	public final static int abs__action_bar_subtitle = 0x7f0a0011;
	public final static int abs__imageButton = 0x7f0a0012;
	public final static int abs__textButton = 0x7f0a0013;
	public final static int abs__action_mode_close_button = 0x7f0a0014;
	public final static int abs__activity_chooser_view_content = 0x7f0a0015;
	public final static int abs__expand_activities_button = 0x7f0a0016;
	public final static int abs__image = 0x7f0a0017;
	public final static int abs__default_activity_button = 0x7f0a0018;
	public final static int abs__list_item = 0x7f0a0019;
	public final static int abs__icon = 0x7f0a001a;
	public final static int abs__title = 0x7f0a001b;
	public final static int abs__checkbox = 0x7f0a001c;
	public final static int abs__radio = 0x7f0a001d;
	public final static int abs__shortcut = 0x7f0a001e;
	public final static int abs__action_bar_container = 0x7f0a001f;
	public final static int abs__action_bar = 0x7f0a0020;
	public final static int abs__action_context_bar = 0x7f0a0021;
	public final static int abs__content = 0x7f0a0022;
	public final static int abs__split_action_bar = 0x7f0a0023;
	public final static int abs__action_mode_bar_stub = 0x7f0a0024;
	/**
	 * LayoutIds declares a constant with this same name but the value 0x7f030006. The class
	 * qualifier selects which one an expression uses, and importing both classes statically would
	 * make the bare name ambiguous.
	 */
	public final static int abs__action_mode_bar = 0x7f0a0025;
	public final static int edit_query = 0x7f0a0026;
	public final static int abs__search_bar = 0x7f0a0027;
	public final static int abs__search_badge = 0x7f0a0028;
	public final static int abs__search_button = 0x7f0a0029;
	public final static int abs__search_edit_frame = 0x7f0a002a;
	public final static int abs__search_mag_icon = 0x7f0a002b;
	public final static int abs__search_plate = 0x7f0a002c;
	public final static int abs__search_src_text = 0x7f0a002d;
	public final static int abs__search_close_btn = 0x7f0a002e;
	public final static int abs__submit_area = 0x7f0a002f;
	public final static int abs__search_go_btn = 0x7f0a0030;
	public final static int abs__search_voice_btn = 0x7f0a0031;
	/**
	 * This is a separate value from the similarly named auto_backup_is_backup_to_dropbox_dialog in
	 * LayoutIds, so passing one where the other is expected compiles but refers to a different
	 * resource.
	 */
	public final static int auto_backup_is_backup_to_dropbox_checkbox = 0x7f0a0032;
	public final static int icon = 0x7f0a0033;
	public final static int text = 0x7f0a0034;
	public final static int description = 0x7f0a0035;
	public final static int file_name_block = 0x7f0a0036;
	public final static int file_name_description_text = 0x7f0a0037;
	public final static int file_name_edit_text = 0x7f0a0038;
	public final static int file_name_save_button = 0x7f0a0039;
	public final static int current_location = 0x7f0a003a;
	public final static int shortcuts_button = 0x7f0a003b;
	public final static int enter_path_button = 0x7f0a003c;
	public final static int list_alertdialog_root = 0x7f0a003d;
	public final static int list = 0x7f0a003e;
	public final static int secondary_text = 0x7f0a003f;
	public final static int switch1 = 0x7f0a0040;
	public final static int action_starred = 0x7f0a0041;
	public final static int note_item_block = 0x7f0a0042;
	public final static int note_title_block = 0x7f0a0043;
	public final static int note_title_text = 0x7f0a0044;
	public final static int note_date_time_text = 0x7f0a0045;
	public final static int note_body_block = 0x7f0a0046;
	public final static int note_body_text = 0x7f0a0047;
	public final static int notebook_ordering_item_panel = 0x7f0a0048;
	public final static int sort_button = 0x7f0a0049;
	public final static int ok_button = 0x7f0a004a;
	public final static int cancel_button = 0x7f0a004b;
	public final static int notebook_ordering_item_block = 0x7f0a004c;
	public final static int inner_block = 0x7f0a004d;
	public final static int notebook_title_text = 0x7f0a004e;
	public final static int move_up_button = 0x7f0a004f;
	public final static int move_down_button = 0x7f0a0050;
	public final static int enable_checkbox = 0x7f0a0051;
	public final static int sort_by_spinner = 0x7f0a0052;
	public final static int ascendingly_radio_button = 0x7f0a0053;
	public final static int descendingly_radio_button = 0x7f0a0054;
	public final static int search_key_edittext = 0x7f0a0055;
	public final static int search_in_note_title_checkbox = 0x7f0a0056;
	public final static int search_in_note_body_checkbox = 0x7f0a0057;
	public final static int search_case_sensitive_checkbox_text_checkbox = 0x7f0a0058;
	public final static int editor_root_layout = 0x7f0a0059;
	public final static int adview_layout = 0x7f0a005a;
	public final static int editor_toolbar_layout = 0x7f0a005b;
	/**
	 * The six editor button constants from bold through more take consecutive values 0x7f0a005c to
	 * 0x7f0a0061, in the order declared.
	 */
	public final static int editor_bold_button = 0x7f0a005c;
	public final static int editor_italic_button = 0x7f0a005d;
	public final static int editor_underline_button = 0x7f0a005e;
	public final static int editor_strikethrough_button = 0x7f0a005f;
	public final static int editor_bulletpoint_button = 0x7f0a0060;
	public final static int editor_more_button = 0x7f0a0061;
	public final static int editor_title_block = 0x7f0a0062;
	public final static int editor_title_text = 0x7f0a0063;
	public final static int editor_body_block = 0x7f0a0064;
	public final static int editor_body_scroll_view = 0x7f0a0065;
	public final static int editor_body_text = 0x7f0a0066;
	public final static int editor_bottom_buttons_layout = 0x7f0a0067;
	public final static int edit_save_button = 0x7f0a0068;
	public final static int edit_cancel_button = 0x7f0a0069;
	public final static int note_item_panel = 0x7f0a006a;
	public final static int edit_note_button = 0x7f0a006b;
	public final static int add_note_button = 0x7f0a006c;
	public final static int delete_note_button = 0x7f0a006d;
	public final static int move_up_note_button = 0x7f0a006e;
	public final static int move_down_note_button = 0x7f0a006f;
	public final static int more_note_actions_button = 0x7f0a0070;
	public final static int note_preference_layout = 0x7f0a0071;
	public final static int donation_text_block = 0x7f0a0072;
	public final static int smaller_donation_text_block = 0x7f0a0073;
	public final static int donation_text = 0x7f0a0074;
	public final static int preview_text_block = 0x7f0a0075;
	public final static int transparent_squares_block = 0x7f0a0076;
	public final static int note_preview_block = 0x7f0a0077;
	public final static int widget_block = 0x7f0a0078;
	/**
	 * The small, medium and large title background ids take 0x7f0a0079 to 0x7f0a007b. The block
	 * and text ids for each size that follow alternate from 0x7f0a007c to 0x7f0a0081.
	 */
	public final static int title_background_image_small = 0x7f0a0079;
	public final static int title_background_image_medium = 0x7f0a007a;
	public final static int title_background_image_large = 0x7f0a007b;
	public final static int note_title_block_small = 0x7f0a007c;
	public final static int note_title_text_small = 0x7f0a007d;
	public final static int note_title_block_medium = 0x7f0a007e;
	public final static int note_title_text_medium = 0x7f0a007f;
	public final static int note_title_block_large = 0x7f0a0080;
	public final static int note_title_text_large = 0x7f0a0081;
	public final static int body_background_image = 0x7f0a0082;
	public final static int note_body_text_centered = 0x7f0a0083;
	public final static int note_body_text_list = 0x7f0a0084;
	public final static int note_body_text_list_empty = 0x7f0a0085;
	public final static int old_password_text_view = 0x7f0a0086;
	public final static int old_password_edit_text = 0x7f0a0087;
	public final static int new_password_edit_text = 0x7f0a0088;
	public final static int confirm_password_edit_text = 0x7f0a0089;
	public final static int update_password_button = 0x7f0a008a;
	public final static int layout_root = 0x7f0a008b;
	public final static int reset_password_by_entering_the_password_button = 0x7f0a008c;
	public final static int reset_password_with_security_question_button = 0x7f0a008d;
	public final static int reset_password_by_removing_all_locked_notebooks_button = 0x7f0a008e;
	public final static int security_question_text_view = 0x7f0a008f;
	public final static int security_question_answer_edit_text = 0x7f0a0090;
	public final static int security_question_edit_text = 0x7f0a0091;
	public final static int widget_preference_layout = 0x7f0a0092;
	public final static int text_view = 0x7f0a0093;
	public final static int check_box = 0x7f0a0094;
	public final static int widget_listview_item_root = 0x7f0a0095;
	public final static int content = 0x7f0a0096;
	public final static int content_centered = 0x7f0a0097;
	/**
	 * The constants named with a _menu_item suffix, 0x7f0a0098 to 0x7f0a00a2, sit in this class,
	 * while MenuIds holds only four menu ids. An item id from here and a menu id from MenuIds are
	 * different values and are not interchangeable.
	 */
	public final static int copy_menu_item = 0x7f0a0098;
	public final static int paste_menu_item = 0x7f0a0099;
	public final static int save_options_menu_item = 0x7f0a009a;
	public final static int edit_note_menu_item = 0x7f0a009b;
	public final static int add_note_menu_item = 0x7f0a009c;
	public final static int delete_note_menu_item = 0x7f0a009d;
	public final static int more_note_actions_menu_item = 0x7f0a009e;
	public final static int options_menu_item = 0x7f0a009f;
	public final static int sync_with_dropbox_menu_item = 0x7f0a00a0;
	public final static int import_menu_item = 0x7f0a00a1;
	/**
	 * This is the last and highest value in the class; no constant here is above 0x7f0a00a2.
	 */
	public final static int export_menu_item = 0x7f0a00a2;
}
