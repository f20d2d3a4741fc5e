package com.fendevik.nabd.model.weather.response;

/**
 * The current conditions of the weather JSON (Gson).
 */
public class Now {

    private String icon = "";
    private String relHumid = "";
    private String statusAr = "";
    private String statusEn = "";
    private String temp = "";
    private String windDir = "";
    private String windSpeed = "";

    public String getIcon() {
        return icon;
    }

    public String getRelHumid() {
        return relHumid;
    }

    public String getStatusAr() {
        return statusAr;
    }

    public String getStatusEn() {
        return statusEn;
    }

    public String getTemp() {
        return temp;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindSpeed() {
        return windSpeed;
    }
}
