/*
 * Holds 153 named int constants with no methods and no instance state, read directly by name.
 * Every value has the upper half 0x7f12, so none can equal a value in IdRes, whose values all
 * start 0x7f0a. As in IdRes, names are listed in character-code order and values rise strictly
 * with them. Each field is a compile-time constant that the compiler copies into every class
 * reading it, so changing a value requires recompiling those readers.
 */
package app.ads.manager;

/**
 * Final and without a declared constructor, so it cannot be subclassed and gets only the
 * compiler-supplied public no-argument constructor; all its fields are static.
 */
public final class StringRes {
  /**
   * The 27 abc_ fields fill 0x7f120001 to 0x7f12001b with no gap, making this the lowest value in
   * the class. No field here holds 0x7f120000.
   */
  public static final int abc_action_bar_home_description = 0x7f120001;

  public static final int abc_action_bar_up_description = 0x7f120002;

  public static final int abc_action_menu_overflow_description = 0x7f120003;

  public static final int abc_action_mode_done = 0x7f120004;

  public static final int abc_activity_chooser_view_see_all = 0x7f120005;

  public static final int abc_activitychooserview_choose_application = 0x7f120006;

  public static final int abc_capital_off = 0x7f120007;

  public static final int abc_capital_on = 0x7f120008;

  public static final int abc_menu_alt_shortcut_label = 0x7f120009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000a;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000b;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000c;

  public static final int abc_menu_function_shortcut_label = 0x7f12000d;

  public static final int abc_menu_meta_shortcut_label = 0x7f12000e;

  public static final int abc_menu_shift_shortcut_label = 0x7f12000f;

  public static final int abc_menu_space_shortcut_label = 0x7f120010;

  public static final int abc_menu_sym_shortcut_label = 0x7f120011;

  public static final int abc_prepend_shortcut_label = 0x7f120012;

  public static final int abc_search_hint = 0x7f120013;

  public static final int abc_searchview_description_clear = 0x7f120014;

  public static final int abc_searchview_description_query = 0x7f120015;

  public static final int abc_searchview_description_search = 0x7f120016;

  public static final int abc_searchview_description_submit = 0x7f120017;

  public static final int abc_searchview_description_voice = 0x7f120018;

  public static final int abc_shareactionprovider_share_with = 0x7f120019;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001a;

  public static final int abc_toolbar_collapse_description = 0x7f12001b;

  /**
   * Jumps from 0x7f12001b to 0x7f12006e, so 0x7f12001c to 0x7f12006d match no field in this class.
   */
  public static final int androidx_startup = 0x7f12006e;

  public static final int app_name = 0x7f12007b;

  public static final int audio = 0x7f1200b1;

  /**
   * IdRes.auto has the same name with value 0x7f0a016d. Code that statically imports both classes
   * must qualify auto, or the reference is ambiguous.
   */
  public static final int auto = 0x7f1200b2;

  /**
   * The 18 common_ fields, from here to common_signin_button_text_long, take the unbroken run
   * 0x7f120103 to 0x7f120114.
   */
  public static final int common_google_play_services_enable_button = 0x7f120103;

  public static final int common_google_play_services_enable_text = 0x7f120104;

  public static final int common_google_play_services_enable_title = 0x7f120105;

  public static final int common_google_play_services_install_button = 0x7f120106;

  public static final int common_google_play_services_install_text = 0x7f120107;

  public static final int common_google_play_services_install_title = 0x7f120108;

  public static final int common_google_play_services_notification_channel_name = 0x7f120109;

  public static final int common_google_play_services_notification_ticker = 0x7f12010a;

  public static final int common_google_play_services_unknown_issue = 0x7f12010b;

  public static final int common_google_play_services_unsupported_text = 0x7f12010c;

  public static final int common_google_play_services_update_button = 0x7f12010d;

  public static final int common_google_play_services_update_text = 0x7f12010e;

  public static final int common_google_play_services_update_title = 0x7f12010f;

  public static final int common_google_play_services_updating_text = 0x7f120110;

