/*
 * Builds the track renderers for one media URI, read through a URI data source and demuxed by an
 * extractor, and hands them to the player wrapper. A single sample source is shared by the video,
 * audio and text renderers, and each renderer posts its events to the wrapper through the
 * wrapper's main handler. buildRenderers does all the work in one call.
 */
package com.google.android.libraries.mediaframework.exoplayerextensions;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * Creates extractor-based data renderers for use with {@link com.google.android.exoplayer.ExoPlayer}.
 */
public class ExtractorRendererBuilder implements ExoplayerWrapper.RendererBuilder {

    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(ExoplayerWrapper player) {
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        // Created on the wrapper's main handler with no listener; the same meter is passed to the
        // data source and to the wrapper.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(player.getMainHandler(), null);
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
        // The buffer size is 64 KiB times 256 segments, which is 16,777,216 bytes (16 MiB), split
        // into segments of the allocator's 64 KiB size.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator,
                BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT);

        MediaCodecSelector mediaCodecSelector = MediaCodecSelector.DEFAULT;
        int videoScalingMode = MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        // Waits up to 5000 ms when joining playback, and reports dropped frames to the wrapper in
        // batches of 50.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(
            context, sampleSource, mediaCodecSelector, videoScalingMode, 5000, player.getMainHandler(), player, 50);
        // No DRM session manager is given, and true lets clear samples play without keys; the
        // device's audio capabilities and the music stream are used for output.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(
            sampleSource, mediaCodecSelector, null, true, player.getMainHandler(), player,
            AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);
        TextTrackRenderer subtitleRenderer = new TextTrackRenderer(
            sampleSource, player, player.getMainHandler().getLooper());

        // Video, audio and text take slots 0, 1 and 2 in that order; slots 3 and 4 stay null.
        TrackRenderer[] renderers = new TrackRenderer[5];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = subtitleRenderer;
        player.onRenderers(renderers, bandwidthMeter);
    }

    /**
     * There is nothing to cancel, because buildRenderers finishes its work before returning.
     */
    @Override
    public void cancel() {
    }
}
