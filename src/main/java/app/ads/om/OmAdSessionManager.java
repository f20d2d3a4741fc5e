/*
 * Tracks Open Measurement (OMID) ad sessions for video and native ads, keeping one session per
 * tracking id in a shared singleton. handleImpression creates a session through getSession and
 * createNativeSession, registers the ad view and friendly obstructions, starts the session and
 * fires the impression and loaded events. After that, onVideoEvent and onAudioVolumeChanged turn
 * player callbacks into MediaEvents calls. END or a qualifying skip finishes the session and
 * removes it from the map. Each session receives OM SDK script text taken from SharedPreferences,
 * which a background thread refreshes from a bundled asset; the buffering flag and lastVolume are
 * shared by all items rather than kept per item.
 */
package app.ads.om;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.wavelinemedia.Omid;
import com.iab.omid.library.wavelinemedia.adsession.AdEvents;
import com.iab.omid.library.wavelinemedia.adsession.AdSession;
import com.iab.omid.library.wavelinemedia.adsession.AdSessionConfiguration;
import com.iab.omid.library.wavelinemedia.adsession.AdSessionContext;
import com.iab.omid.library.wavelinemedia.adsession.CreativeType;
import com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.wavelinemedia.adsession.ImpressionType;
import com.iab.omid.library.wavelinemedia.adsession.Owner;
import com.iab.omid.library.wavelinemedia.adsession.Partner;
import com.iab.omid.library.wavelinemedia.adsession.VerificationScriptResource;
import com.iab.omid.library.wavelinemedia.adsession.media.MediaEvents;
import com.iab.omid.library.wavelinemedia.adsession.media.PlayerState;
import com.iab.omid.library.wavelinemedia.adsession.media.Position;
import com.iab.omid.library.wavelinemedia.adsession.media.VastProperties;
import com.fendevik.support.video.model.OmTrackingData;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.VIDEO_EVENT;

