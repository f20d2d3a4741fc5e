/*
 * Defines a flat table of named int constants that other code reads directly by name, with no
 * methods, instances or mutable state. Every value shares the high 16 bits 0x7f0a. Declaration
 * order matches both ASCII name order (upper-case names first) and strictly ascending value, so no
 * two constants share a number and list position agrees with numeric order. Each field is a
 * constant variable, so the compiler copies its number into every class that reads it, and a
 * changed value only reaches those callers once they are recompiled.
 */
package com.fendevik.support.core_ui;

/**
 * Being final, the class cannot be subclassed, so no subtype can add ids or hide one of these
 * fields behind a same-named field. Callers read the values as static fields through the class
 * name.
 */
public final class ViewIds {

	/**
	 * Lowest value in the table: 0x7f0a0002 is 2131361794 in decimal. The top byte 0x7f leaves the
	 * int sign bit clear, so every constant here is positive. The largest, at the end of the
	 * class, is 0x7f0a0964, or 2131364196.
	 */
	public static final int BOTTOM_END = 0x7f0a0002;

	public static final int BOTTOM_START = 0x7f0a0003;

	/**
	 * The values are not contiguous: BOTTOM_START is 0x7f0a0003 and the next one is 0x7f0a0008.
	 * Code must not assume that a constant plus one is another constant in this class.
	 */
	public static final int NO_DEBUG = 0x7f0a0008;

	/**
	 * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take the consecutive values 0x7f0a000a through
	 * 0x7f0a000c. The run breaks at TOP_END, which is 0x7f0a000e rather than 0x7f0a000d.
	 */
	public static final int SHOW_ALL = 0x7f0a000a;

	public static final int SHOW_PATH = 0x7f0a000b;

	public static final int SHOW_PROGRESS = 0x7f0a000c;

	public static final int TOP_END = 0x7f0a000e;

	/**
	 * TOP_START is the last upper-case name. ASCII orders every capital letter before every
	 * lower-case one, and that is why this group sorts ahead of the lower-case names that follow.
	 */
	public static final int TOP_START = 0x7f0a000f;

	/**
	 * Java identifiers are case-sensitive, so upper-case names here are separate fields from
	 * similar lower-case ones. For example, TOP_START (0x7f0a000f) and start (0x7f0a06e5) are
	 * different numbers, and bottom (0x7f0a0189) differs from BOTTOM_END.
	 */
	public static final int accelerate = 0x7f0a0011;

	/**
	 * Sits one below the custom-action block. A range check from accessibility_custom_action_0 to
	 * accessibility_custom_action_9 therefore excludes this value.
	 */
	public static final int accessibility_action_clickable_span = 0x7f0a0012;

	/**
	 * Numbers in this block follow the names in text order, not numeric order: 0, 1, 10 through
	 * 19, 2, 20 through 29, 3, 30, 31, 4 through 9. So accessibility_custom_action_N is not
	 * accessibility_custom_action_0 plus N. Adding 2 gives 0x7f0a0015, which is
	 * accessibility_custom_action_10, and adding 10 gives 0x7f0a001d, which is
	 * accessibility_custom_action_18. Pick the field by name instead of by arithmetic.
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
	 * Here the text ordering shows directly: accessibility_custom_action_19 holds 0x7f0a001e, and
	 * this field takes the next number, 0x7f0a001f, ahead of accessibility_custom_action_20.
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

	public static final int accessibility_custom_action_3 = 0x7f0a002a;

	public static final int accessibility_custom_action_30 = 0x7f0a002b;

	public static final int accessibility_custom_action_31 = 0x7f0a002c;

	public static final int accessibility_custom_action_4 = 0x7f0a002d;

	public static final int accessibility_custom_action_5 = 0x7f0a002e;

	public static final int accessibility_custom_action_6 = 0x7f0a002f;

	public static final int accessibility_custom_action_7 = 0x7f0a0030;

	public static final int accessibility_custom_action_8 = 0x7f0a0031;

	/**
	 * Largest of the custom-action block. The block spans 0x7f0a0013 through 0x7f0a0032, which is
	 * 0x20 = 32 consecutive values for suffixes 0 through 31. The range 0x7f0a0013 to 0x7f0a0032
	 * therefore holds exactly these 32 fields and no other constant in the class.
	 */
	public static final int accessibility_custom_action_9 = 0x7f0a0032;

