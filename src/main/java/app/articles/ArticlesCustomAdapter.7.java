package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.safedk.android.utils.Logger;
import com.fendevik.adcore.banner.AdView;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.nabd.server.HttpTextRequest;
import com.fendevik.nabd.support.CustomMaxAdView;
import com.fendevik.quarafen.R;

import app.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import app.feed.holders.AdBannerViewHolder;
import app.feed.holders.AdcoreNativeAdViewHolder;
import app.feed.holders.AdmobBannerViewHolder;
import app.feed.holders.AdmobNativeAdViewHolder;
import app.feed.holders.ArticleViewHolder;
import app.feed.holders.BannerAdViewHolder;
import app.feed.holders.BusinessViewHolder;
import app.feed.holders.ClassifiedAdsViewHolder;
import holders.DailyChallengesViewHolder;
import app.feed.holders.EmptyViewHolder;
import app.feed.holders.FixtureViewHolder;
import app.feed.holders.GroupsViewHolder;
import app.feed.holders.HorizontalArticlesViewHolder;
import app.feed.holders.LoadingProgressViewHolder;
import app.feed.holders.NativeAdViewHolder;
import app.feed.holders.NewsBannerViewHolder;
import holders.OutStreamAdViewHolder;
import app.feed.holders.PollViewHolder;
import app.feed.holders.QuickActionsViewHolder;
import holders.RecommendedSourcesHorizontalViewHolder;
import app.feed.holders.RecommendedSourcesViewHolder;
import app.feed.holders.SourceProfileViewHolder;
import app.feed.holders.SoccerCompetitionsViewHolder;
import app.feed.holders.SoccerUserTeamsViewHolder;
import app.feed.holders.TopPlayersViewHolder;
import app.feed.holders.VideoViewHolder;
import app.feed.holders.WebViewAdViewHolder;
import app.feed.holders.WeatherViewHolder;
import app.feed.holders.WidgetArticleViewHolder;
import app.feed.holders.WidgetFooterViewHolder;
import app.feed.holders.WidgetHeaderViewHolder;

import app.xmlparse.StatusParser;
import app.xmlparse.WeatherParser;

import app.util.FrontingUtils;
import app.config.AppConfig;
import app.analytics.AnalyticsManager;

