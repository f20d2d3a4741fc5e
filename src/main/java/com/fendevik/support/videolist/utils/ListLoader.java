/*
 * Pairs each list-loading placeholder style with two layout ids from LayoutIds, kept in layout and
 * ltr_layout; PROGRESS_BAR uses the same id for both.
 */
package com.fendevik.support.videolist.utils;

import app.resources.LayoutIds;

public enum ListLoader {

    PROGRESS_BAR(LayoutIds.list_loader,LayoutIds.list_loader),
    EMPTY_ITEM(LayoutIds.list_dummy_loader,LayoutIds.ltr_list_dummy_loader),
    SHIMMER_ITEM(LayoutIds.list_shimmer_dummy_loader,LayoutIds.ltr_list_shimmer_dummy_loader);

    public int layout,ltr_layout;

    ListLoader(int layout,int ltr_layout) {
        this.layout = layout;
        this.ltr_layout = ltr_layout;

    }
}