import app.ads.manager.VideoManager2;
import app.util2.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class OmAdSessionManager {
    private static final OmAdSessionManager instance = new OmAdSessionManager();
    /**
     * Active sessions keyed by OmTrackingData.getId(). An entry exists from its creation in
     * getSession until finishSession removes it, and onVideoEvent, onAudioVolumeChanged,
     * registerAdView and handleImpression all test for that entry before doing anything.
     */
    private Hashtable<String, AdSession> sessions = new Hashtable<>();
    /**
     * Set by BUFFERING and cleared by START, PAUSE, CLICK_PLAY, CLICK_PAUSE and END. PLAY clears
     * it only when the seek position is above 0. PLAY reads it to decide whether bufferFinish must
     * be sent.
     */
    boolean buffering = false;

    /**
     * Last mute flag reported for each VideoItem id through onAudioVolumeChanged. The first
     * callback for an id seeds it, and clearAudioState replaces the whole map.
     */
    private Hashtable<String, Boolean> audioMuted = new Hashtable<String, Boolean>();
    /**
     * Last volume value seen. It starts at 0f, and both the PLAY branch and onAudioVolumeChanged
     * send volumeChange only when a new value differs from it.
     */
    private float lastVolume;

    private OmAdSessionManager() {

    }

    /**
     * View that the OM SDK should treat as a friendly obstruction over the ad, with its purpose
     * and optional description; registerAdView consumes these.
     */
    public static class FriendlyObstruction2 {
        private View view;
        private FriendlyObstructionPurpose purpose;
        private String description;

        public FriendlyObstruction2(@NonNull View view, @NonNull FriendlyObstructionPurpose purpose, String description) {
            this.view = view;
            this.purpose = purpose;
            // A blank or whitespace-only description becomes null: "  " is stored as null, while
            // "close button" is kept as given.
            this.description = description != null && description.trim().isEmpty() ? null : description;
        }

        public FriendlyObstructionPurpose getPurpose() {
            return purpose;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Reads the bundled script off the calling thread and writes the script and the version key in
     * one apply. If the read fails, a null script is put, which SharedPreferences treats as
     * removing the key, so the next getOmidJsContent sees empty content and reads the asset again.
     */
    private void saveLocalOmidJs(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same default preferences file that getOmidJsContent reads, so the keys must
                // match there.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                sp.edit()
                .putString("local_om_content", readLocalOmidJs(context))
                .putString("om_version_key", "1.4.3")
                .apply();
            }
        }).start();
    }

    public static OmAdSessionManager getInstance() {
        return instance;
    }

    /**
     * Returns the full text of the bundled OM SDK script, or null if opening or reading the asset
     * throws anything.
     */
    private String readLocalOmidJs(Context context) {
        LogUtils.logInfo("AdSessionUtil", "getLocalOmidJs: ");
        InputStream fis;
        String response;
        try {
            fis = context.getAssets().open("omsdk/omsdk-v1.4.3.js");

            response = streamToString(fis);
        } catch (Exception e) {
            LogUtils.logInfo("AdSessionUtil", "getLocalOmidJs: Failed");
            response = null;
        }

        return response;
    }

    @NonNull
    private AdSession createNativeSession(Context context, OmTrackingData omTrackingData) {
        LogUtils.logInfo("AdSessionUtil", "getNativeAdSession: ");

        if (!ensureOmidActivated(context)) {
            return null;
        }

        // "1" selects the video setup (VIDEO, VIEWABLE, media events owned natively); any other
        // value, e.g. "0", gives NATIVE_DISPLAY, ONE_PIXEL and no media event owner.
        CreativeType creativeType = (omTrackingData.getIsVideoAd().equals("1") ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY);
        ImpressionType impressionType = (omTrackingData.getIsVideoAd().equals("1") ? ImpressionType.VIEWABLE : ImpressionType.ONE_PIXEL);
        Owner owner = Owner.NATIVE;
        Owner mediaEventOwner = (omTrackingData.getIsVideoAd().equals("1") ? Owner.NATIVE : Owner.NONE);
        boolean isolateVerificationScripts = false;
        AdSessionConfiguration config =
                AdSessionConfiguration.createAdSessionConfiguration(
                        creativeType,
                        impressionType,
                        owner,
                        mediaEventOwner,
                        isolateVerificationScripts);

        // The partner version string is the session key held by VideoManager2.
        Partner partner = Partner.createPartner("SamplePartner", VideoManager2.getInstance().getSessionKey());

        String customParams = null;

        List<VerificationScriptResource> resources;
        // A null list here means the tracking data has no usable script URL.
        resources = buildVerificationResources(omTrackingData);
        if (resources == null) {
            return null;
        }

        // The native context carries the script text from getOmidJsContent, which may be empty if
        // the asset could not be read.
        return AdSession.createAdSession(
                config,
                AdSessionContext.createNativeAdSessionContext(
                        partner,
                        getOmidJsContent(context),
                        resources,
                        customParams,
                        null));
    }

    /**
     * Returns null instead of throwing, e.g. "example/path" has no protocol, so
     * MalformedURLException is caught and null comes back.
     */
    private URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    private List<VerificationScriptResource> buildVerificationResources(OmTrackingData omTrackingData) {
        LogUtils.logInfo("AdSessionUtil", "getVerificationScriptResource: ");

        String vendorId = omTrackingData.getOmVendorKey();
        URL resourceUrl;
        String resourceUrlStr = omTrackingData.getOmJSResourceUrl();
        if (resourceUrlStr != null && !resourceUrlStr.isEmpty()) {
            resourceUrl = toUrl(resourceUrlStr);
        } else {
            resourceUrl = null;
        }
        String parameters = omTrackingData.getOmParameters();

        VerificationScriptResource resource = null;
        if (vendorId != null && !vendorId.isEmpty() && resourceUrl != null && parameters != null && !parameters.isEmpty()) {
            resource = VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorId, resourceUrl, parameters);
        } else {
            if (resourceUrl != null) {
                resource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(resourceUrl);
            }
        }


        if (resource == null) {
            return null;
        }

        return Collections.singletonList(resource);
    }

    /**
     * Replacing the map makes every item's mute state reseed from isMuteOnStart on its next volume
     * callback.
     */
    public void clearAudioState() {
        this.audioMuted = new Hashtable<String, Boolean>();
    }

    /**
     * Activates the SDK only when it is not already active, and refreshes the last-activity time
     * only on that path. Returns true after the check.
     */
    public boolean ensureOmidActivated(Context context) {
        LogUtils.logInfo("AdSessionUtil", "ensureOmidActivation: ");

        if (!Omid.isActive()) {
            Omid.activate(context);
            Omid.updateLastActivity();
        }

        return true;
    }

    /**
     * Finishes and forgets the session for this id. When none is stored it does nothing, so END
     * followed by a skip for the same item finishes the session only once.
     */
    public void finishSession(OmTrackingData omTrackingData) {
        AdSession adSession = this.sessions.get(omTrackingData.getId());

        if (adSession != null) {
            LogUtils.logInfo("AdSessionUtil", "Finish Session");
            adSession.finish();
            this.sessions.remove(omTrackingData.getId());
        }
    }

    /**
     * With shouldCreate false this is a plain lookup that may return null. With true it returns
     * the stored session or creates one, caching it only if creation succeeded, so a failed
     * creation is retried on the next call.
     */
    public AdSession getSession(Context context, OmTrackingData omTrackingData, boolean shouldCreate) {
        AdSession tmp = this.sessions.get(omTrackingData.getId());

        if (shouldCreate) {
            if (tmp != null) {
                return tmp;
            } else {
                tmp = createNativeSession(context, omTrackingData);
                if (tmp != null) {
                    this.sessions.put(omTrackingData.getId(), tmp);
                }
            }
        }

        return tmp;
    }

    /**
     * Non-video ads (isVideoAd not "1") get a session created on demand. Video ads only look one
     * up, so before handleImpression this returns null.
     */
    public AdEvents getAdEvents(Context context, OmTrackingData omTrackingData) {
        AdSession adSession = getSession(context, omTrackingData, !omTrackingData.getIsVideoAd().equals("1"));
        if (adSession == null) return null;
        // When the session's state publisher is absent or yields nothing, a fresh AdEvents is
        // created for the session below.
        AdEvents adEvents = adSession.getAdSessionStatePublisher() != null ? adSession.getAdSessionStatePublisher().c() : null;
        return (adEvents == null ? AdEvents.createAdEvents(adSession) : adEvents);
    }

    /**
     * Returns the stored script, starting a background refresh when the stored version is not
     * "1.4.3" or the content is empty. On a first run, version "-1" and content "" both trigger
     * the refresh, and the asset is also read synchronously so this call still has a script. Later
     * runs with both keys set read neither. If the asset is missing, "" is returned.
     */
    public String getOmidJsContent(Context context) {
        LogUtils.logInfo("AdSessionUtil", "getOmidJsServiceContent: ");

        SharedPreferences localSP = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String localVersion = localSP.getString("om_version_key", "-1");
        String version = localSP.getString("local_om_content", "");

        // Refresh the stored script in the background when it is missing or outdated
        if (!localVersion.equals("1.4.3") || version.isEmpty()) {
            saveLocalOmidJs(context);
        }

        // Read the bundled script directly when nothing is stored yet
        if (version.isEmpty()) {
            String localContent = readLocalOmidJs(context);
            if (localContent != null) {
                version = localContent;
            }
        }

        return version;
    }

    /**
     * Lookup only, never creates a session, so it returns null for items without an active
     * session.
     */
    public MediaEvents getMediaEvents(Context context, OmTrackingData omTrackingData) {
        AdSession adSession = getSession(context, omTrackingData, false);
        if (adSession == null) return null;
        MediaEvents mediaEvents = adSession.getAdSessionStatePublisher() != null ? adSession.getAdSessionStatePublisher().d() : null;
        // Falls back to creating MediaEvents when the publisher gives none. For display sessions
        // configured with no media event owner, creation may be refused by the SDK.
        return (mediaEvents == null ? MediaEvents.createMediaEvents(adSession) : mediaEvents);
    }

    /**
     * Ignores null items and items with no active session. mediaEvents can still be null inside
     * the switch, so each branch checks it.
     */
    public void onVideoEvent(VIDEO_EVENT videoEvent, VideoItem videoItem) {
        if (videoItem == null) {
            return;
        }

        Context context = VideoManager2.getInstance().getContext();
        OmTrackingData omTrackingData = videoItem.getOmTrackingData();

        if (this.getSession(context, omTrackingData, false) == null) {
            return;
        }

        MediaEvents mediaEvents = getMediaEvents(VideoManager2.getInstance().getContext(), videoItem.getOmTrackingData());
        switch (videoEvent) {
            case START:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                this.buffering = false;
                // start is sent only when the duration is positive. The volume is binary: 0 when
                // the item is muted on start, otherwise 1.
                if (mediaEvents != null && videoItem.getVideoDuration() > 0) {
                    LogUtils.logInfo("AdSessionUtil", "Volume Initial: " + ((videoItem.isMuteOnStart() != true ? 1 : 0)) + " ,but i'll send 1  " + videoItem.getParentKey() + "   duration  = " + videoItem.getVideoDuration());
                    mediaEvents.start(videoItem.getVideoDuration(), videoItem.isMuteOnStart() == true ? 0f : 1f);
                }

                break;
            case PLAY:
                // bufferFinish needs both a pending buffer and a seek position above 0. After
                // BUFFERING, a PLAY at seek 0 leaves buffering true until a later PLAY past 0.
                if (this.buffering && videoItem.getSeekPosition() > 0) {
                    LogUtils.logInfo("AdSessionUtil", "BufferStop  " + videoItem.getParentKey());
                    this.buffering = false;
                    if (mediaEvents != null) {
                        mediaEvents.bufferFinish();
                    }
                }

                if (mediaEvents != null) {
                    try {
                        // Reported volume is binary: muted on start or current volume 0 gives 0,
                        // anything else 1. With lastVolume 0 and current 0.6 unmuted,
                        // volumeChange(1f) is sent; a second PLAY at 0.6 sends nothing.
                        float currentVolume = VideoManager2.getInstance().getVolume(videoItem);
                        if (currentVolume != this.lastVolume) {
                            LogUtils.logInfo("AdSessionUtil", "Volume PLAY: " + ((videoItem.isMuteOnStart() != true && this.lastVolume != 0 ? 1 : 0)) + "  " + videoItem.getParentKey());
                            this.lastVolume = currentVolume;
                            mediaEvents.volumeChange(videoItem.isMuteOnStart() == true || this.lastVolume == 0 ? 0f : 1f);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (VideoManager2.getInstance().getListener() != null) {
                            VideoManager2.getInstance().getListener().onError(ex);
                        }

                    }
                }
                break;
            // Only clears buffering; no pause is sent. Only CLICK_PAUSE reports a pause.
            case PAUSE:
                this.buffering = false;
                break;
            case CLICK_PLAY:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                this.buffering = false;
                if (mediaEvents != null) {
                    mediaEvents.resume();
                }
                break;
            case CLICK_PAUSE:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                this.buffering = false;
                if (mediaEvents != null) {
                    mediaEvents.pause();
                }
                break;
            case BUFFERING:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                this.buffering = true;
                if (mediaEvents != null) {
                    mediaEvents.bufferStart();
                }
                break;
            // Logs only; replayVideoEvents drives the END and START cycle for a repeat.
            case REPEAT:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                break;
            case Q1:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                if (mediaEvents != null) {
                    mediaEvents.firstQuartile();
                }
                break;
            case Q2:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                if (mediaEvents != null) {
                    mediaEvents.midpoint();
                }
                break;
            case Q3:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                if (mediaEvents != null) {
                    mediaEvents.thirdQuartile();
                }
                break;
            // Completes the media, finishes the session and clears the tracked quartiles, events
            // and impression flag, so the next handleImpression builds a new session and fires a
            // new impression.
            case END:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                this.buffering = false;
                if (mediaEvents != null) {
                    mediaEvents.complete();
                }
                this.finishSession(videoItem.getOmTrackingData());
                videoItem.setTrackedQuartiles("");
                videoItem.setTrackedEvents("");
                videoItem.getOmTrackingData().setOmAdImpressionTracked(false);
                videoItem.sync();
                break;
            case EXIT_FULLSCREEN:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                if (mediaEvents != null) {
                    mediaEvents.playerStateChange(PlayerState.NORMAL);
                }
                break;
            case ENTER_FULLSCREEN:
                LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                if (mediaEvents != null) {
                    mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
                }
                break;
            // Acts only when the previous parent forced fullscreen and the seek position lies
            // strictly between 0 and the duration. With duration 30 and seek 12 the skip is
            // handled; with seek 0 or 30 nothing happens.
            case SKIPPED:
                try {
                    if (mediaEvents == null) {
                        break;
                    }

                    boolean invokeSkip = videoItem.isPrevParentForceFullscreen() && videoItem.getSeekPosition() < videoItem.getVideoDuration() && videoItem.getSeekPosition() > 0;

                    if (invokeSkip) {
                        LogUtils.logInfo("AdSessionUtil", videoEvent.eventName + "  " + videoItem.getParentKey());
                        // skipped() is sent only when isSkipOnExit is set, but the reset and
                        // session finish below happen either way.
                        if (videoItem.getOmTrackingData().isSkipOnExit()) {
                            mediaEvents.skipped();
                        }
                        // The position is reset to the start and the window position set to -1
                        // before the session is finished.
                        videoItem.setSeekPosition(0).setWindowPosition(-1).sync();
                        this.finishSession(videoItem.getOmTrackingData());
                        videoItem.setTrackedQuartiles("");
                        videoItem.setTrackedEvents("");
                        videoItem.getOmTrackingData().setOmAdImpressionTracked(false);
                        videoItem.sync();
                    }
                } catch (Exception ex) {
                    LogUtils.logInfo("AdSessionUtil", "Crash skip");
                    ex.printStackTrace();
                    if (VideoManager2.getInstance().getListener() != null) {
                        VideoManager2.getInstance().getListener().onError(ex);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only for items with enableOMTracking "1" and an active session. Volume is normalized by
     * maxVolume, e.g. 7 of 15 gives about 0.467. fromVolumeButton is only logged.
     */
    public void onAudioVolumeChanged(float volume, float maxVolume, boolean fromVolumeButton, VideoItem videoItem) {


        try {


            if (videoItem != null && videoItem.getOmTrackingData().getEnableOMTracking().equals("1")) {

                if (OmAdSessionManager.getInstance().getSession(VideoManager2.getInstance().getContext(), videoItem.getOmTrackingData(), false) == null) {
                    return;
                }

                MediaEvents mediaEvents = OmAdSessionManager.getInstance().getMediaEvents(VideoManager2.getInstance().getContext(), videoItem.getOmTrackingData());

                if (mediaEvents != null) {
                    volume = volume / maxVolume;


                    // The seed is the negation of isMuteOnStart, so on the first callback for an
                    // item the mute comparison below always differs and one volumeChange is always
                    // sent.
                    boolean lastAudioMuted = videoItem.isMuteOnStart() ? false : true;


                    if (this.audioMuted.get(videoItem.getId()) != null)
                        lastAudioMuted = this.audioMuted.get(videoItem.getId()).booleanValue();
                    else this.audioMuted.put(videoItem.getId(), lastAudioMuted);

                    LogUtils.logInfo("AdSessionUtil", "onAudioVolumeChanged: " + (volume != this.lastVolume) + "   " + videoItem.isMuteOnStart() + "   " + lastAudioMuted + "   " + fromVolumeButton);
                    // After the first report the stored flag equals isMuteOnStart, so later
                    // callbacks report only when the normalized volume or the mute flag changes.
                    // The value sent is again binary, 0 or 1.
                    if (volume != this.lastVolume || videoItem.isMuteOnStart() != lastAudioMuted) {
                        LogUtils.logInfo("AdSessionUtil", "Volume " + ((videoItem.isMuteOnStart() != true && volume != 0 ? 1 : 0)));
                        this.lastVolume = volume;
                        this.audioMuted.put(videoItem.getId(), videoItem.isMuteOnStart());
                        mediaEvents.volumeChange(videoItem.isMuteOnStart() != true && volume != 0 ? 1f : 0f);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (VideoManager2.getInstance().getListener() != null) {
                VideoManager2.getInstance().getListener().onError(ex);
            }
        }
    }

    /**
     * Needs enableOMTracking "1" and an existing session, and never creates one. Previous
     * obstructions are removed first, so each call replaces the set rather than adding to it; null
     * entries are skipped.
     */
    public void registerAdView(OmTrackingData omTrackingData, View parentView,
                               FriendlyObstruction2... friendlyObstructions) {
        if (omTrackingData.getEnableOMTracking().equals("1")) {
            Context context = VideoManager2.getInstance().getContext();
            AdSession adSession = getSession(context, omTrackingData, false);
            if (adSession != null) {
                LogUtils.logInfo("VideoOM", "loadVideo: Register videoView");
                adSession.registerAdView(parentView);
                adSession.removeAllFriendlyObstructions();

                if (friendlyObstructions != null && friendlyObstructions.length > 0) {
                    for (final FriendlyObstruction2 obstruction : friendlyObstructions) {
                        if (obstruction != null) {
                            adSession.addFriendlyObstruction(obstruction.getView(), obstruction.getPurpose(), obstruction.description);
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters. END finishes the old session, so handleImpression finds none and builds a
     * new one with a new impression, and START then reports the media start on that new session.
     * Calling handleImpression first would return early on the old session.
     */
    public void replayVideoEvents(Context context, VideoItem videoItem, @NonNull final View videoParentView, FriendlyObstruction2... friendlyObstructions) {
        this.onVideoEvent(VIDEO_EVENT.END, videoItem);
        this.handleImpression(context, videoItem, videoParentView, friendlyObstructions);
        this.onVideoEvent(VIDEO_EVENT.START, videoItem);
    }

    /**
     * Returns at once if a session already exists, so the impression fires once per session.
     * Creating the session, registering the view and obtaining the event objects all happen before
     * start, since the OM SDK expects the event publishers to exist before a session starts.
     */
    public void handleImpression(Context context, VideoItem videoItem, @NonNull View videoParentView, FriendlyObstruction2... friendlyObstructions) {
        if (this.getSession(VideoManager2.getInstance().getContext(), videoItem.getOmTrackingData(), false) != null) {
            return;
        }

        AdSession adSession = this.getSession(VideoManager2.getInstance().getContext(), videoItem.getOmTrackingData(), true);

        if (adSession == null) {
            return;
        }

        LogUtils.logInfo("AdSessionUtil", "handleOmTracking: RegisterAdView");
        registerAdView(videoItem.getOmTrackingData(), videoParentView, friendlyObstructions);
        // The session was just created for this item, so the video-ad lookup inside getAdEvents
        // finds it.
        AdEvents videoEvents = OmAdSessionManager.getInstance().getAdEvents(context, videoItem.getOmTrackingData());
        // Called only so that MediaEvents exists before adSession.start(); the result is not kept.
        OmAdSessionManager.getInstance().getMediaEvents(context, videoItem.getOmTrackingData());
        adSession.start();

        videoEvents.impressionOccurred();
        LogUtils.logInfo("AdSessionUtil", "impressionOccurred");
        // The impression flag is persisted through sync. END and the skip path clear it again.
        videoItem.getOmTrackingData().setOmAdImpressionTracked(true);
        videoItem.sync();

        // Non-skippable properties with autoplay true and a standalone position. A failure in
        // loaded is only logged, because the impression has already been sent.
        VastProperties vastProperties =
                VastProperties.createVastPropertiesForNonSkippableMedia(
                        true, Position.STANDALONE);
        try {
            LogUtils.logInfo("AdSessionUtil", "videoEvents.loaded");
            videoEvents.loaded(vastProperties);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Reads line by line and appends '\n' after every line, so the result ends with a newline even
     * if the source did not. It decodes with the default charset. On an IOException mid-read, the
     * text read so far is returned, and the stream is closed in every case.
     */
    private String streamToString(final InputStream is) {
        LogUtils.logInfo("AdSessionUtil", "convertStreamToString: ");
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
