/*
 * Builds one Article, with its nested ad, poll, sport, business and video settings, from an XML
 * feed by hanging android.sax listeners on a fixed element tree. The constructor calls
 * initElements, which creates the root "xml" and picks either xml/article (single-article mode,
 * which also creates the Article) or xml/articles/article. parseArticle then registers listeners
 * for every known child: start listeners put a fresh model object in a shared field, text
 * listeners fill it, and end listeners attach it to its parent or to the Article. Only in
 * single-article mode does parseArticle open the server stream, run the parse and return the
 * filled Article, or null when any step fails.
 */
package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;
import com.applovin.sdk.AppLovinSdk;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.BannerNetwork;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.InLineAlMaxAd;
import com.fendevik.nabd.model.InLineOsAd;
import com.fendevik.nabd.model.InLineSxAd;
import com.fendevik.nabd.model.InlineAdmobAd;
import com.fendevik.nabd.model.InsideBannerNetwork;
import com.fendevik.nabd.model.InsideNativeNetwork;
import com.fendevik.nabd.model.InteractiveBody.InteractiveBodyImage;
import com.fendevik.nabd.model.InteractiveBody.InteractiveBodyParagraph;
import com.fendevik.nabd.model.InteractiveBody.InteractiveBodyVideo;
import com.fendevik.nabd.model.InterstitialAd;
import com.fendevik.nabd.model.NativeNetwork;
import com.fendevik.nabd.model.NewsBanner;
import com.fendevik.nabd.model.PollOption;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.nabd.model.business.Business;
import com.fendevik.nabd.model.business.Stock;
import com.fendevik.nabd.model.business.StockSection;
import com.fendevik.nabd.model.sport.Fixture;
import com.fendevik.nabd.model.sport.Group;
import com.fendevik.nabd.model.sport.Groups;
import com.fendevik.nabd.model.sport.Match;
import com.fendevik.nabd.model.sport.MatchesHeader;
import com.fendevik.nabd.model.sport.MatchesTiming;
import com.fendevik.nabd.model.sport.Player;
import com.fendevik.nabd.model.sport.Team;
import com.fendevik.nabd.model.sport.TopPlayers;
import com.fendevik.nabd.support.PositionArrayList;
import com.fendevik.support.video.model.VideoConfig;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import app.ads.manager.VideoManager2;
import app.config.AppConfig;
import app.util.FrontingUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;


/**
 * Keeps one field per nesting level that a listener is filling, so each start listener replaces
 * the object its children write to and the matching end listener hands that object on. Because
 * these fields are reused, an element kind must not nest inside itself, or the outer object would
 * be replaced before its end listener runs. The element fields are protected, so a subclass can
 * hang more listeners on the same tree after the constructor has built it.
 */
public class ArticleFeedParser extends ServerConnection{
    /**
     * Used by the maxKeywords listener to reach the AppLovin SDK instance, and passed to the
     * superclass constructor together with the feed name.
     */
    private Activity activity;
    private String feedName;
    /**
     * The object every article-level listener writes to. initElements creates it only in "ARTICLE"
     * mode; in the other mode it starts null, and because the listeners call methods on it without
     * checks, it must hold an Article before any article child ends.
     */
    protected Article article;
    /**
     * Chooses both the tree shape in initElements and whether parseArticle downloads and parses.
     * Only the exact, case-sensitive text "ARTICLE" turns on single-article mode; null, "article"
     * or anything else takes the multi-article path.
     */
    private String contentType;
    /**
     * The recommended source between an rSource start and its end; each start replaces it, so a
     * reference kept from an earlier source is not changed by later text.
     */
    protected SourceItem sourceItem ;
    private Business business;
    /**
     * Scratch value for every custom-targeting block: it holds the text of the latest value child
     * until the enclosing target ends and clears it. All blocks share it, which only works because
     * targeting blocks never sit inside one another.
     */
    private String currentText ;
    /**
     * Stocks of the stockSection in progress; a new list at each section start keeps stocks from
     * one section out of the next.
     */
    private ArrayList<Stock> stocks;
    private Stock stock;
    /**
     * Sections collected for the business element in progress; recreated at each business start
     * and handed to the Business at its end.
     */
    private ArrayList<StockSection> stockSections;
    private StockSection stockSection;
    /**
     * Interstitial ads collected between insideInterstitialAds start and end; the list is handed
     * to the Article even when no ad was inside.
     */
    private ArrayList<InterstitialAd> interstitialAds;
    private InterstitialAd interstitialAd;
    private TopPlayers topPlayers;
    /**
     * Players of the playersByGoal element in progress, appended in document order and given to
     * topPlayers when playersByGoal ends.
     */
    private ArrayList<Player> playerList;
    private Player player;
    /**
     * Native backfill networks of the backfillNetworks element in progress; each network is
     * appended when its own element ends.
     */
    private ArrayList<NativeNetwork> nativeBackfillNetworks ;
    private NativeNetwork nativeNetwork;
    /**
     * Banner backfill networks collected between bannerBackfillNetworks start and end, in document
     * order.
     */
    private ArrayList<BannerNetwork> bannerBackfillNetworks;
    private BannerNetwork bannerNetwork;
    /**
     * The inline ad items below are each created at their element start inside interactiveBody and
     * appended to bodyItems at their end.
     */
    private InlineAdmobAd inlineAdmobAd;
    private InLineSxAd inLineSxAd;
    private InLineOsAd inLineOsAd;
    private InLineAlMaxAd inLineAlMaxAd;

    /**
     * Inside banner networks whose position text is "Top". bottomBannerNetworks holds "Bottom" and
     * insideWebBannerNetworkList holds "WebView"; all three are recreated together at each
     * insideBannerBackfillNetworks start.
     */
    private ArrayList<InsideBannerNetwork> insideBannerNetworkList;
    private ArrayList<InsideBannerNetwork> bottomBannerNetworks;

    /**
     * Inside native networks whose position text is "Top"; insideMiddleNativeNetworkList and
     * bottomNativeNetworks take "Middle" and "Bottom". The three lists are recreated together when
     * insideBackfillNetworks starts.
     */
    private ArrayList<InsideNativeNetwork> insideNativeNetworkList;
    private ArrayList<InsideNativeNetwork> bottomNativeNetworks;

    private ArrayList<InsideBannerNetwork> insideWebBannerNetworkList;
    private ArrayList<InsideNativeNetwork> insideMiddleNativeNetworkList;

    /**
     * The single network being filled between an insideBannerNetwork start and end; its position
     * decides which list it joins.
     */
    private InsideBannerNetwork insideBannerNetwork;
    private InsideNativeNetwork insideNativeNetwork;

    private Channel channel;

    /**
     * Ordered mix of paragraph, image, video and inline ad objects for the interactive body. It is
     * typed Object so the different item classes can share one list, and it is created at each
     * interactiveBody start.
     */
    private ArrayList<Object> bodyItems;

    private InteractiveBodyParagraph interactiveParagraph;

    private InteractiveBodyImage interactiveImage;

    private InteractiveBodyVideo interactiveVideo;

    /**
     * Options of the poll in progress, in document order; a new list at each pollOptions start.
     */
    private ArrayList<PollOption> pollOptions;

    private PollOption pollOption;

    private NewsBanner newsBanner;

    //sport xml
    private Fixture fixture;
    /**
     * Mixed list of MatchesHeader, MatchesTiming and Match objects in document order. Besides the
     * items, the PositionArrayList carries the scroll position set by the BeginWith listeners.
     */
    private PositionArrayList<Object> matchesList ;
    private MatchesHeader matchesHeader;
    private MatchesTiming matchesTiming;
    private Match match;
    private Groups groups;
    private ArrayList<Group> groupList;
    private Group group;
    private ArrayList<Team> teamList;
    private Team team;
    /**
     * Key under which each articleVideoConfig is stored on the Article. It starts as "all" and
     * keeps the last parent text seen, so a later config without its own parent child reuses the
     * previous key rather than going back to "all".
     */
    private String filterType = "all";

    /**
     * Key whose VideoManager2 config seeds each articleVideoConfig at its start, before a parent
     * child can replace the seed. It is public, so a caller can change the base key before
     * parseArticle runs.
     */
    public String videoParentKey = "feedVideoParent";

    /**
     * The video config being filled; replaced at each articleVideoConfig start and again when a
     * parent child ends.
     */
    private VideoConfig videoConfig = new VideoConfig();

    /**
     * Scratch key of the targeting pair in progress, shared by every targeting block; cleared at
     * each target end so one target cannot reuse the key of the one before.
     */
    private String stringValue;

    /**
     * Map for the targeting block in progress. Each block start creates a new map, so a map
     * already handed to a model object is not changed by any later block.
     */
    private Map<String, String> customTargeting;

    //Root
    protected RootElement rootElement;

    /**
     * The element named "article" that all article-level children hang from; it sits under xml or
     * under xml/articles depending on contentType.
     */
    protected Element articleElement;

    /**
     * Set only in multi-article mode; stays null in "ARTICLE" mode.
     */
    protected Element articlesElement;

    protected Element channelElement;

    protected Element pollElement;

    /**
     * Cached so that parseArticle can reach insideInterstitialAds and its child without rebuilding
     * the path; the same cached elements are open to subclasses.
     */
    protected Element insideInterstitialAdsElement;

    protected Element insideInterstitialAdElement;

    protected Element newsBannerElement;

    /**
     * Builds the element tree right away, so the protected element fields are ready before a
     * subclass constructor runs; no listener is attached and nothing is downloaded until
     * parseArticle.
     */
    public ArticleFeedParser(String feedName, String contentType, Activity activity){
        super(feedName,activity);

        // Must be assigned before initElements, which branches on contentType; the superclass
        // constructor has already run by this point.
        this.contentType = contentType;
        this.activity = activity;
        this.feedName = feedName;
        initElements();
    }

    /**
     * Runs when a WSGame element ends, after its child text listeners, and marks the Article with
     * object type 37 and the word-search flag "1". An Article without a WSGame element keeps
     * whatever values it had for both.
     */
    private void applyWordSearchGame(){
        article.setObjectType(37);
        article.setWordSearchGame("1");
    }

    /**
     * This helper and the four after it copy WSGame child text unchanged into the Article; they
     * run as each child ends, so the fields are set before applyWordSearchGame changes the object
     * type.
     */
    private void applyWordSearchGameId(String value){
        article.setWordSearchGameId(value);
    }

    private void applyWordSearchGameTitle(String value){
        article.setWordSearchGameTitle(value);
    }

    private void applyWordSearchGameHeaderBgColor(String value){
        article.setWordSearchGameHeaderBgColor(value);
    }

    private void applyWordSearchGameHeaderTextColor(String value){
        article.setWordSearchGameHeaderTextColor(value);
    }

    private void applyWordSearchGameHeaderBorderColor(String value){
        article.setWordSearchGameHeaderBorderColor(value);
    }

    /**
     * Creates a new RootElement named "xml" and caches the elements that parseArticle hangs
     * listeners on. Calling it again drops every listener attached to the old tree, since all
     * later lookups go through the new elements, and in "ARTICLE" mode it also swaps article for a
     * new empty Article.
     */
    public void initElements() {

        rootElement = new RootElement("xml");

        // Exact, case-sensitive match with a null guard: "ARTICLE" selects xml/article, while null
        // or "Article" select xml/articles/article.
        if (contentType!=null && contentType.equals("ARTICLE")) {

            articleElement = rootElement.getChild("article");

            // Only this branch creates the Article that parseArticle fills and returns.
            article = new Article();
        } else {

            // Both branches end with articleElement naming the element called "article"; only its
            // parent differs, so every listener registered later works with either document shape.
            articlesElement = rootElement.getChild("articles");

            articleElement=articlesElement.getChild("article");
        }

        // In android.sax, getChild returns the existing child when the same name is asked for
        // again on the same parent, so later getChild calls with these names in parseArticle reach
        // these cached objects.
        pollElement = articleElement.getChild("poll");

        insideInterstitialAdsElement = articleElement.getChild("insideInterstitialAds");

        // insideInterstitialAd is only recognised inside the insideInterstitialAds wrapper,
        // because android.sax matches elements by their full path from the root.
        insideInterstitialAdElement = insideInterstitialAdsElement.getChild("insideInterstitialAd");

        newsBannerElement = articleElement.getChild("newsBanner");

        // The channel child is cached here, like poll and newsBanner, so a subclass can reach it
        // without repeating the lookup.
        channelElement=articleElement.getChild("channel");
    }

