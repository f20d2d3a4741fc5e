package com.fendevik.nabd.model;

import java.util.ArrayList;

/**
 * The live channels answer.
 */
public class LiveChannelsXML {

    private ArrayList<ChannelCategory> channelCategories = new ArrayList<>();
    private String columns = "";
    private String columnsLand = "";
    private String fixedTabWidth = "";
    private String key = "";
    private String maxRecentlyViewedChannels = "0";
    private String notice = "";

    public ArrayList<ChannelCategory> getChannelCategories() {
        return channelCategories;
    }

    public void setChannelCategories(ArrayList<ChannelCategory> channelCategories) {
        this.channelCategories = channelCategories;
    }

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public String getColumnsLand() {
        return columnsLand;
    }

    public void setColumnsLand(String columnsLand) {
        this.columnsLand = columnsLand;
    }

    public String getFixedTabWidth() {
        return fixedTabWidth;
    }

    public void setFixedTabWidth(String fixedTabWidth) {
        this.fixedTabWidth = fixedTabWidth;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMaxRecentlyViewedChannels() {
        return maxRecentlyViewedChannels;
    }

    public void setMaxRecentlyViewedChannels(String maxRecentlyViewedChannels) {
        this.maxRecentlyViewedChannels = maxRecentlyViewedChannels;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
