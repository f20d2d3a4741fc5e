package com.fendevik.nabd.model.business;

import java.io.Serializable;

/**
 * One stock of a business row.
 */
public class Stock implements Serializable {

    private String stockName = "";
    private String stockURL = "";
    private String stockChange = "";
    private String stockId = "";
    private String stockOutside = "";
    private String stockPercent = "";
    private String stockStatus = "";
    private String stockValue = "";

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockURL() {
        return stockURL;
    }

    public void setStockURL(String stockURL) {
        this.stockURL = stockURL;
    }

    public void setStockChange(String stockChange) {
        this.stockChange = stockChange;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockOutside(String stockOutside) {
        this.stockOutside = stockOutside;
    }

    public void setStockPercent(String stockPercent) {
        this.stockPercent = stockPercent;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setStockValue(String stockValue) {
        this.stockValue = stockValue;
    }

    public String getStockChange() {
        return stockChange;
    }

    public String getStockValue() {
        return stockValue;
    }
}
