package com.fendevik.support.core_ui;

/**
 * Style ids of the core dialogs, from R.
 */
public final class StyleIds {
    public static final int MaterialAlertDialogStyle = com.fendevik.support.core_ui.R.style.MaterialAlertDialogStyle;
}
