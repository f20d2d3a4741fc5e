/*
 * Holds 282 named int constants and nothing else: no methods, no instance state, so other code
 * reads each value directly by name. Every value has the upper half 0x7f0a. The fields are listed
 * in character-code order of their names, and their values rise strictly in that same order, so no
 * two fields share a value. Because each field is a compile-time constant, the compiler copies the
 * number into every class that reads it, so a changed value reaches those classes only once they
 * are recompiled. Nothing here is ever written, so no call order matters.
 */
package app.ads.manager;

/**
 * Being final, the class cannot be subclassed. With no constructor declared, the compiler supplies
 * a public no-argument one, but an instance would carry nothing, since every field is static.
 */
public final class IdRes {
  /**
   * At 0x7f0a0012, the lowest value in the class; the accessibility_custom_action_ fields continue
   * directly after it at 0x7f0a0013.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0012;

  /**
   * The 32 fields accessibility_custom_action_0 to _31 fill 0x7f0a0013 to 0x7f0a0032 with no gap,
   * but in string order of the suffix, not numeric order: _1 is 0x7f0a0014, _10 is 0x7f0a0015 and
   * so on to _19 at 0x7f0a001e. The value for suffix N therefore cannot be computed as _0 plus N;
   * for N = 2 that sum gives 0x7f0a0015, which belongs to _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0013;

  public static final int accessibility_custom_action_1 = 0x7f0a0014;

  public static final int accessibility_custom_action_10 = 0x7f0a0015;

  public static final int accessibility_custom_action_11 = 0x7f0a0016;

  public static final int accessibility_custom_action_12 = 0x7f0a0017;

  public static final int accessibility_custom_action_13 = 0x7f0a0018;

  public static final int accessibility_custom_action_14 = 0x7f0a0019;

  public static final int accessibility_custom_action_15 = 0x7f0a001a;

  public static final int accessibility_custom_action_16 = 0x7f0a001b;

  public static final int accessibility_custom_action_17 = 0x7f0a001c;

  public static final int accessibility_custom_action_18 = 0x7f0a001d;

  public static final int accessibility_custom_action_19 = 0x7f0a001e;

  /**
   * _2 sits at 0x7f0a001f, after _19 (0x7f0a001e) and before _20 (0x7f0a0020), because "2" sorts
   * after every "1"-prefixed suffix.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a001f;

  public static final int accessibility_custom_action_20 = 0x7f0a0020;

  public static final int accessibility_custom_action_21 = 0x7f0a0021;

  public static final int accessibility_custom_action_22 = 0x7f0a0022;

  public static final int accessibility_custom_action_23 = 0x7f0a0023;

  public static final int accessibility_custom_action_24 = 0x7f0a0024;

  public static final int accessibility_custom_action_25 = 0x7f0a0025;

  public static final int accessibility_custom_action_26 = 0x7f0a0026;

  public static final int accessibility_custom_action_27 = 0x7f0a0027;

  public static final int accessibility_custom_action_28 = 0x7f0a0028;

  public static final int accessibility_custom_action_29 = 0x7f0a0029;

  /**
   * _3 lands at 0x7f0a002a only after _20 to _29. Then _30 and _31 take 0x7f0a002b and 0x7f0a002c,
   * and _4 to _9 close the run at 0x7f0a002d to 0x7f0a0032.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a002a;

  public static final int accessibility_custom_action_30 = 0x7f0a002b;

  public static final int accessibility_custom_action_31 = 0x7f0a002c;

  public static final int accessibility_custom_action_4 = 0x7f0a002d;

  public static final int accessibility_custom_action_5 = 0x7f0a002e;

  public static final int accessibility_custom_action_6 = 0x7f0a002f;

  public static final int accessibility_custom_action_7 = 0x7f0a0030;

  public static final int accessibility_custom_action_8 = 0x7f0a0031;

  public static final int accessibility_custom_action_9 = 0x7f0a0032;

  /**
   * Between action0 (0x7f0a0033) and action_bar (0x7f0a0038), the values 0x7f0a0034 to 0x7f0a0037
   * belong to no field here, so searching this class for one of them finds nothing.
   */
  public static final int action0 = 0x7f0a0033;

