package com.fendevik.nabd.model;

import java.util.ArrayList;

/**
 * The app-open ad settings of the feed (aoAds): ad units in order, the wait between two ads, how long a loaded ad
 * stays valid and the mode that says when one may show.
 */
public class AppOpenAdData {

    private ArrayList<String> adUnits = new ArrayList<>();
    private int expirationMinutes = 240;
    private int interval;
    private String mode = MODE.DISABLED.value;

    public ArrayList<String> getAdUnits() {
        return adUnits;
    }

    public void setAdUnits(ArrayList<String> adUnits) {
        this.adUnits = adUnits;
    }

    public int getExpirationMinutes() {
        return expirationMinutes;
    }

    public void setExpirationMinutes(int expirationMinutes) {
        this.expirationMinutes = expirationMinutes;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public enum MODE {
        DISABLED("disabled"),
        ALL("all");

        public final String value;

        MODE(String value) {
            this.value = value;
        }
    }
}
