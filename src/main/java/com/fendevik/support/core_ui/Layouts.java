package com.fendevik.support.core_ui;

/**
 * Layout ids of the core list rows, from R.
 */
public final class Layouts {
    public static final int end_item = com.fendevik.support.core_ui.R.layout.end_item;
}
