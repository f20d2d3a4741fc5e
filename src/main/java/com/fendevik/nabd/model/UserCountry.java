package com.fendevik.nabd.model;

/**
 * The country popup settings.
 */
public class UserCountry {

    private String countryIso = "";
    private String countryPopupURL = "";
    private String forceShowCountryPopup = "";
    private String showCountryPopup = "";

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public void setCountryPopupURL(String countryPopupURL) {
        this.countryPopupURL = countryPopupURL;
    }

    public void setForceShowCountryPopup(String forceShowCountryPopup) {
        this.forceShowCountryPopup = forceShowCountryPopup;
    }

    public void setShowCountryPopup(String showCountryPopup) {
        this.showCountryPopup = showCountryPopup;
    }
}
