package com.fendevik.support.core_ui;

/**
 * Colour ids of the core screens, from R.
 */
public final class ColorRes {
    public static final int article_cell_article_title_text_color = com.fendevik.support.core_ui.R.color.article_cell_article_title_text_color;
    public static final int color_primary_dark_blue = com.fendevik.support.core_ui.R.color.color_primary_dark_blue;
    public static final int content2 = com.fendevik.support.core_ui.R.color.content2;
    public static final int end_circle_gray = com.fendevik.support.core_ui.R.color.end_circle_gray;
    public static final int navigation_tint = com.fendevik.support.core_ui.R.color.navigation_tint;
    public static final int primary1 = com.fendevik.support.core_ui.R.color.primary1;
    public static final int primary_label = com.fendevik.support.core_ui.R.color.primary_label;
    public static final int white = com.fendevik.support.core_ui.R.color.white;
}
