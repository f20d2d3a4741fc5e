package com.fendevik.nabd.client.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Comment;
import com.fendevik.nabd.model.CommentStatus;
import com.fendevik.nabd.model.CommentsXML;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.quarafen.R;
import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.ui.portable.BannerAdView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.articles.CommentsAdapter;
import app.util.FrontingUtils;
import app.xmlparse.CommentStatusParser;
import app.xmlparse.CommentsParser;

/**
 * The comments of an article ("article") or of a match ("isMatchComments" with the match), or the
 * replies of one comment ("isReplies" with "comment"): the list from the news server in pages,
 * with the article or match on top, its banner and the privacy footer; a comment or reply is
 * posted from the box below (at most commentMaxChars characters, not empty), and one's own comment
 * is deleted, shown gone at once and put back if the server refuses.
 */
public class CommentsActivity extends OptimizedFragmentActivity {

    public Article article;
    public Match match;
    private Comment parentComment;
    private boolean replyMode;
    private boolean matchMode;
    private CommentsAdapter adapter;
    private final ArrayList<Comment> rows = new ArrayList<>();
    private EditText commentInput;
    private int page = 1;
    private boolean loading;
    private boolean lastPageEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_activity);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        matchMode = extras.getBoolean("isMatchComments");
        replyMode = extras.getBoolean("isReplies");
        match = (Match) extras.getSerializable(MatchDetailsActivity.MATCH_KEY);
        parentComment = (Comment) extras.getSerializable("comment");
        article = (Article) extras.getSerializable("article");
        if (article == null)
            article = new Article();

        RecyclerView list = findViewById(R.id.comments_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentsAdapter(this, rows, article, match, matchMode, replyMode,
                NotificationManagerCompat.from(this).areNotificationsEnabled(),
                extras.getBoolean("isComingFromInteractions"), false);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && !loading && !lastPageEmpty && !replyMode)
                    loadComments(page + 1);
            }
        });

        commentInput = findViewById(R.id.comments_input);
        setMaxChars(article.getCommentMaxChars());
        findViewById(R.id.comments_send).setOnClickListener(v -> postComment());
        findViewById(R.id.comments_back).setOnClickListener(v -> finish());
        if (extras.getBoolean("showKeyboard"))
            commentInput.requestFocus();
        loadComments(1);
    }

    private void setMaxChars(String maxChars) {
        try {
            commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxChars))});
        } catch (NumberFormatException ignored) {
            // no limit given: the box keeps the one it has
        }
    }

    private String baseUrl() {
        return FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(this));
    }

    private String target() {
        return "article_id=" + article.getArticleId() + "&match_id=" + (match != null ? match.getMatchId() : "0");
    }

    private void loadComments(int pageToLoad) {
        loading = true;
        if (pageToLoad > 1) {
            Comment loadingRow = new Comment();
            adapter.addComment(loadingRow);
            adapter.notifyItemInserted(rows.size() - 1);
        }
        String url = replyMode
                ? baseUrl() + "/app/v1.3/comment_replies.php?comment_id=" + parentComment.getCommentId() + "&" + target() + "&"
                : baseUrl() + "/app/v1.3/comments.php?" + target() + "&page=" + pageToLoad + "&";
        new CommentsLoadTask(pageToLoad).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    private void showComments(CommentsXML xml, int loadedPage) {
        boolean reportUser = "1".equals(xml.getCommentReportUser());
        adapter.setShowComments(reportUser);
        if (loadedPage == 1) {
            rows.clear();
            if (xml.getMainArticle() != null && article.getArticleId().equals("0"))
                article = xml.getMainArticle();
            if (xml.getMatch() != null)
                match = xml.getMatch();
            Comment header = new Comment();
            header.setObjectType(51);
            header.setUserNickName(article.getSourceName());
            header.setCommentBody(article.getArticleTitle());
            header.setCommentTime(article.getArticleDetailedDate());
            rows.add(header);
            if (xml.getTopBanner() != null && !xml.getTopBanner().getData().isEmpty()) {
                Comment banner = new Comment();
                banner.setObjectType(56);
                banner.setTopBannerListItem(xml.getTopBanner());
                rows.add(banner);
            }
            if (replyMode && xml.getMainComment() != null)
                rows.add(xml.getMainComment());
            setMaxChars(xml.getCommentMaxChars());
            findViewById(R.id.comments_input_bar).setVisibility("0".equals(xml.getAllowToComment()) ? View.GONE : View.VISIBLE);
        } else {
            rows.remove(rows.size() - 1);
            rows.remove(footerOf(rows));
        }
        lastPageEmpty = xml.getComments().isEmpty();
        rows.addAll(xml.getComments());
        Comment footer = new Comment();
        footer.setObjectType(52);
        rows.add(footer);
        adapter.setComments(rows, reportUser);
        adapter.notifyDataSetChanged();
        page = loadedPage;
    }

    private static Comment footerOf(List<Comment> comments) {
        for (Comment c : comments) {
            if (c.getObjectType() == 52)
                return c;
        }
        return null;
    }

    private void postComment() {
        String text = commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            FrontingUtils.showCustomToast(getString(R.string.comment_empty_error), this);
            return;
        }
        String url = baseUrl() + "/app/add_comment.php?" + target()
                + (replyMode ? "&comment_id=" + parentComment.getCommentId() : "")
                + "&comment=" + URLEncoder.encode(text, StandardCharsets.UTF_8) + "&";
        new StatusTask() {
            @Override
            protected void onPostExecute(CommentStatus status) {
                if ("1".equals(status.getStatus())) {
                    commentInput.setText("");
                    FrontingUtils.hideKeyboard(commentInput, CommentsActivity.this);
                    loadComments(1);
                } else {
                    FrontingUtils.showCustomToast(getString(R.string.comment_post_error), CommentsActivity.this);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * The header row (the article on top) opens the article.
     */
    public void onHeaderClick() {
        Intent intent = new Intent(this, ArticleDetailsActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("more_from_this_source_page", 1);
        startActivity(intent);
    }

    public void showBannerAd(ListItem<List<Ad>> banner, BannerAdView bannerAdView) {
        bannerAdView.load(article.getArticleId(), banner.getId() != null ? banner.getId() : "", banner.getData(), null);
    }

    /**
     * Takes one's own comment out of the list at once and asks the server to delete it; if the
     * server refuses, the comment comes back where it was.
     */
    public void deleteComment(Comment comment, String articleId) {
        int position = rows.indexOf(comment);
        if (position < 0)
            return;
        adapter.removeComment(position);
        adapter.notifyItemRemoved(position);
        String url = baseUrl() + "/app/delete_comment.php?comment_id=" + comment.getCommentId() + "&article_id=" + articleId
                + "&match_id=" + (match != null ? match.getMatchId() : "0") + "&is_reply=" + comment.getIsReply() + "&";
        new StatusTask() {
            @Override
            protected void onPostExecute(CommentStatus status) {
                if (!"1".equals(status.getStatus())) {
                    rows.add(Math.min(position, rows.size()), comment);
                    adapter.notifyItemInserted(position);
                    FrontingUtils.showCustomToast(getString(R.string.comment_delete_error), CommentsActivity.this);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from a comment's replies: its counts may have changed
        if (requestCode == 5000)
            loadComments(1);
    }

    private class CommentsLoadTask extends AsyncTask<String, Void, CommentsXML> {
        private final int pageToLoad;

        CommentsLoadTask(int pageToLoad) {
            this.pageToLoad = pageToLoad;
        }

        @Override
        protected CommentsXML doInBackground(String... urls) {
            return new CommentsParser(urls[0], CommentsActivity.this).parseComments();
        }

        @Override
        protected void onPostExecute(CommentsXML xml) {
            loading = false;
            if (isFinishing())
                return;
            if (xml == null) {
                if (pageToLoad > 1) {
                    rows.remove(rows.size() - 1);
                    adapter.notifyItemRemoved(rows.size());
                }
                FrontingUtils.showCustomToast(getString(R.string.comments_load_error), CommentsActivity.this);
                return;
            }
            showComments(xml, pageToLoad);
        }
    }

    private class StatusTask extends AsyncTask<String, Void, CommentStatus> {
        @Override
        protected CommentStatus doInBackground(String... urls) {
            return new CommentStatusParser(urls[0], CommentsActivity.this).parseCommentStatus();
        }
    }
}
