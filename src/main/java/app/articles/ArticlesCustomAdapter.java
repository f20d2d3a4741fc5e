package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.safedk.android.internal.special.SpecialsBridge;
import com.fendevik.adcore.nativead.NativeAdView;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.client.activities.video.VideoFullscreenActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.BannerNetwork;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.NativeNetwork;
import com.fendevik.nabd.model.PollOption;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.nabd.support.MyLinearLayoutManager;
import com.fendevik.quarafen.R;
import com.fendevik.support.classified_ads.categories.ClassifiedCategory;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.analytics.ShareManager;
import app.feed.holders.AdBannerViewHolder;
import app.feed.holders.AdcoreNativeAdViewHolder;
import app.feed.holders.AdmobBannerViewHolder;
import app.feed.holders.AdmobNativeAdViewHolder;
import app.feed.holders.ArticleViewHolder;
import app.feed.holders.BannerAdViewHolder;
import app.feed.holders.CardHeaderViewHolder;
import app.feed.holders.ClassifiedAdsViewHolder;
import app.feed.holders.FixtureViewHolder;
import app.feed.holders.GroupsViewHolder;
import app.feed.holders.HorizontalArticlesViewHolder;
import app.feed.holders.NativeAdViewHolder;
import app.feed.holders.NewsBannerViewHolder;
import app.feed.holders.PollViewHolder;
import app.feed.holders.QuickActionsViewHolder;
import app.feed.holders.RecommendedSourcesViewHolder;
import app.feed.holders.SoccerCompetitionsViewHolder;
import app.feed.holders.SoccerUserTeamsViewHolder;
import app.feed.holders.SourceProfileViewHolder;
import app.feed.holders.TopPlayersViewHolder;
import app.feed.holders.VideoViewHolder;
import app.feed.holders.WeatherViewHolder;
import app.feed.holders.WebViewAdViewHolder;
import app.feed.holders.WidgetArticleViewHolder;
import app.feed.holders.WidgetFooterViewHolder;
import app.feed.holders.WidgetHeaderViewHolder;

