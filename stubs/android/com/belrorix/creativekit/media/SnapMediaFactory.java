/*
 * Stand-in for Snapchat's Creative Kit (com.belrorix.creativekit): wraps a saved photo for sending.
 */
package com.belrorix.creativekit.media;

import com.belrorix.creativekit.exceptions.SnapMediaSizeException;

import java.io.File;

public class SnapMediaFactory {
    /** Throws when there is no photo to send: the file is missing or empty. */
    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        if (file.length() == 0) {
            throw new SnapMediaSizeException("No photo at " + file);
        }
        return new SnapPhotoFile(file);
    }
}
