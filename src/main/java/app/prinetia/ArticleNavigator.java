package app.prinetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.client.popup.ArticlesWalkthroughPopup;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.InterstitialAd;
import com.fendevik.nabd.support.MyLinearLayoutManager;
import com.fendevik.quarafen.R;
import com.fendevik.support.videolist.model.NabdVideo;

import java.util.ArrayList;

import app.ads.manager.VideoManager2;
import app.articles.ArticlesCustomAdapter;
import app.log.AdTrackingUtil;
import app.log.AppLogger;
import app.xmlparse.ArticlesParser;

/**
 * One page of articles: loads its URL with ArticlesParser, shows it with ArticlesCustomAdapter,
 * reloads on a pull and loads the next page ("page=N") when the list nears its end. Its arguments
 * are the ones ArticlesFragment.newFeedFragment packs.
 */
public class ArticleNavigator extends Fragment implements ArticlesCustomAdapter.ItemClickListener {
    private static final String TAG = "ArticleNavigator";

    public String title, url, from;
    public boolean isFirstTime, isFavoritesMode, isSearch, isMagazine, isSourceProfile, isPromotedSource, isSports;
    /**
     * Following or unfollowing a source here marks the sources as changed, so the main feed
     * reloads (argument refresh_on_source_toggle).
     */
    public boolean notifySourcesChanged;
    /**
     * The feed loads as soon as its view exists; the others wait until their tab is selected.
     */
    public boolean initiateForViewpager;
    /**
     * The next reloadArticles() call loads; it is cleared when a load starts.
     */
    public boolean shouldReload = true;
    public ArticlesCustomAdapter articlesAdapter;
    public RecyclerView recyclerView;
    public View shakeView;
    public TextView messageView;
    public String interstitialTrigger = "";
    public InterstitialAd interstitialAd;
    /** Set while the push prompt waits for the user's answer. */
    public boolean pushPromptPending;

    private final ArrayList<Article> articles = new ArrayList<>();
    private ArticlesWalkthroughPopup walkthrough;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private Article loadingCell;
    private int page = 1;
    private boolean loading, hasMorePages = true;
    /**
     * Counts the loads started, so that the answer of a load that a newer one replaced is dropped.
     */
    private int loadCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.article_navigator_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        title = args.getString("title");
        url = args.getString("url");
        from = args.getString("from");
        isFirstTime = args.getBoolean("is_first_time");
        isFavoritesMode = args.getBoolean("is_favorites_mode");
        isSearch = args.getBoolean("is_search");
        isMagazine = args.getBoolean("is_magazine");
        isSourceProfile = args.getBoolean("is_source_profile");
        isPromotedSource = args.getBoolean("is_promoted_source");
        isSports = args.getBoolean("is_sports");
        notifySourcesChanged = args.getBoolean("refresh_on_source_toggle");
        initiateForViewpager = args.getBoolean("initiate_for_viewpager");

