package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * One option of a poll; votesPercentage is worked out for display.
 */
public class PollOption implements Serializable {

    private String id = "0";
    private String title = "";
    private String votes = "0";
    private String votesPercentage = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getVotesPercentage() {
        return votesPercentage;
    }

    public void setVotesPercentage(String votesPercentage) {
        this.votesPercentage = votesPercentage;
    }
}
