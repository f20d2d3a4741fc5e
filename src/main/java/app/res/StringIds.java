/*
 * Maps 549 names to distinct int ids, every one a public static final int, with no methods and no
 * mutable state. 534 fields carry their value in the declaration, which makes them constant
 * variables: any class that reads one gets the value copied in when that class is compiled. The
 * other 15 are blank finals filled in by the static initializer at the end. Reads of those load
 * the field at run time, and the first such read triggers class initialization. In declaration
 * order, with each static-block value placed at its field, the values strictly increase from
 * 2131886080 to 2131887195, with gaps.
 */
package app.res;

/**
 * Final, so it cannot be extended. It declares no constructor, so the language supplies a public
 * no-argument one, but an instance holds nothing because every member is static. Callers reach the
 * ids through the class name. Only the 15 blank finals make such access depend on this class
 * having been initialized.
 */
public final class StringIds {
  /**
   * Lowest id in the class. The highest, on the last field, is 2131887195, and 2131887195 -
   * 2131886080 = 1115. So the 549 fields use 549 of 1116 possible values. Because the values are
   * not contiguous, an id cannot be found by adding a field's position to this one.
   */
  public static final int a_day = 2131886080;
  /**
   * The 27 fields from here through the line holding 2131886107 take consecutive values,
   * 2131886081 to 2131886107. 2131886107 - 2131886081 + 1 = 27 confirms there is no hole in this
   * run, and the order follows the names alphabetically.
   */
  public static final int abc_action_bar_home_description = 2131886081;
  public static final int abc_action_bar_up_description = 2131886082;
  public static final int abc_action_menu_overflow_description = 2131886083;
  public static final int abc_action_mode_done = 2131886084;
  public static final int abc_activity_chooser_view_see_all = 2131886085;
  public static final int abc_activitychooserview_choose_application = 2131886086;
  public static final int abc_capital_off = 2131886087;
  public static final int abc_capital_on = 2131886088;
  public static final int abc_menu_alt_shortcut_label = 2131886089;
  public static final int abc_menu_ctrl_shortcut_label = 2131886090;
  public static final int abc_menu_delete_shortcut_label = 2131886091;
  public static final int abc_menu_enter_shortcut_label = 2131886092;
  public static final int abc_menu_function_shortcut_label = 2131886093;
  public static final int abc_menu_meta_shortcut_label = 2131886094;
  public static final int abc_menu_shift_shortcut_label = 2131886095;
  public static final int abc_menu_space_shortcut_label = 2131886096;
  public static final int abc_menu_sym_shortcut_label = 2131886097;
  public static final int abc_prepend_shortcut_label = 2131886098;
  public static final int abc_search_hint = 2131886099;
  public static final int abc_searchview_description_clear = 2131886100;
  public static final int abc_searchview_description_query = 2131886101;
  public static final int abc_searchview_description_search = 2131886102;
  public static final int abc_searchview_description_submit = 2131886103;
  public static final int abc_searchview_description_voice = 2131886104;
  public static final int abc_shareactionprovider_share_with = 2131886105;
  public static final int abc_shareactionprovider_share_with_application = 2131886106;
  public static final int abc_toolbar_collapse_description = 2131886107;
  public static final int ad = 2131886108;
  public static final int ad_attribution = 2131886109;
  /**
   * Jumps from 2131886109 on the line above to 2131886112, so no field holds 2131886110 or
   * 2131886111. Adjacent names therefore do not imply adjacent ids, and 2131886113 is skipped
   * before the next line too.
   */
  public static final int add_new_post = 2131886112;
  /**
   * Nine consecutive values, 2131886114 through 2131886122, follow. 2131886123 has no field before
   * the next run starts.
   */
  public static final int adkit_ad_info = 2131886114;
  public static final int adkit_ad_info_learn_more = 2131886115;
  public static final int adkit_ad_info_okay = 2131886116;
  public static final int adkit_ad_info_title = 2131886117;
  public static final int adkit_ad_text = 2131886118;
  public static final int adkit_app_install = 2131886119;
  public static final int adkit_disable_ads = 2131886120;
  public static final int adkit_more = 2131886121;
  public static final int adkit_unmute = 2131886122;
  /**
   * Opens a run of 54 consecutive values, 2131886124 through 2131886177. The similarly named run
   * starting at 2131886441 has only 53 fields, so no single offset maps one onto the other. The
   * first pair differs by 2131886441 - 2131886124 = 317, while pairs after the extra entry below
   * differ by 316, e.g. 2131886454 - 2131886138.
   */
  public static final int al_exo_controls_cc_disabled_description = 2131886124;
  public static final int al_exo_controls_cc_enabled_description = 2131886125;
  public static final int al_exo_controls_custom_playback_speed = 2131886126;
  public static final int al_exo_controls_fastforward_description = 2131886127;
  public static final int al_exo_controls_fullscreen_enter_description = 2131886128;
  public static final int al_exo_controls_fullscreen_exit_description = 2131886129;
  public static final int al_exo_controls_hide = 2131886130;
  public static final int al_exo_controls_next_description = 2131886131;
  public static final int al_exo_controls_overflow_hide_description = 2131886132;
  public static final int al_exo_controls_overflow_show_description = 2131886133;
  public static final int al_exo_controls_pause_description = 2131886134;
  public static final int al_exo_controls_play_description = 2131886135;
  public static final int al_exo_controls_playback_speed = 2131886136;
  /**
   * This field has no counterpart in the 53-field run starting at 2131886441. It is the entry that
   * shifts the pairwise difference from 317 to 316 for every later pair; the last pair, 2131886177
   * and 2131886493, also differs by 316.
   */
  public static final int al_exo_controls_playback_speed_normal = 2131886137;
  public static final int al_exo_controls_previous_description = 2131886138;
  public static final int al_exo_controls_repeat_all_description = 2131886139;
  public static final int al_exo_controls_repeat_off_description = 2131886140;
  public static final int al_exo_controls_repeat_one_description = 2131886141;
  public static final int al_exo_controls_rewind_description = 2131886142;
  public static final int al_exo_controls_seek_bar_description = 2131886143;
  public static final int al_exo_controls_settings_description = 2131886144;
  public static final int al_exo_controls_show = 2131886145;
  public static final int al_exo_controls_shuffle_off_description = 2131886146;
  public static final int al_exo_controls_shuffle_on_description = 2131886147;
  public static final int al_exo_controls_stop_description = 2131886148;
  public static final int al_exo_controls_time_placeholder = 2131886149;
  public static final int al_exo_controls_vr_description = 2131886150;
  public static final int al_exo_download_completed = 2131886151;
  public static final int al_exo_download_description = 2131886152;
  public static final int al_exo_download_downloading = 2131886153;
  public static final int al_exo_download_failed = 2131886154;
  public static final int al_exo_download_notification_channel_name = 2131886155;
  public static final int al_exo_download_paused = 2131886156;
  public static final int al_exo_download_paused_for_network = 2131886157;
  public static final int al_exo_download_paused_for_wifi = 2131886158;
  public static final int al_exo_download_removing = 2131886159;
  public static final int al_exo_item_list = 2131886160;
  public static final int al_exo_track_bitrate = 2131886161;
  public static final int al_exo_track_mono = 2131886162;
  public static final int al_exo_track_resolution = 2131886163;
  public static final int al_exo_track_role_alternate = 2131886164;
  public static final int al_exo_track_role_closed_captions = 2131886165;
  public static final int al_exo_track_role_commentary = 2131886166;
  public static final int al_exo_track_role_supplementary = 2131886167;
  public static final int al_exo_track_selection_auto = 2131886168;
  public static final int al_exo_track_selection_none = 2131886169;
  public static final int al_exo_track_selection_title_audio = 2131886170;
  public static final int al_exo_track_selection_title_text = 2131886171;
  public static final int al_exo_track_selection_title_video = 2131886172;
  public static final int al_exo_track_stereo = 2131886173;
  public static final int al_exo_track_surround = 2131886174;
  public static final int al_exo_track_surround_5_point_1 = 2131886175;
  public static final int al_exo_track_surround_7_point_1 = 2131886176;
  public static final int al_exo_track_unknown = 2131886177;
  /**
   * After 2131886177 the sequence resumes at 2131886190, leaving twelve values without a field.
   * The next steps are 13, to 2131886203, and then 16, to 2131886219.
   */
  public static final int androidx_startup = 2131886190;
  public static final int app_name = 2131886203;
  public static final int appbar_scrolling_view_behavior = 2131886219;
  /**
   * Starts 29 consecutive values, 2131886220 through 2131886248. 2131886249 has no field, and the
   * run ends one step further, at 2131886250.
   */
  public static final int applovin_agree_message = 2131886220;
  public static final int applovin_continue_button_text = 2131886221;
  public static final int applovin_creative_debugger_disabled_text = 2131886222;
  public static final int applovin_creative_debugger_no_ads_text = 2131886223;
  public static final int applovin_gdpr_advertising_partners_screen_message = 2131886224;
  public static final int applovin_gdpr_advertising_partners_screen_title = 2131886225;
  public static final int applovin_gdpr_analytics_partners_screen_message = 2131886226;
  public static final int applovin_gdpr_analytics_partners_screen_title = 2131886227;
  public static final int applovin_gdpr_are_you_sure_screen_message = 2131886228;
  public static final int applovin_gdpr_are_you_sure_screen_title = 2131886229;
  public static final int applovin_gdpr_back_button_text = 2131886230;
  public static final int applovin_gdpr_learn_more_screen_bullet_1 = 2131886231;
  public static final int applovin_gdpr_learn_more_screen_bullet_2 = 2131886232;
  public static final int applovin_gdpr_learn_more_screen_bullet_3 = 2131886233;
  public static final int applovin_gdpr_learn_more_screen_bullet_4 = 2131886234;
  public static final int applovin_gdpr_learn_more_screen_message_1 = 2131886235;
  public static final int applovin_gdpr_learn_more_screen_message_2 = 2131886236;
  public static final int applovin_gdpr_main_screen_analytics_purposes_switch_text = 2131886237;
  public static final int applovin_gdpr_main_screen_learn_more_button_text = 2131886238;
  public static final int applovin_gdpr_main_screen_message = 2131886239;
  public static final int applovin_gdpr_main_screen_personalized_advertising_purposes_switch_text = 2131886240;
  public static final int applovin_gdpr_main_screen_privacy_policy_switch_text = 2131886241;
  public static final int applovin_gdpr_main_screen_title = 2131886242;
  public static final int applovin_gdpr_understand_and_continue_button_text = 2131886243;
  public static final int applovin_learn_more_screen_title = 2131886244;
  public static final int applovin_list_item_image_description = 2131886245;
  public static final int applovin_pp_and_tos_title = 2131886246;
  public static final int applovin_pp_title = 2131886247;
  public static final int applovin_privacy_policy_text = 2131886248;
  public static final int applovin_terms_of_service_text = 2131886250;
  /**
   * 2131886257 and 2131886258 are adjacent, but the next value, 2131886278, is twenty higher. This
   * is another place where neighbouring names have far-apart ids.
   */
  public static final int audio = 2131886257;
  public static final int auto = 2131886258;
  public static final int bottom_sheet_behavior = 2131886278;
  public static final int bottomsheet_action_expand_halfway = 2131886279;
  public static final int bullet = 2131886283;
  /**
   * Six consecutive values, 2131886292 through 2131886297, run to the chip_text line. 2131886298
   * then has no field before the two blank finals below.
   */
  public static final int character_counter_content_description = 2131886292;
  public static final int character_counter_overflowed_content_description = 2131886293;
  public static final int character_counter_pattern = 2131886294;
  public static final int chat_date_header_today = 2131886295;
  public static final int chat_date_header_yesterday = 2131886296;
  public static final int chip_text = 2131886297;
  /**
   * Blank final with no initializer here; the static block assigns it 2131886299. Because it is
   * not a constant variable, a switch statement cannot use it as a case label, and an annotation
   * element cannot take it as a value. Reads compile to a field load, and the first read from an
   * uninitialized state runs the static initializer first.
   */
  public static final int city_nhood_title;
  /**
   * Also a blank final, set to 2131886300 in the static block. Together with 2131886299 above and
   * 2131886301 on the next line, it keeps the ascending order unbroken across both kinds of field.
   */
  public static final int city_title;
  public static final int clear_text_end_icon_content_description = 2131886301;
  /**
   * Eighteen consecutive values, 2131886339 through 2131886356. The step from 2131886301 up to
   * this run is 38, the largest so far in the class.
   */
  public static final int common_google_play_services_enable_button = 2131886339;
  public static final int common_google_play_services_enable_text = 2131886340;
  public static final int common_google_play_services_enable_title = 2131886341;
  public static final int common_google_play_services_install_button = 2131886342;
  public static final int common_google_play_services_install_text = 2131886343;
  public static final int common_google_play_services_install_title = 2131886344;
  public static final int common_google_play_services_notification_channel_name = 2131886345;
  public static final int common_google_play_services_notification_ticker = 2131886346;
  public static final int common_google_play_services_unknown_issue = 2131886347;
  public static final int common_google_play_services_unsupported_text = 2131886348;
  public static final int common_google_play_services_update_button = 2131886349;
  public static final int common_google_play_services_update_text = 2131886350;
  public static final int common_google_play_services_update_title = 2131886351;
  public static final int common_google_play_services_updating_text = 2131886352;
  public static final int common_google_play_services_wear_update_text = 2131886353;
  public static final int common_open_on_phone = 2131886354;
  public static final int common_signin_button_text = 2131886355;
  public static final int common_signin_button_text_long = 2131886356;
  /**
   * Two blank finals, set in the static block to 2131886367 and 2131886369. No field holds
   * 2131886368, and 2131886370 on the copy line follows directly. Both values lie between
   * 2131886356 above and 2131886370 below, matching name order.
   */
  public static final int continue_btn;
  public static final int copied_post;
  public static final int copy = 2131886370;
  public static final int copy_toast_msg = 2131886371;
  /**
   * Twenty consecutive values, 2131886373 through 2131886392 (392 - 373 + 1 = 20), ordered purely
   * by spelling. For example, date_one_day (2131886374) precedes date_one_hour (2131886375), so
   * numeric comparison of these ids follows the names' alphabetical order only.
   */
  public static final int date_now = 2131886373;
  public static final int date_one_day = 2131886374;
  public static final int date_one_hour = 2131886375;
  public static final int date_one_minute = 2131886376;
  public static final int date_one_month = 2131886377;
  public static final int date_one_week = 2131886378;
  public static final int date_one_year = 2131886379;
  public static final int date_since = 2131886380;
  public static final int date_ten_or_less_days = 2131886381;
  public static final int date_ten_or_less_hours = 2131886382;
  public static final int date_ten_or_less_minutes = 2131886383;
  public static final int date_ten_or_less_months = 2131886384;
  public static final int date_ten_or_less_weeks = 2131886385;
  public static final int date_ten_or_less_years = 2131886386;
  public static final int date_two_days = 2131886387;
  public static final int date_two_hours = 2131886388;
  public static final int date_two_minutes = 2131886389;
  public static final int date_two_months = 2131886390;
  public static final int date_two_weeks = 2131886391;
  public static final int date_two_years = 2131886392;
  public static final int default_loading_text = 2131886394;
  public static final int edit_filter = 2131886413;
  public static final int enable_random_adaptation = 2131886415;
  public static final int error_drm_not_supported = 2131886416;
  public static final int error_drm_unknown = 2131886417;
  public static final int error_drm_unsupported_scheme = 2131886418;
  public static final int error_icon_content_description = 2131886419;
  /**
   * The error ids thin out here. After 2131886419 above come 2131886421, 2131886427, 2131886434
   * and 2131886437, separated by steps of 2, 6, 7 and 3, and the three lines after 2131886437 are
   * consecutive again.
   */
  public static final int error_instantiating_decoder = 2131886421;
  public static final int error_no_decoder = 2131886427;
  public static final int error_no_secure_decoder = 2131886434;
  public static final int error_querying_decoders = 2131886437;
  public static final int error_retry = 2131886438;
  public static final int error_unsupported_audio = 2131886439;
  public static final int error_unsupported_video = 2131886440;
  /**
   * Starts 53 consecutive values, 2131886441 through 2131886493. These continue straight on from
   * 2131886440 above and run on through 2131886497 a few lines below, so 2131886438 to 2131886497
   * is one unbroken stretch of 60 values.
   */
  public static final int exo_controls_cc_disabled_description = 2131886441;
  public static final int exo_controls_cc_enabled_description = 2131886442;
  public static final int exo_controls_custom_playback_speed = 2131886443;
  public static final int exo_controls_fastforward_description = 2131886444;
  public static final int exo_controls_fullscreen_enter_description = 2131886445;
  public static final int exo_controls_fullscreen_exit_description = 2131886446;
  public static final int exo_controls_hide = 2131886447;
  public static final int exo_controls_next_description = 2131886448;
  public static final int exo_controls_overflow_hide_description = 2131886449;
  public static final int exo_controls_overflow_show_description = 2131886450;
  public static final int exo_controls_pause_description = 2131886451;
  public static final int exo_controls_play_description = 2131886452;
  public static final int exo_controls_playback_speed = 2131886453;
  public static final int exo_controls_previous_description = 2131886454;
  public static final int exo_controls_repeat_all_description = 2131886455;
  public static final int exo_controls_repeat_off_description = 2131886456;
  public static final int exo_controls_repeat_one_description = 2131886457;
  public static final int exo_controls_rewind_description = 2131886458;
  public static final int exo_controls_seek_bar_description = 2131886459;
  public static final int exo_controls_settings_description = 2131886460;
  public static final int exo_controls_show = 2131886461;
  public static final int exo_controls_shuffle_off_description = 2131886462;
  public static final int exo_controls_shuffle_on_description = 2131886463;
  public static final int exo_controls_stop_description = 2131886464;
  public static final int exo_controls_time_placeholder = 2131886465;
  public static final int exo_controls_vr_description = 2131886466;
  public static final int exo_download_completed = 2131886467;
  public static final int exo_download_description = 2131886468;
  public static final int exo_download_downloading = 2131886469;
  public static final int exo_download_failed = 2131886470;
  public static final int exo_download_notification_channel_name = 2131886471;
  public static final int exo_download_paused = 2131886472;
  public static final int exo_download_paused_for_network = 2131886473;
  public static final int exo_download_paused_for_wifi = 2131886474;
  public static final int exo_download_removing = 2131886475;
  public static final int exo_item_list = 2131886476;
  public static final int exo_track_bitrate = 2131886477;
  public static final int exo_track_mono = 2131886478;
  public static final int exo_track_resolution = 2131886479;
  public static final int exo_track_role_alternate = 2131886480;
  public static final int exo_track_role_closed_captions = 2131886481;
  public static final int exo_track_role_commentary = 2131886482;
  public static final int exo_track_role_supplementary = 2131886483;
  public static final int exo_track_selection_auto = 2131886484;
  public static final int exo_track_selection_none = 2131886485;
  public static final int exo_track_selection_title_audio = 2131886486;
  public static final int exo_track_selection_title_text = 2131886487;
  public static final int exo_track_selection_title_video = 2131886488;
  public static final int exo_track_stereo = 2131886489;
  public static final int exo_track_surround = 2131886490;
  public static final int exo_track_surround_5_point_1 = 2131886491;
  public static final int exo_track_surround_7_point_1 = 2131886492;
  public static final int exo_track_unknown = 2131886493;
  public static final int expand_button_title = 2131886494;
  public static final int exposed_dropdown_menu_content_description = 2131886495;
  public static final int fab_transformation_scrim_behavior = 2131886496;
  public static final int fab_transformation_sheet_behavior = 2131886497;
  /**
   * Blank final, assigned 2131886505 in the static block. It falls between 2131886497 above and
   * 2131886506 below, and 2131886498 through 2131886504 hold no field.
   */
  public static final int failed_to_load_data;
  public static final int fallback_menu_item_copy_link = 2131886506;
  public static final int fallback_menu_item_open_in_browser = 2131886507;
  public static final int fallback_menu_item_share_link = 2131886508;
  /**
   * Holds 2131886510. The three blank finals just below receive 2131886511, 2131886512 and
   * 2131886513 from the static block, giving four consecutive values across the two kinds of
   * field. 2131886509 has no field.
   */
  public static final int fcm_fallback_notification_channel_label = 2131886510;
  public static final int filter_action;
  public static final int filter_no_selections;
  public static final int filter_relatives_no_selections;
  /**
   * 2131886521 and 2131886523 are two apart, leaving 2131886522 without a field.
   */
  public static final int follow = 2131886521;
  public static final int following = 2131886523;
  public static final int hide_bottom_view_on_scroll_behavior = 2131886554;
  public static final int icon_content_description = 2131886556;
  public static final int ima_not_loaded = 2131886557;
  /**
   * Ten consecutive values, 2131886577 through 2131886586, run from here through the learn_more
   * line.
   */
  public static final int item_view_role_description = 2131886577;
  public static final int just_now = 2131886578;
  public static final int just_now_camera_roll = 2131886579;
  public static final int just_now_chat = 2131886580;
  public static final int just_now_cheerios = 2131886581;
  public static final int just_now_creative_kit = 2131886582;
  public static final int just_now_memories = 2131886583;
  public static final int just_now_spectacles = 2131886584;
  public static final int label = 2131886585;
  public static final int learn_more = 2131886586;
  /**
   * Fifteen consecutive values, 2131886604 through 2131886618. 2131886619 to 2131886626 then carry
   * no field before the next run.
   */
  public static final int m3_ref_typeface_brand_medium = 2131886604;
  public static final int m3_ref_typeface_brand_regular = 2131886605;
  public static final int m3_ref_typeface_plain_medium = 2131886606;
  public static final int m3_ref_typeface_plain_regular = 2131886607;
  public static final int m3_sys_motion_easing_emphasized = 2131886608;
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886609;
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886610;
  public static final int m3_sys_motion_easing_emphasized_path_data = 2131886611;
  public static final int m3_sys_motion_easing_legacy = 2131886612;
  public static final int m3_sys_motion_easing_legacy_accelerate = 2131886613;
  public static final int m3_sys_motion_easing_legacy_decelerate = 2131886614;
  public static final int m3_sys_motion_easing_linear = 2131886615;
  public static final int m3_sys_motion_easing_standard = 2131886616;
  public static final int m3_sys_motion_easing_standard_accelerate = 2131886617;
  public static final int m3_sys_motion_easing_standard_decelerate = 2131886618;
  /**
   * Twenty consecutive values, 2131886627 through 2131886646 (646 - 627 + 1 = 20).
   */
  public static final int material_clock_display_divider = 2131886627;
  public static final int material_clock_toggle_content_description = 2131886628;
  public static final int material_hour_selection = 2131886629;
  public static final int material_hour_suffix = 2131886630;
  public static final int material_minute_selection = 2131886631;
  public static final int material_minute_suffix = 2131886632;
  public static final int material_motion_easing_accelerated = 2131886633;
  public static final int material_motion_easing_decelerated = 2131886634;
  public static final int material_motion_easing_emphasized = 2131886635;
  public static final int material_motion_easing_linear = 2131886636;
  public static final int material_motion_easing_standard = 2131886637;
  public static final int material_slider_range_end = 2131886638;
  public static final int material_slider_range_start = 2131886639;
  public static final int material_timepicker_am = 2131886640;
  public static final int material_timepicker_clock_mode_description = 2131886641;
  public static final int material_timepicker_hour = 2131886642;
  public static final int material_timepicker_minute = 2131886643;
  public static final int material_timepicker_pm = 2131886644;
  public static final int material_timepicker_select_time = 2131886645;
  public static final int material_timepicker_text_input_mode_description = 2131886646;
  /**
   * Thirty-six consecutive values, 2131886658 through 2131886693 (693 - 658 + 1 = 36). The gap
   * before this run covers 2131886647 to 2131886657.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886658;
  public static final int mtrl_chip_close_icon_content_description = 2131886659;
  public static final int mtrl_exceed_max_badge_number_content_description = 2131886660;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131886661;
  public static final int mtrl_picker_a11y_next_month = 2131886662;
  public static final int mtrl_picker_a11y_prev_month = 2131886663;
  public static final int mtrl_picker_announce_current_selection = 2131886664;
  public static final int mtrl_picker_cancel = 2131886665;
  public static final int mtrl_picker_confirm = 2131886666;
  public static final int mtrl_picker_date_header_selected = 2131886667;
  public static final int mtrl_picker_date_header_title = 2131886668;
  public static final int mtrl_picker_date_header_unselected = 2131886669;
  public static final int mtrl_picker_day_of_week_column_header = 2131886670;
  public static final int mtrl_picker_invalid_format = 2131886671;
  public static final int mtrl_picker_invalid_format_example = 2131886672;
  public static final int mtrl_picker_invalid_format_use = 2131886673;
  public static final int mtrl_picker_invalid_range = 2131886674;
  public static final int mtrl_picker_navigate_to_year_description = 2131886675;
  public static final int mtrl_picker_out_of_range = 2131886676;
  public static final int mtrl_picker_range_header_only_end_selected = 2131886677;
  public static final int mtrl_picker_range_header_only_start_selected = 2131886678;
  public static final int mtrl_picker_range_header_selected = 2131886679;
  public static final int mtrl_picker_range_header_title = 2131886680;
  public static final int mtrl_picker_range_header_unselected = 2131886681;
  public static final int mtrl_picker_save = 2131886682;
  public static final int mtrl_picker_text_input_date_hint = 2131886683;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886684;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886685;
  public static final int mtrl_picker_text_input_day_abbr = 2131886686;
  public static final int mtrl_picker_text_input_month_abbr = 2131886687;
  public static final int mtrl_picker_text_input_year_abbr = 2131886688;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886689;
  public static final int mtrl_picker_toggle_to_day_selection = 2131886690;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886691;
  public static final int mtrl_picker_toggle_to_year_selection = 2131886692;
  public static final int mtrl_timepicker_confirm = 2131886693;
  /**
   * The values here are 2131886698, 2131886699 and then 2131886701, with 2131886700 having no
   * field. So even a three-line group is not contiguous.
   */
  public static final int native_body = 2131886698;
  public static final int native_headline = 2131886699;
  public static final int native_media_view = 2131886701;
  /**
   * Blank final set to 2131886729 in the static block. Of the 35 values strictly between
   * 2131886701 and 2131886737, this is the only one with a field.
   */
  public static final int nhood_title;
  public static final int no_posts_for_filter = 2131886737;
  public static final int no_thank_you = 2131886739;
  /**
   * Eight consecutive values, 2131886741 through 2131886748, run from here through the last
   * offline line.
   */
  public static final int not_set = 2131886741;
  public static final int offline_notification_text = 2131886742;
  public static final int offline_notification_title = 2131886743;
  public static final int offline_opt_in_confirm = 2131886744;
  public static final int offline_opt_in_confirmation = 2131886745;
  public static final int offline_opt_in_decline = 2131886746;
  public static final int offline_opt_in_message = 2131886747;
  public static final int offline_opt_in_title = 2131886748;
  /**
   * Five consecutive values, 2131886756 through 2131886760.
   */
  public static final int password_toggle_content_description = 2131886756;
  public static final int path_password_eye = 2131886757;
  public static final int path_password_eye_mask_strike_through = 2131886758;
  public static final int path_password_eye_mask_visible = 2131886759;
  public static final int path_password_strike_through = 2131886760;
  public static final int post_info_header = 2131886775;
  public static final int preference_copied = 2131886777;
  public static final int provider_label = 2131886786;
  public static final int provider_name = 2131886787;
  public static final int retry = 2131886809;
  public static final int s1 = 2131886810;
  public static final int s2 = 2131886811;
  public static final int s3 = 2131886812;
  public static final int s4 = 2131886813;
  public static final int s5 = 2131886814;
  public static final int s6 = 2131886815;
  public static final int s7 = 2131886816;
  public static final int sample_list_load_error = 2131886817;
  public static final int search_menu_title = 2131886824;
  /**
   * Blank final, given 2131886826 by the static block. It sits between 2131886824 above and
   * 2131886830 below; 2131886825 and 2131886827 to 2131886829 have no field.
   */
  public static final int select_all;
  public static final int selection_default = 2131886830;
  public static final int selection_disabled = 2131886831;
  /**
   * Blank final, given 2131886918 by the static block. The step up to it, 2131886918 - 2131886831
   * = 87, is the widest in the class, and the step after it to 2131886945 is 27.
   */
  public static final int share_post_title;
  public static final int some_days = 2131886945;
  /**
   * Three blank finals, given 2131886946 to 2131886948 by the static block. They follow 2131886945
   * on the line above without a break, and the next literal, 2131886961, is 13 higher.
   */
  public static final int sort_ascending_price;
  public static final int sort_descending_price;
  public static final int sort_recent;
  public static final int star_4_8 = 2131886961;
  public static final int status_bar_notification_info_overflow = 2131886963;
  public static final int storage_permission_denied = 2131886964;
  public static final int summary_collapsed_preference_list = 2131886967;
  public static final int text = 2131886982;
  /**
   * Blank final, given 2131886988 by the static block, one below 2131886989 on the next line.
   * 2131886983 through 2131886987 hold no field.
   */
  public static final int title_sorting;
  public static final int today = 2131886989;
  /**
   * Opens the largest block: 139 fields from 2131886999 to 2131887140. The first 92 are
   * consecutive, 2131886999 through 2131887090, then 2131887091 to 2131887093 are skipped. The
   * last 47, 2131887094 through 2131887140, are consecutive again.
   */
  public static final int tt_00_00 = 2131886999;
  public static final int tt_ad = 2131887000;
  public static final int tt_ad_clicked_text = 2131887001;
  public static final int tt_ad_close_text = 2131887002;
  public static final int tt_ad_data_error = 2131887003;
  public static final int tt_ad_is_closed = 2131887004;
  public static final int tt_ad_logo_txt = 2131887005;
  public static final int tt_ad_showed_text = 2131887006;
  public static final int tt_adslot_empty = 2131887007;
  public static final int tt_adslot_id_error = 2131887008;
  public static final int tt_adslot_size_empty = 2131887009;
  public static final int tt_adtype_not_match_rit = 2131887010;
  public static final int tt_app_empty = 2131887011;
  public static final int tt_app_name = 2131887012;
  public static final int tt_auto_play_cancel_text = 2131887013;
  public static final int tt_banner_ad_load_image_error = 2131887014;
  public static final int tt_cancel = 2131887015;
  public static final int tt_choose_language = 2131887016;
  public static final int tt_click_to_replay = 2131887017;
  public static final int tt_comment_num = 2131887018;
  public static final int tt_comment_num_backup = 2131887019;
  public static final int tt_comment_score = 2131887020;
  public static final int tt_confirm_download = 2131887021;
  public static final int tt_confirm_download_have_app_name = 2131887022;
  public static final int tt_content_type = 2131887023;
  public static final int tt_count_down_view = 2131887024;
  public static final int tt_dislike_header_tv_back = 2131887025;
  public static final int tt_dislike_header_tv_title = 2131887026;
  public static final int tt_error_access_method_pass = 2131887027;
  public static final int tt_error_ad_able_false_msg = 2131887028;
  public static final int tt_error_ad_sec_false_msg = 2131887029;
  public static final int tt_error_ad_type = 2131887030;
  public static final int tt_error_adtype_differ = 2131887031;
  public static final int tt_error_apk_sign_check_error = 2131887032;
  public static final int tt_error_code_adcount_error = 2131887033;
  public static final int tt_error_code_click_event_error = 2131887034;
  public static final int tt_error_image_size = 2131887035;
  public static final int tt_error_media_id = 2131887036;
  public static final int tt_error_media_type = 2131887037;
  public static final int tt_error_new_register_limit = 2131887038;
  public static final int tt_error_origin_ad_error = 2131887039;
  public static final int tt_error_package_name = 2131887040;
  public static final int tt_error_redirect = 2131887041;
  public static final int tt_error_request_invalid = 2131887042;
  public static final int tt_error_slot_id_app_id_differ = 2131887043;
  public static final int tt_error_splash_ad_type = 2131887044;
  public static final int tt_error_union_os_error = 2131887045;
  public static final int tt_error_union_sdk_too_old = 2131887046;
  public static final int tt_error_unknow = 2131887047;
  public static final int tt_error_verify_reward = 2131887048;
  public static final int tt_feedback_experience_text = 2131887049;
  public static final int tt_feedback_submit_text = 2131887050;
  public static final int tt_feedback_thank_text = 2131887051;
  public static final int tt_frequent_call_erroe = 2131887052;
  public static final int tt_full_screen_skip_tx = 2131887053;
  public static final int tt_get_reward = 2131887054;
  public static final int tt_init_setting_config_not_complete = 2131887055;
  public static final int tt_insert_ad_load_image_error = 2131887056;
  public static final int tt_label_cancel = 2131887057;
  public static final int tt_label_ok = 2131887058;
  public static final int tt_lack_android_manifest_configuration = 2131887059;
  public static final int tt_load_creative_icon_error = 2131887060;
  public static final int tt_load_creative_icon_response_error = 2131887061;
  public static final int tt_load_failed_text = 2131887062;
  public static final int tt_load_success_text = 2131887063;
  public static final int tt_loading_language = 2131887064;
  public static final int tt_logo_cn = 2131887065;
  public static final int tt_logo_en = 2131887066;
  public static final int tt_msgPlayable = 2131887067;
  public static final int tt_negtiveBtnBtnText = 2131887068;
  public static final int tt_negtive_txt = 2131887069;
  public static final int tt_net_error = 2131887070;
  public static final int tt_no_ad = 2131887071;
  public static final int tt_no_ad_parse = 2131887072;
  public static final int tt_no_network = 2131887073;
  public static final int tt_parse_fail = 2131887074;
  public static final int tt_permission_denied = 2131887075;
  public static final int tt_playable_btn_play = 2131887076;
  public static final int tt_postiveBtnText = 2131887077;
  public static final int tt_postiveBtnTextPlayable = 2131887078;
  public static final int tt_postive_txt = 2131887079;
  public static final int tt_privacy_title = 2131887080;
  public static final int tt_reder_ad_load_timeout = 2131887081;
  public static final int tt_render_diff_template_invalid = 2131887082;
  public static final int tt_render_fail_meta_invalid = 2131887083;
  public static final int tt_render_fail_template_parse_error = 2131887084;
  public static final int tt_render_fail_timeout = 2131887085;
  public static final int tt_render_fail_unknown = 2131887086;
  public static final int tt_render_main_template_invalid = 2131887087;
  public static final int tt_render_render_parse_error = 2131887088;
  public static final int tt_request_body_error = 2131887089;
  public static final int tt_request_pb_error = 2131887090;
  /**
   * Resumes at 2131887094 after 2131887090 on the line above. This is the only hole inside the
   * 139-field block.
   */
  public static final int tt_reward_feedback = 2131887094;
  public static final int tt_reward_full_skip = 2131887095;
  public static final int tt_reward_msg = 2131887096;
  public static final int tt_reward_screen_skip_tx = 2131887097;
  public static final int tt_reward_video_show_error = 2131887098;
  public static final int tt_ror_code_show_event_error = 2131887099;
  public static final int tt_skip_ad_time_text = 2131887100;
  public static final int tt_slide_up_3d = 2131887101;
  public static final int tt_splash_ad_load_image_error = 2131887102;
  public static final int tt_splash_brush_mask_hint = 2131887103;
  public static final int tt_splash_brush_mask_title = 2131887104;
  public static final int tt_splash_cache_expired_error = 2131887105;
  public static final int tt_splash_cache_parse_error = 2131887106;
  public static final int tt_splash_default_click_shake = 2131887107;
  public static final int tt_splash_not_have_cache_error = 2131887108;
  public static final int tt_splash_rock_text = 2131887109;
  public static final int tt_splash_rock_top_text = 2131887110;
  public static final int tt_splash_skip_tv = 2131887111;
  public static final int tt_splash_wriggle_text = 2131887112;
  public static final int tt_splash_wriggle_top_text = 2131887113;
  public static final int tt_splash_wriggle_top_text_style_17 = 2131887114;
  public static final int tt_sys_error = 2131887115;
  public static final int tt_template_load_fail = 2131887116;
  public static final int tt_text_privacy_app_version = 2131887117;
  public static final int tt_text_privacy_development = 2131887118;
  public static final int tt_tip = 2131887119;
  public static final int tt_toast_ad_on_rewarded = 2131887120;
  public static final int tt_toast_later_download = 2131887121;
  public static final int tt_toast_no_ad = 2131887122;
  public static final int tt_toast_start_loading = 2131887123;
  public static final int tt_toast_tiktok_ad_failed = 2131887124;
  public static final int tt_try_now = 2131887125;
  public static final int tt_txt_skip = 2131887126;
  public static final int tt_unlike = 2131887127;
  public static final int tt_video_bytesize = 2131887128;
  public static final int tt_video_bytesize_M = 2131887129;
  public static final int tt_video_bytesize_MB = 2131887130;
  public static final int tt_video_continue_play = 2131887131;
  public static final int tt_video_dial_phone = 2131887132;
  public static final int tt_video_download_apk = 2131887133;
  public static final int tt_video_mobile_go_detail = 2131887134;
  public static final int tt_video_retry_des = 2131887135;
  public static final int tt_video_retry_des_txt = 2131887136;
  public static final int tt_video_without_wifi_tips = 2131887137;
  public static final int tt_wap_empty = 2131887138;
  public static final int tt_web_title_default = 2131887139;
  public static final int tt_will_play = 2131887140;
  /**
   * After 2131887140 the steps lengthen again, to 2131887146, 2131887150 and 2131887154, before
   * 2131887155 on the next line is adjacent once more.
   */
  public static final int two_days = 2131887146;
  public static final int unexpected_intent_action = 2131887150;
  public static final int v7_preference_off = 2131887154;
  public static final int v7_preference_on = 2131887155;
  public static final int video = 2131887159;
  public static final int video_error = 2131887160;
  /**
   * Five consecutive values, 2131887163 through 2131887167, two above 2131887160 on the line
   * before.
   */
  public static final int viewer_error_header_default = 2131887163;
  public static final int viewer_error_header_network = 2131887164;
  public static final int viewer_error_retry = 2131887165;
  public static final int viewer_error_subtext_default = 2131887166;
  public static final int viewer_error_subtext_network = 2131887167;
  public static final int watermark_label_prefix = 2131887172;
  public static final int yes_i_agree = 2131887194;
  /**
   * Highest id in the class. All 549 values are positive and sit at least 2147483647 - 2131887195
   * = 15596452 below Integer.MAX_VALUE. So subtracting one id from another never overflows, but
   * adding more than 15596452 to this one wraps to a negative int.
   */
  public static final int yesterday = 2131887195;

