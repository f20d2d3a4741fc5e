package com.fendevik.nabd.model.weather;

import java.io.Serializable;

/**
 * The weather of one hour.
 */
public class HourWeather implements Serializable {

    private String icon = "";
    private String temp = "";
    private String time = "";
    private String windDir = "";
    private String localTime = "";

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getTemp() {
        return temp;
    }
}
