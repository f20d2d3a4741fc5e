package com.fendevik.nabd.model.weather;

import java.io.Serializable;

/**
 * The weather of one day.
 */
public class DayWeather implements Serializable {

    private String maxStatusEn = "";
    private String maxStatusIdIcon = "";
    private String maxStatusLocale = "";
    private String tempMax = "";
    private String tempMin = "";
    private String dayName = "";

    public void setMaxStatusEn(String maxStatusEn) {
        this.maxStatusEn = maxStatusEn;
    }

    public void setMaxStatusIdIcon(String maxStatusIdIcon) {
        this.maxStatusIdIcon = maxStatusIdIcon;
    }

    public void setMaxStatusLocale(String maxStatusLocale) {
        this.maxStatusLocale = maxStatusLocale;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(String tempMin) {
        this.tempMin = tempMin;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDayName() {
        return dayName;
    }

    public String getMaxStatusLocale() {
        return maxStatusLocale;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }
}
