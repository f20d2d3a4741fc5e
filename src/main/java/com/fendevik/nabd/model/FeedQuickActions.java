package com.fendevik.nabd.model;

import java.util.ArrayList;

/**
 * The feed's quick actions row.
 */
public class FeedQuickActions {

    private String quickActionsHeader = "";
    private ArrayList<FeedQuickAction> quickActionsList = new ArrayList<>();
    private String quickActionsYtKey = "";

    public String getQuickActionsHeader() {
        return quickActionsHeader;
    }

    public void setQuickActionsHeader(String quickActionsHeader) {
        this.quickActionsHeader = quickActionsHeader;
    }

    public ArrayList<FeedQuickAction> getQuickActionsList() {
        return quickActionsList;
    }

    public void setQuickActionsList(ArrayList<FeedQuickAction> quickActionsList) {
        this.quickActionsList = quickActionsList;
    }

    public String getQuickActionsYtKey() {
        return quickActionsYtKey;
    }

    public void setQuickActionsYtKey(String quickActionsYtKey) {
        this.quickActionsYtKey = quickActionsYtKey;
    }
}