  public static final int action_bar = 0x7f0a0038;

  public static final int action_bar_activity_content = 0x7f0a0039;

  public static final int action_bar_container = 0x7f0a003a;

  public static final int action_bar_root = 0x7f0a003b;

  public static final int action_bar_spinner = 0x7f0a003c;

  public static final int action_bar_subtitle = 0x7f0a003d;

  public static final int action_bar_title = 0x7f0a003e;

  public static final int action_button = 0x7f0a003f;

  public static final int action_container = 0x7f0a0040;

  public static final int action_context_bar = 0x7f0a0041;

  public static final int action_divider = 0x7f0a0042;

  public static final int action_image = 0x7f0a0043;

  /**
   * action_image (0x7f0a0043) to action_menu_divider skips 0x7f0a0044, and
   * action_mode_close_button to action_text skips 0x7f0a004a to 0x7f0a004c. Neighbouring fields
   * need not differ by one.
   */
  public static final int action_menu_divider = 0x7f0a0045;

  public static final int action_menu_presenter = 0x7f0a0046;

  public static final int action_mode_bar = 0x7f0a0047;

  public static final int action_mode_bar_stub = 0x7f0a0048;

  public static final int action_mode_close_button = 0x7f0a0049;

  public static final int action_text = 0x7f0a004d;

  public static final int actions = 0x7f0a004e;

  public static final int activity_chooser_view_content = 0x7f0a0050;

  /**
   * The step from activity_chooser_view_content (0x7f0a0050) to add is 0x31, or 49. From here on,
   * gaps are often wide, so a field's position in the listing says little about the size of its
   * value.
   */
  public static final int add = 0x7f0a0081;

  public static final int adjust_height = 0x7f0a0088;

  public static final int adjust_width = 0x7f0a0089;

  public static final int alertTitle = 0x7f0a00ea;

  public static final int always = 0x7f0a0108;

  public static final int async = 0x7f0a016c;

  public static final int auto = 0x7f0a016d;

  public static final int blocking = 0x7f0a0186;

  public static final int blur = 0x7f0a0187;

  public static final int bottom = 0x7f0a0189;

  /**
   * The five browser_actions_ fields take the unbroken run 0x7f0a01aa to 0x7f0a01ae.
   */
  public static final int browser_actions_header_text = 0x7f0a01aa;

  public static final int browser_actions_menu_item_icon = 0x7f0a01ab;

  public static final int browser_actions_menu_item_text = 0x7f0a01ac;

  public static final int browser_actions_menu_items = 0x7f0a01ad;

  public static final int browser_actions_menu_view = 0x7f0a01ae;

  public static final int buttonPanel = 0x7f0a01ca;

  public static final int cancel_action = 0x7f0a01d0;

  public static final int center = 0x7f0a01ef;

  public static final int checkbox = 0x7f0a01fd;

  public static final int checked = 0x7f0a01fe;

  public static final int chronometer = 0x7f0a0208;

  /**
   * content (0x7f0a0265) comes one below contentPanel (0x7f0a0266): a name that is a prefix of
   * another sorts first and so gets the smaller value.
   */
  public static final int content = 0x7f0a0265;

  public static final int contentPanel = 0x7f0a0266;

  public static final int controller = 0x7f0a026b;

  public static final int controls_container = 0x7f0a026c;

  public static final int controls_parent = 0x7f0a026d;

  public static final int custom = 0x7f0a0279;

  public static final int customPanel = 0x7f0a027a;

  public static final int custom_playback_bottom_layer = 0x7f0a027b;

  public static final int dark = 0x7f0a027d;

  public static final int decor_content_parent = 0x7f0a0284;

  public static final int default_activity_button = 0x7f0a0285;

  public static final int dialog_button = 0x7f0a0295;

  public static final int dismiss_btn = 0x7f0a02a2;

  public static final int edit_query = 0x7f0a02b8;

  public static final int end = 0x7f0a02c1;

  public static final int end_action_button = 0x7f0a02c3;

  public static final int end_action_layer = 0x7f0a02c4;

  public static final int end_action_text = 0x7f0a02c5;

  public static final int end_padder = 0x7f0a02c7;

  public static final int error_text = 0x7f0a02d3;