    /**
     * Registers every listener on the tree from initElements and, in "ARTICLE" mode only, streams
     * the response through it and returns the filled Article; in the other mode it returns article
     * without parsing anything. android.sax throws IllegalStateException when a second listener of
     * one kind is set on one Element, so this method can run once per tree that initElements
     * builds. Elements with no listener are skipped without error, and a child absent from the XML
     * leaves its Article field as it was.
     */
    public Article parseArticle() {


        // Unlike the other fields, this text goes to the static AppConfig.pushToken, so it
        // outlives this parser and the Article; empty or absent text leaves the earlier token in
        // place.
        articleElement.getChild("aytK").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body != null && !body.isEmpty())
                    AppConfig.pushToken = body;

            }
        });
        // Most listeners below pass the full text of one element unchanged to one Article setter.
        // An element that appears with no text delivers an empty string, and one that appears
        // twice leaves the later text, because the setter simply runs again.
        articleElement.getChild("sourceId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceId(body);
            }
        });
        // The fcId text goes to the category id setter; the XML name and the model name differ, so
        // searches for one will not find the other.
        articleElement.getChild("fcId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCatId(body);
            }
        });
        articleElement.getChild("sourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceName(body);
            }
        });
        articleElement.getChild("sourceUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceUrl(body);
            }
        });
        articleElement.getChild("sourceImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceImageUrl(body);
            }
        });
        // Twitter id and screen name are stored as separate strings; nothing here checks that they
        // belong together.
        articleElement.getChild("twitterId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTwitterId(body);
            }
        });
        articleElement.getChild("twitterScreenName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTwitterScreenName(body);
            }
        });
        // The signature fields that follow are stored as raw text, one setter per sharing channel,
        // with no trimming or default.
        articleElement.getChild("sharingSignature").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSharingSignature(body);
            }
        });
        articleElement.getChild("twitterSignature").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTwitterSignature(body);

            }
        });
        articleElement.getChild("whatsappSignature").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWhatsAppSignature(body);


            }
        });
        articleElement.getChild("moreSocialNetworksSignature").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setMoreSocialNetworksSignature(body);
            }
        });
        // Tweet lengths are kept as text, not numbers; any parsing happens in the code that reads
        // them back.
        articleElement.getChild("tweetLength").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTweetLength(body);

            }
        });
        articleElement.getChild("tweetLinkLength").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTweetLinkLength(body);

            }
        });
        articleElement.getChild("showCopyLink").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setShowCopyLink(body);
            }
        });
        articleElement.getChild("srcNameWhenShare").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSrcNameWhenShare(body);
            }
        });
        articleElement.getChild("bottomWhats").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setBottomWhats(body);

            }
        });
        // articleId is stored as text; nothing here checks that it is present, so an article
        // without one still comes back with the other fields filled.
        articleElement.getChild("articleId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleId(body);
            }
        });
        articleElement.getChild("articleTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleTitle(body);
            }
        });
        articleElement.getChild("articleSharingTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleSharingTitle(body);
            }
        });
        // The body is stored exactly as received; with android.sax a text element cannot hold
        // child tags, so any markup in the body must arrive escaped or in CDATA.
        articleElement.getChild("articleBody").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleBody(body);
            }
        });
        articleElement.getChild("articleImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleImageUrl(body);
            }
        });
        articleElement.getChild("articleUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleUrl(body);
            }
        });
        articleElement.getChild("articlePubDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticlePubDate(body);
            }
        });
        articleElement.getChild("articleDetailedDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleDetailedDate(body);
            }
        });
        // Only the exact text "1" sets breaking to true; "0", "true", " 1" and an empty element
        // all give false. When the element is absent neither branch runs and the Article keeps its
        // own value.
        articleElement.getChild("articleBreaking").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setBreaking(true);
                } else {
                    article.setBreaking(false);
                }
            }
        });
        articleElement.getChild("articleHits").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleHits(body);
            }
        });
        articleElement.getChild("articleTweetId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleTweetId(body);
            }
        });
        articleElement.getChild("articleVideoUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleVideoUrl(body);
            }
        });
        articleElement.getChild("articleVideoUrl2").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleVideoUrl2(body);
            }
        });
        articleElement.getChild("articleVideoExtension").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleVideoExtension(body);
            }
        });
        articleElement.getChild("openVideoAs").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setOpenVideoAs(body);
            }
        });
        articleElement.getChild("imaVideoAdTag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setImaVideoAdTag(body);
            }
        });
        articleElement.getChild("imaVideoType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setImaVideoType(body);
            }
        });
        articleElement.getChild("youtubeBaseURL").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setYoutubeBaseURL(body);
            }
        });
        articleElement.getChild("autoPlayVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAutoPlayVideo(body);
            }
        });
        // Same "1"-only rule; the listener always writes a value, so an empty favorited element
        // stores false rather than leaving the field alone.
        articleElement.getChild("favorited").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setFavorite(true);
                } else {
                    article.setFavorite(false);
                }
            }
        });
        articleElement.getChild("articleComments").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleComments(body);
            }
        });
        // showComments, showViews, social, canShare, canFavorite, canComment, dim and
        // moreFromThisSource below all turn their text into a boolean by comparing it with "1".
        articleElement.getChild("showComments").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setShowComments(true);
                } else {
                    article.setShowComments(false);
                }
            }
        });
        articleElement.getChild("showViews").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setShowViewsNumber(true);
                } else {
                    article.setShowViewsNumber(false);
                }
            }
        });
        articleElement.getChild("social").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setShowSocialSharing(true);
                } else {
                    article.setShowSocialSharing(false);
                }
            }
        });
        articleElement.getChild("canShare").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setCanShareArticle(true);
                } else {
                    article.setCanShareArticle(false);
                }

            }
        });
        articleElement.getChild("canFavorite").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setCanFavoriteArticle(true);
                } else {
                    article.setCanFavoriteArticle(false);
                }
            }
        });
        articleElement.getChild("canComment").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setCanCommentOnArticle(true);
                } else {
                    article.setCanCommentOnArticle(false);
                }
            }
        });
        articleElement.getChild("dim").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setCanDimArticle(true);
                } else {
                    article.setCanDimArticle(false);
                }
            }
        });
        articleElement.getChild("moreFromThisSource").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body.equals("1")) {
                    article.setMoreFromThisSource(true);
                } else {
                    article.setMoreFromThisSource(false);
                }
            }
        });
        // Kept as text beside the boolean from moreFromThisSource; the two are independent, so a
        // show time can be stored while the feature flag is false.
        articleElement.getChild("moreFromThisSourceShowTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setMoreFromThisSourceShowTime(body);
            }
        });
        articleElement.getChild("sharingUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSharingUrl(body);
            }
        });
        articleElement.getChild("showBottomBar").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setShowBottomBar(body);
            }
        });
        articleElement.getChild("commentMaxChars").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCommentMaxChars(body);
            }
        });
        // The alignment text goes to setArticleAlignment unchanged; no set of allowed values is
        // checked here.
        articleElement.getChild("alignment").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleAlignment(body);
            }
        });
        // sharingScreen feeds the Twitter sharing screen setter; the XML name does not mention
        // Twitter.
        articleElement.getChild("sharingScreen").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTwitterSharingScreen(body);
            }
        });
        articleElement.getChild("articleNewversion").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setNewversion(body);
            }
        });
        articleElement.getChild("articleNewversionUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setNewversionUrl(body);
            }
        });
        // Turns the flag into the character itself: "1" stores U+200F, the right-to-left mark, and
        // any other value stores an empty string, so the stored value can be joined into text
        // either way without a null check.
        articleElement.getChild("rtlMark").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body != null && body.equals("1")) {
                    article.setRtlMark("\u200F");
                } else {
                    article.setRtlMark("");
                }
            }
        });
        // The flag element goes to setRandomFlag; the model name differs from the XML name.
        articleElement.getChild("flag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setRandomFlag(body);
            }
        });
        // The tracking elements that follow are stored as text; the listeners do not send or check
        // any tracker.
        articleElement.getChild("trackArticle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTrackArticle(body);
            }
        });
        articleElement.getChild("articleClickTracker").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setArticleClickTracker(body);
            }
        });
        articleElement.getChild("thirdPartyTracker").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setThirdPartyTracker(body);
            }
        });
        articleElement.getChild("callSecImpTracker").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCallSecImpTracker(body);
            }
        });
        articleElement.getChild("sponsoredTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSponsoredTitle(body);
            }
        });
        // The call-to-action button fields arrive as separate elements and are stored one by one,
        // so a feed may supply some and omit others.
        articleElement.getChild("ctaBtn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCtaBtn(body);
            }
        });
        articleElement.getChild("ctaBtnColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCtaBtnColor(body);
            }
        });
        articleElement.getChild("ctaBtnLink").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCtaBtnLink(body);
            }
        });
        articleElement.getChild("ctaBtnOpenStore").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCtaBtnOpenStore(body);
            }
        });
        articleElement.getChild("ctaBtnOpenInExternal").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCtaBtnOpenInExternal(body);
            }
        });
        articleElement.getChild("ctaBtnOpenInChromeTab").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCtaBtnOpenInChromeTab(body);
            }
        });
        // Only stored; the interactiveBody element further down is parsed whether this flag is "1"
        // or not.
        articleElement.getChild("useInteractiveBody").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setUseInteractiveBody(body);
            }
        });
        articleElement.getChild("useRichText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setUseRichText(body);
            }
        });
        // linkColor and linkNightColor go to the div link colour setters; day and night values are
        // kept apart and neither falls back to the other here.
        articleElement.getChild("linkColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setDivLinkColor(body);
            }
        });
        articleElement.getChild("linkNightColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setDivLinkColorNight(body);
            }
        });
        articleElement.getChild("continueReading").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setContinueReading(body);
            }
        });
        // vDuration goes to setVideoDuration as text.
        articleElement.getChild("vDuration").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setVideoDuration(body);
            }
        });
        // Does not touch the Article: the keyword list goes straight into the AppLovin SDK
        // targeting data reached through this activity, so it affects ad requests beyond this
        // article. The list is whatever FrontingUtils.splitToList returns for the text with a
        // comma separator.
        articleElement.getChild("maxKeywords").setEndTextElementListener(text -> {
            AppLovinSdk.getInstance(activity).getTargetingData().setKeywords(FrontingUtils.splitToList(text, ","));
        });
        //*****************************************Interactive Body element************************************

        Element interactiveBody = articleElement.getChild("interactiveBody");
        // Body items are matched by tag: div, img, video, aosAd, inlineAdmob, inlineSX and
        // inlineAlMax. Any other tag inside interactiveBody gets no listener and is left out of
        // bodyItems.
        Element paragraphElement = interactiveBody.getChild("div");
        Element imageElement = interactiveBody.getChild("img");
        Element videoElement = interactiveBody.getChild("video");
        Element osAdElement = interactiveBody.getChild("aosAd");


        Element inlineAdmob = interactiveBody.getChild("inlineAdmob");
        Element inlineSX = interactiveBody.getChild("inlineSX");
        Element inlineAlMax = interactiveBody.getChild("inlineAlMax");

        // A new list at each interactiveBody start means a second interactiveBody element starts
        // over instead of appending, and its end then replaces the list on the Article.
        interactiveBody.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                bodyItems = new ArrayList<Object>();
            }
        });
        interactiveBody.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // An interactiveBody with no recognised children still gives the Article an empty
                // list, not null.
                article.setInteractiveBody(bodyItems);
            }
        });

        // android.sax calls an element's text listener before its end listener, so setParagraph
        // runs before the paragraph is appended; the list holds the same object either way.
        paragraphElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                interactiveParagraph = new InteractiveBodyParagraph();
            }
        });
        paragraphElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bodyItems.add(interactiveParagraph);
            }
        });
        // Because div has a text listener, android.sax reports a child tag inside it as mixed
        // content and the parse fails, so paragraph formatting has to arrive as escaped text.
        paragraphElement.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveParagraph.setParagraph(body);
            }
        });

        // Image items are filled from imgId and imgSrc child elements; the attributes passed to
        // start listeners are ignored throughout this parser.
        imageElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                interactiveImage = new InteractiveBodyImage();
            }
        });
        imageElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bodyItems.add(interactiveImage);
            }
        });
        // An img with no imgId or imgSrc child is still appended, with those fields left as
        // InteractiveBodyImage had them.
        imageElement.getChild("imgId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveImage.setImageId(body);
            }
        });
        imageElement.getChild("imgSrc").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveImage.setImageSrc(body);
            }
        });

        // Video items follow the same start, fill and append cycle as images; the six children
        // below may appear in any order.
        videoElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                interactiveVideo = new InteractiveBodyVideo();
            }
        });
        videoElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bodyItems.add(interactiveVideo);
            }
        });
        videoElement.getChild("videoId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveVideo.setVideoId(body);
            }
        });
        videoElement.getChild("videoSrc").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveVideo.setVideoSrc(body);
            }
        });
        videoElement.getChild("videoThumbnail").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveVideo.setVideoThumbnail(body);
            }
        });
        videoElement.getChild("videoType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveVideo.setVideoType(body);
            }
        });
        // The IMA tag and type are per inline video, separate from the article-level imaVideoAdTag
        // and imaVideoType.
        videoElement.getChild("videoIMATag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveVideo.setVideoIMATag(body);
            }
        });
        videoElement.getChild("imaInterVideoType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interactiveVideo.setImaInterVideoType(body);
            }
        });

        // The inline SX ad is appended to bodyItems at its end, so its place in the body follows
        // its place in the XML.
        inlineSX.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                inLineSxAd = new InLineSxAd();
            }
        });
        inlineSX.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bodyItems.add(inLineSxAd);
            }
        });
        inlineSX.getChild("inlineSXId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineSxAd.setInlineSXId(body);
            }
        });
        inlineSX.getChild("inlineSXApiKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineSxAd.setInlineSXApiKey(body);
            }
        });
        inlineSX.getChild("inlineSXChannel").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineSxAd.setInlineSXChannel(body);
            }
        });
        inlineSX.getChild("inlineSXVPAID").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineSxAd.setInlineSXVPAID(body);
            }
        });
        inlineSX.getChild("inlineSXLoop").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineSxAd.setInlineSXLoop(body);
            }
        });
        // Non-numeric text such as "" or "2.0" throws NumberFormatException, which is printed and
        // swallowed, so the ad keeps whatever device type it had; "2" sets 2.
        inlineSX.getChild("inlineSXDeviceType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    inLineSxAd.setInlineSXDeviceType(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Example: "300" sets 300, while " 300" with a leading space fails, because
        // Integer.parseInt does not trim, and the width stays unchanged.
        inlineSX.getChild("inlineSXWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    inLineSxAd.setInlineSXWidth(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same parse-or-keep rule as the width; a failed height does not stop the remaining
        // children from being read.
        inlineSX.getChild("inlineSXHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    inLineSxAd.setInlineSXHeight(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Clears both scratch strings and starts a new map, so a pair left half-filled by an
        // earlier block cannot leak into this one.
        inlineSX.getChild("inlineSXCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        // The ad receives the map even when no pair qualified, so an empty block yields an empty
        // map rather than null.
        inlineSX.getChild("inlineSXCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                inLineSxAd.setInlineSXCustomTargeting(customTargeting);
            }
        });
        // Each target pair is stored only when both its key and its value are non-empty. With a
        // duplicate key, the later target's value replaces the earlier one. stringValue and
        // currentText are cleared after each target, so a target that lacks its own key or value
        // is dropped.
        inlineSX.getChild("inlineSXCustomTargeting").getChild("inlineTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        // Key and value children may come in either order inside one target, because both are only
        // read when the target ends.
        inlineSX.getChild("inlineSXCustomTargeting").getChild("inlineTarget").getChild("inlineSXKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;
            }
        });
        inlineSX.getChild("inlineSXCustomTargeting").getChild("inlineTarget").getChild("inlineSXValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;
            }
        });


        // These sxAd elements sit directly under article and fill the Article's own SX fields; the
        // inline SX ad inside interactiveBody uses different child names.
        articleElement.getChild("sxAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSxAd(body);
            }
        });
        articleElement.getChild("sxAdId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSxAdId(body);
            }
        });
        articleElement.getChild("sxAdApiKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSxAdApiKey(body);
            }
        });
        articleElement.getChild("sxAdChannel").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSxAdChannel(body);
            }
        });
        articleElement.getChild("sxAdVPAID").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSxAdVPAID(body);
            }
        });
        articleElement.getChild("sxAdLoop").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSxAdLoop(body);
            }
        });
        // Parse-or-keep: text that is not a plain decimal integer leaves the Article's device type
        // unchanged after printing the stack trace.
        articleElement.getChild("sxAdDeviceType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    article.setSxAdDeviceType(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Example: targets (pos, top), (pos, bottom) and (size, "") give the map {pos=bottom}; the
        // later duplicate key wins and the empty value drops its pair.
        articleElement.getChild("sxAdCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("sxAdCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setSxAdCustomTargeting(customTargeting);
            }
        });
        // Runs after the key and value listeners of the same target, since children end before
        // their parent.
        articleElement.getChild("sxAdCustomTargeting").getChild("sxAdTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("sxAdCustomTargeting").getChild("sxAdTarget").getChild("sxAdKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;
            }
        });
        articleElement.getChild("sxAdCustomTargeting").getChild("sxAdTarget").getChild("sxAdValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;
            }
        });


        // Width and height are parsed to int here, unlike most other ad sizes in this parser,
        // which are stored as text.
        articleElement.getChild("sxAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    article.setSxAdWidth(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        articleElement.getChild("sxAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    article.setSxAdHeight(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // A new InLineOsAd per aosAd element, appended to bodyItems at its end in document order.
        osAdElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                inLineOsAd = new InLineOsAd();
            }
        });
        osAdElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bodyItems.add(inLineOsAd);
            }
        });
        // The aos children below pass their text unchanged to the inline ad; none of them is
        // parsed or checked.
        osAdElement.getChild("aosAdId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdId(body);
            }
        });
        osAdElement.getChild("aosAdTag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdTag(body);
            }
        });
        osAdElement.getChild("aosVideoUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsVideoUrl(body);
            }
        });
        osAdElement.getChild("aosVideoUrl2").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsVideoUrl2(body);
            }
        });

        // Volume, close, mute and tracking switches are stored as raw text, so the reading code
        // decides what counts as on.
        osAdElement.getChild("aosAdShowVolume").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdShowVolume(body);
            }
        });

        osAdElement.getChild("aosAdClosable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdClosable(body);
            }
        });

        osAdElement.getChild("aosAdStartMuted").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdStartMuted(body);
            }
        });

        // The OM fields here belong to this inline ad only; the article-level enableOMTracking and
        // related elements go to the Article's OM data instead.
        osAdElement.getChild("aosAdEnableOMTracking").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsEnableOMTracking(body);
            }
        });

        osAdElement.getChild("aosAdOMJSResourceUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsOMJSResourceUrl(body);
            }
        });

        osAdElement.getChild("aosAdOMVendorKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsOMVendorKey(body);
            }
        });

        osAdElement.getChild("aosAdOMParameters").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsOMParameters(body);
            }
        });

        osAdElement.getChild("aosAdTrackVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdTrackVideo(body);
            }
        });

        osAdElement.getChild("aosAdVideoEvents").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdVideoEvents(body);
            }
        });

        osAdElement.getChild("aosShowSeekbar").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsShowSeekbar(body);
            }
        });


        // Learn-more title and URL are stored separately; a title without a URL is kept as is.
        osAdElement.getChild("aosLmTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsLmTitle(body);
            }
        });
        osAdElement.getChild("aosLmUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsLmUrl(body);
            }
        });
        osAdElement.getChild("aosAdVideoId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdVideoId(body);
            }
        });
        osAdElement.getChild("aosPlayParallel").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdPlayParallel(body);
            }
        });
        osAdElement.getChild("aosNeverPause").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsAdNeverPause(body);
            }
        });
        // aosJSUrl inside aosAd fills the inline ad; the article-level element with the same name
        // fills the Article, because matching goes by full path.
        osAdElement.getChild("aosJSUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsJSUrl(body);
            }
        });
        osAdElement.getChild("aosClickTracker").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineOsAd.setOsClickTracker(body);
            }
        });

        // A new InlineAdmobAd per inlineAdmob element, appended to bodyItems when that element
        // ends.
        inlineAdmob.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                inlineAdmobAd = new InlineAdmobAd();
            }
        });
        inlineAdmob.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bodyItems.add(inlineAdmobAd);
            }
        });
        inlineAdmob.getChild("inlineAdmobId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inlineAdmobAd.setInlineAdmobId(body);
            }
        });
        inlineAdmob.getChild("inlineAdmobPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inlineAdmobAd.setInlineAdmobPubId(body);
            }
        });
        // Unlike the inline SX size, width and height here are stored as text without parsing, so
        // no format check happens.
        inlineAdmob.getChild("inlineAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inlineAdmobAd.setInlineAdmobWidth(body);
            }
        });
        inlineAdmob.getChild("inlineAdmobHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inlineAdmobAd.setInlineAdmobHeight(body);
            }
        });

        inlineAdmob.getChild("inlineAdmobAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inlineAdmobAd.setInlineAdmobAPSlotId(body);
            }
        });

        // Fresh scratch values and map for this ad's targeting; the start listener runs before any
        // target inside it ends.
        inlineAdmob.getChild("inlineAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        inlineAdmob.getChild("inlineAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                inlineAdmobAd.setInlineAdmobCustomTargeting(customTargeting);
            }
        });
        // Uses the child names inlineKey and inlineValue, while the inline SX block uses
        // inlineSXKey and inlineSXValue, so targeting written for one ad kind is not read for the
        // other.
        inlineAdmob.getChild("inlineAdmobCustomTargeting").getChild("inlineTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        inlineAdmob.getChild("inlineAdmobCustomTargeting").getChild("inlineTarget").getChild("inlineKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        inlineAdmob.getChild("inlineAdmobCustomTargeting").getChild("inlineTarget").getChild("inlineValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });


        // A new InLineAlMaxAd per inlineAlMax element, appended to bodyItems at its end.
        inlineAlMax.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                inLineAlMaxAd = new InLineAlMaxAd();
            }
        });
        inlineAlMax.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bodyItems.add(inLineAlMaxAd);
            }
        });
        inlineAlMax.getChild("inlineAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineAlMaxAd.setInlineAlMaxAdUnitId(body);
            }
        });
        // Width, height and format are stored as text, as given.
        inlineAlMax.getChild("inlineAlMaxWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineAlMaxAd.setInlineAlMaxWidth(body);
            }
        });
        inlineAlMax.getChild("inlineAlMaxHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineAlMaxAd.setInlineAlMaxHeight(body);
            }
        });

        inlineAlMax.getChild("inlineAlMaxAdFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                inLineAlMaxAd.setInlineAlMaxAdFormat(body);
            }
        });


        //*****************************************Recommended sources element************************************
        Element recomSources = articleElement.getChild("recomSources");
        // Source entries are matched only at recomSources/rSources/rSource; rSources has no
        // listener of its own and only serves as a step in that path.
        Element sourceItemElement = recomSources.getChild("rSources").getChild("rSource");

        // The presence of recomSources alone sets the recommended-sources marker to 1 and gives
        // the Article a new empty list that rSource end listeners append to.
        recomSources.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                article.setRecommendedSources(1);
                article.setRecommendedSourcesList(new ArrayList<SourceItem>());
            }
        });

        recomSources.getChild("recomSourcesStyle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setRecomSourcesStyle(body);
            }
        });
        recomSources.getChild("recomSourcesId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setRecomSourcesID(body);
            }
        });
        recomSources.getChild("recomSourcesTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setRecomSourcesTitle(body);
            }
        });
        // Parse-or-keep: non-numeric text is printed and the promoted value stays as it was.
        recomSources.getChild("recomSourcesPromoted").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    article.setRecomSourcesPromoted(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recomSources.getChild("recomSourcesPromotedTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setRecomSourcesPromotedTitle(body);
            }
        });
        // The parsed value is also copied into each rSource when it starts, so this element must
        // come before rSources to reach the entries; placed after them it only changes the Article
        // field.
        recomSources.getChild("recomSourcesHideOnFollow").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    article.setRecomSourcesHideOnFollow(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Each source starts with the Article's current hide-on-follow value; the null check
        // covers the multi-article mode, in which this class creates no Article.
        sourceItemElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                sourceItem = new SourceItem();
                if (article != null) {
                    sourceItem.setHideOnFollow(article.getRecomSourcesHideOnFollow());
                }
            }
        });
        // Appends to the list that the recomSources start listener created, in document order.
        sourceItemElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.getRecommendedSourcesList().add(sourceItem);
            }
        });
        sourceItemElement.getChild("rSourceImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceItem.setSourceImageUrl(body);
            }
        });
        sourceItemElement.getChild("rSourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceItem.setSourceName(body);
            }
        });
        sourceItemElement.getChild("rSourceDesc").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceItem.setSourceDescription(body);
            }
        });
        sourceItemElement.getChild("rSourceId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceItem.setSourceId(body);
            }
        });
        sourceItemElement.getChild("rSourceFollowers").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sourceItem.setFollowers(body);
            }
        });
        // Parse-or-keep for the promoted marker of one source; text such as "yes" is printed and
        // ignored.
        sourceItemElement.getChild("rSourcePromoted").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    sourceItem.setPromoted(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sourceItemElement.getChild("rFollowOnClick").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    sourceItem.setFollowOnClick(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Parses, then compares with 1, so "01" counts as followed, "0" or "2" does not, and "yes"
        // throws, is printed and leaves the field as it was.
        sourceItemElement.getChild("rFollowed").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    sourceItem.setFollowed(Integer.parseInt(body) == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The widget elements that follow are stored as text on the Article, one setter each.
        articleElement.getChild("widgetArticle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetArticle(body);
            }
        });
        articleElement.getChild("widgetHeader").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeader(body);
            }
        });
        articleElement.getChild("widgetHeaderId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeaderId(body);
            }
        });
        articleElement.getChild("widgetHeaderTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeaderTitle(body);
            }
        });
        articleElement.getChild("widgetHeaderTitleColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeaderTitleColor(body);
            }
        });
        articleElement.getChild("widgetHeaderBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeaderBgColor(body);
            }
        });
        articleElement.getChild("widgetHeaderBorderColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeaderBorderColor(body);
            }
        });
        articleElement.getChild("widgetHeaderArticlesTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeaderArticlesTitle(body);
            }
        });
        // widgetHeaderUrl goes to setWidgetHeaderArticlesUrl and widgetFooterUrl to
        // setWidgetFooterArticlesUrl; the model names add "Articles".
        articleElement.getChild("widgetHeaderUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetHeaderArticlesUrl(body);
            }
        });
        articleElement.getChild("widgetFooter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetFooter(body);
            }
        });
        articleElement.getChild("widgetFooterTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetFooterTitle(body);
            }
        });
        articleElement.getChild("widgetFooterArticlesTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetFooterArticlesTitle(body);
            }
        });
        articleElement.getChild("widgetFooterUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetFooterArticlesUrl(body);
            }
        });
        // squareImage goes to the widget article's square image setter.
        articleElement.getChild("squareImage").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWidgetArticleSquareImage(body);
            }
        });

        // Each of image1 to image4 appends its text to the Article's image list and skips empty
        // text, so the list holds only the filled slots in document order: image1 "a", image2 "",
        // image3 "b" gives [a, b]. The listeners append rather than set, so a repeated imageN
        // element adds a second entry.
        Element image1 = articleElement.getChild("image1");
        image1.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (!body.equals("")) article.getArticleImages().add(body);
            }
        });
        Element image2 = articleElement.getChild("image2");
        image2.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (!body.equals("")) article.getArticleImages().add(body);
            }
        });
        Element image3 = articleElement.getChild("image3");
        image3.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (!body.equals("")) article.getArticleImages().add(body);
            }
        });
        Element image4 = articleElement.getChild("image4");
        image4.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (!body.equals("")) article.getArticleImages().add(body);
            }
        });
        // The promoted fields that follow are stored as text; promotedBtn goes to
        // setPromotedBtnStatus.
        articleElement.getChild("promoted").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromoted(body);
            }
        });
        articleElement.getChild("promotedBtn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedBtnStatus(body);
            }
        });
        articleElement.getChild("promotedBtnTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedBtnTitle(body);
            }
        });
        articleElement.getChild("promotedBtnLink").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedBtnLink(body);
            }
        });
        articleElement.getChild("promotedBackgroundColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedBackgroundColor(body);
            }
        });
        // promotedOpenInSafari goes to setPromotedOpenInBrowser; only the XML name mentions that
        // browser.
        articleElement.getChild("promotedOpenInSafari").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedOpenInBrowser(body);
            }
        });

        articleElement.getChild("promotedBtnOpenStore").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedBtnOpenStore(body);
            }
        });

        articleElement.getChild("promotedBtnOpenInExternal").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedBtnOpenInExternal(body);
            }
        });
        articleElement.getChild("promotedBtnOpenInChromeTab").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPromotedBtnOpenInChromeTab(body);
            }
        });

        articleElement.getChild("openInChromeTab").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setOpenInChromeTab(body);
            }
        });

        articleElement.getChild("trackImageZoomDisplayed").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setTrackImageZoomDisplay(body);
            }
        });


        // pcw goes to setPreCacheWebview.
        articleElement.getChild("pcw").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPreCacheWebview(body);
            }
        });
        // The generic ad fields that follow, including width and height, are stored as text.
        articleElement.getChild("ad").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAd(body);
            }
        });
        articleElement.getChild("adId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdId(body);
            }
        });
        articleElement.getChild("adWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdWidth(body);
            }
        });
        articleElement.getChild("adHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdHeight(body);
            }
        });
        articleElement.getChild("adUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdUrl(body);
            }
        });
        articleElement.getChild("clickableSource").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setClickableSource(body);
            }
        });
        articleElement.getChild("sourceArticlesUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setSourceArticlesUrl(body);
            }
        });
        articleElement.getChild("forceOpenAsArticle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setForceOpenAsArticle(body);
            }
        });
        // Parse-or-keep: "250" sets 250, while "" or "250px" is printed and leaves the height as
        // it was.
        articleElement.getChild("imageHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    article.setArticleImageHeight(Integer.parseInt(body));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // showGPlus goes to setShowGooglePlus.
        articleElement.getChild("showGPlus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setShowGooglePlus(body);
            }
        });
        articleElement.getChild("useBottomSheet").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setUseBottomSheet(body);
            }
        });
        articleElement.getChild("showFloatingAction").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setShowFloatingAction(body);
            }
        });
        articleElement.getChild("readMore").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setReadMore(body);
            }
        });
        // Written as a direct comparison, with the same "1"-only rule as the earlier if/else
        // flags: "1" hides, anything else shows.
        articleElement.getChild("hideSourceLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setHideSourceLogo(body.equals("1"));
            }
        });
        articleElement.getChild("hideInsideSourceLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setHideInsideSourceLogo(body.equals("1"));
            }
        });
        // The inside bottom ad elements that follow keep their order, URL and size as text;
        // nothing here checks that an order value is a number.
        articleElement.getChild("insideBottomAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAd(body);
            }
        });
        articleElement.getChild("insideBottomAdOrder").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdOrder(body);
            }
        });
        articleElement.getChild("insideBottomAdUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdUrl(body);
            }
        });
        articleElement.getChild("insideBottomAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdWidth(body);
            }
        });
        articleElement.getChild("insideBottomAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdHeight(body);
            }
        });


        // Same five fields as the inside bottom ad, stored on the Article's top-ad setters.
        articleElement.getChild("insideTopAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAd(body);
            }
        });
        articleElement.getChild("insideTopAdOrder").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdOrder(body);
            }
        });
        articleElement.getChild("insideTopAdUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdUrl(body);
            }
        });
        articleElement.getChild("insideTopAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdWidth(body);
            }
        });
        articleElement.getChild("insideTopAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdHeight(body);
            }
        });
        // The web view ad fields are stored as text; the sizes are not parsed.
        articleElement.getChild("webViewAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWebViewAd(body);
            }
        });
        articleElement.getChild("webViewAdUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWebViewAdUrl(body);
            }
        });
        articleElement.getChild("webViewAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWebViewAdWidth(body);
            }
        });
        articleElement.getChild("webViewAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWebViewAdHeight(body);
            }
        });
        // admobId goes to setAdmobAdId and admobPubId to setAdmobAdPubId; the model names add
        // "Ad".
        articleElement.getChild("admobAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobAd(body);
            }
        });
        articleElement.getChild("admobId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobAdId(body);
            }
        });
        articleElement.getChild("admobPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobAdPubId(body);
            }
        });

        articleElement.getChild("admobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobAdWidth(body);
            }
        });
        articleElement.getChild("admobHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobAdHeight(body);
            }
        });

        // Hide-on-fail and smart-loading switches are stored as raw text.
        articleElement.getChild("admobHideOnFail").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobHideOnFail(body);
            }
        });
        articleElement.getChild("admobSmartLoading").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobAdSmartLoading(body);
            }
        });

        articleElement.getChild("admobAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobAdAPSlotId(body);
            }
        });

        // Starts a new map for the article-level banner targeting; a map given to an inline ad
        // earlier in the body is not touched.
        articleElement.getChild("admobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("admobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setAdmobAdCustomTargeting(customTargeting);
            }
        });
        // The pairs here use the plain child names key and value under target. Example: target
        // (section, sports) followed by target (section, "") gives {section=sports}.
        articleElement.getChild("admobCustomTargeting").getChild("target").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("admobCustomTargeting").getChild("target").getChild("key").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("admobCustomTargeting").getChild("target").getChild("value").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        // The native ad fields that follow are stored as text on the Article.
        articleElement.getChild("admobNativeAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAd(body);
            }
        });
        articleElement.getChild("admobNativeAdId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAdId(body);
            }
        });
        articleElement.getChild("admobNativeAdPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAdPubId(body);
            }
        });

        articleElement.getChild("admobNativeAdSmartLoading").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAdSmartLoading(body);
            }
        });
        // The element name is matched exactly as written here, so the feed must use this spelling;
        // the setter name spells the word differently.
        articleElement.getChild("admobNativeAdSposored").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAdSponsered(body);
            }
        });
        articleElement.getChild("admobNativeAdBlockVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAdBlockVideo(body);
            }
        });
        articleElement.getChild("admobNativeAdBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAdBackground(body);
            }
        });
        articleElement.getChild("admobNativeCTAColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobNativeAdCTAColor(body);
            }
        });

        // Separate map for native ad targeting; the banner map from admobCustomTargeting stays
        // with the setter it was given to.
        articleElement.getChild("admobNativeCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("admobNativeCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setAdmobNativeAdCustomTargeting(customTargeting);
            }
        });
        // Uses nativeTarget, nativeKey and nativeValue; children with the banner names key and
        // value are ignored inside this block.
        articleElement.getChild("admobNativeCustomTargeting").getChild("nativeTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("admobNativeCustomTargeting").getChild("nativeTarget").getChild("nativeKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("admobNativeCustomTargeting").getChild("nativeTarget").getChild("nativeValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        // Top, middle and bottom native slots each have their own unit id, width, size,
        // backgrounds and targeting, stored on separate Article setters.
        articleElement.getChild("insideTopNativeAdmob").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAdmob(body);
            }
        });
        articleElement.getChild("insideTopNativeAdmobAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAdmobAdUnitId(body);
            }
        });
        articleElement.getChild("insideTopNativeAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAdmobWidth(body);
            }
        });
        articleElement.getChild("insideTopNativeAdmobSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAdmobSize(body);
            }
        });
        articleElement.getChild("insideTopNativeAdmobBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAdmobBackground(body);
            }
        });
        // Night background is a separate field; nothing here copies the day value when it is
        // missing.
        articleElement.getChild("insideTopNativeAdmobNightBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAdmobNightBackground(body);
            }
        });


        // Fresh map per block, so the top, middle and bottom native slots never share one map
        // object.
        articleElement.getChild("insideTopNativeAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("insideTopNativeAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setInsideTopNativeAdmobCustomTargeting(customTargeting);
            }
        });
        // Example: two targets (k, a) and (k, b) leave {k=b} for the top native slot, since the
        // later put replaces the earlier value.
        articleElement.getChild("insideTopNativeAdmobCustomTargeting").getChild("insideTopNativeAdmobTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("insideTopNativeAdmobCustomTargeting").getChild("insideTopNativeAdmobTarget").getChild("insideTopNativeAdmobKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("insideTopNativeAdmobCustomTargeting").getChild("insideTopNativeAdmobTarget").getChild("insideTopNativeAdmobValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        // The middle native slot takes the same set of fields as the top slot, each under names
        // with "Middle".
        articleElement.getChild("insideMiddleNativeAdmob").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAdmob(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAdmobAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAdmobAdUnitId(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAdmobWidth(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAdmobSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAdmobSize(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAdmobBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAdmobBackground(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAdmobNightBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAdmobNightBackground(body);
            }
        });


        // Its own map and its own child names; targets written with the top slot's names are
        // ignored here.
        articleElement.getChild("insideMiddleNativeAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("insideMiddleNativeAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setInsideMiddleNativeAdmobCustomTargeting(customTargeting);
            }
        });
        // Example: a target with a key but no value child leaves currentText empty, so nothing is
        // stored and both scratch values are cleared for the next target.
        articleElement.getChild("insideMiddleNativeAdmobCustomTargeting").getChild("insideMiddleNativeAdmobTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("insideMiddleNativeAdmobCustomTargeting").getChild("insideMiddleNativeAdmobTarget").getChild("insideMiddleNativeAdmobKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("insideMiddleNativeAdmobCustomTargeting").getChild("insideMiddleNativeAdmobTarget").getChild("insideMiddleNativeAdmobValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        // The bottom native slot follows the same pattern with "Bottom" names.
        articleElement.getChild("insideBottomNativeAdmob").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAdmob(body);
            }
        });
        articleElement.getChild("insideBottomNativeAdmobAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAdmobAdUnitId(body);
            }
        });
        articleElement.getChild("insideBottomNativeAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAdmobWidth(body);
            }
        });
        articleElement.getChild("insideBottomNativeAdmobSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAdmobSize(body);
            }
        });
        articleElement.getChild("insideBottomNativeAdmobBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAdmobBackground(body);
            }
        });
        articleElement.getChild("insideBottomNativeAdmobNightBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAdmobNightBackground(body);
            }
        });

        // Starts a new map so the bottom native slot cannot pick up pairs from the middle one.
        articleElement.getChild("insideBottomNativeAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("insideBottomNativeAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setInsideBottomNativeAdmobCustomTargeting(customTargeting);
            }
        });
        // Pairs are only read at the target end, after both children have ended.
        articleElement.getChild("insideBottomNativeAdmobCustomTargeting").getChild("insideBottomNativeAdmobTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("insideBottomNativeAdmobCustomTargeting").getChild("insideBottomNativeAdmobTarget").getChild("insideBottomNativeAdmobKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("insideBottomNativeAdmobCustomTargeting").getChild("insideBottomNativeAdmobTarget").getChild("insideBottomNativeAdmobValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        // The inside top banner fields that follow include an order value, kept as text.
        articleElement.getChild("insideTopAdmob").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdmob(body);
            }
        });

        articleElement.getChild("insideTopAdmobId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdmobId(body);
            }
        });
        articleElement.getChild("insideTopAdmobOrder").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdmobOrder(body);
            }
        });
        articleElement.getChild("insideTopAdmobPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdmobPubId(body);
            }
        });
        articleElement.getChild("insideTopAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdmobWidth(body);
            }
        });
        articleElement.getChild("insideTopAdmobHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdmobHeight(body);
            }
        });

        articleElement.getChild("insideTopAdmobAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAdmobAPSlotId(body);
            }
        });

        // A new map per block; insideTopTarget, insideTopKey and insideTopValue are the only names
        // read inside it.
        articleElement.getChild("insideTopAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("insideTopAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setInsideTopAdmobCustomTargeting(customTargeting);
            }
        });
        // Example: (a, 1), ("", 2) and (b, 3) give {a=1, b=3}; the pair with the empty key is
        // dropped.
        articleElement.getChild("insideTopAdmobCustomTargeting").getChild("insideTopTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("insideTopAdmobCustomTargeting").getChild("insideTopTarget").getChild("insideTopKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("insideTopAdmobCustomTargeting").getChild("insideTopTarget").getChild("insideTopValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        // The inside bottom banner mirrors the inside top banner under "Bottom" names.
        articleElement.getChild("insideBottomAdmob").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdmob(body);
            }
        });

        articleElement.getChild("insideBottomAdmobId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdmobId(body);
            }
        });
        articleElement.getChild("insideBottomAdmobOrder").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdmobOrder(body);
            }
        });
        articleElement.getChild("insideBottomAdmobPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdmobPubId(body);
            }
        });
        articleElement.getChild("insideBottomAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdmobWidth(body);
            }
        });
        articleElement.getChild("insideBottomAdmobHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdmobHeight(body);
            }
        });

        articleElement.getChild("insideBottomAdmobAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAdmobAPSlotId(body);
            }
        });


        // Fresh map per block, handed to the Article when the block ends.
        articleElement.getChild("insideBottomAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("insideBottomAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setInsideBottomAdmobCustomTargeting(customTargeting);

            }
        });
        // Clearing after each target also stops a value left by one target from pairing with the
        // key of the next.
        articleElement.getChild("insideBottomAdmobCustomTargeting").getChild("insideBottomTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("insideBottomAdmobCustomTargeting").getChild("insideBottomTarget").getChild("insideBottomKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("insideBottomAdmobCustomTargeting").getChild("insideBottomTarget").getChild("insideBottomValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });


        // The web view banner fields are stored as text; the slot id element is spelled with "ID"
        // while the setter uses "Id".
        articleElement.getChild("admobWebViewAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobWebViewAd(body);
            }
        });
        articleElement.getChild("admobWebViewAdPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobWebViewAdPubId(body);
            }
        });
        articleElement.getChild("admobWebViewAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobWebViewAdWidth(body);
            }
        });
        articleElement.getChild("admobWebViewAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobWebViewAdHeight(body);
            }
        });
        articleElement.getChild("admobWebViewAdAPSlotID").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAdmobWebViewAdAPSlotId(body);
            }
        });

        // A new map, so the web view banner's targeting stays apart from every other slot.
        articleElement.getChild("admobWebViewAdCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("admobWebViewAdCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setAdmobWebViewAdCustomTargeting(customTargeting);

            }
        });
        // Example: one target with key "pos" and value "web" gives {pos=web}; an empty block gives
        // {}.
        articleElement.getChild("admobWebViewAdCustomTargeting").getChild("admobWebViewAdTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("admobWebViewAdCustomTargeting").getChild("admobWebViewAdTarget").getChild("admobWebViewAdKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("admobWebViewAdCustomTargeting").getChild("admobWebViewAdTarget").getChild("admobWebViewAdValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });


        // The inside interstitial flag, unit id and slot fields that follow are stored as text.
        articleElement.getChild("insideAdMobInterstitial").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideAdMobInterstitial(body);
            }
        });

        articleElement.getChild("insideAdMobInterstitialUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideAdMobInterstitialUnitId(body);
            }
        });

        articleElement.getChild("insideAdMobInterstitialAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideAdMobInterstitialAPSlotId(body);
            }
        });

        articleElement.getChild("insideAdMobInterstitialAPSVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideAdMobInterstitialAPSVideo(body);
            }
        });

        // A new map per block, handed to the Article at the block end.
        articleElement.getChild("insideAdMobInterstitialCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        articleElement.getChild("insideAdMobInterstitialCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setInsideAdMobInterstitialCustomTargeting(customTargeting);

            }
        });
        // Reads insideAdMobInterstitialKey and insideAdMobInterstitialValue only; other child
        // names inside a target are ignored.
        articleElement.getChild("insideAdMobInterstitialCustomTargeting").getChild("insideAdMobInterstitialTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        articleElement.getChild("insideAdMobInterstitialCustomTargeting").getChild("insideAdMobInterstitialTarget").getChild("insideAdMobInterstitialKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        articleElement.getChild("insideAdMobInterstitialCustomTargeting").getChild("insideAdMobInterstitialTarget").getChild("insideAdMobInterstitialValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        // The mode is stored as text; nothing here checks it against a list of modes.
        articleElement.getChild("insideAdMobInterstitialMode").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideAdMobInterstitialMode(body);
            }
        });

        // The AlMax interstitial uses insideAlMaxInterstitialAdUnitId in the XML, while the setter
        // name drops "Ad".
        articleElement.getChild("insideAlMaxInterstitial").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideAlMaxInterstitial(body);
            }
        });

        articleElement.getChild("insideAlMaxInterstitialAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideAlMaxInterstitialUnitId(body);
            }
        });

        // insideInterstitialBeginWith and allowInterstitialOnClick are stored as text for the
        // reading code.
        articleElement.getChild("insideInterstitialBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideInterstitialBeginWith(body);
            }
        });

        articleElement.getChild("allowInterstitialOnClick").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAllowInterstitialOnClick(body);
            }
        });

        // The AlMax native ad fields that follow are stored as text, one setter each.
        articleElement.getChild("alMaxNativeAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxNativeAd(body);
            }
        });
        articleElement.getChild("alMaxNativeAdId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxNativeAdId(body);
            }
        });
        articleElement.getChild("alMaxNativeAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxNativeAdUnitId(body);
            }
        });
        articleElement.getChild("alMaxNativeAdSmartLoading").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxNativeAdSmartLoading(body);
            }
        });
        articleElement.getChild("alMaxNativeAdSposored").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxNativeAdSposored(body);
            }
        });

        articleElement.getChild("alMaxNativeAdBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxNativeAdBackground(body);
            }
        });
        articleElement.getChild("alMaxNativeAdCTAColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxNativeAdCTAColor(body);
            }
        });


        // The AlMax banner fields that follow keep width, height and format as text.
        articleElement.getChild("alMaxAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAd(body);
            }
        });
        articleElement.getChild("alMaxAdId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAdId(body);
            }
        });
        articleElement.getChild("alMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAdUnitId(body);
            }
        });
        articleElement.getChild("alMaxAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAdWidth(body);
            }
        });
        articleElement.getChild("alMaxAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAdHeight(body);
            }
        });
        articleElement.getChild("alMaxAdFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAdFormat(body);
            }
        });
        articleElement.getChild("alMaxAdSmartLoading").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAdSmartLoading(body);
            }
        });
        articleElement.getChild("alMaxAdHideOnFail").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setAlMaxAdHideOnFail(body);
            }
        });

        // Inside top, bottom and web AlMax banners below each take a flag, unit id, width, height
        // and format.
        articleElement.getChild("insideTopAlMaxAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAlMaxAd(body);
            }
        });
        articleElement.getChild("insideTopAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAlMaxAdUnitId(body);
            }
        });
        articleElement.getChild("insideTopAlMaxAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAlMaxAdWidth(body);
            }
        });
        articleElement.getChild("insideTopAlMaxAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAlMaxAdHeight(body);
            }
        });
        articleElement.getChild("insideTopAlMaxAdFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopAlMaxAdFormat(body);
            }
        });

        articleElement.getChild("insideBottomAlMaxAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAlMaxAd(body);
            }
        });
        articleElement.getChild("insideBottomAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAlMaxAdUnitId(body);
            }
        });
        articleElement.getChild("insideBottomAlMaxAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAlMaxAdWidth(body);
            }
        });
        articleElement.getChild("insideBottomAlMaxAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAlMaxAdHeight(body);
            }
        });
        articleElement.getChild("insideBottomAlMaxAdFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomAlMaxAdFormat(body);
            }
        });

        // The web AlMax slot has its own setters, separate from top and bottom.
        articleElement.getChild("insideWebAlMaxAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideWebAlMaxAd(body);
            }
        });
        articleElement.getChild("insideWebAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideWebAlMaxAdUnitId(body);
            }
        });
        articleElement.getChild("insideWebAlMaxAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideWebAlMaxAdWidth(body);
            }
        });
        articleElement.getChild("insideWebAlMaxAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideWebAlMaxAdHeight(body);
            }
        });
        articleElement.getChild("insideWebAlMaxAdFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideWebAlMaxAdFormat(body);
            }
        });
        // Inside top, middle and bottom AlMax native slots below each take a flag, unit id, width,
        // size and day and night backgrounds.
        articleElement.getChild("insideTopNativeAlMax").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAlMax(body);
            }
        });
        articleElement.getChild("insideTopNativeAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAlMaxAdUnitId(body);
            }
        });
        articleElement.getChild("insideTopNativeAlMaxWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAlMaxWidth(body);
            }
        });
        articleElement.getChild("insideTopNativeAlMaxSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAlMaxSize(body);
            }
        });
        articleElement.getChild("insideTopNativeAlMaxBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAlMaxBackground(body);
            }
        });
        articleElement.getChild("insideTopNativeAlMaxNightBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideTopNativeAlMaxNightBackground(body);
            }
        });

        articleElement.getChild("insideMiddleNativeAlMax").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAlMax(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAlMaxAdUnitId(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAlMaxWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAlMaxWidth(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAlMaxSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAlMaxSize(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAlMaxBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAlMaxBackground(body);
            }
        });
        articleElement.getChild("insideMiddleNativeAlMaxNightBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideMiddleNativeAlMaxNightBackground(body);
            }
        });

        articleElement.getChild("insideBottomNativeAlMax").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAlMax(body);
            }
        });
        articleElement.getChild("insideBottomNativeAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAlMaxAdUnitId(body);
            }
        });
        articleElement.getChild("insideBottomNativeAlMaxWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAlMaxWidth(body);
            }
        });
        articleElement.getChild("insideBottomNativeAlMaxSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAlMaxSize(body);
            }
        });
        articleElement.getChild("insideBottomNativeAlMaxBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAlMaxBackground(body);
            }
        });
        articleElement.getChild("insideBottomNativeAlMaxNightBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBottomNativeAlMaxNightBackground(body);
            }
        });

        // The start and end listeners below are set through a second getChild call with the same
        // name, which returns this same Element, so all of them end up on one object.
        Element backfillNetworks = articleElement.getChild("backfillNetworks");
        Element network = backfillNetworks.getChild("network");
        articleElement.getChild("backfillNetworks").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // New list per backfillNetworks element; the Article receives it even when empty,
                // unlike the inside lists further down, which are set only when non-empty.
                nativeBackfillNetworks = new ArrayList<NativeNetwork>();
            }
        });
        articleElement.getChild("backfillNetworks").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setNativeBackfillNetworks(nativeBackfillNetworks);
            }
        });
        backfillNetworks.getChild("network").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new NativeNetwork per network element, appended when that element ends.
                nativeNetwork = new NativeNetwork();
            }
        });
        backfillNetworks.getChild("network").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                nativeBackfillNetworks.add(nativeNetwork);
            }
        });
        // The network children below pass their text to the current network unchanged.
        network.getChild("networkId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkId(body);
            }
        });
        network.getChild("networkName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkName(body);
            }
        });
        network.getChild("networkAdUnit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkAdUnit(body);
            }
        });
        network.getChild("networkSmartLoading").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkSmartLoading(body);
            }
        });
        network.getChild("networkSposored").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkSponsored(body);
            }
        });
        network.getChild("networkBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkBackground(body);
            }
        });
        network.getChild("networkBlockVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkBlockVideo(body);
            }
        });
        network.getChild("networkVideoAutoPlay").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkVideoAutoPlay(body);
            }
        });
        network.getChild("networkShowAdChoices").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkShowAdChoices(body);
            }
        });
        network.getChild("networkCTAColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                nativeNetwork.setNativeNetworkCTAColor(body);
            }
        });


        // Each network gets its own map, because the block start creates a new one: with two
        // networks, the first keeps {a=1} while the second builds {b=2} on its own.
        network.getChild("networkCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        network.getChild("networkCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                nativeNetwork.setNativeNetworkCustomTargeting(customTargeting);
            }
        });
        // Pairs use targetKey and targetValue under networkTarget.
        network.getChild("networkCustomTargeting").getChild("networkTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        network.getChild("networkCustomTargeting").getChild("networkTarget").getChild("targetKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        network.getChild("networkCustomTargeting").getChild("networkTarget").getChild("targetValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });


        // Inside native networks are sorted into top, middle and bottom lists by their position
        // child rather than by their element name.
        Element insideBackfillNetworks = articleElement.getChild("insideBackfillNetworks");
        Element insideNetwork = insideBackfillNetworks.getChild("insideNetwork");
        // Creates all three lists together, so networks from an earlier insideBackfillNetworks
        // element are not carried over.
        insideBackfillNetworks.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                insideNativeNetworkList = new ArrayList<InsideNativeNetwork>();
                insideMiddleNativeNetworkList = new ArrayList<InsideNativeNetwork>();
                bottomNativeNetworks = new ArrayList<InsideNativeNetwork>();
            }
        });
        // Each setter runs only for a non-empty list, so a position with no networks leaves the
        // Article's earlier list for that position in place.
        insideBackfillNetworks.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (insideNativeNetworkList.size() > 0) {
                    article.setInsideTopNativeBackfillNetworks(insideNativeNetworkList);
                }
                if (insideMiddleNativeNetworkList.size() > 0) {
                    article.setInsideMiddleNativeBackfillNetworks(insideMiddleNativeNetworkList);
                }

                if (bottomNativeNetworks.size() > 0) {
                    article.setInsideBottomNativeBackfillNetworks(bottomNativeNetworks);
                }
            }
        });
        insideNetwork.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                insideNativeNetwork = new InsideNativeNetwork();
            }
        });
        // The position is read at the network end, after all its children, so
        // insideNetworkPosition may come anywhere inside the network. Matching is exact and
        // case-sensitive: "top" or "WebView" fits no case and the network is discarded.
        insideNetwork.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                switch (insideNativeNetwork.getInsideNativeNetworkPosition()) {
                    case "Top":
                        insideNativeNetworkList.add(insideNativeNetwork);
                        break;

                    case "Middle":
                        insideMiddleNativeNetworkList.add(insideNativeNetwork);
                        break;

                    case "Bottom":
                        bottomNativeNetworks.add(insideNativeNetwork);
                        break;
                }
            }
        });
        // The text is stored as is; surrounding spaces would make it fail the exact matching at
        // the network end.
        insideNetwork.getChild("insideNetworkPosition").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkPosition(body);
            }
        });
        insideNetwork.getChild("insideNetworkName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkName(body);
            }
        });
        insideNetwork.getChild("insideNetworkSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkSize(body);
            }
        });
        insideNetwork.getChild("insideNetworkAdUnit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkAdUnit(body);
            }
        });
        insideNetwork.getChild("insideNetworkWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkWidth(body);
            }
        });
        insideNetwork.getChild("insideNetworkShowAdChoices").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkShowAdChoices(body);
            }
        });
        insideNetwork.getChild("insideNetworkBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkBackground(body);
            }
        });
        insideNetwork.getChild("insideNetworkNightBackground").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideNativeNetwork.setInsideNativeNetworkNightBackground(body);
            }
        });

        // A new map for this network's targeting; the map goes to the network whatever its
        // position turns out to be.
        insideNetwork.getChild("insideNetworkCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        insideNetwork.getChild("insideNetworkCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                insideNativeNetwork.setInsideNativeNetworkCustomTargeting(customTargeting);
            }
        });
        insideNetwork.getChild("insideNetworkCustomTargeting").getChild("insideNetworkTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        // targetKey and targetValue reuse the names from networkTarget; they do not clash, because
        // android.sax keys each child by its parent.
        insideNetwork.getChild("insideNetworkCustomTargeting").getChild("insideNetworkTarget").getChild("targetKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        insideNetwork.getChild("insideNetworkCustomTargeting").getChild("insideNetworkTarget").getChild("targetValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        //*****************************************Backfill Banner networks element************************************
        Element bannerBackfillNetworksElement = articleElement.getChild("bannerBackfillNetworks");
        // Banner backfill networks keep their document order in one list.
        Element bannerNetworkElement = bannerBackfillNetworksElement.getChild("bannerNetwork");
        // Same Element as bannerBackfillNetworksElement, because getChild returns the existing
        // child for a repeated name.
        articleElement.getChild("bannerBackfillNetworks").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                bannerBackfillNetworks = new ArrayList<BannerNetwork>();
            }
        });
        articleElement.getChild("bannerBackfillNetworks").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Set even when no bannerNetwork was inside, so the Article then gets an empty
                // list.
                article.setBannerBackfillNetworks(bannerBackfillNetworks);
            }
        });
        bannerBackfillNetworksElement.getChild("bannerNetwork").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new BannerNetwork per element, appended to bannerBackfillNetworks at its end.
                bannerNetwork = new BannerNetwork();
            }
        });
        bannerBackfillNetworksElement.getChild("bannerNetwork").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bannerBackfillNetworks.add(bannerNetwork);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkId(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkName(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkAdUnit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkAdUnit(body);
            }
        });
        // Width, height and size are stored as text; the model decides which of them it uses.
        bannerNetworkElement.getChild("bannerNetworkWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkWidth(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkHeight(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkSize(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkSmartLoading").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkSmartLoading(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkHideOnFail").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkHideOnFail(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkFormat(body);
            }
        });
        bannerNetworkElement.getChild("bannerNetworkAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bannerNetwork.setBannerNetworkAPSlotId(body);
            }
        });
        // A fresh map for this banner network; two networks in a row each get their own.
        bannerNetworkElement.getChild("bannerNetworkCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        bannerNetworkElement.getChild("bannerNetworkCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                bannerNetwork.setBannerNetworkCustomTargeting(customTargeting);
            }
        });
        // Reads bannerNetworkKey and bannerNetworkValue under bannerNetworkTarget.
        bannerNetworkElement.getChild("bannerNetworkCustomTargeting").getChild("bannerNetworkTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        bannerNetworkElement.getChild("bannerNetworkCustomTargeting").getChild("bannerNetworkTarget").getChild("bannerNetworkKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        bannerNetworkElement.getChild("bannerNetworkCustomTargeting").getChild("bannerNetworkTarget").getChild("bannerNetworkValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });
        // Inside banner networks are sorted by their position child into top, web view and bottom
        // lists.
        Element insideBannerBackfillNetworks = articleElement.getChild("insideBannerBackfillNetworks");
        Element insideBannerNetworkElement = insideBannerBackfillNetworks.getChild("insideBannerNetwork");
        // The three lists are recreated together, so an earlier wrapper element's networks are not
        // carried over.
        insideBannerBackfillNetworks.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                insideBannerNetworkList = new ArrayList<InsideBannerNetwork>();
                insideWebBannerNetworkList = new ArrayList<>();
                bottomBannerNetworks = new ArrayList<InsideBannerNetwork>();
            }
        });
        // As with the native lists, each setter is skipped for an empty list, leaving the
        // Article's value for that position alone.
        insideBannerBackfillNetworks.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (insideBannerNetworkList.size() > 0) {
                    article.setInsideTopBannerBackfillNetworks(insideBannerNetworkList);
                }
                if (bottomBannerNetworks.size() > 0) {
                    article.setInsideBottomBannerBackfillNetworks(bottomBannerNetworks);
                }

                if (insideWebBannerNetworkList.size() > 0) {
                    article.setInsideWebBannerBackfillNetworks(insideWebBannerNetworkList);
                }
            }
        });
        insideBannerNetworkElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                insideBannerNetwork = new InsideBannerNetwork();
            }
        });
        insideBannerNetworkElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Banner positions are "Top", "WebView" and "Bottom"; "Middle", used by native
                // networks, matches nothing here and the banner is dropped.
                switch (insideBannerNetwork.getInsideBannerNetworkPosition()) {
                    case "Top":
                        insideBannerNetworkList.add(insideBannerNetwork);
                        break;

                    case "WebView":
                        insideWebBannerNetworkList.add(insideBannerNetwork);
                        break;

                    case "Bottom":
                        bottomBannerNetworks.add(insideBannerNetwork);
                        break;
                }
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkName(body);
            }
        });
        // Position may come before or after the other children, since it is read only at the
        // network end.
        insideBannerNetworkElement.getChild("insideBannerNetworkPosition").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkPosition(body);
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkAdUnit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkAdUnit(body);
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkWidth(body);
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkHeight(body);
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkSize(body);
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkFormat(body);
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                insideBannerNetwork.setInsideBannerNetworkAPSlotId(body);
            }
        });
        // A new map per inside banner network; it is set on that network even when no pair
        // qualified.
        insideBannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();


            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                insideBannerNetwork.setInsideBannerNetworkCustomTargeting(customTargeting);
            }
        });
        // Example: targets (a, 1) and (a, "") give {a=1}, since the second pair is skipped and
        // does not replace the first.
        insideBannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").getChild("insideBannerNetworkTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").getChild("insideBannerNetworkTarget").getChild("insideBannerNetworkKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        insideBannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").getChild("insideBannerNetworkTarget").getChild("insideBannerNetworkValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        //*****************************************Polling element************************************
        pollElement.getChild("isPoll").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Poll fields live under article/poll and go to the Article, not to a separate
                // poll object; isPoll is stored as text.
                article.setIsPoll(body);
            }
        });
        pollElement.getChild("pollId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollId(body);
            }
        });
        pollElement.getChild("pollTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollTitle(body);
            }
        });
        pollElement.getChild("pollSourceImage").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSourceImage(body);
            }
        });
        pollElement.getChild("pollSourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSourceName(body);
            }
        });
        pollElement.getChild("pollPubDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollPubDate(body);
            }
        });
        pollElement.getChild("pollEndDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollEndDate(body);
            }
        });

        // A new option list at each pollOptions start; the Article receives it at the end, even if
        // no option was present.
        pollElement.getChild("pollOptions").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                pollOptions = new ArrayList<PollOption>();
            }
        });

        pollElement.getChild("pollOptions").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setPollOptions(pollOptions);
            }
        });
        // Options are matched only at poll/pollOptions/pollOption.
        Element pollOptionNode = pollElement.getChild("pollOptions").getChild("pollOption");
        pollOptionNode.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new PollOption per element, appended in document order when it ends.
                pollOption = new PollOption();
            }
        });
        pollOptionNode.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                pollOptions.add(pollOption);
            }
        });
        pollOptionNode.getChild("pollOptionId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                pollOption.setId(body);
            }
        });
        pollOptionNode.getChild("pollOptionTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                pollOption.setTitle(body);
            }
        });
        // Votes are stored as text for each option and for the whole poll; no sum is checked here.
        pollOptionNode.getChild("pollOptionVotes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                pollOption.setVotes(body);
            }
        });
        pollElement.getChild("pollVotes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollVotes(body);
            }
        });
        pollElement.getChild("isVoted").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Only "1" marks the poll as voted; votedOptionId is stored separately and is not
                // checked against the option ids.
                if (body.equals("1")) {
                    article.setVoted(true);
                } else {
                    article.setVoted(false);
                }
            }
        });
        pollElement.getChild("votedOptionId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setVotedOptionId(body);
            }
        });
        pollElement.getChild("showPollVotes").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Only "1" shows the vote counts; any other text hides them.
                if (body.equals("1")) {
                    article.setShowPollVotes(true);
                } else {
                    article.setShowPollVotes(false);
                }
            }
        });
        pollElement.getChild("pollSponsor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // The sponsor fields that follow keep day and night colours apart and store the
                // URL and how to open it as text.
                article.setPollSponsor(body);
            }
        });
        pollElement.getChild("pollSponsorLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorLogo(body);
            }
        });
        pollElement.getChild("pollSponsorTitleColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorTitleColor(body);
            }
        });
        pollElement.getChild("pollSponsorTitleNightColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorTitleNightColor(body);
            }
        });
        pollElement.getChild("pollSponsorBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorBgColor(body);
            }
        });
        pollElement.getChild("pollSponsorNightBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorNightBgColor(body);
            }
        });
        pollElement.getChild("pollSponsorTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorTitle(body);
            }
        });
        pollElement.getChild("pollSponsorUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorUrl(body);
            }
        });
        pollElement.getChild("pollSponsorUrlOpenAs").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setPollSponsorUrlOpenAs(body);
            }
        });

        //*****************************************Weather element************************************
        articleElement.getChild("weather").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Weather fields sit directly under article and are stored as text, one setter
                // each.
                article.setWeather(body);
            }
        });
        articleElement.getChild("weatherId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWeatherId(body);
            }
        });
        articleElement.getChild("weatherSourceName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWeatherSourceName(body);
            }
        });
        articleElement.getChild("weatherSourceLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWeatherSourceLogo(body);
            }
        });
        articleElement.getChild("weatherUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWeatherUrl(body);
            }
        });
        articleElement.getChild("weatherProviderUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWeatherProviderUrl(body);
            }
        });
        articleElement.getChild("weatherProviderName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWeatherProviderName(body);
            }
        });
        // The period is stored as given.
        articleElement.getChild("weatherPeriod").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setWeatherPeriod(body);
            }
        });


        //OM SDK
        articleElement.getChild("enableOMTracking").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // The OM fields go into the object returned by getOmTrackingData, so that getter
                // must return an object before the parse; these listeners never create one.
                article.getOmTrackingData().setEnableOMTracking(body);
            }
        });

        articleElement.getChild("skipOnExit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Empty text is skipped and leaves the earlier value; otherwise "1" sets true and
                // anything else false. Example: "" keeps the value, "0" sets false.
                if (body != null && !body.isEmpty()) {
                    article.getOmTrackingData().setSkipOnExit(body.equals("1"));
                }
            }
        });

        articleElement.getChild("isVideoAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // isVideoAd goes into the OM tracking data as text.
                article.getOmTrackingData().setIsVideoAd(body);
            }
        });
        articleElement.getChild("isVideoSeekable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Stored on the Article itself, not in the OM tracking data, though it sits among
                // the OM elements.
                article.setIsVideoSeekable(body);
            }
        });
        articleElement.getChild("omJSResourceUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.getOmTrackingData().setOmJSResourceUrl(body);
            }
        });
        articleElement.getChild("omVendorKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.getOmTrackingData().setOmVendorKey(body);
            }
        });
        articleElement.getChild("omParameters").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.getOmTrackingData().setOmParameters(body);
            }
        });
        articleElement.getChild("trackVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // "1" turns video tracking on; any other text, including empty, turns it off.
                article.setTrackVideo(body.equals("1"));
            }
        });
        articleElement.getChild("videoEvents").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Empty text is skipped, so an empty videoEvents element does not clear events set
                // earlier.
                if (body != null && !body.isEmpty()) {
                    article.setVideoEvents(body);
                }
            }
        });
        articleElement.getChild("ytIcon").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Stored as text whenever the listener runs; an empty element stores an empty
                // string.
                if (body != null) {
                    article.setShowYoutubeIcon(body);
                }
            }
        });

        articleElement.getChild("showSeekbar").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                if (body != null) {
                    // "1" shows the seek bar, anything else hides it.
                    article.setShowSeekbar(body.equals("1"));
                }
            }
        });


        articleElement.getChild("playParallel").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // playParallel and neverPause are stored as text.
                article.setPlayParallel(body);
            }
        });
        articleElement.getChild("neverPause").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setNeverPause(body);
            }
        });
        articleElement.getChild("osAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setOsAd(body);
            }
        });
        // An aosJSUrl directly under article sets the Article field; the same name inside
        // interactiveBody/aosAd goes to the inline ad instead.
        articleElement.getChild("aosJSUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setOsJSUrl(body);
            }
        });
        articleElement.getChild("aosClickTracker").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setOsClickTracker(body);
            }
        });


        //*****************************************Interstitial Ads element************************************
        insideInterstitialAdsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new list at each insideInterstitialAds start; it is given to the Article at
                // the end even if empty.
                interstitialAds = new ArrayList<InterstitialAd>();
            }
        });
        insideInterstitialAdsElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setInsideInterstitialAds(interstitialAds);
            }
        });
        // Same Element as the cached insideInterstitialAdElement, because getChild returns the
        // existing child; its children are registered through the cached field below.
        insideInterstitialAdsElement.getChild("insideInterstitialAd").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new InterstitialAd per element, appended to interstitialAds when it ends.
                interstitialAd = new InterstitialAd();
            }
        });
        insideInterstitialAdsElement.getChild("insideInterstitialAd").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                interstitialAds.add(interstitialAd);
            }
        });
        // The interstitial children below store their text unchanged, with day and night colours
        // kept apart.
        insideInterstitialAdElement.getChild("insideInterstitialAdNetwork").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdNetwork(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdUnitId(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdMode").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdMode(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdAction").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdAction(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdSponsored").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdSponsored(body);
            }
        });

        insideInterstitialAdElement.getChild("insideInterstitialAdBlockVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdBlockVideo(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdChoices").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdChoices(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdBgColor(body);
            }
        });

        insideInterstitialAdElement.getChild("insideInterstitialAdNightBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdNightBgColor(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdCTAColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdCTAColor(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdCTANightColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdCTANightColor(body);
            }
        });

        insideInterstitialAdElement.getChild("insideInterstitialAdAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdAPSlotId(body);
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdAPSVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                interstitialAd.setInterstitialAdAPSVideo(body);
            }
        });

        // A new map for each interstitial's targeting, so two interstitials in one list never
        // share a map.
        insideInterstitialAdElement.getChild("insideInterstitialAdCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                stringValue = "";
                currentText = "";
                customTargeting = new HashMap<String, String>();
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                interstitialAd.setInterstitialAdCustomTargeting(customTargeting);
            }
        });
        // Example: targets (k, v) and (k, "") give {k=v}.
        insideInterstitialAdElement.getChild("insideInterstitialAdCustomTargeting").getChild("insideInterstitialAdTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (!stringValue.equals("") && !currentText.equals("")) {
                    customTargeting.put(stringValue, currentText);
                }
                stringValue = "";
                currentText = "";
            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdCustomTargeting").getChild("insideInterstitialAdTarget").getChild("insideInterstitialAdKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stringValue = body;

            }
        });
        insideInterstitialAdElement.getChild("insideInterstitialAdCustomTargeting").getChild("insideInterstitialAdTarget").getChild("insideInterstitialAdValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentText = body;

            }
        });

        //*****************************************News Banner element************************************
        newsBannerElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A NewsBanner exists only when the element is present; without it the Article's
                // banner is left as it was.
                newsBanner = new NewsBanner();
            }
        });
        newsBannerElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setNewsBanner(newsBanner);
            }
        });
        newsBannerElement.getChild("newsBannerId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerId(body);
            }
        });
        newsBannerElement.getChild("newsBannerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerTitle(body);
            }
        });
        // articleImageUrl here is a child of newsBanner, so it fills the banner and not the
        // Article's own articleImageUrl.
        newsBannerElement.getChild("articleImageUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setArticleImageUrl(body);
            }
        });
        newsBannerElement.getChild("newsBannerSubtitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerSubtitle(body);
            }
        });
        // Whether the subtitle is a date is stored as text; nothing here formats it.
        newsBannerElement.getChild("newsBannerSubtitleIsDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerSubtitleIsDate(body);
            }
        });
        newsBannerElement.getChild("newsBannerTag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerTag(body);
            }
        });
        newsBannerElement.getChild("newsBannerTagColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerTagColor(body);
            }
        });
        newsBannerElement.getChild("newsBannerWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerWidth(body);
            }
        });
        newsBannerElement.getChild("newsBannerHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerHeight(body);
            }
        });
        // Stored as two plain fields; unlike the targeting blocks, no map is built.
        newsBannerElement.getChild("newsBannerKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerKey(body);
            }
        });
        newsBannerElement.getChild("newsBannerValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerValue(body);
            }
        });

        newsBannerElement.getChild("newsBannerFeedTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerFeedTitle(body);
            }
        });
        newsBannerElement.getChild("newsBannerHideGradient").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerHideGradient(body);
            }
        });
        newsBannerElement.getChild("newsBannerHeader").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerHeader(body);
            }
        });
        newsBannerElement.getChild("newsBannerYouTubeKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                newsBanner.setNewsBannerYouTubeKey(body);
            }
        });
        //*****************************************Channel element************************************
        channelElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A Channel exists only when the element is present; it is attached to the Article
                // when the element ends.
                channel = new Channel();
            }
        });
        channelElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setChannel(channel);
            }
        });
        // Channel children use short names such as id and name; they only match inside channel, so
        // they do not collide with article-level elements.
        channelElement.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelId(body);
            }
        });
        channelElement.getChild("name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelName(body);
            }
        });
        channelElement.getChild("header").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelHeader(body);
            }
        });
        channelElement.getChild("image").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelImage(body);
            }
        });
        channelElement.getChild("directLink").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelDirectLink(body);
            }
        });
        channelElement.getChild("youtube").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelYoutube(body);
            }
        });
        channelElement.getChild("playerType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelPlayerType(body);
            }
        });
        channelElement.getChild("redirectExtension").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setRedirectExtension(body);
            }
        });
        channelElement.getChild("showSmallBrowser").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelShowSmallBrowser(body);
            }
        });
        // Height and size values are stored as text for the reading code.
        channelElement.getChild("smallBrowserHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelSmallBrowserHeight(body);
            }
        });
        channelElement.getChild("browserEnableScrolling").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelBrowserEnableScrolling(body);
            }
        });
        channelElement.getChild("browserDismissAtVideoEnd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelBrowserDismissAtVideoEnd(body);
            }
        });
        channelElement.getChild("size").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelSize(body);
            }
        });
        channelElement.getChild("sizeLand").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelSizeLand(body);
            }
        });
        channelElement.getChild("sticky").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                channel.setChannelSticky(body);
            }
        });



        /*****************************************Fixtures element************************************/
        Element fixtureElement = articleElement.getChild("fixture");
        // The fixture, its list of matches and the scroll marker are built here; the Article
        // receives the Fixture when the element ends.
        fixtureElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Creates both the Fixture and a first matches list, so a fixture with no matches
                // element still ends with an empty list.
                fixture=new Fixture();
                matchesList= new PositionArrayList<Object>();
            }
        });
        fixtureElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Sets the matches list again; normally it is the same list the matches end
                // listener already set.
                fixture.setMatches(matchesList);
                article.setFixture(fixture);
            }
        });
        // The fixture text fields below are stored as given, day and colour values included.
        fixtureElement.getChild("fixtureId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureId(s);
            }
        });
        fixtureElement.getChild("fixtureTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureTitle(s);
            }
        });
        fixtureElement.getChild("fixtureFooter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureFooter(s);
            }
        });
        fixtureElement.getChild("fixtureTitleType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureTitleType(s);
            }
        });
        fixtureElement.getChild("fixtureSubTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureSubTitle(s);
            }
        });
        fixtureElement.getChild("fixtureTitleBtnText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureTitleBtnText(s);
            }
        });
        fixtureElement.getChild("fixtureFooterType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureFooterType(s);
            }
        });
        fixtureElement.getChild("fixtureTitleBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureTitleBgColor(s);
            }
        });
        fixtureElement.getChild("fixtureTitleTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureTitleTextColor(s);
            }
        });
        fixtureElement.getChild("fixtureTitleBtnBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureTitleBtnBgColor(s);
            }
        });
        fixtureElement.getChild("fixtureTitleBtnTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureTitleBtnTextColor(s);
            }
        });
        fixtureElement.getChild("fixtureFooterBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureFooterBgColor(s);
            }
        });
        fixtureElement.getChild("fixtureFooterTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureFooterTextColor(s);
            }
        });
        fixtureElement.getChild("fixtureInnerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                fixture.setFixtureInnerTitle(s);
            }
        });

        Element matchesElement = fixtureElement.getChild("matches");
        // A matches element starts a fresh list, dropping the one from the fixture start or from
        // an earlier matches element.
        matchesElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                matchesList= new PositionArrayList<Object>();
            }
        });
        matchesElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Also set here, so the Fixture holds the list even before the fixture element
                // ends.
                fixture.setMatches(matchesList);
            }
        });

        Element matchesHeaderElement = matchesElement.getChild("matchesHeader");
        matchesHeaderElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new header per element, appended to matchesList at its end, between the
                // timings and matches around it.
                matchesHeader= new MatchesHeader();
            }
        });
        matchesHeaderElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                matchesList.add(matchesHeader);
            }
        });
        matchesHeaderElement.getChild("matchesHeaderTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesHeader.setMatchesHeaderTitle(s);
            }
        });
        matchesHeaderElement.getChild("matchesHeaderTitleColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesHeader.setMatchesHeaderTitleColor(s);
            }
        });
        matchesHeaderElement.getChild("matchesHeaderIcon").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesHeader.setMatchesHeaderIcon(s);
            }
        });
        matchesHeaderElement.getChild("matchesHeaderBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesHeader.setMatchesHeaderBgColor(s);
            }
        });
        matchesHeaderElement.getChild("matchesHeaderUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesHeader.setMatchesHeaderUpcoming(s);
            }
        });
        // The scroll position comes from whichever item carries BeginWith "1".
        matchesHeaderElement.getChild("matchesHeaderBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesHeader.setMatchesHeaderBeginWith(s);
                // The size is taken before this header is added, since headers are appended at
                // their own end, after this text listener; with two items already listed the
                // position becomes 2, the index the header will get.
                if(s != null && s.equals("1")){
                    matchesList.setScrollToPosition(new Integer(matchesList.size()));
                }
            }
        });

        Element matchesTimingElement = matchesElement.getChild("matchesTiming");
        matchesTimingElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new timing row per element, appended at its end in document order.
                matchesTiming= new MatchesTiming();
            }
        });
        matchesTimingElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                matchesList.add(matchesTiming);

            }
        });
        matchesTimingElement.getChild("matchesDate").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesTiming.setMatchesDate(s);

            }
        });
        matchesTimingElement.getChild("matchesDay").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesTiming.setMatchesDay(s);

            }
        });
        matchesTimingElement.getChild("matchesDayUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesTiming.setMatchesDayUpcoming(s);

            }
        });
        matchesTimingElement.getChild("matchesDayBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                matchesTiming.setMatchesDayBeginWith(s);
                // Same index rule as for headers: with five earlier items the position becomes 5,
                // this row's index. A later "1" overwrites it, so the last marked item wins.
                if(s != null && s.equals("1")){
                    matchesList.setScrollToPosition(new Integer(matchesList.size()));
                }
            }
        });
        Element matchElement = matchesElement.getChild("match");
        matchElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new Match per element, appended to matchesList when it ends.
                match= new Match();

            }
        });
        matchElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                matchesList.add(match);
            }
        });
        // The match fields below are stored as text; scores, times and ids are not parsed.
        matchElement.getChild("matchId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchId(s);
            }
        });
        matchElement.getChild("matchStartDateLocal").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchStartDateLocal(s);
            }
        });
        matchElement.getChild("matchStartTimeLocal").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchStartTimeLocal(s);
            }
        });
        matchElement.getChild("matchStatusId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchStatusId(s);
            }
        });
        matchElement.getChild("matchStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchStatus(s);
            }
        });
        matchElement.getChild("matchStatusName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchStatusName(s);
            }
        });
        matchElement.getChild("matchTime").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTime(s);
            }
        });
        matchElement.getChild("matchShootoutStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchShootoutStatus(s);
            }
        });
        matchElement.getChild("matchUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchUpcoming(s);
            }
        });
        matchElement.getChild("matchRoundId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchRoundId(s);
            }
        });
        matchElement.getChild("matchRoundName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchRoundName(s);
            }
        });
        matchElement.getChild("matchGroupId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchGroupId(s);
            }
        });
        matchElement.getChild("matchGroupName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchGroupName(s);
            }
        });
        matchElement.getChild("matchTeam1Id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam1Id(s);
            }
        });
        matchElement.getChild("matchTeam1Name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam1Name(s);
            }
        });
        matchElement.getChild("matchTeam1NameEn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam1NameEn(s);
            }
        });
        matchElement.getChild("matchTeam1Flag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam1Flag(s);
            }
        });
        matchElement.getChild("matchTeam1Score").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam1Score(s);
            }
        });
        matchElement.getChild("matchTeam1ShootoutScore").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam1ShootoutScore(s);
            }
        });
        matchElement.getChild("matchTeam2Id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam2Id(s);
            }
        });
        matchElement.getChild("matchTeam2Name").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam2Name(s);
            }
        });
        matchElement.getChild("matchTeam2NameEn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam2NameEn(s);
            }
        });
        matchElement.getChild("matchTeam2Flag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam2Flag(s);
            }
        });
        matchElement.getChild("matchTeam2Score").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam2Score(s);
            }
        });
        matchElement.getChild("matchTeam2ShootoutScore").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTeam2ShootoutScore(s);
            }
        });
        matchElement.getChild("matchVenueName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchVenueName(s);
            }
        });
        matchElement.getChild("matchVenueCity").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchVenueCity(s);
            }
        });
        matchElement.getChild("matchBeginWith").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchBeginWith(s);
                // Same rule again: the position is the list size before this match is added. If no
                // item has BeginWith "1", no listener here sets the position.
                if(s != null && s.equals("1")){
                    matchesList.setScrollToPosition(new Integer(matchesList.size()));
                }
            }
        });
        matchElement.getChild("matchTopInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchTopInfo(s);
            }
        });
        matchElement.getChild("matchBottomInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchBottomInfo(s);
            }
        });
        matchElement.getChild("matchInnerBottomInfo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchInnerBottomInfo(s);
            }
        });
        matchElement.getChild("matchCompetitionName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                match.setMatchCompetitionName(s);
            }
        });

        /*****************************************Groups element************************************/
        Element groupsElement= articleElement.getChild("groups");
        Element groupElement= groupsElement.getChild("group");
        Element teamsElement=groupElement.getChild("teams");
        Element teamElement= teamsElement.getChild("team");
        // Groups, each group and each group's teams are built here; the Article receives the
        // Groups when the element ends.
        groupsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                groups =new Groups();
                // The group list is created with the Groups, so an element without groups yields
                // an empty list.
                groupList =new ArrayList<Group>();
            }
        });
        groupsElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The list is attached at the end, after every group has been appended.
                groups.setGroupsList(groupList);
                article.setGroups(groups);
            }
        });
        // The groups text fields below are stored as given.
        groupsElement.getChild("groupsId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsId(s);
            }
        });
        groupsElement.getChild("groupsTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsTitle(s);
            }
        });
        groupsElement.getChild("groupsInnerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsInnerTitle(s);
            }
        });
        groupsElement.getChild("groupsFooter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsFooter(s);
            }
        });
        groupsElement.getChild("groupsTitleType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsTitleType(s);
            }
        });
        groupsElement.getChild("groupsSubTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsSubTitle(s);
            }
        });
        groupsElement.getChild("groupsTitleBtnText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsTitleBtnText(s);
            }
        });
        groupsElement.getChild("groupsFooterType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsFooterType(s);
            }
        });
        groupsElement.getChild("groupsTitleBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsTitleBgColor(s);
            }
        });
        groupsElement.getChild("groupsTitleTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsTitleTextColor(s);
            }
        });
        groupsElement.getChild("groupsTitleBtnBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsTitleBtnBgColor(s);
            }
        });
        groupsElement.getChild("groupsTitleBtnTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsTitleBtnTextColor(s);
            }
        });
        groupsElement.getChild("groupsFooterBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsFooterBgColor(s);
            }
        });
        groupsElement.getChild("groupsFooterTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                groups.setGroupsFooterTextColor(s);
            }
        });

        groupElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new Group per element, appended to groupList at its end.
                group = new Group();
            }
        });
        groupElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                groupList.add(group);
            }
        });
        groupElement.getChild("groupId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                group.setGroupId(s);
            }
        });
        groupElement.getChild("groupName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                group.setGroupName(s);
            }
        });

        // The team list goes to the group in progress, so teams must sit inside a group.
        teamsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new list per teams element; a second teams element inside the same group
                // replaces the first on that group.
                teamList =new ArrayList<Team>();
            }
        });
        teamsElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                group.setTeamsList(teamList);
            }
        });
        teamElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new Team per element, appended to teamList at its end.
                team=new Team();
            }
        });
        teamElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                teamList.add(team);
            }
        });
        // Team statistics below are stored as text, with no arithmetic or checks.
        teamElement.getChild("teamId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamId(s);
            }
        });
        teamElement.getChild("teamName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamName(s);
            }
        });
        teamElement.getChild("teamNameEn").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamNameEn(s);
            }
        });
        teamElement.getChild("teamNameAbbr").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamNameAbbr(s);
            }
        });
        teamElement.getChild("teamFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamFlag(s);
            }
        });
        teamElement.getChild("teamPoints").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamPoints(s);
            }
        });
        teamElement.getChild("teamWins").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamWins(s);
            }
        });
        teamElement.getChild("teamLosses").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamLosses(s);
            }
        });
        teamElement.getChild("teamTies").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamTies(s);
            }
        });
        teamElement.getChild("teamPlayed").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamPlayed(s);
            }
        });
        teamElement.getChild("teamGoalsFor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamGoalsFor(s);
            }
        });
        teamElement.getChild("teamGoalsAgainst").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamGoalsAgainst(s);
            }
        });
        teamElement.getChild("teamGoalDifference").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                team.setTeamGoalDifference(s);
            }
        });

        /*****************************************Top Players element************************************/
        Element topPlayersCellElement= articleElement.getChild("topPlayersCell");
        Element playersByGoalElement= topPlayersCellElement.getChild("playersByGoal");
        Element playerElement= playersByGoalElement.getChild("player");
        // Top players are built in two levels: the cell with its text fields, and the
        // playersByGoal list inside it.
        topPlayersCellElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new TopPlayers per element, given to the Article at its end.
                topPlayers = new TopPlayers();
            }
        });
        topPlayersCellElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                article.setTopPlayers(topPlayers);
            }
        });
        // The cell text fields below are stored as given.
        topPlayersCellElement.getChild("topPlayersCellId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellId(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellTitle(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellInnerTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellInnerTitle(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellFooter").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellFooter(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellTitleType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellTitleType(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellSubTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellSubTitle(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellTitleBtnText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellTitleBtnText(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellFooterType").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellFooterType(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellTitleBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellTitleBgColor(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellTitleTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellTitleTextColor(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellTitleBtnBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellTitleBtnBgColor(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellTitleBtnTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellTitleBtnTextColor(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellFooterBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellFooterBgColor(s);
            }
        });
        topPlayersCellElement.getChild("topPlayersCellFooterTextColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                topPlayers.setTopPlayersCellFooterTextColor(s);
            }
        });


    /*****************************************Players By Goal element************************************/
        playersByGoalElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new list per playersByGoal element, attached to topPlayers at its end.
                playerList=new ArrayList<Player>();
            }
        });
        playersByGoalElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                topPlayers.setPlayersByGoal(playerList);
            }
        });
        playerElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new Player per element, appended to playerList when it ends, in document
                // order.
                player = new Player();
            }
        });
        playerElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                playerList.add(player);
            }
        });
        // Player fields below, including goals and order, are stored as text.
        playerElement.getChild("playerOrderId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerOrderId(s);
            }
        });
        playerElement.getChild("playerUpcoming").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerUpcoming(s);
            }
        });
        playerElement.getChild("playerId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerId(s);
            }
        });
        playerElement.getChild("playerName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerName(s);
            }
        });
        playerElement.getChild("playerMatchName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerMatchName(s);
            }
        });
        playerElement.getChild("playerImg").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerImg(s);
            }
        });
        playerElement.getChild("playerTeamId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerTeamId(s);
            }
        });
        playerElement.getChild("playerTeamName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerTeamName(s);
            }
        });
        playerElement.getChild("playerTeamFlag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerTeamFlag(s);
            }
        });
        playerElement.getChild("playerGoals").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                player.setPlayerGoals(s);
            }
        });


        /*****************************************Article Video Configurations element************************************/
        final Element videoConfigElement = articleElement.getChild("articleVideoConfigs").getChild("articleVideoConfig");
        // Each articleVideoConfig yields one VideoConfig, stored on the Article under the current
        // filterType.
        videoConfigElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Seeds the config from VideoManager2 under videoParentKey, so children that are
                // absent keep the seeded values.
                videoConfig = new VideoConfig(VideoManager2.getInstance().getVideoConfig(videoParentKey));
            }
        });
        videoConfigElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Stores under filterType, which the parent child may have changed; without one,
                // the key from the previous config, or "all" at first, is used.
                article.addParentConfigurations(filterType, videoConfig);
            }
        });
        // Replaces the config with a new one seeded from VideoManager2 under the parent text, so
        // settings parsed earlier in the same articleVideoConfig are lost and the parent child
        // must come first. The new key also stays in filterType for later configs.
        videoConfigElement.getChild("a" + "parent").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                filterType = s;
                videoConfig = new VideoConfig(VideoManager2.getInstance().getVideoConfig(filterType));
            }
        });
        // Every boolean below is "1" for true and anything else for false; a child that is absent
        // leaves the seeded value.
        videoConfigElement.getChild("a" + "ap").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setAutoPlay(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "fap").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setForceAutoPlay(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "mOnStart").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setMuteOnStart(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "svToggle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setShowVolumeToggle(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "ac").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setAllowCache(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "repeat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setRepeat(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "sFullscreen").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setShowFullscreen(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "sSettings").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setShowSettings(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "sControls").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setShowControls(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "afVideos").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setAffectAllFeedVideos(s.equals("1"));
            }
        });
        // Error text is stored as given.
        videoConfigElement.getChild("a" + "errText").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setErrorText(s);
            }
        });
        videoConfigElement.getChild("a" + "vcd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setCanDismiss(s.equals("1"));
            }
        });
        // Parse-or-keep: "640" sets 640, while "" or "640.0" is printed and leaves the seeded
        // width.
        videoConfigElement.getChild("a" + "vsWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                try {
                    videoConfig.setVideoSurfaceWidth(Integer.parseInt(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same parse-or-keep rule for the height.
        videoConfigElement.getChild("a" + "vsHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                try {
                    videoConfig.setVideoSurfaceHeight(Integer.parseInt(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        videoConfigElement.getChild("a" + "rOnExit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setResumeOnExitFullscreen(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "svTimer").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setShowVideoTimer(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "ff").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setForceFullscreen(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "pdEnabled").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setProgressDraggingEnabled(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "fvAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setForcedVastAd(s.equals("1"));
            }
        });
        videoConfigElement.getChild("a" + "lStream").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setLiveStream(s.equals("1"));
            }
        });


        // Learn-more URL and title are stored as text on the config.
        videoConfigElement.getChild("a" + "lmUrl").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setLearnMoreUrl(s);
            }
        });

        videoConfigElement.getChild("a" + "lmTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String s) {
                videoConfig.setLearnMoreTitle(s);
            }
        });


        // The overlay click actions for the list view and for the inside view are stored as
        // separate text fields.
        videoConfigElement.getChild("a" + "vocAction").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig.setVideoOverlayClickAction(body);
            }
        });



        videoConfigElement.getChild("a" + "vocActionInside").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                videoConfig.setVideoOverlayClickActionInside(body);
            }
        });



        // sFollow goes to setShowFollowInVL.
        articleElement.getChild("sFollow").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setShowFollowInVL(body);
            }
        });


        // bss, insideBss and bssSnap are stored as text, one setter each.
        articleElement.getChild("bss").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setBss(body);
            }
        });

        articleElement.getChild("insideBss").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInsideBss(body);
            }
        });



        articleElement.getChild("bssSnap").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setBssSnap(body);
            }
        });



        // Inline comment switches are stored as text.
        articleElement.getChild("inlineComments").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInlineComments(body);
            }
        });

        articleElement.getChild("inlineCommentsActions").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInlineCommentsActions(body);
            }
        });
        articleElement.getChild("inlineCommentsReportUser").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setInlineCommentsReportUser(body);
            }
        });
        //*****************************************Business element************************************
        Element businessElement = articleElement.getChild("business");
        Element stockSectionElement = businessElement.getChild("stockSection");
        Element stockElement = stockSectionElement.getChild("stock");
        // Business data is built in three levels, business, stockSection and stock, each attached
        // to its parent when it ends.
        businessElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                business = new Business();
                // The section list is created with the Business, so an element without sections
                // yields an empty list.
                stockSections = new ArrayList<StockSection>();
            }
        });
        businessElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The sections are attached at the end, after every section has been appended.
                business.setStockSections(stockSections);
                article.setBusiness(business);
            }
        });
        // Business text fields below are stored as given.
        businessElement.getChild("busId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusId(body);
            }
        });
        businessElement.getChild("busTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusTitle(body);
            }
        });
        businessElement.getChild("busLogo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusLogo(body);
            }
        });
        businessElement.getChild("busLogoURL").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusLogoURL(body);
            }
        });
        businessElement.getChild("busOpenURLsAs").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusOpenURLsAs(body);
            }
        });
        businessElement.getChild("busShowMoreH").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusShowMoreH(body);
            }
        });
        businessElement.getChild("busShowMoreF").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusShowMoreF(body);
            }
        });
        businessElement.getChild("busClickable").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                business.setBusClickable(body);
            }
        });

        stockSectionElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new section and a new stock list start together, so stocks never cross from
                // one section to the next.
                stockSection = new StockSection();
                stocks = new ArrayList<Stock>();
            }
        });
        stockSectionElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The stocks go onto the section before the section joins the business list.
                stockSection.setStocks(stocks);
                stockSections.add(stockSection);
            }
        });
        stockSectionElement.getChild("stockSectionTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stockSection.setStockSectionTitle(body);
            }
        });
        stockSectionElement.getChild("stockSectionSubTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stockSection.setStockSectionSubTitle(body);
            }
        });
        stockSectionElement.getChild("stockSectionValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stockSection.setStockSectionValue(body);
            }
        });
        stockSectionElement.getChild("stockSectionChange").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stockSection.setStockSectionChange(body);
            }
        });
        stockSectionElement.getChild("stockSectionPercent").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stockSection.setStockSectionPercent(body);
            }
        });
        stockElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A new Stock per element, appended to the current section's stocks when it ends.
                stock = new Stock();
            }
        });
        stockElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                stocks.add(stock);
            }
        });
        // Stock fields below, including value, change and percent, are stored as text.
        stockElement.getChild("stockId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockId(body);
            }
        });
        stockElement.getChild("stockName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockName(body);
            }
        });
        stockElement.getChild("stockValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockValue(body);
            }
        });
        stockElement.getChild("stockChange").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockChange(body);
            }
        });
        stockElement.getChild("stockPercent").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockPercent(body);
            }
        });
        stockElement.getChild("stockStatus").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockStatus(body);
            }
        });
        stockElement.getChild("stockURL").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockURL(body);
            }
        });
        stockElement.getChild("stockOutside").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                stock.setStockOutside(body);
            }
        });

        // The hStories fields are stored as text through the lower-case "seth" setters.
        articleElement.getChild("hStoriesCell").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.sethStoriesCell(body);
            }
        });
        articleElement.getChild("hStoriesId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.sethStoriesId(body);
            }
        });
        articleElement.getChild("hStoriesCatId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.sethStoriesCatId(body);
            }
        });
        articleElement.getChild("hStoriesTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.sethStoriesTitle(body);
            }
        });
        articleElement.getChild("hStoriesIcon").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.sethStoriesIcon(body);
            }
        });
        articleElement.getChild("hStoriesURL").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.sethStoriesURL(body);
            }
        });
        articleElement.getChild("hStoriesParentId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.sethStoriesParentId(body);
            }
        });

        // The cls fields are stored as text, one setter each.
        articleElement.getChild("cls").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setCls(body);
            }
        });
        articleElement.getChild("clsId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setClsId(body);
            }
        });
        articleElement.getChild("clsTitle").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setClsTitle(body);
            }
        });
        articleElement.getChild("clsShowAll").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                article.setClsShowAll(body);
            }
        });

        // The end listener changes the object type after all WSGame children have filled their
        // fields; the lambdas register the same listener kinds as the anonymous classes above.
        Element wsGameElement = articleElement.getChild("WSGame");
        wsGameElement.setEndElementListener(() -> applyWordSearchGame());
        wsGameElement.getChild("WSGameId").setEndTextElementListener(text -> applyWordSearchGameId(text));
        wsGameElement.getChild("WSGameTitle").setEndTextElementListener(text -> applyWordSearchGameTitle(text));
        wsGameElement.getChild("WSHeaderBgColor").setEndTextElementListener(text -> applyWordSearchGameHeaderBgColor(text));
        wsGameElement.getChild("WSHeaderTextColor").setEndTextElementListener(text -> applyWordSearchGameHeaderTextColor(text));
        wsGameElement.getChild("WSHeaderBorderColor").setEndTextElementListener(text -> applyWordSearchGameHeaderBorderColor(text));

        // Only single-article mode does I/O; in the other mode this method only registers
        // listeners and returns article as it is.
        if (contentType != null && contentType.equals("ARTICLE")) {
            InputStream responseBody = null;
            try {
                // openStream comes from ServerConnection; a null stream means there is nothing to
                // parse, and null is returned.
                responseBody = openStream();
                if (responseBody == null) {
                    return null;
                }
                // Parsing runs every listener on this thread, so the Article is complete when
                // Xml.parse returns; malformed XML or text mixed with child tags ends in
                // SAXException.
                Xml.parse(responseBody, Xml.Encoding.UTF_8, rootElement.getContentHandler());
                responseBody.close();
                // connection comes from ServerConnection; it is copied to a local so the null
                // check and the disconnect use the same reference.
                HttpURLConnection activeConnection = connection;
                if (activeConnection != null) {
                    activeConnection.disconnect();
                }
            } catch (SAXException e) {
                e.printStackTrace();
                // Any failure returns null instead of a partly filled Article, though the Article
                // object keeps what the listeners wrote before the error.
                return null;
            } catch (SocketException e) {
                // SocketException is a subclass of IOException, so it must be caught before the
                // IOException clause for the code to compile; both paths print and return null.
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on every path, including the early null return and each exception return,
                // so the stream is closed even when parsing fails before the explicit close.
                closeQuietly(responseBody);
            }
        }
        // In "ARTICLE" mode this is the Article built in initElements; in the other mode it is
        // whatever article held, which may be null.
        return article;
    }
}
