package com.fendevik.nabd.model.weather;

import java.io.Serializable;

/**
 * The weather now.
 */
public class NowWeather implements Serializable {

    private String icon = "";
    private String relHumid = "";
    private String statusEn = "";
    private String statusLocale = "";
    private String temp = "";
    private String windDir = "";
    private String windSpeed = "";

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRelHumid(String relHumid) {
        this.relHumid = relHumid;
    }

    public void setStatusEn(String statusEn) {
        this.statusEn = statusEn;
    }

    public void setStatusLocale(String statusLocale) {
        this.statusLocale = statusLocale;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getStatusLocale() {
        return statusLocale;
    }

    public String getTemp() {
        return temp;
    }

    public String getRelHumid() {
        return relHumid;
    }

    public String getWindSpeed() {
        return windSpeed;
    }
}
