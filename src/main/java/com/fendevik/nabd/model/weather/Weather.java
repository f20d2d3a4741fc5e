package com.fendevik.nabd.model.weather;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weather card: now, the coming hours and days.
 */
public class Weather implements Serializable {

    private ArrayList<DayWeather> days = new ArrayList<>();
    private ArrayList<HourWeather> hours = new ArrayList<>();
    private String location = "";
    private NowWeather now;

    public void setDays(ArrayList<DayWeather> days) {
        this.days = days;
    }

    public void setHours(ArrayList<HourWeather> hours) {
        this.hours = hours;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNow(NowWeather now) {
        this.now = now;
    }

    public String getLocation() {
        return location;
    }

    public NowWeather getNow() {
        return now;
    }

    public ArrayList<DayWeather> getDays() {
        return days;
    }

    public ArrayList<HourWeather> getHours() {
        return hours;
    }
}
