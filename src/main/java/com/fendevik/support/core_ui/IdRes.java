/*
 * Holds six int compile-time constants, unique and rising in declaration order, in a final class
 * with no methods.
 */
package com.fendevik.support.core_ui;

public final class IdRes {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    public static final int isLandscape = 2131034123;

    public static final int isTablet = 2131034124;

    public static final int is_ltr = 2131034125;

    public static final int mtrl_btn_textappearance_all_caps = 2131034126;
}