	/**
	 * Starts after a jump from 0x7f0a0032 to 0x7f0a0038. The action_bar group then runs
	 * consecutively from 0x7f0a0038 to 0x7f0a003e, in name order.
	 */
	public static final int action_bar = 0x7f0a0038;

	public static final int action_bar_activity_content = 0x7f0a0039;

	public static final int action_bar_container = 0x7f0a003a;

	public static final int action_bar_root = 0x7f0a003b;

	public static final int action_bar_spinner = 0x7f0a003c;

	public static final int action_bar_subtitle = 0x7f0a003d;

	public static final int action_bar_title = 0x7f0a003e;

	public static final int action_container = 0x7f0a0040;

	public static final int action_context_bar = 0x7f0a0041;

	public static final int action_divider = 0x7f0a0042;

	public static final int action_image = 0x7f0a0043;

	public static final int action_menu_divider = 0x7f0a0045;

	public static final int action_menu_presenter = 0x7f0a0046;

	public static final int action_mode_bar = 0x7f0a0047;

	public static final int action_mode_bar_stub = 0x7f0a0048;

	public static final int action_mode_close_button = 0x7f0a0049;

	public static final int action_text = 0x7f0a004d;

	public static final int actions = 0x7f0a004e;

	public static final int activity_chooser_view_content = 0x7f0a0050;

	/**
	 * A wide jump: activity_chooser_view_content is 0x7f0a0050 and add is 0x7f0a0081. Nearby names
	 * do not imply nearby numbers.
	 */
	public static final int add = 0x7f0a0081;

	/**
	 * alertTitle sorts before alert_dialog_title_text_view because 'T' (84) comes before '_' (95)
	 * in ASCII. The two values follow that order: 0x7f0a00ea, then 0x7f0a00eb.
	 */
	public static final int alertTitle = 0x7f0a00ea;

	public static final int alert_dialog_title_text_view = 0x7f0a00eb;

	public static final int aligned = 0x7f0a00ec;

	public static final int animateToEnd = 0x7f0a010b;

	public static final int animateToStart = 0x7f0a010c;

	public static final int arc = 0x7f0a0128;

	public static final int asConfigured = 0x7f0a016b;

	public static final int async = 0x7f0a016c;

	/**
	 * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart take 0x7f0a016d through
	 * 0x7f0a0170 in a row. A name that is a prefix of another sorts first, so the shorter name
	 * always gets the smaller number here.
	 */
	public static final int auto = 0x7f0a016d;

	public static final int autoComplete = 0x7f0a016e;

	public static final int autoCompleteToEnd = 0x7f0a016f;

	public static final int autoCompleteToStart = 0x7f0a0170;

	public static final int barrier = 0x7f0a017c;

	public static final int base_toolbar = 0x7f0a017d;

	public static final int base_toolbar_back_btn = 0x7f0a017e;

	public static final int base_toolbar_share_btn = 0x7f0a0180;

	public static final int base_toolbar_title = 0x7f0a0181;

	public static final int baseline = 0x7f0a0182;

	public static final int blocking = 0x7f0a0186;

	public static final int bottom = 0x7f0a0189;

	public static final int bottomSheet = 0x7f0a018c;

	public static final int bottom_sheet_title = 0x7f0a019d;

	public static final int bounce = 0x7f0a01a4;

	public static final int buttonPanel = 0x7f0a01ca;

	public static final int cancel_button = 0x7f0a01d2;

	public static final int center = 0x7f0a01ef;

	public static final int centerCrop = 0x7f0a01f1;

	public static final int centerInside = 0x7f0a01f2;

	public static final int chain = 0x7f0a01f6;

	public static final int checkbox = 0x7f0a01fd;

	public static final int checked = 0x7f0a01fe;

	/**
	 * chip, chip1, chip2 and chip3 are consecutive (0x7f0a01ff to 0x7f0a0202), so chipN equals
	 * chip plus N for N from 1 to 3. This is unlike the custom-action block, and it holds only
	 * because these values happen to sit together, not by any rule in the code.
	 */
	public static final int chip = 0x7f0a01ff;

