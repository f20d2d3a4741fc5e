/*
 * Holds the settings for a video list, with defaults set at the field declarations, read through
 * getters and changed through setters. Most setters return this so calls can be chained, but
 * setListPageThreshold and setShowPageAfterPreCaching return nothing and so end a chain.
 */
package com.fendevik.support.videolist.model;

import com.fendevik.support.videolist.utils.ListLoader;

public class ListConfiguration {

    /**
     * Auto-scroll, pre-caching and fullscreen on rotate start enabled, while showing the page
     * after pre-caching starts disabled.
     */
    private boolean autoScroll = true;
    private boolean preCache = true;
    private boolean fullscreenOnRotate = true;

    /**
     * Both numbers are stored exactly as given, with no range check in their setters.
     */
    private int autoScrollDelay = 500;
    private int listPageThreshold = 5;

    private boolean showPageAfterPreCaching = false;
    /**
     * Starts as ListLoader.EMPTY_ITEM rather than null, though setListLoader stores whatever it is
     * given, null included.
     */
    private ListLoader listLoader = ListLoader.EMPTY_ITEM;

    public int getAutoScrollDelay() {
        return autoScrollDelay;
    }

    public ListLoader getListLoader() {
        return listLoader;
    }

    public int getListPageThreshold() {
        return listPageThreshold;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public boolean isFullscreenOnRotate() {
        return fullscreenOnRotate;
    }

    public boolean isPreCachingEnabled() {
        return preCache;
    }

    public boolean isShowPageAfterPreCaching() {
        return showPageAfterPreCaching;
    }

    public ListConfiguration setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        return this;
    }

    public ListConfiguration setAutoScrollDelay(int autoScrollDelay) {
        this.autoScrollDelay = autoScrollDelay;
        return this;
    }

    public ListConfiguration setFullscreenOnRotate(boolean fullscreenOnRotate) {
        this.fullscreenOnRotate = fullscreenOnRotate;
        return this;
    }

    public ListConfiguration setListLoader(ListLoader listLoader) {
        this.listLoader = listLoader;
        return this;
    }

    public void setListPageThreshold(int listPageThreshold) {
        this.listPageThreshold = listPageThreshold;
    }

    public ListConfiguration setPreCache(boolean preCache) {
        this.preCache = preCache;
        return this;
    }

    public void setShowPageAfterPreCaching(boolean showPageAfterPreCaching) {
        this.showPageAfterPreCaching = showPageAfterPreCaching;
    }
}
