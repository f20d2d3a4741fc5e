/*
 * Holds a flat table of named int constants and nothing else: the final class has no methods and
 * no mutable state, so callers only read its public static final fields. Each field is a
 * compile-time constant, so javac copies the value into every class that uses it, and a changed
 * value reaches those classes only after they are recompiled. The values are unique and rise
 * strictly in declaration order, and the names run in alphabetical order alongside them.
 */
package com.fendevik.support.core_ui;

/**
 * Declared final so no subclass can add members; with no constructor written, Java supplies a
 * public no-argument one, but an instance carries no state, so every field is reached through the
 * class name, as in DrawableRes2.arrow.
 */
public final class DrawableRes2 {
    /**
     * The first run of values is dense: from 2131230738 here to 2131230816 at abc_vector_test each
     * step adds exactly one, giving 79 constants with no holes. A field added inside this run
     * needs a value not already taken, since two equal constants could not both serve as case
     * labels in one switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;

    public static final int abc_action_bar_item_background_material = 2131230739;

    public static final int abc_btn_borderless_material = 2131230740;

    public static final int abc_btn_check_material = 2131230741;

    public static final int abc_btn_check_material_anim = 2131230742;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;

    public static final int abc_btn_colored_material = 2131230745;

    public static final int abc_btn_default_mtrl_shape = 2131230746;

    public static final int abc_btn_radio_material = 2131230747;

    public static final int abc_btn_radio_material_anim = 2131230748;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;

    public static final int abc_cab_background_internal_bg = 2131230753;

    public static final int abc_cab_background_top_material = 2131230754;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230755;

    public static final int abc_control_background_material = 2131230756;

    public static final int abc_dialog_material_background = 2131230757;

    public static final int abc_edit_text_material = 2131230758;

    public static final int abc_ic_ab_back_material = 2131230759;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;

    public static final int abc_ic_clear_material = 2131230761;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;

    public static final int abc_ic_go_search_api_material = 2131230763;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;

    public static final int abc_ic_menu_overflow_material = 2131230766;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;

    public static final int abc_ic_search_api_material = 2131230770;

    public static final int abc_ic_voice_search_api_material = 2131230771;

    public static final int abc_item_background_holo_dark = 2131230772;

    public static final int abc_item_background_holo_light = 2131230773;

    public static final int abc_list_divider_material = 2131230774;

    public static final int abc_list_divider_mtrl_alpha = 2131230775;

    public static final int abc_list_focused_holo = 2131230776;

    public static final int abc_list_longpressed_holo = 2131230777;

    public static final int abc_list_pressed_holo_dark = 2131230778;

    public static final int abc_list_pressed_holo_light = 2131230779;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230780;

    public static final int abc_list_selector_background_transition_holo_light = 2131230781;

    public static final int abc_list_selector_disabled_holo_dark = 2131230782;

    public static final int abc_list_selector_disabled_holo_light = 2131230783;

    public static final int abc_list_selector_holo_dark = 2131230784;

    public static final int abc_list_selector_holo_light = 2131230785;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230786;

    public static final int abc_popup_background_mtrl_mult = 2131230787;

    public static final int abc_ratingbar_indicator_material = 2131230788;

    public static final int abc_ratingbar_material = 2131230789;

    public static final int abc_ratingbar_small_material = 2131230790;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230791;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230792;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230793;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230794;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230795;

    public static final int abc_seekbar_thumb_material = 2131230796;

    public static final int abc_seekbar_tick_mark_material = 2131230797;

    public static final int abc_seekbar_track_material = 2131230798;

    public static final int abc_spinner_mtrl_am_alpha = 2131230799;

    public static final int abc_spinner_textfield_background_material = 2131230800;

    public static final int abc_star_black_48dp = 2131230801;

    public static final int abc_star_half_black_48dp = 2131230802;

    public static final int abc_switch_thumb_material = 2131230803;

    public static final int abc_switch_track_mtrl_alpha = 2131230804;

    public static final int abc_tab_indicator_material = 2131230805;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230806;

    public static final int abc_text_cursor_material = 2131230807;

    public static final int abc_text_select_handle_left_mtrl = 2131230808;

    public static final int abc_text_select_handle_middle_mtrl = 2131230809;

    public static final int abc_text_select_handle_right_mtrl = 2131230810;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230811;

    public static final int abc_textfield_default_mtrl_alpha = 2131230812;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230813;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230814;

    public static final int abc_textfield_search_material = 2131230815;

    public static final int abc_vector_test = 2131230816;

    /**
     * Numbering stops being contiguous here: abc_vector_test ends at 2131230816 and this entry is
     * 2131230819, so 2131230817 and 2131230818 appear nowhere in this class; later gaps are wider,
     * such as 2131230829 to 2131230885 two fields on.
     */
    public static final int action_back_btn_white = 2131230819;

