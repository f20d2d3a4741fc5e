/*
 * Carries three counts, for sources, followers and views, as strings that each start at "0" so
 * none is null, and the accessors pass values through without parsing them.
 */
package com.fendevik.nabd.model;

import java.io.Serializable;

public class Tally implements Serializable {

    private String sourceCount;
    private String followerCount;
    private String viewCount;

    public Tally() {
        sourceCount = "0";
        followerCount = "0";
        viewCount = "0";
    }

    public String getSourceCount() {
        return sourceCount;
    }

    public void setSourceCount(String sourceCount) {
        this.sourceCount = sourceCount;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