	public static final int chip1 = 0x7f0a0200;

	public static final int chip2 = 0x7f0a0201;

	public static final int chip3 = 0x7f0a0202;

	public static final int chip_group = 0x7f0a0203;

	public static final int chronometer = 0x7f0a0208;

	public static final int circle_center = 0x7f0a0209;

	public static final int clear_text = 0x7f0a0212;

	public static final int clickableContainer = 0x7f0a0213;

	public static final int clockwise = 0x7f0a0218;

	public static final int compress = 0x7f0a025b;

	public static final int confirm_button = 0x7f0a025c;

	public static final int container = 0x7f0a0264;

	public static final int content = 0x7f0a0265;

	public static final int contentPanel = 0x7f0a0266;

	public static final int contiguous = 0x7f0a0267;

	public static final int coordinator = 0x7f0a026f;

	public static final int cos = 0x7f0a0274;

	public static final int counterclockwise = 0x7f0a0277;

	public static final int custom = 0x7f0a0279;

	public static final int customPanel = 0x7f0a027a;

	public static final int cut = 0x7f0a027c;

	public static final int date_picker_actions = 0x7f0a027f;

	public static final int decelerate = 0x7f0a0282;

	public static final int decelerateAndComplete = 0x7f0a0283;

	public static final int decor_content_parent = 0x7f0a0284;

	public static final int default_activity_button = 0x7f0a0285;

	public static final int deltaRelative = 0x7f0a028a;

	public static final int design_bottom_sheet = 0x7f0a028d;

	public static final int design_menu_item_action_area = 0x7f0a028e;

	public static final int design_menu_item_action_area_stub = 0x7f0a028f;

	public static final int design_menu_item_text = 0x7f0a0290;

	public static final int design_navigation_view = 0x7f0a0291;

	public static final int dialog_button = 0x7f0a0295;

	public static final int disjoint = 0x7f0a029e;

	/**
	 * The six drag constants are consecutive from 0x7f0a02aa to 0x7f0a02af. They are ordered Down,
	 * End, Left, Right, Start, Up by spelling, not by direction or opposite pairs, so code that
	 * maps a direction to one of them must use the names.
	 */
	public static final int dragDown = 0x7f0a02aa;

	public static final int dragEnd = 0x7f0a02ab;

	public static final int dragLeft = 0x7f0a02ac;

	public static final int dragRight = 0x7f0a02ad;

	public static final int dragStart = 0x7f0a02ae;

	public static final int dragUp = 0x7f0a02af;

	public static final int dropdown_editable = 0x7f0a02b0;

	public static final int dropdown_menu = 0x7f0a02b1;

	public static final int dropdown_noneditable = 0x7f0a02b2;

	public static final int easeIn = 0x7f0a02b4;

	public static final int easeInOut = 0x7f0a02b5;

	public static final int easeOut = 0x7f0a02b6;

	public static final int edit_query = 0x7f0a02b8;

	public static final int edittext_dropdown_editable = 0x7f0a02ba;

	public static final int edittext_dropdown_noneditable = 0x7f0a02bb;

	public static final int elastic = 0x7f0a02bc;

	public static final int end = 0x7f0a02c1;

	public static final int endToStart = 0x7f0a02c2;

	public static final int end_item_circle = 0x7f0a02c6;

	public static final int errorBtn = 0x7f0a02cc;

	public static final int errorTextView = 0x7f0a02cd;

	public static final int expand_activities_button = 0x7f0a0309;

	public static final int expanded_menu = 0x7f0a030a;

	public static final int fade = 0x7f0a030d;

	public static final int fakeShadow = 0x7f0a030e;

	public static final int fill = 0x7f0a0316;

	public static final int filled = 0x7f0a0319;

	public static final int fitCenter = 0x7f0a0328;

	public static final int fitEnd = 0x7f0a0329;

	public static final int fitStart = 0x7f0a032a;

	public static final int fitXY = 0x7f0a032c;

	public static final int fixed = 0x7f0a032d;

	public static final int flip = 0x7f0a0334;

