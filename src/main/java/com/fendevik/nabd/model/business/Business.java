package com.fendevik.nabd.model.business;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The business (stocks) row of the feed.
 */
public class Business implements Serializable {

    private String busClickable = "";
    private String busLogo = "";
    private String busLogoURL = "";
    private String busOpenURLsAs = "";
    private String busShowMoreF = "";
    private String busShowMoreH = "";
    private String busTitle = "";
    private ArrayList<StockSection> stockSections = new ArrayList<>();
    private String busId = "";

    public String getBusClickable() {
        return busClickable;
    }

    public void setBusClickable(String busClickable) {
        this.busClickable = busClickable;
    }

    public String getBusLogo() {
        return busLogo;
    }

    public void setBusLogo(String busLogo) {
        this.busLogo = busLogo;
    }

    public String getBusLogoURL() {
        return busLogoURL;
    }

    public void setBusLogoURL(String busLogoURL) {
        this.busLogoURL = busLogoURL;
    }

    public String getBusOpenURLsAs() {
        return busOpenURLsAs;
    }

    public void setBusOpenURLsAs(String busOpenURLsAs) {
        this.busOpenURLsAs = busOpenURLsAs;
    }

    public String getBusShowMoreF() {
        return busShowMoreF;
    }

    public void setBusShowMoreF(String busShowMoreF) {
        this.busShowMoreF = busShowMoreF;
    }

    public String getBusShowMoreH() {
        return busShowMoreH;
    }

    public void setBusShowMoreH(String busShowMoreH) {
        this.busShowMoreH = busShowMoreH;
    }

    public String getBusTitle() {
        return busTitle;
    }

    public void setBusTitle(String busTitle) {
        this.busTitle = busTitle;
    }

    public ArrayList<StockSection> getStockSections() {
        return stockSections;
    }

    public void setStockSections(ArrayList<StockSection> stockSections) {
        this.stockSections = stockSections;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }
}
