package com.fendevik.support.core_ui;

/**
 * Layout ids of the core views and sheets, from R.
 */
public final class LayoutIds {
    public static final int alert_dialog_title_view = com.fendevik.support.core_ui.R.layout.alert_dialog_title_view;
    public static final int app_sharing_bar = com.fendevik.support.core_ui.R.layout.app_sharing_bar;
    public static final int core_error_layout = com.fendevik.support.core_ui.R.layout.core_error_layout;
    public static final int item_check_bottom_sheet = com.fendevik.support.core_ui.R.layout.item_check_bottom_sheet;
    public static final int layout_selection_bottom_sheet = com.fendevik.support.core_ui.R.layout.layout_selection_bottom_sheet;
    public static final int recycler_footer_loader = com.fendevik.support.core_ui.R.layout.recycler_footer_loader;
}