	public static final int floating = 0x7f0a0335;

	public static final int forever = 0x7f0a034d;

	public static final int fragment_container_view_tag = 0x7f0a0354;

	public static final int fullscreen_header = 0x7f0a0357;

	public static final int ghost_view = 0x7f0a0358;

	public static final int ghost_view_holder = 0x7f0a0359;

	public static final int glide_custom_view_target_tag = 0x7f0a035a;

	public static final int gone = 0x7f0a035c;

	public static final int group_divider = 0x7f0a0363;

	public static final int guideline = 0x7f0a036e;

	public static final int header_title = 0x7f0a0376;

	public static final int home = 0x7f0a0379;

	public static final int honorRequest = 0x7f0a037b;

	public static final int icon = 0x7f0a0392;

	public static final int icon_group = 0x7f0a0394;

	public static final int ignore = 0x7f0a0398;

	public static final int ignoreRequest = 0x7f0a0399;

	public static final int image = 0x7f0a039a;

	public static final int info = 0x7f0a03a2;

	public static final int invisible = 0x7f0a03e1;

	public static final int inward = 0x7f0a03e2;

	public static final int italic = 0x7f0a03e4;

	public static final int item_touch_helper_previous_elevation = 0x7f0a03ee;

	public static final int jumpToEnd = 0x7f0a03f0;

	public static final int jumpToStart = 0x7f0a03f1;

	public static final int labeled = 0x7f0a03f2;

	public static final int layout = 0x7f0a03f4;

	public static final int left = 0x7f0a03f9;

	public static final int leftToRight = 0x7f0a03fa;

	/**
	 * line1 (0x7f0a0406) and line3 (0x7f0a0407) are adjacent numbers, and no constant lies between
	 * them.
	 */
	public static final int line1 = 0x7f0a0406;

	public static final int line3 = 0x7f0a0407;

	public static final int linear = 0x7f0a0409;

	public static final int listMode = 0x7f0a040f;

	public static final int list_item = 0x7f0a0411;

	public static final int masked = 0x7f0a0452;

	/**
	 * From material_clock_display through material_value_index, 19 fields take the contiguous
	 * range 0x7f0a047b to 0x7f0a048d. matrix follows at 0x7f0a048e because it sorts after that
	 * prefix.
	 */
	public static final int material_clock_display = 0x7f0a047b;

	public static final int material_clock_face = 0x7f0a047c;

	public static final int material_clock_hand = 0x7f0a047d;

	public static final int material_clock_period_am_button = 0x7f0a047e;

	public static final int material_clock_period_pm_button = 0x7f0a047f;

	public static final int material_clock_period_toggle = 0x7f0a0480;

	public static final int material_hour_text_input = 0x7f0a0481;

	public static final int material_hour_tv = 0x7f0a0482;

	public static final int material_label = 0x7f0a0483;

	public static final int material_minute_text_input = 0x7f0a0484;

	public static final int material_minute_tv = 0x7f0a0485;

	public static final int material_textinput_timepicker = 0x7f0a0486;

	public static final int material_timepicker_cancel_button = 0x7f0a0487;

	public static final int material_timepicker_container = 0x7f0a0488;

	public static final int material_timepicker_edit_text = 0x7f0a0489;

	public static final int material_timepicker_mode_button = 0x7f0a048a;

	public static final int material_timepicker_ok_button = 0x7f0a048b;

	public static final int material_timepicker_view = 0x7f0a048c;

	public static final int material_value_index = 0x7f0a048d;

	public static final int matrix = 0x7f0a048e;

	public static final int message = 0x7f0a04a8;

	public static final int middle = 0x7f0a04b6;

	public static final int mini = 0x7f0a04b8;

	/**
	 * The month_ group fills six consecutive values, 0x7f0a04b9 to 0x7f0a04be. The order is by
	 * name, so navigation next and previous are not in logical order.
	 */
	public static final int month_grid = 0x7f0a04b9;

	public static final int month_navigation_bar = 0x7f0a04ba;

	public static final int month_navigation_fragment_toggle = 0x7f0a04bb;

	public static final int month_navigation_next = 0x7f0a04bc;

	public static final int month_navigation_previous = 0x7f0a04bd;

