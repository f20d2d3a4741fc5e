package com.fendevik.nabd.model.sport.MatchView;

import java.util.ArrayList;

/**
 * The live events of one minute.
 */
public class MatchLiveEventGroup {

    private ArrayList<MatchLiveEvent> events = new ArrayList<>();
    private String eventsGroupIcon = "";
    private String time = "";

    public ArrayList<MatchLiveEvent> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<MatchLiveEvent> events) {
        this.events = events;
    }

    public String getEventsGroupIcon() {
        return eventsGroupIcon;
    }

    public void setEventsGroupIcon(String eventsGroupIcon) {
        this.eventsGroupIcon = eventsGroupIcon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
