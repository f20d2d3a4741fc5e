/*
 * Wires IMA ad loading into a companion CustomImaLoader and the VideoManager2 singleton on top of
 * the base AdTagLoader. The constructor builds a display container around the subclass's
 * ComponentListener and then requests ads. IMA calls back into ComponentListener; ad events are
 * forwarded to the CustomImaLoader listener and then to handleAdEvent, which keeps the
 * CustomImaLoader flags in step. A layout listener installed by requestAds holds the ad WebView in
 * a weak reference and registers the loader with VideoManager2. The listener's release pauses that
 * WebView and drops the CustomImaLoader link; the outer release removes the layout listener.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.fendevik.support.video.model.VideoItem;

import app.ads.manager.VideoManager2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public class CustomAdTagLoader extends AdTagLoader {

  private ViewGroup adUiViewGroup;
  private ViewTreeObserver.OnGlobalLayoutListener adLayoutListener;
  Ad currentAd;
  public WeakReference<WebView> adView;
  CustomImaLoader customImaLoader;

  public CustomAdTagLoader(
      Context context,
      CustomImaLoader customImaLoader,
      ImaUtil.Configuration configuration,
      ImaUtil.ImaFactory imaFactory,
      List<String> supportedMimeTypes,
      DataSpec adTagDataSpec,
      Object adsId,
      @Nullable ViewGroup adUiViewGroup) {
    // The base constructor runs first. The component listener is then replaced, so the display
    // container and ads loader built below call this subclass's ComponentListener.
    super(context, configuration, imaFactory, supportedMimeTypes, adTagDataSpec, adsId, adUiViewGroup);
    componentListener = new ComponentListener();
    this.adUiViewGroup = adUiViewGroup;
    this.customImaLoader = customImaLoader;
    // The user agent from VideoManager2 is passed to IMA as the PPID. It is set only when SDK
    // settings exist and the value is non-null and non-empty.
    String ppid = VideoManager2.getInstance().getUserAgent();
    if(imaSdkSettings != null && ppid != null && !ppid.isEmpty()){
      imaSdkSettings.setPpid(ppid);
    }
    // With a view group the ads get a visual container. Without one, an audio-only container is
    // used, and there is no WebView to capture later.
    if (adUiViewGroup != null) {
      adDisplayContainer = imaFactory.createAdDisplayContainer(adUiViewGroup, componentListener);
    } else {
      adDisplayContainer = imaFactory.createAudioAdDisplayContainer(context, componentListener);
    }

    Collection<CompanionAdSlot> companionAdSlots = configuration.companionAdSlots;
    if (companionAdSlots != null) {
      adDisplayContainer.setCompanionSlots(companionAdSlots);
    }
    // Goes through the overridden requestAds, which also picks up the container's view group and
    // installs the WebView-capturing layout listener.
    adsLoader = requestAds(context, imaSdkSettings, adDisplayContainer);
  }

  /** Handles AdsLoader initialization, errors, and ads loaded events. */
  final class ComponentListener
      implements com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener,
          ContentProgressProvider,
          AdEvent.AdEventListener,
          AdErrorEvent.AdErrorListener,
          VideoAdPlayer {

    // AdsLoader.AdsLoadedListener implementation.

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
      AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
      // A response whose request context does not match the pending one is stale. Its manager is
      // destroyed and ignored, so only the latest request installs a manager.
      if (!Util.areEqual(pendingAdRequestContext, adsManagerLoadedEvent.getUserRequestContext())) {
        adsManager.destroy();
        return;
      }
      pendingAdRequestContext = null;
      CustomAdTagLoader.this.adsManager = adsManager;
      // This loader's error and event listeners are added before the optional application
      // listeners.
      adsManager.addAdErrorListener(this);
      AdErrorEvent.AdErrorListener applicationAdErrorListener = configuration.applicationAdErrorListener;
      if (applicationAdErrorListener != null) {
        adsManager.addAdErrorListener(applicationAdErrorListener);
      }
      adsManager.addAdEventListener(this);
      AdEvent.AdEventListener applicationAdEventListener = configuration.applicationAdEventListener;
      if (applicationAdEventListener != null) {
        adsManager.addAdEventListener(applicationAdEventListener);
      }
      try {
        // Cue points become ad group times for a fresh playback state. A failure here is reported
        // as an internal error instead of propagating into IMA.
        adPlaybackState =
            new AdPlaybackState(
                adsId, ImaUtil.getAdGroupTimesUsForCuePoints(adsManager.getAdCuePoints()));
        updateAdPlaybackState();
      } catch (RuntimeException e) {
        maybeNotifyInternalError("onAdsManagerLoaded", e);
      }
    }

    // ContentProgressProvider implementation.

    @Override
    public VideoProgressUpdate getContentProgress() {
      VideoProgressUpdate videoProgressUpdate = getContentVideoProgressUpdate();
      if (configuration.debugModeEnabled) {
        Log.d(
            "AdTagLoader",
            "Content progress: " + ImaUtil.getStringForVideoProgressUpdate(videoProgressUpdate));
      }
      // This is a 4000 ms preload timeout. If waiting began at elapsed time 10,000 and this poll
      // runs at 14,000 or later, the ad group is failed with an IOException, the timer is reset
      // and the pending error is reported.
      if (waitingForPreloadElapsedRealtimeMs != C.TIME_UNSET) {
        // Content playback is blocked on preloading an ad that has not loaded.
        if (SystemClock.elapsedRealtime() - waitingForPreloadElapsedRealtimeMs
            >= 4000) {
          // Preloading timed out
          waitingForPreloadElapsedRealtimeMs = C.TIME_UNSET;
          IOException adError = new IOException("Ad preloading timed out");
          handleAdGroupLoadError(adError);
          maybeNotifyPendingAdLoadError();
        }
      } else if (pendingContentPositionMs != C.TIME_UNSET) {
        // Content is paused whilst waiting for an ad to load.
        Player player = CustomAdTagLoader.this.player;
        // The preload timer starts only while the player is buffering and waiting for an ad to
        // load. Otherwise content stays paused without a deadline.
        if (player != null
            && player.getPlaybackState() == Player.STATE_BUFFERING
            && CustomAdTagLoader.this.isWaitingForAdToLoad()) {
          // Start preloading.
          waitingForPreloadElapsedRealtimeMs = SystemClock.elapsedRealtime();
        }
      }
      return videoProgressUpdate;
    }

    // AdEvent.AdEventListener implementation.

    @Override
    public void onAdEvent(AdEvent adEvent) {
      AdEvent.AdEventType adEventType = adEvent.getType();
      // currentAd is overwritten on every event, AD_PROGRESS included.
      currentAd = adEvent.getAd();
      if (configuration.debugModeEnabled && adEventType != AdEvent.AdEventType.AD_PROGRESS) {
        Log.d("AdTagLoader", "onAdEvent: " + adEventType + "   " + ((customImaLoader != null && customImaLoader.video != null)?customImaLoader.video.getTitle():"null"));
      }

      // The CustomImaLoader listener sees each event before handleAdEvent updates internal state.
      if(customImaLoader!= null && customImaLoader.mAdEventListener!= null){
        customImaLoader.mAdEventListener.onAdEvent(adEvent);
      }


      try {
        handleAdEvent(adEvent);
      } catch (RuntimeException e) {
        maybeNotifyInternalError("onAdEvent", e);
      }
    }

    // AdErrorEvent.AdErrorListener implementation.

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
      AdError error = adErrorEvent.getError();
      if (configuration.debugModeEnabled) {
        Log.d("AdTagLoader", "onAdError", error);
      }
      // With no manager loaded, an ad playback state with no ad groups lets content play without
      // ads.
      if (adsManager == null) {
        // No ads were loaded, so allow playback to proceed without any ads.
        pendingAdRequestContext = null;
        adPlaybackState = new AdPlaybackState(adsId);
        updateAdPlaybackState();
      } else if (ImaUtil.isAdGroupLoadError(error)) {
        try {
          handleAdGroupLoadError(error);
        } catch (RuntimeException e) {
          maybeNotifyInternalError("onAdError", e);
        }
      }
      // Only the first load error is kept. Later errors still trigger a notification attempt of
      // that stored error.
      if (pendingAdLoadError == null) {
        pendingAdLoadError = AdsMediaSource.AdLoadException.createForAllAds(error);
      }
      maybeNotifyPendingAdLoadError();


    }

    // VideoAdPlayer implementation.

    @Override
    public void playAd(AdMediaInfo adMediaInfo) {
      try {
        playAdInternal(adMediaInfo);
      } catch (RuntimeException e) {
        maybeNotifyInternalError("playAd", e);
      }
    }

    @Override
    public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
      try {
        loadAdInternal(adMediaInfo, adPodInfo);
      } catch (RuntimeException e) {
        maybeNotifyInternalError("loadAd", e);
      }
    }

    @Override
    public void stopAd(AdMediaInfo adMediaInfo) {
      try {
        stopAdInternal(adMediaInfo);
      } catch (RuntimeException e) {
        maybeNotifyInternalError("stopAd", e);
      }
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
      try {
        pauseAdInternal(adMediaInfo);
      } catch (RuntimeException e) {
        maybeNotifyInternalError("pauseAd", e);
      }
    }

    @Override
    public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
      adCallbacks.add(videoAdPlayerCallback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
      adCallbacks.remove(videoAdPlayerCallback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
      throw new IllegalStateException("Unexpected call to getAdProgress when using preloading");
    }

    @Override
    public int getVolume() {
      return getPlayerVolumePercent();
    }

    @Override
    public void release(){
      // Pauses the ad WebView if it is still alive, then clears and drops the weak reference.
      if(adView!= null && adView.get() != null){
          adView.get().onPause();
        adView.clear();
      }
      adView = null;
      if(customImaLoader != null){
        // For forced VAST ads the player is detached from the view. The video is then marked as
        // not playing an ad and synced.
        if(customImaLoader.playerView!=null && customImaLoader.video!=null && customImaLoader.video.isForcedVastAd())
         customImaLoader.playerView.setPlayer(null);
        if(customImaLoader.video!=null){
          customImaLoader.video.setPlayingAd(false).sync();
        }
        // The loader is registered with VideoManager2 again for this video before the link to it
        // is cut.
        VideoManager2.getInstance().setAdLoader(customImaLoader.video, customImaLoader);
      }
      // After this, the null checks in onAdEvent, handleAdEvent and the error paths skip all
      // CustomImaLoader forwarding.
      customImaLoader = null;
    }
  }

  @Override
  public void handleAdEvent(AdEvent adEvent) {
    // Base handling runs first, and the CustomImaLoader flags are updated afterwards.
    super.handleAdEvent(adEvent);
    switch (adEvent.getType()) {
      case LOADED:
        // On LOADED the ad data is extracted first. Then the ad WebView is captured if it is
        // already the container's first child, and the loader is marked loaded.
        if(customImaLoader!= null)
          customImaLoader.extractAdData();
        if (adUiViewGroup != null && adUiViewGroup.getChildCount()> 0 && adUiViewGroup.getChildAt(0) instanceof WebView){
          adView = new WeakReference<>((WebView) adUiViewGroup.getChildAt(0));
          if (customImaLoader != null && customImaLoader.video != null) {
            VideoManager2.getInstance().setAdLoader(customImaLoader.video, customImaLoader);
          }
        }
        if(customImaLoader!= null)
          customImaLoader.loaded = true;
        break;
      case COMPLETED:
      case ALL_ADS_COMPLETED:
        if(customImaLoader != null) {
          customImaLoader.isPlayingAd = false;
          // The inherited playingAd flag is reset only when a CustomImaLoader is attached.
          playingAd = false;
        }
        break;
      // STARTED and RESUMED set isPlayingAd to true, while COMPLETED and ALL_ADS_COMPLETED set it
      // to false.
      case STARTED:
      case RESUMED:
        if(customImaLoader != null)
          customImaLoader.isPlayingAd = true;
        break;
    }
  }

  @Override
  public void handleTimelineOrPositionChanged() {
    super.handleTimelineOrPositionChanged();
    if (adsManager != null) {
      Player player = this.player;
      if (player != null && customImaLoader != null) {
        // After a timeline or position change, isPlayingAd is resynced from the player, but only
        // once an ads manager exists.
        customImaLoader.isPlayingAd = player.isPlayingAd();
      }
    }
  }

  @Override
  public void maybeNotifyInternalError(String name, Exception cause) {
    // Besides the base handling, the error is wrapped as an unexpected AdLoadException with the
    // message "Internal error in <name>". It goes to the CustomImaLoader event listener against
    // this ad tag.
    super.maybeNotifyInternalError(name, cause);
    String message = "Internal error in " + name;
    if (customImaLoader != null) {
      AdsLoader.EventListener eventListener = customImaLoader.mEventListener;
      if (eventListener != null) {
        eventListener.onAdLoadError(
            AdsMediaSource.AdLoadException.createForUnexpected(new RuntimeException(message, cause)),
            adTagDataSpec);
      }
    }
  }

  @Override
  public void maybeNotifyPendingAdLoadError() {
    super.maybeNotifyPendingAdLoadError();
  }

  @Override
  public void release() {
    super.release();
    // Unregisters a layout listener that never found a WebView, so it cannot fire after release.
    if (adUiViewGroup != null && adLayoutListener != null) {
      adUiViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(adLayoutListener);
      adLayoutListener = null;
    }
  }

  @Override
  public com.google.ads.interactivemedia.v3.api.AdsLoader requestAds(
      Context context, ImaSdkSettings imaSdkSettings, AdDisplayContainer adDisplayContainer) {
    // The base loader makes the request. The rest only prepares WebView capture.
    com.google.ads.interactivemedia.v3.api.AdsLoader ads = super.requestAds(context,imaSdkSettings,adDisplayContainer);
    // The container's own view group takes precedence over the one given to the constructor.
    if(adDisplayContainer != null && adDisplayContainer.getAdContainer()!= null)
      adUiViewGroup = adDisplayContainer.getAdContainer();
    if(adUiViewGroup!= null) {
        // Captures the ad WebView once it has been added to the ad container.
        if (adLayoutListener != null) {
          // Any earlier listener is removed so repeated requests do not stack layout callbacks.
          adUiViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(adLayoutListener);
        }
        adUiViewGroup.getViewTreeObserver().addOnGlobalLayoutListener(
            adLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Only a WebView as the first child is accepted. Layouts without one leave the
                // listener in place for the next pass.
                if (adUiViewGroup != null && adUiViewGroup.getChildCount() > 0  && adUiViewGroup.getChildAt(0) instanceof WebView) {
                  adView = new WeakReference<>((WebView) adUiViewGroup.getChildAt(0));
                  // The listener removes itself once the WebView is captured, so the capture and
                  // registration happen once per request.
                  adUiViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  if (customImaLoader != null && customImaLoader.video != null && adView != null) {
                    VideoManager2.getInstance().setAdLoader(customImaLoader.video, customImaLoader);
                  }
                }
              }
            });
    }
    return ads;
  }

  @Override
  public void updateAdProgress() {
    super.updateAdProgress();
  }
}