	public static final int month_title = 0x7f0a04be;

	public static final int motion_base = 0x7f0a04d4;

	/**
	 * The 23 mtrl_ fields run contiguously from 0x7f0a04d9 to 0x7f0a04ef (0x4ef minus 0x4d9 is
	 * 0x16, plus one). A range test on those two bounds picks out exactly this group.
	 */
	public static final int mtrl_anchor_parent = 0x7f0a04d9;

	public static final int mtrl_calendar_day_selector_frame = 0x7f0a04da;

	public static final int mtrl_calendar_days_of_week = 0x7f0a04db;

	public static final int mtrl_calendar_frame = 0x7f0a04dc;

	public static final int mtrl_calendar_main_pane = 0x7f0a04dd;

	public static final int mtrl_calendar_months = 0x7f0a04de;

	public static final int mtrl_calendar_selection_frame = 0x7f0a04df;

	public static final int mtrl_calendar_text_input_frame = 0x7f0a04e0;

	public static final int mtrl_calendar_year_selector_frame = 0x7f0a04e1;

	public static final int mtrl_card_checked_layer_id = 0x7f0a04e2;

	public static final int mtrl_child_content_container = 0x7f0a04e3;

	public static final int mtrl_internal_children_alpha_tag = 0x7f0a04e4;

	public static final int mtrl_motion_snapshot_view = 0x7f0a04e5;

	public static final int mtrl_picker_fullscreen = 0x7f0a04e6;

	public static final int mtrl_picker_header = 0x7f0a04e7;

	public static final int mtrl_picker_header_selection_text = 0x7f0a04e8;

	public static final int mtrl_picker_header_title_and_selection = 0x7f0a04e9;

	public static final int mtrl_picker_header_toggle = 0x7f0a04ea;

	public static final int mtrl_picker_text_input_date = 0x7f0a04eb;

	public static final int mtrl_picker_text_input_range_end = 0x7f0a04ec;

	public static final int mtrl_picker_text_input_range_start = 0x7f0a04ed;

	public static final int mtrl_picker_title_text = 0x7f0a04ee;

	public static final int mtrl_view_tag_bottom_padding = 0x7f0a04ef;

	public static final int multiply = 0x7f0a04f0;

	/**
	 * Six navigation_bar_item_ fields, 0x7f0a0505 through 0x7f0a050a, with no gaps.
	 * navigation_header_container then skips 0x7f0a050b.
	 */
	public static final int navigation_bar_item_active_indicator_view = 0x7f0a0505;

	public static final int navigation_bar_item_icon_container = 0x7f0a0506;

	public static final int navigation_bar_item_icon_view = 0x7f0a0507;

	public static final int navigation_bar_item_labels_group = 0x7f0a0508;

	public static final int navigation_bar_item_large_label_view = 0x7f0a0509;

	public static final int navigation_bar_item_small_label_view = 0x7f0a050a;

	public static final int navigation_header_container = 0x7f0a050c;

	public static final int none = 0x7f0a0533;

	public static final int normal = 0x7f0a0534;

	public static final int notification_background = 0x7f0a0537;

	public static final int notification_main_column = 0x7f0a0538;

	public static final int notification_main_column_container = 0x7f0a0539;

	public static final int number = 0x7f0a053a;

	public static final int off = 0x7f0a053b;

	public static final int on = 0x7f0a053d;

	public static final int outline = 0x7f0a0544;

	public static final int outward = 0x7f0a0545;

	public static final int packed = 0x7f0a0548;

	public static final int parallax = 0x7f0a054b;

	/**
	 * parent, parentPanel, parentRelative and parent_matrix follow ASCII order: capitals P and R
	 * come before underscore. Their values 0x7f0a054c to 0x7f0a054f rise in the same order.
	 */
	public static final int parent = 0x7f0a054c;

	public static final int parentPanel = 0x7f0a054d;

	public static final int parentRelative = 0x7f0a054e;

	public static final int parent_matrix = 0x7f0a054f;

	public static final int password_toggle = 0x7f0a0552;

	public static final int path = 0x7f0a0553;

	public static final int pathRelative = 0x7f0a0554;

	public static final int percent = 0x7f0a0557;

