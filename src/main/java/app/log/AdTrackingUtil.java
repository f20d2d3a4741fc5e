package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.fendevik.nabd.client.activities.video.VideoFullscreenActivity;
import com.fendevik.nabd.client.activities.video.VideoListActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.videolist.model.NabdVideo;

import java.util.Hashtable;

import app.config.AppConfig;
import app.prinetia.ArticleNavigator;

/**
 * The feed's video helpers: whether feed videos may play, the playable item of an article, the
 * video overlay a tapped video opens, the watched time of each video, and the ad actions.
 */
public class AdTrackingUtil {

    // When each video (by id) last started playing
    private static final Hashtable<String, Long> startTimes = new Hashtable<>();

    /**
     * Feed videos play in their cells unless auto-play is off (0): the user's choice, or, before
     * the user chose, the server's default.
     */
    public static boolean canPlayVideo(Context context) {
        int autoPlay = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("VIDEO_AUTO_PLAY", -1);
        return (autoPlay == -1 ? AppConfig.maxRetries : autoPlay) != 0;
    }

    /**
     * The article's video under the given parent: its id, url and title, the parent's settings
     * (the article's own for that parent when it has them), its thumbnail, its OM tracking data
     * and its row. Only a tracked video counts its watched time; a full-screen one opens full
     * screen.
     */
    public static NabdVideo createNabdVideo(Context context, Article article, String parentKey, int index, boolean tracked, boolean fullscreen) {
        NabdVideo video = new NabdVideo(parentKey, article.getVideoId(), article.getArticleVideoUrl());
        video.config(article.getParentConfiguration(parentKey));
        video.setThumbImgUrl(article.getArticleImageUrl());
        video.setOmTrackingData(article.getOmTrackingData());
        video.setListIndex(index);
        video.setShouldTrackEvents(tracked);
        if (fullscreen) {
            video.setForceFullscreen(true);
        }
        return video;
    }

    public static void reportVideoStart(Activity activity, VideoItem item) {
        startTimes.put(item.getId(), SystemClock.elapsedRealtime());
    }

    /**
     * Adds the time since the video last started to its watched time.
     */
    public static void reportVideoEnd(Activity activity, VideoItem item) {
        Long start = startTimes.remove(item.getId());
        if (start != null && item.isShouldTrackEvents()) {
            item.setTotalPlayTime(item.getTotalPlayTime() + SystemClock.elapsedRealtime() - start);
        }
    }

    /**
     * Opens the page an ad's action points at.
     */
    public static void trackAdAction(String url, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tapped video: its article's screen with the video when the overlay's action is
     * "articleDetails" (on the feed), the video list when it is "videoList" (from the placeholder
     * row, as openVideoList opens it, so that its first page takes the focus), else the video full
     * screen.
     */
    public static void launchVideoOverlay(Fragment fragment, String parentKey, String videoId, Article article, String clickAction, String playbackSource) {
        NabdVideo video = createNabdVideo(fragment.getActivity(), article, parentKey, -1, true, true);
        video.sync();
        Intent intent;
        if ("articleDetails".equalsIgnoreCase(clickAction) && fragment instanceof ArticleNavigator) {
            ((ArticleNavigator) fragment).openVideoArticle(article, video);
            return;
        } else if ("videoList".equalsIgnoreCase(clickAction)) {
            intent = new Intent(fragment.getActivity(), VideoListActivity.class);
            intent.putExtra("videoParentKey", parentKey);
            intent.putExtra("videoKey", "dummyVideo");
        } else {
            intent = new Intent(fragment.getActivity(), VideoFullscreenActivity.class);
            intent.putExtra("videoIdKey", video.getId());
            intent.putExtra("videoParentKey", video.getParentKey());
        }
        fragment.startActivity(intent);
    }
}
