package com.fendevik.nabd.model.sport;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of a league table.
 */
public class Group implements Serializable {

    private String groupBeginWith = "";
    private String groupId = "";
    private String groupName = "";
    private ArrayList<Team> teamsList = new ArrayList<>();

    public void setGroupBeginWith(String groupBeginWith) {
        this.groupBeginWith = groupBeginWith;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTeamsList(ArrayList<Team> teamsList) {
        this.teamsList = teamsList;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<Team> getTeamsList() {
        return teamsList;
    }

    public String getGroupId() {
        return groupId;
    }
}