	public static final int pin = 0x7f0a055b;

	public static final int position = 0x7f0a0587;

	public static final int postLayout = 0x7f0a0591;

	public static final int postSharingLayout = 0x7f0a0598;

	public static final int progress_circular = 0x7f0a05a5;

	public static final int progress_horizontal = 0x7f0a05a6;

	public static final int radio = 0x7f0a05b1;

	public static final int rectangles = 0x7f0a05bd;

	public static final int recyclerView = 0x7f0a05be;

	public static final int reverseSawtooth = 0x7f0a05da;

	public static final int right = 0x7f0a05df;

	public static final int rightToLeft = 0x7f0a05e0;

	public static final int right_icon = 0x7f0a05e1;

	public static final int right_side = 0x7f0a05e2;

	public static final int rounded = 0x7f0a05e8;

	public static final int row_index_key = 0x7f0a05ea;

	public static final int save_non_transition_alpha = 0x7f0a05ec;

	public static final int save_overlay_view = 0x7f0a05ed;

	public static final int sawtooth = 0x7f0a05ee;

	public static final int scale = 0x7f0a05ef;

	public static final int screen = 0x7f0a05f0;

	public static final int scrollIndicatorDown = 0x7f0a05f2;

	public static final int scrollIndicatorUp = 0x7f0a05f3;

	public static final int scrollView = 0x7f0a05f4;

	public static final int scrollable = 0x7f0a05f6;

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

	public static final int select_dialog_listview = 0x7f0a060d;

	public static final int selected = 0x7f0a060f;

	public static final int selectionItemCheck = 0x7f0a0611;

	public static final int selectionItemImage = 0x7f0a0612;

	public static final int selectionItemLabel = 0x7f0a0613;

	public static final int selection_type = 0x7f0a0616;

	public static final int separator = 0x7f0a0618;

	/**
	 * The six share constants occupy 0x7f0a0623 to 0x7f0a0628 consecutively. They are ordered
	 * alphabetically, so shareOverflow falls between shareMail and shareTwitter.
	 */
	public static final int shareFacebook = 0x7f0a0623;

	public static final int shareInstagram = 0x7f0a0624;

	public static final int shareMail = 0x7f0a0625;

	public static final int shareOverflow = 0x7f0a0626;

	public static final int shareTwitter = 0x7f0a0627;

	public static final int shareWhatsapp = 0x7f0a0628;

	public static final int shortcut = 0x7f0a066b;

	public static final int sin = 0x7f0a0683;

	public static final int slide = 0x7f0a0686;

	public static final int snackbar_action = 0x7f0a068e;

	public static final int snackbar_text = 0x7f0a068f;

	public static final int spacer = 0x7f0a06d0;

	public static final int special_effects_controller_view_tag = 0x7f0a06d1;

	public static final int spline = 0x7f0a06d4;

	public static final int split_action_bar = 0x7f0a06d5;

	public static final int spread = 0x7f0a06dc;

	public static final int spread_inside = 0x7f0a06dd;

	public static final int square = 0x7f0a06df;

	public static final int src_atop = 0x7f0a06e0;

	public static final int src_in = 0x7f0a06e2;

	public static final int src_over = 0x7f0a06e3;

	public static final int standard = 0x7f0a06e4;

	public static final int start = 0x7f0a06e5;

	public static final int startHorizontal = 0x7f0a06e6;

	public static final int startToEnd = 0x7f0a06e7;

	public static final int startVertical = 0x7f0a06e8;

	public static final int staticLayout = 0x7f0a06eb;

	public static final int staticPostLayout = 0x7f0a06ec;

	public static final int stop = 0x7f0a06f4;

	public static final int stretch = 0x7f0a06f6;

	public static final int submenuarrow = 0x7f0a06f8;

	public static final int submit_area = 0x7f0a06f9;

	public static final int tabMode = 0x7f0a0703;

