/*
 * Builds an ArticlesXML result from an XML feed using android.sax listeners. parseArticles first
 * attaches callbacks to the element tree under rootElement, then opens the stream and runs the SAX
 * parse, so each value arrives through a callback when its closing tag is read. Plain root
 * elements are copied into articlesXML. List sections such as tabs, notifications, interstitials,
 * quick actions, soccer data, newsletter categories and comments share one pattern: the
 * container's start makes a list, each item's start makes an object, child text fills it, and the
 * item's end appends it. Some listeners write at once to global config, shared preferences,
 * singletons or an ad SDK, so those effects stay even when the parse later fails and null is
 * returned. Each article's end listener classifies the item, derives layout sizes and visibility
 * flags, and files it in the feed list, in a parent story cell, or nowhere.
 */
package app.xmlparse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.analytics.AppOpenAdManager;

import com.applovin.sdk.AppLovinSdk;
import com.fendevik.nabd.client.application.NabdApplication;
import com.fendevik.nabd.client.newsletter.NewsLetterCategory;
import com.fendevik.nabd.client.newsletter.NewsLetterRepository;
import com.fendevik.nabd.model.AppOpenAdData;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.Comment;
import com.fendevik.nabd.model.FeedQuickAction;
import com.fendevik.nabd.model.FeedQuickActions;
import com.fendevik.nabd.model.InterstitialAd;
import com.fendevik.nabd.model.LocalNotification;
import com.fendevik.nabd.model.Tab;
import com.fendevik.nabd.model.sport.MatchView.UserTeam;
import com.fendevik.nabd.model.sport.SoccerCompetition;
import com.fendevik.nabd.model.sport.SoccerCompetitions;
import com.fendevik.nabd.model.sport.SoccerUserTeams;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.videolist.model.ListConfiguration;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.utils.ListLoader;
import com.fendevik.support.videolist.utils.VideoList;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ads.manager.VideoManager2;


import app.log.AdTrackingUtil;
import app.log.AppLogger;

import app.resources.AppConfig;

import app.rating.ReviewHelper;

import app.util.FrontingUtils;

import app.videolist.listener.VideoEventListener;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each instance keeps one cursor field per section for the object being built. Start listeners
 * replace the cursor and end listeners hand it to articlesXML or to a list, so a listener only
 * sees the object of the element it sits in. Both app.resources.AppConfig, which is imported, and
 * app.config.AppConfig, which is always written fully qualified, are changed during a parse; they
 * are different classes and must not be confused when editing.
 */
public class ArticlesParser extends ArticleFeedParser {

    /**
     * The result being filled. It is replaced at the start of each parseArticles call. Every
     * listener reads this field when it fires, not when it is registered, so all callbacks write
     * into the newest instance even though they were created before the parse began.
     */
    private ArticlesXML articlesXML;

    /**
     * Context for every listener that needs resources, shared preferences, system services or
     * singletons during the parse. It is the same activity the base class receives in the
     * constructor.
     */
    private final Activity activity2;

    /**
     * Replaced at each vlConfig start, filled by that element's children, and stored under
     * parentKey at its end.
     */
    private ListConfiguration listConfiguration = new ListConfiguration();

    /**
     * Top-level feed items in document order, reset per parse. Story children attached to a parent
     * cell are not in this list, and dropped weather cells are in neither place.
     */
    private ArrayList<Article> articles;
    /**
     * Video items gathered from articles during the parse. They are used for pre-caching only
     * after the parse ends without an exception.
     */
    private ArrayList<NabdVideo> videos;
    private ArrayList<Tab> tabs;
    private AppOpenAdData appOpenAdData;
    /**
     * List and cursor for interstitialAds: the container start makes the list, each interstitialAd
     * start makes the cursor, and its end appends it.
     */
    private ArrayList<InterstitialAd> interstitialAds2;
    private InterstitialAd interstitialAd2;
    private ArrayList<LocalNotification> localNotifications;
    private LocalNotification localNotification;
    private Tab tab;
    private FeedQuickActions feedQuickActions;
    private ArrayList<FeedQuickAction> quickActionsList;
    private FeedQuickAction quickAction;
    private Channel quickActionChannel;
    private SoccerCompetitions soccerCompetitions;
    private ArrayList<SoccerCompetition> soccerCompetitionsList;
    private SoccerCompetition soccerCompetition;
    private SoccerUserTeams soccerUserTeams;
    private ArrayList<UserTeam> userTeamsList;
    private UserTeam userTeam;
    private Channel sourceProfileChannel;
    private ArrayList<NewsLetterCategory> newsletterChannels;
    private NewsLetterCategory currentNewsletterChannel;
    /**
     * Scratch state shared by three blocks: the root interstitial targeting, the root fullscreen
     * popup targeting and the per-ad interstitial targeting. Each block's start listener resets
     * all three fields, so one block never sees pairs collected by another.
     */
    private Map<String, String> customTargeting2;
    private String targetingKey, targetingValue;
    /**
     * Key under which vConfig and vlConfig results are stored. It is not reset between elements or
     * between parses, so an element without a parent child reuses the last key seen, starting from
     * "all" on a new instance.
     */
    private String parentKey = "all";

    /**
     * Video config being filled. A vConfig start makes a new one, and a parent child swaps in the
     * config stored under that key.
     */
    VideoConfig videoConfig2 = new VideoConfig();

    /**
     * Passed to VideoList.preCacheVideos after the parse ends without an exception. It is read
     * only at that point, so it must be set before parseArticles; a null value is passed on as it
     * is.
     */
    public VideoEventListener videoListener;

    /**
     * Builds the parser for one feed URL. videoParentKey is set to the feed key after the super
     * call and before initElements. With that key, the ytK listener takes its else branch, and
     * both the article end listener's video step and the pre-cache step run.
     */
    public ArticlesParser(String url, Activity activity) {
        super(url, "ARTICLES", activity);
        videoParentKey = "feedVideoParent";
        activity2 = activity;
        initElements();
    }

