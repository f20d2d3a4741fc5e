package com.fendevik.nabd.client.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.PollOption;
import com.fendevik.quarafen.R;

import java.util.ArrayList;

import app.analytics.AnalyticsManager;
import app.analytics.ShareManager;
import app.articles.ArticleAdapter;
import app.articles.ArticleImagePagerAdapter;
import app.config.AppConfig;
import app.util.FrontingUtils;
import app.xmlparse.ArticleFeedParser;
import app.xmlparse.ArticlesParser;

/**
 * The screen of one article, opened from the feed, a push, the interactions or another article
 * with the article ("article") or its id ("articleId", or "pollId" with "isPoll"): it shows what
 * it was handed at once, loads the whole article from the news server (ArticleFeedParser) and
 * shows its source, title, images, video, text and poll, and the share bar. The same answer
 * carries the page (more_from_this_source_page) of the source's other articles (ArticlesParser):
 * their "more from this source" rows (ArticleAdapter) open the article with the next page number;
 * their list shows once it has rows.
 */
public class ArticleDetailsActivity extends OptimizedFragmentActivity {

    public Article article;
    public boolean isComingFromPush;
    public int moreFromThisSourcePage;
    public final ArticleAnalytics analytics = new ArticleAnalytics();
    public final Bundle trackingData = new Bundle();
    private final ArrayList<Article> moreFromThisSource = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_details_activity);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        article = (Article) extras.getSerializable("article");
        isComingFromPush = extras.getBoolean("isComingFromPush");
        moreFromThisSourcePage = extras.getInt("more_from_this_source_page", 1);
        String query = extras.getBoolean("isPoll") ? "poll_id=" + extras.getString("pollId")
                : "article_id=" + (article != null ? article.getArticleId() : extras.getString("articleId"));
        trackingData.putString("articleID", article != null ? article.getArticleId() : extras.getString("articleId"));

        RecyclerView moreList = findViewById(R.id.article_details_more_from_this_source);
        findViewById(R.id.article_details_more_from_this_source_title).setVisibility(moreFromThisSource.isEmpty() ? View.GONE : View.VISIBLE);
        moreList.setLayoutManager(new LinearLayoutManager(this));
        moreList.setAdapter(new ArticleAdapter(this, moreFromThisSource, moreList));
        findViewById(R.id.article_details_back).setOnClickListener(v -> finish());
        if (article != null)
            showArticle();
        new ArticleLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this))
                        + "/app/v1.3/article_details.php?" + query + "&page=" + moreFromThisSourcePage + "&");
    }

    private void showArticle() {
        ((TextView) findViewById(R.id.article_details_title)).setText(article.getArticleTitle());
        ((TextView) findViewById(R.id.article_details_source_name)).setText(article.getSourceName());
        ((TextView) findViewById(R.id.article_details_date)).setText(article.getArticleDetailedDate());
        ((TextView) findViewById(R.id.article_details_body)).setText(article.getArticleBody());
        Glide.with(this).load(article.getSourceImageUrl()).into((ImageView) findViewById(R.id.article_details_source_logo));

        ArrayList<String> images = new ArrayList<>(article.getArticleImages());
        if (images.isEmpty() && article.getArticleImageUrl() != null && !article.getArticleImageUrl().isEmpty())
            images.add(article.getArticleImageUrl());
        ViewPager pager = findViewById(R.id.article_details_images);
        pager.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        pager.setAdapter(new ArticleImagePagerAdapter(this, images));

        View video = findViewById(R.id.article_details_video);
        boolean hasVideo = article.getArticleVideoUrl() != null && !article.getArticleVideoUrl().isEmpty();
        video.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        video.setOnClickListener(v -> startActivity(new Intent(this, com.fendevik.nabd.client.activities.video.VideoActivity.class)
                .putExtra("VIDEO_URL", article.getArticleVideoUrl())));

        TextView poll = findViewById(R.id.article_details_poll);
        StringBuilder options = new StringBuilder();
        if ("1".equals(article.getIsPoll())) {
            options.append(article.getPollTitle());
            for (PollOption option : article.getPollOptions())
                options.append('\n').append(option.getTitle()).append(": ").append(option.getVotes());
        }
        poll.setText(options);
        poll.setVisibility(options.length() == 0 ? View.GONE : View.VISIBLE);

        View comments = findViewById(R.id.article_details_comments);
        comments.setVisibility(article.isShowComments() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.article_details_comments_count)).setText(article.getArticleComments());
        comments.setOnClickListener(v -> {
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("article", article);
            startActivity(intent);
        });
        findViewById(R.id.article_details_share).setOnClickListener(v -> {
            new ShareManager(this).shareArticle(article, this, null);
            analytics.logAction("shareClick", "details", trackingData);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the zoomed images: the pager shows the image the reader ended on
        if (requestCode == 5 && data != null)
            ((ViewPager) findViewById(R.id.article_details_images)).setCurrentItem(data.getIntExtra("position", 0), false);
    }

    /**
     * Logs what the reader does on the article to the analytics, with the article's data.
     */
    public class ArticleAnalytics {
        public void logAction(String action, String label, Bundle data) {
            Bundle bundle = AppConfig.getUserBundle(ArticleDetailsActivity.this);
            bundle.putAll(data);
            bundle.putString("label", label);
            AnalyticsManager.getInstance().logFirebaseEvent(action, bundle);
        }
    }

    private class ArticleLoadTask extends AsyncTask<String, Void, Article> {
        private ArticlesXML moreXml;

        @Override
        protected Article doInBackground(String... urls) {
            ArticlesParser moreParser = new ArticlesParser(urls[0], ArticleDetailsActivity.this);
            moreParser.videoParentKey = "articleDetailsVideoParent";
            moreXml = moreParser.parseArticles();
            return new ArticleFeedParser(urls[0], "ARTICLE", ArticleDetailsActivity.this).parseArticle();
        }

        @Override
        protected void onPostExecute(Article loaded) {
            if (isFinishing())
                return;
            if (loaded == null) {
                if (article == null)
                    FrontingUtils.showCustomToast(getString(R.string.article_load_error), ArticleDetailsActivity.this);
                return;
            }
            article = loaded;
            showArticle();
            if (moreXml != null) {
                moreFromThisSource.addAll(moreXml.getArticles());
                ((RecyclerView) findViewById(R.id.article_details_more_from_this_source)).getAdapter().notifyDataSetChanged();
                findViewById(R.id.article_details_more_from_this_source_title).setVisibility(moreFromThisSource.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
