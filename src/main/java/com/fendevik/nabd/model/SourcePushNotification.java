package com.fendevik.nabd.model;

/**
 * A followed source and its push status.
 */
public class SourcePushNotification {

    private String sourceId = "0";
    private String sourceImageUrl = "";
    private String sourceName = "";
    private String sourcePushStatus = "";
    private int sourceType;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourcePushStatus() {
        return sourcePushStatus;
    }

    public void setSourcePushStatus(String sourcePushStatus) {
        this.sourcePushStatus = sourcePushStatus;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