    public static final int action_btn_selector_transparent = 2131230822;

    public static final int action_share_btn = 2131230829;

    public static final int app_store_d_badge = 2131230885;

    public static final int arrow = 2131230981;

    public static final int avd_hide_password = 2131230996;

    public static final int avd_show_password = 2131230997;

    public static final int baseline_add = 2131231001;

    public static final int baseline_arrow_drop_down_white = 2131231002;

    /**
     * Eight values from 2131231029 to 2131231036 run without a hole, and call_action then takes
     * the very next number, 2131231037.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231029;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231030;

    public static final int btn_checkbox_unchecked_mtrl = 2131231031;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231032;

    public static final int btn_radio_off_mtrl = 2131231033;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231034;

    public static final int btn_radio_on_mtrl = 2131231035;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231036;

    public static final int call_action = 2131231037;

    public static final int card_foreground = 2131231039;

    public static final int card_foreground_selector = 2131231040;

    public static final int card_raise = 2131231041;

    public static final int check_box_blank = 2131231047;

    public static final int check_box_checked = 2131231048;

    /**
     * The five design_ entries hold the unbroken range 2131231119 to 2131231123.
     */
    public static final int design_fab_background = 2131231119;

    public static final int design_ic_visibility = 2131231120;

    public static final int design_ic_visibility_off = 2131231121;

    public static final int design_password_eye = 2131231122;

    public static final int design_snackbar_background = 2131231123;

    public static final int end_circle = 2131231128;

    /**
     * A base name and its _pressed variant sit at no fixed distance: facebook to facebook_pressed
     * is 5 (2131231211 to 2131231216), instagram to instagram_pressed is 4, mail to mail_pressed
     * is 1, so code must name each field rather than add an offset to the base value.
     */
    public static final int facebook = 2131231211;

    public static final int facebook_pressed = 2131231216;

    public static final int ic_check_white_24dp = 2131231263;

    public static final int ic_clock_black_24dp = 2131231264;

    public static final int ic_keyboard_black_24dp = 2131231270;

    /**
     * The three ic_m3_ entries run from 2131231276 to 2131231278, and ic_mtrl_checked_circle
     * follows at 2131231281, skipping two numbers.
     */
    public static final int ic_m3_chip_check = 2131231276;

    public static final int ic_m3_chip_checked_circle = 2131231277;

    public static final int ic_m3_chip_close = 2131231278;

    public static final int ic_mtrl_checked_circle = 2131231281;

    public static final int ic_mtrl_chip_checked_black = 2131231282;

    public static final int ic_mtrl_chip_checked_circle = 2131231283;

    public static final int ic_mtrl_chip_close_circle = 2131231284;

    public static final int image_placeholder = 2131231297;

    public static final int instagram = 2131231306;

    public static final int instagram_pressed = 2131231310;

    /**
     * The eight m3_ entries fill the unbroken range 2131231347 to 2131231354.
     */
    public static final int m3_appbar_background = 2131231347;

    public static final int m3_popupmenu_background_overlay = 2131231348;

    public static final int m3_radiobutton_ripple = 2131231349;

    public static final int m3_selection_control_ripple = 2131231350;

    public static final int m3_tabs_background = 2131231351;

    public static final int m3_tabs_line_indicator = 2131231352;

    public static final int m3_tabs_rounded_line_indicator = 2131231353;

    public static final int m3_tabs_transparent_background = 2131231354;

    public static final int mail = 2131231364;

    public static final int mail_pressed = 2131231365;