/**
 * Adapter for a mixed feed. One list of Article objects holds regular articles, widgets, sports
 * cells, polls, weather and ad cells from several ad networks. The int view type alone decides
 * which layout and holder a row gets.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Article> articles;
    public ArticlesXML articlesXml;
    Activity activity;
    private LayoutInflater inflater;
    private SharedPreferences preferences;
    // RecyclerView
    private RecyclerView recyclerView;
    // Special Objects
    private ArticleViewHolder articleHolder;
    private DailyChallengesViewHolder dailyChallengesHolder;
    OutStreamAdViewHolder outStreamAdHolder;
    private SourceProfileViewHolder sourceProfileHolder;
    private NativeAdViewHolder almaxNativeHolder;
    private SoccerUserTeamsViewHolder soccerUserTeamsHolder;
    private FixtureViewHolder fixturesHolder;
    private GroupsViewHolder groupsHolder;
    private SoccerCompetitionsViewHolder competitionsHolder;
    private TopPlayersViewHolder topPlayersHolder;
    private QuickActionsViewHolder quickActionsHolder;
    private HorizontalArticlesViewHolder horizontalArticlesHolder;
    private NewsBannerViewHolder newsBannerHolder;
    private WebViewAdViewHolder webViewAdHolder;
    private AdmobBannerViewHolder admobBannerHolder;
    private AdBannerViewHolder almaxBannerHolder;
    private BannerAdViewHolder adCoreBannerHolder;
    private AdmobNativeAdViewHolder admobNativeHolder;
    private AdcoreNativeAdViewHolder adCoreNativeHolder;

    private VideoViewHolder spotxAdHolder;

    // Weather
    private WeatherViewHolder weatherHolder;

    // True while a weather request is in flight. WeatherLoadTask clears it when the request
    // finishes, whether or not weather was loaded.
    private boolean weatherLoading = false;

    // Written by WeatherLoadTask on its background thread and kept between loads.
    private Weather weather;

    // Poll
    private PollViewHolder pollHolder;
    private boolean classifiedImpressionRecorded = false;
    private ClassifiedAdsViewHolder classifiedAdsHolder;
    private WidgetHeaderViewHolder widgetHeaderHolder;
    private WidgetArticleViewHolder widgetArticleHolder;
    private WidgetFooterViewHolder widgetFooterHolder;



    // Maps each view type code to a layout and holder. Any code not listed here gets the
    // loading-more cell, so a new type added only elsewhere renders as a spinner. Most branches
    // also store the holder in a field, and that field is overwritten on every creation. It
    // therefore points only at the most recently created holder of that type, not at every visible
    // one.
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
            outStreamAdHolder = new OutStreamAdViewHolder(v);
            return outStreamAdHolder;
        } else if (viewType == 27) {
            View v = inflater.inflate(R.layout.spotx_ad_cell_view, parent, false);
            spotxAdHolder = new VideoViewHolder(v);
            return spotxAdHolder;
        } else if (viewType == 2) {
            // End-of-list cell. Like types 28, 29, 30 and the fallback, its holder is not kept in
            // a field.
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
            return new RecommendedSourcesHorizontalViewHolder(v);
        }else if (viewType == 30){
            View v = inflater.inflate(R.layout.business_cell_view, parent, false);
            return new BusinessViewHolder(v);
        }else if(viewType == 37){
            View v = inflater.inflate(R.layout.daily_challenges_cell_view, parent, false);
            dailyChallengesHolder = new DailyChallengesViewHolder(v);
            return dailyChallengesHolder;
        } else {
            View v = inflater.inflate(R.layout.loading_more_cell_view, parent, false);
            return new LoadingProgressViewHolder(v);
        }
    }

    // Type 1 marks a featured article. The article is appended to the end of articles, and the
    // adapter is not notified here.
    public void addFeaturedArticle(Article mustRead) {
        mustRead.setObjectType(1);
        articles.add(mustRead);
    }

    // Type 2 marks a regular article. It is appended like in addFeaturedArticle, with no notify
    // call.
    public void addRegularArticle(Article article) {
        article.setObjectType(2);
        articles.add(article);
    }

    // A null intent is ignored without starting anything. Exceptions from startActivity, such as
    // no activity handling the intent, are not caught here and reach the caller.
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // A null uri is ignored, so the custom tab is launched only for a non-null uri.
    public static void launchCustomTabSafely(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // Opens an article's call-to-action link. The three flags are checked in a fixed order: store,
    // then custom tab, then external browser. Only the first one set to "1" is used. If none is
    // "1", nothing opens, but the click is still tracked.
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
                    // The VIEW intent lets any matching handler take the link. If starting it
                    // throws, the same link falls back to the external browser.
                    startActivitySafely(activity, new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    openInExternalBrowser(article.getCtaBtnLink());
                }
            } else if (article.getCtaBtnOpenInChromeTab().equals("1")) {
                openInChromeTab(article.getCtaBtnLink());
            } else if (article.getCtaBtnOpenInExternal().equals("1")) {
                openInExternalBrowser(article.getCtaBtnLink());
            }
            // Runs after every branch, including when no flag matched.
            trackCtaClick(article);
        }

        /**
         * Calls inside onClick resolve to this nested copy rather than the adapter's method of the
         * same name. Both copies have the same body.
         */
        public static void startActivitySafely(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }

    // Reports a poll event and records the result on the matching article. pollAction and pollId
    // are read only in onPostExecute, so they must be set before the result arrives.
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
                for (final Article currentArticle : articles) {
                    // "0" marks an article without a poll, so those are skipped. The loop does not
                    // stop at a match, so the last article with this pollId wins.
                    if (!currentArticle.getPollId().equals("0")) {
                        if (currentArticle.getPollId().equals(pollId)) {
                            pollArticle = currentArticle;
                        }
                    }
                }
                // A null response or "0" counts as failure.
                if (result != null && !result.equals("0")) {
                    AppLogger.logInfo("ArticlesCustomAdapter", "onPostExecute: poll tracking success");
                    // Only the "display" action changes the article's flags; other actions only
                    // log.
                    if (pollArticle != null && pollAction.equals("display")) {
                        pollArticle.setDisplayedPollArticle(true);
                        pollArticle.setSendingDisplayedPollArticle(true);
                    }
                } else {
                    AppLogger.logInfo("ArticlesCustomAdapter", "onPostExecute: poll tracking failure");
                    if (pollArticle != null && pollAction.equals("display")) {
                        // On failure both display flags go back to false.
                        pollArticle.setDisplayedPollArticle(false);
                        pollArticle.setSendingDisplayedPollArticle(false);
                    }
                }
            } catch (Exception e) {
                // Any exception while matching or updating is printed, and the result is dropped.
                e.printStackTrace();
            }
        }
    }

    // Loads weather for a weather cell. article must be set before execute, because it is the row
    // refreshed on success or removed on failure.
    private class WeatherLoadTask extends AsyncTask<String, Void, Weather> {
        Article article;

        @Override
        protected Weather doInBackground(String... params) {
            String url = params[0];
            String result;
            HttpTextRequest textRequest = new HttpTextRequest(url, activity, false);
            result = textRequest.readBody();
            // A null body or "0" skips parsing.
            if (result != null && !result.equals("0")) {
                WeatherParser weatherParser = new WeatherParser();
                weather = weatherParser.parseWeather(activity, result);
            }

            // This returns the adapter's field, not a local. When this request fails, a weather
            // value kept from an earlier load is returned and handled as a success.
            return weather;
        }

        @Override
        protected void onPostExecute(Weather weather) {
            super.onPostExecute(weather);
            // Cleared before the outcome is checked, so a new load can start either way.
            weatherLoading = false;
            if (weather != null) {

                notifyItemChangedSafely(recyclerView, getArticlePosition(article, "weather"));
                // Save the time the user loaded the weather from server
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // The fixed English locale keeps the stored text in the yyyy-MM-dd HH:mm:ss
                // pattern with ASCII digits, whatever the device language.
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("WEATHER_DISPLAY_DATE", currentDateandTime);
                editor.apply();
            } else {
                // With no weather, the cell is dropped from the feed.
                removeArticle(article);
            }
        }

    }

    // Listener for one AdMob banner cell. index is used only in log lines.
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
            // loaded means the request has finished, so it is set on failure too.
            this.loaded = true;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
            int errorCode = loadAdError.getCode();
            // Only the listed codes get their own log line; every code also appears in the general
            // log below.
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

            // With a backfill available, the backfill is placed, the AdMob flag is cleared, and
            // the method returns before the hide-on-fail check. Such a cell is never removed here.
            if (hasBannerBackfill(article)) {
                backFillBannerAd(article, index, "AdMob");
                article.setAdmobAd("0");
                return;
            }

            // remove the ad cell
            if (article.getAdmobHideOnFail().equals("1")) {
                // Without a backfill, the cell is removed only when its hide-on-fail flag is "1";
                // otherwise it stays in the list.
                AppLogger.logInfo("ArticlesCustomAdapter", "removing admob banner ad cell");
                removeArticle(article);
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

    // Listener for one AppLovin MAX banner cell. It holds the view so it can stop auto-refresh.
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
                // Auto-refresh is stopped after load, display and failure. The cell then keeps one
                // ad or one failed attempt instead of reloading.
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

            // Same rule as the AdMob listener: backfill, clear the MAX flag, and skip the
            // hide-on-fail check.
            if (hasBannerBackfill(article)) {
                backFillBannerAd(article, index, "MAX");
                article.setAlMaxAd("0");
                return;
            }

            // remove the ad cell
            if (article.getAlMaxAdHideOnFail().equals("1")) {
                AppLogger.logInfo("ArticlesCustomAdapter", "removing applovin max banner ad cell");
                removeArticle(article);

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
    // Listener for an adCore banner. Unlike the AdMob and MAX listeners, a failure here only hides
    // the progress bar and logs. The cell is neither backfilled nor removed.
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
        public void onAdLoaded2() {
            super.onAdLoaded2();
            AppLogger.logInfo("ArticlesCustomAdapter", "onAdLoaded: ");
            this.loaded = true;
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
                AppLogger.logInfo("ArticlesCustomAdapter", "adCore Banner Ad Successfully at position: " + index);
            }
        }
    }

    // Toggles push notifications for the profile's source. The status to send is fixed when the
    // listener is built: a checked toggle yields "0" and an unchecked one yields "1". Later clicks
    // on this same listener send the same value.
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
            // This local shadows the adapter's preferences field. The base URL is read from the
            // default shared preferences.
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
                    // The model is updated and row 0 redrawn before the request is sent. A failed
                    // request only logs and does not restore the old status.
                    sourceProfile.setSourceProfileUserPushStatus(pushStatus);
                    // notify change
                    notifyItemChangedSafely(recyclerView, 0);
                }
            };

            // Runs on the thread pool, so it does not wait behind other AsyncTasks on the default
            // serial executor. For example, status "1" and source id 42 give
            // ".../app/v1.3/change_push_status_for_source.php?status=1&source_id=42&".
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(preferences) + "/app/v1.3/change_push_status_for_source.php?status=" + pushStatus + "&source_id=" + sourceProfile.getSourceProfileId() + "&");
            String eventValue;
            // "1" is reported as Enabled and anything else as Disabled.
            if (pushStatus.equals("1")) {
                eventValue = "Enabled";
            } else {
                eventValue = "Disabled";
            }
            // The same two keys go to three analytics calls. Each call starts from its own user or
            // version parameters.
            Map<String, String> articleParams = AppConfig.getUserMap(activity);
            articleParams.put("PushStatus", eventValue);
            articleParams.put("SourceName", sourceName);

            AnalyticsManager.getInstance().logFlurryEvent("ProfileChangePushStatusClick", articleParams);

            Bundle firebaseParams = AppConfig.getUserBundle(activity);
            firebaseParams.putString("PushStatus", eventValue);
            firebaseParams.putString("SourceName", sourceName);

            Bundle firebase2Params = AppConfig.getVersionBundle(activity);
            firebase2Params.putString("PushStatus", eventValue);
            firebase2Params.putString("SourceName", sourceName);

            AnalyticsManager.getInstance().logFirebaseEvent("ProfileChangePushStatusClick", firebaseParams);
            AnalyticsManager.getInstance().logFacebookEvent("ProfileChangePushStatusClick", firebase2Params);
        }
    }

    // Reports that a promoted article was shown. articleId must be set before the result arrives.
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
                    // Unlike the poll task, there is no "0" filter here, and the last article with
                    // this id wins.
                    if (currentArticle.getArticleId().equals(articleId)) {
                        promotedArticle = currentArticle;
                    }
                }
                // A null response or "0" is a failure. On failure both flags are reset to false.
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
}
