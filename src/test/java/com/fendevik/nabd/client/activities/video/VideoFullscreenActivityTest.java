package com.fendevik.nabd.client.activities.video;

import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.playing;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.releasePlayers;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.quarafen.R;
import com.fendevik.support.videolist.model.NabdVideo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.Collections;

import app.ads.manager.VideoManager2;
import stubs.server.StandInServer;

/**
 * The full-screen player as the feed opens it, on the stand-in's stream of two qualities (an
 * H.264 decoder is put on the device so that both can play): its settings button lists them and
 * a pick plays that one.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFullscreenActivityTest {
    private StandInServer server;
    private ActivityController<VideoFullscreenActivity> screen;

    @After
    public void stop() {
        screen.pause().stop().destroy();
        releasePlayers();
        server.stop();
    }

    @Test
    public void theSettingsButtonListsTheQualitiesAndAPickPlaysIt() throws Exception {
        releasePlayers();
        server = StandInServer.start(0);
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{high})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        // ExoPlayer keeps the device's decoders for the process; an earlier test may have read them.
        MediaCodecUtil.clearDecoderInfoCache();
        NabdVideo video = new NabdVideo("NativeFullScreenParent", "v1", server.baseUrl() + "/app/v1.3/video_files/clip.m3u8");
        video.setSeekPosition(0L).sync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullscreenActivity.class)
                .putExtra("videoIdKey", video.getId()).putExtra("videoParentKey", video.getParentKey());
        screen = Robolectric.buildActivity(VideoFullscreenActivity.class, intent).setup();
        VideoFullscreenActivity fullscreen = screen.get();
        View settings = fullscreen.findViewById(R.id.video_settings);
        idleUntil(() -> playing() != null && playing() == fullscreen.videoView.getVideoPlayer().getPlayer() && settings.getVisibility() == View.VISIBLE);

        settings.performClick();
        RecyclerView qualities = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        idleUntil(() -> qualities.getChildCount() == 3);
        assertEquals("360", ((TextView) qualities.getChildAt(1).findViewById(R.id.textView)).getText());
        assertEquals("240", ((TextView) qualities.getChildAt(2).findViewById(R.id.textView)).getText());
        qualities.getChildAt(2).performClick();

        assertEquals(Collections.singletonList(0), fullscreen.video.getDefaultTracks());
        DefaultTrackSelector selector = (DefaultTrackSelector) VideoManager2.getInstance().getTrackSelector(fullscreen.video);
        assertArrayEquals(new int[]{0}, selector.getParameters().getSelectionOverride(0, selector.getCurrentMappedTrackInfo().getTrackGroups(0)).tracks);
    }
}
