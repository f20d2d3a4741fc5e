package com.fendevik.nabd.model;

import java.io.Serializable;

/**
 * A MAX banner inside an article body.
 */
public class InLineAlMaxAd implements Serializable {

    private String inlineAlMaxAdFormat = "";
    private String inlineAlMaxAdUnitId = "";
    private String inlineAlMaxHeight = "";
    private String inlineAlMaxWidth = "";

    public void setInlineAlMaxAdFormat(String inlineAlMaxAdFormat) {
        this.inlineAlMaxAdFormat = inlineAlMaxAdFormat;
    }

    public void setInlineAlMaxAdUnitId(String inlineAlMaxAdUnitId) {
        this.inlineAlMaxAdUnitId = inlineAlMaxAdUnitId;
    }

    public void setInlineAlMaxHeight(String inlineAlMaxHeight) {
        this.inlineAlMaxHeight = inlineAlMaxHeight;
    }

    public void setInlineAlMaxWidth(String inlineAlMaxWidth) {
        this.inlineAlMaxWidth = inlineAlMaxWidth;
    }
}