  /**
   * The exo_ fields from exo_ad_overlay to exo_vr take 49 consecutive values, 0x7f0a02d6 to
   * 0x7f0a0306. The run continues without a gap through the next four fields, ending at
   * expanded_menu (0x7f0a030a).
   */
  public static final int exo_ad_overlay = 0x7f0a02d6;

  public static final int exo_artwork = 0x7f0a02d7;

  public static final int exo_audio_track = 0x7f0a02d8;

  public static final int exo_basic_controls = 0x7f0a02d9;

  public static final int exo_bottom_bar = 0x7f0a02da;

  public static final int exo_buffering = 0x7f0a02db;

  public static final int exo_center_controls = 0x7f0a02dc;

  public static final int exo_check = 0x7f0a02dd;

  public static final int exo_content_frame = 0x7f0a02de;

  public static final int exo_controller = 0x7f0a02df;

  public static final int exo_controller_placeholder = 0x7f0a02e0;

  public static final int exo_controls_background = 0x7f0a02e1;

  public static final int exo_duration = 0x7f0a02e2;

  public static final int exo_error_message = 0x7f0a02e3;

  public static final int exo_extra_controls = 0x7f0a02e4;

  public static final int exo_extra_controls_scroll_view = 0x7f0a02e5;

  public static final int exo_ffwd = 0x7f0a02e6;

  public static final int exo_ffwd_with_amount = 0x7f0a02e7;

  public static final int exo_fullscreen = 0x7f0a02e8;

  public static final int exo_icon = 0x7f0a02e9;

  public static final int exo_main_text = 0x7f0a02ea;

  public static final int exo_minimal_controls = 0x7f0a02eb;

  public static final int exo_minimal_fullscreen = 0x7f0a02ec;

  public static final int exo_next = 0x7f0a02ed;

  public static final int exo_overflow_hide = 0x7f0a02ee;

  public static final int exo_overflow_show = 0x7f0a02ef;

  public static final int exo_overlay = 0x7f0a02f0;

  public static final int exo_pause = 0x7f0a02f1;

  public static final int exo_play = 0x7f0a02f2;

  public static final int exo_play_pause = 0x7f0a02f3;

  public static final int exo_playback_speed = 0x7f0a02f4;

  public static final int exo_position = 0x7f0a02f5;

  public static final int exo_prev = 0x7f0a02f6;

  public static final int exo_progress = 0x7f0a02f7;

  public static final int exo_progress_placeholder = 0x7f0a02f8;

  public static final int exo_repeat_toggle = 0x7f0a02f9;

  public static final int exo_rew = 0x7f0a02fa;

  public static final int exo_rew_with_amount = 0x7f0a02fb;

  public static final int exo_settings = 0x7f0a02fc;

  public static final int exo_settings_listview = 0x7f0a02fd;

  public static final int exo_shuffle = 0x7f0a02fe;

  public static final int exo_shutter = 0x7f0a02ff;

  public static final int exo_sub_text = 0x7f0a0300;

  public static final int exo_subtitle = 0x7f0a0301;

  public static final int exo_subtitles = 0x7f0a0302;

  public static final int exo_text = 0x7f0a0303;

  public static final int exo_time = 0x7f0a0304;

  public static final int exo_track_selection_view = 0x7f0a0305;

  public static final int exo_vr = 0x7f0a0306;

  /**
   * Follows exo_vr at the very next value, 0x7f0a0307, because "exp" sorts after every "exo_"
   * name.
   */
  public static final int exp_player_view = 0x7f0a0307;

  public static final int exp_player_view_container = 0x7f0a0308;

  public static final int expand_activities_button = 0x7f0a0309;

  public static final int expanded_menu = 0x7f0a030a;

  public static final int fill = 0x7f0a0316;

  public static final int fit = 0x7f0a0326;

  public static final int fixed_height = 0x7f0a032e;

  public static final int fixed_width = 0x7f0a032f;

  public static final int forever = 0x7f0a034d;

  public static final int fragment_container_view_tag = 0x7f0a0354;

  public static final int glide_custom_view_target_tag = 0x7f0a035a;

  public static final int group_divider = 0x7f0a0363;

  public static final int home = 0x7f0a0379;

