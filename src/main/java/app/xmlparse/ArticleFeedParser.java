package app.xmlparse;

import android.app.Activity;
import android.sax.Element;
import android.sax.RootElement;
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
import java.util.ArrayList;
import java.util.Map;

public class ArticleFeedParser extends ServerConnection{
    private Activity activity;
    private String feedName;
    protected Article article;
    private String contentType;
    protected SourceItem sourceItem ;
    private Business business;
    private String currentText ;
    private ArrayList<Stock> stockList;
    private Stock stock;
    private ArrayList<StockSection> stockSections;
    private StockSection stockSection;
    private ArrayList<InterstitialAd> interstitialAds;
    private InterstitialAd interstitialAd;
    private TopPlayers topPlayers;
    private ArrayList<Player> playerList;
    private Player player;
    private ArrayList<NativeNetwork> nativeBackfillNetworks ;
    private NativeNetwork nativeNetwork;
    private ArrayList<BannerNetwork> bannerBackfillNetworks;
    private BannerNetwork bannerNetwork;
    private InlineAdmobAd inlineAdmobAd;
    private InLineSxAd inLineSxAd;
    private InLineOsAd inLineOsAd;
    private InLineAlMaxAd inLineAlMaxAd;

    private ArrayList<InsideBannerNetwork> insideBannerNetworkList;
    private ArrayList<InsideBannerNetwork> bottomBannerNetworks;

    private ArrayList<InsideNativeNetwork> insideNativeNetworkList;
    private ArrayList<InsideNativeNetwork> bottomNativeNetworks;

    private ArrayList<InsideBannerNetwork> insideBannerNetworkList3;
    private ArrayList<InsideNativeNetwork> insideNativeNetworkList2;

    private InsideBannerNetwork insideBannerNetwork;
    private InsideNativeNetwork insideNativeNetwork;

    private Channel channel;

    private ArrayList<Object> bodyItems;

    private InteractiveBodyParagraph interactiveParagraph;

    private InteractiveBodyImage interactiveImage;

    private InteractiveBodyVideo interactiveVideo;

    private ArrayList<PollOption> pollOptions;

    private PollOption pollOption;

    private NewsBanner newsBanner;

    //sport xml
    private Fixture fixture;
    private PositionArrayList<Object> matchesList ;
    private MatchesHeader matchesHeader;
    private MatchesTiming matchesTiming;
    private Match match;
    private Groups groups;
    private ArrayList<Group> groupList;
    private Group group;
    private ArrayList<Team> teamList;
    private Team team;
    private String filterType = "all";

    public String videoParentTag = "feedVideoParent";

    private VideoConfig videoConfig = new VideoConfig();

    private String stringValue;

    private Map<String, String> customTargeting;

    //Root
    protected RootElement rootElement;

    protected Element articleElement;

    protected Element articlesElement;

    protected Element channelElement;

    protected Element pollElement;

    protected Element insideInterstitialAdsElement;

    protected Element insideInterstitialAdElement;

    protected Element newsBannerElement;

    /**
     * contentType must be assigned before initElements runs, because initElements reads it to pick
     * the root layout; super() runs first, so the field initializers are not yet set during it.
     */
    public ArticleFeedParser(String feedName, String contentType, Activity activity){
        super(feedName,activity);

        this.contentType = contentType;
        this.activity = activity;
        this.feedName = feedName;
        initElements();
    }

    /**
     * Sets the object type and the word-search flag together, so an article marked this way always
     * carries both.
     */
    private void applyWordSearchGame(){
        article.setObjectType(37);
        article.setWordSearchGame("1");
    }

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
     * Builds the android.sax element tree. Calling it again replaces rootElement and every child
     * element, and in the ARTICLE branch also the Article, so anything attached to the old
     * elements no longer applies.
     */
    public void initElements() {

        rootElement = new RootElement("xml");

        // Only the exact, case-sensitive "ARTICLE" selects the single-article layout xml/article.
        // Null or any other value falls through to the list layout xml/articles/article.
        if (contentType!=null && contentType.equals("ARTICLE")) {

            articleElement = rootElement.getChild("article");

            // Only this branch creates an Article here. In the list branch, article stays as it
            // was, so it must be assigned before any apply method runs.
            article = new Article();
        } else {

            articlesElement = rootElement.getChild("articles");

            articleElement=articlesElement.getChild("article");
        }

        // These children hang off articleElement, so the same paths apply in both layouts, e.g.
        // xml/article/poll or xml/articles/article/poll.
        pollElement = articleElement.getChild("poll");

        insideInterstitialAdsElement = articleElement.getChild("insideInterstitialAds");

        // This matches only when nested in insideInterstitialAds, never as a direct child of
        // article.
        insideInterstitialAdElement = insideInterstitialAdsElement.getChild("insideInterstitialAd");

        newsBannerElement = articleElement.getChild("newsBanner");

        channelElement=articleElement.getChild("channel");
    }
}
