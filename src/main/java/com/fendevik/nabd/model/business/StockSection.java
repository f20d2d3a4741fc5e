package com.fendevik.nabd.model.business;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section of stocks of a business row.
 */
public class StockSection implements Serializable {

    private String stockSectionChange = "";
    private String stockSectionPercent = "";
    private String stockSectionSubTitle = "";
    private String stockSectionTitle = "";
    private String stockSectionValue = "";
    private ArrayList<Stock> stocks = new ArrayList<>();

    public void setStockSectionChange(String stockSectionChange) {
        this.stockSectionChange = stockSectionChange;
    }

    public void setStockSectionPercent(String stockSectionPercent) {
        this.stockSectionPercent = stockSectionPercent;
    }

    public void setStockSectionSubTitle(String stockSectionSubTitle) {
        this.stockSectionSubTitle = stockSectionSubTitle;
    }

    public void setStockSectionTitle(String stockSectionTitle) {
        this.stockSectionTitle = stockSectionTitle;
    }

    public void setStockSectionValue(String stockSectionValue) {
        this.stockSectionValue = stockSectionValue;
    }

    public void setStocks(ArrayList<Stock> stocks) {
        this.stocks = stocks;
    }

    public String getStockSectionChange() {
        return stockSectionChange;
    }

    public String getStockSectionTitle() {
        return stockSectionTitle;
    }

    public String getStockSectionValue() {
        return stockSectionValue;
    }

    public ArrayList<Stock> getStocks() {
        return stocks;
    }
}
