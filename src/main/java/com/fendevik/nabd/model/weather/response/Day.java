package com.fendevik.nabd.model.weather.response;

/**
 * A day of the weather JSON (Gson).
 */
public class Day {

    private String date = "";
    private String maxStatusAr = "";
    private String maxStatusEn = "";
    private String maxStatusIdIcon = "";
    private String tempMax = "";
    private String tempMin = "";

    public String getDate() {
        return date;
    }

    public String getMaxStatusAr() {
        return maxStatusAr;
    }

    public String getMaxStatusEn() {
        return maxStatusEn;
    }

    public String getMaxStatusIdIcon() {
        return maxStatusIdIcon;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }
}