    /**
     * The ten material_ entries run from 2131231372 to 2131231381 with no hole.
     */
    public static final int material_cursor_drawable = 2131231372;

    public static final int material_ic_calendar_black_24dp = 2131231373;

    public static final int material_ic_clear_black_24dp = 2131231374;

    public static final int material_ic_edit_black_24dp = 2131231375;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231376;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231377;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231378;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231379;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231380;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231381;

    /**
     * The ten mtrl_ entries likewise fill 2131231404 to 2131231413 in a single run.
     */
    public static final int mtrl_dialog_background = 2131231404;

    public static final int mtrl_dropdown_arrow = 2131231405;

    public static final int mtrl_ic_arrow_drop_down = 2131231406;

    public static final int mtrl_ic_arrow_drop_up = 2131231407;

    public static final int mtrl_ic_cancel = 2131231408;

    public static final int mtrl_ic_error = 2131231409;

    public static final int mtrl_navigation_bar_item_background = 2131231410;

    public static final int mtrl_popupmenu_background = 2131231411;

    public static final int mtrl_popupmenu_background_overlay = 2131231412;

    public static final int mtrl_tabs_default_indicator = 2131231413;

    public static final int navigation_empty_icon = 2131231420;

    /**
     * The notification entries run 2131231441 to 2131231447, skip 2131231448 before
     * notification_icon_background at 2131231449, then resume with four consecutive values from
     * 2131231453.
     */
    public static final int notification_action_background = 2131231441;

    public static final int notification_bg = 2131231442;

    public static final int notification_bg_low = 2131231443;

    public static final int notification_bg_low_normal = 2131231444;

    public static final int notification_bg_low_pressed = 2131231445;

    public static final int notification_bg_normal = 2131231446;

    public static final int notification_bg_normal_pressed = 2131231447;

    public static final int notification_icon_background = 2131231449;

    public static final int notification_template_icon_bg = 2131231453;

    public static final int notification_template_icon_low_bg = 2131231454;

    public static final int notification_tile_bg = 2131231455;

    public static final int notify_panel_notification_icon_bg = 2131231456;

    /**
     * place_pin_icon and play_store_d_padge are two apart, 2131231463 and 2131231465.
     */
    public static final int place_pin_icon = 2131231463;

    public static final int play_store_d_padge = 2131231465;

    public static final int radio_button_checked = 2131231495;

    public static final int radio_button_unchecked = 2131231496;

    /**
     * The share_ entries are spread out rather than packed, taking 2131231581, 2131231589,
     * 2131231593, 2131231595, 2131231599 to 2131231601, 2131231606 and 2131231609, so their values
     * cannot be found by counting from share_action.
     */
    public static final int share_action = 2131231581;

    public static final int share_facebook_selector = 2131231589;

    public static final int share_instagram_selector = 2131231593;

    public static final int share_mail_selector = 2131231595;

    public static final int share_overflow = 2131231599;

    public static final int share_overflow_pressed = 2131231600;

    public static final int share_overflow_selector = 2131231601;

    public static final int share_twitter_selector = 2131231606;

    public static final int share_whatsapp_selector = 2131231609;

    /**
     * The two test_ entries are 2131231677 and 2131231678, and toolbar_bottom_shadow follows at
     * 2131231680, one number later than a contiguous run would give.
     */
    public static final int test_custom_background = 2131231677;

    public static final int test_level_drawable = 2131231678;

    public static final int toolbar_bottom_shadow = 2131231680;

    public static final int toolbar_top_shadow = 2131231681;

    public static final int tooltip_frame_dark = 2131231682;

    public static final int tooltip_frame_light = 2131231683;

    public static final int transparent_item_selector = 2131231687;

    /**
     * The largest jump in the table sits here: transparent_item_selector is 2131231687 and twitter
     * is 2131231877, a gap of 190.
     */
    public static final int twitter = 2131231877;

    public static final int twitter_pressed = 2131231881;

    public static final int whatsapp = 2131231910;

    public static final int whatsapp_pressed = 2131231911;

    public static final int white_check_circle = 2131231914;

    /**
     * This field holds the largest value in the class, 2131231915, so a field added after it needs
     * a larger value to keep the rising order.
     */
    public static final int white_item_arrow = 2131231915;
}