  public static final int common_google_play_services_wear_update_text = 0x7f120111;

  public static final int common_open_on_phone = 0x7f120112;

  public static final int common_signin_button_text = 0x7f120113;

  public static final int common_signin_button_text_long = 0x7f120114;

  public static final int copy = 0x7f120122;

  public static final int copy_toast_msg = 0x7f120123;

  public static final int enable_random_adaptation = 0x7f12014f;

  /**
   * The three error_drm_ fields take 0x7f120150 to 0x7f120152. The other error_ fields skip
   * values, at 0x7f120155, 0x7f12015b, 0x7f120162 and 0x7f120165.
   */
  public static final int error_drm_not_supported = 0x7f120150;

  public static final int error_drm_unknown = 0x7f120151;

  public static final int error_drm_unsupported_scheme = 0x7f120152;

  public static final int error_instantiating_decoder = 0x7f120155;

  public static final int error_no_decoder = 0x7f12015b;

  public static final int error_no_secure_decoder = 0x7f120162;

  public static final int error_querying_decoders = 0x7f120165;

  /**
   * Starts an unbroken run of 56 values, 0x7f120167 to 0x7f12019e. It covers the 26 exo_controls_
   * fields, the nine exo_download_ fields, exo_item_list, the 17 exo_track_ fields and
   * expand_button_title.
   */
  public static final int error_unsupported_audio = 0x7f120167;

  public static final int error_unsupported_video = 0x7f120168;

  public static final int exo_controls_cc_disabled_description = 0x7f120169;

  public static final int exo_controls_cc_enabled_description = 0x7f12016a;

  public static final int exo_controls_custom_playback_speed = 0x7f12016b;

  public static final int exo_controls_fastforward_description = 0x7f12016c;

  public static final int exo_controls_fullscreen_enter_description = 0x7f12016d;

  public static final int exo_controls_fullscreen_exit_description = 0x7f12016e;

  public static final int exo_controls_hide = 0x7f12016f;

  public static final int exo_controls_next_description = 0x7f120170;

  public static final int exo_controls_overflow_hide_description = 0x7f120171;

  public static final int exo_controls_overflow_show_description = 0x7f120172;

  public static final int exo_controls_pause_description = 0x7f120173;

  public static final int exo_controls_play_description = 0x7f120174;

  public static final int exo_controls_playback_speed = 0x7f120175;

  public static final int exo_controls_previous_description = 0x7f120176;

  public static final int exo_controls_repeat_all_description = 0x7f120177;

  public static final int exo_controls_repeat_off_description = 0x7f120178;

  public static final int exo_controls_repeat_one_description = 0x7f120179;

  public static final int exo_controls_rewind_description = 0x7f12017a;

  public static final int exo_controls_seek_bar_description = 0x7f12017b;

  public static final int exo_controls_settings_description = 0x7f12017c;

  public static final int exo_controls_show = 0x7f12017d;

  public static final int exo_controls_shuffle_off_description = 0x7f12017e;

  public static final int exo_controls_shuffle_on_description = 0x7f12017f;

  public static final int exo_controls_stop_description = 0x7f120180;

  public static final int exo_controls_time_placeholder = 0x7f120181;

  public static final int exo_controls_vr_description = 0x7f120182;

  public static final int exo_download_completed = 0x7f120183;

  public static final int exo_download_description = 0x7f120184;

  public static final int exo_download_downloading = 0x7f120185;

  public static final int exo_download_failed = 0x7f120186;

  public static final int exo_download_notification_channel_name = 0x7f120187;

  public static final int exo_download_paused = 0x7f120188;

  public static final int exo_download_paused_for_network = 0x7f120189;

  public static final int exo_download_paused_for_wifi = 0x7f12018a;

  public static final int exo_download_removing = 0x7f12018b;

  public static final int exo_item_list = 0x7f12018c;

  public static final int exo_track_bitrate = 0x7f12018d;

  public static final int exo_track_mono = 0x7f12018e;

  public static final int exo_track_resolution = 0x7f12018f;

  public static final int exo_track_role_alternate = 0x7f120190;

