/*
 * Holds named int constants, one per text item, grouped by name prefix: action bar, widgets,
 * dialogs, menus, preferences, backup, import and export, password handling and sync. There are no
 * methods and no mutable state, so callers only read these fields, and reads can happen in any
 * order. The 421 values are pairwise distinct and together cover every integer from 2131427328 to
 * 2131427748 with no gap, though the order of declaration does not follow numeric order. Each
 * field is a static final int set from a literal, so the Java compiler copies its value into every
 * class that reads it. A changed value therefore reaches those callers only after they are
 * recompiled as well.
 */
package com.renvetor.stylenote;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so the implicit public
 * no-argument constructor exists, but an instance carries no state: every member is static and is
 * meant to be reached through the class name.
 */
public final class StringResources {
	/**
	 * Because every field is a compile-time constant, any of them can serve as a case label in a
	 * switch. Since all values differ, any mix of them can share one switch without a
	 * duplicate-label error; adding a constant that reuses an existing value would break such a
	 * switch at compile time.
	 */
	public static final int abs__action_bar_home_description = 2131427328;
	public static final int abs__action_bar_up_description = 2131427329;
	/**
	 * Declaration order and numeric order part here: abs__action_mode_done holds 2131427331, while
	 * the entry declared after it holds 2131427330. Code that sorts or compares these ids must
	 * rely on the values, not on their position in the class.
	 */
	public static final int abs__action_mode_done = 2131427331;
	public static final int abs__action_menu_overflow_description = 2131427330;
	/**
	 * The same swap occurs here: abs__activitychooserview_choose_application is 2131427333 and the
	 * entry below it is 2131427332.
	 */
	public static final int abs__activitychooserview_choose_application = 2131427333;
	public static final int abs__activity_chooser_view_see_all = 2131427332;
	/**
	 * The swap repeats again: share_with_application is 2131427335, one above
	 * abs__shareactionprovider_share_with at 2131427334.
	 */
	public static final int abs__shareactionprovider_share_with_application = 2131427335;
	public static final int abs__shareactionprovider_share_with = 2131427334;
	/**
	 * The five searchview descriptions rise by one in declaration order, from 2131427336 for
	 * search to 2131427340 for voice.
	 */
	public static final int abs__searchview_description_search = 2131427336;
	public static final int abs__searchview_description_query = 2131427337;
	public static final int abs__searchview_description_clear = 2131427338;
	public static final int abs__searchview_description_submit = 2131427339;
	public static final int abs__searchview_description_voice = 2131427340;
	public static final int abs__activity_chooser_view_dialog_title_default = 2131427341;
	/**
	 * The name abs__share_action_provider_share_with differs from
	 * abs__shareactionprovider_share_with only by underscores, yet the two hold different values
	 * (2131427342 and 2131427334). Pick the field by its exact spelling, because the other one
	 * yields a different id.
	 */
	public static final int abs__share_action_provider_share_with = 2131427342;
	/**
	 * app_name follows directly on the last abs__ entry, at 2131427343.
	 */
	public static final int app_name = 2131427343;
	/**
	 * The six widget names take consecutive values in declaration order: widget_1x1_name is
	 * 2131427344 and widget_6x6_name is 2131427349, five steps later.
	 */
	public static final int widget_1x1_name = 2131427344;
	public static final int widget_1x2_name = 2131427345;
	public static final int widget_2x2_name = 2131427346;
	public static final int widget_2x4_name = 2131427347;
	public static final int widget_4x4_name = 2131427348;
	public static final int widget_6x6_name = 2131427349;
	public static final int renvetor_creations_url = 2131427350;
	public static final int renvetor_faq_url = 2131427351;
	/**
	 * From crash_toast_text (2131427352) to link_cannot_be_opened_from_textview (2131427361), the
	 * ten message ids run consecutively with no swaps.
	 */
	public static final int crash_toast_text = 2131427352;
	public static final int debug_message = 2131427353;
	public static final int jelly_bean_textview_bug_message = 2131427354;
	public static final int jelly_bean_editview_bug_message = 2131427355;
	public static final int database_error_message = 2131427356;
	public static final int out_of_memory_for_operation_involving_lots_of_data_error_message = 2131427357;
	public static final int link_cannot_be_opened_dialog_text = 2131427358;
	public static final int link_cannot_be_opened_dialog_copy_button_text = 2131427359;
	public static final int link_cannot_be_opened_dialog_copy_done = 2131427360;
	public static final int link_cannot_be_opened_from_textview = 2131427361;
	public static final int cannot_receive_shared_content = 2131427362;
	public static final int dialog_text_custom_notebook_background_color_feature_available_in_pro = 2131427363;
	public static final int dialog_text_this_feature_available_in_pro_only = 2131427364;
	public static final int get_pro = 2131427365;
	public static final int bracket_pro = 2131427366;
	/**
	 * yes, no, ok and cancel hold 2131427367 to 2131427370. Note that cancel and
	 * cancel_button_caption (2131427401) are separate constants with different values, so swapping
	 * one for the other changes which id a caller receives.
	 */
	public static final int yes = 2131427367;
	public static final int no = 2131427368;
	public static final int ok = 2131427369;
	public static final int cancel = 2131427370;
	/**
	 * The file_browser_ group runs contiguously from 2131427371 to 2131427382, ending with
	 * file_browser_enter_path.
	 */
	public static final int file_browser_text_default_filename = 2131427371;
	public static final int file_browser_text_filename_description = 2131427372;
	public static final int file_browser_text_current_browsing_location = 2131427373;
	public static final int file_browser_text_go_back_to_the_parent_directory = 2131427374;
	public static final int file_browser_text_save_button = 2131427375;
	public static final int file_browser_text_choose_directory_button = 2131427376;
	public static final int file_browser_toast_directory_cannot_be_read = 2131427377;
	public static final int file_browser_toast_directory_cannot_be_written = 2131427378;
	public static final int file_browser_toast_invalid_filename = 2131427379;
	public static final int file_browser_question_overwrite_existing_file = 2131427380;
	public static final int file_browser_shortcut = 2131427381;
	public static final int file_browser_enter_path = 2131427382;
	/**
	 * dialog_text_ask_for_password_for_backup sits far outside its neighbours' range, at
	 * 2131427719. Its numeric neighbours are toast_error_during_auto_backup_no_internet_connection
	 * (2131427718) and dialog_text_ask_for_password_for_restore (2131427720), both declared much
	 * further down. Moving the declaration would not change its value.
	 */
	public static final int dialog_text_ask_for_password_for_backup = 2131427719;
	/**
	 * The color_picker_dialog_ ids resume directly after file_browser_enter_path: 2131427383 here,
	 * up to 2131427389 for the pro ad text.
	 */
	public static final int color_picker_dialog_pick_a_color_tab_text = 2131427383;
	public static final int color_picker_dialog_advanced_tab_text = 2131427384;
	public static final int color_picker_dialog_save_load_colors_tab_text = 2131427385;
	public static final int color_picker_dialog_save_color_button_text = 2131427386;
	public static final int color_picker_dialog_load_color_button_text = 2131427387;
	public static final int color_picker_dialog_toast_value_cannot_be_larger_than = 2131427388;
	public static final int color_picker_dialog_pro_ad = 2131427389;
	public static final int default_note_title = 2131427390;
	public static final int default_note_body = 2131427391;
	public static final int first_time_notebook_name = 2131427392;
	public static final int first_time_note_title = 2131427393;
	/**
	 * Another swap: first_time_note_body is 2131427395, while
	 * first_time_note_body_chinese_bold_font_warning, declared after it, is 2131427394.
	 */
	public static final int first_time_note_body = 2131427395;
	public static final int first_time_note_body_chinese_bold_font_warning = 2131427394;
	public static final int first_time_note_title_second = 2131427396;
	public static final int first_time_note_body_second = 2131427397;
	public static final int first_time_note_title_third = 2131427398;
	public static final int first_time_note_body_third = 2131427399;
	/**
	 * The button captions and the menu items through options_menu_item form one consecutive run,
	 * 2131427400 to 2131427407. The next values, 2131427408 onward, belong to the sync constants
	 * declared near the end of the class.
	 */
	public static final int save_button_caption = 2131427400;
	public static final int cancel_button_caption = 2131427401;
	public static final int notebook_spinner_prompt = 2131427402;
	public static final int edit_note_menu_item = 2131427403;
	public static final int add_note_menu_item = 2131427404;
	public static final int delete_note_menu_item = 2131427405;
	public static final int more_note_actions_menu_item = 2131427406;
	public static final int options_menu_item = 2131427407;
	/**
	 * copy_menu_item (2131427446) and paste_menu_item (2131427447) are declared before
	 * note_options_menu_item, which holds the lower 2131427445. context_menu_menu_item then
	 * continues at 2131427448.
	 */
	public static final int copy_menu_item = 2131427446;
	public static final int paste_menu_item = 2131427447;
	public static final int note_options_menu_item = 2131427445;
	public static final int context_menu_menu_item = 2131427448;
	/**
	 * The style template, customize and word count entries continue in order from 2131427449 to
	 * 2131427458.
	 */
	public static final int load_style_template_menu_item = 2131427449;
	public static final int save_style_template_menu_item = 2131427450;
	public static final int delete_style_template_menu_item = 2131427451;
	public static final int customize_note_menu_item = 2131427452;
	public static final int word_count_menu_item = 2131427453;
	public static final int save_style_template_menu_item_description = 2131427454;
	public static final int save_style_template_go_pro_ad_description = 2131427455;
	public static final int word_count_dialog_paragraph_count = 2131427456;
	public static final int word_count_dialog_word_count = 2131427457;
	public static final int word_count_dialog_character_count = 2131427458;
	/**
	 * toast_context_menu_failed holds 2131427461 although it is declared before toast_copy_failed
	 * (2131427459) and toast_paste_failed (2131427460). toast_text_selected then closes the run at
	 * 2131427462.
	 */
	public static final int toast_context_menu_failed = 2131427461;
	public static final int toast_copy_failed = 2131427459;
	public static final int toast_paste_failed = 2131427460;
	public static final int toast_text_selected = 2131427462;
	/**
	 * main_preference_screen_title is 2131427578, while main_category, declared right after it, is
	 * 2131427567. That value sits between note_preference_category (2131427566) and
	 * notebook_sub_preference (2131427568) further down.
	 */
	public static final int main_preference_screen_title = 2131427578;
	public static final int main_category = 2131427567;
	public static final int copyright = 2131427745;
	public static final int copyright_summary = 2131427746;
	public static final int about_category = 2131427734;
	public static final int donation_text = 2131427733;
	public static final int faq = 2131427737;
	public static final int faq_summary = 2131427738;
	public static final int readme = 2131427739;
	public static final int readme_content = 2131427747;
	public static final int readme_summary = 2131427740;
	public static final int rate = 2131427741;
	public static final int rate_summary = 2131427742;
	public static final int pro_upgrade = 2131427743;
	public static final int pro_upgrade_summary = 2131427744;
	public static final int instructions = 2131427735;
	public static final int instructions_summary = 2131427736;
	public static final int changelog_content = 2131427748;
	public static final int preview = 2131427732;
	/**
	 * The widget preference and widget launch entries run in declaration order from 2131427463 to
	 * 2131427475. The two widget_configure_ ids then continue at 2131427476 and 2131427477.
	 */
	public static final int widget_preference_screen_title = 2131427463;
	public static final int widget_preference_category = 2131427464;
	public static final int widget_background_opacity = 2131427465;
	public static final int widget_background_opacity_summary = 2131427466;
	public static final int widget_header_size = 2131427467;
	public static final int widget_header_size_summary = 2131427468;
	public static final int widget_is_body_text_centered = 2131427469;
	public static final int widget_is_body_text_centered_summary = 2131427470;
	public static final int widget_launch_title = 2131427471;
	public static final int widget_launch_edit_note = 2131427472;
	public static final int widget_launch_show_another_note = 2131427473;
	public static final int widget_launch_widget_appearances_options = 2131427474;
	public static final int widget_launch_open_main_app = 2131427475;
	public static final int widget_configure_choose_notebook = 2131427476;
	public static final int widget_configure_choose_note = 2131427477;
	/**
	 * The ten warning_ ids take 2131427478 to 2131427487 in order, and the confirmation ids
	 * continue from 2131427488.
	 */
	public static final int warning_must_first_select_a_note_for_this_action = 2131427478;
	public static final int warning_must_first_select_a_notebook_for_this_action = 2131427479;
	public static final int warning_cannot_move_note_up = 2131427480;
	public static final int warning_cannot_move_note_down = 2131427481;
	public static final int warning_cannot_move_note_due_to_automatic_sorting = 2131427482;
	public static final int warning_cannot_delete_the_only_notebook = 2131427483;
	public static final int warning_note_not_found = 2131427484;
	public static final int warning_notebook_locked_but_no_password = 2131427485;
	public static final int warning_cannot_move_notebook_up = 2131427486;
	public static final int warning_cannot_move_notebook_down = 2131427487;
	public static final int confirmation_before_delete_note = 2131427488;
	public static final int confirmation_before_delete_notebook = 2131427489;
	public static final int confirmation_before_closing_editor_title = 2131427490;
	public static final int confirmation_before_closing_editor = 2131427491;
	/**
	 * The free-to-pro transfer texts occupy 2131427492 to 2131427498, and the loading texts follow
	 * at 2131427499 to 2131427501.
	 */
	public static final int question_transfer_database_from_free_to_pro_title = 2131427492;
	public static final int question_transfer_database_from_free_to_pro = 2131427493;
	public static final int info_transfer_database_from_free_to_pro_succeeded = 2131427494;
	public static final int info_transfer_database_from_free_to_pro_failed = 2131427495;
	public static final int info_transfer_database_from_free_to_pro_require_version = 2131427496;
	public static final int info_transfer_database_from_free_to_pro_good_version = 2131427497;
	public static final int info_transfer_database_from_free_to_pro_require_sdcard = 2131427498;
	public static final int info_loading = 2131427499;
	public static final int info_loading_long_notes = 2131427500;
	public static final int info_loading_long_notes_simple = 2131427501;
	/**
	 * The notebook_list_ entries rise by one each, from 2131427502 for rename to 2131427512 for
	 * more options. note_list_create_note then takes 2131427513.
	 */
	public static final int notebook_list_rename_notebook = 2131427502;
	public static final int notebook_list_create_notebook = 2131427503;
	public static final int notebook_list_delete_notebook = 2131427504;
	public static final int notebook_list_lock_notebook = 2131427505;
	public static final int notebook_list_unlock_notebook = 2131427506;
	public static final int notebook_list_export_notebook = 2131427507;
	public static final int notebook_list_import_notebook = 2131427508;
	public static final int notebook_list_order_notebooks = 2131427509;
	public static final int notebook_list_change_notebook_background_color = 2131427510;
	public static final int notebook_list_search_note = 2131427511;
	public static final int notebook_list_more_options = 2131427512;
	public static final int note_list_create_note = 2131427513;
	/**
	 * The ordering dialog ids run 2131427514 to 2131427519, and the two sorting toasts take
	 * 2131427520 and 2131427521.
	 */
	public static final int order_notebook_dialog_title = 2131427514;
	public static final int order_notebook_sort_automatically = 2131427515;
	public static final int order_notebook_sort_dialog_always_sort_automatically = 2131427516;
	public static final int order_notebook_sort_dialog_sort_by = 2131427517;
	public static final int order_notebook_sort_dialog_ascendingly = 2131427518;
	public static final int order_notebook_sort_dialog_descendingly = 2131427519;
	public static final int toast_it_will_disable_the_custom_notebook_ordering = 2131427520;
	public static final int toast_you_have_to_disable_automatic_sorting = 2131427521;
	public static final int note_search_choose_notebooks = 2131427522;
	public static final int note_search_ask_for_master_password = 2131427523;
	public static final int note_search_enter_search_key_description = 2131427524;
	public static final int note_search_enter_search_key_title = 2131427525;
	public static final int note_search_search_in_title_checkbox_text = 2131427526;
	public static final int note_search_search_in_body_checkbox_text = 2131427527;
	public static final int note_search_case_sensitive_checkbox_text = 2131427528;
	/**
	 * The three search result summary parts are 2131427530, 2131427531 and 2131427532.
	 * note_search_searching_please_wait, declared after them, holds the lower 2131427529.
	 */
	public static final int note_search_search_result_summary_text_first_part = 2131427530;
	public static final int note_search_search_result_summary_text_second_part = 2131427531;
	public static final int note_search_search_result_summary_text_third_part = 2131427532;
	public static final int note_search_searching_please_wait = 2131427529;
	public static final int toast_note_search_must_choose_a_notebook = 2131427533;
	/**
	 * search_processing_text (2131427535) is declared before
	 * toast_note_search_must_enter_a_keyword, which holds 2131427534.
	 */
	public static final int search_processing_text = 2131427535;
	public static final int toast_note_search_must_enter_a_keyword = 2131427534;
	/**
	 * The export menu ids run 2131427536 to 2131427543. export_text and import_text come next in
	 * the source but hold 2131427550 and 2131427551, after the import menu run of 2131427544 to
	 * 2131427549.
	 */
	public static final int export_menu_export_to_html = 2131427536;
	public static final int export_menu_export_to_html_description = 2131427537;
	public static final int export_menu_export_to_snb2 = 2131427538;
	public static final int export_menu_export_to_snb2_description = 2131427539;
	public static final int export_menu_snb = 2131427540;
	public static final int export_menu_snb_description = 2131427541;
	public static final int export_menu_text = 2131427542;
	public static final int export_menu_text_description = 2131427543;
	public static final int export_text = 2131427550;
	public static final int import_text = 2131427551;
	public static final int import_menu_restore_snb = 2131427544;
	public static final int import_menu_restore_snb_description = 2131427545;
	public static final int import_menu_restore_snb2 = 2131427546;
	public static final int import_menu_restore_snb2_description = 2131427547;
	public static final int import_menu_restore_html = 2131427548;
	public static final int import_menu_restore_html_description = 2131427549;
	/**
	 * share_menu_copy_to_clipboard (2131427556) sits just above the processing texts (2131427552
	 * to 2131427555) declared much further down, and just below info_note_deleted (2131427557).
	 */
	public static final int share_menu_copy_to_clipboard = 2131427556;
	public static final int info_note_deleted = 2131427557;
	public static final int info_note_moved_to_notebook = 2131427558;
	public static final int info_note_copied_to_clipboard = 2131427559;
	public static final int info_notebook_locked = 2131427560;
	public static final int info_notebook_unlocked = 2131427561;
	public static final int question_name_for_new_notebook = 2131427562;
	public static final int question_new_name_for_notebook = 2131427563;
	public static final int question_master_password = 2131427564;
	/**
	 * note_preference_screen_title and note_preference_category are 2131427565 and 2131427566. The
	 * next value, 2131427567, is main_category, declared earlier in the class.
	 */
	public static final int note_preference_screen_title = 2131427565;
	public static final int note_preference_category = 2131427566;
	public static final int notebook_sub_preference = 2131427568;
	public static final int notebook_sub_preference_summary = 2131427569;
	public static final int default_note_sub_preference = 2131427570;
	public static final int default_note_sub_preference_summary = 2131427571;
	public static final int editor_sub_preference = 2131427572;
	public static final int editor_sub_preference_summary = 2131427573;
	public static final int security_sub_preference = 2131427574;
	public static final int security_sub_preference_summary = 2131427575;
	public static final int auto_backup_sub_preference = 2131427576;
	public static final int auto_backup_sub_preference_summary = 2131427577;
	/**
	 * default_notebook_preference_category (2131427579) follows main_preference_screen_title's
	 * 2131427578, and the notebook_ and is_note_url_clickable entries continue from 2131427580 to
	 * 2131427589.
	 */
	public static final int default_notebook_preference_category = 2131427579;
	public static final int notebook_background_color = 2131427580;
	public static final int notebook_background_color_summary = 2131427581;
	public static final int notebook_view_option = 2131427582;
	public static final int notebook_view_option_summary = 2131427583;
	public static final int is_note_url_clickable = 2131427584;
	public static final int is_note_url_clickable_summary = 2131427585;
	public static final int notebook_new_note_insertion_option = 2131427586;
	public static final int notebook_new_note_insertion_option_summary = 2131427587;
	public static final int notebook_note_last_modified_date_time_display = 2131427588;
	public static final int notebook_note_last_modified_date_time_display_summary = 2131427589;
	public static final int note_automatic_sorting_preference_category = 2131427590;
	public static final int note_automatic_sorting_is_enabled = 2131427591;
	public static final int note_automatic_sorting_is_enabled_summary = 2131427592;
	public static final int note_automatic_sorting_sorting_key = 2131427593;
	public static final int note_automatic_sorting_sorting_key_summary = 2131427594;
	public static final int note_automatic_sorting_is_sort_ascendingly = 2131427595;
	public static final int note_automatic_sorting_is_sort_ascendingly_summary = 2131427596;
	/**
	 * advanced_note_list_customization_preference_free_summary holds 2131427604, while the margin
	 * and highlighting entries declared after it hold 2131427598 to 2131427603.
	 */
	public static final int advanced_note_list_customization_preference_category = 2131427597;
	public static final int advanced_note_list_customization_preference_free_summary = 2131427604;
	public static final int margin_around_a_note_item = 2131427598;
	public static final int margin_around_a_note_item_summary = 2131427599;
	public static final int note_item_highlighting_border_size = 2131427600;
	public static final int note_item_highlighting_border_size_summary = 2131427601;
	public static final int note_item_highlighting_border_color = 2131427602;
	public static final int note_item_highlighting_border_color_summary = 2131427603;
	/**
	 * The note title and body customization entries run unbroken from 2131427606 to 2131427621.
	 * The one value skipped before them, 2131427605, belongs to default_note_preference_category,
	 * declared after this run.
	 */
	public static final int note_title_text_color = 2131427606;
	public static final int note_title_text_color_summary = 2131427607;
	public static final int note_title_background_color = 2131427608;
	public static final int note_title_background_color_summary = 2131427609;
	public static final int note_title_text_size = 2131427610;
	public static final int note_title_text_size_summary = 2131427611;
	public static final int note_title_text_content = 2131427612;
	public static final int note_title_text_content_summary = 2131427613;
	public static final int note_body_text_color = 2131427614;
	public static final int note_body_text_color_summary = 2131427615;
	public static final int note_body_background_color = 2131427616;
	public static final int note_body_background_color_summary = 2131427617;
	public static final int note_body_text_size = 2131427618;
	public static final int note_body_text_size_summary = 2131427619;
	public static final int note_body_text_content = 2131427620;
	public static final int note_body_text_content_summary = 2131427621;
	/**
	 * default_note_preference_category is declared after the body entries but holds 2131427605,
	 * numerically placed between the free summary (2131427604) and note_title_text_color
	 * (2131427606).
	 */
	public static final int default_note_preference_category = 2131427605;
	public static final int default_note_preference_load_template = 2131427622;
	public static final int default_note_preference_load_template_summary = 2131427623;
	public static final int default_note_preference_save_template = 2131427624;
	public static final int default_note_preference_save_template_summary = 2131427625;
	/**
	 * The editor, security and backup path preference ids run in order from 2131427626 to
	 * 2131427642.
	 */
	public static final int editor_preference_category = 2131427626;
	public static final int editor_auto_saving = 2131427627;
	public static final int editor_auto_saving_summary = 2131427628;
	public static final int editor_initial_cursor_position = 2131427629;
	public static final int editor_initial_cursor_position_summary = 2131427630;
	public static final int editor_back_button_action = 2131427631;
	public static final int editor_back_button_action_summary = 2131427632;
	public static final int security_preference_category = 2131427633;
	public static final int master_password = 2131427634;
	public static final int master_password_summary = 2131427635;
	public static final int reset_master_password = 2131427636;
	public static final int reset_master_password_summary = 2131427637;
	public static final int is_enable_encryption = 2131427638;
	public static final int is_enable_encryption_summary = 2131427639;
	public static final int backup_preference_category = 2131427640;
	public static final int backup_path = 2131427641;
	public static final int backup_path_summary = 2131427642;
	/**
	 * The auto_backup_ entries take 2131427643 to 2131427661 consecutively, ending with the sd
	 * card warning text.
	 */
	public static final int auto_backup_preference_category = 2131427643;
	public static final int auto_backup_is_enable = 2131427644;
	public static final int auto_backup_is_enable_summary = 2131427645;
	public static final int auto_backup_schedule = 2131427646;
	public static final int auto_backup_schedule_summary = 2131427647;
	public static final int auto_backup_schedule_free_summary = 2131427648;
	public static final int auto_backup_schedule_free_description = 2131427649;
	public static final int auto_backup_is_encrypt_backup = 2131427650;
	public static final int auto_backup_is_encrypt_backup_summary = 2131427651;
	public static final int auto_backup_is_backup_to_dropbox = 2131427652;
	public static final int auto_backup_is_backup_to_dropbox_summary = 2131427653;
	public static final int auto_backup_is_backup_to_dropbox_free_summary = 2131427654;
	public static final int auto_backup_is_backup_to_dropbox_free_description = 2131427655;
	public static final int auto_backup_is_backup_to_dropbox_checkbox = 2131427656;
	public static final int auto_backup_where = 2131427657;
	public static final int auto_backup_where_summary = 2131427658;
	public static final int auto_backup_where_dialog_text = 2131427659;
	public static final int auto_backup_where_dialog_text_part_two = 2131427660;
	public static final int auto_backup_where_dialog_sd_card_not_ready_text = 2131427661;
	/**
	 * The password_dialog_ ids continue directly from 2131427662 to 2131427675, and the security
	 * question toasts follow from 2131427676.
	 */
	public static final int password_dialog_old_password = 2131427662;
	public static final int password_dialog_new_password = 2131427663;
	public static final int password_dialog_reenter_password = 2131427664;
	public static final int password_dialog_update_button_text = 2131427665;
	public static final int password_dialog_remove_button_text = 2131427666;
	public static final int password_dialog_reset_password_explanation = 2131427667;
	public static final int password_dialog_security_question = 2131427668;
	public static final int password_dialog_reset_password_with_security_question_button_text = 2131427669;
	public static final int password_dialog_reset_password_by_entering_the_password_button_text = 2131427670;
	public static final int password_dialog_reset_password_by_removing_all_locked_notebooks_button_text = 2131427671;
	public static final int password_dialog_reset_password_by_removing_all_locked_notebooks_warning = 2131427672;
	public static final int password_dialog_security_question_setup_explanation = 2131427673;
	public static final int password_dialog_security_question_setup_security_question = 2131427674;
	public static final int password_dialog_security_question_setup_security_question_answer = 2131427675;
	public static final int toast_security_question_and_answer_created = 2131427676;
	public static final int toast_must_enter_security_question_and_answer = 2131427677;
	public static final int toast_security_answer_is_incorrect = 2131427678;
	public static final int toast_password_updated = 2131427679;
	public static final int toast_password_removed = 2131427680;
	public static final int toast_incorrect_old_password = 2131427681;
	/**
	 * toast_new_password_missing is 2131427683 while toast_new_password_mismatch, declared after
	 * it, is 2131427682. toast_incorrect_password resumes the run at 2131427684.
	 */
	public static final int toast_new_password_missing = 2131427683;
	public static final int toast_new_password_mismatch = 2131427682;
	public static final int toast_incorrect_password = 2131427684;
	public static final int toast_no_password = 2131427685;
	public static final int toast_have_not_set_a_password = 2131427686;
	/**
	 * The homescreen widget entries take 2131427687 to 2131427691, and the generic operation and
	 * file toasts continue from 2131427692 to 2131427699.
	 */
	public static final int homescreen_widget_preference_category = 2131427687;
	public static final int widget_open_action = 2131427688;
	public static final int widget_open_action_summary = 2131427689;
	public static final int is_enable_widget_scrolling = 2131427690;
	public static final int is_enable_widget_scrolling_summary = 2131427691;
	public static final int toast_operation_succeeded = 2131427692;
	public static final int toast_operation_failed = 2131427693;
	public static final int toast_operation_canceled = 2131427694;
	public static final int toast_file_io_failed = 2131427695;
	public static final int toast_invalid_file_name = 2131427696;
	public static final int toast_invalid_backup_file = 2131427697;
	public static final int toast_invalid_backup_file_missing_part = 2131427698;
	public static final int toast_invalid_backup_file_new_version = 2131427699;
	public static final int info_backup_completed = 2131427700;
	/**
	 * The question_ ids are declared in the order 2131427701, 2131427704, 2131427705, 2131427702,
	 * 2131427703, so the two file-name prompts hold higher values than the two notebook prompts
	 * declared below them.
	 */
	public static final int question_overwrite_existing_file = 2131427701;
	public static final int question_ask_for_backup_file_name = 2131427704;
	public static final int question_ask_for_export_file_name = 2131427705;
	public static final int question_overwrite_existing_notebooks = 2131427702;
	public static final int question_preserve_existing_notebooks = 2131427703;
	/**
	 * These four processing texts fill 2131427552 to 2131427555 in the order 2131427553,
	 * 2131427554, 2131427552, 2131427555. Numerically they sit between import_text (2131427551)
	 * and share_menu_copy_to_clipboard (2131427556), declared far above.
	 */
	public static final int export_processing_text = 2131427553;
	public static final int import_processing_text = 2131427554;
	public static final int scheduled_backup_text = 2131427552;
	public static final int scheduled_backup_processing_text = 2131427555;
	/**
	 * The saving, send, import and auto backup toasts run from 2131427706 to 2131427718. The next
	 * value, 2131427719, is dialog_text_ask_for_password_for_backup, declared far above.
	 */
	public static final int toast_saving_note = 2131427706;
	public static final int toast_auto_saving = 2131427707;
	public static final int toast_cannot_send = 2131427708;
	public static final int toast_large_note = 2131427709;
	public static final int toast_error_during_import = 2131427710;
	public static final int toast_error_during_import_version_problem = 2131427711;
	public static final int toast_auto_backup_successfully_done_general = 2131427712;
	public static final int toast_auto_backup_successfully_done_dropbox = 2131427713;
	public static final int toast_error_during_auto_backup_general = 2131427714;
	public static final int toast_error_during_auto_backup_dropbox = 2131427715;
	public static final int toast_error_during_auto_backup_retry_in_24_hours = 2131427716;
	public static final int toast_error_during_auto_backup_file_io_failed = 2131427717;
	public static final int toast_error_during_auto_backup_no_internet_connection = 2131427718;
	/**
	 * From dialog_text_ask_for_password_for_restore (2131427720) to
	 * html_text_do_not_modify_html_warning (2131427731), the values continue without a break.
	 */
	public static final int dialog_text_ask_for_password_for_restore = 2131427720;
	public static final int dialog_text_ask_for_password_for_backup_html = 2131427721;
	public static final int dialog_text_ask_for_password_for_backup_snb2 = 2131427722;
	public static final int dialog_text_ask_for_note_move_location = 2131427723;
	public static final int dialog_text_ask_if_import_settings = 2131427724;
	public static final int toast_directory_cannot_be_read = 2131427725;
	public static final int text_select_backup_snb_file = 2131427726;
	public static final int text_select_backup_snb2_file = 2131427727;
	public static final int text_select_backup_html_file = 2131427728;
	public static final int text_current_browsing_location = 2131427729;
	public static final int text_select_backup_path = 2131427730;
	public static final int html_text_do_not_modify_html_warning = 2131427731;
	/**
	 * The sync constants begin at 2131427408, directly after options_menu_item's 2131427407, and
	 * climb by one to error_message_sync_with_dropbox_cache_dir_problem at 2131427438.
	 */
	public static final int sync_with_dropbox_menu_item = 2131427408;
	public static final int dialog_sync_with_dropbox_login_question = 2131427409;
	public static final int dialog_sync_with_dropbox_login_button_text = 2131427410;
	public static final int dialog_sync_with_dropbox_logout_button_text = 2131427411;
	public static final int dialog_sync_with_dropbox_you_are_logged_in_as = 2131427412;
	public static final int dialog_sync_with_dropbox_you_are_logged_in = 2131427413;
	public static final int dialog_sync_with_dropbox_upload_or_download_question = 2131427414;
	public static final int dialog_sync_with_dropbox_upload_button_text = 2131427415;
	public static final int dialog_sync_with_dropbox_download_button_text = 2131427416;
	public static final int dialog_sync_with_dropbox_processing_text = 2131427417;
	public static final int dialog_sync_with_dropbox_backup_before_download = 2131427418;
	public static final int dialog_sync_with_dropbox_backup_before_download_succeeded = 2131427419;
	public static final int toast_sync_with_dropbox_require_internet = 2131427420;
	public static final int toast_sync_with_dropbox_upload_completed = 2131427421;
	public static final int toast_sync_with_dropbox_upload_failed = 2131427422;
	public static final int toast_sync_with_dropbox_download_completed = 2131427423;
	public static final int toast_sync_with_dropbox_download_completed_with_backup_too = 2131427424;
	public static final int toast_sync_with_dropbox_download_failed = 2131427425;
	public static final int toast_sync_with_dropbox_download_failed_with_backup_too = 2131427426;
	public static final int toast_sync_with_dropbox_error_dropbox_api_null = 2131427427;
	public static final int toast_sync_with_dropbox_error_authentication_problem = 2131427428;
	public static final int toast_sync_with_dropbox_error_unlinked_exception = 2131427429;
	public static final int toast_sync_with_dropbox_error_file_size_exception = 2131427430;
	public static final int toast_sync_with_dropbox_error_partial_file_exception = 2131427431;
	public static final int toast_sync_with_dropbox_error_server_exception = 2131427432;
	public static final int toast_sync_with_dropbox_error_io_exception = 2131427433;
	public static final int toast_sync_with_dropbox_error_parse_exception = 2131427434;
	public static final int toast_sync_with_dropbox_error_unknown_exception = 2131427435;
	public static final int toast_sync_with_dropbox_error_file_not_found = 2131427436;
	public static final int toast_sync_with_dropbox_error_backup_file_corrupted = 2131427437;
	public static final int error_message_sync_with_dropbox_cache_dir_problem = 2131427438;
	/**
	 * share_note_menu_item holds 2131427440 and move_note_to_notebook_menu_item, declared after
	 * it, holds 2131427439, one below.
	 */
	public static final int share_note_menu_item = 2131427440;
	public static final int move_note_to_notebook_menu_item = 2131427439;
	/**
	 * The four text style menu items take 2131427441 to 2131427444. The next value, 2131427445, is
	 * note_options_menu_item.
	 */
	public static final int bold_menu_item = 2131427441;
	public static final int italic_menu_item = 2131427442;
	public static final int underline_menu_item = 2131427443;
	/**
	 * strikethrough_menu_item is the last declaration but not the largest value; that is
	 * changelog_content at 2131427748.
	 */
	public static final int strikethrough_menu_item = 2131427444;
}
