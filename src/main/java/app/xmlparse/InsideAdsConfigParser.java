/*
 * Turns an ad configuration XML document, rooted at an "xml" element, into ad objects by attaching
 * android.sax listeners to a tree of expected elements. The constructor builds the element tree
 * through defineElements, and registerListeners must then run before parsing, because every
 * listener writes into this object's fields. During a parse, start listeners create a fresh
 * object, list or map, text listeners copy each child's text into the object being built, and end
 * listeners file the finished object away. The four custom-targeting blocks share one key, value
 * and map buffer. buildAdList later merges a primary banner and parsed backfill networks into one
 * ordered list.
 */
package app.xmlparse;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import com.fendevik.nabd.model.InsideBannerNetwork;
import com.fendevik.nabd.model.InterstitialAd;
import com.fendevik.support.core_api.model.ListItem;
import com.fendevik.support.native_ads.model.Ad;
import com.fendevik.support.native_ads.model.BannerAd;
import com.fendevik.support.native_ads.model.admob.BannerAdMob;
import com.fendevik.support.native_ads.model.max.BannerAlMaxAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Parse results live in public fields that stay null until their section's element has been seen,
 * so readers must allow for null when a section is absent from the document.
 */
public class InsideAdsConfigParser extends ServerConnection {

    /**
     * Only the element tree is built here; listeners are attached separately by registerListeners,
     * which depends on the elements that defineElements assigns.
     */
    public InsideAdsConfigParser(String path, Context context) {
        super(path, context);
        defineElements();
    }

    /**
     * The elements kept in fields are the ones used as parents for many listeners; all other
     * elements are reached by name with getChild inside registerListeners.
     */
    protected RootElement rootElement;
    protected Element interstitialAdsElement;
    protected Element interstitialAdElement;
    protected Element bannerBackfillElement;
    protected Element bannerNetworkElement;

    /**
     * Each AdMob banner is created when its opening text element ends, and the sibling field
     * elements that follow fill it in.
     */
    public BannerAdMob topAdmob;
    public BannerAdMob bottomAdmob;

    /**
     * Filled the same way as the AdMob banners, from the top-level insideTopAlMaxAd and
     * insideBottomAlMaxAd element groups.
     */
    public BannerAlMaxAd topMaxAd;
    public BannerAlMaxAd bottomMaxAd;

    /**
     * currentInterstitialAd is the entry under construction between the start and end of one
     * insideInterstitialAd element.
     */
    public ArrayList<InterstitialAd> interstitialAds;
    private InterstitialAd currentInterstitialAd;

    /**
     * Backfill networks are split by their position text, and both lists are created together when
     * insideBannerBackfillNetworks opens.
     */
    public ArrayList<InsideBannerNetwork> topBannerNetworks;
    public ArrayList<InsideBannerNetwork> bottomBannerNetworks;
    private InsideBannerNetwork currentBannerNetwork;

    /**
     * Scratch state for whichever custom-targeting block is open. All four blocks share it, which
     * works because none of the blocks is nested inside another in the element tree, so only one
     * is open at a time.
     */
    private String targetKey;
    private String targetValue;

    /**
     * Recreated at the start of every targeting block, so a map already handed to one ad is never
     * changed by a later block.
     */
    private Map<String, String> customTargets;

    /**
     * Only elements on these exact paths receive events; for example, an insideInterstitialAd
     * placed directly under the root matches nothing and is ignored.
     */
    public void defineElements(){
        rootElement = new RootElement("xml");
        interstitialAdsElement = rootElement.getChild("insideInterstitialAds");
        interstitialAdElement = interstitialAdsElement.getChild("insideInterstitialAd");

        bannerBackfillElement = rootElement.getChild("insideBannerBackfillNetworks");
        bannerNetworkElement = bannerBackfillElement.getChild("insideBannerNetwork");
    }

