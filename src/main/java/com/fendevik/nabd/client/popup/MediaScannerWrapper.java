package com.fendevik.nabd.client.popup;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to index a saved image, so that the gallery and other apps see it.
 */
public class MediaScannerWrapper {

    public MediaScannerWrapper(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
