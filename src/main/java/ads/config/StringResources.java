/*
 * Defines named int constants and nothing else: no methods and no instance state. Every field is
 * public static final with a constant initializer, so the Java compiler copies each value into any
 * class that reads it, and a changed value reaches such classes only after they are recompiled
 * too. All values are distinct, so each one maps back to exactly one name.
 */
package ads.config;

/**
 * Final, so the table cannot be extended; its members are read through the class name.
 */
public final class StringResources {

    /**
     * The abc_ fields run consecutively from 0x7f120000 to 0x7f12001b, stepping by one.
     */
    public static final int a_day = 0x7f120000;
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
     * Past the abc_ run the values leave gaps; the date_ fields below are consecutive again,
     * 0x7f120125 through 0x7f120138, twenty values for twenty names.
     */
    public static final int app_name = 0x7f12007b;
    public static final int date_now = 0x7f120125;
    public static final int date_one_day = 0x7f120126;
    public static final int date_one_hour = 0x7f120127;
    public static final int date_one_minute = 0x7f120128;
    public static final int date_one_month = 0x7f120129;
    public static final int date_one_week = 0x7f12012a;
    public static final int date_one_year = 0x7f12012b;
    public static final int date_since = 0x7f12012c;
    public static final int date_ten_or_less_days = 0x7f12012d;
    public static final int date_ten_or_less_hours = 0x7f12012e;
    public static final int date_ten_or_less_minutes = 0x7f12012f;
    public static final int date_ten_or_less_months = 0x7f120130;
    public static final int date_ten_or_less_weeks = 0x7f120131;
    public static final int date_ten_or_less_years = 0x7f120132;
    public static final int date_two_days = 0x7f120133;
    public static final int date_two_hours = 0x7f120134;
    public static final int date_two_minutes = 0x7f120135;
    public static final int date_two_months = 0x7f120136;
    public static final int date_two_weeks = 0x7f120137;
    public static final int date_two_years = 0x7f120138;
    /**
     * follow and following differ by two, not one, so even adjacent names need not hold adjacent
     * values.
     */
    public static final int follow = 0x7f1201b9;
    public static final int following = 0x7f1201bb;
    public static final int search_menu_title = 0x7f1202e8;
    public static final int some_days = 0x7f120361;
    public static final int status_bar_notification_info_overflow = 0x7f120373;
    /**
     * learn_more holds a smaller value than the two fields above it, so declaration order is not
     * sorted by value and code searching these ids must not rely on order.
     */
    public static final int learn_more = 0x7f1201fa;
    public static final int two_days = 0x7f12042a;
}
