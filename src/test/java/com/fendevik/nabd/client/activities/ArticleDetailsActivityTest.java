package com.fendevik.nabd.client.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.quarafen.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.prinetia.SectionsTest;
import app.xmlparse.StandInNews;

/**
 * The article screen as a tap on the main screen's feed opens it: the whole article loads
 * from the news server; its image opens the zoomed images, which hand back the image shown last;
 * its comments button opens the comments; sharing sends its title and address; its "more from
 * this source" rows page through the source's other articles.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {
    @Rule
    public final StandInNews news = new StandInNews();

    @Test
    public void opensTheFeedsArticleWithItsImagesAndComments() {
        ArticleDetailsActivity screen = openFromTheFeed("Storm closes the coastal road");
        TextView body = screen.findViewById(R.id.article_details_body);
        // the feed's article shows at once; the loaded one brings the comments' count
        Idle.until(() -> "3".contentEquals(((TextView) screen.findViewById(R.id.article_details_comments_count)).getText()));

        assertEquals("The coastal road is closed until the storm passes; buses take the inland route.", body.getText().toString());
        assertEquals("Daily Courier", ((TextView) screen.findViewById(R.id.article_details_source_name)).getText().toString());
        ViewPager images = screen.findViewById(R.id.article_details_images);
        assertEquals(2, images.getAdapter().getCount());

        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult zoom = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ZoomableImagesActivity.class.getName(), zoom.intent.getComponent().getClassName());
        assertEquals(5, zoom.requestCode);
        assertEquals(List.of(news.url("/news/images/storm.jpg"), news.url("/news/images/storm_2.jpg")),
                zoom.intent.getStringArrayListExtra("articleImages"));

        // on a device the manifest's provider hands Picasso its context as the app starts
        Robolectric.setupContentProvider(PicassoProvider.class, "com.fendevik.quarafen.com.squareup.picasso");
        ZoomableImagesActivity zoomed = Robolectric.buildActivity(ZoomableImagesActivity.class, zoom.intent).setup().get();
        zoomed.pager.setCurrentItem(1);
        assertEquals("2 / 2", ((TextView) zoomed.findViewById(R.id.zoomable_images_counter)).getText().toString());
        shadowOf(screen).receiveResult(zoom.intent, shadowOf(zoomed).getResultCode(), shadowOf(zoomed).getResultIntent());
        assertEquals(1, images.getCurrentItem());

        screen.findViewById(R.id.article_details_comments).performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1001", ((Article) comments.getSerializableExtra("article")).getArticleId());
        assertEquals(View.GONE, screen.findViewById(R.id.article_details_video).getVisibility());

        screen.findViewById(R.id.article_details_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals("Storm closes the coastal road\n " + news.url("/news/article/1001"),
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreFromThisSourceShowsAPageOfTheSourcesArticlesAndATapOpensOneWithTheNextPage() {
        ArticleDetailsActivity screen = openFromTheFeed("Storm closes the coastal road");
        RecyclerView more = screen.findViewById(R.id.article_details_more_from_this_source);
        Idle.until(() -> SectionsTest.row(more, "Metro line 3 opens next month") != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.article_details_more_from_this_source_title).getVisibility());

        // a video article's row
        SectionsTest.row(more, "Metro line 3 opens next month").findViewById(R.id.more_from_this_source_main_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("1005", ((Article) next.getSerializableExtra("article")).getArticleId());
        assertEquals(2, next.getIntExtra("more_from_this_source_page", 0));
        RecyclerView nextMore = Robolectric.buildActivity(ArticleDetailsActivity.class, next).setup().get().findViewById(R.id.article_details_more_from_this_source);
        Idle.until(() -> SectionsTest.row(nextMore, "Storm warning for the weekend") != null);
    }

    /** The main screen's feed, and the screen a tap on this article opens. */
    private static ArticleDetailsActivity openFromTheFeed(String title) {
        SlidingMenuManagerActivity main = SectionsTest.startMain();
        Idle.until(() -> main.menuManager.getCurrentFragment() != null
                && SectionsTest.row(main.menuManager.getCurrentFragment().recyclerView, title) != null);
        SectionsTest.row(main.menuManager.getCurrentFragment().recyclerView, title).performClick();
        return Robolectric.buildActivity(ArticleDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