  public static final int exo_track_role_closed_captions = 0x7f120191;

  public static final int exo_track_role_commentary = 0x7f120192;

  public static final int exo_track_role_supplementary = 0x7f120193;

  public static final int exo_track_selection_auto = 0x7f120194;

  public static final int exo_track_selection_none = 0x7f120195;

  public static final int exo_track_selection_title_audio = 0x7f120196;

  public static final int exo_track_selection_title_text = 0x7f120197;

  public static final int exo_track_selection_title_video = 0x7f120198;

  public static final int exo_track_stereo = 0x7f120199;

  public static final int exo_track_surround = 0x7f12019a;

  /**
   * Follows exo_track_surround (0x7f12019a) because a name that is a prefix of another sorts
   * first. The _5_point_1 and _7_point_1 variants come next, then exo_track_unknown at 0x7f12019d.
   */
  public static final int exo_track_surround_5_point_1 = 0x7f12019b;

  public static final int exo_track_surround_7_point_1 = 0x7f12019c;

  public static final int exo_track_unknown = 0x7f12019d;

  public static final int expand_button_title = 0x7f12019e;

  /**
   * The three fallback_menu_item_ fields take 0x7f1201aa to 0x7f1201ac, after a gap of 11 unused
   * values following expand_button_title.
   */
  public static final int fallback_menu_item_copy_link = 0x7f1201aa;

  public static final int fallback_menu_item_open_in_browser = 0x7f1201ab;

  public static final int fallback_menu_item_share_link = 0x7f1201ac;

  public static final int ima_not_loaded = 0x7f1201dd;

  public static final int native_body = 0x7f12026a;

  public static final int native_headline = 0x7f12026b;

  public static final int native_media_view = 0x7f12026d;

  /**
   * not_set and the seven offline_ fields after it fill 0x7f120295 to 0x7f12029c with no gap.
   */
  public static final int not_set = 0x7f120295;

  public static final int offline_notification_text = 0x7f120296;

  public static final int offline_notification_title = 0x7f120297;

  public static final int offline_opt_in_confirm = 0x7f120298;

  public static final int offline_opt_in_confirmation = 0x7f120299;

  public static final int offline_opt_in_decline = 0x7f12029a;

  public static final int offline_opt_in_message = 0x7f12029b;

  public static final int offline_opt_in_title = 0x7f12029c;

  public static final int preference_copied = 0x7f1202b9;

  public static final int retry = 0x7f1202d9;

  public static final int s1 = 0x7f1202da;

  public static final int s2 = 0x7f1202db;

  public static final int s3 = 0x7f1202dc;

  public static final int s4 = 0x7f1202dd;

  public static final int s5 = 0x7f1202de;

  public static final int s6 = 0x7f1202df;

  public static final int s7 = 0x7f1202e0;

  public static final int sample_list_load_error = 0x7f1202e1;

  public static final int search_menu_title = 0x7f1202e8;

  public static final int selection_default = 0x7f1202ee;

  public static final int selection_disabled = 0x7f1202ef;

  public static final int status_bar_notification_info_overflow = 0x7f120373;

  public static final int storage_permission_denied = 0x7f120374;

  public static final int summary_collapsed_preference_list = 0x7f120377;

  /**
   * IdRes.text uses the same name with value 0x7f0a0737. The upper halves keep the two values
   * apart, but a static import of both names needs qualification.
   */
  public static final int text = 0x7f120386;

  public static final int unexpected_intent_action = 0x7f12042e;

  /**
   * v7_preference_off and v7_preference_on sit next to each other, at 0x7f120432 and 0x7f120433,
   * because "off" sorts before "on".
   */
  public static final int v7_preference_off = 0x7f120432;

  public static final int v7_preference_on = 0x7f120433;

  public static final int video = 0x7f120437;

  public static final int video_error = 0x7f120438;

  /**
   * At 0x7f120444, the highest value here. Every field lies between 0x7f120001 and 0x7f120444, all
   * positive as signed ints.
   */
  public static final int watermark_label_prefix = 0x7f120444;
}
