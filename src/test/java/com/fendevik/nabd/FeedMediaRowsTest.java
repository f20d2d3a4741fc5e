package com.fendevik.nabd;

import static com.fendevik.nabd.client.activities.CommentsActivityTest.assertShowsItsWord;
import static com.fendevik.nabd.client.activities.CommentsActivityTest.readable;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.idleUntil;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.playing;
import static com.fendevik.nabd.client.activities.video.VideoListActivityTest.releasePlayers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.adcore.AdCoreSDK;
import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.client.activities.video.VideoListActivity;
import com.fendevik.nabd.model.Article;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.manager.VideoManager2;
import app.feed.holders.AdcoreNativeAdViewHolder;
import app.feed.holders.ArticleViewHolder;
import app.prinetia.ArticleNavigator;
import app.prinetia.SectionsTest;
import app.xmlparse.StandInNews;

/**
 * The news feed's media rows from the stand-in's data: an article that shows its clip, a clip that
 * opens the video list, and an ad row.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedMediaRowsTest {

    @Rule
    public final StandInNews news = new StandInNews();

    @Before
    public void setUp() {
        releasePlayers();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AdCoreSDK.SERVER_URL_KEY, news.url("/adcore")).commit();
    }

    @After
    public void tearDown() {
        releasePlayers();
    }

    @Test
    public void theVideoArticleShowsItsClipInTheFeedAndATapOpensTheArticleWithIt() {
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        ArticleNavigator feed = main.searchController.getCurrentFeed();
        idleUntil(() -> row(feed, "1005") instanceof ArticleViewHolder && ((ArticleViewHolder) row(feed, "1005")).videoView.getVideo() != null);
        ArticleViewHolder row = (ArticleViewHolder) row(feed, "1005");
        assertTrue(row.videoView.isShown());
        assertEquals(news.url("/app/v1.3/video_files/clip.mp4"), row.videoView.getVideo().getUrl());
        assertEquals("feedVideoParent", row.videoView.getVideo().getParentKey());

        row.clickableOverlay.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1005", ((Article) open.getSerializableExtra("article")).getArticleId());
        assertEquals("feedVideoParent", open.getStringExtra("videoParentKey"));
    }

    @Test
    public void aClipWhoseTapOpensTheVideoListPlaysTheListAtOnce() {
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        ArticleNavigator feed = main.searchController.getCurrentFeed();
        // the clip is on the feed's second page
        idleUntil(() -> {
            if (feed.articlesAdapter != null) feed.recyclerView.scrollToPosition(feed.articlesAdapter.getItemCount() - 1);
            return row(feed, "1009") instanceof ArticleViewHolder && ((ArticleViewHolder) row(feed, "1009")).videoView.getVideo() != null;
        });
        ((ArticleViewHolder) row(feed, "1009")).clickableOverlay.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoListActivity> list = Robolectric.buildActivity(VideoListActivity.class, open).setup();
        idleUntil(() -> playing() != null && "v1".equals(VideoManager2.getInstance().getSequentialItem().getId()));
        list.pause().stop().destroy();
    }

    @Test
    public void theAdRowShowsTheInHouseNativeAdWhenAdMobHasNone() {
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        ArticleNavigator feed = main.searchController.getCurrentFeed();
        idleUntil(() -> row(feed, "ad1") instanceof AdcoreNativeAdViewHolder
                && ((AdcoreNativeAdViewHolder) row(feed, "ad1")).adView.isShown()
                && "The new family car".contentEquals(((AdcoreNativeAdViewHolder) row(feed, "ad1")).sourceName.getText()));
        AdcoreNativeAdViewHolder ad = (AdcoreNativeAdViewHolder) row(feed, "ad1");
        assertEquals("Test drive it this week at any branch.", ad.title.getText().toString());
        assertTrue(readable(ad.title.getCurrentTextColor(), ((ColorDrawable) ad.cellLayout.getBackground()).getColor()));
        assertShowsItsWord(ad.ctaButton);
    }

    /** The feed row of this article, scrolled into view, or null until the feed has it. */
    private static RecyclerView.ViewHolder row(ArticleNavigator feed, String articleId) {
        for (int i = 0; feed.articlesAdapter != null && i < feed.articlesAdapter.articles.size(); i++) {
            if (articleId.equals(feed.articlesAdapter.articles.get(i).getArticleId())) {
                feed.recyclerView.scrollToPosition(i);
                return feed.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }
}
