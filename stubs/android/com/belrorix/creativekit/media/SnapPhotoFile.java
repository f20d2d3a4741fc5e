/*
 * Stand-in for Snapchat's Creative Kit (com.belrorix.creativekit): a photo file to send.
 */
package com.belrorix.creativekit.media;

import java.io.File;

public class SnapPhotoFile {
    private final File file;

    SnapPhotoFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