  public static final int icon = 0x7f0a0392;

  public static final int icon_frame = 0x7f0a0393;

  public static final int icon_group = 0x7f0a0394;

  public static final int icon_only = 0x7f0a0395;

  public static final int image = 0x7f0a039a;

  public static final int info = 0x7f0a03a2;

  public static final int italic = 0x7f0a03e4;

  public static final int item_touch_helper_previous_elevation = 0x7f0a03ee;

  public static final int layout = 0x7f0a03f4;

  public static final int left = 0x7f0a03f9;

  public static final int light = 0x7f0a0400;

  public static final int line1 = 0x7f0a0406;

  public static final int line3 = 0x7f0a0407;

  /**
   * listMode precedes list_item because 'M' (0x4D) has a lower character code than '_' (0x5F). The
   * values follow that order: 0x7f0a040f, then 0x7f0a0411.
   */
  public static final int listMode = 0x7f0a040f;

  public static final int list_item = 0x7f0a0411;

  public static final int live_label = 0x7f0a0429;

  public static final int live_stream_indicator = 0x7f0a042c;

  public static final int live_stream_indicator_dot = 0x7f0a042d;

  public static final int loader = 0x7f0a042e;

  public static final int media_actions = 0x7f0a048f;

  public static final int media_controller_compat_view_tag = 0x7f0a0491;

  public static final int message = 0x7f0a04a8;

  public static final int multiply = 0x7f0a04f0;

  public static final int never = 0x7f0a0511;

  public static final int none = 0x7f0a0533;

  public static final int normal = 0x7f0a0534;

  public static final int notification_background = 0x7f0a0537;

  public static final int notification_main_column = 0x7f0a0538;

  public static final int notification_main_column_container = 0x7f0a0539;

  public static final int off = 0x7f0a053b;

  public static final int on = 0x7f0a053d;

  public static final int overlay = 0x7f0a0546;

  public static final int parentPanel = 0x7f0a054d;

  public static final int pause = 0x7f0a0555;

  public static final int play = 0x7f0a055c;

  public static final int progress_circular = 0x7f0a05a5;

  public static final int progress_horizontal = 0x7f0a05a6;

  public static final int radio = 0x7f0a05b1;

  public static final int recycler_view = 0x7f0a05bf;

  public static final int retry_button = 0x7f0a05d8;

  public static final int right = 0x7f0a05df;

  public static final int right_icon = 0x7f0a05e1;

  public static final int right_side = 0x7f0a05e2;

  public static final int root = 0x7f0a05e7;

  public static final int screen = 0x7f0a05f0;

  public static final int scrollIndicatorDown = 0x7f0a05f2;

  public static final int scrollIndicatorUp = 0x7f0a05f3;

  public static final int scrollView = 0x7f0a05f4;

  /**
   * The ten search_ fields span 0x7f0a05f8 to 0x7f0a0606 with holes at 0x7f0a05fa, 0x7f0a05fd and
   * 0x7f0a0600 to 0x7f0a0602, none of which belongs to a field in this class.
   */
  public static final int search_badge = 0x7f0a05f8;

  public static final int search_bar = 0x7f0a05f9;

  public static final int search_button = 0x7f0a05fb;

  public static final int search_close_btn = 0x7f0a05fc;

  public static final int search_edit_frame = 0x7f0a05fe;

  public static final int search_go_btn = 0x7f0a05ff;

  public static final int search_mag_icon = 0x7f0a0603;

  public static final int search_plate = 0x7f0a0604;

  public static final int search_src_text = 0x7f0a0605;

  public static final int search_voice_btn = 0x7f0a0606;

  public static final int seekbar = 0x7f0a060a;

  public static final int seekbar_value = 0x7f0a060b;

  public static final int seeking_container = 0x7f0a060c;

  public static final int select_dialog_listview = 0x7f0a060d;

  public static final int shortcut = 0x7f0a066b;

  public static final int spacer = 0x7f0a06d0;

  public static final int special_effects_controller_view_tag = 0x7f0a06d1;

  public static final int spherical_gl_surface_view = 0x7f0a06d2;

  public static final int spinner = 0x7f0a06d3;

  public static final int split_action_bar = 0x7f0a06d5;