    /**
     * Decides whether a weather cell may be shown. It returns true when no display time is stored,
     * or when at least the article's period in hours has passed since that time. It returns false
     * when the period is not a number or the stored time cannot be parsed. The method only reads
     * the stored time; it never writes it.
     */
    private boolean isWeatherStale(Activity activity, Article article) {
        // Pattern used to read the stored WEATHER_DISPLAY_DATE value. A value this pattern cannot
        // parse ends in the ParseException catch below, which gives a false result.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        SharedPreferences settings = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        // A missing key yields the empty string. The check further down treats that as "never
        // shown".
        String lastDisplayDate = settings.getString("WEATHER_DISPLAY_DATE", "");

        int period;

        try {
            // The period is the article's weather period text read as whole hours, such as "6".
            period = Integer.parseInt(article.getWeatherPeriod());
        } catch (NumberFormatException e) {
            AppLogger.logInfo("Weather", "Couldn't parse the period!");
            // The period is checked before the stored date. So an unparsable period returns false
            // even when nothing has been stored yet, and the caller then drops the weather cell.
            return false;
        }

        // With no record of an earlier display, the cell is shown at once, whatever the period.
        if (lastDisplayDate.equals("") || lastDisplayDate.isEmpty())
            return true;

        try {
            Date currentDate = new Date();
            Date lastDisplayed = dateFormat.parse(lastDisplayDate);
            long timeDifference = currentDate.getTime() - lastDisplayed.getTime();
            // The threshold is the period in milliseconds, computed in int arithmetic, which is
            // exact for periods up to 596 hours. Example: period 6 gives 21,600,000 ms. A last
            // display 7 hours ago (25,200,000 ms) gives 1 and the method returns true; one 5 hours
            // ago gives 0, so the method goes on to return false.
            long hoursDifference = timeDifference >= (period * 60 * 60 * 1000) ? 1 : 0;

            if (hoursDifference >= 1)
                return true;

        } catch (ParseException e) {
            // A stored time the pattern cannot parse is printed and falls through to false, so the
            // weather cell is dropped.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void initElements() {
        super.initElements();
    }

    /**
     * Registers every listener, parses the stream and returns the filled ArticlesXML. It returns
     * null when openStream gives null, or when any exception escapes the parse, including one
     * thrown inside a listener. parentKey and the comment list keep what earlier calls on the same
     * instance left in them.
     */
    public ArticlesXML parseArticles() {

        // Fresh cursor, result and lists for this call. The listeners registered below write into
        // these fields by name, so they must be assigned before the stream is parsed.
        article = new Article();
        articlesXML = new ArticlesXML();
        articles = new ArrayList<>();
        videos = new ArrayList<>();

        // Handles for nested sections are taken up front. Element.getChild returns the existing
        // child when one with that name already exists, so these handles and the later chained
        // getChild calls address the same nodes.
        Element aoAds = rootElement.getChild("aoAds");
        Element aoAdsUnit = aoAds.getChild("aoAdsUnits");

        Element localNotificationsRoot = rootElement.getChild("localNotifications");
        Element localNotificationElement = localNotificationsRoot.getChild("localNotification");

        Element interstitialAdsRoot = rootElement.getChild("interstitialAds");
        Element interstitialAd = interstitialAdsRoot.getChild("interstitialAd");

        Element tabsRoot = rootElement.getChild("tabs");
        Element tabElement = tabsRoot.getChild("tab");

        Element soccerRoot = rootElement.getChild("soccerCompetitions");
        Element soccerCompetitionElement = soccerRoot.getChild("soccerCompetition");

        Element soccerTeams = rootElement.getChild("soccerUserTeams");
        Element userTeamElement = soccerTeams.getChild("userTeam");

        Element quickActionsRoot = rootElement.getChild("qActions");
        Element qAction = quickActionsRoot.getChild("qAction");
        // This handle is the channel under qAction only. The channel under sourceProfile is a
        // separate node with its own listeners further down.
        Element channel = qAction.getChild("channel");

        // Root-level text elements: each listener gets the element's text when its closing tag is
        // read and copies it unchanged into articlesXML. An element missing from the feed leaves
        // its setter uncalled, so the field keeps its default from the new ArticlesXML.
        rootElement.getChild("popup").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setPopup(body);
            }
        });

        rootElement.getChild("popupUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setPopupUrl(body);
            }
        });

        rootElement.getChild("newversion").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setNewversion(body);
            }
        });

        // Written straight to a static on app.config.AppConfig rather than to articlesXML. The
        // value is true only for the exact text "1", so "true" or " 1" give false. It stays set
        // even if the parse later fails.
        rootElement.getChild("ignoreUsrPrfs").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                app.config.AppConfig.isAdInitFinished = body.equals("1");
            }
        });

        rootElement.getChild("newversionUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setNewversionUrl(body);
            }
        });

        rootElement.getChild("register").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setRegisterUser(body);
            }
        });

        rootElement.getChild("pushStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setPushStatus(body);
            }
        });

        rootElement.getChild("pushToken").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setPushToken(body);
            }
        });

        // Handed to the application class's static setter as soon as the element closes. It is not
        // stored in articlesXML.
        rootElement.getChild("ppid").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                NabdApplication.setPpid(body);
            }
        });

        rootElement.getChild("splashUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSplashUrl(body);
            }
        });

        rootElement.getChild("splashUrlLand").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSplashUrlLandscape(body);
            }
        });

        rootElement.getChild("underPressure").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setUnderPressure(body);
            }
        });

        rootElement.getChild("maxArticles").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setMaxArticles(body);
            }
        });

        rootElement.getChild("enablePushVibration").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setEnablePushVibration(body);
            }
        });

        rootElement.getChild("smrtLck").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSmartLock(body);
            }
        });

        rootElement.getChild("showSoundSettings").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowSoundSettings(body);
            }
        });

        rootElement.getChild("askForPush").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setAskForPush(body);
            }
        });

        rootElement.getChild("feedFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFeedFlag(body);
            }
        });

        rootElement.getChild("t0b").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setBottomTab(body);
            }
        });

        rootElement.getChild("eMethod").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setEmailMethod(body);
            }
        });

        rootElement.getChild("lc").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowLcBtn(body);
            }
        });

        rootElement.getChild("showAPS").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowAutoPlaySettings(body);
            }
        });

        // The three reset intervals are stored as text. Nothing here checks that they are numbers;
        // that is left to whoever reads articlesXML.
        rootElement.getChild("rstInrvl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setOpenVideoListResetInterval(body);
            }
        });

        rootElement.getChild("rstCatInrvl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setOpenVideoListByCategoryResetInterval(body);
            }
        });

        rootElement.getChild("feedRstInrvl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setOpenFeedResetInterval(body);
            }
        });

        rootElement.getChild("omv").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setOmVersion(body);
            }
        });

        rootElement.getChild("ytK").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {

                // An empty element returns early and leaves unchanged whichever target the branch
                // below would have set.
                if (body == null || body.isEmpty())
                    return;

                // Only when videoParentKey is neither the feed key nor the article details key
                // does the body go through decodeOrFallback into AppConfig's setYoutubeKey. With
                // the key set in the constructor, the raw body goes to app.config.AppConfig.pushToken.
                if (videoParentKey != null && !videoParentKey.equals("feedVideoParent") &&
                        !videoParentKey.equals("articleDetailsVideoParent")) {
                    AppConfig.getInstance().setYoutubeKey(FrontingUtils.decodeOrFallback(body));
                } else {
                    app.config.AppConfig.pushToken = body;
                }
            }
        });

        // Like ignoreUsrPrfs, this changes a global at once and is not part of the returned
        // ArticlesXML.
        rootElement.getChild("backToRefresh").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    // A non-numeric body leaves app.config.AppConfig.retryCount as it was.
                    app.config.AppConfig.retryCount = Integer.parseInt(body);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        rootElement.getChild("feedTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFeedTitle(body);
            }
        });

        rootElement.getChild("showW").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowWeatherInSettings(body);
            }
        });

        rootElement.getChild("showN").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowNewsletterInSettings(body);
            }
        });

        rootElement.getChild("showT").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowTroubleshootInSettings(body);
            }
        });

        rootElement.getChild("showDel").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowDeleteAccountInSettings(body);
            }
        });

        rootElement.getChild("flogout").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setForceLogout(body);
            }
        });

        // fbType and fbT are saved at once through FrontingUtils with the activity as context. So
        // they persist even when parseArticles later returns null.
        rootElement.getChild("fbType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                FrontingUtils.saveFbTokenType(activity2, body);
            }
        });

        rootElement.getChild("fbT").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                FrontingUtils.saveFbServerToken(activity2, body);
            }
        });

        rootElement.getChild("defaultAPS").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // A non-numeric body leaves app.config.AppConfig.maxNetworkRetries at its previous value. The
                // second block still runs and throws the same way, so neither setting changes.
                try {
                    app.config.AppConfig.maxNetworkRetries = Integer.parseInt(body);
                } catch (Exception exp) {

                }

                try {
                    SharedPreferences preferences = activity2.getSharedPreferences("Settings", Context.MODE_PRIVATE);

                    boolean isSet = preferences.getBoolean("VIDEO_AUTO_PLAY_PREF_CHANGED", false);

                    int savedAutoPlay = preferences.getInt("VIDEO_AUTO_PLAY", -1);

                    // The server value only applies while the user has made no choice: the changed
                    // flag is false and the stored int still has its -1 default. Once either is
                    // set, the server value no longer overrides app.config.AppConfig.maxRetries.
                    if (!isSet && (savedAutoPlay == -1)) {
                        app.config.AppConfig.maxRetries = Integer.parseInt(body);
                    }
                } catch (Exception exp) {

                }
            }
        });

        // An empty body is ignored, so a style saved before stays in place.
        rootElement.getChild("rateStyle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body != null && !body.isEmpty())
                    ReviewHelper.setRateStyle(activity2, body);
            }
        });

        rootElement.getChild("userInteractions").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setUserInteractions(body);
            }
        });

        rootElement.getChild("maxKeywords").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {

                // Sets the targeting keywords on the shared AppLovin SDK instance to the
                // comma-split list. The change applies immediately and is not recorded in
                // articlesXML.
                AppLovinSdk sdk = AppLovinSdk.getInstance(activity2);

                // The split is done by FrontingUtils on the raw body, with "," as the separator.
                List<String> keywords = FrontingUtils.splitToList(body, ",");

                sdk.getTargetingData().setKeywords(keywords);
            }
        });

        rootElement.getChild("sporBadge").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSportsBadge(body);
            }
        });

        rootElement.getChild("sporHours").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSportsBadgeHours(body);
            }
        });

        rootElement.getChild("showIndicator").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowIndicator(body);
            }
        });

        // nsCats holds the newsletter category list. Its items are nsC elements with nsCID,
        // nsCName and nsCImage children.
        Element newsletterCategories = rootElement.getChild("nsCats");
        Element newsletterCategoryElement = newsletterCategories.getChild("nsC");

        // Every ns value goes straight to the NewsLetterRepository singleton together with the
        // activity, not into articlesXML.
        rootElement.getChild("ns").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                NewsLetterRepository.INSTANCE.setShowNewsLetter(activity2, body);
            }
        });

        rootElement.getChild("nsRemind").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                NewsLetterRepository.INSTANCE.setNewsLetterRemind(activity2, body);
            }
        });

        rootElement.getChild("nsCancellable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                NewsLetterRepository.INSTANCE.setCancellable(activity2, body);
            }
        });

        rootElement.getChild("nsCap").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                NewsLetterRepository.INSTANCE.setNewsLetterCap(activity2, body);
            }
        });

        rootElement.getChild("nsSuccessM").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                NewsLetterRepository.INSTANCE.setNewsLetterSuccessMessage(activity2, body);
            }
        });

        rootElement.getChild("nsDontShowAgain").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                NewsLetterRepository.INSTANCE.setDontShowAgain(activity2, body);
            }
        });

        newsletterCategories.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new list for each nsCats element, so categories from an earlier parse are not
                // mixed in.
                newsletterChannels = new ArrayList<>();
            }
        });

        newsletterCategories.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The list is handed over at the closing tag, after every nsC has been appended.
                // An nsCats element with no nsC children stores an empty list.
                NewsLetterRepository.INSTANCE.setNewsLetterCategories(activity2, newsletterChannels);
            }
        });

        newsletterCategoryElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Each nsC starts from a blank category. Its children fill it and its end appends
                // it, so a category missing a child keeps that field's default.
                currentNewsletterChannel = new NewsLetterCategory();
            }
        });

        newsletterCategoryElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                newsletterChannels.add(currentNewsletterChannel);
            }
        });

        newsletterCategoryElement.getChild("nsCID").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentNewsletterChannel.setId(body);
            }
        });

        newsletterCategoryElement.getChild("nsCName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentNewsletterChannel.setName(body);
            }
        });

        newsletterCategoryElement.getChild("nsCImage").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentNewsletterChannel.setImage(body);
            }
        });

        rootElement.getChild("srvcRun").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setServiceRun(body);
            }
        });

        rootElement.getChild("srvcSec").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setServiceSec(body);
            }
        });

        rootElement.getChild("notificationsCounter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setNotificationsCounter(body);
            }
        });

        rootElement.getChild("newSources").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFlagNewSources(body);
            }
        });

        rootElement.getChild("newSourcesId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFlagNewSourcesId(body);
            }
        });

        rootElement.getChild("refreshingArticles").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setRefreshingArticles(body);
            }
        });

        rootElement.getChild("refreshingArticlesTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setRefreshingArticlesTime(body);
            }
        });

        // The interstitial values below are kept as raw text in articlesXML; nothing here parses
        // or checks them.
        rootElement.getChild("interstitial").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setInterstitial(body);
            }
        });

        rootElement.getChild("interstitialUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setInterstitialUnitId(body);
            }
        });

        rootElement.getChild("interstitialAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setInterstitialAPSlotId(body);
            }
        });

        rootElement.getChild("interstitialAPSVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setInterstitialAPSVideo(body);
            }
        });

        rootElement.getChild("interstitialCounter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setInterstitialCounter(body);
            }
        });

        rootElement.getChild("interstitialExtras").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setInterstitialExtras(body);
            }
        });

        (rootElement.getChild("interstitialCustomTargeting")).setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Key, value and map are reset at each block start. So the map an earlier block
                // handed to articlesXML is never written again, and leftover key or value text
                // from another block does not leak in.
                targetingKey = "";
                targetingValue = "";
                customTargeting2 = new HashMap<>();
            }
        });

        (rootElement.getChild("interstitialCustomTargeting")).setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The map is handed over at the closing tag. A block whose targets all lack a key
                // or a value stores an empty map.
                articlesXML.setInterstitialCustomTargeting(customTargeting2);
            }
        });

        (rootElement.getChild("interstitialCustomTargeting").getChild("interstitialTarget")).setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // A pair is stored only when both parts are non-empty. Key and value are not
                // cleared between targets, so a target missing its key reuses the previous one.
                // Example: a target with key a and value 1, then a target with only value 2, ends
                // with a=2 replacing a=1.
                if (!targetingKey.equals("") && !targetingValue.equals("")) {
                    customTargeting2.put(targetingKey, targetingValue);
                }
            }
        });

        //interstitial targeting key
        (rootElement.getChild("interstitialCustomTargeting").getChild("interstitialTarget").getChild("interstitialKey")).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetingKey = body;
            }
        });

        //interstitial targeting value
        (rootElement.getChild("interstitialCustomTargeting").getChild("interstitialTarget").getChild("interstitialValue")).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetingValue = body;
            }
        });
        //end interstitial

        rootElement.getChild("fullscreenPopup").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFullScreenPopup(body);
            }
        });

        rootElement.getChild("fullscreenPopupUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFullScreenPopupUnitId(body);
            }
        });

        rootElement.getChild("fullscreenPopupAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFullScreenPopupAPSlotId(body);
            }
        });

        rootElement.getChild("fullscreenPopupAPSVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFullScreenPopupAPSVideo(body);
            }
        });

        rootElement.getChild("fullscreenPopupExtras").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFullScreenPopupExtras(body);
            }
        });

        (rootElement.getChild("fullscreenPopupCustomTargeting")).setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Same scheme as the root interstitial targeting above, with the same shared
                // scratch fields and the same carry-over of key and value between targets. The two
                // blocks are separate siblings under the root, so each start reset affects only
                // its own block.
                targetingKey = "";
                targetingValue = "";
                customTargeting2 = new HashMap<>();
            }
        });

        (rootElement.getChild("fullscreenPopupCustomTargeting")).setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                articlesXML.setFullScreenPopupCustomTargeting(customTargeting2);
            }
        });

        (rootElement.getChild("fullscreenPopupCustomTargeting").getChild("fullscreenPopupTarget")).setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!targetingKey.equals("") && !targetingValue.equals("")) {
                    customTargeting2.put(targetingKey, targetingValue);
                }
            }
        });

        //fullscreen popup targeting key
        (rootElement.getChild("fullscreenPopupCustomTargeting").getChild("fullscreenPopupTarget").getChild("fullscreenPopupKey")).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetingKey = body;
            }
        });

        //fullscreen popup targeting value
        (rootElement.getChild("fullscreenPopupCustomTargeting").getChild("fullscreenPopupTarget").getChild("fullscreenPopupValue")).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetingValue = body;
            }
        });
        //end fullscreen popup

        rootElement.getChild("fullscreenPopupMode").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFullscreenPopupMode(body);
            }
        });

        rootElement.getChild("facebookFullscreenPopup").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFacebookFullscreenPopup(body);
            }
        });

        rootElement.getChild("facebookFullscreenPopupPlacementId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFacebookFullscreenPopupPlacementId(body);
            }
        });

        rootElement.getChild("alMaxFullscreenPopup").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setAlMaxFullScreenPopup(body);
            }
        });

        rootElement.getChild("alMaxFullScreenPopupUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setAlMaxFullScreenPopupUnitId(body);
            }
        });

        rootElement.getChild("fullscreenPopupBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setFullScreenPopupBeginWith(body);
            }
        });

        rootElement.getChild("backgroundTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setBackgroundTime(body);
            }
        });

        //local notication
        rootElement.getChild("notificationStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // This is the root-level notificationStatus. The element of the same name under
                // localNotification is a separate node and goes to a LocalNotification object
                // instead.
                articlesXML.setLocalNotificationStatus(body);
            }
        });

        rootElement.getChild("notificationAlert").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setLocalNotificationTitle(body);
            }
        });

        rootElement.getChild("notificationTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setLocalNotificationTime(body);
            }
        });

        rootElement.getChild("notificationRepeat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setLocalNotificationRepeat(body);
            }
        });
        //end notification

        rootElement.getChild("showAppBadge").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowAppBadge(body);
            }
        });

        rootElement.getChild("appBadgeCount").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setAppBadgeCount(body);
            }
        });

        rootElement.getChild("appBadgeTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setAppBadgeTime(body);
            }
        });

        rootElement.getChild("moreFromThisSourceTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setMoreFromThisSourceTitle(body);
            }
        });

        //profile
        rootElement.getChild("showSourceProfile").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setShowSourceProfile(body);
            }
        });

        // sourceProfile children go into flat fields on articlesXML. The exception is the nested
        // channel, which is built as its own object below.
        rootElement.getChild("sourceProfile").getChild("profileSourceId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileId(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileSourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileName(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileSourceDescription").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileDescription(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileSourceImageURL").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileImageUrl(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileSourceBannerURL").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileBannerUrl(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profilePushStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfilePushStatus(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileUserPushStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileUserPushStatus(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileFollowers").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // The follower count is stored after FrontingUtils adds thousands separators, not
                // as the raw text from the feed.
                articlesXML.setSourceProfileFollowers(FrontingUtils.addThousandsSeparators(body));
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileFollowed").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileFollowed(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileVerifiedSource").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setProfileVerifiedSource(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileHideSourceLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileHideSourceLogo(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileHideFollowers").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileHideFollowers(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("profileLive").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileLive(body);
            }
        });

        rootElement.getChild("sourceProfile").getChild("ytKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                articlesXML.setSourceProfileYoutubeKey(body);
            }
        });

        // The channel under sourceProfile. It has the same child names as the quick action
        // channel, but it is a separate node with separate listeners.
        Element sourceProfileChannelElement = rootElement.getChild("sourceProfile").getChild("channel");

        sourceProfileChannelElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // One Channel per sourceProfile channel element. It reaches articlesXML only at
                // the channel's closing tag, after its children have filled it.
                sourceProfileChannel = new Channel();
            }
        });

        sourceProfileChannelElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                articlesXML.setSourceProfileChannel(sourceProfileChannel);
            }
        });

        sourceProfileChannelElement.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelId(body);
            }
        });

        sourceProfileChannelElement.getChild("name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelName(body);
            }
        });

        sourceProfileChannelElement.getChild("header").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelHeader(body);
            }
        });

        sourceProfileChannelElement.getChild("image").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelImage(body);
            }
        });

        sourceProfileChannelElement.getChild("directLink").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelDirectLink(body);
            }
        });

        sourceProfileChannelElement.getChild("youtube").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelYoutube(body);
            }
        });

        sourceProfileChannelElement.getChild("playerType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelPlayerType(body);
            }
        });

        sourceProfileChannelElement.getChild("redirectExtension").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setRedirectExtension(body);
            }
        });

        sourceProfileChannelElement.getChild("showSmallBrowser").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelShowSmallBrowser(body);
            }
        });

        sourceProfileChannelElement.getChild("smallBrowserHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelSmallBrowserHeight(body);
            }
        });

        sourceProfileChannelElement.getChild("browserEnableScrolling").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelBrowserEnableScrolling(body);
            }
        });

        sourceProfileChannelElement.getChild("browserDismissAtVideoEnd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelBrowserDismissAtVideoEnd(body);
            }
        });

        sourceProfileChannelElement.getChild("size").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelSize(body);
            }
        });

        sourceProfileChannelElement.getChild("sizeLand").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelSizeLand(body);
            }
        });

        sourceProfileChannelElement.getChild("sticky").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceProfileChannel.setChannelSticky(body);
            }
        });
        //end profile

        (rootElement.getChild("localNotifications")).setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // The list is replaced at each container start and handed to articlesXML at its
                // end. If a feed repeats the container, only the last one's items are kept, as in
                // every list section here.
                localNotifications = new ArrayList<>();
            }
        });

        (rootElement.getChild("localNotifications")).setEndElementListener(new EndElementListener() {
            public void end() {
                articlesXML.setLocalNotifications(localNotifications);
            }
        });

        (localNotificationsRoot.getChild("localNotification")).setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                localNotification = new LocalNotification();
            }
        });

        (localNotificationsRoot.getChild("localNotification")).setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Appended at the item's end, after its child elements have set the fields.
                localNotifications.add(localNotification);
            }
        });

        localNotificationElement.getChild("notificationId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                localNotification.setNotificationID(body);
            }
        });

        localNotificationElement.getChild("notificationStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                localNotification.setNotificationStatus(body);
            }
        });

        localNotificationElement.getChild("notificationAlert").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                localNotification.setNotificationAlert(body);
            }
        });

        localNotificationElement.getChild("notificationTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                localNotification.setNotificationTime(body);
            }
        });

        localNotificationElement.getChild("notificationRepeat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                localNotification.setNotificationRepeat(body);
            }
        });

        //interstitial
        (interstitialAdsRoot).setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // A fresh list per interstitialAds element; the ads reach articlesXML only at its
                // closing tag.
                interstitialAds2 = new ArrayList<>();
            }
        });

        (interstitialAdsRoot).setEndElementListener(new EndElementListener() {
            public void end() {
                articlesXML.setInterstitialAds(interstitialAds2);
            }
        });

        interstitialAdsRoot.getChild("interstitialAd").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                interstitialAd2 = new InterstitialAd();
            }
        });

        interstitialAdsRoot.getChild("interstitialAd").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                interstitialAds2.add(interstitialAd2);
            }
        });

        // interstitialAd is the same node as interstitialAdsRoot.getChild("interstitialAd"). So
        // these child listeners write into the cursor made by the start listener above.
        interstitialAd.getChild("interstitialAdNetwork").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdNetwork(body);
            }
        });

        interstitialAd.getChild("interstitialAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdUnitId(body);
            }
        });

        interstitialAd.getChild("interstitialAdMode").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdMode(body);
            }
        });

        interstitialAd.getChild("interstitialAdAction").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdAction(body);
            }
        });

        interstitialAd.getChild("interstitialAdSponsored").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdSponsored(body);
            }
        });

        interstitialAd.getChild("interstitialAdBlockVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdBlockVideo(body);
            }
        });

        interstitialAd.getChild("interstitialAdChoices").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdChoices(body);
            }
        });

        interstitialAd.getChild("interstitialAdBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdBgColor(body);
            }
        });

        interstitialAd.getChild("interstitialAdNightBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdNightBgColor(body);
            }
        });

        interstitialAd.getChild("interstitialAdCTAColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdCTAColor(body);
            }
        });

        interstitialAd.getChild("interstitialAdCTANightColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdCTANightColor(body);
            }
        });

        interstitialAd.getChild("interstitialAdAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdAPSlotId(body);
            }
        });

        interstitialAd.getChild("interstitialAdAPSVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd2.setInterstitialAdAPSVideo(body);
            }
        });

        (interstitialAd.getChild("interstitialAdCustomTargeting")).setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Per-ad targeting reuses the shared scratch fields. The block sits inside
                // interstitialAd, so its map is attached to the current ad before that ad's end
                // appends it.
                targetingKey = "";
                targetingValue = "";
                customTargeting2 = new HashMap<>();
            }
        });

        (interstitialAd.getChild("interstitialAdCustomTargeting")).setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                interstitialAd2.setInterstitialAdCustomTargeting(customTargeting2);
            }
        });

        (interstitialAd.getChild("interstitialAdCustomTargeting").getChild("interstitialAdTarget")).setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Same rule as the root blocks: both parts must be non-empty, and a missing key or
                // value carries over from the previous target.
                if (!targetingKey.equals("") && !targetingValue.equals("")) {
                    customTargeting2.put(targetingKey, targetingValue);
                }
            }
        });

        //interstitial targeting key
        (interstitialAd.getChild("interstitialAdCustomTargeting").getChild("interstitialAdTarget").getChild("interstitialAdKey")).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetingKey = body;
            }
        });

        //interstitial targeting value
        (interstitialAd.getChild("interstitialAdCustomTargeting").getChild("interstitialAdTarget").getChild("interstitialAdValue")).setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetingValue = body;
            }
        });


        //quick actions
        quickActionsRoot.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // The container and its list are made together at the qActions start and joined
                // only at its end. So the header and key set in between land on the same
                // container.
                feedQuickActions = new FeedQuickActions();
                quickActionsList = new ArrayList<>();
            }
        });

        quickActionsRoot.setEndElementListener(new EndElementListener() {
            public void end() {
                // The list is set on the container before the container goes to articlesXML. Both
                // happen after every qAction has been appended.
                feedQuickActions.setQuickActionsList(quickActionsList);
                articlesXML.setFeedQuickActions(feedQuickActions);
            }
        });

        quickActionsRoot.getChild("qActionsHeader").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                feedQuickActions.setQuickActionsHeader(body);
            }
        });

        quickActionsRoot.getChild("qaYtK").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                feedQuickActions.setQuickActionsYtKey(body);
            }
        });

        qAction.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Each qAction starts blank. It is appended at its end with whatever children it
                // had, including the channel attached below.
                quickAction = new FeedQuickAction();
            }
        });

        qAction.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                quickActionsList.add(quickAction);
            }
        });

        qAction.getChild("qActionId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionId(body);
            }
        });

        qAction.getChild("qActionTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionTitle(body);
            }
        });

        qAction.getChild("qActionInnerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionInnerTitle(body);
            }
        });

        qAction.getChild("qActionImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionImageUrl(body);
            }
        });

        qAction.getChild("qActionKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionKey(body);
            }
        });

        qAction.getChild("qActionValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionValue(body);
            }
        });

        qAction.getChild("qActionEvent").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionEvent(body);
            }
        });

        qAction.getChild("qActionBadge").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickAction.setQuickActionBadge(body);
            }
        });

        channel.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                quickActionChannel = new Channel();
            }
        });

        channel.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The channel is attached at its own closing tag, which comes before the enclosing
                // qAction's end. So it is in place when the action is appended, and a qAction
                // without a channel keeps the FeedQuickAction default.
                quickAction.setChannel(quickActionChannel);
            }
        });

        channel.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelId(body);
            }
        });

        channel.getChild("name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelName(body);
            }
        });

        channel.getChild("header").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelHeader(body);
            }
        });

        channel.getChild("image").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelImage(body);
            }
        });

        channel.getChild("directLink").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelDirectLink(body);
            }
        });

        channel.getChild("youtube").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelYoutube(body);
            }
        });

        channel.getChild("playerType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelPlayerType(body);
            }
        });

        channel.getChild("redirectExtension").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setRedirectExtension(body);
            }
        });

        channel.getChild("showSmallBrowser").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelShowSmallBrowser(body);
            }
        });

        channel.getChild("smallBrowserHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelSmallBrowserHeight(body);
            }
        });

        channel.getChild("browserEnableScrolling").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelBrowserEnableScrolling(body);
            }
        });

        channel.getChild("browserDismissAtVideoEnd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelBrowserDismissAtVideoEnd(body);
            }
        });

        channel.getChild("size").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelSize(body);
            }
        });

        channel.getChild("sizeLand").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelSizeLand(body);
            }
        });

        channel.getChild("sticky").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                quickActionChannel.setChannelSticky(body);
            }
        });
        //end

        //soccer competitions
        soccerRoot.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Competitions container and list are made together. The flags and title below go
                // onto the container, and the competitions go into the list that is set on it at
                // the end.
                soccerCompetitions = new SoccerCompetitions();
                soccerCompetitionsList = new ArrayList<>();
            }
        });

        soccerRoot.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                soccerCompetitions.setSoccerCompetitions(soccerCompetitionsList);
                articlesXML.setSoccerCompetitions(soccerCompetitions);
            }
        });

        soccerRoot.getChild("showCompetitions").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetitions.setShowCompetitions(body);
            }
        });

        soccerRoot.getChild("competitionsTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetitions.setCompetitionsTitle(body);
            }
        });

        soccerRoot.getChild("showRecentClicks").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetitions.setShowRecentClicks(body);
            }
        });

        soccerCompetitionElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                soccerCompetition = new SoccerCompetition();
            }
        });

        soccerCompetitionElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Appended after its children have set the fields. The list order matches the
                // document order.
                soccerCompetitionsList.add(soccerCompetition);
            }
        });

        soccerCompetitionElement.getChild("competitionId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionId(body);
            }
        });

        soccerCompetitionElement.getChild("competitionName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionName(body);
            }
        });

        soccerCompetitionElement.getChild("competitionInnerName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionInnerName(body);
            }
        });

        soccerCompetitionElement.getChild("competitionLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionLogo(body);
            }
        });

        soccerCompetitionElement.getChild("competitionGender").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionGender(body);
            }
        });

        soccerCompetitionElement.getChild("competitionType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionType(body);
            }
        });

        soccerCompetitionElement.getChild("competitionArea").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionArea(body);
            }
        });

        soccerCompetitionElement.getChild("competitionOpenAs").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionOpenAs(body);
            }
        });

        soccerCompetitionElement.getChild("competitionFeedUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerCompetition.setCompetitionFeedUrl(body);
            }
        });
        //end

        //soccer user teams
        soccerTeams.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Same pattern as competitions: the container holds the flags and title, and the
                // list holds the teams. The two are joined and handed to articlesXML at the
                // closing tag.
                soccerUserTeams = new SoccerUserTeams();
                userTeamsList = new ArrayList<>();
            }
        });

        soccerTeams.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                soccerUserTeams.setUserTeams(userTeamsList);
                articlesXML.setSoccerUserTeams(soccerUserTeams);
            }
        });

        soccerTeams.getChild("showUserTeams").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerUserTeams.setShowUserTeams(body);
            }
        });

        soccerTeams.getChild("userTeamsTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerUserTeams.setUserTeamsTitle(body);
            }
        });

        soccerTeams.getChild("showRecentClicks").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                soccerUserTeams.setShowRecentClicks(body);
            }
        });

        userTeamElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                userTeam = new UserTeam();
            }
        });

        userTeamElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                userTeamsList.add(userTeam);
            }
        });

        userTeamElement.getChild("userTeamId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                userTeam.setTeamId(body);
            }
        });

        userTeamElement.getChild("userTeamName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                userTeam.setTeamName(body);
            }
        });

        userTeamElement.getChild("userTeamFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                userTeam.setTeamFlag(body);
            }
        });

        userTeamElement.getChild("userTeamAction").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                userTeam.setAction(body);
            }
        });
        //end

        //tabs
        (rootElement.getChild("tabs")).setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // The tabs list is replaced at each tabs start. Items are appended at each tab
                // end, in document order.
                tabs = new ArrayList<>();
            }
        });

        (rootElement.getChild("tabs")).setEndElementListener(new EndElementListener() {
            public void end() {
                articlesXML.setTabs(tabs);
            }
        });

        (tabsRoot.getChild("tab")).setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                tab = new Tab();
            }
        });

        (tabsRoot.getChild("tab")).setEndElementListener(new EndElementListener() {
            public void end() {
                tabs.add(tab);
            }
        });

        tabElement.getChild("tabId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                tab.setTabId(body);
            }
        });

        tabElement.getChild("tabTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                tab.setTabTitle(body);
            }
        });

        tabElement.getChild("tabURL").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                tab.setTabURL(body);
            }
        });
        //end

        Element elementVideo = (rootElement.getChild("vConfigs")).getChild("vConfig");

        // Each vConfig starts from a new VideoConfig, which a parent child may swap for the stored
        // one; see the note on parent below.
        elementVideo.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                videoConfig2 = new VideoConfig();
            }
        });

        elementVideo.setEndElementListener(new EndElementListener() {
            public void end() {
                // Stored under parentKey as it stands at the closing tag. Without a parent child,
                // that is the key left by the previous vConfig or vlConfig, or "all" at first.
                VideoManager2.getInstance().addVideoConfig(parentKey, videoConfig2);
            }
        });

        // In each vConfig, parent has to come before the other children. It replaces videoConfig2
        // with the config held under that key, so any setting parsed earlier goes into the object
        // made at start and is dropped. Later children write into whatever getVideoConfig returns,
        // and the end listener stores that same object.
        elementVideo.getChild("parent").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                parentKey = body;
                videoConfig2 = VideoManager2.getInstance().getVideoConfig(parentKey);
            }
        });

        elementVideo.getChild("ap").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // The boolean flags in this section are true only for the exact text "1". Any
                // other text, including "true", sets false.
                videoConfig2.setAutoPlay(body.equals("1"));
            }
        });

        elementVideo.getChild("mOnStart").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {

                // Mute-on-start is applied only while the video manager is enabled. Otherwise the
                // config keeps its current value.
                if (VideoManager2.getInstance().isEnabled())
                    videoConfig2.setMuteOnStart(body.equals("1"));
            }
        });

        elementVideo.getChild("svToggle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setShowVolumeToggle(body.equals("1"));
            }
        });

        elementVideo.getChild("ac").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setAllowCache(body.equals("1"));
            }
        });

        elementVideo.getChild("repeat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setRepeat(body.equals("1"));
            }
        });

        elementVideo.getChild("sFullscreen").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setShowFullscreen(body.equals("1"));
            }
        });

        elementVideo.getChild("sSettings").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setShowSettings(body.equals("1"));
            }
        });

        elementVideo.getChild("sControls").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setShowControls(body.equals("1"));
            }
        });

        elementVideo.getChild("afVideos").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                videoConfig2.setAffectAllFeedVideos(body.equals("1"));
            }
        });

        elementVideo.getChild("errText").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                videoConfig2.setErrorText(body);
            }
        });

        elementVideo.getChild("vcd").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                videoConfig2.setCanDismiss(body.equals("1"));
            }
        });

        elementVideo.getChild("vsWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    // A non-numeric width is printed and leaves the config's width unchanged.
                    // vsHeight below behaves the same way.
                    videoConfig2.setVideoSurfaceWidth(Integer.parseInt(body));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        elementVideo.getChild("vsHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    videoConfig2.setVideoSurfaceHeight(Integer.parseInt(body));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        elementVideo.getChild("rOnExit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setResumeOnExitFullscreen(body.equals("1"));
            }
        });

        elementVideo.getChild("svTimer").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setShowVideoTimer(body.equals("1"));
            }
        });

        elementVideo.getChild("ff").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setForceFullscreen(body.equals("1"));
            }
        });

        elementVideo.getChild("pdEnabled").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setProgressDraggingEnabled(body.equals("1"));
            }
        });

        elementVideo.getChild("fvAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setForcedVastAd(body.equals("1"));
            }
        });

        elementVideo.getChild("lStream").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setLiveStream(body.equals("1"));
            }
        });

        elementVideo.getChild("lmUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
            }
        });

        elementVideo.getChild("lmTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
            }
        });

        elementVideo.getChild("vocAction").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Both overlay click actions are stored as raw text, with no check of their value.
                videoConfig2.setVideoOverlayClickAction(body);
            }
        });

        elementVideo.getChild("vocActionInside").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig2.setVideoOverlayClickActionInside(body);
            }
        });

        Element listConfigElement = rootElement.getChild("vlConfig");

        listConfigElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // A new ListConfiguration per vlConfig, so no setting carries over from an earlier
                // one.
                listConfiguration = new ListConfiguration();
            }
        });

        listConfigElement.setEndElementListener(new EndElementListener() {
            public void end() {
                // Unlike vConfig, the parent key is read only here at the end, so a parent child
                // may appear anywhere inside vlConfig. Without one, the key left by the last
                // vConfig or vlConfig is used.
                AppConfig.getInstance().addListConfiguration(parentKey, listConfiguration);
            }
        });

        listConfigElement.getChild("parent").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                parentKey = body;
            }
        });

        listConfigElement.getChild("aScroll").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                listConfiguration.setAutoScroll(body.equals("1"));
            }
        });

        listConfigElement.getChild("pc").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                listConfiguration.setPreCache(body.equals("1"));
            }
        });

        listConfigElement.getChild("fOnRotate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                listConfiguration.setFullscreenOnRotate(body.equals("1"));
            }
        });

        listConfigElement.getChild("asDelay").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    // The delay and the threshold below are parsed as ints. Non-numeric text is
                    // printed and leaves the setting unchanged.
                    listConfiguration.setAutoScrollDelay(Integer.parseInt(body));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        listConfigElement.getChild("lpThreshold").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    listConfiguration.setListPageThreshold(Integer.parseInt(body));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        listConfigElement.getChild("lLoader").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    // "0", "1" and "2" map to the three loader kinds. Any other text leaves the
                    // loader the ListConfiguration was created with.
                    if (body.equals("0")) {
                        listConfiguration.setListLoader(ListLoader.PROGRESS_BAR);
                    } else if (body.equals("1")) {
                        listConfiguration.setListLoader(ListLoader.SHIMMER_ITEM);
                    } else if (body.equals("2")) {
                        listConfiguration.setListLoader(ListLoader.EMPTY_ITEM);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        //app open ads
        rootElement.getChild("aoAds").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // App open ad data is made at the aoAds start, filled by its children, and saved
                // through AppOpenAdManager at its end. It is not stored in articlesXML.
                appOpenAdData = new AppOpenAdData();
            }
        });

        rootElement.getChild("aoAds").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                AppOpenAdManager.getInstance().saveAdData(activity2, appOpenAdData);
            }
        });

        aoAds.getChild("aoAdsInterval").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    // A non-numeric interval, or expiry below, is printed and leaves the field
                    // unchanged.
                    appOpenAdData.setInterval(Integer.parseInt(body));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        aoAds.getChild("aoAdsExpire").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    appOpenAdData.setExpirationMinutes(Integer.parseInt(body));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });

        aoAds.getChild("aoAdsMode").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                appOpenAdData.setMode(body);
            }
        });

        aoAdsUnit.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new unit list at the aoAdsUnits start. Each aoAdUnitId inside appends its
                // text, so units keep document order, and a second aoAdsUnits replaces the first.
                appOpenAdData.setAdUnits(new ArrayList<>());
            }
        });

        aoAdsUnit.getChild("aoAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                appOpenAdData.getAdUnits().add(body);
            }
        });

        // Comment listeners are attached only when withComments was set before this call. Setting
        // it later has no effect on this parse.
        if (withComments) {
            parseComments();
        }

        parseArticle();

        // Runs at each closing article tag. It classifies the item, derives sizes and visibility
        // flags, then files it and replaces the article field with a new Article so the next item
        // starts blank.
        articleElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {

                // The object type comes from the first test that matches, so the order sets
                // priority. An item with a news banner and ad "1" gets 18, not 3. One with both
                // admob ad "1" and weather "1" gets 4, so it is never treated as a weather cell.
                if (article.getNewsBanner() != null) {
                    article.setObjectType(18);

                } else if (article.getAd() != null && article.getAd().equals("1")) {
                    article.setObjectType(3);

                } else if (article.getAdmobAd() != null && article.getAdmobAd().equals("1")) {
                    article.setObjectType(4);

                } else if (article.getAlMaxAd() != null && article.getAlMaxAd().equals("1")) {
                    article.setObjectType(33);

                } else if (article.getAdmobNativeAd() != null && article.getAdmobNativeAd().equals("1")) {
                    article.setObjectType(9);

                } else if (article.getAlMaxNativeAd() != null && article.getAlMaxNativeAd().equals("1")) {
                    article.setObjectType(32);

                } else if (article.getOsAd() != null && article.getOsAd().equals("1")) {
                    article.setObjectType(25);

                } else if (article.getSxAd() != null && article.getSxAd().equals("1")) {
                    article.setObjectType(27);

                } else if (article.getWeather() != null && article.getWeather().equals("1")) {
                    article.setObjectType(23);

                } else if (article.getCls() != null && article.getCls().equals("1")) {
                    article.setObjectType(34);

                } else if (article.getFixture() != null && article.getFixture().getMatches().size() > 0) {
                    article.setObjectType(19);
                } else if (article.getGroups() != null && article.getGroups().getGroupsList().size() > 0) {
                    article.setObjectType(20);
                } else if (article.getTopPlayers() != null && article.getTopPlayers().getPlayersByGoal().size() > 0) {
                    article.setObjectType(21);

                } else if (article.getWidgetHeader() != null && article.getWidgetHeader().equals("1")) {
                    article.setObjectType(13);

                } else if (article.getWidgetArticle() != null && article.getWidgetArticle().equals("1")) {
                    article.setObjectType(14);

                } else if (article.getWidgetFooter() != null && article.getWidgetFooter().equals("1")) {
                    article.setObjectType(15);

                } else if (article.getIsPoll() != null && article.getIsPoll().equals("1")) {
                    // Poll items copy their poll title, source image, source name and date into
                    // the regular fields, which the shared steps below then read.
                    article.setObjectType(17);
                    article.setArticleTitle(article.getPollTitle());
                    article.setSourceImageUrl(article.getPollSourceImage());
                    article.setSourceName(article.getPollSourceName());
                    article.setArticlePubDate(article.getPollPubDate());

                } else if (article.getRecommendedSources() == 1) {
                    if (article.getRecomSourcesStyle() != null && article.getRecomSourcesStyle().equals("H")) {
                        article.setObjectType(29);
                    } else {
                        article.setObjectType(28);
                    }

                } else if (article.getBusiness() != null) {
                    article.setObjectType(30);

                } else if (article.gethStoriesCell() != null && article.gethStoriesCell().equals("1")) {
                    article.setObjectType(31);

                } else if (article.getWordSearchGame() != null && article.getWordSearchGame().equals("1")) {
                    article.setObjectType(37);

                } else {
                    // An item that matches no test becomes type 0.
                    article.setObjectType(0);
                }

                // These two fields are reset on every article, whatever the feed sent.
                article.setDownloadedVideo(false);
                article.setArticleTimeToAppear("");

                // Logo sizes are read in px from the dimension resources and truncated
                // to int.
                article.setSourceLogoWidthPx((int) activity2.getResources().getDimension(R.dimen.article_cell_source_logo_width));

                article.setSourceLogoHeightPx((int) activity2.getResources().getDimension(R.dimen.article_cell_source_logo_height));

                WindowManager wm = (WindowManager) activity2.getSystemService(Context.WINDOW_SERVICE);
                // getDefaultDisplay fills a fresh DisplayMetrics with the display's size. The
                // density on the next line comes from the resources' metrics instead.
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();

                display.getMetrics(metrics);

                // Screen width in px divided by density gives dp, and the int cast truncates it.
                // Example: 1080 px at density 2.75 gives 392.7, stored as 392.
                float scale = activity2.getResources().getDisplayMetrics().density;

                //smart phones size minus device margins minus margin top minus margin bottom
                float sizePx = (int) (metrics.widthPixels / scale);
                // Available width: the dp width minus 20, minus twice the top margin resource
                // converted by FrontingUtils.pxToDp. On tablets it is fixed at 210 instead.
                float dimensionPx = sizePx - 20 - FrontingUtils.pxToDp(2 * activity2.getResources().getDimension(R.dimen.article_cell_margin_top), activity2);
                if (activity2.getResources().getBoolean(R.bool.isTablet)) {
                    dimensionPx = 210;
                }

                // Height rules run in order: promoted items, then native ad items, then all
                // others. Each result is converted from dp to px with the display metrics and
                // rounded up.
                if (article.getPromoted().equals("1")) {

                    float sizePromoted = 375;
                    float promotedImgWidth = 750;

                    // Ratio of the two converted widths. With a conversion that scales both by the
                    // same factor, this is 750 / 375 = 2.
                    float proportion = FrontingUtils.pxToDp(promotedImgWidth, activity2) / FrontingUtils.pxToDp(sizePromoted, activity2);

                    float size = dimensionPx / proportion;
                    // On phones: available width over the ratio, rounded up, e.g. 360 / 2 = 180.
                    // Tablets ignore it and use ceil(105.0) = 105.
                    float promotedImageHeightPx = activity2.getResources().getBoolean(R.bool.isTablet) ? (float) Math.ceil(2 * 52.5) : (float) Math.ceil(size);

                    // Converts the dp height to px. At density 3, 180 becomes 540, which the next
                    // line rounds up to an int.
                    float height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            promotedImageHeightPx,
                            activity2.getResources().getDisplayMetrics()
                    );

                    article.setArticleImageHeight(((int) Math.ceil(height)));

                } else if (article.getAdmobNativeAd().equals("1") || article.getAlMaxNativeAd().equals("1") || article.getAdCoreNativeAdId().equals("1")) {

                    // Native ad images use a 1200 by 627 ratio, about 1.914. An available width of
                    // 360 gives 188.09, rounded up to 189. Tablets use ceil(109.725) = 110.
                    float promotedImgWidth = 1200;
                    float promotedImgHeight = 627;

                    float proportion = FrontingUtils.pxToDp(promotedImgWidth, activity2) / FrontingUtils.pxToDp(promotedImgHeight, activity2);

                    float size = dimensionPx / proportion;
                    float promotedImageHeightPx = activity2.getResources().getBoolean(R.bool.isTablet) ? (float) Math.ceil(2 * 54.8625) : (float) Math.ceil(size);

                    float height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            promotedImageHeightPx,
                            activity2.getResources().getDisplayMetrics()
                    );

                    article.setArticleImageHeight(((int) Math.ceil(height)));

                } else {

                    // Other items use 150 on tablets, and otherwise the height already on the
                    // article. In both cases the value is treated as dp and converted to px.
                    float height = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            activity2.getResources().getBoolean(R.bool.isTablet) ? 150 : article.getArticleImageHeight(),
                            activity2.getResources().getDisplayMetrics()
                    );

                    article.setArticleImageHeight(((int) Math.ceil(height)));
                }

                article.setArticleImageHeightPx((int) FrontingUtils.dpToPx(article.getArticleImageHeight(), activity2));
                // Width in px, taken from the available width computed above.
                article.setArticleImageWidthPx((int) FrontingUtils.dpToPx(dimensionPx, activity2));

                // With no video and no image, the whole image frame is hidden. Otherwise the frame
                // shows, with the play icon only when there is a video URL.
                if (article.getArticleVideoUrl().equals("") && article.getArticleImageUrl().equals("")) {

                    article.setArticleImageFrameVisibility(View.GONE);
                    article.setVideoImageVisibility(View.GONE);
                    article.setVideoImageResource(0);

                } else {
                    article.setArticleImageFrameVisibility(View.VISIBLE);
                    if (!article.getArticleVideoUrl().equals("")) {
                        article.setVideoImageVisibility(View.VISIBLE);
                        article.setVideoImageResource(R.drawable.play);

                    } else {
                        article.setVideoImageResource(0);
                        article.setVideoImageVisibility(View.GONE);
                    }
                }

                // CTA button backgrounds are built from the item's color strings, only for the
                // matching native ad kind.
                if (article.getAdmobNativeAd().equals("1")) {
                    StateListDrawable drawable = FrontingUtils.createButtonBackground(article.getAdmobNativeAdCTAColor(), activity2);
                    article.setAdmobNativeAdCTABackground(drawable);
                }

                if (article.getAlMaxNativeAd().equals("1")) {
                    StateListDrawable drawable = FrontingUtils.createButtonBackground(article.getAlMaxNativeAdCTAColor(), activity2);
                    article.setAlMaxNativeAdCTABackground(drawable);
                }

                // Breaking wins over promoted: a breaking promoted item shows the breaking time
                // and label, and no sponsored label.
                if (article.isBreaking()) {
                    article.setArticleTimeVisibilty(View.GONE);
                    article.setArticleTimeBreakingVisibility(View.VISIBLE);
                    article.setArticleBreakingLabelVisibility(View.VISIBLE);
                    article.setSponsoredLabelVisibity(View.GONE);

                } else if (article.getPromoted().equals("1")) {
                    article.setArticleTimeVisibilty(View.GONE);
                    article.setArticleTimeBreakingVisibility(View.GONE);
                    article.setArticleBreakingLabelVisibility(View.INVISIBLE);
                    article.setSponsoredLabelVisibity(View.VISIBLE);

                } else {
                    article.setArticleTimeVisibilty(View.VISIBLE);
                    article.setArticleTimeBreakingVisibility(View.GONE);
                    article.setArticleBreakingLabelVisibility(View.INVISIBLE);
                    article.setSponsoredLabelVisibity(View.GONE);
                }

                // The comments and views row shows when any of these holds: comments on with a
                // count other than "0"; views on with hits other than "0"; a promoted item with
                // CTA text; or sharing allowed. Otherwise the row is INVISIBLE and keeps its
                // space.
                if ((article.isShowComments() && !article.getArticleComments().equals("0")) || (article.isShowViewsNumber() && !article.getArticleHits().equals("0")) || (article.getPromoted().equals("1") && !article.getCtaBtn().isEmpty()) || article.isCanShareArticle()) {
                    article.setCommentsViewsLayoutVisbility(View.VISIBLE);

                    if (article.isCanShareArticle()) {
                        article.setShareArticleImageResource(R.drawable.share_btn_blue);
                        article.setShareArticleImageVisibility(View.VISIBLE);
                    } else {
                        article.setShareArticleImageResource(0);
                        article.setShareArticleImageVisibility(View.INVISIBLE);
                    }

                    // When comments are off, their icon and count are GONE and free their space.
                    // Views below use INVISIBLE instead, so their slot keeps its width.
                    if (article.isShowComments()) {
                        article.setCommentsImageResource(R.drawable.comment);
                        article.setCommentsImageVisibility(View.VISIBLE);
                        article.setCommentsNumberVisibility(View.VISIBLE);
                    } else {
                        article.setCommentsImageResource(0);
                        article.setCommentsImageVisibility(View.GONE);
                        article.setCommentsNumberVisibility(View.GONE);
                    }

                    // The views icon and count follow the item's views flag only. The hits value
                    // matters only for whether the row shows at all.
                    if (article.isShowViewsNumber()) {
                        article.setViewsImageResource(R.drawable.views);
                        article.setViewsImageVisibility(View.VISIBLE);
                        article.setViewsNumberVisibility(View.VISIBLE);
                    } else {
                        article.setViewsImageResource(0);
                        article.setViewsImageVisibility(View.INVISIBLE);
                        article.setViewsNumberVisibility(View.INVISIBLE);
                    }

                    // Must run after the comment and view settings above, because it overrides
                    // them. A promoted item with CTA text hides both groups as INVISIBLE and shows
                    // the CTA button instead.
                    if (article.getPromoted().equals("1") && !article.getCtaBtn().isEmpty()) {

                        article.setCommentsImageResource(0);
                        article.setCommentsImageVisibility(View.INVISIBLE);
                        article.setCommentsNumberVisibility(View.INVISIBLE);

                        article.setViewsImageResource(0);
                        article.setViewsImageVisibility(View.INVISIBLE);
                        article.setViewsNumberVisibility(View.INVISIBLE);

                        article.setCtaButtonVisibility(View.VISIBLE);

                    } else
                        article.setCtaButtonVisibility(View.GONE);

                } else
                    article.setCommentsViewsLayoutVisbility(View.INVISIBLE);

                // The article's RTL mark text is put in front of the title. This happens after the
                // poll branch may have replaced the title.
                article.setArticleTitle(article.getRtlMark() + article.getArticleTitle());

                // weather cells are skipped until their display period has passed
                if (
                        (article.getObjectType() == 23)
                                && !isWeatherStale(activity2, article)
                ) {
                    // Weather cells that are not stale are dropped. The field is replaced and the
                    // listener returns before any video is collected or the item is filed, so
                    // articles.size() stays as it was.
                    article = new Article();
                    return;
                }

                // Video items are built with the current articles.size() as position, which is the
                // index this article takes if it is filed at top level.
                if (videoParentKey.equals("feedVideoParent")) {
                    NabdVideo videoItem = AdTrackingUtil.createNabdVideo(activity2, article, videoParentKey, articles.size(), false, false);

                    if (videoItem != null) {
                        // On tablets, only items with a forced VAST ad are kept for pre-caching.
                        // Phones keep every non-null item.
                        if (!activity2.getResources().getBoolean(R.bool.isTablet) || videoItem.isForcedVastAd()) {
                            videos.add(videoItem);
                        }
                    }
                }

                // A story child is an item whose parent id is set and is not "0". It goes into its
                // parent's story list instead of the feed list.
                if (article.gethStoriesParentId() != null && !article.gethStoriesParentId().isEmpty() && !article.gethStoriesParentId().equals("0")) {

                    // Searches from the newest filed item backwards, so the nearest earlier story
                    // cell with that id wins. If none matches, the child is filed nowhere and is
                    // missing from the result.
                    for (int i = articles.size() - 1; i >= 0; i--) {
                        Article oldArticle = articles.get(i);
                        if (oldArticle.gethStoriesCell() != null && oldArticle.gethStoriesCell().equals("1") && !oldArticle.gethStoriesId().equals("0") && oldArticle.gethStoriesId().equals(article.gethStoriesParentId())) {
                            oldArticle.gethStories().add(article);
                            break;
                        }
                    }
                } else
                    articles.add(article);

                // A fresh article for the next item. Without it, the next item's listeners would
                // write into the object already filed.
                article = new Article();
            }
        });

        InputStream inStream = null;
        try {

            // A null stream ends the call with null before any listener has run.
            inStream = openStream();
            if (inStream == null) return null;

            // Listeners fire synchronously on this thread inside this call, in document order.
            Xml.parse(inStream, Xml.Encoding.UTF_8, rootElement.getContentHandler());

        } catch (SocketTimeoutException exception) {
            // Every failure returns null and discards the partly filled result. Listeners that
            // already wrote globals, preferences, singletons or the SDK keep their effects. The
            // socket catches come before IOException because both are its subclasses, and
            // RuntimeException comes before Exception for the same reason.
            exception.printStackTrace();
            return null;
        } catch (SAXException saxe) {
            saxe.printStackTrace();
            return null;
        } catch (SocketException exception) {
            exception.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream and connection are closed on every path once parsing ends.
            closeQuietly(inStream);
        }

        // Articles are attached only after a parse that threw nothing.
        articlesXML.setArticles(articles);

        // Pre-caching runs only when the feed list configuration enables it, this parser uses the
        // feed key, and at least one video was gathered.
        if (AppConfig.getInstance().getListConfiguration("feedVideoParent").isPreCachingEnabled()) {
            if (videoParentKey.equals("feedVideoParent")) {
                if (videos != null && videos.size() > 0) {

                    // The last argument is twice the top margin in px, from getDimensionPixelSize.
                    // It is passed together with the gathered videos and the listener field.
                    VideoList
                            .getInstance()
                            .preCacheVideos(
                                    activity2,
                                    videos,
                                    true,
                                    null,
                                    videoListener,
                                    null,
                                    activity2.getResources().getDimensionPixelSize(R.dimen.article_cell_margin_top) * 2
                            );
                }
            }
        }

        // The same instance the listeners filled. A null return instead means the stream was null
        // or the parse threw.
        return articlesXML;
    }

    /**
     * Handles for the comments section, set by parseComments.
     */
    protected Element commentElement;
    protected Element commentsElement;
    /**
     * Created once per parser and never cleared by any method here. So comments from every parse
     * on this instance collect in the same list, and that list is also the one given to
     * articlesXML.
     */
    private final ArrayList<Comment> comments = new ArrayList<>();
    protected Comment currentComment;
    /**
     * Must be set before parseArticles to take effect.
     */
    public boolean withComments = false;

    /**
     * Attaches the comments listeners under rootElement. parseArticles calls it before the stream
     * is read. Comments follow the same pattern as the other lists: a new object at the start,
     * filled by its children, appended at the end.
     */
    public void parseComments() {

        commentsElement = rootElement.getChild("comments");
        commentElement = commentsElement.getChild("comment");

        (commentsElement).setEndElementListener(new EndElementListener() {
            public void end() {
                // Hands the list over at the closing comments tag. It reads articlesXML at that
                // moment, so the list goes into the current parse's result.
                articlesXML.setComments(comments);
            }
        });

        (commentElement).setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // A new Comment per comment element. It is appended at the element's end, after
                // its children have set the fields.
                currentComment = new Comment();
            }
        });

        (commentElement).setEndElementListener(new EndElementListener() {
            public void end() {
                comments.add(currentComment);
            }
        });

        commentElement.getChild("commentId").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                // Each child copies its text unchanged into the current comment. A missing child
                // leaves that field at the Comment default.
                currentComment.setCommentId(body);
            }
        });

        commentElement.getChild("commenterId").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setCommenterId(body);
            }
        });

        commentElement.getChild("commenterAccountId").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setCommenterAccountId(body);
            }
        });

        commentElement.getChild("commentBody").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setCommentBody(body);
            }
        });

        commentElement.getChild("commentTime").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setCommentTime(body);
            }
        });

        commentElement.getChild("userNickName").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setUserNickName(body);
            }
        });

        commentElement.getChild("country").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setCommentCountry(body);
            }
        });

        commentElement.getChild("userImageUrl").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setUserImageUrl(body);
            }
        });

        commentElement.getChild("commentLikes").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setCommentLikes(body);
            }
        });

        commentElement.getChild("isLiked").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setIsLiked(body);
            }
        });

        commentElement.getChild("commentDislikes").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setCommentDislikes(body);
            }
        });

        commentElement.getChild("isDisliked").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setIsDisliked(body);
            }
        });

        commentElement.getChild("isReply").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setIsReply(body);
            }
        });

        commentElement.getChild("inlineReply").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setInlineReply(body);
            }
        });

        commentElement.getChild("inlineFlag").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setInlineFlag(body);
            }
        });

        commentElement.getChild("showRepliesBtn").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {

                // showRepliesBtn decides the comment's object type: exactly "1" gives 54, any
                // other text gives 50. A comment without this element keeps the default type of a
                // new Comment.
                if (body.equals("1"))
                    currentComment.setObjectType(54);
                else
                    currentComment.setObjectType(50);

                currentComment.setShowRepliesBtn(body);
            }
        });

        commentElement.getChild("totalReplies").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                currentComment.setTotalReplies(body);
            }
        });
    }
}
