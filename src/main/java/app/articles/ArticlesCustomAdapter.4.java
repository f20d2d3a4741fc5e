package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.fendevik.adcore.AdError2;
import com.fendevik.adcore.AdListener2;
import com.fendevik.adcore.AdRequest;
import com.fendevik.adcore.NativeAdLoader;
import com.fendevik.adcore.banner.AdSize2;
import com.fendevik.adcore.banner.AdView;
import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.client.activities.CompetitionDetailsActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.FeedQuickAction;
import com.fendevik.nabd.model.NewsBanner;
import com.fendevik.nabd.model.business.Stock;
import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.server.ShareEventSender;
import com.fendevik.nabd.support.CustomMaxAdView;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import ad.manager.AdsManager2;

import ads.nativead.NativeAdOptions2;

import ads.util.AdLog;

import app.analytics.AnalyticsManager;

import app.analytics.ShareManager;

import app.config.AppConfig;

import app.feed.holders.GroupsViewHolder;

import app.prinetia.ArticleNavigator;

import app.log.AppLogger;

import app.net.UrlFetchTask;

import app.share.NativeAdHolder;

import app.util.FrontingUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * RecyclerView adapter for the articles feed.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The Articles List.
     */
    public ArrayList<Article> articles;

    /**
     * The Articles xml.
     */
    public ArticlesXML articlesXml;

    /**
     * The Activity.
     */
    Activity activity;


    /**
     * The Current opened article.
     */
    private Article currentArticle;

    /**
     * The Article helper instance.
     */
    public ShareManager articleHelper;
    
    /**
     * The Groups view holder.
     */
    private GroupsViewHolder groupsViewHolder;

    /**
     * Callback for video and article pairs posted on the event bus.
     */
    public EventBus.Subscriber<Pair<NabdVideo, Article>> videoEventCallback;

    /**
     * The RecyclerView showing the feed.
     */
    private RecyclerView recyclerView;


    /**
     * The Share twitter icon.
     */
    private ImageView shareTwitterIcon;

    /**
     * The Bottom mail.
     */
    private ImageView bottomMail;


    SparseArray recommendedStates = new SparseArray();


    /**
     * Shares the current article on WhatsApp and logs the share events.
     */
    private void shareCurrentArticleOnWhatsApp() {
        // Logging lives in the callback given to shareOnWhatsApp, so it happens only if and when
        // that helper runs it.
        articleHelper.shareOnWhatsApp(currentArticle, activity, new Runnable() {
            @Override
            public void run() {
                // Polls and plain articles differ only in the event names and in logging pollID
                // instead of articleID. Both branches make the same trackArticleAction call.
                if (currentArticle.getIsPoll().equals("1")) {
                    Map<String, String> params = AppConfig.getUserMap(activity);
                    params.put("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedOnWhatsAppClick", params);

                    Bundle fireBundle = AppConfig.getUserBundle(activity);
                    fireBundle.putString("pollID", currentArticle.getPollId());
                    Bundle bundle = AppConfig.getVersionBundle(activity);
                    bundle.putString("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedOnWhatsApp", fireBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedOnWhatsAppClick", bundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedOnWhatsApp", null);
                    ShareEventSender.sendArticleShareEvent(activity, "share", "WhatsApp", currentArticle, false, false);
                } else {
                    Map<String, String> params = AppConfig.getUserMap(activity);
                    // The callback reads currentArticle when it runs, not when the share started.
                    // If currentArticle is replaced in between, the logged ID and the tracked
                    // article belong to the newer one, and a null currentArticle at that point
                    // throws.
                    params.put("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedOnWhatsAppClick", params);

                    Bundle fireBundle = AppConfig.getUserBundle(activity);
                    fireBundle.putString("articleID", currentArticle.getArticleId());
                    Bundle bundle = AppConfig.getVersionBundle(activity);
                    bundle.putString("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedOnWhatsApp", fireBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedOnWhatsAppClick", bundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedOnWhatsApp", null);
                    ShareEventSender.sendArticleShareEvent(activity, "share", "WhatsApp", currentArticle, false, false);
                }
            }
        });

    }


    /**
     * Load adcore Banner ad.
     *
     * @param article The article containing the ad.
     * @param position The position of the ad in feed.
     * @return The ad.
     */
    private AdView loadAdCoreBannerAd(Article article, int position) {
        AdView adCoreAdView = article.getAdCoreAdView();

        // A view already attached to the article is reused as is, so rebinding the row never
        // starts a second load. A new view is handed to its listener but is not stored on the
        // article here.
        if (adCoreAdView == null) {
            Bundle cust_params = new Bundle();
            AdRequest request = new AdRequest(cust_params, "ppid1234", new ArrayList<>());

            adCoreAdView = new AdView(activity);
            adCoreAdView.setAdZoneId(article.getAdCoreAdZoneId());
            // Width and height must be decimal integer strings such as "320" and "50". Anything
            // else makes parseInt throw NumberFormatException, which this method does not catch.
            adCoreAdView.setAdSize(new AdSize2(
                    Integer.parseInt(article.getAdCoreAdWidth()),
                    Integer.parseInt(article.getAdCoreAdHeight())));
            adCoreAdView.setAdListener(new AdCoreListener(article, position, adCoreAdView));
            adCoreAdView.loadAd(request);
        }

        return adCoreAdView;
    }

    /**
     * Show admob interstitial ad on load or onClick.
     *
     * @param navigator Has the data needed for admob interstitial ads.
     * @param article The clicked article, which may allow interstitials on click.
     *
     */
    private void showAdmobInterstitialAdOnClick(ArticleNavigator navigator, Article article) {

        AppLogger.logInfo("ArticlesCustomAdapter", "showAdmobInterstitialAdOnClick: ");
        // A null navigator shows nothing.
        if (navigator != null) {
            // The trigger is compared ignoring case, and the article flag must be exactly "1". For
            // example, trigger "OnClick" with flag "1" passes true, while trigger "onclick" with
            // flag "0" passes false. The flag is only read when the trigger matches.
            if(navigator.interstitialTrigger.equalsIgnoreCase("onclick") && article.getAllowInterstitialOnClick().equals("1")) {
                navigator.showAdmobInterstitial(activity, navigator.interstitialAd, true);
            } else {
                navigator.showAdmobInterstitial(activity, navigator.interstitialAd, false);
            }
        }
    }


    /**
     * Load adcore Native ad.
     *
     * @param article The article containing the ad.
     * @param position The position of the ad in feed.
     */
    private void loadAdCoreNativeAd(Article article, int position) {
        AppLogger.logInfo("ArticlesCustomAdapter", "loadAdCoreNativeAd: Loading New Ad");

        int adChoicesPlacement = 0;

        // The adcore placement value changes from 0 to 1 only when AdsManager2 reports itself
        // enabled.
        if(AdsManager2.getInstance().isEnabled()){
            adChoicesPlacement = 1;
        }
        new NativeAdLoader.NativeAdLoaderBuilder(activity, article.getAdCoreNativeAdZoneId())
                .setNativeAdLoadedListener(nativeAd -> onAdCoreNativeAdLoaded(article, nativeAd))
                .setAdListener(new AdListener2() {

                    @Override
                    public void onAdFailed(@NonNull AdError2 error) {

                        AdLog.log("ArticlesCustomAdapter", "onAdFailedToLoad Adcore Native at position "
                                + position + " - Error Code " + error.getErrorCode());

                        // Every native network handles failure the same way. If another native
                        // source is configured, the backfill starts and this network's native flag
                        // is set to "0"; otherwise the failed ad is taken out of the feed.
                        if (hasNativeBackfill(article)) {
                            backFillNativeAd(article, position);
                            article.setAdCoreNativeAd("0");
                        } else {
                            removeFailedAd(article);
                        }
                    }

                })
                .setNativeAdOptions(new NativeAdOptions2.Builder()
                        .setAdChoicesPlacement(adChoicesPlacement)
                        .build())
                .build()
                .load(AdsManager2.getInstance().createRequestInfo(article.getAdCoreNativeAdCustomTargeting()).build());
    }


    /**
     * Load admob Banner ad.
     *
     * @param article The article containing the ad.
     * @param position The position of the ad in feed.
     * @return The ad.
     */
    private com.google.android.gms.ads.AdView loadAdmobBannerAd(Article article, int position) {
        com.google.android.gms.ads.AdView admobAdView = article.getAdmobAdView();


        if(admobAdView == null) {
            admobAdView = new com.google.android.gms.ads.AdView(activity);
            // The same rule as for the adcore banner applies here: width and height must parse as
            // integers, or NumberFormatException escapes.
            admobAdView.setAdSize(new AdSize(Integer.parseInt(article.getAdmobAdWidth()), Integer.parseInt(article.getAdmobAdHeight())));
            admobAdView.setAdUnitId(article.getAdmobAdPubId());
            admobAdView.loadAd(AdsManager2.getInstance().buildBannerRequest(article.getAdmobAdCustomTargeting(), article.getAdmobAdAPSlotId(),  Integer.parseInt(article.getAdmobAdWidth()), Integer.parseInt(article.getAdmobAdHeight()))
                    .build());
            admobAdView.setAdListener(new AdMobListener(article, position));
        }

        return admobAdView;
    }


    /**
     * Load admob Native ad.
     *
     * @param article The article containing the ad.
     * @param position The position of the ad in feed.
     */
    private void loadAdmobNativeAd(Article article, int position) {
        AppLogger.logInfo("ArticlesCustomAdapter", "loadAdmobNativeAd: Loading New Ad");

        int adChoicesPlacement = 0;
        // AdMob's placement value 0 is its top-left corner. The placement moves to top-right only
        // when FrontingUtils reports the checked package as the running app.
        if(FrontingUtils.isOwnPackage("com.fendevik.quarafen")){
            adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT;
        }

        AdLoader adNb = new AdLoader.Builder(activity, article.getAdmobNativeAdPubId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        AppLogger.logInfo("ArticlesCustomAdapter", "onNativeAdLoaded: at position " + position);

                        NativeAdHolder ph = new NativeAdHolder();
                        // The holder and the loaded flag are stored before the refresh below, so
                        // the rebound row finds the ad.
                        ph.nativeAd = nativeAd;
                        article.setAdmobNativeAdLoader(ph);
                        article.setAdmobNativeAdLoaded(true);

                        // The row is looked up again by article instead of using the captured
                        // position, because the feed may have shifted while the ad was loading.
                        // The captured position is only used in log messages.
                        notifyItemChangedSafely(recyclerView, getArticlePosition(article, "nativeAdmob"));
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {

                        AppLogger.logInfo("ArticlesCustomAdapter", "onAdFailedToLoad Admob Native at position "
                                + position + " - Error Code " + error.getCode());

                        if (hasNativeBackfill(article)) {
                            backFillNativeAd(article, position);
                            article.setAdmobNativeAd("0");
                        } else {
                            removeFailedAd(article);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(adChoicesPlacement)
                        .build())
                .build();
        adNb.loadAd(AdsManager2.getInstance()
                .buildNativeRequest(article.getAdmobAdCustomTargeting())
                .build());
    }

    /**
     * send stock widget icon pressed event
     */
    private void sendStocksWidgetIconClickedEvent(){
        // Every analytics helper in this class feeds the same three sinks: Flurry takes the user
        // map, Firebase the user bundle and logEvent2 the version bundle. Any extra parameter is
        // added to each one separately.
        Map<String, String> params = AppConfig.getUserMap(activity);
        AnalyticsManager.getInstance().logFlurryEvent("StocksWidgetIconClicked", params);
        Bundle bundle = AppConfig.getUserBundle(activity);
        AnalyticsManager.getInstance().logFirebaseEvent("StocksWidgetIconClicked", bundle);
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        AnalyticsManager.getInstance().logFacebookEvent("StocksWidgetIconClicked", bundleNew);
    }

    /**
     * Load applovin max Banner ad.
     *
     * @param article The article containing the ad.
     * @param position The position of the ad in feed.
     * @return The ad.
     */
    private CustomMaxAdView loadAlMaxBannerAd(Article article, int position) {
        CustomMaxAdView alMaxAdView = article.getAlMaxAdView();


        if(alMaxAdView == null) {

            MaxAdFormat adFormat = MaxAdFormat.BANNER;

            // Only a format equal to "mrec", ignoring case, gives MREC. "banner", other spellings
            // and unknown values all fall back to BANNER.
            if (!article.getAlMaxAdFormat().equalsIgnoreCase("banner") && article.getAlMaxAdFormat().equalsIgnoreCase("mrec")) {
                adFormat = MaxAdFormat.MREC;
            }

            alMaxAdView = new CustomMaxAdView(article.getAlMaxAdUnitId(), adFormat, activity);
            alMaxAdView.setMaxAdListener(new AppLovinMaxListener(article, position, alMaxAdView));
            // The extra parameter is set before stopAutoRefresh so that the stop applies at once.
            // The view then shows the single ad it loads and does not rotate it by itself.
            alMaxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            alMaxAdView.stopAutoRefresh();
            alMaxAdView.loadAd();
        }

        return alMaxAdView;
    }

    /**
     * send stock widget displayed event
     */
    private void sendStocksWidgetDisplayedEvent(){
        Map<String, String> params = AppConfig.getUserMap(activity);
        AnalyticsManager.getInstance().logFlurryEvent("StocksWidgetDisplayed", params);
        Bundle bundle = AppConfig.getUserBundle(activity);
        AnalyticsManager.getInstance().logFirebaseEvent("StocksWidgetDisplayed", bundle);
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        AnalyticsManager.getInstance().logFacebookEvent("StocksWidgetDisplayed", bundleNew);
    }

    /**
     * Load applovin max native ad.
     *
     * @param article The article containing the ad.
     * @param position The position of the ad in feed.
     */
    private MaxNativeAd loadAlMaxNativeAd(Article article, int position) {
        AppLogger.logInfo("ArticlesCustomAdapter", "loadAlMaxNativeAd: ");

        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(article.getAlMaxNativeAdUnitId(), activity);

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {

                super.onNativeAdLoadFailed(adUnitId, error);
                AppLogger.logInfo("ArticlesCustomAdapter", "onNativeFail: Max " + error.toString());

                if (hasNativeBackfill(article)) {
                    backFillNativeAd(article, position);
                    article.setAlMaxNativeAd("0");
                } else {
                    removeFailedAd(article);
                }

            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {

                AppLogger.logInfo("ArticlesCustomAdapter", "onNativeAdLoaded: Max Native Ad");

                super.onNativeAdLoaded(nativeAdView, ad);

                // Both the ad and its view are stored before the refresh below, so the rebound row
                // can show them.
                article.setMaxNativeAd(ad.getNativeAd());
                article.setMaxNativeAdView(nativeAdView);

                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "nativeMAX"));
            }

        });

        // Tablets get the cell layout and other devices the plain native layout. Every view id
        // bound below must exist in both layouts.
        MaxNativeAdViewBinder viewBinder = new MaxNativeAdViewBinder.Builder(activity.getResources().getBoolean(R.bool.isTablet) ? R.layout.almax_native_ad_cell_view : R.layout.almax_native_ad_view)
                .setMediaContentViewGroupId(R.id.almax_native_ad_media_frame)
                .setIconImageViewId(R.id.almax_native_ad_source_logo)
                .setTitleTextViewId(R.id.almax_native_ad_source_name)
                .setBodyTextViewId(R.id.almax_native_ad_title)
                .setCallToActionButtonId(R.id.almax_native_ad_cta_button)
                .setOptionsContentViewGroupId(R.id.almax_ad_choices_icon_container)
                .setAdvertiserTextViewId(R.id.almax_native_ad_headline)
                .build();

        nativeAdLoader.loadAd(new MaxNativeAdView(viewBinder, activity));

        // The load above is asynchronous, so this returns whatever native ad the article already
        // held when the call was made, which is none on a first load. A newly loaded ad only
        // reaches the article later, in onNativeAdLoaded.
        return article.getMaxNativeAd();
    }

    /**
     * This method send track event when click on an article promotedCTABtn.
     *
     * @param article The article to track.
     */
    private void trackPromotedCtaClick(Article article) {
        // Check if tracking articles is disabled
        if (article.getTrackArticle().equals("0")) {
            // Only an exact "0" turns tracking off; every other value takes the request branch
            // below.
            AppLogger.logInfo("ArticlesCustomAdapter","Tracking articles is disabled. You can't track any action until it's enabled from the server.");
        } else {
            try {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                // The query is built by plain concatenation, and only source_name is URL-encoded,
                // so article_id, flag, poll and poll_id must already be URL-safe. The result reads
                // like
                // "...promoted_article_track_event.php?event=promotedCTABtnClick&article_id=7&source_name=...&flag=...&push=0&poll=0&poll_id=...".
                String url = FrontingUtils.getBaseUrl(sharedPreferences) + "/app/v1.3/promoted_article_track_event.php?";
                url += "event=promotedCTABtnClick";
                url += "&";
                url += "article_id=" + article.getArticleId();
                url += "&";
                url += "source_name=" + URLEncoder.encode(article.getSourceName(), "UTF-8");
                String flag = article.getRandomFlag();
                url += "&";
                url += "flag=" + flag;
                url += "&";
                url += "push=0";
                url += "&";
                String isPoll = article.getIsPoll();
                url += "poll=" + isPoll;
                url += "&";
                String pollId = article.getPollId();
                url += "poll_id=" + pollId;

                // THREAD_POOL_EXECUTOR lets the request run alongside other AsyncTasks instead of
                // waiting on the default serial executor. Common parameters are added here, unlike
                // the quick-action request.
                new UrlFetchTask(activity).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, ApiUrlBuilder.addCommonParams(url, activity));
            } catch (Exception e) {
                // Any failure while building or sending, such as a null source name reaching
                // URLEncoder, is only printed, and no tracking request is made.
                e.printStackTrace();
            }
        }
    }

    /**
     * Horizontal Stories Article clicked analytics
     * @param articleId the clicked article id
     */
    private void logHorizontalStoriesArticleClick(String articleId){
        Map<String, String> params = AppConfig.getUserMap(activity);
        Bundle bundle2 = AppConfig.getUserBundle(activity);
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        params.put("articleID", articleId);
        bundle2.putString("articleID", articleId);
        bundleNew.putString("articleID", articleId);
        AnalyticsManager.getInstance().logFirebaseEvent("HorizontalStoriesArticleClick", bundle2);
        AnalyticsManager.getInstance().logFlurryEvent("HorizontalStoriesArticleClick", params);
        AnalyticsManager.getInstance().logFacebookEvent("HorizontalStoriesArticleClick", bundleNew);
    }

    /**
     * Horizontal Stories Item Displayed
     * @param title Title
     */
    private void logHorizontalStoriesDisplayed(String title){
        Map<String, String> params = AppConfig.getUserMap(activity);
        Bundle bundle2 = AppConfig.getUserBundle(activity);
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        params.put("Title", title);
        bundle2.putString("Title", title);
        bundleNew.putString("Title", title);
        AnalyticsManager.getInstance().logFirebaseEvent("HorizontalStoriesDisplayed", bundle2);
        AnalyticsManager.getInstance().logFlurryEvent("HorizontalStoriesDisplayed", params);
        AnalyticsManager.getInstance().logFacebookEvent("HorizontalStoriesDisplayed", bundleNew);
    }

    /**
     * This opens the article details in the details activity (The news-details view).
     *
     * @param articleId the article id
     */
    private void openArticleDetails(String articleId, boolean isComingFromNewsBanner, boolean isComingFromQuickAction) {
        AppLogger.logInfo("ArticlesCustomAdapter", "openArticleDetails: ");

        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        bundle.putBoolean("isComingFromNewsBanner", isComingFromNewsBanner);
        bundle.putBoolean("isComingFromQuickAction", isComingFromQuickAction);
        bundle.putInt("more_from_this_source_page", 1);
        Intent startActivity = new Intent(activity, ArticleDetailsActivity.class);
        startActivity.putExtras(bundle);
        startActivitySafely(activity, startActivity);
    }

    /**
     * News banner open analytics
     * @param newsBanner the opened news banner
     */
    private void logOpenNewsBanner(NewsBanner newsBanner){
        Map<String, String> params = AppConfig.getUserMap(activity);
        // The banner supplies both the parameter name and its value, so each banner logs under its
        // own key.
        params.put(newsBanner.getNewsBannerKey(), newsBanner.getNewsBannerValue());
        Bundle bundle2 = AppConfig.getUserBundle(activity);
        bundle2.putString(newsBanner.getNewsBannerKey(), newsBanner.getNewsBannerValue());
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        bundleNew.putString(newsBanner.getNewsBannerKey(), newsBanner.getNewsBannerValue());
        AnalyticsManager.getInstance().logFlurryEvent("OpenNewsBanner", params);
        AnalyticsManager.getInstance().logFirebaseEvent("OpenNewsBanner", bundle2);
        AnalyticsManager.getInstance().logFacebookEvent("OpenNewsBanner", bundleNew);
    }

    /**
     * This method opens the in-app browser with the given URL and logs a banner ad click.
     *
     * @param url the URL
     */
    private void openBannerInBrowser(String url, boolean isPopup) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isPopup", isPopup);
        Intent intent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
        intent.putExtras(bundle);
        startActivitySafely(activity, intent);
        // The click is logged after the launch call, with no URL attached to the event.
        AnalyticsManager.getInstance().logFirebaseEvent("ArticlesBannerAdClick", AppConfig.getUserBundle(activity));
        AnalyticsManager.getInstance().logFacebookEvent("ArticlesBannerAdClick", AppConfig.getVersionBundle(activity));
        AnalyticsManager.getInstance().logFlurryEvent("ArticlesBannerAdClick", AppConfig.getUserMap(activity));
    }

    /**
     * Open As Details analytics
     * @param url
     */
    private void logOpenCompetitionAsDetails(String url){
        Map<String, String> params = AppConfig.getUserMap(activity);
        AnalyticsManager.getInstance().logFlurryEvent("OpenCompetitionAsDetails", params);
        Bundle bundle = AppConfig.getUserBundle(activity);
        AnalyticsManager.getInstance().logFirebaseEvent("OpenCompetitionAsDetails", bundle);
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        AnalyticsManager.getInstance().logFacebookEvent("OpenCompetitionAsDetails", bundleNew);
    }

    /**
     * This method opens a new Google chrome tab using the Google Chrome tabs API,
     * and falls back to {@link #openExternalBrowser(String)} if launching it fails.
     *
     * @param url the URL
     */
    private void openChromeTab(String url) {
        AppLogger.logInfo("ArticlesCustomAdapter", "openChromeTab: ");

        Uri uri = Uri.parse(url);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.color_primary_grey));
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.action_chrome_tab_back_btn_dark));

        CustomTabsIntent customTabsIntent = builder.build();
        // With URL-bar hiding turned off, the tab's toolbar stays visible while the page scrolls.
        customTabsIntent.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);

        //Check if chrome is installed
        try {
            // The fallback chain is the custom tab, then the system browser through ACTION_VIEW,
            // then the in-app web view. Each step runs only when the one before it throws.
            launchUrlSafely(customTabsIntent, activity, uri);
        } catch (Exception ex) {
            openExternalBrowser(url);
        }
    }

    private void logOpenCompetitionAsFeed(String url){
        Map<String, String> params = AppConfig.getUserMap(activity);
        AnalyticsManager.getInstance().logFlurryEvent("OpenCompetitionAsFeed", params);
        Bundle bundle = AppConfig.getUserBundle(activity);
        AnalyticsManager.getInstance().logFirebaseEvent("OpenCompetitionAsFeed", bundle);
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        AnalyticsManager.getInstance().logFacebookEvent("OpenCompetitionAsFeed", bundleNew);
    }

    /**
     * This method opens the competition details screen.
     *
     * @param competitionId the competition id
     * @param competitionInnerName the competition inner name
     */
    private void openCompetitionDetails(String competitionId, String competitionInnerName) {
        // Only the id and inner name are set; every other field of the competition keeps its
        // default.
        SoccerCompetition soccerCompetition = new SoccerCompetition();
        soccerCompetition.setCompetitionId(competitionId);
        soccerCompetition.setCompetitionInnerName(competitionInnerName);

        Intent goToArticleDetailsIntent = new Intent(activity, CompetitionDetailsActivity.class);
        goToArticleDetailsIntent.putExtra(CompetitionDetailsActivity.H0, soccerCompetition);
        startActivitySafely(activity, goToArticleDetailsIntent);
    }

    /**
     * live streaming open analytics
     */
    private void logLiveStreamingFromSourceProfile(){
        Map<String, String> params = AppConfig.getUserMap(activity);
        AnalyticsManager.getInstance().logFlurryEvent("LiveStreamingFromSourceProfile", params);
        Bundle bundle = AppConfig.getUserBundle(activity);
        AnalyticsManager.getInstance().logFirebaseEvent("LiveStreamingFromSourceProfile", bundle);
        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        AnalyticsManager.getInstance().logFacebookEvent("LiveStreamingFromSourceProfile", bundleNew);
    }


    /**
     * This method opens the default browser if Google chrome tabs isn't supported
     *
     * @param url the URL
     */
    private void openExternalBrowser(String url) {
        AppLogger.logInfo("ArticlesCustomAdapter", "openExternalBrowser: ");

        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivitySafely(activity, browserIntent);
        } catch (Exception ex) {
            // This is the last fallback, reached only when starting the view intent throws.
            openWebView(url);
        }
    }

    /**
     * Open quick actions analytics
     *
     * @param quickAction FeedQuickAction
     */
    private void logOpenQuickAction(FeedQuickAction quickAction){
        Map<String, String> params = AppConfig.getUserMap(activity);

        // The quick action's key becomes the parameter name and its event the value. For example,
        // key "tab" with event "sports" logs tab=sports in all three sinks.
        params.put(quickAction.getQuickActionKey(), quickAction.getQuickActionEvent());
        Bundle bundle2 = AppConfig.getUserBundle(activity);
        bundle2.putString(quickAction.getQuickActionKey(), quickAction.getQuickActionEvent());

        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        bundleNew.putString(quickAction.getQuickActionKey(), quickAction.getQuickActionEvent());

        AnalyticsManager.getInstance().logFlurryEvent("OpenQuickAction", params);
        AnalyticsManager.getInstance().logFirebaseEvent("OpenQuickAction", bundle2);
        AnalyticsManager.getInstance().logFacebookEvent("OpenQuickAction", bundleNew);
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "OpenQuickAction", null);

        // The analytics events above are logged before this block, so they go out even when
        // building the tracking URL fails.
        try {
            // Send the tracking request to the server
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            String url = FrontingUtils.getBaseUrl(sharedPreferences) + "/app/v1.3/track_quick_actions.php?";

            // Every value is URL-encoded. A null title, key, event or id makes URLEncoder throw
            // NullPointerException, which the catch for UnsupportedEncodingException does not
            // handle. That exception cannot occur for "UTF-8", which every Java runtime supports.
            url += "qa_t=" + URLEncoder.encode(quickAction.getQuickActionTitle(), "UTF-8");
            url += "&";
            url += "qa_k=" + URLEncoder.encode(quickAction.getQuickActionKey(), "UTF-8");
            url += "&";
            url += "qa_v=" + URLEncoder.encode(quickAction.getQuickActionEvent(), "UTF-8");
            url += "&";
            url += "qa_id=" + URLEncoder.encode(quickAction.getQuickActionId(), "UTF-8");

            // This request is sent without ApiUrlBuilder.addCommonParams, so only the four qa_
            // values and whatever the base URL carries reach the server.
            new UrlFetchTask(activity).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, url);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            AppLogger.logInfo("ArticlesCustomAdapter", " Unsupported Encoding Exception");
        }
    }

    /**
     * Logs a click on a stock item in the stocks widget.
     * @param stock opened stock
     */
    private void logStockItemClicked(Stock stock){
        Map<String, String> params = AppConfig.getUserMap(activity);
        params.put("Stock", stock.getStockName());

        Bundle bundle2 = AppConfig.getUserBundle(activity);
        bundle2.putString("Stock", stock.getStockName());

        Bundle bundleNew = AppConfig.getVersionBundle(activity);
        bundleNew.putString("Stock", stock.getStockName());

        AnalyticsManager.getInstance().logFlurryEvent("StocksWidgetStockItemClicked", params);
        AnalyticsManager.getInstance().logFirebaseEvent("StocksWidgetStockItemClicked", bundle2);
        AnalyticsManager.getInstance().logFacebookEvent("StocksWidgetStockItemClicked", bundleNew);
    }
}