  // Assigned here so these ids are not inlined as compile-time constants.
  static {
    // Runs once, during class initialization, before any read of these 15 fields can complete. The
    // assignments read nothing from each other, so their order does not matter. Each blank final
    // above must be assigned exactly once on this path, or compilation stops. Because callers load
    // these values at run time, changing 2131886299 here takes effect without recompiling them.
    // Changing a literal such as the one for a_day leaves already compiled callers holding the old
    // value.
    city_nhood_title = 2131886299;
    city_title = 2131886300;
    continue_btn = 2131886367;
    copied_post = 2131886369;
    failed_to_load_data = 2131886505;
    // These three values are consecutive and directly follow 2131886510 in the field list. An
    // ascending scan over all ids therefore meets them in the same order as their declarations.
    filter_action = 2131886511;
    filter_no_selections = 2131886512;
    filter_relatives_no_selections = 2131886513;
    nhood_title = 2131886729;
    select_all = 2131886826;
    share_post_title = 2131886918;
    // Consecutive with each other and with 2131886945 on the some_days line. Each of the 15 values
    // assigned here fits the ascending order of the declarations and duplicates no other field's
    // value.
    sort_ascending_price = 2131886946;
    sort_descending_price = 2131886947;
    sort_recent = 2131886948;
    // Last assignment in the block. 2131886988 is below 2131886989 on the today line and above
    // 2131886982 on the text line, so the order holds on both sides of this field.
    title_sorting = 2131886988;
  }
}
