package com.fendevik.nabd.model.weather.response;

/**
 * An hour of the weather JSON (Gson).
 */
public class Hour {

    private String icon = "";
    private String localTime = "";
    private String temp = "";
    private String time = "";
    private long timeInMillis;
    private String windDir = "";

    public String getIcon() {
        return icon;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getTemp() {
        return temp;
    }

    public String getTime() {
        return time;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public String getWindDir() {
        return windDir;
    }
}