    /**
     * Listeners fire in document order. A start listener runs when its element opens, a text
     * listener receives the element's text when it closes, and an end listener runs when it
     * closes, after all of its children.
     */
    public void registerListeners(){

        interstitialAdsElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // The list is created when the section opens, so a document without
                // insideInterstitialAds leaves interstitialAds null, while an empty section yields
                // an empty list.
                interstitialAds = new ArrayList<>();
            }
        });

        interstitialAdsElement.getChild("insideInterstitialAd").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // A fresh object for each entry keeps the fields of one interstitial from carrying
                // over into the next.
                currentInterstitialAd = new InterstitialAd();
            }
        });
        interstitialAdsElement.getChild("insideInterstitialAd").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Entries are appended in document order. This relies on the list having been
                // created when insideInterstitialAds opened, which the parent-child element path
                // ensures.
                interstitialAds.add(currentInterstitialAd);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdNetwork").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Each text field is handed to its setter unchanged, so modes, colours and flags
                // stay strings at this stage.
                currentInterstitialAd.setInterstitialAdNetwork(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdUnitId(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdMode").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdMode(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdAction").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdAction(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdSponsored").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdSponsored(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdBlockVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdBlockVideo(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdChoices").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdChoices(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdBgColor(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdNightBgColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdNightBgColor(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdCTAColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdCTAColor(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdCTANightColor").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdCTANightColor(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdAPSlotId(body);
            }
        });
        interstitialAdElement.getChild("insideInterstitialAdAPSVideo").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentInterstitialAd.setInterstitialAdAPSVideo(body);
            }
        });

        //custom targeting
        interstitialAdElement.getChild("insideInterstitialAdCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Key and value are cleared when the block opens and again after each target, so
                // a target that lacks a key or value is dropped.
                targetKey = "";
                targetValue = "";
                // A new map for each block means one interstitial's targets never end up in
                // another's map.
                customTargets = new HashMap<>();
            }
        });

        interstitialAdElement.getChild("insideInterstitialAdCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The map is attached only when the block closes, after every target inside it has
                // been added.
                currentInterstitialAd.setInterstitialAdCustomTargeting(customTargets);
            }
        });

        interstitialAdElement.getChild("insideInterstitialAdCustomTargeting").getChild("insideInterstitialAdTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Example: key "section" with value "news" is stored, while key "section" with an
                // empty or missing value is skipped. A repeated key replaces the earlier value, as
                // HashMap.put does.
                if(!targetKey.equals("") && !targetValue.equals("")){
                    customTargets.put(targetKey, targetValue);
                }
                // Resetting here stops the key of one target from pairing with the value of the
                // next.
                targetKey = "";
                targetValue = "";
            }
        });

        interstitialAdElement.getChild("insideInterstitialAdCustomTargeting").getChild("insideInterstitialAdTarget").getChild("insideInterstitialAdKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Only the latest key text within a target counts; a second key element overwrites
                // the first.
                targetKey = body;
            }
        });

        interstitialAdElement.getChild("insideInterstitialAdCustomTargeting").getChild("insideInterstitialAdTarget").getChild("insideInterstitialAdValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetValue = body;
            }
        });


        rootElement.getChild("insideTopAdmob").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // The object is created when this element's text ends, whatever that text is. So
                // insideTopAdmob must come before its sibling fields, and a second insideTopAdmob
                // replaces the object and drops any fields already set.
                topAdmob = new BannerAdMob();
            }
        });
        rootElement.getChild("insideTopAdmobPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topAdmob.setAdUnitId(body);
            }
        });
        rootElement.getChild("insideTopAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Empty or non-numeric text, for example "320px", leaves the size as it was. The
                // same applies to every width and height listener below.
                try {
                    topAdmob.setWidth(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideTopAdmobHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    topAdmob.setHeight(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideTopAdmobAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topAdmob.setApSlotId(body);
            }
        });
        rootElement.getChild("insideTopAdmobAdSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topAdmob.setAdSize(body);
            }
        });

        //custom targeting
        rootElement.getChild("insideTopAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Same buffer reset as for interstitial targeting, so a key or value left over
                // from an earlier block cannot carry into this one.
                targetKey = "";
                targetValue = "";
                customTargets = new HashMap<>();
            }
        });

        rootElement.getChild("insideTopAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The map goes to whatever topAdmob holds when the block closes, so this block
                // must also follow insideTopAdmob in the document.
                topAdmob.setCustomTarget(customTargets);
            }
        });

        rootElement.getChild("insideTopAdmobCustomTargeting").getChild("insideTopTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // Same rule as for interstitial targets: only pairs with both a non-empty key and
                // a non-empty value are kept.
                if(!targetKey.equals("") && !targetValue.equals("")){
                    customTargets.put(targetKey, targetValue);
                }
                targetKey = "";
                targetValue = "";
            }
        });

        rootElement.getChild("insideTopAdmobCustomTargeting").getChild("insideTopTarget").getChild("insideTopKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetKey = body;
            }
        });

        rootElement.getChild("insideTopAdmobCustomTargeting").getChild("insideTopTarget").getChild("insideTopValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetValue = body;
            }
        });


        rootElement.getChild("insideBottomAdmob").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // The bottom AdMob banner mirrors the top one field for field, with its own
                // targeting element names, and the same ordering rule applies.
                bottomAdmob = new BannerAdMob();
            }
        });
        rootElement.getChild("insideBottomAdmobPubId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bottomAdmob.setAdUnitId(body);
            }
        });
        rootElement.getChild("insideBottomAdmobWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    bottomAdmob.setWidth(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideBottomAdmobHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    bottomAdmob.setHeight(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideBottomAdmobAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bottomAdmob.setApSlotId(body);
            }
        });
        rootElement.getChild("insideBottomAdmobAdSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bottomAdmob.setAdSize(body);
            }
        });

        //custom targeting
        rootElement.getChild("insideBottomAdmobCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                targetKey = "";
                targetValue = "";
                customTargets = new HashMap<>();
            }
        });

        rootElement.getChild("insideBottomAdmobCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The finished map is attached to the bottom banner only, so the top and bottom
                // banners never share targeting entries.
                bottomAdmob.setCustomTarget(customTargets);
            }
        });

        rootElement.getChild("insideBottomAdmobCustomTargeting").getChild("insideBottomTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if(!targetKey.equals("") && !targetValue.equals("")){
                    customTargets.put(targetKey, targetValue);
                }
                targetKey = "";
                targetValue = "";
            }
        });

        rootElement.getChild("insideBottomAdmobCustomTargeting").getChild("insideBottomTarget").getChild("insideBottomKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetKey = body;
            }
        });

        rootElement.getChild("insideBottomAdmobCustomTargeting").getChild("insideBottomTarget").getChild("insideBottomValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetValue = body;
            }
        });

        //max
        rootElement.getChild("insideTopAlMaxAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // MAX banners have no targeting block. As with the AdMob entries, the object
                // exists only once insideTopAlMaxAd has ended, so its field elements must follow
                // it.
                topMaxAd = new BannerAlMaxAd();
            }
        });
        rootElement.getChild("insideTopAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topMaxAd.setAdUnitId(body);
            }
        });
        rootElement.getChild("insideTopAlMaxAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    topMaxAd.setWidth(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideTopAlMaxAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    topMaxAd.setHeight(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideTopAlMaxAdFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                topMaxAd.setAdFormat(body);
            }
        });

        rootElement.getChild("insideBottomAlMaxAd").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Mirrors the top MAX entry; a missing insideBottomAlMaxAd leaves bottomMaxAd
                // null.
                bottomMaxAd = new BannerAlMaxAd();
            }
        });
        rootElement.getChild("insideBottomAlMaxAdUnitId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bottomMaxAd.setAdUnitId(body);
            }
        });
        rootElement.getChild("insideBottomAlMaxAdWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    bottomMaxAd.setWidth(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideBottomAlMaxAdHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    bottomMaxAd.setHeight(Integer.parseInt(body));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rootElement.getChild("insideBottomAlMaxAdFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                bottomMaxAd.setAdFormat(body);
            }
        });

        bannerBackfillElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Both lists are reset together, so a network can be filed into either one
                // regardless of which position appears first.
                topBannerNetworks = new ArrayList<>();
                bottomBannerNetworks = new ArrayList<>();
            }
        });
        // Nothing needs to happen here; each network has already been filed when its own element
        // ended.
        bannerBackfillElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
            }
        });
        bannerNetworkElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Each network gets its own object, which the text listeners below fill in and
                // which is filed when the element ends.
                currentBannerNetwork = new InsideBannerNetwork();
            }
        });
        bannerNetworkElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The position text decides the list. Matching is exact and case-sensitive, so
                // "top" or " Top" puts the network in neither list. Example: networks with
                // positions Top, Bottom and Top give two top entries and one bottom entry, in
                // document order.
                switch(currentBannerNetwork.getInsideBannerNetworkPosition()){
                    case "Top":
                        topBannerNetworks.add(currentBannerNetwork);
                        break;
                    case "Bottom":
                        bottomBannerNetworks.add(currentBannerNetwork);
                        break;
                }
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkName").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkName(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkPosition").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkPosition(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkAdUnit").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkAdUnit(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkWidth").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // Width and height stay strings here; buildAdList parses them into numbers later.
                currentBannerNetwork.setInsideBannerNetworkWidth(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkHeight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkHeight(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkSize(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkAdSize").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkAdSize(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkFormat").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkFormat(body);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkAPSlotId").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                currentBannerNetwork.setInsideBannerNetworkAPSlotId(body);
            }
        });
        //custom targeting
        bannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // Same reset as in the other targeting blocks, so the map starts empty for this
                // network.
                targetKey = "";
                targetValue = "";
                customTargets = new HashMap<>();
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The map belongs to the network that is open at that moment, and buildAdList
                // copies it onto AdMob backfill ads only.
                currentBannerNetwork.setInsideBannerNetworkCustomTargeting(customTargets);
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").getChild("insideBannerNetworkTarget").setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if(!targetKey.equals("") && !targetValue.equals("")){
                    customTargets.put(targetKey, targetValue);
                }
                targetKey = "";
                targetValue = "";
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").getChild("insideBannerNetworkTarget").getChild("insideBannerNetworkKey").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetKey = body;
            }
        });
        bannerNetworkElement.getChild("insideBannerNetworkCustomTargeting").getChild("insideBannerNetworkTarget").getChild("insideBannerNetworkValue").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                targetValue = body;
            }
        });
    }

    /**
     * Works only on its arguments and reads none of the parsed fields, so it can build a list from
     * any mix of inputs; it is synchronized on the parser instance. Example: a primary AdMob
     * banner plus backfill networks named AdMob, Other and MAX gives three entries: the primary
     * banner, the AdMob backfill and the MAX backfill, with Other dropped.
     */
    public synchronized ListItem<List<Ad>> buildAdList(BannerAdMob bannerAdMob, BannerAlMaxAd bannerAlMaxAd, ArrayList<InsideBannerNetwork> backfillNetworks, String position) {
        // A list is always returned, and it is empty when there is no primary banner and no usable
        // network.
        List<Ad> ads = new ArrayList<>();

        // A null list, as when the document had no backfill section, adds no networks.
        if(backfillNetworks != null){
            for(InsideBannerNetwork insideBannerNetwork : backfillNetworks){
                BannerAd ad;
                // Names must be exactly "AdMob" or "MAX"; any other name gives no ad, and the
                // network is skipped below.
                switch(insideBannerNetwork.getInsideBannerNetworkName()){
                    case "AdMob":
                        // Only AdMob ads receive the AP slot id, the targeting map and the ad size
                        // from the network.
                        ad = new BannerAdMob();
                        ((BannerAdMob) ad).setApSlotId(insideBannerNetwork.getInsideBannerNetworkAPSlotId());
                        ((BannerAdMob) ad).setCustomTarget(insideBannerNetwork.getInsideBannerNetworkCustomTargeting());
                        ((BannerAdMob) ad).setAdSize(insideBannerNetwork.getInsideBannerNetworkAdSize());
                        break;
                    case "MAX":
                        // MAX ads take only the format from the network.
                        ad = new BannerAlMaxAd();
                        ((BannerAlMaxAd) ad).setAdFormat(insideBannerNetwork.getInsideBannerNetworkFormat());
                        break;
                    default:
                        ad = null;
                }
                if(ad != null){
                    // The fields shared by both kinds are set after the switch, once the concrete
                    // type is known.
                    ad.setAdUnitId(insideBannerNetwork.getInsideBannerNetworkAdUnit());
                    // Width and height share one try block, so if the width fails to parse, the
                    // height is never set. For example, width "320" and height "50dp" set width
                    // 320 and leave height unchanged, while width "auto" leaves both unchanged.
                    try {
                        ad.setWidth(Integer.parseInt(insideBannerNetwork.getInsideBannerNetworkWidth()));
                        ad.setHeight(Integer.parseInt(insideBannerNetwork.getInsideBannerNetworkHeight()));
                    }catch(Exception e){
                        // The catch takes any Exception, so a failure is only printed and the ad
                        // is still added to the list.
                        e.printStackTrace();
                    }
                    ads.add(ad);
                }
            }
        }

        // the primary banner, if any, goes before the backfill networks
        if(bannerAdMob != null) {
            // Only one primary banner is used: if both are given, the AdMob banner goes first and
            // the MAX banner is left out.
            ads.add(0, bannerAdMob);
        }else if(bannerAlMaxAd != null){
            ads.add(0, bannerAlMaxAd);
        }

        // The position argument passes straight into the ListItem along with an empty first
        // argument, and the ads keep the order built above.
        return new ListItem<>("", position, ads);
    }
}
