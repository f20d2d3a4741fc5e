/*
 * Renders a mixed news feed in a RecyclerView: plain and promoted articles, polls, sports widgets,
 * weather, classifieds, news banners, quick actions, a source-profile header, recommended sources,
 * a stocks widget, and banner, native and video ads from several networks. Each Article's
 * objectType is its view type. onCreateViewHolder inflates a layout per type, and onBindViewHolder
 * branches on the holder's class, caching loaded ad views, WebViews and load flags on the Article
 * so a recycled cell can be refilled without a new request. An ad load callback either rewrites
 * the Article for the next backfill network and asks for a rebind, or removes the cell through
 * removeFailedAd. List changes from callbacks are posted to the main looper and retried until the
 * RecyclerView is not computing a layout. Shared state includes the last bound holder of each
 * type, the article chosen for sharing, one tap debounce and in-flight flags for the weather and
 * classified requests.
 */
package app.articles;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import ad.manager.AdsManager2;
import ad.model.Creative;
import ads.nativead.NativeAd2;
import ads.nativead.NativeAdOptions2;
import ads.util.AdLog;
import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoManager2;
import app.ads.om.OmAdSessionManager;
import app.analytics.AchievementTracker;
import app.analytics.AnalyticsManager;
import app.analytics.ShareManager;
import app.analytics.SourceCategories;
import app.config.AppConfig;
import app.feed.holders.AdBannerViewHolder;
import app.feed.holders.AdcoreNativeAdViewHolder;
import app.feed.holders.AdmobBannerViewHolder;
import app.feed.holders.AdmobNativeAdViewHolder;
import app.feed.holders.ArticleViewHolder;
import app.feed.holders.BannerAdViewHolder;
import app.feed.holders.BusinessViewHolder;
import app.feed.holders.CardHeaderViewHolder;
import app.feed.holders.ClassifiedAdsViewHolder;
import app.feed.holders.EmptyViewHolder;
import app.feed.holders.FixtureViewHolder;
import app.feed.holders.GroupsViewHolder;
import app.feed.holders.HorizontalArticlesViewHolder;
import app.feed.holders.RecommendedSourcesViewHolder2;
import app.feed.holders.LoadingProgressViewHolder;
import app.feed.holders.NativeAdViewHolder;
import app.feed.holders.NewsBannerViewHolder;
import app.feed.holders.PollViewHolder;
import app.feed.holders.QuickActionsViewHolder;
import app.feed.holders.RecommendedSourcesViewHolder;
import app.feed.holders.SoccerCompetitionsViewHolder;
import app.feed.holders.SoccerUserTeamsViewHolder;
import app.feed.holders.SourceProfileViewHolder;
import app.feed.holders.TopPlayersViewHolder;
import app.feed.holders.VideoViewHolder2;
import app.feed.holders.VideoViewHolder;
import app.feed.holders.WeatherViewHolder;
import app.feed.holders.WebViewAdViewHolder;
import app.feed.holders.WidgetArticleViewHolder;
import app.feed.holders.WidgetFooterViewHolder;
import app.feed.holders.WidgetHeaderViewHolder;
import app.log.AdTrackingUtil;
import app.log.AppLogger;
import app.log.NightModeHelper;
import app.net.UrlFetchTask;
import app.prinetia.ArticleNavigator;
import app.share.AnchoredPopup;
import app.share.NativeAdHolder;
import com.fendevik.nabd.server.ConnectivityChecker;
import app.share.ProgressWebViewClient;
import app.util.FormatUtils;
import app.util.FrontingUtils;
import app.videolist.VideoListManager;
import app.web.ProxyWebViewClient;
import app.web.TrackingCallback;
import app.xmlparse.StatusParser;
import app.xmlparse.WeatherParser;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.adcore.AdError2;
import com.fendevik.adcore.AdListener2;
import com.fendevik.adcore.NativeAdLoader;
import com.fendevik.adcore.banner.AdSize2;
import com.fendevik.adcore.banner.AdView;
import com.fendevik.adcore.nativead.NativeAdView;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.client.activities.BusinessDetailsActivity;
import com.fendevik.nabd.client.activities.CommentsActivity;
import com.fendevik.nabd.client.activities.CompetitionDetailsActivity;
import com.fendevik.nabd.client.activities.LiveChannelsActivity;
import com.fendevik.nabd.client.activities.MatchDetailsActivity;
import com.fendevik.nabd.client.activities.TeamDetailsActivity;
import com.fendevik.nabd.client.activities.TeamsSelectionActivity;
import com.fendevik.nabd.client.activities.WeatherActivity;
import com.fendevik.nabd.client.activities.YoutubePlayerActivity;
import com.fendevik.nabd.client.activities.video.VideoActivity;
import com.fendevik.nabd.client.activities.video.VideoFullscreenActivity;
import com.fendevik.nabd.client.activities.video.VideoListActivity;
import com.fendevik.nabd.client.popup.SharingBottomSheetDialog;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.BannerNetwork;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.FeedQuickAction;
import com.fendevik.nabd.model.NativeNetwork;
import com.fendevik.nabd.model.NewsBanner;
import com.fendevik.nabd.model.PollOption;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.nabd.model.business.Business;
import com.fendevik.nabd.model.business.Stock;
import com.fendevik.nabd.model.business.StockSection;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.server.HttpTextRequest;
import com.fendevik.nabd.server.ShareEventSender;
import com.fendevik.nabd.support.BusinessStockSectionView;
import com.fendevik.nabd.support.CustomMaxAdView;
import com.fendevik.nabd.support.HorizontalArticlesViewPager;
import com.fendevik.nabd.support.MyLinearLayoutManager;
import com.fendevik.nabd.support.PercentVisibleLinearLayout;
import com.fendevik.nabd.support.PositionArrayList;
import com.fendevik.nabd.support.QuickActionsRecyclerView;
import com.fendevik.nabd.support.VerticalRecommendedSources;
import com.fendevik.nabd.support.ViewabilityMeasurementWebView;
import com.fendevik.nabd.support.WebViewAd;
import com.fendevik.quarafen.R;
import com.fendevik.support.classified_ads.categories.ClassifiedCategoriesRepository;
import com.fendevik.support.classified_ads.categories.ClassifiedCategory;
import com.fendevik.support.classified_ads.categories.sub.SubCategoriesListActivity;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.ui.VideoView;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.utils.VideoList;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.iab.omid.library.wavelinemedia.adsession.AdEvents;
import com.iab.omid.library.wavelinemedia.adsession.AdSession;
import com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import holders.DailyChallengesViewHolder;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * Lint warnings for JavaScript-enabled WebViews and for touch listeners without performClick are
 * silenced for the whole class. Every WebView built here turns JavaScript on: impression pixels,
 * third-party trackers and web ads. The web ad also sets a touch listener that only records
 * touch-up. The host Activity must be a SlidingMenuManagerActivity, because the constructor and
 * many click handlers cast to it without checks.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Receives the tapped view and an adapter position. Most cells look the position up at click
    // time with getChildAdapterPosition. Some climb three parents from the tapped child to its
    // CardView instead. When that lookup throws, they fall back to a holder's adapter position and
    // then to the position captured at bind time.
    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }
    private static final String TAG = "ArticlesCustomAdapter";
    Activity activity;
    // Backing list for every cell. The constructor and setArticles store the caller's reference
    // itself, so both sides work on the same list. getItemCount, getItemViewType and getItemId all
    // read it directly, and none of setArticles, removeItem or the add methods notifies the
    // adapter.
    public ArrayList<Article> articles;
    // Feed-level data rather than per-item data: the source-profile header, soccer competitions,
    // user teams and quick actions all bind from this object, not from the Article at their
    // position. The follow tasks and PushStatusClickListener write their results back into it.
    public ArticlesXML articlesXml;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    // Navigator for the hosting screen. It shows interstitials after taps, receives onCellExpanded
    // and onFailedAdRemoved, launches video overlays, and is passed as owner to
    // ClassifiedCategoriesRepository. Most call sites check it for null. The horizontal-stories
    // video path and the non-silent follow and unfollow tasks read its members directly, so it
    // must be set before those paths run.
    private ArticleNavigator callback;
    private MyLinearLayoutManager layoutManager;
    // A single share popup serves every article and poll cell. It holds a top and a bottom layout.
    // The share icons on both are re-bound on every article bind and act on currentArticle, so the
    // shared article is the one whose share button opened the popup.
    public AnchoredPopup popupWindow;
    // Five icons from each popup layout, looked up once in the constructor. The same ids exist in
    // both layouts, so each platform has a top and a bottom icon wired to the same share method.
    private ImageView whatsappShareIcon, facebookShareIcon, twitterShareIcon, instagramShareIcon, mailShareIcon,
            bottomWhatsappIcon, bottomFacebookIcon, bottomTwitterIcon, bottomInstagramIcon, bottomMailIcon;

    // Off-screen WebViews that load promoted-article impression trackers. Each is created once,
    // with the application context, the first time trackPromotedArticleDisplay needs it, and is
    // then reused. Every new tracker URL is loaded into the same view.
    private WebView impressionWebView, secondImpressionWebView;
    private SharedPreferences preferences;
    // Public flags that this class only sets: competitionOpened when a competition in the
    // competitions strip is tapped, adsEnabled when a favorite team is tapped. Nothing in this
    // class reads them back.
    public boolean competitionOpened = false, adsEnabled = false;
    public ShareManager articleHelper;

    // Each of these fields holds the most recently created or bound holder of its kind, since both
    // onCreateViewHolder and onBindViewHolder assign them. Helpers such as displayAdmobNativeAd,
    // resetViews, bindClassifiedAds, openSoccerCompetitions and the follow tasks write into these
    // fields. They therefore act on whichever cell of that kind was handled last.
    private SoccerCompetitionsViewHolder competitionsHolder;
    private SoccerUserTeamsViewHolder soccerUserTeamsHolder;
    private HorizontalArticlesViewHolder horizontalArticlesHolder;
    private AdmobNativeAdViewHolder admobNativeHolder;
    private CardHeaderViewHolder cardHeaderHolder;
    private AdmobBannerViewHolder admobBannerHolder;
    private QuickActionsViewHolder quickActionsHolder;
    private AdBannerViewHolder almaxBannerHolder;
    private BannerAdViewHolder adCoreBannerHolder;
    private NativeAdViewHolder almaxNativeHolder;
    private VideoViewHolder spotxAdHolder;
    VideoViewHolder2 videoAdHolder;
    private ArticleViewHolder articleHolder;
    private AdcoreNativeAdViewHolder adCoreNativeHolder;
    PollViewHolder pollHolder;
    private SourceProfileViewHolder sourceProfileHolder;
    private WebViewAdViewHolder webViewAdHolder;
    private TopPlayersViewHolder topPlayersHolder;
    private GroupsViewHolder groupsHolder;
    private FixtureViewHolder fixturesHolder;
    private WeatherViewHolder weatherHolder;
    private NewsBannerViewHolder newsBannerHolder;
    private ClassifiedAdsViewHolder classifiedAdsHolder;
    private WidgetArticleViewHolder widgetArticleHolder;
    private WidgetHeaderViewHolder widgetHeaderHolder;
    private WidgetFooterViewHolder widgetFooterHolder;
    private RecommendedSourcesViewHolder recommendedSourcesHolder;
    private DailyChallengesViewHolder dailyChallengesHolder;
    // Receives a (video, article) pair when a feed video is tapped, either through an inline
    // video's overlay or through a media frame that opens the video elsewhere. While it is null,
    // those taps do nothing.
    public EventBus.EventListener<Pair<NabdVideo, Article>> videoEventBus;
    // Article the share icons act on. The share-button handlers of article and poll cells set it
    // just before a popup or dialog opens. Every shareOn method and the Runnables they pass to
    // ShareManager read it.
    private Article currentArticle;
    // Weather result cached for the adapter's lifetime. WeatherLoadTask writes it from its
    // background thread. Once it is non-null, every weather bind renders it without a new request,
    // and the card's click opens WeatherActivity only while it is set.
    private Weather weather;
    // Categories last handed to bindClassifiedAds, possibly null. The classified cell binds
    // straight from this list when it is non-empty, and showAllClassifieds passes it to the Show
    // All screen.
    private ArrayList<ClassifiedCategory> classifiedCategories;
    public EventBus.EventListener actionCallback;
    // Count of inserted ads kept for callers. This class only stores it through setInsertedAdCount
    // and returns it.
    private int insertedAdCount = 0;
    public boolean refreshCompetitions = false;
    public boolean refreshUserTeams = false;
    // True from the moment a weather request starts until WeatherLoadTask.onPostExecute. While it
    // is true, the weather branch of onBindViewHolder skips both fetching and rendering; only the
    // card's click listener is refreshed.
    private boolean weatherRequested = false;
    // True while a classified-categories load is outstanding; bindClassifiedAds clears it. While
    // it is true, a rebind of the classified cell refreshes the header and margins and hides the
    // progress view, but neither binds categories nor starts another load.
    private boolean classifiedCategoriesRequested = false;


    // Time of the last accepted tap, shared by every debounced click in this adapter, so the
    // 800 ms window also blocks a quick tap on a different banner.
    private long lastClickTime = 0;
    // classifiedImpressionRecorded is reset to false on every classified bind.
    private boolean isFirstLoad = false, classifiedImpressionRecorded = false;
    // Scroll states keyed by adapter position. This class only reads it, to restore the
    // quick-actions row's layout manager on bind. An entry that is missing or not a Parcelable is
    // ignored.
    public SparseArray savedStates = new SparseArray<>();
    // Page index of each horizontal-stories pager, keyed by the stories id. On bind a stored index
    // is restored; without one, the pager starts at a default page.
    public Hashtable<String, Integer> positionsByKey = new Hashtable<>();
    SparseArray itemStates = new SparseArray<>();
    // Per-position state handed, together with the position, to RecommendedSourcesViewHolder2.bind
    // for the horizontal recommended-sources row.
    SparseArray recommendedStates = new SparseArray<>();
    // Stores the collaborators, builds the share popup from its two layouts, caches the popup
    // icons and opens the Settings preferences file. That file holds the font size, the weather
    // date and the sourcesChanged flag. The activity is cast to SlidingMenuManagerActivity to take
    // its shareManager, and the RecyclerView's layout manager to MyLinearLayoutManager, so either
    // type mismatch throws ClassCastException here.
    public ArticlesCustomAdapter(Activity a, ArrayList<Article> articles, ItemClickListener i, RecyclerView r, ArticleNavigator c) {
        this.activity = a;
        this.articles = articles;
        articlesXml = new ArticlesXML();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemClickListener = i;
        this.recyclerView = r;
        this.callback = c;
        this.layoutManager = ((MyLinearLayoutManager) recyclerView.getLayoutManager());

        /** Article Share View animation **/
        final RelativeLayout topPopupView = (RelativeLayout) a.getLayoutInflater().inflate(R.layout.article_sharing_popup_top, null);
        final RelativeLayout bottomPopupView = (RelativeLayout) a.getLayoutInflater().inflate(R.layout.article_sharing_popup_bottom, null);
        // Both popup layouts are inflated without a parent because they become popup window
        // content rather than children of the feed.
        popupWindow = new AnchoredPopup(activity, R.style.PopupAnimation, bottomPopupView, topPopupView);

        whatsappShareIcon = topPopupView.findViewById(R.id.sharing_whatsapp);
        facebookShareIcon = topPopupView.findViewById(R.id.sharing_facebook);
        twitterShareIcon = topPopupView.findViewById(R.id.sharing_twitter);
        instagramShareIcon = topPopupView.findViewById(R.id.sharing_instagram);
        mailShareIcon = topPopupView.findViewById(R.id.sharing_mail);

        bottomWhatsappIcon = bottomPopupView.findViewById(R.id.sharing_whatsapp);
        bottomFacebookIcon = bottomPopupView.findViewById(R.id.sharing_facebook);
        bottomTwitterIcon = bottomPopupView.findViewById(R.id.sharing_twitter);
        bottomInstagramIcon = bottomPopupView.findViewById(R.id.sharing_instagram);
        bottomMailIcon = bottomPopupView.findViewById(R.id.sharing_mail);

        // This private Settings file is separate from the default shared preferences, which the
        // tracking and follow code reads for USER_ID and the base URL.
        preferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        articleHelper = ((SlidingMenuManagerActivity) activity).shareManager;

        // Stable ids let RecyclerView match items across notifyItemChanged and removals through
        // getItemId. RecyclerView refuses setHasStableIds once observers are registered, so the
        // call belongs here, before the adapter is attached.
        setHasStableIds(true);
    }

    // Grows a poll result bar from zero width to scaleValue percent of its full width. scaleValue
    // is a percentage, so 45 ends at scaleX 0.45. The bar is scaled to zero first and is made
    // visible only by the start action, so it never flashes at full width before the 600 ms
    // accelerating animation begins.
    private void setAnimationScaleUp(final float scaleValue, View container) {
        container.setScaleX(0f);
        // The pivot decides which edge the bar grows from. It is the right edge, at
        // getPollProgressWidth(), when FrontingUtils.isOwnPackage is false for that package name,
        // and the left edge at 0 otherwise. The non-animated path in the poll bind uses the same
        // rule, so animated and static bars line up.
        container.setPivotX(!FrontingUtils.isOwnPackage("com.fendevik.quarafen") ? getPollProgressWidth() : 0);
        ViewCompat.animate(container).scaleX(scaleValue/100).setDuration(600)
                .setInterpolator(new AccelerateInterpolator()).withStartAction(new Runnable() {
            @Override
            public void run() {
                container.setVisibility(View.VISIBLE);
            }
        }).start();
    }
    // A result bar runs across the cell, so its right edge lies at the screen width less the two
    // cell margins.
    private float getPollProgressWidth() {
        // For example, a 1080 px wide display with a 16 px article_cell_margins value gives 1080 -
        // 32 = 1048 px.
        return activity.getResources().getDisplayMetrics().widthPixels - 2 * activity.getResources().getDimension(R.dimen.article_cell_margins);
    }
    // Opens the video list with only an origin key; the origin value and the category id are sent
    // as empty strings.
    private void openVideoListFrom(String fromKey) {openVideoList(fromKey, "", "");}

    // Switches a failed banner cell to the first remaining backfill network. The Article's ad
    // fields and objectType are rewritten in place: 33 for MAX and 4 for AdMob, matching the
    // holders in onCreateViewHolder. Its cached view is cleared, so the posted rebind creates the
    // new holder type and loads a fresh ad. The head of the backfill list is then removed, so each
    // failure moves one step down the chain. Callers check hasBannerBackfill first.
    private void backFillBannerAd(Article article, int position, String networkName){
        // The old view is destroyed here only when the failing network was MAX; a failed AdMob
        // view is simply dropped when its field is cleared below.
        if (networkName.equals("MAX")) {
            if (article.getAlMaxAdView() != null) {
                SpecialsBridge.maxAdViewDestroy(article.getAlMaxAdView());
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillBannerAd: destroying AppLovin Max banner ad view");
            }
        }
        // get(0) requires a non-empty list. An unknown network name matches no case and changes
        // nothing, but the entry is still removed at the end.
        BannerNetwork bannerNetwork = article.getBannerBackfillNetworks().get(0);
        switch (bannerNetwork.getBannerNetworkName()) {
            case "MAX":
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillBannerAd: AppLovin MAX");
                article.setObjectType(33);
                article.setAlMaxAd("1");
                article.setAlMaxAdId(bannerNetwork.getBannerNetworkId());
                article.setAlMaxAdUnitId(bannerNetwork.getBannerNetworkAdUnit());
                article.setAlMaxAdWidth(bannerNetwork.getBannerNetworkWidth());
                article.setAlMaxAdHeight(bannerNetwork.getBannerNetworkHeight());
                article.setAlMaxAdSmartLoading(bannerNetwork.getBannerNetworkSmartLoading());
                article.setAlMaxAdHideOnFail(bannerNetwork.getBannerNetworkHideOnFail());
                article.setAlMaxAdFormat(bannerNetwork.getBannerNetworkFormat());
                article.setAlMaxAdView(null);
                AppLogger.logInfo("ArticlesCustomAdapter", "NotifyItemChanged: Handler Post change " + position);
                // The notify is only posted here, so the rebind runs after this method and the
                // calling listener have both finished.
                notifyItemChangedSafely(recyclerView, position);
                break;
            case "AdMob":
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillBannerAd: AdMob");
                article.setObjectType(4);
                article.setAdmobAd("1");
                article.setAdmobAdId(bannerNetwork.getBannerNetworkId());
                article.setAdmobAdPubId(bannerNetwork.getBannerNetworkAdUnit());
                article.setAdmobAdWidth(bannerNetwork.getBannerNetworkWidth());
                article.setAdmobAdHeight(bannerNetwork.getBannerNetworkHeight());
                article.setAdmobAdSmartLoading(bannerNetwork.getBannerNetworkSmartLoading());
                article.setAdmobHideOnFail(bannerNetwork.getBannerNetworkHideOnFail());
                article.setAdmobAdCustomTargeting(bannerNetwork.getBannerNetworkCustomTargeting());
                article.setAdmobAdAPSlotId(bannerNetwork.getBannerNetworkAPSlotId());
                article.setAdmobAdView(null);
                article.setAdmobAdLoaded(false);
                AppLogger.logInfo("ArticlesCustomAdapter", "NotifyItemChanged: Handler Post Change " + position);
                notifyItemChangedSafely(recyclerView, position);
                break;
        }
        article.getBannerBackfillNetworks().remove(0);
    }
    // Native counterpart of backFillBannerAd. It rewrites the Article for the first backfill
    // native network: 32 for MAX, 36 for AdCore, 9 for AdMob. It clears the loaded ad and both the
    // requested and loaded flags so the next bind issues a new request, rebuilds the CTA
    // background from the new color, and drops the list head. Each case looks the cell up again by
    // its new ad id instead of using the position argument, because the position captured when the
    // load began may have shifted.
    private void backFillNativeAd(Article article, int position){
        NativeNetwork nativeNetwork = article.getNativeBackfillNetworks().get(0);
        switch (nativeNetwork.getNativeNetworkName()) {
            case "MAX":
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillNativeAd: AppLovin MAX");
                article.setObjectType(32);
                article.setAlMaxNativeAd("1");
                article.setAlMaxNativeAdId(nativeNetwork.getNativeNetworkId());
                article.setAlMaxNativeAdUnitId(nativeNetwork.getNativeNetworkAdUnit());
                article.setAlMaxNativeAdSmartLoading(nativeNetwork.getNativeNetworkSmartLoading());
                article.setAlMaxNativeAdSposored(nativeNetwork.getNativeNetworkSponsored());
                article.setAlMaxNativeAdBackground(nativeNetwork.getNativeNetworkBackground());
                article.setAlMaxNativeAdCTAColor(nativeNetwork.getNativeNetworkCTAColor());
                article.setMaxNativeAd(null);
                article.setAlMaxNativeAdLoaded(false);
                article.setAlMaxNativeAdRequested(false);
                article.setAlMaxNativeAdCTABackground(FrontingUtils.createButtonBackground(article.getAlMaxNativeAdCTAColor(), activity));
                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "nativeMAX"));
                break;
            case "AdCore":
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillNativeAd: AdCore");
                article.setObjectType(36);
                article.setAdCoreNativeAd("1");
                article.setAdCoreNativeAdId(nativeNetwork.getNativeNetworkId());
                article.setAdCoreNativeAdZoneId(nativeNetwork.getNativeNetworkAdUnit());
                article.setAdCoreNativeAdSmartLoading(nativeNetwork.getNativeNetworkSmartLoading());
                article.setAdCoreNativeAdSponsored(nativeNetwork.getNativeNetworkSponsored());
                article.setAdCoreNativeAdBackground(nativeNetwork.getNativeNetworkBackground());
                article.setAdCoreNativeAdCTAColor(nativeNetwork.getNativeNetworkCTAColor());
                article.setAdCoreNativeAdCustomTargeting(nativeNetwork.getNativeNetworkCustomTargeting());
                article.setAdCoreNativeAdObject(null);
                article.setAdCoreNativeAdLoaded(false);
                article.setAdCoreNativeAdRequested(false);
                article.setAdCoreNativeAdCTABackground(FrontingUtils.createButtonBackground(article.getAdCoreNativeAdCTAColor(), activity));
                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "NativeAdCore"));
                break;
            case "AdMob":
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillNativeAd: AdMob");
                article.setObjectType(9);
                article.setAdmobNativeAd("1");
                article.setAdmobNativeAdId(nativeNetwork.getNativeNetworkId());
                article.setAdmobNativeAdPubId(nativeNetwork.getNativeNetworkAdUnit());
                article.setAdmobNativeAdSmartLoading(nativeNetwork.getNativeNetworkSmartLoading());
                article.setAdmobNativeAdSponsered(nativeNetwork.getNativeNetworkSponsored());
                article.setAdmobNativeAdBackground(nativeNetwork.getNativeNetworkBackground());
                article.setAdmobNativeAdCTAColor(nativeNetwork.getNativeNetworkCTAColor());
                article.setAdmobNativeAdCustomTargeting(nativeNetwork.getNativeNetworkCustomTargeting());
                article.setAdmobNativeAdLoader(null);
                article.setAdmobNativeAdLoaded(false);
                article.setAdmobNativeAdRequested(false);
                article.setAdmobNativeAdCTABackground(FrontingUtils.createButtonBackground(article.getAdmobNativeAdCTAColor(), activity));
                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "nativeAdmob"));
                break;
        }
        // Removing the head makes the chain advance one network per failure. With networks A, B
        // and C queued, failures try A, then B, then C. A failure after C finds the list empty, so
        // the loader removes the cell instead.
        article.getNativeBackfillNetworks().remove(0);
    }

    // Opens a video in the fullscreen player. The NabdVideo is created under the
    // NativeFullScreenParent key and synced before the activity starts, because only its id and
    // parent key travel in the intent. The ad tag is null and the seek position zero, so playback
    // starts at the beginning with no ad tag.
    private void playVideo(String src, String title, String thumb) {
        AppLogger.logInfo("ArticlesCustomAdapter", "openVideoNabdPlayer: ");
        VideoItem p = new NabdVideo("NativeFullScreenParent", src, title);
        p.setAdTagUrl(null);
        p.setThumbImgUrl(thumb);
        p.setSeekPosition(0L).sync();
        Intent intent = new Intent(activity, VideoFullscreenActivity.class);
        intent.putExtra("videoIdKey", p.getId());
        intent.putExtra("videoParentKey", p.getParentKey());
        activity.startActivity(intent);
    }

    // Fills each option's votesPercentage with whole-number percentages that add up to 100, using
    // largest remainders. Each option gets the floor of votes * 100 / total, and its fractional
    // part is kept. After the last option, the missing points go one each to the options with the
    // largest fractions. Example: votes 1, 1, 1 out of 3 give 33.33 each, 99 in total, and the
    // single missing point goes to the first, giving 34, 33, 33.
    private void calculatePollPercentages(Article article) {
        try {
            int total;
            ArrayList<PollOption> pollOptions = article.getPollOptions();
            ArrayList<Integer> percentages = new ArrayList<>();
            ArrayList<Float> percentagesFloat = new ArrayList<>();

            total = 0;
            for (int i = 0; i < pollOptions.size(); i++) {
                double per;
                try {
                    // An option or total that does not parse gives that option 0 percent with a
                    // zero fraction.
                    per = (Float.parseFloat(pollOptions.get(i).getVotes()) * 100) / Float.parseFloat(article.getPollVotes());
                } catch (NumberFormatException ntb) {
                    ntb.printStackTrace();
                    per = 0;
                }
                // per % 1 is the fractional part of a non-negative value, so subtracting it
                // truncates: 41.7 becomes 41, and 0.7 is kept for the remainder pass.
                double ratio = per % 1;
                per = per - ratio;
                pollOptions.get(i).setVotesPercentage(String.valueOf((int) per));
                percentages.add(i, (int) per);
                percentagesFloat.add(i, (float) ratio);
                total = total + (int) per;

                // Hand the missing points to the options with the largest fractional parts
                if (i == pollOptions.size() - 1) {
                    // Each winner's fraction is set to 0, so no option gets a second extra point
                    // while another still has a larger fraction. Collections.max together with
                    // indexOf picks the first option on ties.
                    while (total < 100) {
                        int index = percentagesFloat.indexOf(Collections.max(percentagesFloat));
                        percentagesFloat.set(index, 0.0f);
                        int oldValue = percentages.get(index);
                        total = total + 1;
                        percentages.set(index, oldValue + 1);
                        pollOptions.get(index).setVotesPercentage(String.valueOf(oldValue + 1));
                    }
                }
            }
        } catch (Exception ie) {
            // On any other failure, each option is rounded on its own with Math.rint and written
            // back, so the total is not forced to 100; 66.67, for example, becomes 67. Options
            // that still fail to parse keep their previous percentage.
            ie.printStackTrace();
            for (int i = 0; i < article.getPollOptions().size(); i++) {
                double per;
                try {
                    per = Math.rint((Float.parseFloat((article.getPollOptions().get(i)).getVotes()) * 100) / Float.parseFloat(article.getPollVotes()));
                    (article.getPollOptions().get(i)).setVotesPercentage(String.valueOf((int) per));
                } catch (NumberFormatException pue) {
                    pue.printStackTrace();
                }
            }
        }
    }

    // Starts live playback of a channel according to its player type: internal player, legacy
    // video activity, in-app browser, external browser, YouTube player activity, or the YouTube
    // app. A null channel or an unknown type does nothing. categoryId is forwarded only in the
    // youtube case, where it becomes the player's key extra.
    private void playChannel(Channel channel, String categoryId) {
        AppLogger.logInfo("ArticlesCustomAdapter", "playChannel: ");
        if (channel == null) return;
        switch (channel.getChannelPlayerType()) {
            case "nabd-player":
                playChannelViaNabdPlayer(channel);
                break;
            case "player":
                playChannelViaPlayer(channel);
                break;
            case "browser":
                playChannelViaBrowser(channel);
                break;
            case "outside-browser":
                playChannelViaExternalBrowser(channel);
                break;
            case "youtube":
                playChannelViaYoutubePlugin(channel, categoryId);
                break;
            case "youtube-app":
                playChannelViaYoutubeApp(channel);
                break;
            default:
                break;
        }
    }

    // Fills the last bound AdCore native cell from a loaded ad. The asset views are registered
    // with the NativeAdView first, and setNativeAd is called last, after every text, logo and CTA
    // is set. The small headline view is registered as advertiser, price and store alike, because
    // it shows whichever of those applies.
    private void displayAdCoreNativeAd(NativeAd2 ad, Article article) {
        AppLogger.logInfo("ArticlesCustomAdapter", "displayAdCoreNativeAd: Ad ID: " + article.getAdCoreNativeAdId());
        NativeAdView adView = adCoreNativeHolder.adView;
        adView.setCallToActionView(adCoreNativeHolder.ctaButton);
        adView.setBodyView(adCoreNativeHolder.title);
        adView.setHeadlineView(adCoreNativeHolder.sourceName);
        adView.setIconView(adCoreNativeHolder.sourceLogo);
        adView.setAdvertiserView(adCoreNativeHolder.headline);
        adView.setPriceView(adCoreNativeHolder.headline);
        adView.setStoreView(adCoreNativeHolder.headline);
        adView.setMediaView(adCoreNativeHolder.mediaView);

        adCoreNativeHolder.progressContainer.setVisibility(View.GONE);
        adCoreNativeHolder.imageView.setVisibility(View.GONE);
        adCoreNativeHolder.mediaVisibilityContainer.setVisibility(View.VISIBLE);

        // The creative supplies every text and image shown below. Its body becomes the cell title,
        // and its headline or brand name the source line.
        Creative creative = ad.getData().getCreative();

        creative.setSdkFilter("feedVideoParent");
        // Alignment is taken from the body: right when FrontingUtils.containsArabic finds Arabic
        // text, left otherwise. Both title and container are set every time because holders are
        // recycled.
        boolean containsArabic = FrontingUtils.containsArabic(creative.getBody());
        if (containsArabic) {
            AppLogger.logInfo("ArticlesCustomAdapter", "Setting AdCore Native Ad Title Gravity Right");
            adCoreNativeHolder.title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            adCoreNativeHolder.titleContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            AppLogger.logInfo("ArticlesCustomAdapter", "Setting AdCore Native Ad Title Gravity Left");
            adCoreNativeHolder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            adCoreNativeHolder.titleContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Set the Title
        if (creative.getBody() != null) {
            adCoreNativeHolder.title.setText(creative.getBody());
        }

        // Set the advertiser as source name
        adCoreNativeHolder.sourceName.setText(creative.getBrandName());

        // Set the Sponsored
        adCoreNativeHolder.sponsoredLabel.setText(article.getAdCoreNativeAdSponsored());

        // Check the response & set the proper data
        if (creative.getHeadline() != null && !creative.getHeadline().isEmpty()) {
            // When the creative has a headline, the source line shows it and the small headline
            // view shows the brand name. Without one, the brand goes on the source line and the
            // small view shows the price text built below, or is hidden.
            adCoreNativeHolder.sourceName.setText(creative.getHeadline());
            adCoreNativeHolder.headline.setText(creative.getBrandName());
            adCoreNativeHolder.headline.setVisibility(View.VISIBLE);
        } else {
            adCoreNativeHolder.sourceName.setText(creative.getBrandName());
            // The value from getAdUnitId is used as the price text. "0" is shown as "Free", and a
            // non-empty placement is appended after " - ", so "0" with placement "P" shows "Free -
            // P". A null value hides the view.
            String price = creative.getAdUnitId();

            if (price == null) {
                adCoreNativeHolder.headline.setVisibility(View.GONE);
            } else {
                if (price.equals("0")) {
                    price = "Free";
                }

                String store = creative.getPlacement();

                if (store == null) {
                    store = "";
                }

                if (!store.isEmpty()) {
                    price += " - " + store;
                }

                adCoreNativeHolder.headline.setText(price);
                adCoreNativeHolder.headline.setVisibility(View.VISIBLE);
            }
        }

        // Set Call To Action
        adCoreNativeHolder.ctaButton.setText(creative.getCta());
        adCoreNativeHolder.ctaButton.setVisibility(View.VISIBLE);

        // The CTA background is rebuilt from the article's color on every display, whereas the
        // AdMob path reuses the drawable stored on the Article.
        StateListDrawable background = FrontingUtils.createButtonBackground(article.getAdCoreNativeAdCTAColor(), activity);
        adCoreNativeHolder.ctaButton.setBackground(background);

        // getAssets() must not be null here. Only a missing logo URL hides the logo.
        if (creative.getAssets().getBrandLogo() != null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdCoreNativeAd: Source Logo Displayed From URI");
            adCoreNativeHolder.sourceLogo.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));
            Glide.with(activity)
                    .load(creative.getAssets().getBrandLogo())
                    .apply(options)
                    .into(adCoreNativeHolder.sourceLogo);
        } else {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdCoreNativeAd: Source Logo is empty so i'll hide it");
            adCoreNativeHolder.sourceLogo.setVisibility(View.GONE);
        }
        // The dummy view loses any click listener it had, so this adapter handles no taps on it
        // once the ad is shown.
        adCoreNativeHolder.dummyAdView.setOnClickListener(null);
        // Called only after every asset view has been filled and registered above.
        adView.setNativeAd(ad);
    }

    // Opens a live channel in the in-app BrowserActivity, passing the channel's small-browser and
    // scrolling settings as strings. If building or starting that intent throws, the direct link
    // goes to any app that can view it. A second failure is only printed.
    private void playChannelViaBrowser(Channel channel) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaBrowser: ");
            Bundle data = new Bundle();

            data.putString("url", channel.getChannelDirectLink());
            data.putBoolean("is_live_channel", true);
            data.putString("channel_title", channel.getChannelName());

            data.putString("small_browser", channel.getChannelShowSmallBrowser());
            data.putString("small_browser_height", channel.getChannelSmallBrowserHeight());
            data.putString("browser_enable_scrolling", channel.getChannelBrowserEnableScrolling());
            data.putBoolean("internal", true);

            final Intent i = new Intent(activity, BrowserActivity.class);
            i.putExtras(data);
            activity.startActivity(i);
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelDirectLink())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    // Fills the last bound AdMob native cell from a loaded NativeAd. When the article's
    // block-video flag is "1", the ad is shown as a static image through the registered ImageView.
    // Otherwise a MediaView is registered and the image view is hidden. Texts, logo and CTA follow
    // the same layout as the AdCore path, and setNativeAd is called last.
    private void displayAdmobNativeAd(NativeAd ad, Article article) {
        AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Ad ID: " + article.getAdmobNativeAdId());

        com.google.android.gms.ads.nativead.NativeAdView mNativeAdView = admobNativeHolder.adView;
        mNativeAdView.setCallToActionView(admobNativeHolder.ctaButton);
        mNativeAdView.setBodyView(admobNativeHolder.title);
        mNativeAdView.setHeadlineView(admobNativeHolder.sourceName);
        mNativeAdView.setIconView(admobNativeHolder.sourceLogo);
        mNativeAdView.setAdvertiserView(admobNativeHolder.headline);
        mNativeAdView.setPriceView(admobNativeHolder.headline);
        mNativeAdView.setStoreView(admobNativeHolder.headline);

        if (article.getAdmobNativeAdBlockVideo().equals("1")) {

            mNativeAdView.setImageView(admobNativeHolder.imageView);


            admobNativeHolder.imageView.setVisibility(View.VISIBLE);
            admobNativeHolder.mediaVisibilityContainer.setVisibility(View.GONE);

            // The first image is taken as an already-decoded drawable when available, and
            // otherwise loaded from its URI with Glide. With neither, the image view stays empty
            // because resetViews cleared it on bind.
            if (ad.getImages()!=null && ad.getImages().size()>0 && ad.getImages().get(0) != null && ad.getImages().get(0).getDrawable() != null) {
                AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Main Image Displayed From Drawable");
                Drawable drawable = ad.getImages().get(0).getDrawable();
                admobNativeHolder.imageView.setImageDrawable(drawable);
            } else if (ad.getImages()!=null && ad.getImages().size()>0 && ad.getImages().get(0) != null && ad.getImages().get(0).getUri() != null) {

                AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Main Image Displayed From URI");

                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));

                Glide.with(activity).load(ad.getImages().get(0).getUri()).apply(requestOptions).into(admobNativeHolder.imageView);
            }
        } else {
            mNativeAdView.setMediaView(admobNativeHolder.mediaView);
            admobNativeHolder.imageView.setVisibility(View.GONE);
            admobNativeHolder.mediaVisibilityContainer.setVisibility(View.VISIBLE);

        }

        admobNativeHolder.progressContainer.setVisibility(View.GONE);

        // Alignment is chosen from the body text: right when FrontingUtils.containsArabic is true,
        // left otherwise.
        if (FrontingUtils.containsArabic(ad.getBody())) {
            AppLogger.logInfo("ArticlesCustomAdapter", "Setting Admob Native Ad Title Gravity Right");

            admobNativeHolder.title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            admobNativeHolder.titleContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            AppLogger.logInfo("ArticlesCustomAdapter", "Setting Admob Native Ad Title Gravity Left");

            admobNativeHolder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            admobNativeHolder.titleContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        if (ad.getBody() != null) {
            admobNativeHolder.title.setText(ad.getBody());
        }

        admobNativeHolder.sourceName.setText(ad.getHeadline());


        admobNativeHolder.sponsoredLabel.setText(article.getAdmobNativeAdSponsered());
        admobNativeHolder.sponsoredLabel.setVisibility(View.VISIBLE);


        // A non-empty advertiser takes the source line and moves the headline into the small
        // headline view. Otherwise the headline is the source line, and the small view shows the
        // price or is hidden when there is no price. A price of "0" is shown as "Free", with " - "
        // and the store appended when the store is non-empty.
        if (ad.getAdvertiser() != null && !ad.getAdvertiser().isEmpty()) {
            admobNativeHolder.sourceName.setText(ad.getAdvertiser());

            admobNativeHolder.headline.setText(ad.getHeadline());

        } else {
            admobNativeHolder.sourceName.setText(ad.getHeadline());

            String price = ad.getPrice();
            if (price != null) {
                if (price.equals("0")) price = "Free";
                String store = ad.getStore();
                if (store == null) store = "";
                if (!store.isEmpty()) {
                    price += " - " + store;
                }
                admobNativeHolder.headline.setText(price);
            } else {
                admobNativeHolder.headline.setVisibility(View.GONE);
            }
        }

        admobNativeHolder.ctaButton.setText(ad.getCallToAction());
        admobNativeHolder.ctaButton.setVisibility(View.VISIBLE);
        // Uses the drawable built from the CTA color when the article was set up, for example in
        // backFillNativeAd.
        admobNativeHolder.ctaButton.setBackground(article.getAdmobNativeAdCTABackground());
        // The icon follows the same order as the main image: drawable first, then URI through
        // Glide. The logo is hidden when the ad has no icon.
        if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Source Logo Displayed From Drawable");
            Drawable drawable = ad.getIcon().getDrawable();
            admobNativeHolder.sourceLogo.setImageDrawable(drawable);
        } else if (ad.getIcon() != null && ad.getIcon().getUri() != null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Source Logo Displayed From URI");
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));

            Glide.with(activity).load(ad.getIcon().getUri()).apply(requestOptions).into(admobNativeHolder.sourceLogo);
        } else {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Source Logo is empty so i'll hide it");
            admobNativeHolder.sourceLogo.setVisibility(View.GONE);
        }

        admobNativeHolder.dummyAdView.setOnClickListener(null);

        mNativeAdView.setNativeAd(ad);

    }



    // Hands the channel's direct link to whatever app handles ACTION_VIEW for it.
    // startActivitySafely does not catch, so an exception for a missing handler reaches the catch
    // here and is only printed.
    private void playChannelViaExternalBrowser(Channel channel) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaExternalBrowser: ");

            String url = channel.getChannelDirectLink();

            Intent i = new Intent(Intent.ACTION_VIEW);

            i.setData(Uri.parse(url));

            startActivitySafely(activity, i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Greys out or restores an article or widget-article cell. A saturation-0 color matrix turns
    // the image grey, and the texts switch to the dimmed colors. The else branch uses saturation
    // 1, which leaves colors unchanged, and restores the normal text colors. Both branches are
    // needed because a recycled holder may still carry the dimmed look. Other holder types are
    // ignored.
    private void setCellDimmed(boolean dimmed, RecyclerView.ViewHolder viewholder ){
        if (dimmed) {

            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

            if (viewholder instanceof ArticleViewHolder){

                ArticleViewHolder VH = (ArticleViewHolder)viewholder;

                VH.articleImage.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color_dimmed));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color_dimmed));
                VH.breakingTimeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color_dimmed));
            }else if (viewholder instanceof WidgetArticleViewHolder){
                WidgetArticleViewHolder VH = (WidgetArticleViewHolder)viewholder;

                VH.image.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color_dimmed));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color_dimmed));
            }
        }else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

            if (viewholder instanceof ArticleViewHolder){

                ArticleViewHolder VH = (ArticleViewHolder)viewholder;

                VH.articleImage.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color));
                VH.breakingTimeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color));
            }else if (viewholder instanceof WidgetArticleViewHolder){
                WidgetArticleViewHolder VH = (WidgetArticleViewHolder)viewholder;

                VH.image.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color));
            }

        }
    }


    // Plays a live channel in the fullscreen player. The NabdVideo takes the channel id, the
    // direct link, the channel image as thumbnail and the redirect extension. It is synced before
    // the activity starts, since only its id and parent key are passed along with isLiveStreaming.
    // Any exception falls back to viewing the direct link in an outside app.
    private void playChannelViaNabdPlayer(Channel channel) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaNabdPlayer: ");

            final NabdVideo video = new NabdVideo("NativeFullScreenParent", channel.getChannelId(), channel.getChannelDirectLink());
            video.setAdTagUrl(null);
            video.setThumbImgUrl(channel.getChannelImage());
            video.setExtension(channel.getRedirectExtension());
            video.setSeekPosition(0L).sync();
            final Intent i = new Intent(activity, VideoFullscreenActivity.class);
            i.putExtra("videoIdKey", video.getId());
            i.putExtra("videoParentKey", video.getParentKey());

            i.putExtra("isLiveStreaming", true);
            startActivitySafely(activity, i);
        } catch (Exception e) {
            try {
                String url = channel.getChannelDirectLink();
                Intent i = new Intent(Intent.ACTION_VIEW);

                i.setData(Uri.parse(url));

                startActivitySafely(activity, i);

            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }
    }
    // Moves the MAX native view produced by the loader into the last bound MAX cell. While that
    // view is still null, because the request is in flight, the method returns and the progress
    // indicator stays visible. Field bindings, CTA style, labels and click listeners are applied
    // only on the first display; later binds only move the same view into the new container.
    private void displayAlMaxNative(Article article) {

        AppLogger.logInfo("ArticlesCustomAdapter", "DisplayAlMaxNative: ");

        MaxNativeAd maxAd = article.getMaxNativeAd();
        MaxNativeAdView mNativeAdView = article.getMaxNativeAdView();

        if (mNativeAdView == null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAlMaxNative: Native ad is null!");
            return;
        }

        almaxNativeHolder.progressContainer.setVisibility(View.GONE);

        // A view can have only one parent, so the cached ad view is detached from the cell it was
        // last shown in before being added here. Without this, addView throws
        // IllegalStateException.
        ViewGroup adViewParent = (ViewGroup) mNativeAdView.getParent();

        if (adViewParent != null) {
            adViewParent.removeView(mNativeAdView);
        }

        almaxNativeHolder.adContainer.removeAllViews();
        almaxNativeHolder.adContainer.addView(mNativeAdView);

        if (!article.isAlMaxNativeAdDisplayed()) {

            almaxNativeHolder.bindViews(mNativeAdView);

            almaxNativeHolder.ctaButton.setBackground(article.getAlMaxNativeAdCTABackground());
            almaxNativeHolder.ctaButton.setVisibility(View.VISIBLE);
            almaxNativeHolder.sponsoredLabel.setText(article.getAlMaxNativeAdSposored());

            almaxNativeHolder.choicesContainer.setVisibility(View.VISIBLE);

            if (FrontingUtils.containsArabic(almaxNativeHolder.titleView.getText().toString())) {
                AppLogger.logInfo("ArticlesCustomAdapter", "Setting appLovin Max Native Ad Title Gravity Right");
                almaxNativeHolder.titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                AppLogger.logInfo("ArticlesCustomAdapter", "Setting appLovin Max Native Ad Title Gravity Left");
                almaxNativeHolder.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            // A logo view with no loaded image is hidden rather than shown empty.
            if (!FrontingUtils.isImageLoaded(almaxNativeHolder.sourceLogo)) {
                AppLogger.logInfo("displayMaxNativeAd ", "Source logo Drawable Is null");

                almaxNativeHolder.sourceLogo.setVisibility(View.GONE);
            }

            // The AdChoices container stays visible only if the SDK put a child into it.
            if (almaxNativeHolder.choicesContainer.getChildCount() == 0) {
                AppLogger.logInfo("DisplayAlMaxNative ", "Ad Choices Drawable Is null");

                almaxNativeHolder.choicesContainer.setVisibility(View.GONE);
            }

            // Taps on the sponsored label and on the headline are forwarded to
            // MaxNativeAd.performClick through performAdClick.
            View.OnClickListener clickListener = view -> performAdClick(maxAd, view);
            almaxNativeHolder.sponsoredLabel.setOnClickListener(clickListener);
            almaxNativeHolder.headline.setOnClickListener(clickListener);

            // Storing the view again and marking it displayed makes later binds skip the one-time
            // setup above.
            article.setMaxNativeAdView(mNativeAdView);
            article.setAlMaxNativeAdDisplayed(true);
        }

    }

    // Opens a live channel in the legacy VideoActivity with its direct link as VIDEO_URL. Any
    // exception falls back to viewing the link in an outside app.
    private void playChannelViaPlayer(Channel channel) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaPlayer: ");

            Bundle extras = new Bundle();
            extras.putString("VIDEO_URL", channel.getChannelDirectLink());
            extras.putBoolean("is_live_channel", true);
            Intent intent = new Intent(activity, VideoActivity.class);
            intent.putExtras(extras);
            startActivitySafely(activity, intent);
        } catch (Exception e) {
            try {
                String url = channel.getChannelDirectLink();
                Intent i = new Intent(Intent.ACTION_VIEW);

                i.setData(Uri.parse(url));
                startActivitySafely(activity, i);
            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }
    }
    // Expands a video cell from zero height to h pixels over 200 ms. Each frame sets the height to
    // h times the interpolated time, so with h = 600 the halfway frame is 300 px. The final frame
    // switches to WRAP_CONTENT. The end listener then pins the height back to h, shows the video
    // view and tells the navigator the cell has expanded.
    final void animateCellExpand(final VideoViewHolder2 holder,final int h) {
        final VideoViewHolder2 viewHolder = holder;
        final View v = viewHolder.itemView;
        final int height = h;


        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? FrameLayout.LayoutParams.WRAP_CONTENT
                        : (int) (height * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AppLogger.logInfo("ArticlesCustomAdapter", "onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewHolder.videoView.setVisibility(View.VISIBLE);
                v.getLayoutParams().height = height;
                if(callback!=null) callback.onCellExpanded();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        a.setInterpolator(new AccelerateInterpolator());
        a.setDuration(200);
        v.startAnimation(a);
    }
    // Opens a channel in the YouTube app through the vnd.youtube: scheme when the package named by
    // AppConfig.youtubePackageName is installed, and views the direct link otherwise. If either
    // path throws, the direct link is tried once more.
    private void playChannelViaYoutubeApp(Channel channel) {
        try {

            final String packageName = AppConfig.youtubePackageName;

            if (FrontingUtils.isPackageInstalled(packageName, activity)) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:" + channel.getChannelYoutube()));
                startActivitySafely(activity, intent);
            } else {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(channel.getChannelDirectLink()));

                startActivitySafely(activity, intent);

            }

        } catch (Exception e) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(channel.getChannelDirectLink()));

                startActivitySafely(activity, intent);

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    // Follows a recommended source in the background. The task runs in silent mode, so its result
    // only updates SourceCategories and never touches the source-profile header. The request
    // carries the source id, a hash, the optional origin and the source's promoted value. The
    // analytics event name is prefixed V for recom_vertical and H for anything else.
    private void followSource(final SourceItem _source, final String from) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        FollowSourceTask task = new FollowSourceTask();
        task.sourceId = _source.getSourceId();
        task.silentMode = true;

        StringBuilder sb = new StringBuilder();

        // The hash is the MD5 hex of the device's ANDROID_ID, the saved USER_ID ("0" when absent),
        // the source id and a fixed string, in that order. The unfollow and source-profile
        // requests build theirs the same way.
        sb.append(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        sb.append(sp.getString("USER_ID", "0"));
        sb.append(_source.getSourceId());
        sb.append("HASH_SALT_PLACEHOLDER");
        String hash = FormatUtils.md5Hex(sb.toString());
        AppLogger.logInfo("ArticlesCustomAdapter", "Hash computed");
        StringBuilder builder = new StringBuilder(FrontingUtils.getBaseUrl(sp));
        builder.append("/app/follow_source.php?");
        builder.append("source_id=").append(_source.getSourceId());
        builder.append("&hash=").append(hash);
        // The origin is optional; a null value leaves the from parameter out entirely.
        if (from != null) builder.append("&from=").append(from);
        builder.append("&promoted=").append(_source.getPromoted());


        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.toString());
        // Example: from recom_vertical gives VRecomSourcesFollowSource, and recom_horizontal gives
        // HRecomSourcesFollowSource.
        String flurryEvent = "recom_vertical".equals(from) ? "V" : "H";
        flurryEvent += "RecomSourcesFollowSource";
        Map<String, String> map = AppConfig.getUserMap(activity);
        map.put("Source", _source.getSourceName());
        AnalyticsManager.getInstance().logFlurryEvent(flurryEvent, map);


        // As in the other analytics helpers, Flurry and Firebase receive the user data and
        // logFacebookEvent receives the version bundle, each with the source name added.
        Bundle fabricBundle = AppConfig.getUserBundle(activity);
        fabricBundle.putString("Source", _source.getSourceName());
        Bundle gaBundle = AppConfig.getVersionBundle(activity);
        gaBundle.putString("Source", _source.getSourceName());
        AnalyticsManager.getInstance().logFirebaseEvent(flurryEvent, fabricBundle);
        AnalyticsManager.getInstance().logFacebookEvent(flurryEvent, gaBundle);


    }

    // Opens a channel's YouTube id in YoutubePlayerActivity, with devKey passed as its key extra.
    // If that fails, a youtube.com watch URL with autoplay and player-control parameters is opened
    // in an outside app.
    private void playChannelViaYoutubePlugin(Channel channel, String devKey) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaYoutubePlugin: ");

            Bundle extras = new Bundle();

            extras.putString("VIDEO_URL", channel.getChannelYoutube());
            extras.putString("key", devKey);

            Intent intent = new Intent(activity, YoutubePlayerActivity.class);
            intent.putExtras(extras);

            startActivitySafely(activity, intent);

        } catch (Exception e) {
            try {
                String url = "https://www.youtube.com/watch?v=" + channel.getChannelYoutube() + "&autoplay=1&rel=0" +
                        "&showinfo=0&controls=1&fs=1";

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivitySafely(activity, intent);
            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }
    }

    // Retries on the main looper until the RecyclerView has finished its layout pass
    private void notifyItemChangedSafely(final RecyclerView recyclerView, final int pos) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // RecyclerView throws if an item is notified while it computes a layout.
                    // Instead of notifying then, the same request is re-posted for the next turn
                    // of the main loop until layout has finished. Because it is posted to the main
                    // looper, the notify always runs on the main thread, whatever thread called.
                    if (!recyclerView.isComputingLayout()) {
                        notifyItemChanged(pos);

                    } else {
                        notifyItemChangedSafely(recyclerView, pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // Scales the banner's aspect ratio to the width available for it
    private int computeBannerHeight(NewsBanner banner) {

        float bannerHeight;

        // Both banner dimensions are strings parsed with Float.parseFloat, so a non-numeric value
        // throws out of the bind.
        Float bannerWidht = Float.parseFloat(banner.getNewsBannerWidth());
        Float bannerHeightOriginal = Float.parseFloat(banner.getNewsBannerHeight());

        // The banner keeps its width-to-height ratio; a 600 x 300 banner has ratio 2.
        final Float ratio = bannerWidht/bannerHeightOriginal;

        // Available width: on tablets, the screen width less two margins, or the screen height
        // instead in landscape. On phones, the full width for a header banner, which is also bound
        // edge to edge, and the width less two margins otherwise.
        if (activity.getResources().getBoolean(R.bool.isTablet)){
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenHeightDp(activity),activity) - (int) activity.getResources().getDimension(R.dimen.article_cell_margins)*2;
            }else {
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity),activity) - (int) activity.getResources().getDimension(R.dimen.article_cell_margins)*2;
            }
        }else {
            if (banner.getNewsBannerHeader().equals("1")){
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity),activity);
            }else
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity),activity) - (int) activity.getResources().getDimension(R.dimen.article_cell_margins)*2;
        }

        // Example: a 600 x 300 banner on a 1080 px phone with 16 px margins gets (1080 - 32) / 2 =
        // 524 px. As a header banner it gets 1080 / 2 = 540 px.
        return (int) (bannerHeight/ratio);
    }



    // Removes an article once the RecyclerView is not in a layout pass, re-posting itself until
    // then like notifyItemChangedSafely. The index is looked up again when the removal finally
    // runs, so removals or insertions made in the meantime do not shift it onto the wrong cell. If
    // the article is no longer found, the lookup returns the list size and the remove throws; that
    // exception is caught and printed.
    private void removeArticleSafely(final Handler handler, final RecyclerView recyclerView, final Article articleToRemove) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!recyclerView.isComputingLayout()) {
                        int position = indexOfArticle(articleToRemove);
                        articles.remove(position);
                        notifyItemRemoved(position);

                    } else {
                        removeArticleSafely(handler,recyclerView,articleToRemove);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Finds the position of the ad, widget or special cell whose identifying id matches the given article
    private int indexOfArticle(Article article) {
        // Locates special cells by id rather than by object. An item matches when one of its ids
        // is set, not "0", not empty, and equal to the target's same id, ignoring case. The ids
        // are MAX native, AdMob native, AdCore native, MAX banner, AdMob banner, OsAd (by article
        // id), SxAd, weather, recommended sources and Cls. OsAd, SxAd and Cls items must also
        // carry the flag "1". Because && binds tighter than ||, each line of the condition is a
        // separate test. Plain articles with every id at "0" never match.
        int articleIndex = 0;
        for(Article nextArticle : articles)
        {
            if (nextArticle.getAlMaxNativeAdId() != null && !nextArticle.getAlMaxNativeAdId().equals("0") && !nextArticle.getAlMaxNativeAdId().isEmpty() && nextArticle.getAlMaxNativeAdId().equalsIgnoreCase(article.getAlMaxNativeAdId())
                    ||nextArticle.getAdmobNativeAdId() != null && !nextArticle.getAdmobNativeAdId().equals("0") && !nextArticle.getAdmobNativeAdId().isEmpty() && nextArticle.getAdmobNativeAdId().equalsIgnoreCase(article.getAdmobNativeAdId())
                    ||nextArticle.getAdCoreNativeAdId() != null && !nextArticle.getAdCoreNativeAdId().equals("0") && !nextArticle.getAdCoreNativeAdId().isEmpty() && nextArticle.getAdCoreNativeAdId().equalsIgnoreCase(article.getAdCoreNativeAdId())
                    ||nextArticle.getAlMaxAdId() != null && !nextArticle.getAlMaxAdId().equals("0") && !nextArticle.getAlMaxAdId().isEmpty() && nextArticle.getAlMaxAdId().equalsIgnoreCase(article.getAlMaxAdId())
                    ||nextArticle.getAdmobAdId() != null && !nextArticle.getAdmobAdId().equals("0") && !nextArticle.getAdmobAdId().isEmpty() && nextArticle.getAdmobAdId().equalsIgnoreCase(article.getAdmobAdId())
                    ||nextArticle.getOsAd() != null && nextArticle.getOsAd().equals("1") && !nextArticle.getArticleId().equals("0") && !nextArticle.getArticleId().isEmpty() && nextArticle.getArticleId().equalsIgnoreCase(article.getArticleId())
                    ||nextArticle.getSxAd() != null && nextArticle.getSxAd().equals("1") && !nextArticle.getSxAdId().equals("0") && !nextArticle.getSxAdId().isEmpty() && nextArticle.getSxAdId().equalsIgnoreCase(article.getSxAdId())
                    ||nextArticle.getWeatherId() != null && !nextArticle.getWeatherId().equals("0") && !nextArticle.getWeatherId().isEmpty() && nextArticle.getWeatherId().equalsIgnoreCase(article.getWeatherId())
                    ||nextArticle.getRecomSourcesID() != null && !nextArticle.getRecomSourcesID().equals("0") && !nextArticle.getRecomSourcesID().isEmpty() && nextArticle.getRecomSourcesID().equalsIgnoreCase(article.getRecomSourcesID())
                    ||nextArticle.getCls() != null && nextArticle.getCls().equals("1") && !nextArticle.getClsId().equals("0") && !nextArticle.getClsId().isEmpty() && nextArticle.getClsId().equalsIgnoreCase(article.getClsId())) {
                return articleIndex;
            }

            articleIndex++;
        }

        // No match returns the list size, one past the last index. removeFailedAd checks for that
        // before posting a removal.
        return articleIndex;
    }

    // Opens a side-menu section by simulating a tap on its menu entry. Nothing happens when the
    // menu view is missing or not visible, or for a section other than Sports, Sources, Settings
    // or Magazines. Exceptions are printed and reported to Crashlytics.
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

    // Used wherever a cell gets no OM viewability tracking: the measuring layout is hidden and its
    // visibility tracking stopped.
    private void hideOmView(PercentVisibleLinearLayout view) {
        view.setVisibility(View.GONE);
        view.stopTracking();
    }

    // Completion callback of the classified-categories load started on bind. Both request flags
    // are cleared first so the next bind can act again. Null categories remove the cell. Otherwise
    // the grid, the Show All button and the categories are bound into the last bound classified
    // holder, and the widget impression is tracked once per Article through its ClsImprRecorded
    // flag.
    private void bindClassifiedAds(final Article article, int index, ArrayList<ClassifiedCategory> categories) {
        classifiedImpressionRecorded = false;
        classifiedCategoriesRequested = false;
        classifiedCategories = categories;
        if (categories == null) {
            removeFailedAd(article);
        } else {
            classifiedAdsHolder.adsGrid.setVisibility(View.VISIBLE);
            classifiedAdsHolder.progressContainer.setVisibility(View.GONE);
            classifiedAdsHolder.showAllButton.setVisibility(
                article.getClsShowAll().equals("1") ? View.VISIBLE : View.INVISIBLE
            );
            classifiedAdsHolder.showAllButton.setOnClickListener(
                view -> ArticlesCustomAdapter.this.openClassifiedCategory(article, categories, view)
            );
            classifiedAdsHolder.adsGrid.showCategories(categories, index);
            if (!article.isClsImprRecorded()) {
                classifiedAdsHolder.adsGrid.trackWidgetDisplayed();
                article.setClsImprRecorded(true);
            }
        }
    }

    // True when a banner backfill network is queued; banner failures then switch networks instead
    // of hiding the cell.
    private boolean hasBannerBackfill(Article article) {
        return article.getBannerBackfillNetworks().size() > 0;
    }

    // Reports a promoted article's display once. The guard needs tracking enabled ("1") and no
    // finished or in-flight report. The sending flag is set before the request, so rebinds during
    // the request send nothing more. PromotedArticleTrackingTask then marks the article displayed
    // on success, or clears both flags on failure so the next bind retries. The impression-tracker
    // pages are loaded in the same pass.
    private void trackPromotedArticleDisplay(final Article article) {
        if (!article.getTrackArticle().equals("1")
                || article.isDisplayedPromotedArticle()
                || article.isSendingDisplayedPromotedArticle()) {
            return;
        }
        article.setSendingDisplayedPromotedArticle(true);
        SharedPreferences currentPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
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


        // The task's articleId lets onPostExecute find the article in the list again when the
        // result arrives.
        PromotedArticleTrackingTask task = new PromotedArticleTrackingTask();
        task.articleId = article.getArticleId();

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

        // The hidden WebView is created lazily with JavaScript and DOM storage enabled so the
        // tracker page can run scripts. It is never attached to a layout.
        if (impressionWebView == null) {
            impressionWebView = new WebView(activity.getApplicationContext());
            impressionWebView.getSettings().setLoadWithOverviewMode(false);
            impressionWebView.getSettings().setJavaScriptEnabled(true);
            impressionWebView.getSettings().setBuiltInZoomControls(false);
            impressionWebView.getSettings().setSaveFormData(false);
            impressionWebView.getSettings().setDomStorageEnabled(true);
        }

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

        // Each load gets a fresh ProxyWebViewClient, configured with the activity and the base URL
        // before it is attached to the view.
        proxyWebViewClient.loadSettings(activity, FrontingUtils.getBaseUrl(currentPreferences));
        impressionWebView.setWebViewClient(proxyWebViewClient);


        // The tracker URL carries the article id and the poll fields;
        // ApiUrlBuilder.addCommonParams then appends the shared request parameters.
        String impressionTrackerUrl = FrontingUtils.getBaseUrl(currentPreferences) + "/app/v1.3/promoted_article_imp_tracker.php?article_id=" + article.getArticleId() +
                "&poll=" + article.getIsPoll() +
                "&poll_id=" + article.getPollId();

        impressionTrackerUrl = ApiUrlBuilder.addCommonParams(impressionTrackerUrl, activity);

        AppLogger.logInfo("Impression Tracker", impressionTrackerUrl);

        impressionWebView.loadUrl(impressionTrackerUrl);


        // The second impression tracker loads only when CallSecImpTracker is "1". It uses its own
        // lazily created WebView rather than the first one, where it would replace the page that
        // may still be loading.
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

    // True when at least one native backfill network is queued. The native load-failure handlers
    // call backFillNativeAd only then, and remove the cell otherwise.
    private boolean hasNativeBackfill(Article article) {
        return article.getNativeBackfillNetworks().size() > 0;
    }

    // Reports a recommended-sources cell's display once, reusing the Article's promoted-display
    // flags as its guard. Only sources with promoted == 1 are reported, joined by commas. The
    // request is hashed over that list and tagged with the random flag and the origin, and the V-
    // or H-prefixed display event is logged.
    private void trackRecommendedSourcesDisplay(final Article article, String from) {
        if (article.isDisplayedPromotedArticle()
                || article.isSendingDisplayedPromotedArticle()) {
            return;
        }
        // The sending flag is set before the promoted-id check. A cell with no promoted source
        // therefore returns below with the flag set and is not examined again on later binds.
        article.setSendingDisplayedPromotedArticle(true);
        SharedPreferences currentPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        // Comma-separated ids of the promoted recommended sources
        String sourceIds = "";
        for (SourceItem item : article.getRecommendedSourcesList()) {
            if (item.getPromoted() == 1) {
                sourceIds += item.getSourceId() + ",";
            }
        }

        // Example: ids 5 (promoted), 7 (not promoted) and 9 (promoted) build "5,9,", and the
        // trailing comma is cut to give "5,9".
        if (sourceIds.endsWith(",")) {
            sourceIds = sourceIds.substring(0, sourceIds.length() - 1);
        }

        if (sourceIds.isEmpty()) {
            return;
        }

        // The hash covers the comma-joined list in place of a single source id, in the same
        // ANDROID_ID, USER_ID, ids, fixed-string order used by the follow requests.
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

        if (from != null) {
            url += "&";
            url += "from=" + from;
        }

        url += "&";
        url += "hash=" + hash;

        // The same PromotedArticleTrackingTask marks the article displayed on success, or clears
        // its flags on failure so it can be retried.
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

    // Forwards a tap to the MAX native ad. The view argument is there only to fit the
    // click-listener signature.
    private static void performAdClick(MaxNativeAd adsBannerAd, View view) {
        adsBannerAd.performClick();
    }

    // Load callback for AdCore natives. It stores the ad, marks it loaded and requests a rebind of
    // the cell found by its AdCore id; that rebind sees the loaded ad and calls
    // displayAdCoreNativeAd.
    private void onAdCoreNativeAdLoaded(Article article, NativeAd2 nativeAdObject) {
        AdLog.log(TAG, "onAdCoreNativeAdLoaded: ");
        article.setAdCoreNativeAdObject(nativeAdObject);
        article.setAdCoreNativeAdLoaded(true);
        notifyItemChangedSafely(recyclerView, getArticlePosition(article, "NativeAdCore"));
    }

    // Sets up Open Measurement for a cell when its tracking data enables it ("1"); otherwise the
    // measuring layout is hidden. Video ads are registered as a video view with the friendly
    // obstructions, and the layout is hidden. Display ads register adView with a session, start it
    // once, and fire the impression on the first visibility callback showing any part of the cell.
    // With no session, the layout is hidden.
    private void handleOmTracking(Article article, PercentVisibleLinearLayout bannerContainer, View adView, OmAdSessionManager.FriendlyObstruction2... friendlyObstruction) {
        if (article.getOmTrackingData().getEnableOMTracking().equals("1")) {
            adView.setVisibility(View.VISIBLE);
            // An adView that is not a VideoView is registered as null here.
            if (article.getOmTrackingData().getIsVideoAd().equals("1")) {
                // Native Video
                OmAdSessionManager.getInstance().registerAdView(article.getOmTrackingData(), adView instanceof VideoView ? (VideoView) adView : null, friendlyObstruction);
                hideOmView(bannerContainer);
            } else {
                AdSession adSession = OmAdSessionManager.getInstance().getSession(activity, article.getOmTrackingData(), true);
                if (adSession != null) {
                    AppLogger.logInfo(TAG, "handleOmTracking: RegisterAdView");
                    adSession.registerAdView(adView);
                    bannerContainer.stopTracking();
                    // The impression-tracked flag lives on the tracking data. A cell rebound after
                    // its impression therefore only re-registers the view; the session is not
                    // started again and no second impression fires.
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
                                // Any visible pixel counts. The flag check stops a second report
                                // if another callback arrives before tracking stops.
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
                    hideOmView(bannerContainer);
                }
            }
        } else {
            hideOmView(bannerContainer);
        }
    }

    // Handles a tap in the favorite-teams strip. A team whose action is "follow" is the entry for
    // choosing teams and opens TeamsSelectionActivity. Any other team opens TeamDetailsActivity
    // with the team passed under teamKey. Each path logs its own event.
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

    // Publishes a tapped inline video and its article to videoEventBus. Nothing happens while no
    // listener is set.
    private void notifyVideoEvent(NabdVideo video, Article article, View view) {
        if (videoEventBus != null) {
            videoEventBus.onEvent(null, new Pair<>(video, article));
        }
    }


    // Clears the last bound AdMob native holder so a recycled cell does not show the previous ad's
    // texts and images while a new one loads. The sponsored label stays invisible until
    // displayAdmobNativeAd shows it.
    private void resetViews() {
        admobNativeHolder.sourceName.setText("");
        admobNativeHolder.title.setText("");
        admobNativeHolder.sourceName.setText("");
        admobNativeHolder.ctaButton.setText("");
        admobNativeHolder.sourceLogo.setImageDrawable(null);
        admobNativeHolder.imageView.setImageDrawable(null);
        admobNativeHolder.sponsoredLabel.setVisibility(View.INVISIBLE);
    }

    // Shares currentArticle by email. All analytics run inside the Runnable given to ShareManager.
    // A poll is logged with pollID and poll event names, a plain article with articleID. Unlike
    // the other platforms, the Flurry, Firebase and logFacebookEvent calls here all use the same
    // Click-suffixed name.
    private void shareViaMail() {
        articleHelper.shareArticleByEmail(currentArticle, activity, new Runnable() {
            @Override
            public void run() {

                if (currentArticle.getIsPoll().equals("1")) {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedViaMailClick", tempMap);
                    Bundle userBundle = AppConfig.getUserBundle(activity);
                    userBundle.putString("pollID", currentArticle.getPollId());
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedViaMailClick", userBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedViaMailClick", versionBundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedViaMail", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Mail", currentArticle, false, false);

                } else {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedViaMailClick", tempMap);
                    Bundle userBundle = AppConfig.getUserBundle(activity);
                    userBundle.putString("articleID", currentArticle.getArticleId());
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedViaMailClick", userBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedViaMailClick", versionBundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedViaMail", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Mail", currentArticle, false, false);

                }


            }
        });
    }

    // Opens the Show All screen for the categories just delivered to bindClassifiedAds. A parent
    // ClassifiedCategory is built around them with the cell title, empty strings for the other
    // text fields and false for the flag. It is then handed to SubCategoriesListActivity's
    // launcher.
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
        SubCategoriesListActivity.Launcher.open(activity, classifiedCategory);
    }

    // Plain system share, used when an article's UseBottomSheet flag is "1". No analytics callback
    // is passed.
    private void shareDefault() {
        articleHelper.shareArticle(currentArticle, activity, null);

    }

    // Shares currentArticle to Facebook and logs from ShareManager's callback. Firebase receives
    // the event name without the Click suffix, while Flurry and logFacebookEvent receive it with
    // the suffix.
    private void shareOnFacebook() {
        articleHelper.shareArticleToFacebook(currentArticle, activity, new Runnable() {
            @Override
            public void run() {

                if (currentArticle.getIsPoll().equals("1")) {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedOnFacebookClick", tempMap);
                    Bundle userBundle = AppConfig.getUserBundle(activity);
                    userBundle.putString("pollID", currentArticle.getPollId());
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedOnFacebook", userBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedOnFacebookClick", versionBundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedOnFacebook", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Facebook", currentArticle, false, false);


                } else {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedOnFacebookClick", tempMap);
                    Bundle userBundle = AppConfig.getUserBundle(activity);
                    userBundle.putString("articleID", currentArticle.getArticleId());
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedOnFacebook", userBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedOnFacebookClick", versionBundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedOnFacebook", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Facebook", currentArticle, false, false);

                }


            }
        });
    }


    // Same as openClassifiedCategory, but reads the cached classifiedCategories field, so it shows
    // whichever list was loaded last.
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
        SubCategoriesListActivity.Launcher.open(activity, classifiedCategory);
    }

    // EventBus callback registered on each source-profile bind. Only a FOLLOW_SOURCE event for the
    // profile's own id is handled. The followed state is re-read from VideoList's toggle for that
    // id, and the position captured at bind time is rebound.
    private void onSourceFollowChanged(int position, EventBus.COMMON_ACTION action, String key) {
        if (action == EventBus.COMMON_ACTION.FOLLOW_SOURCE && articlesXml.getSourceProfileId().equals(key)) {
            articlesXml.setSourceProfileFollowed(VideoList.getInstance().isTopLeftActionToggled(articlesXml.getSourceProfileId()) ? "1" : "0");
            notifyItemChanged(position);
        }
    }



    // Instagram share, logged the same way as shareOnFacebook with Instagram event names.
    private void shareOnInstagram() {
        articleHelper.shareArticleToInstagram(currentArticle, activity, new Runnable() {
            @Override
            public void run() {

                if (currentArticle.getIsPoll().equals("1")) {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedOnInstagramClick", tempMap);
                    Bundle userBundle = AppConfig.getUserBundle(activity);
                    userBundle.putString("pollID", currentArticle.getPollId());
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("pollID", currentArticle.getPollId());
                    AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedOnInstagram", userBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedOnInstagramClick", versionBundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedOnInstagram", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Instagram", currentArticle, false, false);


                } else {
                    Map<String, String> tempMap = AppConfig.getUserMap(activity);
                    tempMap.put("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedOnInstagramClick", tempMap);
                    Bundle userBundle = AppConfig.getUserBundle(activity);
                    userBundle.putString("articleID", currentArticle.getArticleId());
                    Bundle versionBundle = AppConfig.getVersionBundle(activity);
                    versionBundle.putString("articleID", currentArticle.getArticleId());
                    AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedOnInstagram", userBundle);
                    AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedOnInstagramClick", versionBundle);
                    AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedOnInstagram", null);

                    // Log share
                    ShareEventSender.sendArticleShareEvent(activity, "share", "Instagram", currentArticle, false, false);

                }


            }
        });
    }

    // Starts the Twitter share and passes shareOnTwitter as the callback ShareManager runs, so the
    // logging happens from there.
    private void startTwitterShare() {
        articleHelper.shareArticleToTwitter(currentArticle, activity, () -> shareOnTwitter());
    }

    // Logs a Twitter share of currentArticle. As with the other platform shares, the Firebase name
    // drops the Click suffix.
    private void shareOnTwitter() {

        if (currentArticle.getIsPoll().equals("1")) {
            Map<String, String> tempMap = AppConfig.getUserMap(activity);
            tempMap.put("pollID", currentArticle.getPollId());
            AnalyticsManager.getInstance().logFlurryEvent("SharePollFromFeedOnTwitterClick", tempMap);
            Bundle userBundle = AppConfig.getUserBundle(activity);
            userBundle.putString("pollID", currentArticle.getPollId());
            Bundle versionBundle = AppConfig.getVersionBundle(activity);
            versionBundle.putString("pollID", currentArticle.getPollId());
            AnalyticsManager.getInstance().logFirebaseEvent("SharePollFromFeedOnTwitter", userBundle);
            AnalyticsManager.getInstance().logFacebookEvent("SharePollFromFeedOnTwitterClick", versionBundle);
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "SharePollFromFeedOnTwitter", null);

            // Log share
            ShareEventSender.sendArticleShareEvent(activity, "share", "Twitter", currentArticle, false, false);


        } else {
            Map<String, String> tempMap = AppConfig.getUserMap(activity);
            tempMap.put("articleID", currentArticle.getArticleId());
            AnalyticsManager.getInstance().logFlurryEvent("ShareArticleFromFeedOnTwitterClick", tempMap);
            Bundle userBundle = AppConfig.getUserBundle(activity);
            userBundle.putString("articleID", currentArticle.getArticleId());
            Bundle versionBundle = AppConfig.getVersionBundle(activity);
            versionBundle.putString("articleID", currentArticle.getArticleId());
            AnalyticsManager.getInstance().logFirebaseEvent("ShareArticleFromFeedOnTwitter", userBundle);
            AnalyticsManager.getInstance().logFacebookEvent("ShareArticleFromFeedOnTwitterClick", versionBundle);
            AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "ShareArticleFromFeedOnTwitter", null);
