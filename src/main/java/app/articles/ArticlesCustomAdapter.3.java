package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.iab.omid.library.wavelinemedia.adsession.AdEvents;
import com.iab.omid.library.wavelinemedia.adsession.AdSession;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.TeamDetailsActivity;
import com.fendevik.nabd.client.activities.TeamsSelectionActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.server.ShareEventSender;
import com.fendevik.nabd.support.PercentVisibleLinearLayout;
import com.fendevik.quarafen.R;
import com.fendevik.support.classified_ads.categories.ClassifiedCategory;
import com.fendevik.support.classified_ads.categories.sub.SubCategoriesListActivity;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.utils.VideoList;

import ads.util.AdLog;
import app.analytics.AnalyticsManager;
import app.analytics.ShareManager;
import app.config.AppConfig;
import app.feed.holders.AdBannerViewHolder;
import app.feed.holders.AdcoreNativeAdViewHolder;
import app.feed.holders.AdmobNativeAdViewHolder;
import app.feed.holders.ClassifiedAdsViewHolder;
import app.feed.holders.FixtureViewHolder;
import app.log.AppLogger;
import ads.nativead.NativeAd2;
import app.ads.om.OmAdSessionManager;
import app.util.FormatUtils;
import app.util.FrontingUtils;
import app.web.ProxyWebViewClient;
import app.web.TrackingCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Feed adapter that mixes articles with ad, fixture and classified rows. Each special row kind
 * keeps a single holder field, so the bind helpers below always act on the most recently bound
 * holder of that kind.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ArticlesCustomAdapter";
    public ArticlesXML articlesXml;
    public ArrayList<Article> articles;

    public EventBus.EventListener<Pair<NabdVideo, Article>> videoEventBus;
    Activity activity;
    public boolean adsEnabled = false;
    private ArrayList<ClassifiedCategory> classifiedCategories;
    public ShareManager articleHelper;

    private FixtureViewHolder fixturesHolder;
    private AdBannerViewHolder adBannerHolder;
    private AdcoreNativeAdViewHolder adCoreNativeHolder;
    private Article currentArticle;
    private AdmobNativeAdViewHolder admobNativeHolder;
    private ClassifiedAdsViewHolder classifiedAdsHolder;
    private WebView impressionWebView;
    private WebView secondImpressionWebView;
    private RecyclerView recyclerView;
    // Reset to false on every classified bind.
    private boolean classifiedImpressionRecorded = false;

    // This acts only when the menu view exists and is visible, and it clicks the matching entry so
    // the menu's own handler opens the section. Unknown section names do nothing. A failed cast or
    // lookup is caught and reported rather than thrown.
    private void openSideMenuSection(String section) {
        try {
            if (((SlidingMenuManagerActivity) activity).slidingMenuView != null) {
                if (((SlidingMenuManagerActivity) activity).slidingMenuView.getVisibility() == View.VISIBLE) {
                    View sectionControl = null;
                    switch (section) {
                        case "Sports":
                            sectionControl = ((SlidingMenuManagerActivity) activity).slidingMenuView.findViewById(R.id.menu_sports);
                            break;
                        case "Sources":
                            sectionControl = ((SlidingMenuManagerActivity) activity).slidingMenuView.findViewById(R.id.menu_sources);
                            break;
                        case "Settings":
                            sectionControl = ((SlidingMenuManagerActivity) activity).slidingMenuView.findViewById(R.id.menu_settings);
                            break;
                        case "Magazines":
                            sectionControl = ((SlidingMenuManagerActivity) activity).slidingMenuView.findViewById(R.id.menu_magazines);
                            break;
                        default:
                    }
                    if (sectionControl != null) {
                        sectionControl.performClick();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Tracking is stopped as well as the view hidden, so a hidden container stops reporting
    // visibility changes.
    private void hideOmView(PercentVisibleLinearLayout view) {
        view.setVisibility(View.GONE);
        view.stopTracking();
    }

    // A null list means the classified load failed, and the row is removed. The impression is
    // recorded once per article through the article's own flag, so rebinding the same article does
    // not record it again.
    private void bindClassifiedAds(final Article article, int index, ArrayList<ClassifiedCategory> categories) {
        classifiedImpressionRecorded = false;
        classifiedCategories = categories;
        if (categories == null) {
            removeFailedAd(article);
        } else {
            classifiedAdsHolder.adsGrid.setVisibility(View.VISIBLE);
            classifiedAdsHolder.progressContainer.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space in the layout when "show all" is
            // off.
            classifiedAdsHolder.showAllButton.setVisibility(
                article.getClsShowAll().equals("1") ? View.VISIBLE : View.INVISIBLE
            );
            // The listener captures this call's categories. showAllClassifieds instead reads
            // whatever the field holds when it is clicked.
            classifiedAdsHolder.showAllButton.setOnClickListener(
                view -> ArticlesCustomAdapter.this.openClassifiedCategory(article, categories, view)
            );
            classifiedAdsHolder.adsGrid.setItems(categories, index);
            if (!article.isClsImprRecorded()) {
                classifiedAdsHolder.adsGrid.recordImpression();
                article.setClsImprRecorded(true);
            }
        }
    }

    // True when at least one banner backfill network is listed for the article.
    private boolean hasBannerBackfill(Article article) {
        return article.getBannerBackfillNetworks().size() > 0;
    }

    private void trackPromotedArticleDisplay(final Article article) {
        // This fires only for articles flagged "1", and at most once per article. It skips the
        // article once it is marked displayed or while a send is already in progress.
        if (!article.getTrackArticle().equals("1")
                || article.isDisplayedPromotedArticle()
                || article.isSendingDisplayedPromotedArticle()) {
            return;
        }
        // Set before the request is queued, so rebinding the same row while scrolling returns
        // early above instead of sending a second display event.
        article.setSendingDisplayedPromotedArticle(true);
        SharedPreferences currentPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // Values are concatenated as they are. Article 42, flag "a", poll "1" and poll id 7 give
        // ".../promoted_article_track_event.php?event=display&article_id=42&flag=a&poll=1&poll_id=7".
        String url = FrontingUtils.getBaseUrl(currentPreferences)
                + "/app/v1.3/promoted_article_track_event.php?";
        url += "event=display";
        url += "&";
        url += "article_id=" + article.getArticleId();
        url += "&";
        url += "flag=" + article.getRandomFlag();
        url += "&";
        url += "poll=" + article.getIsPoll();
        url += "&";
        url += "poll_id=" + article.getPollId();


        PromotedArticleTrackingTask task = new PromotedArticleTrackingTask();
        task.articleId = article.getArticleId();

        // THREAD_POOL_EXECUTOR lets tracking requests run in parallel instead of waiting behind
        // other AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

        // The WebView is built once, from the application context, and reused for every later
        // promoted article. Each call only swaps its client and URL.
        if (impressionWebView == null) {
            impressionWebView = new WebView(activity.getApplicationContext());
            impressionWebView.getSettings().setLoadWithOverviewMode(false);
            // The tracker URL is loaded as a full page, so scripts and DOM storage it uses behave
            // as they would in a browser.
            impressionWebView.getSettings().setJavaScriptEnabled(true);
            impressionWebView.getSettings().setBuiltInZoomControls(false);
            impressionWebView.getSettings().setSaveFormData(false);
            impressionWebView.getSettings().setDomStorageEnabled(true);
        }

        // A new client replaces the previous one on each call, so routing follows the base URL
        // currently stored in preferences.
        ProxyWebViewClient proxyWebViewClient = new ProxyWebViewClient(activity, new TrackingCallback() {

            @Override
            public void onResponse(String resp) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

        });

        proxyWebViewClient.loadSettings(activity, FrontingUtils.getBaseUrl(currentPreferences));
        impressionWebView.setWebViewClient(proxyWebViewClient);


        String impressionTrackerUrl = FrontingUtils.getBaseUrl(currentPreferences) + "/app/v1.3/promoted_article_imp_tracker.php?article_id=" + article.getArticleId() +
                "&poll=" + article.getIsPoll() +
                "&poll_id=" + article.getPollId();

        impressionTrackerUrl = ApiUrlBuilder.addCommonParams(impressionTrackerUrl, activity);

        AppLogger.logInfo("Impression Tracker", impressionTrackerUrl);

        impressionWebView.loadUrl(impressionTrackerUrl);


        // The second tracker runs only when the article asks for it with "1". It uses its own
        // WebView because loading a new URL in the first one would stop the first tracker's load.
        if (article.getCallSecImpTracker().equals("1")) {

            if (secondImpressionWebView == null) {
                secondImpressionWebView = new WebView(activity.getApplicationContext());
                secondImpressionWebView.getSettings().setLoadWithOverviewMode(false);
                secondImpressionWebView.getSettings().setJavaScriptEnabled(true);
                secondImpressionWebView.getSettings().setBuiltInZoomControls(false);
                secondImpressionWebView.getSettings().setSaveFormData(false);
                secondImpressionWebView.getSettings().setDomStorageEnabled(true);
            }

            ProxyWebViewClient proxyWebViewClient2 = new ProxyWebViewClient(activity, new TrackingCallback() {

                @Override
                public void onResponse(String resp) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

            });

            proxyWebViewClient2.loadSettings(activity, FrontingUtils.getBaseUrl(currentPreferences));
            secondImpressionWebView.setWebViewClient(proxyWebViewClient2);


            String secondImpressionTrackerUrl = FrontingUtils.getBaseUrl(currentPreferences) +
                    "/app/v1.3/promoted_article_second_imp_tracker.php?article_id=" + article.getArticleId() +
                    "&poll=" + article.getIsPoll() +
                    "&poll_id=" + article.getPollId();

            secondImpressionTrackerUrl = ApiUrlBuilder.addCommonParams(secondImpressionTrackerUrl, activity);

            AppLogger.logInfo("Second Impression Tracker", secondImpressionTrackerUrl);

            secondImpressionWebView.loadUrl(secondImpressionTrackerUrl);
        }
    }

    // True when at least one native backfill network is listed for the article.
    private boolean hasNativeBackfill(Article article) {
        return article.getNativeBackfillNetworks().size() > 0;
    }

    // This uses the same displayed and sending flags as promoted-article tracking, so an article
    // tracked by either method is not tracked again by the other.
    private void trackRecommendedSourcesDisplay(final Article article, String from) {
        if (article.isDisplayedPromotedArticle()
                || article.isSendingDisplayedPromotedArticle()) {
            return;
        }
        // The flag is set before checking whether any source is promoted. An article with no
        // promoted sources is therefore marked as sending and returns early on every later bind.
        article.setSendingDisplayedPromotedArticle(true);
        SharedPreferences currentPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        // Comma-separated ids of the promoted recommended sources
        String sourceIds = "";
        // Only sources with promoted == 1 are reported. For example, ids 5 (promoted), 8 (not) and
        // 12 (promoted) build "5,12," and the trim below turns that into "5,12".
        for (SourceItem item : article.getRecommendedSourcesList()) {
            if (item.getPromoted() == 1) {
                sourceIds += item.getSourceId() + ",";
            }
        }

        if (sourceIds.endsWith(",")) {
            sourceIds = sourceIds.substring(0, sourceIds.length() - 1);
        }

        // When no source is promoted, no request and no analytics event is sent.
        if (sourceIds.isEmpty()) {
            return;
        }

        // The hash input is the device ANDROID_ID, then the stored USER_ID ("0" when none is
        // saved), then the joined source ids, then a fixed suffix, with no separators. Changing
        // any part or the order changes every hash sent.
        String token = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + currentPreferences.getString("USER_ID", "0")+sourceIds + "HASH_SALT_PLACEHOLDER";
        String hash = FormatUtils.md5Hex(token);

        AppLogger.logInfo(TAG, "Hash: " + hash);


        String url = FrontingUtils.getBaseUrl(currentPreferences)
                + "/app/v1.3/recommended_sources_track_event.php?";
        url += "event=display";
        url += "&";
        url += "flag=" + article.getRandomFlag();
        url += "&";
        url += "sources=" + sourceIds;

        // "from" is optional, and a null value leaves the parameter out. Only "recom_vertical"
        // selects the vertical event name below; any other value, including null, logs the
        // horizontal one.
        if (from != null) {
            url += "&";
            url += "from=" + from;
        }

        url += "&";
        url += "hash=" + hash;

        PromotedArticleTrackingTask task = new PromotedArticleTrackingTask();
        task.articleId = article.getArticleId();

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

        // Track event
        String eventName = "recom_vertical".equals(from) ? "VRecomSourcesDisplayed" : "HRecomSourcesDisplayed";
        AnalyticsManager.getInstance().logFlurryEvent(eventName, AppConfig.getUserMap(activity));
        AnalyticsManager.getInstance().logFirebaseEvent(eventName, AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent(eventName, AppConfig.getVersionBundle(activity));

        AppLogger.logInfo(TAG, "URL: " + url);
    }

    private static void performAdClick(MaxNativeAd adsBannerAd, View view) {
        adsBannerAd.performClick();
    }

    // The ad is stored and marked loaded before notifying, so the rebind of that row finds it. The
    // row is located by the article and the "NativeAdCore" type.
    private void onAdCoreNativeAdLoaded(Article article, NativeAd2 nativeAdObject) {
        AdLog.log(TAG, "onAdCoreNativeAdLoaded: ");
        article.setAdCoreNativeAdObject(nativeAdObject);
        article.setAdCoreNativeAdLoaded(true);
        notifyItemChangedSafely(recyclerView, getArticlePosition(article, "NativeAdCore"));
    }

    // OM tracking runs only when the article enables it with "1"; otherwise the banner container
    // is hidden. Video ads are registered with the manager, receiving the view only when it is a
    // VideoView. Display ads start a session and install the impression listener only until an
    // impression is tracked; later binds just register the view.
    private void handleOmTracking(Article article, PercentVisibleLinearLayout bannerContainer, View adView, OmAdSessionManager.FriendlyObstruction2... friendlyObstruction) {
        if (article.getOmTrackingData().getEnableOMTracking().equals("1")) {
            adView.setVisibility(View.VISIBLE);
            if (article.getOmTrackingData().getIsVideoAd().equals("1")) {
                // Native Video
                OmAdSessionManager.getInstance().registerAdView(article.getOmTrackingData(), adView instanceof VideoView ? (VideoView) adView : null, friendlyObstruction);
                hideOmView(bannerContainer);
            } else {
                AdSession adSession = OmAdSessionManager.getInstance().getSession(activity, article.getOmTrackingData(), true);
                if (adSession != null) {
                    AppLogger.logInfo(TAG, "handleOmTracking: RegisterAdView");
                    adSession.registerAdView(adView);
                    if (!article.getOmTrackingData().isOmAdImpressionTracked()) {
                        adSession.start();

                        final AdEvents adEvents = OmAdSessionManager.getInstance().getAdEvents(activity, article.getOmTrackingData());
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.setMaxVerticalPercentage(100);
                        // The impression is reported once the ad becomes visible
                        bannerContainer.setOnVisibilityPercentChangedListener(new PercentVisibleLinearLayout.OnVisibilityPercentChangedListener() {
                            @Override
                            public void onVisibilityPercentChanged(int topPercentage, int bottomPercentage, int visiblePercentage, int totalPercentage) {
                                AppLogger.logInfo(TAG, "VisibilityChange: " + visiblePercentage + "% ArticleID: " + article.getArticleId());
                                // The first report with any visible share counts as the
                                // impression. The flag is set only after both calls return, so if
                                // either throws, the next visibility change tries again.
                                if (visiblePercentage > 0 && !article.getOmTrackingData().isOmAdImpressionTracked()) {
                                    try {
                                        AppLogger.logInfo(TAG, "impressionOccurred");
                                        adEvents.impressionOccurred();
                                        adEvents.loaded();
                                        article.getOmTrackingData().setOmAdImpressionTracked(true);
                                        bannerContainer.stopTracking();
                                    } catch (IllegalArgumentException | IllegalStateException e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // No session could be created, so there is nothing to measure and the
                    // container is hidden.
                    hideOmView(bannerContainer);
                }
            }
        } else {
            hideOmView(bannerContainer);
        }
    }

    // An action of "follow" opens team selection. Any other action, including null, opens team
    // details with the team passed as "teamKey".
    private void onTeamClicked(UserTeam userTeam) {
        adsEnabled = true;
        if (userTeam.getAction() != null && userTeam.getAction().equals("follow")) {
            Intent selectSportsIntent = new Intent(activity, TeamsSelectionActivity.class);
            startActivitySafely(activity, selectSportsIntent);
            logSelectTeamsFromFavorites();
        } else {
            Intent detailsIntent = new Intent(activity, TeamDetailsActivity.class);
            detailsIntent.putExtra("teamKey", userTeam);
            startActivitySafely(activity, detailsIntent);
            logOpenTeamFromFavorites(userTeam.getTeamName());
        }
    }

    // Does nothing when no listener is attached. The first argument to onEvent is always null
    // here.
    private void notifyVideoEvent(NabdVideo video, Article article, View view) {
        if (videoEventBus != null) {
            videoEventBus.onEvent(null, new Pair<>(video, article));
        }
    }


    // Clears every field so a recycled holder does not show the previous ad's text or images
    // before the new ad binds. INVISIBLE keeps the badge's space.
    private void resetViews() {
        admobNativeHolder.headlineText.setText("");
        admobNativeHolder.bodyText.setText("");
        admobNativeHolder.advertiserText.setText("");
        admobNativeHolder.callToActionText.setText("");
        admobNativeHolder.iconImage.setImageDrawable(null);
        admobNativeHolder.mediaImage.setImageDrawable(null);
        admobNativeHolder.adBadge.setVisibility(View.INVISIBLE);
    }

    // Analytics run in the callback handed to the helper. Poll articles are logged with "pollID"
    // and others with "articleID", and both send the same share event. currentArticle is read when
    // the callback runs, not when sharing starts.
    private void shareViaMail() {
        articleHelper.shareArticleByEmail(currentArticle, activity, new Runnable() {
            @Override
            public void run() {

                if (currentArticle.getIsPoll().equals("1")) {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedViaMailClick", tempMap);
                    Bundle bundle1 = AppConfig.getUserBundle(activity);
                    bundle1.putString("pollID", currentArticle.getPollId());
                    Bundle bundle2 = AppConfig.getVersionBundle(activity);
                    bundle2.putString("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedViaMailClick", bundle1);
                    AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedViaMailClick", bundle2);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedViaMail", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Mail", currentArticle, false, false);

                } else {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedViaMailClick", tempMap);
                    Bundle bundle1 = AppConfig.getUserBundle(activity);
                    bundle1.putString("articleID", currentArticle.getArticleId());
                    Bundle bundle2 = AppConfig.getVersionBundle(activity);
                    bundle2.putString("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedViaMailClick", bundle1);
                    AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedViaMailClick", bundle2);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedViaMail", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Mail", currentArticle, false, false);

                }


            }
        });
    }

    private void openClassifiedCategory(Article article, ArrayList<ClassifiedCategory> categories, View view) {
        // Go to Show All screen
        ClassifiedCategory classifiedCategory
            = new ClassifiedCategory(
                "",
                article.getClsTitle(),
                categories,
                "",
                Boolean.FALSE
        );
        SubCategoriesListActivity.launcher.launch(activity, classifiedCategory);
    }

    private void shareDefault() {
        articleHelper.shareArticle(currentArticle, activity, null);

    }

    // Same pattern as mail sharing. The event names differ per backend: the Firebase and AppsFlyer
    // names lack the "Click" suffix.
    private void shareOnFacebook() {
        articleHelper.shareArticleToFacebook(currentArticle, activity, new Runnable() {
            @Override
            public void run() {

                if (currentArticle.getIsPoll().equals("1")) {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedOnFacebookClick", tempMap);
                    Bundle bundle1 = AppConfig.getUserBundle(activity);
                    bundle1.putString("pollID", currentArticle.getPollId());
                    Bundle bundle2 = AppConfig.getVersionBundle(activity);
                    bundle2.putString("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedOnFacebook", bundle1);
                    AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedOnFacebookClick", bundle2);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedOnFacebook", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Facebook", currentArticle, false, false);


                } else {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedOnFacebookClick", tempMap);
                    Bundle bundle1 = AppConfig.getUserBundle(activity);
                    bundle1.putString("articleID", currentArticle.getArticleId());
                    Bundle bundle2 = AppConfig.getVersionBundle(activity);
                    bundle2.putString("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedOnFacebook", bundle1);
                    AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedOnFacebookClick", bundle2);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedOnFacebook", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Facebook", currentArticle, false, false);

                }


            }
        });
    }


    // This uses the categories stored by the most recent bindClassifiedAds call, which can belong
    // to a different row than the one clicked.
    private void showAllClassifieds(Article article, View view) {
        // Go to Show All screen
        ClassifiedCategory classifiedCategory
            = new ClassifiedCategory(
                "",
                article.getClsTitle(),
                classifiedCategories,
                "",
                Boolean.FALSE
        );
        SubCategoriesListActivity.launcher.launch(activity, classifiedCategory);
    }

    // This reacts only to follow events for the source profile this feed shows. The followed state
    // is re-read from VideoList and stored as "1" or "0" before the row is refreshed.
    private void onSourceFollowChanged(int position, EventBus.COMMON_ACTION action, String key) {
        if (action == EventBus.COMMON_ACTION.FOLLOW_SOURCE && articlesXml.getSourceProfileId().equals(key)) {
            articlesXml.setSourceProfileFollowed(VideoList.getInstance().isTopLeftActionToggled(articlesXml.getSourceProfileId()) ? "1" : "0");
            notifyItemChanged(position);
        }
    }



    // Same pattern as Facebook sharing, including the per-backend event names.
    private void shareOnInstagram() {
        articleHelper.shareArticleToInstagram(currentArticle, activity, new Runnable() {
            @Override
            public void run() {

                if (currentArticle.getIsPoll().equals("1")) {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedOnInstagramClick", tempMap);
                    Bundle bundle1 = AppConfig.getUserBundle(activity);
                    bundle1.putString("pollID", currentArticle.getPollId());
                    Bundle bundle2 = AppConfig.getVersionBundle(activity);
                    bundle2.putString("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedOnInstagram", bundle1);
                    AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedOnInstagramClick", bundle2);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedOnInstagram", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Instagram", currentArticle, false, false);


                } else {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedOnInstagramClick", tempMap);
                    Bundle bundle1 = AppConfig.getUserBundle(activity);
                    bundle1.putString("articleID", currentArticle.getArticleId());
                    Bundle bundle2 = AppConfig.getVersionBundle(activity);
                    bundle2.putString("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedOnInstagram", bundle1);
                    AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedOnInstagramClick", bundle2);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedOnInstagram", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Instagram", currentArticle, false, false);

                }


            }
        });
    }

    // Analytics are logged only through the helper's callback, so shareOnTwitter runs when the
    // helper invokes it.
    private void startTwitterShare() {
        articleHelper.shareArticleToTwitter(currentArticle, activity, () -> shareOnTwitter());
    }

    private void shareOnTwitter() {

        if (currentArticle.getIsPoll().equals("1")) {
            Map<String, String> tempMap = AppConfig.getUserMap(activity);
            tempMap.put("pollID", currentArticle.getPollId());
            AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedOnTwitterClick", tempMap);
            Bundle bundle1 = AppConfig.getUserBundle(activity);
            bundle1.putString("pollID", currentArticle.getPollId());
            Bundle bundle2 = AppConfig.getVersionBundle(activity);
            bundle2.putString("pollID", currentArticle.getPollId());
            AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedOnTwitter", bundle1);
            AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedOnTwitterClick", bundle2);
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedOnTwitter", null);

            // Log share
            ShareEventSender.sendArticleShareEvent(activity, "share", "Twitter", currentArticle, false, false);


        } else {
            Map<String, String> tempMap = AppConfig.getUserMap(activity);
            tempMap.put("articleID", currentArticle.getArticleId());
            AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedOnTwitterClick", tempMap);
            Bundle bundle1 = AppConfig.getUserBundle(activity);
            bundle1.putString("articleID", currentArticle.getArticleId());
            Bundle bundle2 = AppConfig.getVersionBundle(activity);
            bundle2.putString("articleID", currentArticle.getArticleId());
            AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedOnTwitter", bundle1);
            AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedOnTwitterClick", bundle2);
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedOnTwitter", null);
// Log share
            ShareEventSender.sendArticleShareEvent(activity, "share", "Twitter", currentArticle, false, false);


        }

    }



}
