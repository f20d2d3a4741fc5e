package com.fendevik.support.core_ui;

/**
 * Dimension ids of the core rows, from R.
 */
public final class CoreDimens {
    public static final int margin_2dp = com.fendevik.support.core_ui.R.dimen.margin_2dp;
}
