package com.fendevik.support.core_ui;

/**
 * Dimension ids of the core screens, from R.
 */
public final class DimenRes {
    public static final int margin_page_start_end = com.fendevik.support.core_ui.R.dimen.margin_page_start_end;
}
