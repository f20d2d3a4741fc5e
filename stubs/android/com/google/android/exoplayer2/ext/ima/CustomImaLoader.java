// Stand-in for the app's IMA ads loader (the ExoPlayer IMA extension fork; the IMA SDK is not
// served): an AdsLoader that loads no ad. Each start reports an ad playback state without ad
// groups, so the content plays on its own.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.fendevik.support.video.model.VideoItem;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class CustomImaLoader implements AdsLoader {
    public PlayerView playerView;
    public VideoItem video;
    public DataSpec dataSpec;
    public AdsLoader.EventListener mEventListener;
    public AdEvent.AdEventListener mAdEventListener;
    public WeakReference<WebView> adView;
    private Player player;
    private boolean released;

    private CustomImaLoader() {
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isPlayingAd() {
        return false;
    }

    public boolean isReleased() {
        return released;
    }

    public AdMediaInfo getImaAdMediaInfo() {
        return null;
    }

    public void pauseAd(AdMediaInfo adMediaInfo) {
    }

    public void clickAd() {
    }

    public AdDisplayContainer getAdDisplayContainer() {
        return null;
    }

    public void reset(ViewGroup adViewGroup) {
    }

    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
    }

    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
    }

    public void removeAllVideoCallback() {
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        released = true;
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdLoadError(AdsMediaSource.AdLoadException.createForAllAds(new IOException("no ad")), adTagDataSpec);
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) {
            return this;
        }

        public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
            return this;
        }

        public CustomImaLoader build() {
            return new CustomImaLoader();
        }
    }
}