	/**
	 * The 13 tag_ fields take 0x7f0a0704 through 0x7f0a0710 without gaps (0x710 minus 0x704 is 12,
	 * plus one). tabMode sits directly below at 0x7f0a0703.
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

	public static final int test_checkbox_android_button_tint = 0x7f0a0733;

	public static final int test_checkbox_app_button_tint = 0x7f0a0734;

	public static final int test_radiobutton_android_button_tint = 0x7f0a0735;

	public static final int test_radiobutton_app_button_tint = 0x7f0a0736;

	/**
	 * text, text2, textSpacerNoButtons and textSpacerNoTitle come before text_input_ and
	 * textinput_. This follows ASCII order: '2' before 'S', and 'S' before '_' before 'i'. The
	 * values rise accordingly.
	 */
	public static final int text = 0x7f0a0737;

	public static final int text2 = 0x7f0a0738;

	public static final int textSpacerNoButtons = 0x7f0a073a;

	public static final int textSpacerNoTitle = 0x7f0a073b;

	public static final int text_input_end_icon = 0x7f0a073f;

	public static final int text_input_error_icon = 0x7f0a0740;

	public static final int text_input_start_icon = 0x7f0a0741;

	/**
	 * The six textinput_ fields are consecutive, 0x7f0a0742 to 0x7f0a0747, directly after the
	 * three text_input_ icon fields at 0x7f0a073f to 0x7f0a0741.
	 */
	public static final int textinput_counter = 0x7f0a0742;

	public static final int textinput_error = 0x7f0a0743;

	public static final int textinput_helper_text = 0x7f0a0744;

	public static final int textinput_placeholder = 0x7f0a0745;

	public static final int textinput_prefix_text = 0x7f0a0746;

	public static final int textinput_suffix_text = 0x7f0a0747;

	public static final int time = 0x7f0a074b;

	public static final int title = 0x7f0a074e;

	public static final int titleDividerNoCustom = 0x7f0a074f;

	public static final int title_template = 0x7f0a0753;

	public static final int top = 0x7f0a075a;

	public static final int topPanel = 0x7f0a075d;

	public static final int touch_outside = 0x7f0a077c;

	/**
	 * Five transition_ fields take 0x7f0a077f through 0x7f0a0783 in a row, and triangle follows
	 * immediately at 0x7f0a0784.
	 */
	public static final int transition_current_scene = 0x7f0a077f;

	public static final int transition_layout_save = 0x7f0a0780;

	public static final int transition_position = 0x7f0a0781;

	public static final int transition_scene_layoutid_cache = 0x7f0a0782;

	public static final int transition_transform = 0x7f0a0783;

	public static final int triangle = 0x7f0a0784;

	/**
	 * The largest jump in the table: triangle is 0x7f0a0784 and unchecked is 0x7f0a08b4, a
	 * difference of 0x130, or 304.
	 */
	public static final int unchecked = 0x7f0a08b4;

	public static final int uniform = 0x7f0a08b7;

	public static final int unlabeled = 0x7f0a08b9;

	public static final int up = 0x7f0a08bc;

	public static final int view_offset_helper = 0x7f0a08f0;

	/**
	 * The four view_tree_ fields are consecutive, 0x7f0a08f3 to 0x7f0a08f6, after
	 * view_offset_helper at 0x7f0a08f0.
	 */
	public static final int view_tree_lifecycle_owner = 0x7f0a08f3;

	public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a08f4;

	public static final int view_tree_saved_state_registry_owner = 0x7f0a08f5;

	public static final int view_tree_view_model_store_owner = 0x7f0a08f6;

	public static final int visible = 0x7f0a08fd;

	public static final int visible_removing_fragment_view_tag = 0x7f0a08fe;

	/**
	 * withinBounds, wrap and wrap_content are consecutive (0x7f0a0959 to 0x7f0a095b). wrap comes
	 * before wrap_content because a prefix sorts first.
	 */
	public static final int withinBounds = 0x7f0a0959;

	public static final int wrap = 0x7f0a095a;

	public static final int wrap_content = 0x7f0a095b;

	/**
	 * Last and largest constant, 0x7f0a0964 or 2131364196. Subtracting the shared base 0x7f0a0000
	 * leaves values from 2 (BOTTOM_END) to 2404 (this field). Since every value is distinct, all
	 * of them can serve together as switch case labels without a duplicate-label compile error.
	 */
	public static final int zero_corner_chip = 0x7f0a0964;
}