import app.prinetia.ArticleNavigator;
import app.log.AppLogger;
import app.share.AnchoredPopup;
import app.util.FrontingUtils;
import ad.model.Creative;
import ads.nativead.NativeAd2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }
    Activity activity;
    public ArrayList<Article> articles;
    public ArticlesXML articlesXml;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private RecyclerView recyclerView;
    private ArticleNavigator callback;
    private MyLinearLayoutManager layoutManager;
    public AnchoredPopup popupWindow;
    private ImageView avatarView, shareFacebookIcon, shareTwitterIcon, shareInstagramIcon, shareMailIcon,
            bottomWhatsapp, bottomFacebook, bannerView, bottomInstagram, bottomMail;

    private WebView impressionWebView, secondImpressionWebView;
    private SharedPreferences preferences;
    public boolean competitionOpened = false, adsEnabled = false;
    public ShareManager articleHelper;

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
    private VideoViewHolder videoHolder;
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
    public EventBus.EventListener<Pair<NabdVideo, Article>> videoEventBus;
    private Article currentArticle;
    private Weather weather;
    private ArrayList<ClassifiedCategory> classifiedCategories;
    public EventBus.EventListener actionCallback;
    private int insertedAdCount = 0;


    private long lastClickTime = 0;
    private boolean isFirstLoad = false, classifiedImpressionRecorded = false;
    public SparseArray savedStates = new SparseArray<>();
    public Hashtable<String, Integer> positionsByKey = new Hashtable<>();
    SparseArray itemStates = new SparseArray<>();
    // The activity must be a SlidingMenuManagerActivity and the RecyclerView must use
    // MyLinearLayoutManager. Otherwise the casts below throw ClassCastException.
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
        popupWindow = new AnchoredPopup(activity, R.style.PopupAnimation, bottomPopupView, topPopupView);

        // The top and bottom popup layouts use the same view ids, so each lookup is made on its
        // own root.
        avatarView = topPopupView.findViewById(R.id.sharing_whatsapp);
        shareFacebookIcon = topPopupView.findViewById(R.id.sharing_facebook);
        shareTwitterIcon = topPopupView.findViewById(R.id.sharing_twitter);
        shareInstagramIcon = topPopupView.findViewById(R.id.sharing_instagram);
        shareMailIcon = topPopupView.findViewById(R.id.sharing_mail);

        bottomWhatsapp = bottomPopupView.findViewById(R.id.sharing_whatsapp);
        bottomFacebook = bottomPopupView.findViewById(R.id.sharing_facebook);
        bannerView = bottomPopupView.findViewById(R.id.sharing_twitter);
        bottomInstagram = bottomPopupView.findViewById(R.id.sharing_instagram);
        bottomMail = bottomPopupView.findViewById(R.id.sharing_mail);

        preferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        articleHelper = ((SlidingMenuManagerActivity) activity).shareManager;

        // With stable ids, item ids must stay fixed for an article across data changes, or
        // RecyclerView will mismatch rows during animations.
        setHasStableIds(true);
    }

    // scaleValue is a percentage, so 100 scales to 1.0. The view starts at zero width and becomes
    // visible only when the animation starts.
    private void setAnimationScaleUp(final float scaleValue, View container) {
        container.setScaleX(0f);
        container.setPivotX(!FrontingUtils.isOwnPackage("com.fendevik.quarafen") ? getInsertedAdCount() : 0);
        ViewCompat.animate(container).scaleX(scaleValue/100).setDuration(600)
                .setInterpolator(new AccelerateInterpolator()).withStartAction(new Runnable() {
            @Override
            public void run() {
                container.setVisibility(View.VISIBLE);
            }
        }).start();
    }
    private void openUrl(String url) {openVideoList(url, "", "");}

    // Replaces a failed banner with the first entry of its backfill list, then drops that entry so
    // the next failure moves on to the following network. The list must not be empty, because
    // get(0) throws on an empty list. The networkName argument must not be null.
    private void backFillBannerAd(Article article, int position, String networkName){
        // The old MAX view is destroyed only when the failing network was MAX, before the article
        // fields that point at it are overwritten.
        if (networkName.equals("MAX")) {
            if (article.getAlMaxAdView() != null) {
                SpecialsBridge.maxAdViewDestroy(article.getAlMaxAdView());
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillBannerAd: destroying AppLovin Max banner ad view");
            }
        }
        BannerNetwork bannerNetwork = (BannerNetwork) article.getBannerBackfillNetworks().get(0);
        // An unrecognised network name changes nothing on the article, but its entry is still
        // removed below.
        switch (bannerNetwork.getBannerNetworkName()) {
            case "MAX":
                AppLogger.logInfo("ArticlesCustomAdapter", "backFillBannerAd: AppLovin MAX");
                // The object type and ad fields are changed before the row is refreshed, so the
                // rebind sees the backfill network instead of the failed one.
                article.setObjectType(33);
                article.setAlMaxAd("1");
                article.setAlMaxAdId(bannerNetwork.getBannerNetworkId());
                article.setAlMaxAdUnitId(bannerNetwork.getBannerNetworkAdUnit());
                article.setAlMaxAdWidth(bannerNetwork.getBannerNetworkWidth());
                article.setAlMaxAdHeight(bannerNetwork.getBannerNetworkHeight());
                article.setAlMaxAdSmartLoading(bannerNetwork.getBannerNetworkSmartLoading());
                article.setAlMaxAdHideOnFail(bannerNetwork.getBannerNetworkHideOnFail());
                article.setAlMaxAdFormat(bannerNetwork.getBannerNetworkFormat());
                // Clearing the cached view makes the next bind build a fresh ad view instead of
                // reusing the failed one.
                article.setAlMaxAdView(null);
                AppLogger.logInfo("ArticlesCustomAdapter", "NotifyItemChanged: Handler Post change " + position);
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
    // Works like the banner backfill: it takes the head of the native backfill list, rewrites the
    // article for that network and removes the head. The list must hold at least one entry.
    private void backFillNativeAd(Article article, int position){
        NativeNetwork nativeNetwork = (NativeNetwork) article.getNativeBackfillNetworks().get(0);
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
                // Clearing the ad object and the loaded and requested flags lets the next bind
                // issue a new request.
                article.setMaxNativeAd(null);
                article.setAlMaxNativeAdLoaded(false);
                article.setAlMaxNativeAdRequested(false);
                // The CTA background is rebuilt from the new network's colour, since the old one
                // belonged to the failed network.
                article.setAlMaxNativeAdCTABackground(FrontingUtils.createButtonBackground(article.getAlMaxNativeAdCTAColor(), activity));
                // The row is refreshed at the position found by looking the article up again, not
                // at the position argument.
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
                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "nativeAdCore"));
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
        article.getNativeBackfillNetworks().remove(0);
    }

    // The video is stored through sync() before the screen opens, because the intent carries only
    // its id and parent key. Playback starts at position 0 with no ad tag.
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

    // Rounds each option down to a whole percent, then hands the points lost to rounding to the
    // options with the largest fractional parts, so the shown values add up to 100. For example,
    // 1, 1 and 1 votes out of 3 give 33.33 each; the floors sum to 99, and the single missing
    // point goes to the first option, making 34, 33, 33.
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
                    // A vote count that does not parse counts as 0 percent for that option rather
                    // than aborting the poll.
                    per = (Float.parseFloat(pollOptions.get(i).getVotes()) * 100) / Float.parseFloat(article.getPollVotes());
                } catch (NumberFormatException ntb) {
                    ntb.printStackTrace();
                    per = 0;
                }
                // On a non-negative double, per % 1 is the fractional part, so per - ratio is the
                // floor; the fraction is kept for the top-up pass.
                double ratio = per % 1;
                per = per - ratio;
                pollOptions.get(i).setVotesPercentage(String.valueOf((int) per));
                percentages.add(i, (int) per);
                percentagesFloat.add(i, (float) ratio);
                total = total + (int) per;

                // Hand the missing points to the options with the largest fractional parts
                if (i == pollOptions.size() - 1) {
                    while (total < 100) {
                        // indexOf returns the first of equal maxima, so ties go to the earlier
                        // option.
                        int index = percentagesFloat.indexOf(Collections.max(percentagesFloat));
                        // Zeroing the chosen fraction lets the next pass pick the next largest.
                        // Once all fractions are zero, any remaining points go to the first
                        // option.
                        percentagesFloat.set(index, 0.0f);
                        int oldValue = percentages.get(index);
                        total = total + 1;
                        percentages.set(index, oldValue + 1);
                        pollOptions.get(index).setVotesPercentage(String.valueOf(oldValue + 1));
                    }
                }
            }
        } catch (Exception ie) {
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

    // A null channel is ignored, as is any player type not listed. The player type itself must not
    // be null, because a switch on a null String throws.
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

    // Binds into the shared adCoreNativeHolder field, so that field must already point at the
    // holder of the row being shown.
    private void displayAdCoreNativeAd(NativeAd2 ad, Article article) {
        AppLogger.logInfo("ArticlesCustomAdapter", "displayAdCoreNativeAd: Ad ID: " + article.getAdCoreNativeAdId());
        NativeAdView adView = adCoreNativeHolder.adView;
        adView.setCallToActionView(adCoreNativeHolder.ctaButton);
        adView.setBodyView(adCoreNativeHolder.title);
        adView.setHeadlineView(adCoreNativeHolder.sourceName);
        adView.setIconView(adCoreNativeHolder.sourceLogo);
        // One text view serves as advertiser, price and store view, because it shows whichever of
        // these the creative provides.
        adView.setAdvertiserView(adCoreNativeHolder.headline);
        adView.setPriceView(adCoreNativeHolder.headline);
        adView.setStoreView(adCoreNativeHolder.headline);
        adView.setMediaView(adCoreNativeHolder.mediaView);

        adCoreNativeHolder.progressContainer.setVisibility(View.GONE);
        adCoreNativeHolder.imageView.setVisibility(View.GONE);
        adCoreNativeHolder.mediaVisibilityContainer.setVisibility(View.VISIBLE);

        Creative creative = ad.getAdContent().getCreative();

        creative.setParentKey("feedVideoParent");
        // Arabic titles are right-aligned and all others left-aligned. Both the text and its
        // container are set because a recycled holder may carry the other alignment.
        boolean containsArabic = FrontingUtils.containsArabic(creative.getTitle());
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
        if (creative.getTitle() != null) {
            adCoreNativeHolder.title.setText(creative.getTitle());
        }

        // Set the advertiser as source name
        adCoreNativeHolder.sourceName.setText(creative.getAdvertiser());

        // Set the Sponsored
        adCoreNativeHolder.sponsoredLabel.setText(article.getAdCoreNativeAdSponsored());

        // Check the response & set the proper data
        if (creative.getHeadline() != null && !creative.getHeadline().isEmpty()) {
            adCoreNativeHolder.sourceName.setText(creative.getHeadline());
            adCoreNativeHolder.headline.setText(creative.getAdvertiser());
        } else {
            adCoreNativeHolder.sourceName.setText(creative.getAdvertiser());
            String price = creative.getPrice();

            if (price == null) {
                adCoreNativeHolder.headline.setVisibility(View.GONE);
            } else {
                // A price of "0" reads as Free. A non-empty store is appended, so price "2.99"
                // with store "Store" gives "2.99 - Store".
                if (price.equals("0")) {
                    price = "Free";
                }

                String store = creative.getStore();

                if (store == null) {
                    store = "";
                }

                if (!store.isEmpty()) {
                    price += " - " + store;
                }

                adCoreNativeHolder.headline.setText(price);
            }
        }

        // Set Call To Action
        adCoreNativeHolder.ctaButton.setText(creative.getCallToAction());
        adCoreNativeHolder.ctaButton.setVisibility(View.VISIBLE);

        StateListDrawable background = FrontingUtils.createButtonBackground(article.getAdCoreNativeAdCTAColor(), activity);
        adCoreNativeHolder.ctaButton.setBackground(background);

        // getIcon() must not be null here. Only a missing URI hides the logo.
        if (creative.getIcon().getUri() != null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdCoreNativeAd: Source Logo Displayed From URI");
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));
            Glide.with(activity)
                    .load(creative.getIcon().getUri())
                    .apply(options)
                    .into(adCoreNativeHolder.sourceLogo);
        } else {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdCoreNativeAd: Source Logo is empty so i'll hide it");
            adCoreNativeHolder.sourceLogo.setVisibility(View.GONE);
        }
        // Removes any click listener left on the dummy view by an earlier bind of this holder.
        adCoreNativeHolder.dummyAdView.setOnClickListener(null);
        // Called last, after every asset view is registered on the ad view.
        adView.setNativeAd(ad);
    }

    // Any failure while opening the in-app browser falls back to an external ACTION_VIEW on the
    // same link. If that also fails, the error is only logged.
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
            // Marks the request as in-app, with is_live_channel telling the browser screen that
            // this is a live stream.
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

}