// Log share
            ShareEventSender.sendArticleShareEvent(activity, "share", "Twitter", currentArticle, false, false);


        }

    }




    /**
     * Shares the current article on WhatsApp and logs the share events.
     */
    private void shareCurrentArticleOnWhatsApp() {
        // Logging lives in the callback given to shareArticleToWhatsApp, so it happens only if and when
        // that helper runs it.
        articleHelper.shareArticleToWhatsApp(currentArticle, activity, new Runnable() {
            @Override
            public void run() {
                // Polls and plain articles differ only in the event names and in logging pollID
                // instead of articleID. Both branches make the same
                // ShareEventSender.sendArticleShareEvent call.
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

        // A cached view is returned as is, so rebinding an AdCore banner never issues a second
        // request; only a missing view is created and loaded. The width and height strings must be
        // integers, or parseInt throws.
        if (adCoreAdView == null) {
            Bundle cust_params = new Bundle();
            com.fendevik.adcore.AdRequest request = new com.fendevik.adcore.AdRequest(cust_params, "ppid1234", new ArrayList<>());

            adCoreAdView = new AdView(activity);
            adCoreAdView.setAdZoneId(article.getAdCoreAdZoneId());
            adCoreAdView.setAdSize(new AdSize2(
                    Integer.parseInt(article.getAdCoreAdWidth()),
                    Integer.parseInt(article.getAdCoreAdHeight())));
            // The listener is attached before loadAd so it receives the result. The AdCore banner
            // bind later casts getAdListener() back to AdCoreListener to read its loaded flag and
            // hand it the progress bar.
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
        if (navigator != null) {
            // Passes true to showAdmobInterstitial only when the navigator's trigger is "onclick"
            // (in any case) and the article allows interstitials on click. Every other tap passes
            // false. A null navigator shows nothing.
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

        // AdChoices placement is 1 while AdsManager2 is enabled, and 0 otherwise.
        int adChoicesPlacement = 0;

        if(AdsManager2.getInstance().isEnabled()){
            adChoicesPlacement = 1;
        }
        // Requests one AdCore native for the article's zone id, with custom targeting from
        // AdsManager2. Success goes through onAdCoreNativeAdLoaded. Failure switches to the next
        // native backfill network and clears the AdCore flag, or removes the cell when none is
        // queued. position is used only in the failure log and the backfill call.
        new NativeAdLoader.NativeAdLoaderBuilder(activity, article.getAdCoreNativeAdZoneId())
                .setNativeAdLoadedListener(nativeAd -> onAdCoreNativeAdLoaded(article, nativeAd))
                .setAdListener(new AdListener2() {

                    @Override
                    public void onAdFailed(@NonNull AdError2 error) {

                        AdLog.log("ArticlesCustomAdapter", "onAdFailedToLoad Adcore Native at position "
                                + position + " - Error Code " + error.getErrorCode());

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


        // Only a missing view is created, so an ad preloaded by smart loading or left on the
        // Article by an earlier bind is reused. AdsManager2 builds the request from the custom
        // targeting, the optional AP slot id and the integer width and height.
        if(admobAdView == null) {
            admobAdView = new com.google.android.gms.ads.AdView(activity);
            admobAdView.setAdSize(new AdSize(Integer.parseInt(article.getAdmobAdWidth()), Integer.parseInt(article.getAdmobAdHeight())));
            admobAdView.setAdUnitId(article.getAdmobAdPubId());
            admobAdView.loadAd(AdsManager2.getInstance().buildBannerRequest(article.getAdmobAdCustomTargeting(), article.getAdmobAdAPSlotId(),  Integer.parseInt(article.getAdmobAdWidth()), Integer.parseInt(article.getAdmobAdHeight()))
                    .build());
            // AdMobListener keeps the loaded state and the progress bar, which the banner bind
            // reads back through getAdListener().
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

        // AdChoices goes to the top-right corner when FrontingUtils.isOwnPackage is true for that
        // package name; otherwise placement 0 is passed.
        int adChoicesPlacement = 0;
        if(FrontingUtils.isOwnPackage("com.fendevik.quarafen")){
            adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT;
        }

        // A single native is requested for the article's unit id. On success it is wrapped in a
        // NativeAdHolder and stored with the loaded flag. The cell is then found again by its
        // AdMob native id for a rebind that calls displayAdmobNativeAd. position is captured at
        // request time and used only in logs and the backfill call.
        AdLoader adNb = new AdLoader.Builder(activity, article.getAdmobNativeAdPubId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        AppLogger.logInfo("ArticlesCustomAdapter", "onNativeAdLoaded: at position " + position);

                        NativeAdHolder ph = new NativeAdHolder();
                        ph.nativeAd = nativeAd;
                        article.setAdmobNativeAdLoader(ph);
                        article.setAdmobNativeAdLoaded(true);

                        notifyItemChangedSafely(recyclerView, getArticlePosition(article, "nativeAdmob"));
                    }
                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {

                        AppLogger.logInfo("ArticlesCustomAdapter", "onAdFailedToLoad Admob Native at position "
                                + position + " - Error Code " + error.getCode());

                        // Failure advances to the next native backfill network and clears the
                        // AdMob native flag, or removes the cell when none is left.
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
                .buildNativeRequest(article.getAdmobNativeAdCustomTargeting())
                .build());
    }

    /**
     * send stock widget icon pressed event
     */
    private void sendStocksWidgetIconClickedEvent(){
        // Every analytics helper in this class feeds the same three sinks: Flurry takes the user
        // map, Firebase the user bundle and logFacebookEvent the version bundle. Any extra
        // parameter is added to each one separately.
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


        // A cached MAX view is reused; a new one is created only when the article has none.
        if(alMaxAdView == null) {

            MaxAdFormat adFormat = MaxAdFormat.BANNER;

            // The format is MREC only when the article's format string is "mrec" in any case.
            // Anything else, including "banner", gives a standard banner.
            if (!article.getAlMaxAdFormat().equalsIgnoreCase("banner") && article.getAlMaxAdFormat().equalsIgnoreCase("mrec")) {
                adFormat = MaxAdFormat.MREC;
            }

            alMaxAdView = new CustomMaxAdView(article.getAlMaxAdUnitId(), adFormat, activity);
            alMaxAdView.setMaxAdListener(new AppLovinMaxListener(article, position, alMaxAdView));
            // The extra parameter and stopAutoRefresh keep the banner from refreshing on its own.
            // AppLovinMaxListener stops auto-refresh again after each load, display or failure.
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

        // The load is asynchronous. The listener stores the MaxNativeAd and its view on the
        // Article and requests a rebind of the cell found by its MAX native id, where
        // displayAlMaxNative moves the view into place. A failure backfills or removes the cell
        // like the other native loaders.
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

                article.setMaxNativeAd(ad.getNativeAd());
                article.setMaxNativeAdView(nativeAdView);

                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "nativeMAX"));
            }

        });

        // The binder maps SDK assets to the cell's views by id: the title into the source-name
        // view, the body into the title view and the advertiser into the headline view. Tablets
        // inflate the cell layout, phones the plain ad-view layout.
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

        // Returns whatever the Article holds when the request is issued. For a first request that
        // is the same null the caller checked; the loaded ad arrives later through the listener.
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
            AppLogger.logInfo("ArticlesCustomAdapter","Tracking articles is disabled. You can't track any action until it's enabled from the server.");
        } else {
            // Sends the CTA click event with the URL-encoded source name, the random flag, push=0
            // and the poll fields, plus the common parameters. Any failure while building or
            // starting the request, such as an encoding error, is only printed.
            try {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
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

                new UrlFetchTask(activity).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, ApiUrlBuilder.addCommonParams(url, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Horizontal Stories Article clicked analytics
     * @param articleId the clicked article id
     */
    private void logHorizontalStoriesArticleClick(String articleId){
        // Logs a tap on one story in the horizontal stories row, adding its article id to each of
        // the three analytics payloads.
        Map<String, String> params = AppConfig.getUserMap(activity);
        Bundle userBundle = AppConfig.getUserBundle(activity);
        Bundle versionBundle = AppConfig.getVersionBundle(activity);
        params.put("articleID", articleId);
        userBundle.putString("articleID", articleId);
        versionBundle.putString("articleID", articleId);
        AnalyticsManager.getInstance().logFirebaseEvent("HorizontalStoriesArticleClick", userBundle);
        AnalyticsManager.getInstance().logFlurryEvent("HorizontalStoriesArticleClick", params);
        AnalyticsManager.getInstance().logFacebookEvent("HorizontalStoriesArticleClick", versionBundle);
    }

    /**
     * Horizontal Stories Item Displayed
     * @param title Title
     */
    private void logHorizontalStoriesDisplayed(String title){
        // Logs the display of a horizontal stories row with its title. The bind calls it once per
        // Article through the hStoriesImprRecorded flag.
        Map<String, String> params = AppConfig.getUserMap(activity);
        Bundle userBundle = AppConfig.getUserBundle(activity);
        Bundle versionBundle = AppConfig.getVersionBundle(activity);
        params.put("Title", title);
        userBundle.putString("Title", title);
        versionBundle.putString("Title", title);
        AnalyticsManager.getInstance().logFirebaseEvent("HorizontalStoriesDisplayed", userBundle);
        AnalyticsManager.getInstance().logFlurryEvent("HorizontalStoriesDisplayed", params);
        AnalyticsManager.getInstance().logFacebookEvent("HorizontalStoriesDisplayed", versionBundle);
    }

    /**
     * This opens the article details in the details activity (The news-details view).
     *
     * @param articleId the article id
     */
    private void openArticleDetails(String articleId, boolean isComingFromNewsBanner, boolean isComingFromQuickAction) {
        // Opens ArticleDetailsActivity for an article id, recording whether the tap came from a
        // news banner or a quick action. more_from_this_source_page is always 1.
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
        params.put(newsBanner.getNewsBannerKey(), newsBanner.getNewsBannerValue());
        Bundle userBundle = AppConfig.getUserBundle(activity);
        userBundle.putString(newsBanner.getNewsBannerKey(), newsBanner.getNewsBannerValue());
        Bundle versionBundle = AppConfig.getVersionBundle(activity);
        versionBundle.putString(newsBanner.getNewsBannerKey(), newsBanner.getNewsBannerValue());
        AnalyticsManager.getInstance().logFlurryEvent("OpenNewsBanner", params);
        AnalyticsManager.getInstance().logFirebaseEvent("OpenNewsBanner", userBundle);
        AnalyticsManager.getInstance().logFacebookEvent("OpenNewsBanner", versionBundle);
    }

    /**
     * This method opens the in-app browser with the given URL and logs a banner ad click.
     *
     * @param url the URL
     */
    private void openBannerInBrowser(String url, boolean isPopup) {
        // The intent targets BrowserActivity through the application context but is started from
        // the activity. Every caller logs ArticlesBannerAdClick, including the stock and business
        // links, which pass isPopup false.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isPopup", isPopup);
        Intent intent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
        intent.putExtras(bundle);
        startActivitySafely(activity, intent);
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
    public void openCompetitionDetails(String competitionId, String competitionInnerName) {
        // Only the id and inner name are set on the SoccerCompetition passed to
        // CompetitionDetailsActivity. Competition taps in openSoccerCompetitions pass the full
        // object instead.
        SoccerCompetition soccerCompetition = new SoccerCompetition();
        soccerCompetition.setCompetitionId(competitionId);
        soccerCompetition.setCompetitionInnerName(competitionInnerName);

        Intent goToArticleDetailsIntent = new Intent(activity, CompetitionDetailsActivity.class);
        goToArticleDetailsIntent.putExtra(CompetitionDetailsActivity.EXTRA_COMPETITION, soccerCompetition);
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
     * Open quick actions analytics
     *
     * @param quickAction FeedQuickAction
     */
    private void logOpenQuickAction(FeedQuickAction quickAction){
        // The analytics parameter uses the quick action's key as its name and its event as the
        // value, so key Feed with event X logs {Feed: X}.
        Map<String, String> params = AppConfig.getUserMap(activity);

        params.put(quickAction.getQuickActionKey(), quickAction.getQuickActionEvent());
        Bundle userBundle = AppConfig.getUserBundle(activity);
        userBundle.putString(quickAction.getQuickActionKey(), quickAction.getQuickActionEvent());

        Bundle versionBundle = AppConfig.getVersionBundle(activity);
        versionBundle.putString(quickAction.getQuickActionKey(), quickAction.getQuickActionEvent());

        AnalyticsManager.getInstance().logFlurryEvent("OpenQuickAction", params);
        AnalyticsManager.getInstance().logFirebaseEvent("OpenQuickAction", userBundle);
        AnalyticsManager.getInstance().logFacebookEvent("OpenQuickAction", versionBundle);
        AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "OpenQuickAction", null);

        try {
            // Send the tracking request to the server
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            // Server tracking goes through UrlFetchTask with no result handling here. All four
            // values are URL-encoded as UTF-8, and no common parameters are appended.
            String url = FrontingUtils.getBaseUrl(sharedPreferences) + "/app/v1.3/track_quick_actions.php?";

            url += "qa_t=" + URLEncoder.encode(quickAction.getQuickActionTitle(), "UTF-8");
            url += "&";
            url += "qa_k=" + URLEncoder.encode(quickAction.getQuickActionKey(), "UTF-8");
            url += "&";
            url += "qa_v=" + URLEncoder.encode(quickAction.getQuickActionEvent(), "UTF-8");
            url += "&";
            url += "qa_id=" + URLEncoder.encode(quickAction.getQuickActionId(), "UTF-8");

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
        // Adds the stock name to each of the three payloads before logging the click.
        Map<String, String> params = AppConfig.getUserMap(activity);
        params.put("Stock", stock.getStockName());

        Bundle userBundle = AppConfig.getUserBundle(activity);
        userBundle.putString("Stock", stock.getStockName());

        Bundle versionBundle = AppConfig.getVersionBundle(activity);
        versionBundle.putString("Stock", stock.getStockName());

        AnalyticsManager.getInstance().logFlurryEvent("StocksWidgetStockItemClicked", params);
        AnalyticsManager.getInstance().logFirebaseEvent("StocksWidgetStockItemClicked", userBundle);
        AnalyticsManager.getInstance().logFacebookEvent("StocksWidgetStockItemClicked", versionBundle);
    }

	// The view type is the Article's objectType. backFillBannerAd and backFillNativeAd change it
	// in place, so the rebind they post gets a holder of the new network's type.
	@Override
	public int getItemViewType(int position) {
		return articles.get(position).getObjectType();
	}

	// Opens a URL in the in-app BrowserActivity, with no fallback.
	private void openWebView(String targeturl) {
		AppLogger.logInfo(TAG, "openInternalWebView: ");
		Bundle bundle = new Bundle();
		bundle.putString("url", targeturl);
		Intent intent = new Intent(activity, BrowserActivity.class);
		intent.putExtras(bundle);
		startActivitySafely(activity, intent);
	}

	private void logOpenTeamFromFavorites(String teamName) {
		AnalyticsManager.getInstance().logFlurryEvent("OpenTeamFromMyFavoriteTeams", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("OpenTeamFromMyFavoriteTeams", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("OpenTeamFromMyFavoriteTeams", AppConfig.getVersionBundle(activity));
	}

	private void openLiveChannels() {
		Intent intent = new Intent(activity, LiveChannelsActivity.class);
		startActivitySafely(activity, intent);
	}

	private void logSelectTeamsFromFavorites() {
		AnalyticsManager.getInstance().logFlurryEvent("SelectTeamsFromMyFavoriteTeams", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("SelectTeamsFromMyFavoriteTeams", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("SelectTeamsFromMyFavoriteTeams", AppConfig.getVersionBundle(activity));
	}

	// Opens match details by id. The quick-action flag is always set, since the Match and
	// MatchEvents quick actions are the only callers.
	private void openMatchDetails(String matchId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isComingFromQuickAction", true);
		bundle.putString("matchId", matchId);
		Intent intent = new Intent(activity, MatchDetailsActivity.class).putExtras(bundle);
		startActivitySafely(activity, intent);
	}

	private void logWeatherWidgetClick() {
		AnalyticsManager.getInstance().logFlurryEvent("WeatherWidgetClick", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("WeatherWidgetClick", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("WeatherWidgetClick", AppConfig.getVersionBundle(activity));
	}

	// Routes a news-banner tap by its key. A null banner is ignored, and taps are debounced
	// through the shared lastClickTime. With a tap accepted at 10,000 ms, one at 10,500 ms is
	// dropped while one at 10,900 ms goes through; only accepted taps move the timestamp. Unknown
	// keys open nothing but are still logged.
	private void onBannerClick(NewsBanner newsBanner, Channel channel) {
		if (newsBanner == null) {
			return;
		}
		// Ignores clicks that follow the previous one within 800 ms
		if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
			AppLogger.logInfo(TAG, "multiple item click was blocked");
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		switch (newsBanner.getNewsBannerKey()) {
			case "Article":
				openArticleDetails(newsBanner.getNewsBannerValue(), true, false);
				break;
			case "Video":
				openVideoActivity(newsBanner.getNewsBannerValue());
				break;
			case "VideoList":
				openVideoListFrom("nb");
				break;
			case "ChromeTab":
				openUrlViaChromeTab(newsBanner.getNewsBannerValue());
				break;
			case "Safari":
				openUrlViaExternalBrowser(newsBanner.getNewsBannerValue());
				break;
			case "WebView":
				// Open in In App WebView
				openWebView(newsBanner.getNewsBannerValue());
				break;
			case "NabdPlayer":
				// Passes the banner id, value and image URL to playVideo's source, title and
				// thumbnail parameters, in that order.
				playVideo(newsBanner.getNewsBannerId(), newsBanner.getNewsBannerValue(), newsBanner.getArticleImageUrl());
				break;
			case "Feed":
				// Open Feed
				openFeed(newsBanner.getNewsBannerValue(), newsBanner.getNewsBannerFeedTitle());
				break;
			case "Channel":
				playChannel(channel, newsBanner.getNewsBannerYouTubeKey());
				break;
		}
		logOpenNewsBanner(newsBanner);
	}

	private void logWeatherWidgetDisplay() {
		AnalyticsManager.getInstance().logFlurryEvent("WeatherWidgetDisplay", AppConfig.getUserMap(activity));
		AnalyticsManager.getInstance().logFirebaseEvent("WeatherWidgetDisplay", AppConfig.getUserBundle(activity));
		AnalyticsManager.getInstance().logFacebookEvent("WeatherWidgetDisplay", AppConfig.getVersionBundle(activity));
	}

	// Opens a recommended source's profile as a new SlidingMenuManagerActivity feed. A new Article
	// carries the source name and the articles_by_source URL for its id. The extras mark the
	// screen as a source profile with no splash and carry the promoted state. fromKey must not be
	// null, since equals is called on it.
	private void openSourceProfile(SourceItem source, String fromKey) {
		// Creates prefs instance
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

		Article clickedArticle = new Article();
		clickedArticle.setSourceName(source.getSourceName());
		String articlesUrl = FrontingUtils.getBaseUrl(prefs) + "/app/v1.3/articles_by_source.php?source_id=" + source.getSourceId() + "&";
		clickedArticle.setSourceArticlesUrl(articlesUrl);
		Bundle bundle = new Bundle();
		bundle.putBoolean("show_splash", false);
		bundle.putBoolean("is_first_time", false);
		bundle.putBoolean("is_search", false);
		bundle.putBoolean("is_source_profile", true);
		bundle.putBoolean("is_promoted_source", source.getPromoted() == 1);
		bundle.putString("from", fromKey);
		bundle.putBoolean("refresh_on_source_toggle",false);
		bundle.putSerializable("clicked_article", clickedArticle);

		Intent intent = new Intent(activity, SlidingMenuManagerActivity.class);
		intent.putExtras(bundle);

		startActivitySafely(activity, intent);

		// Analytics
		String eventPrefix = "H";
		if (fromKey.equals("recom_vertical")) {
			eventPrefix = "V";
		}
		String eventAction = eventPrefix + "RecomSourcesOpenSourceProfile";

		Map<String, String> flurryUserMap = AppConfig.getUserMap(activity);
		flurryUserMap.put("Source", source.getSourceName());
		AnalyticsManager.getInstance().logFlurryEvent(eventAction, flurryUserMap);

		Bundle firebaseBundle = AppConfig.getUserBundle(activity);
		firebaseBundle.putString("Source", source.getSourceName());
		Bundle versionBundle = AppConfig.getVersionBundle(activity);
		versionBundle.putString("Source", source.getSourceName());

		AnalyticsManager.getInstance().logFirebaseEvent(eventAction, firebaseBundle);
		AnalyticsManager.getInstance().logFacebookEvent(eventAction, versionBundle);
	}

	// Unfollow counterpart of followSource, with the same hash scheme and query parameters against
	// unfollow_source.php, silent mode, and a V- or H-prefixed RecomSourcesUnfollowSource event.
	// Unlike openSourceProfile, its prefix check accepts a null fromKey.
	private void unfollowSource(SourceItem source, String fromKey) {
		// Creates prefs instance
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		// Task definition
		UnfollowTask task = new UnfollowTask();
		task.sourceId = source.getSourceId();
		task.silentMode = true;
		// Prepares hash code
		String secret = "HASH_SALT_PLACEHOLDER";
		String salt = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID) + prefs.getString("USER_ID", "0") + source.getSourceId() + secret;
		String hashCode = FormatUtils.md5Hex(salt);
		AppLogger.logInfo(TAG, "Hash: " + hashCode);
		// Executes unfollow task
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(prefs) + "/app/unfollow_source.php?" + "source_id=" + source.getSourceId() + "&hash=" + hashCode + ((fromKey != null) ? "&from=" + fromKey : "") + "&promoted=" + source.getPromoted());

		// Analytics
		String eventPrefix = "H";
		if ("recom_vertical".equals(fromKey)) {
			eventPrefix = "V";
		}
		String eventAction = eventPrefix + "RecomSourcesUnfollowSource";

		Map<String, String> flurryUserMap = AppConfig.getUserMap(activity);
		flurryUserMap.put("Source", source.getSourceName());
		AnalyticsManager.getInstance().logFlurryEvent(eventAction, flurryUserMap);

		Bundle firebaseBundle = AppConfig.getUserBundle(activity);
		firebaseBundle.putString("Source", source.getSourceName());
		Bundle versionBundle = AppConfig.getVersionBundle(activity);
		versionBundle.putString("Source", source.getSourceName());

		AnalyticsManager.getInstance().logFirebaseEvent(eventAction, firebaseBundle);
		AnalyticsManager.getInstance().logFacebookEvent(eventAction, versionBundle);
	}

	// Opens team details by id, flagged as coming from a quick action.
	private void openTeamDetails(String teamId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isComingFromQuickAction", true);
		bundle.putString("teamId", teamId);
		Intent intent = new Intent(activity, TeamDetailsActivity.class).putExtras(bundle);
		startActivitySafely(activity, intent);
	}

	private void openTeamsSelection() {
		Intent intent = new Intent(activity, TeamsSelectionActivity.class);
		startActivitySafely(activity, intent);
	}

	// Opens a URL in a Custom Tab with the grey primary toolbar and a back arrow as the close
	// button; the extra turns URL-bar hiding off. If the launch throws, for example when no
	// browser can host it, the URL opens in the in-app browser instead.
	private void openUrlViaChromeTab(String targeturl){
		AppLogger.logInfo(TAG, "openUrlViaChromeTab: ");
		Uri link = Uri.parse(targeturl);
		Bitmap back = BitmapFactory.decodeResource(activity.getResources(),R.drawable.action_chrome_tab_back_btn_dark);
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		builder.setToolbarColor(ContextCompat.getColor(activity, R.color.color_primary_grey));
		builder.setCloseButtonIcon(back);
		CustomTabsIntent tab = builder.build();
		tab.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
		try {
			launchCustomTabSafely(tab, activity, link);
		} catch (Exception e) {
			openUrlViaWebBrowser(targeturl);
		}
	}

	// Views a URL in an outside app. Failures, including a missing handler, are only printed.
	private void openUrlViaExternalBrowser(String targeturl) {
		try {
			AppLogger.logInfo(TAG, "openUrlViaExternalBrowser: ");
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setData(Uri.parse(targeturl));
			startActivitySafely(activity, browserIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Tries the in-app browser first. If starting it throws, the URL goes to an outside app, and a
	// second failure is printed.
	private void openUrlViaWebBrowser(String targeturl) {
		try {
			AppLogger.logInfo(TAG, "openUrlViaWebBrowser: ");
			Bundle bundle = new Bundle();
			bundle.putString("url", targeturl);
			Intent intent = new Intent(activity, BrowserActivity.class);
			intent.putExtras(bundle);
			startActivitySafely(activity, intent);
		} catch (Exception e) {
			try {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targeturl));
				startActivitySafely(activity, browserIntent);
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
	}

	// Opens the legacy VideoActivity with the value as VIDEO_URL. On failure, the same value is
	// parsed as a URI and viewed in an outside app.
	private void openVideoActivity(String videoid) {
		try {
			AppLogger.logInfo(TAG, "openVideoLegacy: ");
			Bundle bundle = new Bundle();
			bundle.putString("VIDEO_URL", videoid);
			Intent intent = new Intent(activity, VideoActivity.class);
			intent.putExtras(bundle);
			startActivitySafely(activity, intent);
		} catch (Exception e) {
			try {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoid));
				startActivitySafely(activity, browserIntent);
			} catch (Exception f) {
				f.printStackTrace();
			}
		}
	}

	// Opens the video list under the nativeVideoList parent with the fixed dummyVideo key. The
	// origin key, such as qa or nb, its value and the category id are passed through as extras.
	public void openVideoList(String fromKey, String fromValue, String videoCategoryId) {
		Intent videoListIntent = new Intent(activity, VideoListActivity.class);
		Bundle extras = new Bundle();
		extras.putString("videoParentKey", "nativeVideoList");
		extras.putString("videoKey", "dummyVideo");
		extras.putString("fromKey", fromKey);
		extras.putString("fromValue", fromValue);
		extras.putString("quickActionCatId", videoCategoryId);
		videoListIntent.putExtras(extras);
		startActivitySafely(activity, videoListIntent);
	}

	// Returns the index of the matching item, or the list size when none matches
	public synchronized int getArticlePosition(Article article, String articleType) {
		// Linear search by the id field chosen by articleType; an item is skipped when either its
		// id or the target's is "0". Example: for the list [article, poll p7, weather w1] and
		// target w1 under weather, indices 0 and 1 are skipped and 2 is returned. An unmatched id
		// gives the list size, and an unknown articleType gives 0. The method shares the adapter's
		// monitor with removeFailedAd.
		int x = 0;
		switch (articleType) {
			case "nativeAdmob":
				for (Article item : articles) {
					if (item.getAdmobNativeAdId().equals("0") || article.getAdmobNativeAdId().equals("0")) {
					} else if (item.getAdmobNativeAdId().equals(article.getAdmobNativeAdId())) {
						break;
					}
					x++;
				}
				break;
			case "nativeMAX":
				for (Article item : articles) {
					if (item.getAlMaxNativeAdId().equals("0") || article.getAlMaxNativeAdId().equals("0")) {
					} else if (item.getAlMaxNativeAdId().equals(article.getAlMaxNativeAdId())) {
						break;
					}
					x++;
				}
				break;
			case "NativeAdCore":
				for (Article item : articles) {
					if (item.getAdCoreNativeAdId().equals("0") || article.getAdCoreNativeAdId().equals("0")) {
					} else if (item.getAdCoreNativeAdId().equals(article.getAdCoreNativeAdId())) {
						break;
					}
					x++;
				}
				break;
			case "poll":
				for (Article item : articles) {
					if (item.getPollId().equals("0") || article.getPollId().equals("0")) {
					} else if (item.getPollId().equals(article.getPollId())) {
						break;
					}
					x++;
				}
				break;
			case "weather":
				for (Article item : articles) {
					if (item.getWeatherId().equals("0") || article.getWeatherId().equals("0")) {
					} else if (item.getWeatherId().equals(article.getWeatherId())) {
						break;
					}
					x++;
				}
				break;
		}
		AppLogger.logInfo(TAG, "getArticlePosition: Actual position: " + x);
		return x;
	}
	// Removes a failed or dismissed cell. The index found here only decides whether to animate and
	// whether to post at all; the removal re-finds the article when it runs. A DefaultItemAnimator
	// is installed only when the cell is fully on screen. 200 ms later, onFailedAdRemoved goes to
	// the navigator whether or not a removal was posted. new Handler() binds to the calling
	// thread's looper, so the caller must be on a thread that has one.
	public synchronized void removeFailedAd(Article article) {
		int removedAdCellPosition = indexOfArticle(article);
		AppLogger.logInfo(TAG, "removeFailedAdCell " + removedAdCellPosition);
		if (layoutManager != null) {
			boolean visible = removedAdCellPosition >= layoutManager.findFirstCompletelyVisibleItemPosition() && removedAdCellPosition <= layoutManager.findLastCompletelyVisibleItemPosition();
			if (visible) {
				recyclerView.setItemAnimator(new DefaultItemAnimator());
			}
		}
		// An index equal to the list size means indexOfArticle found no match, so nothing is
		// posted.
		if (removedAdCellPosition < articles.size()) {
			AppLogger.logInfo(TAG, "removeFailedAdCell: Handler Post remove: " + removedAdCellPosition);
			Handler handler = new Handler(Looper.getMainLooper());
			removeArticleSafely(handler, recyclerView, article);
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
                    if (callback !=null) {
                        callback.onFailedAdRemoved();

                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 200);
	}

	public int getInsertedAdCount() {
		return insertedAdCount;
	}

	// Removes without notifying; the caller must notify the adapter.
	public void removeItem(int position) {
		articles.remove(position);
	}

	// Replaces the list reference without notifying; the caller must notify.
	public void setArticles(ArrayList<Article> articles) {
		this.articles = articles;
	}

	// Replaces the feed-level data. Header cells read the new object on their next bind.
	public void setArticlesXml(ArticlesXML articlesXml) {
		this.articlesXml = articlesXml;
	}

	public void setInsertedAdCount(int count) {
		insertedAdCount = count;
	}

	public void bookmarkArticle() {
        articleHelper.prepareArticleInstagramShare(currentArticle, activity);
	}

	public void unbookmarkArticle() {
        articleHelper.prepareArticleSnapchatShare(currentArticle, activity);
	}

	@Override
	public int getItemCount() {
		return articles.size();
	}

	// Ids come from each Article's hashCode. With stable ids enabled, a cell keeps its identity
	// across notifies as long as that hash does not change.
	@Override
	public long getItemId(int position) {
		return articles.get(position).hashCode();
	}

	// Fills the last bound competitions strip. A tap sets competitionOpened, then opens the
	// competition as a feed when its open-as value is Feed (any case) and it has a feed URL, or in
	// CompetitionDetailsActivity otherwise. Each path logs its matching event.
	public void openSoccerCompetitions() {
		competitionsHolder.competitionsView.setCompetitions(articlesXml.getSoccerCompetitions(), competition -> {
			competitionOpened = true;
			if (competition.getCompetitionOpenAs().equalsIgnoreCase("Feed") && !competition.getCompetitionFeedUrl().isEmpty()) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("show_splash", false);
				bundle.putBoolean("is_first_time", false);
				bundle.putBoolean("is_competition_feed", true);
				bundle.putSerializable("competition_feed_url", competition.getCompetitionFeedUrl());
				bundle.putSerializable("competition_title", competition.getCompetitionInnerName());

				Intent intent = new Intent(activity, SlidingMenuManagerActivity.class);
				intent.putExtras(bundle);
				startActivitySafely(activity, intent);

				// Analytics
				logOpenCompetitionAsFeed(competition.getCompetitionInnerName());
			} else {
				Intent intent = new Intent(activity, CompetitionDetailsActivity.class);
				intent.putExtra(CompetitionDetailsActivity.EXTRA_COMPETITION, competition);
				startActivitySafely(activity, intent);

				// Analytics
				logOpenCompetitionAsDetails(competition.getCompetitionInnerName());
			}
		});
	}

	// Fills the last bound favorite-teams strip and routes its taps to onTeamClicked.
	public void loadUserTeams() {
		soccerUserTeamsHolder.teamsView.setUserTeams(articlesXml.getSoccerUserTeams(), this::onTeamClicked);
	}

	// Opens a feed URL under a title as a source-profile style screen, using a new Article that
	// carries only the title and the URL.
	public void openFeed(String competitionFeedUrl, String title) {
		AppLogger.logInfo(TAG, "openFeed: ");
		Article clickedArticle = new Article();
		clickedArticle.setSourceName(title);
		String articlesUrl = competitionFeedUrl;
		clickedArticle.setSourceArticlesUrl(articlesUrl);
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_source_profile", true);
		bundle.putSerializable("clicked_article", clickedArticle);

		Intent intent = new Intent(activity, SlidingMenuManagerActivity.class);
		intent.putExtras(bundle);

		startActivitySafely(activity, intent);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Each branch below handles one holder class, stores the holder in its field for the
		// helpers that use it, and refills every view it touches, because holders are recycled
		// between items of the same type.
		final Article article = articles.get(position);

		///////////////////Article Cell///////////////////////
		if (holder instanceof ArticleViewHolder) {
			articleHolder = (ArticleViewHolder) holder;
			// The YouTube badge is hidden first and shown again only by the external-video branch
			// below, so a recycled holder does not keep it.
			if (articleHolder.youtubeVideoImage != null) {
				articleHolder.youtubeVideoImage.setVisibility(View.GONE);
			}

			// The image frame takes the height precomputed on the Article, so the cell reserves
			// its space before the image loads.
			ViewGroup.LayoutParams imgParams = articleHolder.imageFrame.getLayoutParams();
			imgParams.height = article.getArticleImageHeight();
			// Backgrounds are reset to the default on every bind because the promoted branch below
			// recolors the card and layout.
			articleHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			articleHolder.cellLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) articleHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) articleHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			if (article.isHideSourceLogo()) {
				articleHolder.sourceLogo.setVisibility(View.GONE);
			} else {
				articleHolder.sourceLogo.setVisibility(View.VISIBLE);
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
						.fitCenter()
						.dontAnimate();
				Glide.with(activity).load(article.getSourceImageUrl()).apply(options).into(articleHolder.sourceLogo);
			}

			// Plays the video inline when all of these hold: it opens in the internal player, it
			// has a URL, AdTrackingUtil.canPlayVideo allows playback, the feed video configuration
			// does not force fullscreen, and this layout has a video view. Otherwise the
			// static-image path below is used.
			if (article.getOpenVideoAs() != null && article.getOpenVideoAs().equalsIgnoreCase("nabdPlayer")
					&& article.getArticleVideoUrl() != null && !article.getArticleVideoUrl().isEmpty() && AdTrackingUtil.canPlayVideo(activity)
					&& !article.getParentConfiguration("feedVideoParent").isForceFullscreen()
					&& articleHolder.videoView != null) {
				articleHolder.imageFrame.setVisibility(View.GONE);
				articleHolder.mediaFrame.setVisibility(View.VISIBLE);
				articleHolder.videoView.setVisibility(View.VISIBLE);
				// The video is created and synced before binding, so the overlay tap and
				// VideoManager2 refer to the same item.
				final NabdVideo video = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent", position, true, false);
				articleHolder.volumeToggle.setVisibility(video.isShowVolumeToggle() ? View.VISIBLE : View.GONE);
				video.sync();
				articleHolder.bind(video);
				articleHolder.clickableOverlay.setOnClickListener(v -> notifyVideoEvent(video, article, v));
				articleHolder.clickableOverlay.setVisibility(View.VISIBLE);
				// Playback starts only when VideoManager2 has no active item for this video, or
				// its active item has another id. Rebinding the cell that is already playing
				// therefore does not restart it.
				if (VideoManager2.getInstance().getActiveItem(video) == null
						|| !video.getId().equals(VideoManager2.getInstance().getActiveItem(video).getId())) {
					articleHolder.videoView.setErrorTextViewStyle(AppConfig.typefaceRegular);
					// The listener reports starts, replays, pauses and ends through
					// AdTrackingUtil. On a start with OM tracking enabled and no session yet, an
					// impression is handled with the overlay and volume toggle as friendly
					// obstructions. On a replay, the OM video events are sent again. Both cast the
					// bound holder to reach its views.
					articleHolder.videoView.playVideoWithObstructions(video, position == 0, new ChainedEventListener() {
						@Override
						public void onReplay(VideoItem item) {
							super.onReplay(item);
							AppLogger.logInfo("AdSessionUtil", "onRepeat: REPEATED");
							if (item.getOmTrackingData().getEnableOMTracking().equals("1")) {
								ArticleViewHolder boundHolder = (ArticleViewHolder) holder;
								OmAdSessionManager.getInstance().replayVideoEvents(activity, item, boundHolder.videoView,
										new OmAdSessionManager.FriendlyObstruction2(boundHolder.clickableOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null),
										new OmAdSessionManager.FriendlyObstruction2(boundHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
							}
							AdTrackingUtil.reportVideoStart(activity, item);
						}

						@Override
						public void onStart(VideoItem item) {
							super.onStart(item);
							if (item.getOmTrackingData().getEnableOMTracking().equals("1")) {
								if (OmAdSessionManager.getInstance().getSession(activity, item.getOmTrackingData(), false) == null) {
									ArticleViewHolder boundHolder = (ArticleViewHolder) holder;
									OmAdSessionManager.getInstance().handleImpression(activity, item, boundHolder.videoView,
											new OmAdSessionManager.FriendlyObstruction2(boundHolder.clickableOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null),
											new OmAdSessionManager.FriendlyObstruction2(boundHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
								}
							}
							AdTrackingUtil.reportVideoStart(activity, item);
						}

						@Override
						public void onEnd(VideoItem item) {
							super.onEnd(item);
							AdTrackingUtil.reportVideoEnd(activity, item);
						}

						@Override
						public void onPause(VideoItem item) {
							super.onPause(item);
							AdTrackingUtil.reportVideoEnd(activity, item);
						}

						@Override
						public void onPlay(VideoItem item) {
							super.onPlay(item);
							AdTrackingUtil.reportVideoStart(activity, item);
						}
					}, position == 0, false,
							new OmAdSessionManager.FriendlyObstruction2[]{
									new OmAdSessionManager.FriendlyObstruction2(articleHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null),
									new OmAdSessionManager.FriendlyObstruction2(articleHolder.clickableOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null)});
				}

				// Refreshes the video's timer on every bind, whether or not playback was started
				// above.
				articleHolder.videoView.refreshVideoTimer();
			} else {
				///////////////////////Setting Article's Image And Play Icon...////////////////////
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.dontTransform();
				// Without inline video, the article image loads untransformed. The frame, play
				// icon and media-frame visibility come from values precomputed on the Article.
				Glide.with(activity).load(article.getArticleImageUrl()).apply(options).into(articleHolder.articleImage);
				articleHolder.imageFrame.setVisibility(article.getArticleImageFrameVisibility());
				articleHolder.videoImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
				articleHolder.videoImage.setVisibility(article.getVideoImageVisibility());
				articleHolder.mediaFrame.setVisibility(article.getArticleImageFrameVisibility());
				articleHolder.mediaFrame.setClickable(false);

				// The inline-video views are hidden in case this holder last showed a playing
				// video.
				if (articleHolder.videoView != null) {
					articleHolder.videoView.setVisibility(View.GONE);
					articleHolder.volumeToggle.setVisibility(View.GONE);
					articleHolder.clickableOverlay.setVisibility(View.GONE);
				}

				////////////////////////////////////Video Handling////////////////////////
				if (article.getOpenVideoAs() != null && (article.getOpenVideoAs().equalsIgnoreCase("youtube") ||
						article.getOpenVideoAs().equalsIgnoreCase("embed") || article.getOpenVideoAs().equalsIgnoreCase("youtube-app") ||
						article.getOpenVideoAs().equalsIgnoreCase("webview") || (article.getOpenVideoAs().equalsIgnoreCase("nabdPlayer") && article.getParentConfiguration("feedVideoParent").isForceFullscreen())) &&
						!article.getArticleVideoUrl().equals("") && !activity.getResources().getBoolean(R.bool.isTablet)) {
					// Phones only: a video that opens externally (YouTube, embed, YouTube app or
					// web view) or in a forced-fullscreen internal player makes the media frame
					// tappable. A tap creates and syncs a NabdVideo and publishes it to
					// videoEventBus. The YouTube badge appears only when ShowYoutubeIcon is "1"
					// and the video does not open in the internal player.
					if (articleHolder.youtubeVideoImage != null) {
						if (article.getShowYoutubeIcon() != null && article.getShowYoutubeIcon().equals("1")
								&& !article.getOpenVideoAs().equalsIgnoreCase("nabdPlayer")) {
							articleHolder.youtubeVideoImage.setVisibility(View.VISIBLE);
						}
					}
					articleHolder.mediaFrame.setClickable(true);
					articleHolder.mediaFrame.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (videoEventBus != null) {
								NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent", position, true, true);
								nabdVideo.sync();
								videoEventBus.onEvent(null, new Pair<NabdVideo, Article>(nabdVideo, article));
							}
						}
					});
				}
			}
			// Dimming needs the article to allow it, to be marked for it, and the activity not to
			// have disabled it. Otherwise the cell is restored, which matters for recycled
			// holders.
			if(article.isCanDimArticle()&&article.isShouldDim()&&!((SlidingMenuManagerActivity) activity).disableDimming)
				setCellDimmed(true,articleHolder);
			else
				setCellDimmed(false,articleHolder);
			/////////////////////Setting Article's Texts////////////////////
			articleHolder.sourceNameText.setText(article.getSourceName());
			articleHolder.titleText.setText(article.getArticleTitle());
			// Phones use the user's FONT_SIZE from the Settings file, 18 dp when unset; tablets
			// keep the layout's size.
			if (!activity.getResources().getBoolean(R.bool.isTablet))
				articleHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, preferences.getInt("FONT_SIZE", 18));
			articleHolder.sponsoredLabel.setText(article.getSponsoredTitle());
			articleHolder.timeText.setText(article.getArticleTimeToAppear() + " ");
			articleHolder.breakingTimeText.setText(article.getArticleTimeToAppear());
			articleHolder.viewsNumberText.setText(article.getArticleHits());
			articleHolder.commentsNumberText.setText(article.getArticleComments());
			articleHolder.sponsoredLabel.setVisibility(article.getSponsoredLabelVisibity());
			articleHolder.timeText.setVisibility(article.getArticleTimeVisibilty());
			articleHolder.timeText.setVisibility(article.getArticleTimeVisibilty());
			articleHolder.breakingTimeText.setVisibility(article.getArticleTimeBreakingVisibility());
			articleHolder.breakingLabel.setVisibility(article.getArticleBreakingLabelVisibility());
			articleHolder.commentsViewsLayout.setVisibility(article.getCommentsViewsLayoutVisbility());
			articleHolder.commentsViewsLayout.setVisibility(View.VISIBLE);
			/////////////////////Setting Icons////////////////////////
			articleHolder.sharingImage.setVisibility(article.getShareArticleImageVisibility());
			articleHolder.sharingImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.share_btn_blue));
			articleHolder.commentsImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.comment));
			articleHolder.commentsContainer.setVisibility(article.getCommentsImageVisibility());
			articleHolder.commentsImage.setVisibility(article.getCommentsImageVisibility());
			articleHolder.commentsNumberText.setVisibility(article.getCommentsNumberVisibility());
			articleHolder.viewsImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.views));
			articleHolder.viewsContainer.setVisibility(article.getViewsImageVisibility());
			articleHolder.viewsImage.setVisibility(article.getViewsImageVisibility());
			articleHolder.viewsNumberText.setVisibility(article.getViewsNumberVisibility());
			// The CTA is hidden here and shown again only by the promoted branch.
			articleHolder.ctaButton.setVisibility(View.GONE);

			////////////////////Listeners//////////////////////////////
			articleHolder.cardView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});
			// The views counter climbs three parents to reach the card. If the hierarchy differs
			// and the cast or lookup throws, articleHolder's current adapter position is used,
			// then the position from this bind.
			articleHolder.viewsContainer.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CardView cardView;
					try {
						cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
						itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(cardView));
					} catch (Exception e) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
						if (articleHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
							itemClickListener.onItemClick(v, articleHolder.getAdapterPosition());
						else
							itemClickListener.onItemClick(v, position);
					}

				}
			});
			// Resolves the tapped article the same way as the views counter, stores it in
			// currentArticle for the share methods, and counts the share. A Bss value of "1" opens
			// the share bottom sheet kept on the activity. Otherwise a UseBottomSheet value of "1"
			// uses the plain system share, and anything else shows the anchored popup.
			articleHolder.sharingImageFrame.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				public void onClick(View v) {
					CardView cardView;
					try {
						cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
						currentArticle = articles.get(recyclerView.getChildAdapterPosition(cardView));
					} catch (Exception e) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
						if (articleHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
							currentArticle = articles.get(articleHolder.getAdapterPosition());
						else
							currentArticle = articles.get(position);
					}

					AchievementTracker.getInstance().increaseShareArticleCount();
					if (currentArticle.getBss().equals("1")) {
						((SlidingMenuManagerActivity) activity).sharingDialog = new SharingBottomSheetDialog(activity, currentArticle, "feed", false,false, false);
						((SlidingMenuManagerActivity) activity).sharingDialog.show();
					} else if (currentArticle.getUseBottomSheet().equals("1")) {
						shareDefault();
					} else {
						popupWindow.show(v);
						View container;
						// The window root that holds WindowManager.LayoutParams is taken as the
						// content view's grandparent on API 23 and later, and as its parent before
						// that. Its flags are replaced by FLAG_DIM_BEHIND, the dim amount is read
						// as a float from article_sharing_popup_dim_amount, and the change is
						// pushed with updateViewLayout.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							container = (View) popupWindow.popupWindow.getContentView().getParent().getParent();
						} else {
							container = (View) popupWindow.popupWindow.getContentView().getParent();
						}
						WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
						WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
						p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
						TypedValue typedValue = new TypedValue();
						activity.getResources().getValue(R.dimen.article_sharing_popup_dim_amount, typedValue, true);
						float dimAmount = typedValue.getFloat();
						p.dimAmount = dimAmount;
						wm.updateViewLayout(container, p);
					}
				}
			});

			// All cells share the popup icons, so every article bind sets the same ten listeners
			// again. Each one closes the popup first, then runs that platform's share method on
			// currentArticle.
			whatsappShareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "WhatsApp");
					popupWindow.dismiss();
					shareCurrentArticleOnWhatsApp();

				}
			});

			facebookShareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "Facebook");
					popupWindow.dismiss();
					shareOnFacebook();
				}
			});

			twitterShareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "Twitter");
					popupWindow.dismiss();
					startTwitterShare();

				}
			});

			instagramShareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "instagram");
					popupWindow.dismiss();
					shareOnInstagram();
				}
			});

			mailShareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "mail");
					popupWindow.dismiss();
					shareViaMail();
				}
			});

			// The bottom-popup icons mirror the top ones one for one.
			bottomWhatsappIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "WhatsApp");
					popupWindow.dismiss();
					shareCurrentArticleOnWhatsApp();

				}
			});

			bottomFacebookIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "Facebook");
					popupWindow.dismiss();
					shareOnFacebook();
				}
			});

			bottomTwitterIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "Twitter");
					popupWindow.dismiss();
					startTwitterShare();

				}
			});

			bottomInstagramIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "instagram");
					popupWindow.dismiss();
					shareOnInstagram();
				}
			});

			bottomMailIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "mail");
					popupWindow.dismiss();
					shareViaMail();
				}
			});

			// Opens CommentsActivity with the resolved article serialized under article, then
			// offers an interstitial through the navigator and logs the click. The article is
			// resolved at tap time, as in the views counter.
			View.OnClickListener commentsOnClickListener = new View.OnClickListener() {
				public void onClick(View v) {
					CardView cardView;
					Article clickedArticle;
					try {
						cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
						clickedArticle = articles.get(recyclerView.getChildAdapterPosition(cardView));
					} catch (Exception e) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
						if (articleHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
							clickedArticle = articles.get(articleHolder.getAdapterPosition());
						else
							clickedArticle = articles.get(position);
					}
					Bundle bundle = new Bundle();
					AppLogger.logInfo("ArticlesCustomAdapter", "onClickComments: " + clickedArticle.getArticleId());
					bundle.putSerializable("article", clickedArticle);
					Intent i = new Intent(activity, CommentsActivity.class);
					i.putExtras(bundle);
					activity.startActivity(i);
					if (callback != null)
						showAdmobInterstitialAdOnClick(callback,clickedArticle);

					AnalyticsManager.getInstance().logFlurryEvent("CommentsBtnFromFeedClick", AppConfig.getUserMap(activity));
					AnalyticsManager.getInstance().logFirebaseEvent("CommentsBtnFromFeedClick", AppConfig.getUserBundle(activity));
					AnalyticsManager.getInstance().logFacebookEvent("CommentsBtnFromFeedClick", AppConfig.getVersionBundle(activity));
					AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "CommentsButtonClickFromFeed", null);
				}
			};

			//The comments button is clickable only when the article can be commented on
			if (article.isCanCommentOnArticle()) {
				// The listener is attached only for commentable articles; otherwise the container
				// is made non-clickable.
				articleHolder.commentsContainer.setClickable(true);
				articleHolder.commentsContainer.setOnClickListener(commentsOnClickListener);
			} else {
				articleHolder.commentsContainer.setClickable(false);
			}

			View.OnClickListener sourceProfileOnClickListener = new View.OnClickListener() {
				public void onClick(View v) {
					// A source id that fails to parse stays 0 and passes the check below. Ids -1,
					// -2 and -400, or a ClickableSource value other than "1", toggle the side menu
					// instead of opening the profile.
					int sourceId = 0;
					try {
						sourceId = Integer.parseInt(article.getSourceId());
					} catch (Exception e) {
					}
					if (sourceId != -1 && sourceId != -2 && sourceId != -400 && article.getClickableSource().equals("1")) {
						// The activity's isSourceProfileOpenFromSideMenu flag is cleared before
						// the profile opens.
						AppLogger.logInfo("ArticlesCustomAdapter", "Source clicked from outside menu, i'll update isSourceProfileOpenFromSideMenu flag to false");
						((SlidingMenuManagerActivity) activity).isSourceProfileOpenFromSideMenu = false;
						Bundle bundle = new Bundle();
						bundle.putBoolean("show_splash", false);
						bundle.putBoolean("is_first_time", false);
						bundle.putBoolean("is_search", false);
						bundle.putBoolean("is_source_profile", true);
						bundle.putSerializable("clicked_article", article);
						Intent i = new Intent(activity, SlidingMenuManagerActivity.class);
						i.putExtras(bundle);
						activity.startActivity(i);
						if (callback != null)
                            showAdmobInterstitialAdOnClick(callback,article);

						Map<String, String> params = AppConfig.getUserMap(activity);
						params.put("Source", article.getSourceName());
						AnalyticsManager.getInstance().logFlurryEvent("SourceNameFromFeedClick", params);
						Bundle firebaseBundle = AppConfig.getUserBundle(activity);
						firebaseBundle.putString("Source", article.getSourceName());
						Bundle logBundle = AppConfig.getVersionBundle(activity);
						logBundle.putString("Source", article.getSourceName());
						AnalyticsManager.getInstance().logFirebaseEvent("SourceNameFromFeedClick", firebaseBundle);
						AnalyticsManager.getInstance().logFacebookEvent("SourceNameFromFeedClick", logBundle);
                    } else {
						((SlidingMenuManagerActivity) activity).menuController.toggle();
					}
				}
			};
			articleHolder.sourceLogo.setOnClickListener(sourceProfileOnClickListener);
			articleHolder.sourceNameText.setOnClickListener(sourceProfileOnClickListener);

			// Preload images and ads of the upcoming cells
			for (int i = position + 1; i < articles.size() && i <= position + 20; i++)
				if (i <= position + 4 && (articles.get(i).getObjectType() == 0 || articles.get(i).getObjectType() == 14) && !articles.get(i).isDownloadedArticleImg()) {
					// Look-ahead from an article bind: the loop visits up to 20 following items.
					// For items within 4 of this one, article and widget-article images (types 0
					// and 14) are preloaded once at their pixel size, and smart-loading AdMob (4)
					// and MAX (33) banners are created and cached on their Articles. Smart-loading
					// AdMob (9) and MAX (32) natives are requested anywhere in the 20. From
					// position 10, images and banners cover 11 to 14 and natives 11 to 30.
					articles.get(i).setDownloadedArticleImg(true);
					RequestOptions options = new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA);
					Glide.with(activity).load(articles.get(i).getArticleImageUrl()).apply(options).preload(articles.get(i).getArticleImageWidthPx(), articles.get(i).getArticleImageHeightPx());
				} else if (i <= position + 4 && articles.get(i).getObjectType() == 4 && articles.get(i).getAdmobAd().equals("1") && articles.get(i).getAdmobAdSmartLoading().equals("1")) {
					// Each preload happens only once. A banner is built only while its Article has
					// no view, and the setter stores it so the later bind reuses it.
					if (articles.get(i).getAdmobAdView() == null) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading the AdMob banner at index: " + i + "....");
						com.google.android.gms.ads.AdView admobBanner = loadAdmobBannerAd(articles.get(i), i);
						articles.get(i).setAdmobAdView(admobBanner);
					}
				} else if (i <= position + 4 && articles.get(i).getObjectType() == 33 && articles.get(i).getAlMaxAd().equals("1") && articles.get(i).getAlMaxAdSmartLoading().equals("1")) {
					if (articles.get(i).getAlMaxAdView() == null) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading AppLovin Max banner at index: " + i + "....");
						CustomMaxAdView maxAdView = loadAlMaxBannerAd(articles.get(i), i);
						articles.get(i).setAlMaxAdView(maxAdView);
					}
				} else if (articles.get(i).getObjectType() == 9 && articles.get(i).getAdmobNativeAd().equals("1") && articles.get(i).getAdmobNativeAdSmartLoading().equals("1")) {
					// A native needs both no stored ad and no earlier request. The requested flag
					// is set right away, so neither another look-ahead nor the cell's own bind
					// sends a second request.
					if (articles.get(i).getAdmobNativeAdLoader() == null && !articles.get(i).isAdmobNativeAdRequested()) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading the Admob native ad at index " + i + "....");
						loadAdmobNativeAd(articles.get(i), i);
						articles.get(i).setAdmobNativeAdRequested(true);
					}
				} else if (articles.get(i).getObjectType() == 32 && articles.get(i).getAlMaxNativeAd().equals("1") && articles.get(i).getAlMaxNativeAdSmartLoading().equals("1")) {
					if (articles.get(i).getMaxNativeAd() == null && !articles.get(i).isAlMaxNativeAdRequested()) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading appLovin Max native ad at index " + i + "....");
						loadAlMaxNativeAd(articles.get(i), i);
						articles.get(i).setAlMaxNativeAdRequested(true);
					}
				}
			//////////////Promoted Article////////////
			if (article.getPromoted().equals("1")) {
				// A promoted article makes its source logo and name non-clickable, shows its own
				// CTA and may recolor the cell.
				articleHolder.sourceLogo.setClickable(false);
				articleHolder.sourceNameText.setClickable(false);
				articleHolder.ctaButton.setText(article.getCtaBtn());
				articleHolder.ctaButton.setVisibility(article.getCtaButtonVisibility());
				if (article.getCtaBtnLink() != null && !article.getCtaBtnLink().isEmpty()) {
					articleHolder.ctaButton.setOnClickListener(new CtaClickListener(article));
				} else {
					// Without a link, the CTA behaves like a tap on the card and resolves the
					// position the same way as the views counter.
					articleHolder.ctaButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							CardView cardView;
							try {
								cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
								itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(cardView));
							} catch (Exception e) {
								AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
								if (articleHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
									itemClickListener.onItemClick(v, articleHolder.getAdapterPosition());
								else
									itemClickListener.onItemClick(v, position);
							}

						}
					});
				}
				StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getCtaBtnColor(), activity);
				articleHolder.ctaButton.setBackground(myDrawable);
				try {
					// The promoted color is a hex string without the leading #. A value
					// Color.parseColor rejects falls back to the default background.
					articleHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + article.getPromotedBackgroundColor()));
					articleHolder.cellLayout.setBackgroundColor(Color.parseColor("#" + article.getPromotedBackgroundColor()));
				} catch (Exception e) {
					articleHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
					articleHolder.cellLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
				}
				// Display tracking and OM setup run on every bind; their own flags stop repeated
				// reports.
				trackPromotedArticleDisplay(article);
				// Promoted video ads with a video view are measured on that view, with the overlay
				// and volume toggle as friendly obstructions. Other promoted cells measure the
				// viewability layout itself.
				if(article.getOmTrackingData().getIsVideoAd().equals("1") && articleHolder.videoView != null)
					handleOmTracking(article, articleHolder.viewabilityLayout, articleHolder.videoView, new OmAdSessionManager.FriendlyObstruction2(articleHolder.clickableOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null)
					,new OmAdSessionManager.FriendlyObstruction2(articleHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
				else
					handleOmTracking(article,articleHolder.viewabilityLayout,articleHolder.viewabilityLayout, null);
			} else {
				articleHolder.sourceLogo.setClickable(true);
				articleHolder.sourceNameText.setClickable(true);
				hideOmView(articleHolder.viewabilityLayout);
			}

			// A third-party tracker URL gets a JavaScript-enabled measurement WebView, created and
			// loaded only once per Article and cached on it. Each bind detaches the cached view
			// from its previous parent and adds it to this holder's frame, so the tracker page is
			// not loaded again when the cell is recycled.
			if(article.getThirdPartyTracker() != null && !article.getThirdPartyTracker().isEmpty() ) {
			    articleHolder.viewabilityFrame.setVisibility(View.VISIBLE);
			    if( article.getViewabilityWebview() == null ) {
					AppLogger.logInfo("ArticlesCustomAdapter", "viewability: webview is null , i'll create and load the url ! ");
					ViewabilityMeasurementWebView webview = new ViewabilityMeasurementWebView(activity);
					webview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
					webview.getSettings().setJavaScriptEnabled(true);
					webview.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							AppLogger.logInfo("ArticlesCustomAdapter", "onPageFinished: viewability: " + position + " " + url );
						}

						@Override
						public void onPageStarted(WebView view, String url, Bitmap favicon) {
							super.onPageStarted(view, url, favicon);
							AppLogger.logInfo("ArticlesCustomAdapter", "onPageStarted: viewability: " + position  + " " + url );
						}

						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							super.onReceivedError(view, request, error);
							AppLogger.logInfo("ArticlesCustomAdapter", "onReceivedError: viewability: " + position  );
						}
					});
					webview.loadUrl( article.getThirdPartyTracker() );
					article.setViewabilityWebview(webview);
				}
			    articleHolder.viewabilityFrame.removeAllViews();
			    if(article.getViewabilityWebview().getParent() != null)
					((ViewGroup) article.getViewabilityWebview().getParent()).removeView(article.getViewabilityWebview());
			    articleHolder.viewabilityFrame.addView(article.getViewabilityWebview());
			    AppLogger.logInfo("ArticlesCustomAdapter", "viewability: adding the webview!"  );
			} else {
				articleHolder.viewabilityFrame.setVisibility(View.GONE);
			}

		////////////////////////////////Video Ad/////////////////////////
		}  else if (holder instanceof VideoViewHolder2 ) {
			VideoViewHolder2 boundVideoHolder = (VideoViewHolder2) holder;
			videoAdHolder = boundVideoHolder;
			boundVideoHolder.itemView.setVisibility(View.VISIBLE);
			videoAdHolder.videoView.setVisibility(View.VISIBLE);
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				videoAdHolder.itemView.setPadding((int) activity.getResources().getDimension(R.dimen.article_cell_margins), (int) activity.getResources().getDimension(R.dimen.article_cell_margin_top), (int) activity.getResources().getDimension(R.dimen.article_cell_margins), 0);
			}
			// The out-stream ad video is created for this position, marked as having a
			// force-fullscreen previous parent, then synced and bound.
			final NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent",position, true, false);
			// The volume toggle shows when the video asks for it, except for a forced VAST ad that
			// is showing its end-action layer.
			videoAdHolder.volumeToggle.setVisibility( nabdVideo.isShowVolumeToggle() && !(nabdVideo.isForcedVastAd() && nabdVideo.isShowEndActionLayer()) ? View.VISIBLE : View.GONE);
			nabdVideo.setPrevParentForceFullscreen(true);
			nabdVideo.sync();
			videoAdHolder.bind(nabdVideo);

			CustomImaLoader imaLoader = VideoManager2.getInstance().getAdLoader(nabdVideo);
			ViewGroup.LayoutParams videoSpace = boundVideoHolder.itemView.getLayoutParams();
			// Until the end-action layer shows or the IMA loader has loaded, the cell is
			// collapsed: height 1 px, video INVISIBLE and item GONE. Once either holds, the height
			// becomes WRAP_CONTENT and both are visible. No loader and no end layer gives the
			// collapsed state.
			videoSpace.height = nabdVideo.isShowEndActionLayer() || (imaLoader != null && imaLoader.isLoaded()) ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
			boundVideoHolder.itemView.requestLayout();

			boundVideoHolder.videoView.setVisibility( nabdVideo.isShowEndActionLayer() || (imaLoader != null && imaLoader.isLoaded()) ? View.VISIBLE : View.INVISIBLE);
			boundVideoHolder.itemView.setVisibility(nabdVideo.isShowEndActionLayer() || (imaLoader != null && imaLoader.isLoaded()) ? View.VISIBLE : View.GONE);
			// As with inline article videos, playback starts only if this video is not already
			// VideoManager2's active item.
			if(VideoManager2.getInstance().getActiveItem(nabdVideo) == null
					|| !nabdVideo.getId().equals(VideoManager2.getInstance().getActiveItem(nabdVideo).getId())) {
				videoAdHolder.videoView.setErrorTextViewStyle(AppConfig.typefaceRegular);
				videoAdHolder.videoView.playVideoWithObstructions(nabdVideo, position == 0, new VideoAdEventListener(this, holder, article, nabdVideo), position == 0, false
						, new OmAdSessionManager.FriendlyObstruction2[]{new OmAdSessionManager.FriendlyObstruction2(boundVideoHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)});
			}
			// An existing IMA loader's player is attached on every bind, so a recycled cell shows
			// the ad that is already loaded.
			if(imaLoader != null) {
				boundVideoHolder.videoView.attachLoader(imaLoader, (ExoPlayer) imaLoader.getPlayer());
			}
			if(videoAdHolder.videoView != null) {
				// The view is registered for OM on every bind, with the volume toggle as a
				// friendly obstruction.
				OmAdSessionManager.getInstance().registerAdView(article.getOmTrackingData(), boundVideoHolder.videoView
						, new OmAdSessionManager.FriendlyObstruction2(boundVideoHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
			}

		//////////////////////////////Spotx Video Ad////////////////////////////////////////
		}else if (holder instanceof VideoViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding SPOTX ad at index " + position);
			spotxAdHolder = (VideoViewHolder) holder;
			// This cell only binds a NabdVideo created for its position.
			NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent", position, true, false);
			spotxAdHolder.bind(nabdVideo);
			//////////////////////////////Widget Header/////////////////////////////////////////////
		} else if (holder instanceof WidgetHeaderViewHolder) {
			widgetHeaderHolder = (WidgetHeaderViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) widgetHeaderHolder.container.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) widgetHeaderHolder.container.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			widgetHeaderHolder.titleText.setText(article.getWidgetHeaderTitle());
			// The container's background must be a GradientDrawable, since its stroke and fill are
			// changed directly. If any of the three hex colors fails to parse, all three fall back
			// to fixed defaults together.
			GradientDrawable cardDrawable = (GradientDrawable) widgetHeaderHolder.container.getBackground();
			try {
				widgetHeaderHolder.titleText.setTextColor(Color.parseColor("#" + article.getWidgetHeaderTitleColor()));
				cardDrawable.setStroke(1, Color.parseColor("#" + article.getWidgetHeaderBorderColor()));
				cardDrawable.setColor(Color.parseColor("#" + article.getWidgetHeaderBgColor()));
			} catch (Exception e) {
				widgetHeaderHolder.titleText.setTextColor(Color.parseColor("#ffffff"));
				cardDrawable.setStroke(1, Color.parseColor("#aaaaaa"));
				cardDrawable.setColor(Color.parseColor("#2e8bc9"));

			}
			// A tap opens the header's article list as a source-profile style screen and always
			// allows an on-click interstitial.
			widgetHeaderHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Article clickedArticle = new Article();
					clickedArticle.setSourceName(article.getWidgetHeaderArticlesTitle());
					clickedArticle.setSourceArticlesUrl(article.getWidgetHeaderArticlesUrl());
					Bundle bundle = new Bundle();
					bundle.putBoolean("show_splash", false);
					bundle.putBoolean("is_first_time", false);
					bundle.putBoolean("is_search", false);
					bundle.putBoolean("is_source_profile", true);
					bundle.putSerializable("clicked_article", clickedArticle);
					Intent i = new Intent(activity, SlidingMenuManagerActivity.class);
					i.putExtras(bundle);
					activity.startActivity(i);
					if (callback != null) {
                        clickedArticle.setAllowInterstitialOnClick("1");
                        showAdmobInterstitialAdOnClick(callback,clickedArticle);
					}
					AnalyticsManager.getInstance().logFlurryEvent("OpenNewsWidgetArticlesFromHeader", AppConfig.getUserMap(activity));
					AnalyticsManager.getInstance().logFirebaseEvent("OpenNewsWidgetArticlesFromHeader", AppConfig.getUserBundle(activity));
					AnalyticsManager.getInstance().logFacebookEvent("OpenNewsWidgetArticlesFromHeader", AppConfig.getVersionBundle(activity));
				}
			});
		} else if (holder instanceof WidgetArticleViewHolder) {
			WidgetArticleViewHolder boundWidgetHolder = (WidgetArticleViewHolder) holder;
			widgetArticleHolder = boundWidgetHolder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) widgetArticleHolder.mainLayout.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) widgetArticleHolder.mainLayout.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			widgetArticleHolder.titleText.setText(article.getArticleTitle());
			widgetArticleHolder.timeText.setText(article.getSourceName());
			widgetArticleHolder.imageFrame.setVisibility(article.getArticleImageFrameVisibility());
			widgetArticleHolder.videoImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
			widgetArticleHolder.videoImage.setVisibility(article.getVideoImageVisibility());
			widgetArticleHolder.sponsoredLabel.setText(article.getSponsoredTitle());
			widgetArticleHolder.commentsNumberText.setText(article.getArticleComments());
			widgetArticleHolder.sponsoredLabel.setVisibility(article.getSponsoredLabelVisibity());
			widgetArticleHolder.commentsContainer.setVisibility(article.getCommentsImageVisibility());
			widgetArticleHolder.commentsImage.setVisibility(article.getCommentsImageVisibility());
			widgetArticleHolder.commentsNumberText.setVisibility(article.getCommentsNumberVisibility());
			GradientDrawable cardDrawable = (GradientDrawable) widgetArticleHolder.mainLayout.getBackground();
			// A promoted widget article gets the promoted background, a square or wide image
			// depending on WidgetArticleSquareImage, a fit-center image and OM tracking on its
			// main layout. Other widget articles get the default background, a square image and no
			// OM view.
			if (article.getPromoted().equals("1")) {
				try {
					cardDrawable.setColor(Color.parseColor("#" + article.getPromotedBackgroundColor()));
				} catch (Exception e) {
					cardDrawable.setColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));

				}
				if (article.getWidgetArticleSquareImage().equals("1")) {
					widgetArticleHolder.imageFrame.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
					widgetArticleHolder.imageFrame.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
					widgetArticleHolder.image.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
					widgetArticleHolder.image.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				} else {
					widgetArticleHolder.imageFrame.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_width);
					widgetArticleHolder.imageFrame.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_height);
					widgetArticleHolder.image.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_width);
					widgetArticleHolder.image.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_height);
				}
				///////////////////////Setting Article's Image ....////////////////////
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
						.fitCenter();
				Glide.with(activity).load(article.getArticleImageUrl()).apply(options).into(widgetArticleHolder.image);
				handleOmTracking(article,boundWidgetHolder.viewabilityLayout,boundWidgetHolder.mainLayout);
			} else {
				cardDrawable.setColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
				widgetArticleHolder.imageFrame.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				widgetArticleHolder.imageFrame.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				widgetArticleHolder.image.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				widgetArticleHolder.image.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
						.dontTransform();
				Glide.with(activity).load(article.getArticleImageUrl()).apply(options).into(widgetArticleHolder.image);
				hideOmView(widgetArticleHolder.viewabilityLayout);
			}

			if(article.isCanDimArticle()&&article.isShouldDim()&&!((SlidingMenuManagerActivity) activity).disableDimming)
				setCellDimmed(true,widgetArticleHolder);
			else
				setCellDimmed(false,widgetArticleHolder);
			// A tap reports the layout's own adapter position and logs the widget-article event.
			widgetArticleHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));

					AnalyticsManager.getInstance().logFlurryEvent("OpenNewsWidgetArticleDetails", AppConfig.getUserMap(activity));
					AnalyticsManager.getInstance().logFirebaseEvent("OpenNewsWidgetArticleDetails", AppConfig.getUserBundle(activity));
					AnalyticsManager.getInstance().logFacebookEvent("OpenNewsWidgetArticleDetails", AppConfig.getVersionBundle(activity));
				}
			});
		} else if (holder instanceof WidgetFooterViewHolder) {
			widgetFooterHolder = (WidgetFooterViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) widgetFooterHolder.container.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) widgetFooterHolder.container.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			widgetFooterHolder.titleText.setText(article.getWidgetFooterTitle());
			// Like the header, a tap opens the footer's article list and allows an on-click
			// interstitial.
			widgetFooterHolder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Article clickedArticle = new Article();
					clickedArticle.setSourceName(article.getWidgetFooterArticlesTitle());
					clickedArticle.setSourceArticlesUrl(article.getWidgetFooterArticlesUrl());
					Bundle bundle = new Bundle();
					bundle.putBoolean("show_splash", false);
					bundle.putBoolean("is_first_time", false);
					bundle.putBoolean("is_search", false);
					bundle.putBoolean("is_source_profile", true);
					bundle.putSerializable("clicked_article", clickedArticle);
					Intent i = new Intent(activity, SlidingMenuManagerActivity.class);
					i.putExtras(bundle);
					activity.startActivity(i);
					if (callback != null) {
                        clickedArticle.setAllowInterstitialOnClick("1");
                        showAdmobInterstitialAdOnClick(callback,clickedArticle);
					}
					AnalyticsManager.getInstance().logFlurryEvent("OpenNewsWidgetArticlesFromFooter", AppConfig.getUserMap(activity));
					AnalyticsManager.getInstance().logFirebaseEvent("OpenNewsWidgetArticlesFromFooter", AppConfig.getUserBundle(activity));
					AnalyticsManager.getInstance().logFacebookEvent("OpenNewsWidgetArticlesFromFooter", AppConfig.getVersionBundle(activity));
				}
			});
		} else if (holder instanceof PollViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding poll at index " + position);
			// Poll cells rebuild their option or result rows on every bind, since those rows are
			// added dynamically.
			pollHolder = (PollViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) pollHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) pollHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			pollHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			pollHolder.titleText.setText(article.getPollTitle());
			pollHolder.timeText.setText(FormatUtils.timeAgo(activity, article.getPollPubDate()));
			pollHolder.sourceNameText.setText(article.getPollSourceName());

			if (article.isHideSourceLogo()) {
				pollHolder.sourceLogo.setVisibility(View.GONE);
			} else {
				pollHolder.sourceLogo.setVisibility(View.VISIBLE);
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));
				Glide.with(activity).load(article.getPollSourceImage()).apply(options).into(pollHolder.sourceLogo);
			}

			if (article.isShowPollVotes()) {
				// When votes are shown, a count of "0" leaves the text empty rather than
				// formatting zero votes.
				if (article.getPollVotes().equals("0")) {
					pollHolder.totalVotesText.setText("");
				} else {
					pollHolder.totalVotesText.setText(FormatUtils.votesText(activity, article.getPollVotes()));
				}
				pollHolder.totalVotesText.setVisibility(View.VISIBLE);
			} else {
				pollHolder.totalVotesText.setVisibility(View.GONE);
			}

			//If Article can be shared, enable the share button
			if (article.isCanShareArticle()) {
				// Sharing a poll resolves and stores currentArticle like the article cell does,
				// but without counting an achievement share.
				pollHolder.sharingImageFrame.setVisibility(View.VISIBLE);
				pollHolder.sharingImageFrame.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CardView cardView;
						try {
							cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
							currentArticle = articles.get(recyclerView.getChildAdapterPosition(cardView));
						} catch (Exception e) {
							AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
							if (pollHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
								currentArticle = articles.get(pollHolder.getAdapterPosition());
							else
								currentArticle = articles.get(position);
						}

						if (currentArticle.getBss().equals("1")) {
							((SlidingMenuManagerActivity) activity).sharingDialog = new SharingBottomSheetDialog(activity, currentArticle, "feed", false,false, false);
							((SlidingMenuManagerActivity) activity).sharingDialog.show();
						} else if (currentArticle.getUseBottomSheet().equals("1")) {
							shareDefault();
						} else {
							popupWindow.show(v);
							View container;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								container = (View) popupWindow.popupWindow.getContentView().getParent().getParent();
							} else {
								container = (View) popupWindow.popupWindow.getContentView().getParent();
							}
							WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
							WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
							p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
							TypedValue typedValue = new TypedValue();
							activity.getResources().getValue(R.dimen.article_sharing_popup_dim_amount, typedValue, true);
							float dimAmount = typedValue.getFloat();
							p.dimAmount = dimAmount;
							wm.updateViewLayout(container, p);
						}
					}
				});
			} else {
				pollHolder.sharingImageFrame.setVisibility(View.INVISIBLE);
			}

			//If Article is commentable and comments >0, enable the comments button
			if (article.isShowComments() && !article.getArticleComments().equals("0")) {
				// Comments appear only when enabled and the count is not "0". The container is
				// clickable only when the poll accepts comments; otherwise its listener is cleared
				// so a recycled holder does not keep one.
				pollHolder.commentsContainer.setVisibility(View.VISIBLE);
				pollHolder.commentsNumberText.setText(article.getArticleComments());

				if (article.isCanCommentOnArticle()) {
					pollHolder.commentsContainer.setClickable(true);
					pollHolder.commentsContainer.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							CardView cardView;
							Article clickedArticle;
							try {
								cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
								clickedArticle = articles.get(recyclerView.getChildAdapterPosition(cardView));
							} catch (Exception e) {
								AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
								if (pollHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
									clickedArticle = articles.get(pollHolder.getAdapterPosition());
								else
									clickedArticle = articles.get(position);
							}
							Bundle bundle = new Bundle();
							AppLogger.logInfo("ArticlesCustomAdapter", "onClickComments: " + clickedArticle.getArticleId());
							bundle.putSerializable("article", clickedArticle);
							Intent i = new Intent(activity, CommentsActivity.class);
							i.putExtras(bundle);
							activity.startActivity(i);
							if (callback != null)
								showAdmobInterstitialAdOnClick(callback,clickedArticle);
						}
					});
				} else {
					pollHolder.commentsContainer.setClickable(false);
					pollHolder.commentsContainer.setOnClickListener(null);
				}
			} else {
				pollHolder.commentsContainer.setVisibility(View.INVISIBLE);
			}

			//If Poll is already voted
			if (article.isVoted()) {
				// After a vote, the option rows are removed and one result row per option is
				// inflated with its percentage, title and bar. The voted option's bar uses the
				// selected background, unless the voted id is "0".
				pollHolder.resultContainer.setVisibility(View.VISIBLE);
				pollHolder.optionsContainer.setVisibility(View.GONE);
				pollHolder.optionsContainer.removeAllViews();
				pollHolder.resultContainer.removeAllViews();
				if (article.getPollOptions() != null && pollHolder.resultContainer.getChildCount() == 0) {
					// Percentages are recomputed from the current counts on each bind, so a vote
					// cast in this cell shows up right away.
					calculatePollPercentages(article);
					int index = 0;
					for (final PollOption option : article.getPollOptions()) {
						View view = LayoutInflater.from(activity).inflate(R.layout.poll_result_item, null);
						final TextView optionTitle = view.findViewById(R.id.vote_result_option);
						final TextView optionPercentage = view.findViewById(R.id.vote_result_percent);
						optionTitle.setTypeface(AppConfig.typefaceRegular);
						optionPercentage.setTypeface(AppConfig.typefaceBold);

						optionTitle.setPaintFlags(optionTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
						optionPercentage.setPaintFlags(optionPercentage.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
						// votesPercentage must be an integer string, as calculatePollPercentages
						// writes it.
						int votePercentage = Integer.parseInt(option.getVotesPercentage());
						optionPercentage.setText(votePercentage + "%");

						optionTitle.setText(option.getTitle());
						final View optionProgress = view.findViewById(R.id.vote_result_progress);
						if (!article.getVotedOptionId().equals("0") && article.getVotedOptionId().equals(option.getId())) {
							optionProgress.setBackgroundResource(R.drawable.poll_progress_background_selected);
						} else {
							optionProgress.setBackgroundResource(R.drawable.poll_progress_background);
						}
						// Bars animate only once after a vote. Once pollOptionsAnimated is set,
						// rebinds apply the final scale directly, e.g. 45 percent to scaleX 0.45,
						// with the same pivot rule as setAnimationScaleUp. Otherwise each bar
						// animates, and the flag is set after the last option is queued.
						if (article.isPollOptionsAnimated()) {
							optionProgress.setVisibility(View.VISIBLE);
							optionProgress.setPivotX(FrontingUtils.isOwnPackage("com.fendevik.quarafen") ? 0.0F : getPollProgressWidth());
							optionProgress.setScaleX(((float) votePercentage) / 100f);
						} else {
							setAnimationScaleUp(votePercentage, optionProgress);
							if (index == article.getPollOptions().size() - 1) {
								article.setPollOptionsAnimated(true);
							}
						}
						pollHolder.resultContainer.addView(view);
						index++;
					}
				}
			} else {
				pollHolder.resultContainer.setVisibility(View.GONE);
				// Before a vote, each option is an inflated row whose tap casts the vote.
				pollHolder.optionsContainer.setVisibility(View.VISIBLE);

				pollHolder.optionsContainer.removeAllViews();
				pollHolder.resultContainer.removeAllViews();
				if (article.getPollOptions() != null) {
					int index = 0;
					for (final PollOption option : article.getPollOptions()) {
						View view = inflater.inflate(R.layout.poll_option_item, null);
						final TextView optionTitle = view.findViewById(R.id.vote_option);
						optionTitle.setTypeface(AppConfig.typefaceBold);
						optionTitle.setPaintFlags(optionTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
						optionTitle.setText(option.getTitle());
						final int optionPosition = index;
						optionTitle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A second tap on an option row is ignored by the isVoted check.
								if (article.isVoted())
									return;
								article.setVoted(true);
								// The vote is applied locally before the server answers: the
								// option and the total each go up by one, with unparsable counts
								// treated as 0. A total of "99" with an option at "40" becomes 100
								// and 41. Clearing pollOptionsAnimated makes the result bars
								// animate on the rebind.
								int pollVotes = 0;
								try {
									pollVotes = Integer.parseInt(article.getPollVotes());
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								int optionVotes = 0;
								try {
									optionVotes = Integer.parseInt(option.getVotes());
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
								article.setPollOptionsAnimated(false);
								article.setVotedOptionId(option.getId());
								option.setVotes(String.valueOf(optionVotes + 1));
								article.getPollOptions().set(optionPosition, option);
								article.setPollVotes(String.valueOf(pollVotes + 1));
								// The article is written back at its poll-id position, and that
								// position is notified, which switches the cell to results. The
								// vote is then reported with the option id and the random flag;
								// its result is only logged.
								articles.set(getArticlePosition(article, "poll"), article);
								notifyItemChanged(getArticlePosition(article, "poll"));
								PollTrackingTask pollTask = new PollTrackingTask();
								pollTask.pollAction = "vote";
								pollTask.pollId = article.getPollId();
								SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
								pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + "/app/v1.3/poll_track_event.php?poll_id=" + article.getPollId() + "&event=vote&option_id=" + option.getId() + "&flag=" + article.getRandomFlag());
							}
						});
						pollHolder.optionsContainer.addView(view);
						index++;
					}
				}
			}

			if (article.getPollSponsor().equals("1")) {
				pollHolder.sponsorLayout.setVisibility(View.VISIBLE);

				// When FrontingUtils.isOwnPackage is true for that package name, the sponsor title
				// is capped to the cell width less two margins, the logo width and 25 dp. For
				// example, 1080 - 32 - 120 - 75 = 853 px at 3x density with a 120 px logo. Tablets
				// in landscape start from the screen height.
				if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
					float maxWidth;
					if (activity.getResources().getBoolean(R.bool.isTablet)) {
						if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							maxWidth = FrontingUtils.dpToPx(FrontingUtils.getScreenHeightDp(activity), activity) - ((int) activity.getResources().getDimension(R.dimen.article_cell_margins)) * 2 - activity.getResources().getDimension(R.dimen.article_cell_source_logo_width) - FrontingUtils.dpToPx(25f, activity);
						} else {
							maxWidth = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity), activity) - ((int) activity.getResources().getDimension(R.dimen.article_cell_margins)) * 2 - activity.getResources().getDimension(R.dimen.article_cell_source_logo_width) - FrontingUtils.dpToPx(25f, activity);
						}
					} else {
						maxWidth = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity), activity) - ((int) activity.getResources().getDimension(R.dimen.article_cell_margins)) * 2 - activity.getResources().getDimension(R.dimen.article_cell_source_logo_width) - FrontingUtils.dpToPx(25f, activity);
					}
					pollHolder.sponsorTitleText.setMaxWidth(Math.round(maxWidth));
				}
				pollHolder.sponsorTitleText.setText(article.getPollSponsorTitle());

				// Night mode picks the night color pair. In either mode, an unparsable color
				// replaces both colors with fixed defaults.
				if (NightModeHelper.isDarkMode(activity)) {
					try {
						pollHolder.sponsorTitleText.setTextColor(Color.parseColor("#" + article.getPollSponsorTitleNightColor()));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#" + article.getPollSponsorNightBgColor()));
					} catch (Exception e) {
						pollHolder.sponsorTitleText.setTextColor(Color.parseColor("#DDDDDD"));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#242e39"));
					}
				} else {
					try {
						pollHolder.sponsorTitleText.setTextColor(Color.parseColor("#" + article.getPollSponsorTitleColor()));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#" + article.getPollSponsorBgColor()));
					} catch (Exception e) {
						pollHolder.sponsorTitleText.setTextColor(Color.parseColor("#348BC7"));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#e0f2fe"));
					}
				}

				// An empty logo URL hides the logo; otherwise it loads with the decoded resource
				// cached.
				if (article.getPollSponsorLogo().isEmpty()) {
					pollHolder.sponsorLogo.setVisibility(View.GONE);
				} else {
					pollHolder.sponsorLogo.setVisibility(View.VISIBLE);

					RequestOptions options = new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));
					Glide.with(activity).load(article.getPollSponsorLogo()).apply(options).into(pollHolder.sponsorLogo);
				}


				// An empty sponsor URL makes the strip non-clickable. Otherwise, a tap opens the
				// URL according to PollSponsorUrlOpenAs: externally, in the in-app browser or in a
				// Custom Tab. Any other value does nothing.
				if (article.getPollSponsorUrl().isEmpty()) {
					pollHolder.sponsorLayout.setClickable(false);
				} else {
					pollHolder.sponsorLayout.setClickable(true);
					pollHolder.sponsorLayout.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							switch (article.getPollSponsorUrlOpenAs()) {
								case "Safari":
									openUrlViaExternalBrowser(article.getPollSponsorUrl());
									break;
								case "WebView":
									openUrlViaWebBrowser(article.getPollSponsorUrl());
									break;
								case "ChromeTab":
									openUrlViaChromeTab(article.getPollSponsorUrl());
									break;
							}
						}
					});
				}
			} else {
				pollHolder.sponsorLayout.setVisibility(View.GONE);
			}

			pollHolder.cardView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});

			// Poll display tracking uses the same once-only guard as promoted articles: tracking
			// enabled, not yet displayed and not already sending. PollTrackingTask sets displayed
			// on success and clears both flags on failure, so a later bind retries.
			if (article.getTrackArticle().equals("1") && !article.isDisplayedPollArticle() && !article.isSendingDisplayedPollArticle()) {
				article.setSendingDisplayedPollArticle(true);
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				PollTrackingTask pollTask = new PollTrackingTask();
				pollTask.pollAction = "display";
				pollTask.pollId = article.getPollId();
				pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + "/app/v1.3/poll_track_event.php?poll_id=" + article.getPollId() + "&event=display&flag=" + article.getRandomFlag());
			} else {
				AppLogger.logInfo("ArticlesCustomAdapter", "onBindViewHolder: Tracking is Disabled From the server or is already processing the request");
			}
		} else if (holder instanceof FixtureViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding fixtures at index " + position);
			fixturesHolder = (FixtureViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) fixturesHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) fixturesHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			// Header type "1" shows the advanced header with a subtitle and a Show All button that
			// reports the card's position; any other type shows a plain title bar. Color parse
			// failures are only printed.
			if (article.getFixture().getFixtureTitleType().equals("1")) {
				fixturesHolder.advancedHeaderLayout.setVisibility(View.VISIBLE);
				fixturesHolder.headerTitle.setVisibility(View.GONE);
				fixturesHolder.advancedHeaderTitle.setText(article.getFixture().getFixtureTitle());
				fixturesHolder.advancedHeaderSubTitle.setText(article.getFixture().getFixtureSubTitle());
				fixturesHolder.advancedShowAllButton.setText(article.getFixture().getFixtureTitleBtnText());
				fixturesHolder.advancedShowAllButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CardView cardView;
						try {
							cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
							itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(cardView));
						} catch (Exception e) {
							AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
							if (fixturesHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
								itemClickListener.onItemClick(v, fixturesHolder.getAdapterPosition());
							else
								itemClickListener.onItemClick(v, position);
						}
					}
				});
				try {
					fixturesHolder.advancedHeaderLayout.setBackgroundColor(Color.parseColor("#" + article.getFixture().getFixtureTitleBgColor()));
					fixturesHolder.advancedHeaderTitle.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleTextColor()));
					fixturesHolder.advancedHeaderSubTitle.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleTextColor()));
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getFixture().getFixtureTitleBtnBgColor(), activity);
					fixturesHolder.advancedShowAllButton.setBackground(myDrawable);
					fixturesHolder.advancedShowAllButton.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleBtnTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				fixturesHolder.advancedHeaderLayout.setVisibility(View.GONE);
				fixturesHolder.headerTitle.setVisibility(View.VISIBLE);
				fixturesHolder.headerTitle.setText(article.getFixture().getFixtureTitle());
				try {
					fixturesHolder.headerTitle.setBackgroundColor(Color.parseColor("#" + article.getFixture().getFixtureTitleBgColor()));
					fixturesHolder.headerTitle.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Footer type "1" shows a Show All button, which reaches the card two parents up
			// rather than three; any other type shows a plain footer title.
			if (article.getFixture().getFixtureFooterType().equals("1")) {
				fixturesHolder.footerShowAllButton.setVisibility(View.VISIBLE);
				fixturesHolder.footerLayout.setVisibility(View.GONE);
				fixturesHolder.footerShowAllButton.setText(article.getFixture().getFixtureFooter());
				fixturesHolder.footerShowAllButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CardView cardView;
						try {
							cardView = (CardView) ((ViewGroup) v.getParent()).getParent();
							itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(cardView));
						} catch (Exception e) {
							AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
							if (fixturesHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
								itemClickListener.onItemClick(v, fixturesHolder.getAdapterPosition());
							else
								itemClickListener.onItemClick(v, position);
						}
					}
				});
				try {
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getFixture().getFixtureFooterBgColor(), activity);
					fixturesHolder.footerShowAllButton.setBackground(myDrawable);
					fixturesHolder.footerShowAllButton.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				fixturesHolder.footerShowAllButton.setVisibility(View.GONE);
				fixturesHolder.footerLayout.setVisibility(View.VISIBLE);
				fixturesHolder.footerTitle.setText(article.getFixture().getFixtureFooter());
				try {
					fixturesHolder.footerTitle.setBackgroundColor(Color.parseColor("#" + article.getFixture().getFixtureFooterBgColor()));
					fixturesHolder.footerTitle.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The matches list is filled from the fixture on every bind.
			PositionArrayList<Object> fixturesList = article.getFixture().getMatches();
			fixturesHolder.matchesList.populateMatches(fixturesList);
			fixturesHolder.cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});

		} else if (holder instanceof GroupsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding groups at index  " + position);
			groupsHolder = (GroupsViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) groupsHolder.groupsCardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) groupsHolder.groupsCardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}

			// Both Show All buttons forward to the card's own click, so they behave exactly like
			// tapping the card.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					groupsHolder.groupsCardView.performClick();
				}
			};
			// Header and footer switch on their type values the same way as in the fixtures cell.
			if (article.getGroups().getGroupsTitleType().equals("1")) {
				groupsHolder.advancedHeaderLayout.setVisibility(View.VISIBLE);
				groupsHolder.headerTitle.setVisibility(View.GONE);
				groupsHolder.advancedHeaderTitle.setText(article.getGroups().getGroupsTitle());
				groupsHolder.advancedHeaderSubTitle.setText(article.getGroups().getGroupsSubTitle());
				groupsHolder.advancedShowAllButton.setText(article.getGroups().getGroupsTitleBtnText());
				groupsHolder.advancedShowAllButton.setOnClickListener(onClickListener);
				try {
					groupsHolder.advancedHeaderLayout.setBackgroundColor(Color.parseColor("#" + article.getGroups().getGroupsTitleBgColor()));
					groupsHolder.advancedHeaderTitle.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleTextColor()));
					groupsHolder.advancedHeaderSubTitle.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleTextColor()));
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getGroups().getGroupsTitleBtnBgColor(), activity);
					groupsHolder.advancedShowAllButton.setBackground(myDrawable);
					groupsHolder.advancedShowAllButton.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleBtnTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				groupsHolder.advancedHeaderLayout.setVisibility(View.GONE);
				groupsHolder.headerTitle.setVisibility(View.VISIBLE);
				groupsHolder.headerTitle.setText(article.getGroups().getGroupsTitle());
				try {
					groupsHolder.headerTitle.setBackgroundColor(Color.parseColor("#" + article.getGroups().getGroupsTitleBgColor()));
					groupsHolder.headerTitle.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (article.getGroups().getGroupsFooterType().equals("1")) {
				groupsHolder.advancedFooterShowAllButton.setVisibility(View.VISIBLE);
				groupsHolder.footerLayout.setVisibility(View.GONE);
				groupsHolder.advancedFooterShowAllButton.setText(article.getGroups().getGroupsFooter());
				groupsHolder.advancedFooterShowAllButton.setOnClickListener(onClickListener);
				try {
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getGroups().getGroupsFooterBgColor(), activity);
					groupsHolder.advancedFooterShowAllButton.setBackground(myDrawable);
					groupsHolder.advancedFooterShowAllButton.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				groupsHolder.advancedFooterShowAllButton.setVisibility(View.GONE);
				groupsHolder.footerLayout.setVisibility(View.VISIBLE);
				groupsHolder.footerTitle.setText(article.getGroups().getGroupsFooter());
				try {
					groupsHolder.footerTitle.setBackgroundColor(Color.parseColor("#" + article.getGroups().getGroupsFooterBgColor()));
					groupsHolder.footerTitle.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			groupsHolder.groupsPager.setGroups(article.getGroups().getGroupsList());
			groupsHolder.groupsCardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});

		} else if (holder instanceof TopPlayersViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding top players at index  " + position);
			topPlayersHolder = (TopPlayersViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) topPlayersHolder.card.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) topPlayersHolder.card.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			// Same structure as the groups cell: the buttons click the card, header and footer
			// switch on their type values, and the list shows players by goals.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					topPlayersHolder.card.performClick();
				}
			};
			if (article.getTopPlayers().getTopPlayersCellTitleType().equals("1")) {
				topPlayersHolder.advancedHeaderLayout.setVisibility(View.VISIBLE);
				topPlayersHolder.headerTitle.setVisibility(View.GONE);
				topPlayersHolder.advancedHeaderTitle.setText(article.getTopPlayers().getTopPlayersCellTitle());
				topPlayersHolder.advancedHeaderSubTitle.setText(article.getTopPlayers().getTopPlayersCellSubTitle());
				topPlayersHolder.advancedShowAllButton.setText(article.getTopPlayers().getTopPlayersCellTitleBtnText());
				topPlayersHolder.advancedShowAllButton.setOnClickListener(onClickListener);
				try {
					topPlayersHolder.advancedHeaderLayout.setBackgroundColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleBgColor()));
					topPlayersHolder.advancedHeaderTitle.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleTextColor()));
					topPlayersHolder.advancedHeaderSubTitle.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleTextColor()));
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getTopPlayers().getTopPlayersCellTitleBtnBgColor(), activity);
					topPlayersHolder.advancedShowAllButton.setBackground(myDrawable);
					topPlayersHolder.advancedShowAllButton.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleBtnTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				topPlayersHolder.advancedHeaderLayout.setVisibility(View.GONE);
				topPlayersHolder.headerTitle.setVisibility(View.VISIBLE);
				topPlayersHolder.headerTitle.setText(article.getTopPlayers().getTopPlayersCellTitle());
				try {
					topPlayersHolder.headerTitle.setBackgroundColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleBgColor()));
					topPlayersHolder.headerTitle.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (article.getTopPlayers().getTopPlayersCellFooterType().equals("1")) {
				topPlayersHolder.advancedFooterShowAllButton.setVisibility(View.VISIBLE);
				topPlayersHolder.footerLayout.setVisibility(View.GONE);
				topPlayersHolder.advancedFooterShowAllButton.setText(article.getTopPlayers().getTopPlayersCellFooter());
				topPlayersHolder.advancedFooterShowAllButton.setOnClickListener(onClickListener);
				try {
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getTopPlayers().getTopPlayersCellFooterBgColor(), activity);
					topPlayersHolder.advancedFooterShowAllButton.setBackground(myDrawable);
					topPlayersHolder.advancedFooterShowAllButton.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				topPlayersHolder.advancedFooterShowAllButton.setVisibility(View.GONE);
				topPlayersHolder.footerLayout.setVisibility(View.VISIBLE);
				topPlayersHolder.footerTitle.setText(article.getTopPlayers().getTopPlayersCellFooter());
				try {
					topPlayersHolder.footerTitle.setBackgroundColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellFooterBgColor()));
					topPlayersHolder.footerTitle.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			topPlayersHolder.topGoalsList.setPlayers(article.getTopPlayers().getPlayersByGoal());
			topPlayersHolder.card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});

		} else if (holder instanceof SoccerCompetitionsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding soccer Competitions at index " + position);
			competitionsHolder = (SoccerCompetitionsViewHolder) holder;
			if (articlesXml != null) {
				competitionsHolder.headerText.setText(articlesXml.getSoccerCompetitions().getCompetitionsTitle());
				// The strip is rebuilt once when refreshCompetitions is set, which clears the
				// flag, or when the strip has no children yet; otherwise the existing views are
				// kept.
				if (refreshCompetitions) {
					openSoccerCompetitions();
					refreshCompetitions = false;
				} else if (competitionsHolder.competitionsView.getChildCount() == 0) {
					openSoccerCompetitions();
				}
			}
		} else if (holder instanceof SoccerUserTeamsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding soccer User Teams at index " + position);
			soccerUserTeamsHolder = (SoccerUserTeamsViewHolder) holder;
			if (articlesXml != null) {
				// The header shows only for a non-empty title. Teams are reloaded under the same
				// refresh-once or empty-view rule as competitions.
				if (articlesXml.getSoccerUserTeams().getUserTeamsTitle() != null && !articlesXml.getSoccerUserTeams().getUserTeamsTitle().isEmpty()) {
					soccerUserTeamsHolder.headerText.setVisibility(View.VISIBLE);
					soccerUserTeamsHolder.headerText.setText(articlesXml.getSoccerUserTeams().getUserTeamsTitle());
				} else {
					soccerUserTeamsHolder.headerText.setVisibility(View.GONE);
				}
				if (refreshUserTeams) {
					loadUserTeams();
					refreshUserTeams = false;
				} else if (soccerUserTeamsHolder.teamsView.getChildCount() == 0) {
					loadUserTeams();
				}
			}
		} else if (holder instanceof HorizontalArticlesViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding horizontal articles at index " + position);
			horizontalArticlesHolder = (HorizontalArticlesViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) horizontalArticlesHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) horizontalArticlesHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			if (article.gethStoriesTitle() != null && !article.gethStoriesTitle().isEmpty()) {
				horizontalArticlesHolder.headerTextView.setVisibility(View.VISIBLE);
				horizontalArticlesHolder.headerTextView.setText(article.gethStoriesTitle());
			} else {
				horizontalArticlesHolder.headerTextView.setVisibility(View.GONE);
			}
			RequestOptions options = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
					.fitCenter()
					.dontAnimate();
			Glide.with(activity).load(article.gethStoriesIcon()).apply(options).into(horizontalArticlesHolder.logo);

			horizontalArticlesHolder.cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});
			// The pager gets this adapter, the stories, and a selection listener that opens the
			// chosen story.
			horizontalArticlesHolder.articlesPager.setup(activity, article, this, article.gethStories(), new HorizontalArticlesViewPager.ArticleSelectListener() {
				@Override
				public void onArticleSelect(Article selectedArticle, int index) {
					// One edge page is not treated as a story. When FrontingUtils.isOwnPackage is
					// false for the app's package, index 0 is excluded; when it is true, the index
					// equal to the selected article's stories size minus one is excluded. Those
					// taps, like null selections, fall through to the card's click.
					if (selectedArticle != null && (FrontingUtils.isOwnPackage(activity.getPackageName()) || index != 0) && (!FrontingUtils.isOwnPackage(activity.getPackageName()) || index != selectedArticle.gethStories().size() - 1)) {
						if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
							AppLogger.logInfo("ArticlesCustomAdapter", "multiple item click was blocked");
							return;
						}
						lastClickTime = SystemClock.elapsedRealtime();
						// On phones, a story with a video opens the video overlay through the
						// navigator, using the story's feed video configuration or the default
						// one, and a non-promoted story is then marked to dim. On tablets such a
						// story becomes a synced NabdVideo opened by the navigator. Stories
						// without video open as articles.
						if(!activity.getResources().getBoolean(R.bool.isTablet) && selectedArticle.getArticleVideoUrl() != null && !selectedArticle.getArticleVideoUrl().isEmpty()) {
							VideoConfig adVideoConfig = selectedArticle.getParentConfiguration("feedVideoParent");
							if(adVideoConfig == null)
								adVideoConfig = VideoManager2.getInstance().getVideoConfig("feedVideoParent");
							AdTrackingUtil.launchVideoOverlay(callback, "feedVideoParent", selectedArticle.getVideoId(), selectedArticle, adVideoConfig.getVideoOverlayClickAction(), callback.getPlaybackSource());
							if(!selectedArticle.getPromoted().equals("1"))
								selectedArticle.setShouldDim(true);
						} else if(activity.getResources().getBoolean(R.bool.isTablet) && selectedArticle.getArticleVideoUrl() != null && !selectedArticle.getArticleVideoUrl().isEmpty()) {
							NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, selectedArticle, "feedVideoParent", index, true, true);
							nabdVideo.sync();
							callback.openVideoArticle(selectedArticle, nabdVideo);
						} else
							ArticleNavigator.openArticle(activity, selectedArticle, false);
						logHorizontalStoriesArticleClick(selectedArticle.getArticleId());
					} else
						horizontalArticlesHolder.cardView.callOnClick();
				}
			});
			// The display is logged once per Article.
			if (!article.ishStoriesImprRecorded()) {
				logHorizontalStoriesDisplayed(article.gethStoriesTitle());
				article.sethStoriesImprRecorded(true);
			}

			try {
				// A stored page for this stories id is restored. Otherwise the pager starts at
				// page 0 or at the stories size, depending on FrontingUtils.isOwnPackage for the
				// app's package.
				if (positionsByKey.containsKey(article.gethStoriesId())) {
					horizontalArticlesHolder.articlesPager.setCurrentItem(positionsByKey.get(article.gethStoriesId()));
				} else {
					horizontalArticlesHolder.articlesPager.setCurrentItem(FrontingUtils.isOwnPackage(activity.getPackageName()) ? 0 : article.gethStories().size());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (holder instanceof QuickActionsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding quick actions at index " + position);
			quickActionsHolder = (QuickActionsViewHolder) holder;
			// Bound only when the feed data has quick actions; the header shows for a non-empty
			// title.
			if (articlesXml != null && articlesXml.getFeedQuickActions() != null) {
				if (articlesXml.getFeedQuickActions().getQuickActionsHeader() != null && !articlesXml.getFeedQuickActions().getQuickActionsHeader().isEmpty()) {
					quickActionsHolder.headerText.setVisibility(View.VISIBLE);
					quickActionsHolder.headerText.setText(articlesXml.getFeedQuickActions().getQuickActionsHeader());
				} else {
					quickActionsHolder.headerText.setVisibility(View.GONE);
				}
				// The row receives this adapter, the holder and the position along with the
				// listener.
				quickActionsHolder.recyclerView
						.setup(activity, this, quickActionsHolder, articlesXml.getFeedQuickActions().getQuickActionsList(), position, new QuickActionsRecyclerView.QuickActionListener() {
							@Override
							public void onQuickAction(FeedQuickAction quickAction) {
								if (quickAction == null)
									return;
								if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
									AppLogger.logInfo("ArticlesCustomAdapter", "multiple item click was blocked");
									return;
								}
								lastClickTime = SystemClock.elapsedRealtime();
								// Dispatch by key. An action with a null key is ignored; an
								// unknown key opens nothing but is still logged.
								if (quickAction.getQuickActionKey() != null) {
									switch (quickAction.getQuickActionKey()) {
										case "Channel":
											playChannel(quickAction.getChannel(), articlesXml.getFeedQuickActions().getQuickActionsYtKey());
											break;
										case "Tab":
											openSideMenuSection(quickAction.getQuickActionValue());
											break;
										case "Feed":
											openFeed(quickAction.getQuickActionValue(), quickAction.getQuickActionInnerTitle());
											break;
										case "Competition":
											openCompetitionDetails(quickAction.getQuickActionValue(), quickAction.getQuickActionInnerTitle());
											break;
										case "Team":
											openTeamDetails(quickAction.getQuickActionValue());
											break;
										case "Match":
											openMatchDetails(quickAction.getQuickActionValue());
											break;
										case "VideoList":
											// VideoList resets and re-initializes the video list
											// manager. With an id, it also sets that list and
											// preloads it, then the list opens with origin qa.
											VideoListManager.getInstance().reset();
											VideoListManager.getInstance().init(activity);
											if (quickAction.getQuickActionId() != null) {
												VideoListManager.getInstance().setListId(quickAction.getQuickActionId());
												VideoListManager.getInstance().preload(activity, quickAction.getQuickActionId());
											}
											openVideoList("qa", quickAction.getQuickActionValue(), quickAction.getQuickActionId());
											break;
										case "Article":
											openArticleDetails(quickAction.getQuickActionValue(), false, true);
											break;
										case "ChromeTab":
											openUrlViaChromeTab(quickAction.getQuickActionValue());
											break;
										case "Video":
											openVideoActivity(quickAction.getQuickActionValue());
											break;
										case "LiveChannels":
											openLiveChannels();
											break;
										case "SelectTeams":
											openTeamsSelection();
											break;
										case "Safari":
											openUrlViaExternalBrowser(quickAction.getQuickActionValue());
											break;
										case "MatchEvents":
											openMatchDetails(quickAction.getQuickActionValue());
											break;
										case "WebView":
											openWebView(quickAction.getQuickActionValue());
											break;
										case "NabdPlayer":
											playVideo(quickAction.getQuickActionId(), quickAction.getQuickActionValue(), "");
											break;
									}
									logOpenQuickAction(quickAction);
								}
							}
						});
				try {
					// The row's scroll position is restored from savedStates for this position
					// when one is stored.
					Object state = savedStates.get(position, null);
					if (state instanceof Parcelable) {
						quickActionsHolder.layoutManager.onRestoreInstanceState((Parcelable) state);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (holder instanceof NewsBannerViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding news banner at index " + position);
			newsBannerHolder = (NewsBannerViewHolder) holder;
			// A banner cell with no NewsBanner is left unchanged.
			if (article.getNewsBanner() != null) {
				final NewsBanner newsBanner = article.getNewsBanner();
				if (activity.getResources().getBoolean(R.bool.isTablet)) {
					((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
					((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				} else {
					// On phones a header banner is drawn edge to edge, with no side or top margins
					// and square corners. Further down it also gets no foreground and no click
					// handling.
					if (newsBanner.getNewsBannerHeader().equals("1")) {
						((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).leftMargin = 0;
						((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).rightMargin = 0;
						((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).topMargin = 0;
						newsBannerHolder.cardView.setRadius(0);
						newsBannerHolder.cardView.setPreventCornerOverlap(false);
					}
				}
				newsBannerHolder.titleView.setText(newsBanner.getNewsBannerTitle());
				// An empty subtitle hides the view; a subtitle flagged as a date is shown as time
				// ago.
				if (newsBanner.getNewsBannerSubtitle().equals("") || newsBanner.getNewsBannerSubtitle().isEmpty()) {
					newsBannerHolder.subTitleView.setVisibility(View.GONE);
				} else {
					newsBannerHolder.subTitleView.setVisibility(View.VISIBLE);
					if (newsBanner.getNewsBannerSubtitleIsDate().equals("1"))
						newsBannerHolder.subTitleView.setText(FormatUtils.timeAgo(activity, newsBanner.getNewsBannerSubtitle()));
					else
						newsBannerHolder.subTitleView.setText(newsBanner.getNewsBannerSubtitle());

				}

				if (newsBanner.getNewsBannerTag().equals("") || newsBanner.getNewsBannerTag().isEmpty()) {
					newsBannerHolder.tagView.setVisibility(View.GONE);
				} else {
					newsBannerHolder.tagView.setVisibility(View.VISIBLE);
					newsBannerHolder.tagView.setText(newsBanner.getNewsBannerTag());
					// The tag's background must be a GradientDrawable. Its color comes from the
					// banner's hex value, with the primary blue as fallback.
					GradientDrawable cellDrawable = (GradientDrawable) newsBannerHolder.tagView.getBackground();
					try {
						cellDrawable.setColor(Color.parseColor("#" + newsBanner.getNewsBannerTagColor()));
					} catch (Exception e) {
						cellDrawable.setColor(ContextCompat.getColor(activity, R.color.color_primary_blue));
					}
				}

				// Image and gradient get the same height from computeBannerHeight, so the gradient
				// covers the whole image.
				ViewGroup.LayoutParams params = newsBannerHolder.imageView.getLayoutParams();
				params.height = computeBannerHeight(newsBanner);
				ViewGroup.LayoutParams params2 = newsBannerHolder.gradientView.getLayoutParams();
				params2.height = computeBannerHeight(newsBanner);


				// Picasso loads only a non-empty URL, and its placeholder is also used on error.
				if (newsBanner.getArticleImageUrl() != null && !newsBanner.getArticleImageUrl().isEmpty()) {
					Picasso.get().load(newsBanner.getArticleImageUrl()).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(newsBannerHolder.imageView);
				}
				// HideGradient "1" removes both the title background and the gradient overlay.
				if (newsBanner.getNewsBannerHideGradient().equals("1")) {
					newsBannerHolder.detailsLayout.setBackgroundResource(0);
					newsBannerHolder.gradientView.setVisibility(View.GONE);
				} else {
					newsBannerHolder.detailsLayout.setBackgroundResource(R.drawable.magazine_title_gradient_background);
					newsBannerHolder.gradientView.setVisibility(View.VISIBLE);
				}

				if (newsBanner.getNewsBannerHeader().equals("1")) {
					newsBannerHolder.cardView.setForeground(null);
					newsBannerHolder.cardView.setClickable(false);
					newsBannerHolder.cardView.setOnClickListener(null);
				} else {
					// Non-header banners route taps through onBannerClick with the item's channel.
					newsBannerHolder.cardView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBannerClick(newsBanner, article.getChannel());

						}
					});
				}
			}


		} else if (holder instanceof WeatherViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding weather cell view at index " + position);
            weatherHolder = (WeatherViewHolder) holder;
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                ((RecyclerView.LayoutParams) weatherHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
                ((RecyclerView.LayoutParams) weatherHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
            }
			// The weather cell fetches once and then renders from cache. With no cached weather,
			// the cell is removed when offline, the request flag is set, progress is shown and
			// WeatherLoadTask starts with the article's URL. With cached weather, it is shown and
			// the display is logged on every bind. While a request is in flight nothing here runs.
			if( !weatherRequested ) {
				if(weather == null) {
					if(!ConnectivityChecker.isNetworkAvailable(activity))
						removeFailedAd(article);
					weatherRequested = true;
					weatherHolder.progressContainer.setVisibility(View.VISIBLE);
					weatherHolder.weatherView.setVisibility(View.INVISIBLE);
					WeatherLoadTask weatherTask = new WeatherLoadTask();
					weatherTask.article = article;
					weatherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, article.getWeatherUrl());
				} else {
					weatherHolder.weatherView.setVisibility(View.VISIBLE);
					weatherHolder.progressContainer.setVisibility(View.GONE);
					weatherHolder.weatherView.setWeather(weather, article);
					logWeatherWidgetDisplay();
				}
			}
            weatherHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until weather has loaded. After that, WeatherActivity
                    // receives both the weather and the article.
                    if(weather != null) {
                        Intent weatherIntent = new Intent(activity, WeatherActivity.class);
                        weatherIntent.putExtra("WEATHER_KEY", weather);
                        weatherIntent.putExtra("ARTICLE_KEY", article);
                        activity.startActivity(weatherIntent);

                        logWeatherWidgetClick();
                    }
                }
            });
        } else if (holder instanceof ClassifiedAdsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding classified ads cell view at index " + position);
			classifiedAdsHolder = (ClassifiedAdsViewHolder) holder;
			classifiedAdsHolder.progressContainer.setVisibility(View.GONE);
			classifiedAdsHolder.headerText.setVisibility(View.VISIBLE);
			classifiedAdsHolder.headerText.setText(article.getClsTitle());
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) classifiedAdsHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) classifiedAdsHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			// A classified categories request is not repeated while one is in flight. Loaded
			// categories are bound straight away.
			if (!classifiedCategoriesRequested) {
				// Loaded categories bind directly and restore the grid's scroll from
				// ClassifiedCategoriesRepository for this position. The impression is tracked once
				// per Article.
				if (classifiedCategories != null && !classifiedCategories.isEmpty()) {
					classifiedAdsHolder.adsGrid.setVisibility(View.VISIBLE);
					classifiedAdsHolder.progressContainer.setVisibility(View.GONE);
					classifiedAdsHolder.showAllButton.setVisibility(article.getClsShowAll().equals("1") ? View.VISIBLE : View.INVISIBLE);
					classifiedAdsHolder.showAllButton.setOnClickListener(view -> showAllClassifieds(article, view));
					classifiedAdsHolder.adsGrid.showCategories(classifiedCategories, position);
					try {
						Object state =
								ClassifiedCategoriesRepository.INSTANCE.getScrollStates().get(position, null);
						if (state instanceof Parcelable && classifiedAdsHolder.adsGrid.getLayoutManager() != null) {
							classifiedAdsHolder.adsGrid.getLayoutManager().onRestoreInstanceState((Parcelable) state);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!article.isClsImprRecorded()) {
						classifiedAdsHolder.adsGrid.trackWidgetDisplayed();
						article.setClsImprRecorded(true);
					}
				} else {
					// Without categories, the cell is removed when offline, and a load then starts
					// with the progress view showing. bindClassifiedAds finishes the bind with
					// this position.
					if(!ConnectivityChecker.isNetworkAvailable(activity))
						removeFailedAd(article);
					classifiedCategoriesRequested = true;
					classifiedAdsHolder.progressContainer.setVisibility(View.VISIBLE);
					classifiedAdsHolder.adsGrid.setVisibility(View.INVISIBLE);
					classifiedAdsHolder.showAllButton.setVisibility(View.INVISIBLE);
					ClassifiedCategoriesRepository.INSTANCE.loadCategoriesWithCallback(callback, categories -> bindClassifiedAds(article, position, categories));
				}
			}
		} else if (holder instanceof AdmobBannerViewHolder ) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding Admob banner Ad at index " + position);
			admobBannerHolder = (AdmobBannerViewHolder) holder;
			// Width and height in dp are converted to pixels with the display density; 320 x 50 dp
			// on a 3.0 density screen gives 960 x 150 px.
			float widthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdmobAdWidth()), activity.getResources().getDisplayMetrics());
			float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdmobAdHeight()), activity.getResources().getDisplayMetrics());
			admobBannerHolder.adLayout.getLayoutParams().width = (int) widthPixels;
			admobBannerHolder.adLayout.getLayoutParams().height = (int) heightPixels;
			com.google.android.gms.ads.AdView adView = article.getAdmobAdView();
			// The view cached on the Article, from an earlier bind or from smart loading, is
			// reused, so a recycled cell does not request a new ad.
			if (adView == null) {
				admobBannerHolder.progressBar.setVisibility(View.VISIBLE);
				adView = loadAdmobBannerAd(article, position);
				article.setAdmobAdView(adView);
			}
			// The view is detached from its previous cell first, because a view can have only one
			// parent.
			ViewGroup parent = (ViewGroup) adView.getParent();
			if (parent != null) {
				parent.removeView(adView);
			}
			admobBannerHolder.adLayout.removeAllViews();
			((AdMobListener)adView.getAdListener()).progressBar = admobBannerHolder.progressBar;
			// The listener takes this holder's progress bar, so a later load or failure hides the
			// bar of the cell now showing the ad. Its loaded flag decides whether the bar shows
			// now.
			if(((AdMobListener)adView.getAdListener()).loaded)
				admobBannerHolder.progressBar.setVisibility(View.GONE);
			else
				admobBannerHolder.progressBar.setVisibility(View.VISIBLE);
			admobBannerHolder.adLayout.addView(adView);
			// When an AP slot id is set, AdsManager2.hideDtbAdView is applied to the view.
			if(article.getAdmobAdAPSlotId() != null && !article.getAdmobAdAPSlotId().isEmpty())
				AdsManager2.getInstance().hideDtbAdView(adView);
		}  else if (holder instanceof AdmobNativeAdViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding Admob native ad at index " + position);
			admobNativeHolder = (AdmobNativeAdViewHolder) holder;
			// The progress indicator shows and the views are cleared on every bind; only
			// displaying a loaded ad hides the indicator again.
			admobNativeHolder.progressContainer.setVisibility(View.VISIBLE);
			resetViews();

			ViewGroup.LayoutParams imgParams = admobNativeHolder.imageFrame.getLayoutParams();
			imgParams.height = article.getArticleImageHeight();

			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) admobNativeHolder.card.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) admobNativeHolder.card.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			try {
				admobNativeHolder.card.setCardBackgroundColor(Color.parseColor("#" + article.getAdmobNativeAdBackground()));
			} catch (Exception e) {
				admobNativeHolder.card.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			}

			// The first bind requests the ad and marks it requested; later binds display it once
			// it has loaded. While the request is in flight, the cell just shows progress.
			if (article.getAdmobNativeAdLoader() == null && !article.isAdmobNativeAdRequested()) {
				loadAdmobNativeAd(article, position);
				article.setAdmobNativeAdRequested(true);
			} else {
				if (article.isAdmobNativeAdLoaded()) {
					if (article.getAdmobNativeAdLoader().nativeAd != null) {
						admobNativeHolder.adView.setVisibility(View.VISIBLE);
						displayAdmobNativeAd(article.getAdmobNativeAdLoader().nativeAd, article);
					}
				}
			}
		} else if (holder instanceof AdcoreNativeAdViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding AdCore native ad at index " + position);
			adCoreNativeHolder = (AdcoreNativeAdViewHolder) holder;
			adCoreNativeHolder.progressContainer.setVisibility(View.VISIBLE);

			ViewGroup.LayoutParams imgParams = adCoreNativeHolder.imageFrame.getLayoutParams();
			imgParams.height = article.getArticleImageHeight();

			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) adCoreNativeHolder.card.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) adCoreNativeHolder.card.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			try {
				adCoreNativeHolder.card.setCardBackgroundColor(Color.parseColor("#" + article.getAdCoreNativeAdBackground()));
			} catch (Exception e) {
				adCoreNativeHolder.card.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			}

			// Same request-once, display-when-loaded flow as the AdMob native cell.
			if (article.getAdCoreNativeAdObject() == null && !article.isAdCoreNativeAdRequested()) {
				loadAdCoreNativeAd(article, position);
				article.setAdCoreNativeAdRequested(true);
			} else {
				if (article.isAdCoreNativeAdLoaded()) {
					if (article.getAdCoreNativeAdObject() != null) {
						adCoreNativeHolder.adView.setVisibility(View.VISIBLE);
						displayAdCoreNativeAd(article.getAdCoreNativeAdObject(), article);
					}
				}
			}
		} else if (holder instanceof NativeAdViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding AppLovin Max native ad at index " + position);
			almaxNativeHolder = (NativeAdViewHolder) holder;
			almaxNativeHolder.progressContainer.setVisibility(View.VISIBLE);
			almaxNativeHolder.mediaFrame.getLayoutParams().height = article.getArticleImageHeight();
			almaxNativeHolder.mediaFrame.setVisibility(View.VISIBLE);
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) almaxNativeHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) almaxNativeHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			try {
				almaxNativeHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + article.getAlMaxNativeAdBackground()));
			} catch (Exception e) {
				almaxNativeHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			}

			// The first bind requests the ad. Every later bind, loaded or not, goes to
			// displayAlMaxNative, which returns early until the loader has produced a view.
			if (article.getMaxNativeAd() == null && !article.isAlMaxNativeAdRequested()) {
				AppLogger.logInfo("ArticlesCustomAdapter", "Requesting AppLovin Max native at " + position);
				MaxNativeAd newMaxNativeAd = loadAlMaxNativeAd(article, position);
				article.setAlMaxNativeAdRequested(true);
				// loadAlMaxNativeAd returns what the Article already held, so this normally stores
				// null again.
				article.setMaxNativeAd(newMaxNativeAd);
			} else {
				AppLogger.logInfo("ArticlesCustomAdapter", "Displaying native ad at " + position);
				displayAlMaxNative(article);
			}
		}  else if (holder instanceof AdBannerViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding Applovin Max ad at index " + position);
			almaxBannerHolder = (AdBannerViewHolder) holder;
			float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAlMaxAdHeight()), activity.getResources().getDisplayMetrics());
			float widthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAlMaxAdWidth()), activity.getResources().getDisplayMetrics());
			almaxBannerHolder.adLayout.getLayoutParams().height = (int) heightPixels;
			almaxBannerHolder.adLayout.getLayoutParams().width = (int) widthPixels;

			// Same reuse, detach and progress hand-off steps as the AdMob banner, with
			// AppLovinMaxListener read back through getMaxAdListener().
			CustomMaxAdView maxAdView = article.getAlMaxAdView();
			if (maxAdView == null) {
				AppLogger.logInfo("ArticlesCustomAdapter", "NULL AppLovin Max Ad, loading and caching at index " + position);
				almaxBannerHolder.progressBar.setVisibility(View.VISIBLE);
				maxAdView = loadAlMaxBannerAd(article, position);
				article.setAlMaxAdView(maxAdView);
			}
			ViewGroup parent = (ViewGroup) maxAdView.getParent();
			if (parent != null) {
				parent.removeView(maxAdView);
			}
			almaxBannerHolder.adLayout.removeAllViews();
			((AppLovinMaxListener) maxAdView.getMaxAdListener()).progressBar = almaxBannerHolder.progressBar;
			if (((AppLovinMaxListener) maxAdView.getMaxAdListener()).loaded)
				almaxBannerHolder.progressBar.setVisibility(View.GONE);
			else
				almaxBannerHolder.progressBar.setVisibility(View.VISIBLE);
			almaxBannerHolder.adLayout.addView(maxAdView);
		} else if (holder instanceof BannerAdViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding AdCore ad at index " + position);
			adCoreBannerHolder = (BannerAdViewHolder) holder;
			float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdCoreAdHeight()), activity.getResources().getDisplayMetrics());
			float widthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdCoreAdWidth()), activity.getResources().getDisplayMetrics());
			adCoreBannerHolder.adLayout.getLayoutParams().height = (int) heightPixels;
			adCoreBannerHolder.adLayout.getLayoutParams().width = (int) widthPixels;

			// Same steps again, with AdCoreListener reached through getAdListener().
			AdView adCoreAdView = article.getAdCoreAdView();
			if (adCoreAdView == null) {
				AppLogger.logInfo("ArticlesCustomAdapter", "NULL AdCore Ad View, loading and caching at index " + position);
				adCoreBannerHolder.progressBar.setVisibility(View.VISIBLE);
				adCoreAdView = loadAdCoreBannerAd(article, position);
				article.setAdCoreAdView(adCoreAdView);
			}
			ViewGroup parent = (ViewGroup) adCoreAdView.getParent();
			if (parent != null) {
				parent.removeView(adCoreAdView);
			}
			adCoreBannerHolder.adLayout.removeAllViews();
			((AdCoreListener) adCoreAdView.getAdListener()).progressBar = adCoreBannerHolder.progressBar;
			if (((AdCoreListener) adCoreAdView.getAdListener()).loaded)
				adCoreBannerHolder.progressBar.setVisibility(View.GONE);
			else
				adCoreBannerHolder.progressBar.setVisibility(View.VISIBLE);
			adCoreBannerHolder.adLayout.addView(adCoreAdView);
		} else if (holder instanceof EmptyViewHolder) {

		} else if (holder instanceof SourceProfileViewHolder) {
			sourceProfileHolder = (SourceProfileViewHolder) holder;
			if (articlesXml != null) {
			    // A FOLLOW_SOURCE listener for this profile id is registered on every bind under
			    // the SourceProfile tag. Through onSourceFollowChanged, it rebinds this position
			    // when the follow state changes elsewhere.
			    EventBus.getInstance().addListener(EventBus.COMMON_ACTION.FOLLOW_SOURCE, articlesXml.getSourceProfileId(), "SourceProfile",
						(EventBus.EventListener<String>) (action, param) -> onSourceFollowChanged(position, action, param));
				if (activity.getResources().getBoolean(R.bool.isTablet)) {
					((RecyclerView.LayoutParams) sourceProfileHolder.headerCardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
					((RecyclerView.LayoutParams) sourceProfileHolder.headerCardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
					((RelativeLayout.LayoutParams) sourceProfileHolder.banner.getLayoutParams()).height = (int) activity.getResources().getDimension(R.dimen.source_profile_header_height);
					((RelativeLayout.LayoutParams) sourceProfileHolder.bannerOverlay.getLayoutParams()).height = (int) activity.getResources().getDimension(R.dimen.source_profile_header_height);
				}
				 // HideSourceLogo "1" hides the banner, image and overlay, and also skips setting
				 // the name and description. Otherwise both images load with the shared
				 // placeholder drawable.
				 if (articlesXml.getSourceProfileHideSourceLogo().equals("1")) {
					sourceProfileHolder.banner.setVisibility(View.GONE);
					sourceProfileHolder.profileImage.setVisibility(View.GONE);
					sourceProfileHolder.bannerOverlay.setVisibility(View.GONE);
				} else {
					sourceProfileHolder.banner.setVisibility(View.VISIBLE);
					sourceProfileHolder.profileImage.setVisibility(View.VISIBLE);
					sourceProfileHolder.bannerOverlay.setVisibility(View.VISIBLE);

					sourceProfileHolder.name.setText(articlesXml.getSourceProfileName());
					if (articlesXml.getSourceProfileDescription() != null && !articlesXml.getSourceProfileDescription().isEmpty()) {
						sourceProfileHolder.description.setVisibility(View.VISIBLE);
						sourceProfileHolder.description.setText(articlesXml.getSourceProfileDescription());
					} else {
						sourceProfileHolder.description.setVisibility(View.GONE);
					}
					if(articlesXml.getProfileVerifiedSource().equals("1"))
						sourceProfileHolder.verifiedLogo.setVisibility(View.VISIBLE);

					RequestOptions options = new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.placeholder(ContextCompat.getDrawable(activity, R.drawable.image_placeholder));
					Glide.with(activity).load(articlesXml.getSourceProfileBannerUrl()).apply(options).into(sourceProfileHolder.banner);
					Glide.with(activity).load(articlesXml.getSourceProfileImageUrl()).apply(options).into(sourceProfileHolder.profileImage);
				}

				if (articlesXml.getSourceProfileHideFollowers().equals("1")) {
					sourceProfileHolder.followersLogo.setVisibility(View.INVISIBLE);
					sourceProfileHolder.followersNumber.setVisibility(View.INVISIBLE);
				} else {
					sourceProfileHolder.followersLogo.setVisibility(View.VISIBLE);
					sourceProfileHolder.followersNumber.setVisibility(View.VISIBLE);
					sourceProfileHolder.followersNumber.setText(articlesXml.getSourceProfileFollowers() + " " + activity.getResources().getString(R.string.source_follower));
				}
				// While a follow or unfollow request is running, a spinner replaces the follow
				// button.
				if(articlesXml.isSourceProfileLoading()){
					sourceProfileHolder.followingStatusImage.setVisibility(View.INVISIBLE);
					sourceProfileHolder.followingProgressBar.setVisibility(View.VISIBLE);
				} else {
					// A followed source shows the unfollow icon and enables the push switch. An
					// unfollowed one shows the follow icon and disables the switch at half
					// opacity.
					if (articlesXml.getSourceProfileFollowed().equals("1")) {
						sourceProfileHolder.followingStatusImage.setBackgroundResource(R.drawable.profile_unfollow);
						sourceProfileHolder.followingProgressBar.setVisibility(View.INVISIBLE);
						sourceProfileHolder.followingStatusImage.setVisibility(View.VISIBLE);

						sourceProfileHolder.pushDetailsLayout.setAlpha(1f);
						sourceProfileHolder.switchButton.setEnabled(true);
						sourceProfileHolder.switchButton.setClickable(true);

					} else {
						sourceProfileHolder.followingStatusImage.setBackgroundResource(R.drawable.profile_follow);
						sourceProfileHolder.followingProgressBar.setVisibility(View.INVISIBLE);
						sourceProfileHolder.followingStatusImage.setVisibility(View.VISIBLE);

						sourceProfileHolder.pushDetailsLayout.setAlpha(0.5f);
						sourceProfileHolder.switchButton.setEnabled(false);
						sourceProfileHolder.switchButton.setClickable(false);
					}
				}

				// The push section appears only when PushStatus is "1". The switch mirrors
				// UserPushStatus, and its listener fixes its target status at this point.
				if (articlesXml.getSourceProfilePushStatus().equals("1")) {
					sourceProfileHolder.pushDetailsLayout.setVisibility(View.VISIBLE);
					sourceProfileHolder.separator.setVisibility(View.VISIBLE);
					if (articlesXml.getSourceProfileUserPushStatus().equals("1"))
						sourceProfileHolder.switchButton.setChecked(true);
					else
						sourceProfileHolder.switchButton.setChecked(false);
					sourceProfileHolder.switchButton.setOnClickListener(new PushStatusClickListener(articlesXml, sourceProfileHolder.switchButton));
				} else {
					sourceProfileHolder.pushDetailsLayout.setVisibility(View.GONE);
					sourceProfileHolder.separator.setVisibility(View.GONE);
				}

				// The origin and promoted parameters come from the hosting
				// SlidingMenuManagerActivity and are appended to both the follow and unfollow
				// URLs.
				String from = "";
				String promoted = "";
				if (activity instanceof SlidingMenuManagerActivity) {
					if (((SlidingMenuManagerActivity) activity).openedFrom != null)
						from = "&from=" + ((SlidingMenuManagerActivity) activity).openedFrom;
					promoted = "&promoted=" + (((SlidingMenuManagerActivity) activity).isPromoted ? "1" : "0");
				}
				final String fromParam = from;
				final String promotedParam = promoted;

				sourceProfileHolder.followingStatusImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
						// Taps during a running request are ignored. Otherwise the loading flag is
						// set and the spinner shown before a non-silent task starts, so the task's
						// result updates this header when it arrives.
						if (articlesXml.isSourceProfileLoading()) {
							AppLogger.logInfo("ArticlesCustomAdapter", "Loading this source, do nothing...");
						} else if (articlesXml.getSourceProfileFollowed().equals("1")) {
							AppLogger.logInfo("ArticlesCustomAdapter", "I'll not follow this source any more...");
							articlesXml.setIsSourceProfileLoading(true);
							sourceProfileHolder.followingStatusImage.setVisibility(View.GONE);
							sourceProfileHolder.followingProgressBar.setVisibility(View.VISIBLE);
							UnfollowTask unfollowTask = new UnfollowTask();
							unfollowTask.sourceId = articlesXml.getSourceProfileId();

							String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
							String savedUserId = sharedPreferences.getString("USER_ID", "0");
							String hash = FormatUtils.md5Hex(android_id + savedUserId + articlesXml.getSourceProfileId() + "HASH_SALT_PLACEHOLDER");
							unfollowTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + "/app/unfollow_source.php?source_id=" + articlesXml.getSourceProfileId() + "&hash=" + hash + fromParam+promotedParam);

							AnalyticsManager.getInstance().logFlurryEvent("UnFollowSourceFromSourceProfileClick", AppConfig.getUserMap(activity));
							AnalyticsManager.getInstance().logFirebaseEvent("UnFollowSourceFromSourceProfile", AppConfig.getUserBundle(activity));
							AnalyticsManager.getInstance().logFacebookEvent("UnFollowSourceFromSourceProfileClick", AppConfig.getVersionBundle(activity));
						} else {
							AppLogger.logInfo("ArticlesCustomAdapter", "I'll follow this source...");
							articlesXml.setIsSourceProfileLoading(true);
							sourceProfileHolder.followingStatusImage.setVisibility(View.GONE);
							sourceProfileHolder.followingProgressBar.setVisibility(View.VISIBLE);
							FollowSourceTask followTask = new FollowSourceTask();
							followTask.sourceId = articlesXml.getSourceProfileId();

							String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
							String savedUserId = sharedPreferences.getString("USER_ID", "0");
							String hash = FormatUtils.md5Hex(android_id + savedUserId + articlesXml.getSourceProfileId() + "HASH_SALT_PLACEHOLDER");
							followTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + "/app/follow_source.php?source_id=" + articlesXml.getSourceProfileId() + "&hash=" + hash + fromParam + promotedParam);

							AnalyticsManager.getInstance().logFlurryEvent("FollowSourceFromSourceProfileClick", AppConfig.getUserMap(activity));
							AnalyticsManager.getInstance().logFirebaseEvent("FollowSourceFromSourceProfile", AppConfig.getUserBundle(activity));
							AnalyticsManager.getInstance().logFacebookEvent("FollowSourceFromSourceProfileClick", AppConfig.getVersionBundle(activity));
						}
					}
				});
				// The live row plays the profile's channel with its YouTube key.
				if (articlesXml.getSourceProfileLive().equals("1")) {
					sourceProfileHolder.liveLayout.setVisibility(View.VISIBLE);
					sourceProfileHolder.liveLayoutSeparator.setVisibility(View.VISIBLE);
					sourceProfileHolder.liveLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							playChannel(articlesXml.getSourceProfileChannel(),articlesXml.getSourceProfileYoutubeKey());
							logLiveStreamingFromSourceProfile();
						}
					});
				} else {
					sourceProfileHolder.liveLayout.setVisibility(View.GONE);
					sourceProfileHolder.liveLayoutSeparator.setVisibility(View.GONE);
				}
			}

		} else if (holder instanceof WebViewAdViewHolder) {
			webViewAdHolder = (WebViewAdViewHolder) holder;
			// The ad WebView is built once per Article with the application context and cached,
			// then moved between cells like the banner views.
			WebViewAd adWebView = (WebViewAd) article.getAdWebView();
			if (adWebView == null) {
				adWebView = new WebViewAd(activity.getApplicationContext());
				adWebView.setWebViewClient(new ProgressWebViewClient(webViewAdHolder.progressBar) {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						AppLogger.logInfo("ArticlesCustomAdapter", url);
						// Navigation is intercepted only after a finger has been lifted on the
						// view; loads before any touch go to ProgressWebViewClient. After a touch,
						// market: links open the store, falling back to the in-app browser popup.
						// Play Store and YouTube links go to an outside app, and anything else
						// opens in the in-app browser. The ad view itself then does not navigate.
						if (!((WebViewAd) view).isTouchUp()) {
							AppLogger.logInfo("ArticlesCustomAdapter", "Not touched yet!");
							return super.shouldOverrideUrlLoading(view, url);
						}
						if (url.contains("market://")) {
							try {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							} catch (ActivityNotFoundException anfe) {
								openBannerInBrowser(url, true);
							}
						} else if (url.contains("play.google.com")) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} else if (url.contains("vnd.youtube:") || url.contains("youtube.com")) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} else {
							openBannerInBrowser(url, true);
						}
						return true;
					}
				});
				// Records touch-up on the view and returns false, so the WebView still handles the
				// touch itself.
				adWebView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP)
							((WebViewAd) v).setTouchUp(true);
						return false;
					}
				});
				adWebView.setClickable(true);
				adWebView.setScrollbarFadingEnabled(false);
				adWebView.setVerticalScrollBarEnabled(false);
				adWebView.setHorizontalScrollBarEnabled(false);
				adWebView.getSettings().setJavaScriptEnabled(true);
				adWebView.getSettings().setBuiltInZoomControls(false);
				adWebView.getSettings().setLoadWithOverviewMode(true);
				adWebView.getSettings().setSaveFormData(true);
				adWebView.getSettings().setSavePassword(true);
				adWebView.getSettings().setLoadWithOverviewMode(true);
				adWebView.getSettings().setUseWideViewPort(true);
				adWebView.getSettings().setDomStorageEnabled(true);
				adWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				// The URL is the base URL followed by the article's ad URL with the common
				// parameters added.
				adWebView.loadUrl(FrontingUtils.getBaseUrl(sharedPreferences) + ApiUrlBuilder.addCommonParams(article.getAdUrl(), activity));

				article.setAdWebView(adWebView);
			} else {
				// A cached view has already loaded, so only the spinner is hidden.
				webViewAdHolder.progressBar.setVisibility(View.GONE);
			}
			ViewGroup parent = (ViewGroup) adWebView.getParent();
			if (parent != null) {
				parent.removeView(adWebView);
			}
			webViewAdHolder.container.removeAllViews();
			Resources r = activity.getResources();
			int widthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdWidth()), r.getDisplayMetrics());
			int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdHeight()), r.getDisplayMetrics());
			// The container is the ad size in dp converted to pixels, plus the
			// web_view_ads_margins dimension in each direction. 300 x 250 dp at density 2 gives
			// 600 x 500 px plus the margin.
			webViewAdHolder.container.getLayoutParams().width = widthInPixels + (int) r.getDimension(R.dimen.web_view_ads_margins);
			webViewAdHolder.container.getLayoutParams().height = heightInPixels + (int) r.getDimension(R.dimen.web_view_ads_margins);
			webViewAdHolder.container.addView(adWebView);
		} else if(holder instanceof RecommendedSourcesViewHolder) {
			((RecommendedSourcesViewHolder) holder).bind(article, new VerticalRecommendedSources.RecommendedSourceListener() {
				// Vertical recommended sources: follow, unfollow and profile taps carry the
				// recom_vertical origin, and dismissing the cell removes it the same way as a
				// failed ad.
				@Override
				public void onFollowSource(SourceItem source) {
					followSource(source, "recom_vertical");
				}

				@Override
				public void onUnfollowSource(SourceItem source) {
					unfollowSource(source, "recom_vertical");
				}

				@Override
				public void onRemoveArticle(final Article clickedArticle) {
					removeFailedAd(clickedArticle);
				}

				@Override
				public void onOpenSourceProfile(SourceItem source) {
					openSourceProfile(source, "recom_vertical");
				}
			});
			// The display report runs on every bind; the flags on the Article make it send at most
			// once.
			trackRecommendedSourcesDisplay(article, "recom_vertical");
		} else if(holder instanceof RecommendedSourcesViewHolder2) {
			((RecommendedSourcesViewHolder2) holder).bind(article, position, recommendedStates, new VerticalRecommendedSources.RecommendedSourceListener() {
				// Horizontal variant. It is identical except for the recom_horizontal origin and
				// the per-position states passed to bind.
				@Override
				public void onFollowSource(SourceItem source) {
					followSource(source, "recom_horizontal");
				}

				@Override
				public void onUnfollowSource(SourceItem source) {
					unfollowSource(source, "recom_horizontal");
				}

				@Override
				public void onRemoveArticle(final Article clickedArticle) {
					removeFailedAd(clickedArticle);
				}

				@Override
				public void onOpenSourceProfile(SourceItem source) {
					openSourceProfile(source, "recom_horizontal");
				}
			});
			trackRecommendedSourcesDisplay(article, "recom_horizontal");
		} else if(holder instanceof BusinessViewHolder) {
			BusinessViewHolder businessHolder = (BusinessViewHolder) holder;
			if (businessHolder.itemView.getContext().getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) businessHolder.itemView.getLayoutParams()).leftMargin = (int) businessHolder.itemView.getContext().getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) businessHolder.itemView.getLayoutParams()).rightMargin = (int) businessHolder.itemView.getContext().getResources().getDimension(R.dimen.article_cell_margins);
			}
			businessHolder.bind(article,position, new BusinessStockSectionView.BusinessActionListener() {
				@Override
				public void onStockClick(Business business,StockSection section,Stock stock) {
					// Stock and logo links open according to the business's open-as mode. An empty
					// URL does nothing; an unknown mode opens nothing but still logs the click.
					if(!stock.getStockURL().isEmpty()) {
						switch (business.getBusOpenURLsAs()) {
							case "Safari":
								openUrlViaExternalBrowser(stock.getStockURL());
								break;
							case "WebView":
								openBannerInBrowser(stock.getStockURL(),false);
								break;
							case "ChromeTab":
								openUrlViaChromeTab(stock.getStockURL());
								break;
						}
						logStockItemClicked(stock);
                    }
				}

				@Override
				public void onLogoClick(Business business) {
					if(!business.getBusLogoURL().isEmpty()) {
						switch (business.getBusOpenURLsAs()) {
							case "Safari":
								openUrlViaExternalBrowser(business.getBusLogoURL());
								break;
							case "WebView":
								openBannerInBrowser(business.getBusLogoURL(),false);
								break;
							case "ChromeTab":
								openUrlViaChromeTab(business.getBusLogoURL());
								break;
						}
						sendStocksWidgetIconClickedEvent();
                    }
				}

				@Override
				public void onBusinessClick(Business business) {
                    // Business details open only when BusClickable is "1". The business is handed
                    // over through BusinessDetailsActivity's static field, with only the title as
                    // an intent extra.
                    if("1".equals(business.getBusClickable())){
						Intent i = new Intent(activity, BusinessDetailsActivity.class);
						BusinessDetailsActivity.selectedBusiness = business;
						i.putExtra("title",business.getBusTitle());
						activity.startActivity(i);
                    }
				}

			});
			// The widget display is logged once per Article.
			if(!article.isBusinessWidgetImpressionTracked()) {
				sendStocksWidgetDisplayedEvent();
				article.setBusinessWidgetImpressionTracked(true);
			}
        }  else if (holder instanceof LoadingProgressViewHolder) {
		}
	}


    // Maps each view type to a layout and holder. The numbers match the objectType values set on
    // Articles, including 4, 9, 32, 33 and 36 written by the backfill methods. Holders for types
    // 2, 28, 29 and 30 are not kept in fields.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.article_cell_view, parent, false);
            articleHolder = new ArticleViewHolder(v,activity);
            return articleHolder;
        } else if (viewType == 6) {
            View v = inflater.inflate(R.layout.source_profile_header_cell, parent, false);
            sourceProfileHolder = new SourceProfileViewHolder(v);
            return sourceProfileHolder;
        } else if (viewType == 13) {
            View v = inflater.inflate(R.layout.widget_header_cell_view, parent, false);
            widgetHeaderHolder = new WidgetHeaderViewHolder(v);
            return widgetHeaderHolder;
        } else if (viewType == 14) {
            View v = inflater.inflate(R.layout.widget_article_cell_view, parent, false);
            widgetArticleHolder = new WidgetArticleViewHolder(v);
            return widgetArticleHolder;
        } else if (viewType == 15) {
            View v = inflater.inflate(R.layout.widget_footer_cell_view, parent, false);
            widgetFooterHolder = new WidgetFooterViewHolder(v);
            return widgetFooterHolder;
        } else if (viewType == 17) {
            View v = inflater.inflate(R.layout.poll_cell_view, parent, false);
            pollHolder = new PollViewHolder(v);
            return pollHolder;
        } else if (viewType == 23) {
            View v = inflater.inflate(R.layout.weather_cell_view, parent, false);
            weatherHolder = new WeatherViewHolder(v);
            return weatherHolder;
        } else if (viewType == 34) {
            View v = inflater.inflate(R.layout.classified_ads_cell_view, parent, false);
            classifiedAdsHolder = new ClassifiedAdsViewHolder(v);
            return classifiedAdsHolder;
        } else if (viewType == 19) {
            View v = inflater.inflate(R.layout.matches_cell_view, parent, false);
            fixturesHolder = new FixtureViewHolder(v);
            return fixturesHolder;
        } else if (viewType == 20) {
            View v = inflater.inflate(R.layout.groups_cell_view, parent, false);
            groupsHolder = new GroupsViewHolder(v);
            return groupsHolder;
        } else if (viewType == 21) {
            View v = inflater.inflate(R.layout.top_players_cell_view, parent, false);
            topPlayersHolder = new TopPlayersViewHolder(v);
            return topPlayersHolder;
        } else if (viewType == 22) {
            View v = inflater.inflate(R.layout.soccer_competitions_cell_view, parent, false);
            competitionsHolder = new SoccerCompetitionsViewHolder(v);
            return competitionsHolder;
        } else if (viewType == 24) {
            View v = inflater.inflate(R.layout.soccer_user_teams_cell_view, parent, false);
            soccerUserTeamsHolder = new SoccerUserTeamsViewHolder(v);
            return soccerUserTeamsHolder;
        } else if (viewType == 26) {
            View v = inflater.inflate(R.layout.quick_actions_cell_view, parent, false);
            quickActionsHolder = new QuickActionsViewHolder(v);
            return quickActionsHolder;
        } else if (viewType == 31) {
            View v = inflater.inflate(R.layout.horizontal_articles_cell_view, parent, false);
            horizontalArticlesHolder = new HorizontalArticlesViewHolder(v);
            return horizontalArticlesHolder;
        } else if (viewType == 18) {
            View v = inflater.inflate(R.layout.news_banner_cell_view, parent, false);
            newsBannerHolder = new NewsBannerViewHolder(v);
            return newsBannerHolder;
        } else if (viewType == 4) {
            View v = inflater.inflate(R.layout.admob_banner_ad_cell_view, parent, false);
            admobBannerHolder = new AdmobBannerViewHolder(v);
            return admobBannerHolder;
        } else if (viewType == 33) {
            View v = inflater.inflate(R.layout.almax_banner_ad_cell_view, parent, false);
            almaxBannerHolder = new AdBannerViewHolder(v);
            return almaxBannerHolder;
        } else if (viewType == 35) {
            View v = inflater.inflate(R.layout.adcore_banner_ad_cell_view, parent, false);
            adCoreBannerHolder = new BannerAdViewHolder(v);
            return adCoreBannerHolder;
        } else if (viewType == 9) {
            View v = inflater.inflate(R.layout.admob_native_ad_cell_view, parent, false);
            admobNativeHolder = new AdmobNativeAdViewHolder(v, activity);
            return admobNativeHolder;
        } else if (viewType == 32) {
            View v = inflater.inflate(R.layout.almax_native_ad_cell_view, parent, false);
            almaxNativeHolder = new NativeAdViewHolder(v, activity);
            return almaxNativeHolder;
        } else if (viewType == 36) {
            View v = inflater.inflate(R.layout.adcore_native_ad_cell_view, parent, false);
            adCoreNativeHolder = new AdcoreNativeAdViewHolder(v, activity);
            return adCoreNativeHolder;
        } else if (viewType == 25) {
            View v = inflater.inflate(R.layout.out_stream_ad_cell_view, parent, false);
            videoAdHolder = new VideoViewHolder2(v);
            return videoAdHolder;
        } else if (viewType == 27) {
            View v = inflater.inflate(R.layout.spotx_ad_cell_view, parent, false);
            spotxAdHolder = new VideoViewHolder(v);
            return spotxAdHolder;
        } else if (viewType == 2) {
            View v = inflater.inflate(R.layout.no_more_articles_cell, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == 3) {
            View v = inflater.inflate(R.layout.web_view_ad_cell, parent, false);
            webViewAdHolder = new WebViewAdViewHolder(v);
            return webViewAdHolder;
        }else if (viewType == 28) {
            View v = inflater.inflate(R.layout.recommended_sources_vertical_cell_view, parent, false);
            return new RecommendedSourcesViewHolder(v);
        }else if (viewType == 29) {
            View v = inflater.inflate(R.layout.recommended_sources_horizontal_cell_view, parent, false);
            return new RecommendedSourcesViewHolder2(v);
        }else if (viewType == 30){
            View v = inflater.inflate(R.layout.business_cell_view, parent, false);
            return new BusinessViewHolder(v);
        }else if(viewType == 37){
            View v = inflater.inflate(R.layout.daily_challenges_cell_view, parent, false);
            dailyChallengesHolder = new DailyChallengesViewHolder(v);
            return dailyChallengesHolder;
        } else {
            // Any type without a branch gets the loading-more cell.
            View v = inflater.inflate(R.layout.loading_more_cell_view, parent, false);
            return new LoadingProgressViewHolder(v);
        }
    }

    // Appends with objectType 1 and does not notify.
    public void addFeaturedArticle(Article mustRead) {
        mustRead.setObjectType(1);
        articles.add(mustRead);
    }

    // Appends with objectType 2 and does not notify.
    public void addRegularArticle(Article article) {
        article.setObjectType(2);
        articles.add(article);
    }

    // Starts an activity unless the intent is null. Exceptions from startActivity are not caught
    // here, which lets the callers' try/catch blocks fall back to other ways of opening a link.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Launches a Custom Tab unless the URI is null. Launch exceptions reach openUrlViaChromeTab's
    // fallback.
    public static void launchCustomTabSafely(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }

    // Opens a promoted article's CTA link using the first flag that is "1": an app store intent,
    // falling back to the outside browser, then a Custom Tab, then the outside browser. With no
    // flag set nothing opens, but the click is tracked either way.
    private class CtaClickListener implements View.OnClickListener {
        Article article;

        CtaClickListener(Article article) {
            this.article = article;
        }

        @Override
        public void onClick(View view) {
            Uri uri = Uri.parse(article.getCtaBtnLink());
            if (article.getCtaBtnOpenStore().equals("1")) {
                try {
                    startActivitySafely(activity, new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    openUrlViaExternalBrowser(article.getCtaBtnLink());
                }
            } else if (article.getCtaBtnOpenInChromeTab().equals("1")) {
                openUrlViaChromeTab(article.getCtaBtnLink());
            } else if (article.getCtaBtnOpenInExternal().equals("1")) {
                openUrlViaExternalBrowser(article.getCtaBtnLink());
            }
            trackPromotedCtaClick(article);
        }
    }

    // Reports a poll event and, for display events, records the outcome on the poll's Article. The
    // fetch runs in the background, and the result is handled on the main thread.
    private class PollTrackingTask extends AsyncTask<String, Void, String> {

        private String pollAction;
        private String pollId;

        @Override
        protected String doInBackground(String... params) {
            StatusParser statusParser = new StatusParser(params[0], activity);
            return statusParser.fetchState();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Article pollArticle = null;
                // The list is scanned to the end, so the last article carrying this poll id is the
                // one updated. A null or "0" result counts as a failure.
                for (final Article currentArticle : articles) {
                    if (!currentArticle.getPollId().equals("0")) {
                        if (currentArticle.getPollId().equals(pollId)) {
                            pollArticle = currentArticle;
                        }
                    }
                }
                if (result != null && !result.equals("0")) {
                    AppLogger.logInfo("ArticlesCustomAdapter", "onPostExecute: poll tracking success");
                    // Only display events change flags: success marks the poll displayed, and
                    // failure clears both flags so a later bind retries. Vote results are only
                    // logged.
                    if (pollArticle != null && pollAction.equals("display")) {
                        pollArticle.setDisplayedPollArticle(true);
                        pollArticle.setSendingDisplayedPollArticle(true);
                    }
                } else {
                    AppLogger.logInfo("ArticlesCustomAdapter", "onPostExecute: poll tracking failure");
                    if (pollArticle != null && pollAction.equals("display")) {
                        pollArticle.setDisplayedPollArticle(false);
                        pollArticle.setSendingDisplayedPollArticle(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Fetches and parses the weather cell's data. doInBackground writes the adapter's weather
    // field directly, so the cache is filled on the background thread before onPostExecute runs.
    private class WeatherLoadTask extends AsyncTask<String, Void, Weather> {
        Article article;

        @Override
        protected Weather doInBackground(String... params) {
            String url = params[0];
            String result;
            HttpTextRequest textRequest = new HttpTextRequest(url, activity, false);
            result = textRequest.readBody();
            // A null or "0" body leaves weather unchanged, which is null on the first request.
            if (result != null && !result.equals("0")) {
                WeatherParser weatherParser = new WeatherParser();
                weather = weatherParser.parseWeather(activity, result);
            }

            return weather;
        }

        @Override
        protected void onPostExecute(Weather weather) {
            super.onPostExecute(weather);
            // The request flag is cleared first so the rebind can render.
            weatherRequested = false;
            if (weather != null) {

                // Success rebinds the weather cell found by its weather id; failure removes it.
                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "weather"));
                // Save the time the user loaded the weather from server
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // Locale.ENGLISH keeps the stored timestamp's digits and format the same in every
                // device locale.
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("WEATHER_DISPLAY_DATE", currentDateandTime);
                editor.apply();
            } else {
                removeFailedAd(article);
            }
        }

    }

    // Per-banner listener, shared with the cell through getAdListener(). loaded turns true on
    // success and on failure alike, which tells the bind to stop showing progress. progressBar is
    // replaced on every bind, so callbacks hide the bar of the cell currently showing the ad.
    private class AdMobListener extends AdListener {
        private boolean loaded = false;

        private Article article;
        private int index;
        private ProgressBar progressBar;

        AdMobListener(Article article, int index) {
            this.article = article;
            this.index = index;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            this.loaded = true;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            int errorCode = loadAdError.getCode();
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    AppLogger.logInfo("ArticlesCustomAdapter", "AdMob Ad Error: ERROR_CODE_INTERNAL_ERROR");
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    AppLogger.logInfo("ArticlesCustomAdapter", "AdMob Ad Error: ERROR_CODE_INVALID_REQUEST");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    AppLogger.logInfo("ArticlesCustomAdapter", "AdMob Ad Error: ERROR_CODE_NETWORK_ERROR");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    AppLogger.logInfo("ArticlesCustomAdapter", "AdMob Ad Error: ERROR_CODE_NO_FILL");
                    break;
            }
            AppLogger.logInfo("ArticlesCustomAdapter", "admob ad Loading at index " + index + " Error:  Error Code: " + loadAdError.getCode());

            // With a backfill queued, the cell switches networks and the AdMob flag is cleared.
            // Otherwise the cell is removed only when HideOnFail is "1", and an empty cell stays
            // in place.
            if (hasBannerBackfill(article)) {
                backFillBannerAd(article, index, "AdMob");
                article.setAdmobAd("0");
                return;
            }

            // remove the ad cell
            if (article.getAdmobHideOnFail().equals("1")) {
                AppLogger.logInfo("ArticlesCustomAdapter", "removing admob banner ad cell");
                removeFailedAd(article);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            this.loaded = true;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    }

    // MAX banner counterpart of AdMobListener. Every load, display or failure also stops
    // auto-refresh on the view.
    private class AppLovinMaxListener implements MaxAdViewAdListener {
        private boolean loaded = false;

        private Article article;
        private int index;
        private ProgressBar progressBar;

        private CustomMaxAdView maxAdView;


        AppLovinMaxListener(Article article, int i, CustomMaxAdView maxAdView) {
            AppLogger.logInfo("ArticlesCustomAdapter", "Init new AppLovin Max Ad Listener at index: " + i);
            this.article = article;
            this.index = i;
            this.maxAdView = maxAdView;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdLoaded: ");
            this.loaded = true;
            if (maxAdView != null) {
                maxAdView.stopAutoRefresh();
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
                AppLogger.logInfo("ArticlesCustomAdapter", "appLovin Max ad loaded Successfully at position: " + index);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdDisplayed: ");
            this.loaded = true;
            if (maxAdView != null) {
                maxAdView.stopAutoRefresh();
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
                AppLogger.logInfo("ArticlesCustomAdapter", "aplovin max ad displayed Successfully at position: " + index);
            }

        }

        @Override
        public void onAdHidden(MaxAd ad) {
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdHidden: ");
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdClicked: ");
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {

            AppLogger.logInfo("ArticlesCustomAdapter", "onAdLoadFailed: ");
            this.loaded = true;
            if (maxAdView != null) {
                maxAdView.stopAutoRefresh();
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            AppLogger.logInfo("ArticlesCustomAdapter", "applovin max ad Loading at index " + index + " Error:  Error Code: " + error.getCode() + " Error Msg: " + error.getMessage());

            if (hasBannerBackfill(article)) {
                backFillBannerAd(article, index, "MAX");
                article.setAlMaxAd("0");
                return;
            }

            // remove the ad cell
            if (article.getAlMaxAdHideOnFail().equals("1")) {
                AppLogger.logInfo("ArticlesCustomAdapter", "removing applovin max banner ad cell");
                removeFailedAd(article);

            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdDisplayFailed: ");

        }

        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }
    }
    private class AdCoreListener extends com.fendevik.adcore.AdListener2 {

        private boolean loaded = false;

        private Article article;
        private int index;
        private ProgressBar progressBar;
        private AdView adView;

        public AdCoreListener(Article article, int i, AdView adView){
            super();
            AppLogger.logInfo("ArticlesCustomAdapter", "Init new adCore Ad Listener at index: " + i);
            this.article = article;
            this.index = i;
            this.adView =adView;
        }

        @Override
        public void onAdFailed(@androidx.annotation.NonNull com.fendevik.adcore.AdError2 adError) {
            super.onAdFailed(adError);
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdFailedToLoad: ");
            this.loaded = true;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            AppLogger.logInfo("ArticlesCustomAdapter", "adCore ad Loading at index " + index + " Error:  Error Code: " + adError.getErrorCode() + " Error Msg: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdLoaded: ");
            this.loaded = true;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
                AppLogger.logInfo("ArticlesCustomAdapter", "adCore Banner Ad Successfully at position: " + index);
            }
        }
    }

    private class PushStatusClickListener implements View.OnClickListener {

        ArticlesXML sourceProfile;
        String pushStatus;
        String sourceName;

        PushStatusClickListener(ArticlesXML sourceProfile, CompoundButton pushStatusToggleButton) {
            this.sourceProfile = sourceProfile;
            this.sourceName = sourceProfile.getSourceProfileName();

            if (pushStatusToggleButton.isChecked()) {
                pushStatus = "0";
            } else {
                pushStatus = "1";
            }
        }

        @Override
        public void onClick(View v) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

            AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>() {

                @Override
                protected String doInBackground(String... params) {
                    StatusParser statusParser = new StatusParser(params[0], activity);
                    return statusParser.fetchState();
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result != null && !result.equals("0")) {
                        AppLogger.logInfo("ArticlesCustomAdapter", "changing push status success");
                    } else {
                        AppLogger.logInfo("ArticlesCustomAdapter", "changing push status failed");
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    sourceProfile.setSourceProfileUserPushStatus(pushStatus);
                    // notify change
                    notifyItemChangedSafely(recyclerView, 0);
                }
            };

            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(preferences) + "/app/v1.3/change_push_status_for_source.php?status=" + pushStatus + "&source_id=" + sourceProfile.getSourceProfileId() + "&");
            String eventValue;
            if (pushStatus.equals("1")) {
                eventValue = "Enabled";
            } else {
                eventValue = "Disabled";
            }
            Map<String, String> articleParams = AppConfig.getUserMap(activity);
            articleParams.put("PushStatus", eventValue);
            articleParams.put("SourceName", sourceName);

            AnalyticsManager.getInstance().logFlurryEvent("ProfileChangePushStatusClick", articleParams);

            Bundle firebaseParams = AppConfig.getUserBundle(activity);
            firebaseParams.putString("PushStatus", eventValue);
            firebaseParams.putString("SourceName", sourceName);

            Bundle versionBundle = AppConfig.getVersionBundle(activity);
            versionBundle.putString("PushStatus", eventValue);
            versionBundle.putString("SourceName", sourceName);

            AnalyticsManager.getInstance().logFirebaseEvent("ProfileChangePushStatusClick", firebaseParams);
            AnalyticsManager.getInstance().logFacebookEvent("ProfileChangePushStatusClick", versionBundle);
        }
    }

    private class PromotedArticleTrackingTask extends AsyncTask<String, Void, String> {

        private String articleId;

        @Override
        protected String doInBackground(String... params) {
            StatusParser statusParser = new StatusParser(params[0], activity);
            return statusParser.fetchState();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Article promotedArticle = null;
                for (final Article currentArticle : articles) {
                    if (currentArticle.getArticleId().equals(articleId)) {
                        promotedArticle = currentArticle;
                    }
                }
                if (result != null && !result.equals("0")) {
                    AppLogger.logInfo("ArticlesCustomAdapter", "Done tracking the promoted article...");
                    if (promotedArticle != null) {
                        promotedArticle.setDisplayedPromotedArticle(true);
                        promotedArticle.setSendingDisplayedPromotedArticle(true);
                    }
                } else {
                    AppLogger.logInfo("ArticlesCustomAdapter", "An error occurred while tracking the promoted article...");
                    if (promotedArticle != null) {
                        promotedArticle.setDisplayedPromotedArticle(false);
                        promotedArticle.setSendingDisplayedPromotedArticle(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Follows a source.
     */
    private class FollowSourceTask extends AsyncTask<String, Void, String> {
        String sourceId;
        boolean silentMode = false;

        @Override
        protected String doInBackground(String... params) {
            StatusParser statusParser = new StatusParser(params[0], activity);
            return statusParser.fetchState();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (silentMode) {
                if (result != null && result.equals("1")) {
                    SourceCategories.setSourceFollowed(sourceId, true, false);
                }
            } else {

                if (callback.notifySourcesChanged) {
                    AppConfig.isSoundOn = true;
                    AppConfig.isRated = true;
                }

                if (result != null && result.equals("1")) {
                    // Set source profile followed.
                    articlesXml.setSourceProfileFollowed("1");
                    sourceProfileHolder.followingStatusImage.setBackgroundResource(R.drawable.profile_unfollow);
                    sourceProfileHolder.followingStatusImage.setVisibility(View.VISIBLE);
                    sourceProfileHolder.pushDetailsLayout.setAlpha(1);
                    sourceProfileHolder.switchButton.setEnabled(true);
                    sourceProfileHolder.switchButton.setClickable(true);

                    if (!sourceProfileHolder.switchButton.isChecked()) {
                        sourceProfileHolder.switchButton.setChecked(true);
                        articlesXml.setSourceProfileUserPushStatus("1");
                    }
                    SourceCategories.setSourceFollowed(sourceId, true, false);
                    if (callback.notifySourcesChanged) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("sourcesChanged", true);
                        editor.apply();
                    }

                    AppConfig.isConsentGiven = true;
                } else {
                    // Set source profile unfollowed.
                    articlesXml.setSourceProfileFollowed("0");
                    sourceProfileHolder.followingStatusImage.setBackgroundResource(R.drawable.profile_follow);
                    sourceProfileHolder.followingStatusImage.setVisibility(View.VISIBLE);
                    sourceProfileHolder.pushDetailsLayout.setAlpha(.5f);
                    sourceProfileHolder.switchButton.setEnabled(false);
                    sourceProfileHolder.switchButton.setClickable(false);
                }

                VideoList.getInstance().setTopLeftActionToggled(articlesXml.getSourceProfileId(),
                        articlesXml.getSourceProfileFollowed().equals("1"));

                // Hide the source profile loading indicator.
                articlesXml.setIsSourceProfileLoading(false);
                sourceProfileHolder.followingProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Unfollow task
     */
    private class UnfollowTask extends AsyncTask<String, Void, String> {
        String sourceId;
        boolean silentMode = false;

        @Override
        protected String doInBackground(String... params) {
            StatusParser statusParser = new StatusParser(params[0], activity);
            return statusParser.fetchState();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (silentMode) {
                if (result != null && result.equals("1")) {
                    SourceCategories.setSourceFollowed(sourceId, false, false);
                }
                VideoList.getInstance().setTopLeftActionToggled(articlesXml.getSourceProfileId(),
                        articlesXml.getSourceProfileFollowed().equals("1"));

            } else {

                if (callback.notifySourcesChanged) {
                    AppConfig.isSoundOn = true;
                    AppConfig.isRated = true;
                }

                if (result != null && result.equals("1")) {
                    // Set source profile unfollowed.
                    articlesXml.setSourceProfileFollowed("0");
                    sourceProfileHolder.followingStatusImage.setBackgroundResource(R.drawable.profile_follow);
                    sourceProfileHolder.followingStatusImage.setVisibility(View.VISIBLE);
                    sourceProfileHolder.pushDetailsLayout.setAlpha(.5f);
                    sourceProfileHolder.switchButton.setEnabled(false);
                    sourceProfileHolder.switchButton.setClickable(false);
                    SourceCategories.setSourceFollowed(sourceId, false, false);
                    if (callback.notifySourcesChanged) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("sourcesChanged", true);
                        editor.apply();
                    }

                    AppConfig.isConsentGiven = true;

                } else {

                    // Set source profile followed.
                    articlesXml.setSourceProfileFollowed("1");
                    sourceProfileHolder.followingStatusImage.setBackgroundResource(R.drawable.profile_unfollow);

                    sourceProfileHolder.followingStatusImage.setVisibility(View.VISIBLE);
                    sourceProfileHolder.pushDetailsLayout.setAlpha(1);
                    sourceProfileHolder.switchButton.setEnabled(true);
                    sourceProfileHolder.switchButton.setClickable(true);

                }

                VideoList.getInstance().setTopLeftActionToggled(articlesXml.getSourceProfileId(),
                        articlesXml.getSourceProfileFollowed().equals("1"));

                // Hide the source profile loading indicator.
                articlesXml.setIsSourceProfileLoading(false);
                sourceProfileHolder.followingProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
