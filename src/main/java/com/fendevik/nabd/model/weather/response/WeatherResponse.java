package com.fendevik.nabd.model.weather.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather JSON (Gson): now, hourly, daily and the place.
 */
public class WeatherResponse {

    private List<Day> daily = new ArrayList<>();
    private GeoLocation geoLocation;
    private List<Hour> hourly = new ArrayList<>();
    private Now now;

    public List<Day> getDaily() {
        return daily;
    }

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public List<Hour> getHourly() {
        return hourly;
    }

    public Now getNow() {
        return now;
    }

    public static class GeoLocation {

        private City city;

        public City getCity() {
            return city;
        }
    }

    public static class City {

        private String nameAr = "";

        public String getNameAr() {
            return nameAr;
        }
    }
}
