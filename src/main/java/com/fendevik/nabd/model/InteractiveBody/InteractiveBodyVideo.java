package com.fendevik.nabd.model.InteractiveBody;

import java.io.Serializable;

/**
 * A video of an interactive article body.
 */
public class InteractiveBodyVideo implements Serializable {

    private String imaInterVideoType = "";
    private String videoIMATag = "";
    private String videoId = "";
    private String videoSrc = "";
    private String videoThumbnail = "";
    private String videoType = "";

    public void setImaInterVideoType(String imaInterVideoType) {
        this.imaInterVideoType = imaInterVideoType;
    }

    public void setVideoIMATag(String videoIMATag) {
        this.videoIMATag = videoIMATag;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoSrc(String videoSrc) {
        this.videoSrc = videoSrc;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
