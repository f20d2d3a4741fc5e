/*
 * Stand-in for Snapchat's Creative Kit (com.belrorix.creativekit): a photo to send.
 */
package com.belrorix.creativekit.models;

import com.belrorix.creativekit.media.SnapPhotoFile;

import java.io.File;

public class SnapPhotoContent extends SnapContent {
    private final SnapPhotoFile photo;

    public SnapPhotoContent(SnapPhotoFile photo) {
        this.photo = photo;
    }

    @Override
    public File getMediaFile() {
        return photo.getFile();
    }
}
