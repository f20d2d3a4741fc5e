package com.fendevik.nabd.model;

import java.util.ArrayList;

/**
 * A tab of live channels.
 */
public class ChannelCategory {

    private String channelCatId = "0";
    private String channelCatName = "";
    private ArrayList<Channel> channels = new ArrayList<>();

    public String getChannelCatId() {
        return channelCatId;
    }

    public void setChannelCatId(String channelCatId) {
        this.channelCatId = channelCatId;
    }

    public String getChannelCatName() {
        return channelCatName;
    }

    public void setChannelCatName(String channelCatName) {
        this.channelCatName = channelCatName;
    }

    public ArrayList<Channel> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
    }
}
