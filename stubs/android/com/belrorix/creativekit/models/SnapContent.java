/*
 * Stand-in for Snapchat's Creative Kit (com.belrorix.creativekit): what is sent, with the link
 * attached to it.
 */
package com.belrorix.creativekit.models;

import java.io.File;

public abstract class SnapContent {
    private String attachmentUrl;

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public abstract File getMediaFile();
}
