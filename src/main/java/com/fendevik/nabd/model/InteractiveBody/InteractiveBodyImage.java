package com.fendevik.nabd.model.InteractiveBody;

import java.io.Serializable;

/**
 * An image of an interactive article body.
 */
public class InteractiveBodyImage implements Serializable {

    private String imageId = "";
    private String imageSrc = "";

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }
}
