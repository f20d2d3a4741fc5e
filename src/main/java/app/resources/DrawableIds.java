/*
 * Gives 678 names to fixed int values, each declared public static final and set from an int
 * literal, with values climbing from 2131230738 at the top of the list to 2131231915 at the
 * bottom. There are no methods and no mutable state: other code reads a constant by name. Since
 * each one is a compile-time constant, the Java compiler copies the number into the reading class
 * instead of loading it from here at run time. No call order is needed, and reading one of these
 * constants does not by itself trigger initialization of this class. The names run in character
 * order and the values rise strictly with them, so no two fields share a value.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, and an instance would carry no state because every member is static. All
 * members share the plain type int, so the compiler does not tell these values apart from any
 * other int: passing one where an unrelated int is expected still compiles. As constant variables
 * they can serve as switch case labels and annotation element values, and a switch listing any two
 * of them never hits a duplicate-label error, because no two values here are equal.
 */
public final class DrawableIds {
    /**
     * The 79 fields from here down to abc_vector_test take consecutive values, one apart, from
     * 2131230738 through 2131230816. For example, abc_btn_check_material is 2131230741 and the
     * next field, abc_btn_check_material_anim, is 2131230742. Because this run has no holes, any
     * new field given a value between those two ends would equal an existing field's value and
     * break the distinctness the rest of the class keeps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;
    public static final int abc_action_bar_item_background_material = 2131230739;
    public static final int abc_btn_borderless_material = 2131230740;
    public static final int abc_btn_check_material = 2131230741;
    public static final int abc_btn_check_material_anim = 2131230742;
    /**
     * The numeric suffixes in this pair are zero-padded, 000 and 015, so their character order
     * matches their numeric order. That is why 2131230743 goes to the _000 name and 2131230744 to
     * the _015 name, exactly as the numbers would suggest.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;
    public static final int abc_btn_colored_material = 2131230745;
    public static final int abc_btn_default_mtrl_shape = 2131230746;
    public static final int abc_btn_radio_material = 2131230747;
    public static final int abc_btn_radio_material_anim = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
    /**
     * These two suffixes are padded to five digits, 00001 and 00012, so sorting them as text still
     * puts 00001 first. The values follow that order, 2131230751 then 2131230752. Without the
     * padding, text order could differ from numeric order, as the tt_slide_up_ fields further down
     * show.
     */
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
    /**
     * In each dark and light pair among these names, the dark entry sorts first because d precedes
     * l. For example, abc_item_background_holo_dark is 2131230772 and its light partner is
     * 2131230773. The same one-step pattern holds for the four abc_list_ pairs below, from
     * 2131230778 and 2131230779 up to 2131230784 and 2131230785.
     */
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
    /**
     * abc_text_cursor_material and the three abc_text_select_handle_ fields come before the
     * abc_textfield_ fields. After "abc_text" the underscore (character code 95) sorts before the
     * letter f (code 102). So 2131230807 through 2131230810 go to those four names, and the
     * textfield entries start at 2131230811.
     */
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
     * The first break in the sequence falls here. After 2131230816 the next value is 2131230819,
     * so 2131230817 and 2131230818 belong to no field in this class. The next two steps are larger
     * still: 3, up to 2131230822, then 7, up to 2131230829. The code here attaches no meaning to
     * the size of a gap, so only equality between values matters to code that compares them.
     */
    public static final int action_back_btn_white = 2131230819;
    public static final int action_btn_selector_transparent = 2131230822;
    /**
     * Because these numbers are copied into each reading class when that class is compiled,
     * editing a value here changes nothing in a class compiled earlier until that class is
     * rebuilt. Renaming a field, by contrast, fails at compile time in any source that still uses
     * the old name.
     */
    public static final int action_share_btn = 2131230829;
    /**
     * From 2131230831 the values run consecutively again and stay unbroken through 2131230882.
     * That covers 52 fields across this group and the al_exo_ group after it. The value 2131230830
     * is skipped just before this field.
     */
    public static final int adkit_blue_button = 2131230831;
    public static final int adkit_green_button = 2131230832;
    public static final int adkit_round_shape = 2131230833;
    public static final int adkit_screen_dim_black_rectangle = 2131230834;
    public static final int adkit_white_card = 2131230835;
    public static final int adkit_white_rounder_corner = 2131230836;
    public static final int admob_close_button_black_circle_white_cross = 2131230837;
    public static final int admob_close_button_white_circle_black_cross = 2131230838;
    /**
     * The 44 al_exo_ fields hold 2131230839 through 2131230882, one apart. Many of their suffixes
     * recur among the exo_ fields further down, but a name with and without the al_ prefix refers
     * to different values. For example, al_exo_controls_play is 2131230844 and exo_controls_play
     * is 2131231137, 293 apart. The distance is not fixed: the notification_fastforward pair is
     * 2131230853 and 2131231180, 327 apart.
     */
    public static final int al_exo_controls_fastforward = 2131230839;
    public static final int al_exo_controls_fullscreen_enter = 2131230840;
    public static final int al_exo_controls_fullscreen_exit = 2131230841;
    public static final int al_exo_controls_next = 2131230842;
    public static final int al_exo_controls_pause = 2131230843;
    public static final int al_exo_controls_play = 2131230844;
    public static final int al_exo_controls_previous = 2131230845;
    public static final int al_exo_controls_repeat_all = 2131230846;
    public static final int al_exo_controls_repeat_off = 2131230847;
    public static final int al_exo_controls_repeat_one = 2131230848;
    public static final int al_exo_controls_rewind = 2131230849;
    public static final int al_exo_controls_shuffle_off = 2131230850;
    public static final int al_exo_controls_shuffle_on = 2131230851;
    public static final int al_exo_controls_vr = 2131230852;
    public static final int al_exo_notification_fastforward = 2131230853;
    public static final int al_exo_notification_next = 2131230854;
    public static final int al_exo_notification_pause = 2131230855;
    public static final int al_exo_notification_play = 2131230856;
    public static final int al_exo_notification_previous = 2131230857;
    public static final int al_exo_notification_rewind = 2131230858;
    public static final int al_exo_notification_small_icon = 2131230859;
    public static final int al_exo_notification_stop = 2131230860;
    public static final int al_exo_styled_controls_audiotrack = 2131230861;
    public static final int al_exo_styled_controls_check = 2131230862;
    public static final int al_exo_styled_controls_fastforward = 2131230863;
    public static final int al_exo_styled_controls_fullscreen_enter = 2131230864;
    public static final int al_exo_styled_controls_fullscreen_exit = 2131230865;
    public static final int al_exo_styled_controls_next = 2131230866;
    public static final int al_exo_styled_controls_overflow_hide = 2131230867;
    public static final int al_exo_styled_controls_overflow_show = 2131230868;
    public static final int al_exo_styled_controls_pause = 2131230869;
    public static final int al_exo_styled_controls_play = 2131230870;
    public static final int al_exo_styled_controls_previous = 2131230871;
    public static final int al_exo_styled_controls_repeat_all = 2131230872;
    public static final int al_exo_styled_controls_repeat_off = 2131230873;
    public static final int al_exo_styled_controls_repeat_one = 2131230874;
    public static final int al_exo_styled_controls_rewind = 2131230875;
    public static final int al_exo_styled_controls_settings = 2131230876;
    public static final int al_exo_styled_controls_shuffle_off = 2131230877;
    public static final int al_exo_styled_controls_shuffle_on = 2131230878;
    public static final int al_exo_styled_controls_speed = 2131230879;
    public static final int al_exo_styled_controls_subtitle_off = 2131230880;
    public static final int al_exo_styled_controls_subtitle_on = 2131230881;
    public static final int al_exo_styled_controls_vr = 2131230882;
    /**
     * The value 2131230885 follows 2131230882 here, leaving 2131230883 and 2131230884 unassigned
     * in this class. From the next field on, 89 consecutive values run without a hole from
     * 2131230886 to 2131230974, one per name, before the next gap opens.
     */
    public static final int app_store_d_badge = 2131230885;
    public static final int applovin_consent_flow_gdpr_flow_switch_thumb = 2131230886;
    public static final int applovin_consent_flow_gdpr_flow_switch_track = 2131230887;
    public static final int applovin_consent_flow_gdpr_positive_button_background = 2131230888;
    public static final int applovin_consent_flow_gdpr_rounded_background = 2131230889;
    public static final int applovin_creative_debugger_report_ad_rounded_button = 2131230890;
    public static final int applovin_exo_edit_mode_logo = 2131230891;
    /**
     * The names in this stretch reuse suffixes found among the exo_ fields below, such as
     * ic_check. The value here is 2131230893, while exo_ic_check is 2131231148, 255 higher. A
     * shared suffix therefore never means a shared value, so code matching on these numbers has to
     * use the exact field it means.
     */
    public static final int applovin_exo_ic_audiotrack = 2131230892;
    public static final int applovin_exo_ic_check = 2131230893;
    public static final int applovin_exo_ic_chevron_left = 2131230894;
    public static final int applovin_exo_ic_chevron_right = 2131230895;
    public static final int applovin_exo_ic_default_album_image = 2131230896;
    public static final int applovin_exo_ic_forward = 2131230897;
    public static final int applovin_exo_ic_fullscreen_enter = 2131230898;
    public static final int applovin_exo_ic_fullscreen_exit = 2131230899;
    public static final int applovin_exo_ic_pause_circle_filled = 2131230900;
    public static final int applovin_exo_ic_play_circle_filled = 2131230901;
    public static final int applovin_exo_ic_rewind = 2131230902;
    public static final int applovin_exo_ic_settings = 2131230903;
    public static final int applovin_exo_ic_skip_next = 2131230904;
    public static final int applovin_exo_ic_skip_previous = 2131230905;
    public static final int applovin_exo_ic_speed = 2131230906;
    public static final int applovin_exo_ic_subtitle_off = 2131230907;
    public static final int applovin_exo_ic_subtitle_on = 2131230908;
    public static final int applovin_exo_icon_circular_play = 2131230909;
    public static final int applovin_exo_icon_fastforward = 2131230910;
    public static final int applovin_exo_icon_fullscreen_enter = 2131230911;
    public static final int applovin_exo_icon_fullscreen_exit = 2131230912;
    public static final int applovin_exo_icon_next = 2131230913;
    public static final int applovin_exo_icon_pause = 2131230914;
    public static final int applovin_exo_icon_play = 2131230915;
    public static final int applovin_exo_icon_previous = 2131230916;
    public static final int applovin_exo_icon_repeat_all = 2131230917;
    public static final int applovin_exo_icon_repeat_off = 2131230918;
    public static final int applovin_exo_icon_repeat_one = 2131230919;
    public static final int applovin_exo_icon_rewind = 2131230920;
    public static final int applovin_exo_icon_shuffle_off = 2131230921;
    public static final int applovin_exo_icon_shuffle_on = 2131230922;
    public static final int applovin_exo_icon_stop = 2131230923;
    public static final int applovin_exo_icon_vr = 2131230924;
    public static final int applovin_exo_rounded_rectangle = 2131230925;
    public static final int applovin_ic_baseline_add_circle_outline = 2131230926;
    public static final int applovin_ic_check_mark_bordered = 2131230927;
    public static final int applovin_ic_check_mark_borderless = 2131230928;
    public static final int applovin_ic_disclosure_arrow = 2131230929;
    /**
     * The 30 fields in this stretch differ only in the last part of their names and take
     * consecutive values from 2131230930 to 2131230959. Their order is plain character order of
     * that last part. A new name slotted in alphabetically would have to reuse one of these
     * values, unless the run were renumbered.
     */
    public static final int applovin_ic_mediation_adcolony = 2131230930;
    public static final int applovin_ic_mediation_admob = 2131230931;
    public static final int applovin_ic_mediation_amazon_marketplace = 2131230932;
    public static final int applovin_ic_mediation_applovin = 2131230933;
    public static final int applovin_ic_mediation_bidmachine = 2131230934;
    public static final int applovin_ic_mediation_chartboost = 2131230935;
    public static final int applovin_ic_mediation_criteo = 2131230936;
    public static final int applovin_ic_mediation_facebook = 2131230937;
    public static final int applovin_ic_mediation_fyber = 2131230938;
    public static final int applovin_ic_mediation_google_ad_manager = 2131230939;
    public static final int applovin_ic_mediation_hyprmx = 2131230940;
    public static final int applovin_ic_mediation_inmobi = 2131230941;
    public static final int applovin_ic_mediation_ironsource = 2131230942;
    public static final int applovin_ic_mediation_line = 2131230943;
    public static final int applovin_ic_mediation_maio = 2131230944;
    public static final int applovin_ic_mediation_mintegral = 2131230945;
    public static final int applovin_ic_mediation_mobilefuse = 2131230946;
    public static final int applovin_ic_mediation_mytarget = 2131230947;
    public static final int applovin_ic_mediation_nend = 2131230948;
    public static final int applovin_ic_mediation_ogury_presage = 2131230949;
    public static final int applovin_ic_mediation_pangle = 2131230950;
    public static final int applovin_ic_mediation_placeholder = 2131230951;
    public static final int applovin_ic_mediation_smaato = 2131230952;
    public static final int applovin_ic_mediation_tapjoy = 2131230953;
    public static final int applovin_ic_mediation_tiktok = 2131230954;
    public static final int applovin_ic_mediation_unity = 2131230955;
    public static final int applovin_ic_mediation_verizon = 2131230956;
    public static final int applovin_ic_mediation_verve = 2131230957;
    public static final int applovin_ic_mediation_vungle = 2131230958;
    public static final int applovin_ic_mediation_yandex = 2131230959;
    public static final int applovin_ic_mute_to_unmute = 2131230960;
    public static final int applovin_ic_pause_icon = 2131230961;
    public static final int applovin_ic_play_icon = 2131230962;
    public static final int applovin_ic_privacy_icon = 2131230963;
    public static final int applovin_ic_privacy_icon_layered_list = 2131230964;
    public static final int applovin_ic_replay_icon = 2131230965;
    public static final int applovin_ic_share = 2131230966;
    public static final int applovin_ic_unmute_to_mute = 2131230967;
    public static final int applovin_ic_warning = 2131230968;
    public static final int applovin_ic_warning_outline = 2131230969;
    public static final int applovin_ic_white_small = 2131230970;
    public static final int applovin_ic_x_mark = 2131230971;
    public static final int applovin_rounded_black_background = 2131230972;
    public static final int applovin_rounded_button = 2131230973;
    public static final int applovin_rounded_text_view_border = 2131230974;
    /**
     * After 2131230974 the values jump to 2131230981 here, so the six values 2131230975 through
     * 2131230980 are absent. From this point most neighbouring fields are separated by gaps rather
     * than by one. For instance, article_breaking_label_background sits 9 above this field, at
     * 2131230990.
     */
    public static final int arrow = 2131230981;
    public static final int article_breaking_label_background = 2131230990;
    /**
     * The two avd_ fields are consecutive, 2131230996 and 2131230997. "hide" sorts before "show",
     * so the hide variant gets the lower number.
     */
    public static final int avd_hide_password = 2131230996;
    public static final int avd_show_password = 2131230997;
    /**
     * baseline_add and baseline_arrow_drop_down_white are one apart, 2131231001 and 2131231002.
     * The two volume fields then jump five, to 2131231007 and 2131231008. The 24px in their names
     * is part of the name only, and the values follow character order just like the rest.
     */
    public static final int baseline_add = 2131231001;
    public static final int baseline_arrow_drop_down_white = 2131231002;
    public static final int baseline_volume_off_24px = 2131231007;
    public static final int baseline_volume_up_24px = 2131231008;
    /**
     * bg_button, bg_call_to_action and black_drawable take the three consecutive values 2131231010
     * to 2131231012. bg_ sorts before black_ because g precedes l at the second character.
     */
    public static final int bg_button = 2131231010;
    public static final int bg_call_to_action = 2131231011;
    public static final int black_drawable = 2131231012;
    public static final int bottom_nav_dot_badges_background = 2131231018;
    /**
     * The nine fields from btn_checkbox_checked_mtrl through call_action fill 2131231029 to
     * 2131231037 with no hole. Each checked and unchecked pair sits next to its animation between
     * them. For example, btn_checkbox_checked_mtrl is 2131231029, its to_unchecked animation is
     * 2131231030, and btn_checkbox_unchecked_mtrl is 2131231031.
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
    /**
     * The three card_ fields take 2131231039 to 2131231041, skipping 2131231038 after call_action.
     * card_foreground precedes card_foreground_selector because a name that is a prefix of another
     * sorts first.
     */
    public static final int card_foreground = 2131231039;
    public static final int card_foreground_selector = 2131231040;
    public static final int card_raise = 2131231041;
    public static final int check_box_blank = 2131231047;
    public static final int check_box_checked = 2131231048;
    public static final int circle_ring_with_grey_background = 2131231049;
    public static final int circular_shape = 2131231050;
    public static final int close_btn = 2131231052;
    /**
     * comments is 2131231084, 32 above close_btn at 2131231052. That is the widest step between
     * neighbours up to this point in the class; earlier steps reach at most 11.
     */
    public static final int comments = 2131231084;
    /**
     * The 19 fields from here take 2131231093 through 2131231111 consecutively. The disabled
     * entries sort between dark and light, because "da" precedes "di" and "di" precedes "l". So
     * each icon variant named disabled sits at 2131231098, just after the dark set ending at
     * 2131231097 and just before the light set starting at 2131231099. The text variants follow
     * the same pattern from 2131231103.
     */
    public static final int common_full_open_on_phone = 2131231093;
    public static final int common_google_signin_btn_icon_dark = 2131231094;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231095;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231096;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231097;
    public static final int common_google_signin_btn_icon_disabled = 2131231098;
    public static final int common_google_signin_btn_icon_light = 2131231099;
    public static final int common_google_signin_btn_icon_light_focused = 2131231100;
    public static final int common_google_signin_btn_icon_light_normal = 2131231101;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231102;
    public static final int common_google_signin_btn_text_dark = 2131231103;
    public static final int common_google_signin_btn_text_dark_focused = 2131231104;
    public static final int common_google_signin_btn_text_dark_normal = 2131231105;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231106;
    public static final int common_google_signin_btn_text_disabled = 2131231107;
    public static final int common_google_signin_btn_text_light = 2131231108;
    public static final int common_google_signin_btn_text_light_focused = 2131231109;
    public static final int common_google_signin_btn_text_light_normal = 2131231110;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231111;
    /**
     * The five design_ fields fill 2131231119 to 2131231123 without a hole. design_ic_visibility
     * precedes design_ic_visibility_off because the shorter name is a prefix of the longer.
     */
    public static final int design_fab_background = 2131231119;
    public static final int design_ic_visibility = 2131231120;
    public static final int design_ic_visibility_off = 2131231121;
    public static final int design_password_eye = 2131231122;
    public static final int design_snackbar_background = 2131231123;
    public static final int end_circle = 2131231128;
    /**
     * From exo_controls_fastforward at 2131231132 the values climb by one through 2131231211. That
     * is 80 fields with no hole, the last of which does not carry the exo_ prefix. A field
     * inserted anywhere in this stretch would collide with an existing value.
     */
    public static final int exo_controls_fastforward = 2131231132;
    public static final int exo_controls_fullscreen_enter = 2131231133;
    public static final int exo_controls_fullscreen_exit = 2131231134;
    public static final int exo_controls_next = 2131231135;
    public static final int exo_controls_pause = 2131231136;
    public static final int exo_controls_play = 2131231137;
    public static final int exo_controls_previous = 2131231138;
    public static final int exo_controls_repeat_all = 2131231139;
    public static final int exo_controls_repeat_off = 2131231140;
    public static final int exo_controls_repeat_one = 2131231141;
    public static final int exo_controls_rewind = 2131231142;
    public static final int exo_controls_shuffle_off = 2131231143;
    public static final int exo_controls_shuffle_on = 2131231144;
    public static final int exo_controls_vr = 2131231145;
    public static final int exo_edit_mode_logo = 2131231146;
    public static final int exo_ic_audiotrack = 2131231147;
    public static final int exo_ic_check = 2131231148;
    public static final int exo_ic_chevron_left = 2131231149;
    public static final int exo_ic_chevron_right = 2131231150;
    public static final int exo_ic_default_album_image = 2131231151;
    public static final int exo_ic_forward = 2131231152;
    public static final int exo_ic_fullscreen_enter = 2131231153;
    public static final int exo_ic_fullscreen_exit = 2131231154;
    public static final int exo_ic_pause_circle_filled = 2131231155;
    public static final int exo_ic_play_circle_filled = 2131231156;
    public static final int exo_ic_rewind = 2131231157;
    public static final int exo_ic_settings = 2131231158;
    public static final int exo_ic_skip_next = 2131231159;
    public static final int exo_ic_skip_previous = 2131231160;
    public static final int exo_ic_speed = 2131231161;
    public static final int exo_ic_subtitle_off = 2131231162;
    public static final int exo_ic_subtitle_on = 2131231163;
    public static final int exo_icon_circular_play = 2131231164;
    public static final int exo_icon_fastforward = 2131231165;
    public static final int exo_icon_fullscreen_enter = 2131231166;
    public static final int exo_icon_fullscreen_exit = 2131231167;
    public static final int exo_icon_next = 2131231168;
    public static final int exo_icon_pause = 2131231169;
    public static final int exo_icon_play = 2131231170;
    public static final int exo_icon_previous = 2131231171;
    public static final int exo_icon_repeat_all = 2131231172;
    public static final int exo_icon_repeat_off = 2131231173;
    public static final int exo_icon_repeat_one = 2131231174;
    public static final int exo_icon_rewind = 2131231175;
    public static final int exo_icon_shuffle_off = 2131231176;
    public static final int exo_icon_shuffle_on = 2131231177;
    public static final int exo_icon_stop = 2131231178;
    public static final int exo_icon_vr = 2131231179;
    public static final int exo_notification_fastforward = 2131231180;
    public static final int exo_notification_next = 2131231181;
    public static final int exo_notification_pause = 2131231182;
    public static final int exo_notification_play = 2131231183;
    public static final int exo_notification_previous = 2131231184;
    public static final int exo_notification_rewind = 2131231185;
    public static final int exo_notification_small_icon = 2131231186;
    public static final int exo_notification_stop = 2131231187;
    /**
     * exo_rounded_rectangle, at 2131231188, lies between the notification fields and the
     * styled_controls fields only because r sorts between n and s. It is not grouped with the
     * other shape-like names elsewhere in the class.
     */
    public static final int exo_rounded_rectangle = 2131231188;
    public static final int exo_styled_controls_audiotrack = 2131231189;
    public static final int exo_styled_controls_check = 2131231190;
    public static final int exo_styled_controls_fastforward = 2131231191;
    public static final int exo_styled_controls_fullscreen_enter = 2131231192;
    public static final int exo_styled_controls_fullscreen_exit = 2131231193;
    public static final int exo_styled_controls_next = 2131231194;
    public static final int exo_styled_controls_overflow_hide = 2131231195;
    public static final int exo_styled_controls_overflow_show = 2131231196;
    public static final int exo_styled_controls_pause = 2131231197;
    public static final int exo_styled_controls_play = 2131231198;
    public static final int exo_styled_controls_previous = 2131231199;
    public static final int exo_styled_controls_repeat_all = 2131231200;
    public static final int exo_styled_controls_repeat_off = 2131231201;
    public static final int exo_styled_controls_repeat_one = 2131231202;
    public static final int exo_styled_controls_rewind = 2131231203;
    public static final int exo_styled_controls_settings = 2131231204;
    public static final int exo_styled_controls_shuffle_off = 2131231205;
    public static final int exo_styled_controls_shuffle_on = 2131231206;
    public static final int exo_styled_controls_speed = 2131231207;
    public static final int exo_styled_controls_subtitle_off = 2131231208;
    public static final int exo_styled_controls_subtitle_on = 2131231209;
    public static final int exo_styled_controls_vr = 2131231210;
    public static final int facebook = 2131231211;
    /**
     * The pressed variant here sits 5 above the plain name just before it, 2131231211 to
     * 2131231216, even though no field in this class lies between them. The four values in between
     * are not declared in this class at all.
     */
    public static final int facebook_pressed = 2131231216;
    public static final int follow_team = 2131231225;
    public static final int googleg_disabled_color_18 = 2131231241;
    public static final int googleg_standard_color_18 = 2131231242;
    public static final int gradient_seekbar_bg = 2131231244;
    public static final int gradient_top_bg = 2131231245;
    /**
     * The nine ic_ fields from ic_arrow_down_24dp to ic_keyboard_black_24dp run consecutively from
     * 2131231262 to 2131231270. The step into them is 17, from 2131231245.
     */
    public static final int ic_arrow_down_24dp = 2131231262;
    public static final int ic_check_white_24dp = 2131231263;
    public static final int ic_clock_black_24dp = 2131231264;
    public static final int ic_close_white_24dp = 2131231265;
    public static final int ic_comment_black_24dp = 2131231266;
    public static final int ic_downvote_black_48dp = 2131231267;
    public static final int ic_fullscreen_exit_white_24dp = 2131231268;
    public static final int ic_fullscreen_white = 2131231269;
    public static final int ic_keyboard_black_24dp = 2131231270;
    /**
     * ic_m3_ names sort before ic_more_black_24dp because the digit 3 (code 51) precedes the
     * letter o. So ic_m3_chip_close gets 2131231278 and ic_more_black_24dp gets 2131231280. The
     * four ic_mtrl_ fields then follow consecutively from 2131231281 to 2131231284.
     */
    public static final int ic_m3_chip_check = 2131231276;
    public static final int ic_m3_chip_checked_circle = 2131231277;
    public static final int ic_m3_chip_close = 2131231278;
    public static final int ic_more_black_24dp = 2131231280;
    public static final int ic_mtrl_checked_circle = 2131231281;
    public static final int ic_mtrl_chip_checked_black = 2131231282;
    public static final int ic_mtrl_chip_checked_circle = 2131231283;
    public static final int ic_mtrl_chip_close_circle = 2131231284;
    public static final int ic_share_white_24dp = 2131231286;
    /**
     * ic_star_border_white_24dp and ic_star_white_24dp are 2131231291 and 2131231292; "star_b"
     * sorts before "star_w". The upvote and two volume fields continue the run without a hole to
     * 2131231295.
     */
    public static final int ic_star_border_white_24dp = 2131231291;
    public static final int ic_star_white_24dp = 2131231292;
    public static final int ic_upvote_black_24dp = 2131231293;
    public static final int ic_volume_off_white_24dp = 2131231294;
    public static final int ic_volume_up_white_24dp = 2131231295;
    public static final int image_placeholder = 2131231297;
    public static final int instagram = 2131231306;
    public static final int instagram_pressed = 2131231310;
    public static final int learn_more = 2131231315;
    public static final int like_filled = 2131231322;
    public static final int like_outlined = 2131231323;
    public static final int live_label_bg = 2131231337;
    public static final int loader_drawable = 2131231340;
    /**
     * The four loading_screen_button_ fields fill 2131231341 to 2131231344 in character order.
     * background_selected comes before background_selector because e precedes o at the point where
     * they differ. background_unselected follows both, and text_color_selector comes last because
     * b precedes t. loader_drawable just above, at 2131231340, joins the same hole-free run.
     */
    public static final int loading_screen_button_background_selected = 2131231341;
    public static final int loading_screen_button_background_selector = 2131231342;
    public static final int loading_screen_button_background_unselected = 2131231343;
    public static final int loading_screen_button_text_color_selector = 2131231344;
    public static final int logo_youtube_small = 2131231346;
    /**
     * These eight m3_ fields run 2131231347 through 2131231354. m3_ sorts ahead of mail, at
     * 2131231364, because the digit 3 precedes the letter a. The gap between them is 10.
     */
    public static final int m3_appbar_background = 2131231347;
    public static final int m3_popupmenu_background_overlay = 2131231348;
    public static final int m3_radiobutton_ripple = 2131231349;
    public static final int m3_selection_control_ripple = 2131231350;
    public static final int m3_tabs_background = 2131231351;
    public static final int m3_tabs_line_indicator = 2131231352;
    public static final int m3_tabs_rounded_line_indicator = 2131231353;
    public static final int m3_tabs_transparent_background = 2131231354;
    /**
     * mail and mail_pressed are consecutive, 2131231364 and 2131231365. The plain name takes the
     * lower number because it is a prefix of the pressed name.
     */
    public static final int mail = 2131231364;
    public static final int mail_pressed = 2131231365;
    /**
     * The ten material_ fields take 2131231372 through 2131231381 without a hole. Within the
     * keyboard arrows, left, next, previous and right sort alphabetically. So next (2131231377)
     * and previous (2131231378) sit between left (2131231376) and right (2131231379).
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
     * minimize_android_96 is 2131231398, 17 above the last material_ value. The 96 in its name
     * plays no part in the value.
     */
    public static final int minimize_android_96 = 2131231398;
    public static final int mraid_close = 2131231403;
    /**
     * The ten mtrl_ fields run consecutively from 2131231404 to 2131231413.
     * mtrl_popupmenu_background precedes mtrl_popupmenu_background_overlay because it is the
     * shorter prefix.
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
    /**
     * navigation_empty_icon is 2131231420, and the notification fields that follow start 21
     * higher, at 2131231441.
     */
    public static final int navigation_empty_icon = 2131231420;
    public static final int notification_action_background = 2131231441;
    public static final int notification_bg = 2131231442;
    public static final int notification_bg_low = 2131231443;
    public static final int notification_bg_low_normal = 2131231444;
    public static final int notification_bg_low_pressed = 2131231445;
    public static final int notification_bg_normal = 2131231446;
    public static final int notification_bg_normal_pressed = 2131231447;
    /**
     * notification_icon_background at 2131231449 leaves 2131231448 unassigned just before it.
     * notification_template_icon_bg then resumes at 2131231453, after another gap of three
     * unassigned values.
     */
    public static final int notification_icon_background = 2131231449;
    public static final int notification_template_icon_bg = 2131231453;
    public static final int notification_template_icon_low_bg = 2131231454;
    public static final int notification_tile_bg = 2131231455;
    public static final int notify_panel_notification_icon_bg = 2131231456;
    /**
     * pause (2131231460), place_pin_icon (2131231463) and play (2131231464) show character order
     * at work: "pa" precedes "pl", and "plac" precedes "play". play itself comes before the longer
     * name starting with play_, which takes 2131231465.
     */
    public static final int pause = 2131231460;
    public static final int place_pin_icon = 2131231463;
    public static final int play = 2131231464;
    public static final int play_store_d_padge = 2131231465;
    public static final int preference_list_divider_material = 2131231477;
    public static final int radio_button_checked = 2131231495;
    public static final int radio_button_unchecked = 2131231496;
    public static final int replay = 2131231502;
    /**
     * The three settings_login_btn_ fields take 2131231540 to 2131231542. The step from replay at
     * 2131231502 is 38, the widest so far. The shape variant precedes shape_selected, and
     * item_selector precedes both, because i sorts before s.
     */
    public static final int settings_login_btn_rounded_corner_blue_item_selector = 2131231540;
    public static final int settings_login_btn_rounded_corner_blue_shape = 2131231541;
    public static final int settings_login_btn_rounded_corner_blue_shape_selected = 2131231542;
    public static final int settings_outlined = 2131231559;
    /**
     * Among the share_ fields only the three overflow entries are consecutive, 2131231599 to
     * 2131231601. The selector fields around them sit at scattered values between 2131231589 and
     * 2131231609, with unassigned values between each.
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
     * The value on this line is 2131231649, 40 above the previous field's 2131231609. That is the
     * largest step between neighbours anywhere in the class.
     */
    public static final int spotxwebviewprogress = 2131231649;
    /**
     * The ten svg_ fields rise by one from 2131231655 to 2131231664, six above the field before
     * them. Each grey variant follows its plain name directly; for example, svg_close_icon is
     * 2131231657 and svg_close_icon_grey is 2131231658.
     */
    public static final int svg_ad_text_icon = 2131231655;
    public static final int svg_ad_text_icon_grey = 2131231656;
    public static final int svg_close_icon = 2131231657;
    public static final int svg_close_icon_grey = 2131231658;
    public static final int svg_down_arrow_32x32 = 2131231659;
    public static final int svg_info_icon = 2131231660;
    public static final int svg_info_icon_grey = 2131231661;
    public static final int svg_more_32x32 = 2131231662;
    public static final int svg_mute_icon_grey = 2131231663;
    public static final int svg_un_mute_icon = 2131231664;
    /**
     * The two test_ fields are 2131231677 and 2131231678. The toolbar and tooltip fields then
     * continue from 2131231680 to 2131231683. tooltip_ sorts after toolbar_ because b precedes t
     * at the fifth character.
     */
    public static final int test_custom_background = 2131231677;
    public static final int test_level_drawable = 2131231678;
    public static final int toolbar_bottom_shadow = 2131231680;
    public static final int toolbar_top_shadow = 2131231681;
    public static final int tooltip_frame_dark = 2131231682;
    public static final int tooltip_frame_light = 2131231683;
    public static final int transparent_item_selector = 2131231687;
    /**
     * From tt_ad_arrow_backward at 2131231692 to tt_white_slide_up at 2131231871, each of the 180
     * fields is exactly one above the field before it. That is the longest hole-free run in the
     * class, so no new value inside that range can be added here without matching an existing
     * field.
     */
    public static final int tt_ad_arrow_backward = 2131231692;
    public static final int tt_ad_arrow_forward = 2131231693;
    public static final int tt_ad_closed_background_300_250 = 2131231694;
    public static final int tt_ad_closed_background_320_50 = 2131231695;
    public static final int tt_ad_closed_logo_red = 2131231696;
    public static final int tt_ad_cover_btn_begin_bg = 2131231697;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131231698;
    public static final int tt_ad_download_progress_bar_horizontal = 2131231699;
    public static final int tt_ad_feedback = 2131231700;
    public static final int tt_ad_landing_loading_three_left = 2131231701;
    public static final int tt_ad_landing_loading_three_mid = 2131231702;
    public static final int tt_ad_landing_loading_three_right = 2131231703;
    public static final int tt_ad_link = 2131231704;
    public static final int tt_ad_loading_rect = 2131231705;
    public static final int tt_ad_loading_three_left = 2131231706;
    public static final int tt_ad_loading_three_mid = 2131231707;
    public static final int tt_ad_loading_three_right = 2131231708;
    public static final int tt_ad_logo = 2131231709;
    public static final int tt_ad_logo_new = 2131231710;
    public static final int tt_ad_logo_reward_full = 2131231711;
    public static final int tt_ad_refresh = 2131231712;
    public static final int tt_ad_report_info_bg = 2131231713;
    public static final int tt_ad_report_info_button_bg = 2131231714;
    /**
     * tt_ad_skip_btn_bg and tt_ad_skip_btn_bg2 are 2131231715 and 2131231716. The unsuffixed name
     * comes first because it is a prefix of the other. The same holds for tt_dislike_icon and
     * tt_dislike_icon2 further down.
     */
    public static final int tt_ad_skip_btn_bg = 2131231715;
    public static final int tt_ad_skip_btn_bg2 = 2131231716;
    public static final int tt_ad_threedots = 2131231717;
    public static final int tt_ad_xmark = 2131231718;
    public static final int tt_app_open_top_bg = 2131231719;
    public static final int tt_back_video = 2131231720;
    public static final int tt_backup_btn_1 = 2131231721;
    public static final int tt_backup_btn_2 = 2131231722;
    public static final int tt_browser_download_selector = 2131231723;
    public static final int tt_browser_progress_style = 2131231724;
    public static final int tt_button_back = 2131231725;
    public static final int tt_circle_solid_mian = 2131231726;
    public static final int tt_close_btn = 2131231727;
    public static final int tt_close_move_detail = 2131231728;
    public static final int tt_close_move_details_normal = 2131231729;
    public static final int tt_close_move_details_pressed = 2131231730;
    public static final int tt_custom_dialog_bg = 2131231731;
    public static final int tt_detail_video_btn_bg = 2131231732;
    public static final int tt_dislike_bottom_seletor = 2131231733;
    public static final int tt_dislike_cancle_bg_selector = 2131231734;
    public static final int tt_dislike_dialog_bg = 2131231735;
    public static final int tt_dislike_icon = 2131231736;
    public static final int tt_dislike_icon2 = 2131231737;
    public static final int tt_dislike_middle_seletor = 2131231738;
    public static final int tt_dislike_top_bg = 2131231739;
    public static final int tt_dislike_top_seletor = 2131231740;
    public static final int tt_download_corner_bg = 2131231741;
    public static final int tt_enlarge_video = 2131231742;
    public static final int tt_forward_video = 2131231743;
    public static final int tt_full_reward_loading_progress_style = 2131231744;
    public static final int tt_interact_circle = 2131231745;
    public static final int tt_interact_four_transparent_round_rect = 2131231746;
    public static final int tt_interact_oval = 2131231747;
    public static final int tt_interact_round_rect = 2131231748;
    public static final int tt_interact_round_rect_stroke = 2131231749;
    public static final int tt_item_background_material = 2131231750;
    public static final int tt_landingpage_loading_1_progress_style = 2131231751;
    public static final int tt_landingpage_loading_text_rect = 2131231752;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231753;
    public static final int tt_leftbackicon_selector = 2131231754;
    public static final int tt_leftbackicon_selector_for_dark = 2131231755;
    public static final int tt_lefterbackicon_titlebar = 2131231756;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231757;
    public static final int tt_lefterbackicon_titlebar_press = 2131231758;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231759;
    public static final int tt_mute = 2131231760;
    public static final int tt_mute_btn_bg = 2131231761;
    public static final int tt_new_pause_video = 2131231762;
    public static final int tt_new_pause_video_press = 2131231763;
    public static final int tt_new_play_video = 2131231764;
    public static final int tt_normalscreen_loading = 2131231765;
    public static final int tt_pangle_ad_close_btn_bg = 2131231766;
    public static final int tt_pangle_ad_close_drawable = 2131231767;
    public static final int tt_pangle_ad_mute_btn_bg = 2131231768;
    public static final int tt_pangle_banner_btn_bg = 2131231769;
    public static final int tt_pangle_btn_bg = 2131231770;
    public static final int tt_pangle_close_icon = 2131231771;
    public static final int tt_pangle_logo_white = 2131231772;
    public static final int tt_pangle_star_empty_bg = 2131231773;
    public static final int tt_pangle_star_full_bg = 2131231774;
    public static final int tt_play_movebar_textpage = 2131231775;
    public static final int tt_playable_btn_bk = 2131231776;
    public static final int tt_playable_progress_style = 2131231777;
    public static final int tt_privacy_back_icon = 2131231778;
    public static final int tt_privacy_bg = 2131231779;
    public static final int tt_privacy_btn_bg = 2131231780;
    public static final int tt_privacy_progress_style = 2131231781;
    public static final int tt_privacy_webview_bg = 2131231782;
    public static final int tt_refreshing_video_textpage = 2131231783;
    public static final int tt_refreshing_video_textpage_normal = 2131231784;
    public static final int tt_refreshing_video_textpage_pressed = 2131231785;
    public static final int tt_reward_countdown_bg = 2131231786;
    public static final int tt_reward_dislike_icon = 2131231787;
    public static final int tt_reward_full_feedback = 2131231788;
    public static final int tt_reward_full_mute = 2131231789;
    public static final int tt_reward_full_new_bar_bg = 2131231790;
    public static final int tt_reward_full_new_bar_btn_bg = 2131231791;
    public static final int tt_reward_full_unmute = 2131231792;
    public static final int tt_reward_full_video_backup_btn_bg = 2131231793;
    public static final int tt_reward_video_download_btn_bg = 2131231794;
    public static final int tt_seek_progress = 2131231795;
    public static final int tt_seek_thumb = 2131231796;
    public static final int tt_seek_thumb_fullscreen = 2131231797;
    public static final int tt_seek_thumb_fullscreen_press = 2131231798;
    public static final int tt_seek_thumb_fullscreen_selector = 2131231799;
    public static final int tt_seek_thumb_normal = 2131231800;
    public static final int tt_seek_thumb_press = 2131231801;
    public static final int tt_shadow_btn_back = 2131231802;
    public static final int tt_shadow_btn_back_withoutnight = 2131231803;
    public static final int tt_shadow_fullscreen_top = 2131231804;
    public static final int tt_shadow_lefterback_titlebar = 2131231805;
    public static final int tt_shadow_lefterback_titlebar_press = 2131231806;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231807;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231808;
    public static final int tt_shrink_fullscreen = 2131231809;
    public static final int tt_shrink_video = 2131231810;
    public static final int tt_skip_btn = 2131231811;
    /**
     * The slide_up fields sort as text, not as numbers. tt_slide_up_10 through _15 (2131231813 to
     * 2131231818) come right after tt_slide_up_1 at 2131231812, and tt_slide_up_2 only follows at
     * 2131231819, up to _9 at 2131231826. Adding 1 to the value of tt_slide_up_1 therefore gives
     * tt_slide_up_10, not tt_slide_up_2, so stepping through these by arithmetic visits them in an
     * order their suffixes do not suggest.
     */
    public static final int tt_slide_up_1 = 2131231812;
    public static final int tt_slide_up_10 = 2131231813;
    public static final int tt_slide_up_11 = 2131231814;
    public static final int tt_slide_up_12 = 2131231815;
    public static final int tt_slide_up_13 = 2131231816;
    public static final int tt_slide_up_14 = 2131231817;
    public static final int tt_slide_up_15 = 2131231818;
    public static final int tt_slide_up_2 = 2131231819;
    public static final int tt_slide_up_3 = 2131231820;
    public static final int tt_slide_up_4 = 2131231821;
    public static final int tt_slide_up_5 = 2131231822;
    public static final int tt_slide_up_6 = 2131231823;
    public static final int tt_slide_up_7 = 2131231824;
    public static final int tt_slide_up_8 = 2131231825;
    public static final int tt_slide_up_9 = 2131231826;
    public static final int tt_splash_brush_bg = 2131231827;
    public static final int tt_splash_hand = 2131231828;
    public static final int tt_splash_hand2 = 2131231829;
    public static final int tt_splash_hand3 = 2131231830;
    public static final int tt_splash_mute = 2131231831;
    public static final int tt_splash_rock = 2131231832;
    public static final int tt_splash_shake_hand = 2131231833;
    public static final int tt_splash_slide_right_bg = 2131231834;
    public static final int tt_splash_slide_right_circle = 2131231835;
    /**
     * tt_splash_slide_up_10 is 2131231836. Its suffix has no relation to the tt_slide_up_
     * numbering above, and it sorts before the splash_slide_up_arrow field only because the digit
     * 1 precedes the letter a.
     */
    public static final int tt_splash_slide_up_10 = 2131231836;
    public static final int tt_splash_slide_up_arrow = 2131231837;
    public static final int tt_splash_slide_up_bg = 2131231838;
    public static final int tt_splash_slide_up_circle = 2131231839;
    public static final int tt_splash_slide_up_finger = 2131231840;
    public static final int tt_splash_twist = 2131231841;
    public static final int tt_splash_unlock_btn_bg = 2131231842;
    public static final int tt_splash_unlock_icon_empty = 2131231843;
    public static final int tt_splash_unlock_image_arrow = 2131231844;
    public static final int tt_splash_unlock_image_go = 2131231845;
    public static final int tt_splash_unmute = 2131231846;
    public static final int tt_star = 2131231847;
    public static final int tt_star_thick = 2131231848;
    public static final int tt_stop_movebar_textpage = 2131231849;
    public static final int tt_suggestion_logo = 2131231850;
    public static final int tt_titlebar_close = 2131231851;
    public static final int tt_titlebar_close_drawable = 2131231852;
    public static final int tt_titlebar_close_for_dark = 2131231853;
    public static final int tt_titlebar_close_press = 2131231854;
    public static final int tt_titlebar_close_press_for_dark = 2131231855;
    public static final int tt_titlebar_close_seletor = 2131231856;
    public static final int tt_titlebar_close_seletor_for_dark = 2131231857;
    public static final int tt_unmute = 2131231858;
    public static final int tt_up_slide = 2131231859;
    public static final int tt_user = 2131231860;
    public static final int tt_user_info = 2131231861;
    public static final int tt_video_black_desc_gradient = 2131231862;
    public static final int tt_video_close = 2131231863;
    public static final int tt_video_close_drawable = 2131231864;
    public static final int tt_video_loading_progress_bar = 2131231865;
    public static final int tt_video_progress = 2131231866;
    public static final int tt_video_progress_drawable = 2131231867;
    public static final int tt_white_lefterbackicon_titlebar = 2131231868;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131231869;
    public static final int tt_white_righterbackicon_titlebar = 2131231870;
    public static final int tt_white_slide_up = 2131231871;
    /**
     * After the long run ends at 2131231871, the values thin out again. This field is 6 higher, at
     * 2131231877, and the remaining 13 fields spread across the 38 values up to 2131231915.
     */
    public static final int twitter = 2131231877;
    public static final int twitter_pressed = 2131231881;
    public static final int unfollow_team = 2131231884;
    /**
     * The video_action_frame field, its _pressed and _selector variants, and video_timer_frame
     * take 2131231889 to 2131231892 without a hole. The selector value is two above the plain
     * frame value, because the pressed name sorts between them.
     */
    public static final int video_action_frame = 2131231889;
    public static final int video_action_frame_pressed = 2131231890;
    public static final int video_action_frame_selector = 2131231891;
    public static final int video_timer_frame = 2131231892;
    public static final int views = 2131231897;
    public static final int volume_toggle = 2131231898;
    public static final int whatsapp = 2131231910;
    public static final int whatsapp_pressed = 2131231911;
    /**
     * white_check_circle and white_item_arrow are consecutive, 2131231914 and 2131231915, and
     * "white_c" sorts before "white_i".
     */
    public static final int white_check_circle = 2131231914;
    /**
     * This is the largest value in the class, 1177 above the smallest, 2131230738. The 678 fields
     * therefore span 1178 possible values and leave 500 of them unassigned here. It also lies
     * 16251732 below Integer.MAX_VALUE (2147483647), so every value fits in a positive int with no
     * risk of overflow from the literals themselves.
     */
    public static final int white_item_arrow = 2131231915;
}