        shakeView = view;
        messageView = view.findViewById(R.id.feed_message_view);
        progressBar = view.findViewById(R.id.feed_progress_bar);
        refreshLayout = view.findViewById(R.id.feed_refresh_layout);
        recyclerView = view.findViewById(R.id.feed_recycler_view);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        articlesAdapter = new ArticlesCustomAdapter(getActivity(), articles, this, recyclerView, this);
        // A tapped feed video opens what its overlay action names (the article, the video list or full screen).
        articlesAdapter.videoEventBus = (action, tapped) -> AdTrackingUtil.launchVideoOverlay(this, "feedVideoParent", tapped.first.getId(), tapped.second,
                tapped.second.getParentConfiguration("feedVideoParent") != null ? tapped.second.getParentConfiguration("feedVideoParent").getVideoOverlayClickAction()
                        : VideoManager2.getInstance().getVideoConfig("feedVideoParent").getVideoOverlayClickAction(), getPlaybackSource());
        recyclerView.setAdapter(articlesAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                loadNextPageIfNeeded();
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            shouldReload = true;
            reloadArticles();
        });

        if (initiateForViewpager) {
            // The page the pager starts with is the article screen's current feed (the sports
            // section's feed has its own screen).
            if (!isSports) {
                ((SlidingMenuManagerActivity) getActivity()).searchController.setCurrentFeed(this);
            }
            shouldReload = true;
            reloadArticles();
        }
    }

    /**
     * Empties the list and shows the progress until the next load answers.
     */
    public void resetArticles() {
        loadCount++;
        loading = false;
        articles.clear();
        if (articlesAdapter != null) {
            articlesAdapter.notifyDataSetChanged();
            messageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the first page again when shouldReload is set and the feed has its view.
     */
    public void reloadArticles() {
        if (!shouldReload || articlesAdapter == null) {
            return;
        }
        shouldReload = false;
        loadPage(1);
    }

    public void reloadContent() {
        resetArticles();
        shouldReload = true;
        reloadArticles();
    }

    private void loadPage(final int pageToLoad) {
        final Activity activity = getActivity();
        final int load = ++loadCount;
        final String pageUrl = pageToLoad == 1 ? url : url + "page=" + pageToLoad + "&";
        loading = true;
        AppLogger.logInfo(TAG, "loading " + pageUrl);
        new Thread(() -> {
            ArticlesXML result = new ArticlesParser(pageUrl, activity).parseArticles();
            activity.runOnUiThread(() -> {
                if (load == loadCount && isAdded()) {
                    onArticlesLoaded(result, pageToLoad);
                }
            });
        }).start();
    }

    private void onArticlesLoaded(ArticlesXML result, int loadedPage) {
        loading = false;
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        articles.remove(loadingCell);
        if (result == null) {
            // A failed first page shows the message; a failed later page is asked again on scroll.
            if (loadedPage == 1) {
                articles.clear();
                messageView.setText(R.string.error_no_connection_txt);
                messageView.setVisibility(View.VISIBLE);
            }
            articlesAdapter.notifyDataSetChanged();
            return;
        }
        messageView.setVisibility(View.GONE);
        if (loadedPage == 1) {
            articles.clear();
            articlesAdapter.articlesXml = result;
            // the answer's settings go where the screens that use them read them
            getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("SHOW_LC_BTN", result.getShowLcBtn())
                    .putString("SHOW_APP_BADGE", result.getShowAppBadge()).putString("APP_BADGE_COUNT", result.getAppBadgeCount())
                    .putString("APP_BADGE_TIME", result.getAppBadgeTime()).putString("userInteractionsCount", result.getUserInteractions()).apply();
            if ("1".equals(result.getShowSourceProfile())) {
                articles.add(cell(6));
            }
            if (result.getSoccerCompetitions() != null && "1".equals(result.getSoccerCompetitions().getShowCompetitions())) {
                articles.add(cell(22));
            }
        }
        page = loadedPage;
        articles.addAll(result.getArticles());
        hasMorePages = !result.getArticles().isEmpty();
        if (!hasMorePages) {
            articles.add(cell(2));
        }
        articlesAdapter.notifyDataSetChanged();
        // On the first launch the first feed that loads walks the user through the screen, once.
        if (isFirstTime && walkthrough == null
                && !getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("isWalkthroughShowenBefore", false)) {
            walkthrough = new ArticlesWalkthroughPopup(this);
            walkthrough.show();
        }
        ((SlidingMenuManagerActivity) getActivity()).onContentLoaded(1500);
    }

    /**
     * A row that only shows a cell of the given type: 1 the progress of the next page, 2 the end
     * of the list, 6 the source's profile, 22 the competitions.
     */
    private static Article cell(int objectType) {
        Article article = new Article();
        article.setObjectType(objectType);
        return article;
    }

    private void loadNextPageIfNeeded() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (loading || !hasMorePages || articles.isEmpty() || manager.findLastVisibleItemPosition() < articles.size() - 3) {
            return;
        }
        // The loading row joins the list and the adapter together, after the scroll's layout.
        final Article cell = loadingCell = cell(1);
        recyclerView.post(() -> {
            articles.add(cell);
            articlesAdapter.notifyItemInserted(articles.size() - 1);
        });
        loadPage(page + 1);
    }

    @Override
    public void onItemClick(View v, int position) {
        if (position < 0 || position >= articles.size()) {
            return;
        }
        Article article = articles.get(position);
        // a sports card (fixtures, groups, top scorers) opens its competition
        if (article.getObjectType() == 19) {
            articlesAdapter.openCompetitionDetails(article.getFixture().getFixtureId(), article.getFixture().getFixtureInnerTitle());
        } else if (article.getObjectType() == 20) {
            articlesAdapter.openCompetitionDetails(article.getGroups().getGroupsId(), article.getGroups().getGroupsInnerTitle());
        } else if (article.getObjectType() == 21) {
            articlesAdapter.openCompetitionDetails(article.getTopPlayers().getTopPlayersCellId(), article.getTopPlayers().getTopPlayersCellInnerTitle());
        } else {
            openArticle(getActivity(), article, false);
        }
    }

    /**
     * Opens the article's own screen.
     */
    public static void openArticle(Activity activity, Article article, boolean isComingFromPush) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("article", article);
        bundle.putInt("more_from_this_source_page", 1);
        bundle.putBoolean("isComingFromPush", isComingFromPush);
        Intent intent = new Intent(activity, ArticleDetailsActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * A video article on a tablet opens its screen with the video that was prepared for it.
     */
    public void openVideoArticle(Article article, NabdVideo video) {
        Intent intent = new Intent(getActivity(), ArticleDetailsActivity.class);
        intent.putExtra("article", article);
        intent.putExtra("videoIdKey", video.getId());
        intent.putExtra("videoParentKey", video.getParentKey());
        startActivity(intent);
    }

    public String getPlaybackSource() {
        return from != null ? from : "feed";
    }

    public void showAdmobInterstitial(Activity activity, InterstitialAd ad, boolean onClick) {
        // The feed's interstitial comes with the ad layer; until it hands one in, ad stays null.
    }

    /**
     * A cell grew or an ad cell went away: the list's length on screen changed, so the next page
     * may be due.
     */
    public void onCellExpanded() {
        loadNextPageIfNeeded();
    }

    public void onFailedAdRemoved() {
        loadNextPageIfNeeded();
    }

    public void onDeselected() {
        if (articlesAdapter != null) {
            articlesAdapter.popupWindow.dismiss();
        }
    }

    public void onEditSourcesClick() {
        dismissWalkthrough();
    }

    public boolean isPopupShown() {
        return walkthrough != null && walkthrough.shown;
    }

    public void dismissWalkthrough() {
        if (walkthrough != null) {
            walkthrough.dismiss();
        }
    }
}
