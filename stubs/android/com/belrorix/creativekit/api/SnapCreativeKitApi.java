/*
 * Stand-in for Snapchat's Creative Kit (com.belrorix.creativekit): sends the content to the
 * Snapchat app with a plain share intent. Without Snapchat, startActivity throws
 * ActivityNotFoundException, as the kit's callers expect.
 */
package com.belrorix.creativekit.api;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.belrorix.creativekit.models.SnapContent;

public class SnapCreativeKitApi {
    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    public void send(SnapContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.snapchat.android");
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider", content.getMediaFile()));
        intent.putExtra(Intent.EXTRA_TEXT, content.getAttachmentUrl());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
