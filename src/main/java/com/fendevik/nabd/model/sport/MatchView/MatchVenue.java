package com.fendevik.nabd.model.sport.MatchView;

/**
 * The venue of a match.
 */
public class MatchVenue {

    private String venueAttendance = "";
    private String venueCity = "";
    private String venueStadium = "";

    public void setVenueAttendance(String venueAttendance) {
        this.venueAttendance = venueAttendance;
    }

    public void setVenueCity(String venueCity) {
        this.venueCity = venueCity;
    }

    public void setVenueStadium(String venueStadium) {
        this.venueStadium = venueStadium;
    }

    public String getVenueStadium() {
        return venueStadium;
    }

    public String getVenueCity() {
        return venueCity;
    }

    public String getVenueAttendance() {
        return venueAttendance;
    }
}