  public static final int src_atop = 0x7f0a06e0;

  public static final int src_in = 0x7f0a06e2;

  public static final int src_over = 0x7f0a06e3;

  public static final int standard = 0x7f0a06e4;

  public static final int start = 0x7f0a06e5;

  public static final int status_bar_latest_event_content = 0x7f0a06ed;

  public static final int submenuarrow = 0x7f0a06f8;

  public static final int submit_area = 0x7f0a06f9;

  public static final int surface_view = 0x7f0a06fe;

  public static final int switchWidget = 0x7f0a0700;

  public static final int tabMode = 0x7f0a0703;

  /**
   * The 13 tag_ fields take the unbroken run 0x7f0a0704 to 0x7f0a0710, in name order.
   */
  public static final int tag_accessibility_actions = 0x7f0a0704;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0705;

  public static final int tag_accessibility_heading = 0x7f0a0706;

  public static final int tag_accessibility_pane_title = 0x7f0a0707;

  public static final int tag_on_apply_window_listener = 0x7f0a0708;

  public static final int tag_on_receive_content_listener = 0x7f0a0709;

  public static final int tag_on_receive_content_mime_types = 0x7f0a070a;

  public static final int tag_screen_reader_focusable = 0x7f0a070b;

  public static final int tag_state_description = 0x7f0a070c;

  public static final int tag_transition_group = 0x7f0a070d;

  public static final int tag_unhandled_key_event_manager = 0x7f0a070e;

  public static final int tag_unhandled_key_listeners = 0x7f0a070f;

  public static final int tag_window_insets_animation_callback = 0x7f0a0710;

  /**
   * StringRes.text shares this name but not the value (0x7f120386 there). Code that statically
   * imports both classes must qualify the name, or an unqualified text is ambiguous.
   */
  public static final int text = 0x7f0a0737;

  /**
   * text2 precedes textSpacerNoButtons because '2' (0x32) sorts below 'S' (0x53). The same rule
   * puts titleDividerNoCustom before title_template.
   */
  public static final int text2 = 0x7f0a0738;

  public static final int textSpacerNoButtons = 0x7f0a073a;

  public static final int textSpacerNoTitle = 0x7f0a073b;

  public static final int texture_view = 0x7f0a0748;

  public static final int thumbnail = 0x7f0a0749;

  public static final int time = 0x7f0a074b;

  public static final int title = 0x7f0a074e;

  public static final int titleDividerNoCustom = 0x7f0a074f;

  public static final int title_template = 0x7f0a0753;

  public static final int top = 0x7f0a075a;

  public static final int topPanel = 0x7f0a075d;

  /**
   * topPanel (0x7f0a075d) to unchecked (0x7f0a08b4) is a step of 0x157, or 343, the widest between
   * neighbouring fields in this class.
   */
  public static final int unchecked = 0x7f0a08b4;

  public static final int uniform = 0x7f0a08b7;

  public static final int up = 0x7f0a08bc;

  public static final int video_ad_progress_bar = 0x7f0a08da;

  public static final int video_ad_progress_container = 0x7f0a08db;

  public static final int video_decoder_gl_surface_view = 0x7f0a08df;

  public static final int video_full = 0x7f0a08e1;

  public static final int video_overlay = 0x7f0a08e7;

  public static final int video_settings = 0x7f0a08e9;

  public static final int video_timer = 0x7f0a08eb;

  public static final int video_top_container = 0x7f0a08ed;

  /**
   * The four view_tree_ fields take the unbroken run 0x7f0a08f3 to 0x7f0a08f6.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a08f3;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a08f4;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a08f5;

  public static final int view_tree_view_model_store_owner = 0x7f0a08f6;

  public static final int visible_removing_fragment_view_tag = 0x7f0a08fe;

  public static final int volume_toggle = 0x7f0a08ff;

  public static final int when_playing = 0x7f0a093f;

  public static final int wide = 0x7f0a0940;

  public static final int wrap_content = 0x7f0a095b;

  /**
   * At 0x7f0a0965, the highest value here. Every field lies between 0x7f0a0012 and 0x7f0a0965, all
   * below 0x80000000, so each is positive as a signed int.
   */
  public static final int zoom = 0x7f0a0965;
}
