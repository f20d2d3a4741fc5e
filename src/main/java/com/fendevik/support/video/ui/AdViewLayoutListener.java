/*
 * Waits for a layout pass in which the ad container's first child is a WebView, hands that WebView
 * to the IMA loader and, if the video view already holds a video, registers the loader with the
 * player manager. It unregisters itself during the first such pass, so the capture and
 * registration happen only once per listener.
 */
package com.fendevik.support.video.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.google.android.exoplayer2.ext.ima.CustomImaLoader;

import java.lang.ref.WeakReference;

import app.util2.LogUtils;

class AdViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoView videoView;
    final CustomImaLoader loader;
    final ViewGroup
            group;

    AdViewLayoutListener(VideoView videoView, CustomImaLoader loader, ViewGroup group) {
        this.videoView = videoView;
        this.loader = loader;
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {
        if (loader != null && group != null) {
            if (group.getChildCount() > 0) {
                if (group.getChildAt(0) instanceof WebView) {
                    // The weak reference lets the WebView be garbage-collected once the container
                    // drops it, even while the loader still points to it.
                    loader.adView = new WeakReference<WebView>((WebView) group.getChildAt(0));
                    LogUtils.logInfo("VideoView", "Adview onGlobalLayout: " + loader.adView);
                    group.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (videoView.video != null && loader.adView != null) {
                        videoView.getPlayerMangerInstance().setAdLoader(videoView.video, loader);
                    }
                }
            }
        }
    }
}
