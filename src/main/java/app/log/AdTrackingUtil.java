package app.log;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.client.activities.video.VideoListActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.support.videolist.model.NabdVideo;

/**
 * The video helpers of the article lists: an article's video as the players take it, and what a
 * tap on a video's overlay opens.
 */
public class AdTrackingUtil {

    /**
     * The article's video under the parent's settings (the article's configuration for that
     * parent), at the given list position. autoPlay false keeps it from starting by itself, and
     * forceFullscreen opens it full screen.
     */
    public static NabdVideo createNabdVideo(Context context, Article article, String parentKey, int index,
                                            boolean autoPlay, boolean forceFullscreen) {
        NabdVideo video = new NabdVideo(parentKey, article.getVideoId(), article.getArticleVideoUrl());
        video.setThumbImgUrl(article.getArticleImageUrl());
        video.setListIndex(index);
        video.config(article.getParentConfiguration(parentKey));
        if (!autoPlay)
            video.setAutoPlay(false);
        if (forceFullscreen)
            video.setForceFullscreen(true);
        return video;
    }

    /**
     * A tap on a video's overlay: "videoList" opens the video list from this video; any other
     * action opens the article.
     */
    public static void launchVideoOverlay(Fragment fragment, String parentKey, String videoId, Article article,
                                          String action, String from) {
        Intent intent;
        if ("videoList".equalsIgnoreCase(action)) {
            intent = new Intent(fragment.getActivity(), VideoListActivity.class);
            intent.putExtra("videoParentKey", parentKey);
            intent.putExtra("videoKey", videoId);
        } else {
            intent = new Intent(fragment.getActivity(), ArticleDetailsActivity.class);
            intent.putExtra("article", article);
            intent.putExtra("more_from_this_source_page", 1);
        }
        fragment.startActivity(intent);
    }
}
