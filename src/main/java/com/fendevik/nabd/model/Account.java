/*
 * Serializable value object holding 24 account settings. Each one is kept as a String with a plain
 * getter and setter, and nothing is parsed or validated, so callers convert values such as "0" or
 * "1" themselves. An object built with the no-argument constructor keeps the field defaults until
 * setters change them. The full constructor replaces every field at once.
 */
package com.fendevik.nabd.model;

import java.io.Serializable;

public class Account implements Serializable {
    /**
     * Most settings default to "0". Some default to "", and enableSocialNetworks and
     * enableAdvertisingIdCollection default to "1". These defaults apply only to the no-argument
     * constructor.
     */
    private String trackPageView="0";
    private String setSampleRate="0";
    private String logLevel="";
    private String dispatchInterval="0";
    private String trackUncaughtExceptions="0";
    private String enableSocialNetworks="1";
    /**
     * advId5 through advId12 are eight separate fields that all default to "" and have matching
     * getter and setter pairs.
     */
    private String advId5="";
    private String advId6="";
    private String advId7="";
    private String advId8="";
    private String advId9="";
    private String advId10="";
    private String advId11="";
    private String advId12="";
    private String enableAdvertisingIdCollection="1";
    private String enableOptOut="0";
    private String timingCategory="";
    private String customDimension="0";
    private String customMetric="0";
    private String serviceA="0";
    private String screenViewBuilder="0";
    /**
     * gdpr defaults to "0", while gdprad and ip default to "".
     */
    private String gdpr="0";
    private String gdprad="";
    private String ip="";

    /**
     * Leaves every field at its declared default, so no getter returns null until a setter stores
     * one.
     */
    public Account(){

    }

    /**
     * Takes the 24 values in the same order as the field declarations, and the ten advId and flag
     * strings sit side by side, so swapping two arguments compiles without error. Nothing falls
     * back to the field defaults here: a null argument is stored as null and later returned by its
     * getter.
     */
    public Account(String trackPageView, String setSampleRate, String logLevel,
                   String dispatchInterval, String trackUncaughtExceptions, String enableSocialNetworks,
                   String advId5, String advId6, String advId7, String advId8, String advId9,
                   String advId10, String advId11, String advId12, String enableAdvertisingIdCollection,
                   String enableOptOut, String timingCategory, String customDimension, String customMetric, String serviceA, String screenViewBuilder, String gdpr, String gdprad, String ip) {
        this.trackPageView = trackPageView;
        this.setSampleRate = setSampleRate;
        this.logLevel = logLevel;
        this.dispatchInterval = dispatchInterval;
        this.trackUncaughtExceptions = trackUncaughtExceptions;
        this.enableSocialNetworks = enableSocialNetworks;
        this.advId5 = advId5;
        this.advId6 = advId6;
        this.advId7 = advId7;
        this.advId8 = advId8;
        this.advId9 = advId9;
        this.advId10 = advId10;
        this.advId11 = advId11;
        this.advId12 = advId12;
        this.enableAdvertisingIdCollection = enableAdvertisingIdCollection;
        this.enableOptOut = enableOptOut;
        this.timingCategory = timingCategory;
        this.customDimension=customDimension;
        this.customMetric = customMetric;
        this.serviceA = serviceA;
        this.screenViewBuilder = screenViewBuilder;
        this.gdpr = gdpr;
        this.gdprad = gdprad;
        this.ip = ip;
    }

    /**
     * The getters return the stored String as is, including null if one was set, and a caller that
     * expects a number must parse it and handle text that fails to parse.
     */
    public String getAdvId10() {
        return advId10;
    }

    public String getAdvId11() {
        return advId11;
    }

    public String getAdvId12() {
        return advId12;
    }

    public String getAdvId5() {
        return advId5;
    }

    public String getAdvId6() {
        return advId6;
    }

    public String getAdvId7() {
        return advId7;
    }

    public String getAdvId8() {
        return advId8;
    }

    public String getAdvId9() {
        return advId9;
    }

    public String getCustomDimension() {
        return customDimension;
    }

    public String getCustomMetric() {
        return customMetric;
    }

    public String getDispatchInterval() {
        return dispatchInterval;
    }

    public String getEnableAdvertisingIdCollection() {
        return enableAdvertisingIdCollection;
    }

    public String getEnableOptOut() {
        return enableOptOut;
    }

    public String getEnableSocialNetworks() {
        return enableSocialNetworks;
    }

    public String getGdpr() {
        return gdpr;
    }

    public String getGdprad() {
        return gdprad;
    }

    public String getIp() {
        return ip;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public String getScreenViewBuilder() {
        return screenViewBuilder;
    }

    public String getServiceA() {
        return serviceA;
    }

    public String getSetSampleRate() {
        return setSampleRate;
    }

    public String getTimingCategory() {
        return timingCategory;
    }

    public String getTrackPageView() {
        return trackPageView;
    }

    public String getTrackUncaughtExceptions() {
        return trackUncaughtExceptions;
    }

    /**
     * The setters overwrite a single field with no checks, so an empty string, null or non-numeric
     * text is kept exactly as given.
     */
    public void setAdvId10(String advId10) {
        this.advId10 = advId10;
    }

    public void setAdvId11(String advId11) {
        this.advId11 = advId11;
    }

    public void setAdvId12(String advId12) {
        this.advId12 = advId12;
    }

    public void setAdvId5(String advId5) {
        this.advId5 = advId5;
    }

    public void setAdvId6(String advId6) {
        this.advId6 = advId6;
    }

    public void setAdvId7(String advId7) {
        this.advId7 = advId7;
    }

    public void setAdvId8(String advId8) {
        this.advId8 = advId8;
    }

    public void setAdvId9(String advId9) {
        this.advId9 = advId9;
    }

    public void setCustomDimension(String customDimension) {
        this.customDimension = customDimension;
    }

    public void setCustomMetric(String customMetric) {
        this.customMetric = customMetric;
    }

    public void setDispatchInterval(String dispatchInterval) {
        this.dispatchInterval = dispatchInterval;
    }

    public void setEnableAdvertisingIdCollection(String enableAdvertisingIdCollection) {
        this.enableAdvertisingIdCollection = enableAdvertisingIdCollection;
    }

    public void setEnableOptOut(String enableOptOut) {
        this.enableOptOut = enableOptOut;
    }

    public void setEnableSocialNetworks(String enableSocialNetworks) {
        this.enableSocialNetworks = enableSocialNetworks;
    }

    /**
     * gdpr, gdprad and ip change only through their own setters or the full constructor.
     */
    public void setGdpr(String gdpr) {
        this.gdpr = gdpr;
    }

    public void setGdprad(String gdprad) {
        this.gdprad = gdprad;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

    public void setScreenViewBuilder(String screenViewBuilder) {
        this.screenViewBuilder = screenViewBuilder;
    }

    public void setServiceA(String serviceA) {
        this.serviceA = serviceA;
    }

    public void setSetSampleRate(String setSampleRate) {
        this.setSampleRate = setSampleRate;
    }

    public void setTimingCategory(String timingCategory) {
        this.timingCategory = timingCategory;
    }

    public void setTrackPageView(String trackPageView) {
        this.trackPageView = trackPageView;
    }

    /**
     * Writing a value here does not touch any other field; each setter is independent of the rest.
     */
    public void setTrackUncaughtExceptions(String trackUncaughtExceptions) {
        this.trackUncaughtExceptions = trackUncaughtExceptions;
    }
}
