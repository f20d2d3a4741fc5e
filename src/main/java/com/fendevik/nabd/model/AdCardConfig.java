/*
 * Holds the settings and live objects for one ad card in a single mutable, serializable bean that
 * has no behaviour of its own. Text, colors, sizes and limits sit beside boolean show flags,
 * several maps and lists, drawables, and handles to Android views and ad SDK objects such as
 * Google Mobile Ads, MoPub, Flurry and Facebook's MediaView. Each accessor is a direct read or
 * write of one field, with no validation, copying or conversion. Values move only when outside
 * code calls the setters and getters. Many sizes and counts are kept as strings, so any numeric
 * use needs parsing by the reader.
 */
package com.fendevik.nabd.model;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.flurry.android.ads.FlurryAdNative;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.fendevik.nabd.support.NativeAdHolder;
import com.fendevik.nabd.support.TrackedAdView;
import com.fendevik.nabd.support.VideoAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The class declares no serialVersionUID, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that id. Bytes written before such a change then
 * fail to read back, and ObjectInputStream throws InvalidClassException.
 */
public class AdCardConfig implements Serializable {

    /**
     * Modes and flags in this block are strings, not ints or enums, so a reader comparing them
     * must use equals, not ==. A fresh instance starts at "0", and nothing here limits which text
     * a setter may store.
     */
    private String layoutMode = "0";
    private String caption = "";
    private String headline = "";
    private String description = "";
    private String callToAction = "";
    private String iconUrl = "";
    private String imageUrl = "";
    private String clickUrl = "";
    private String trackingUrl = "";
    /**
     * Width and height are text. A reader that parses them with Integer.parseInt gets 0 from the
     * default "0". An empty string set by a caller would throw NumberFormatException, because the
     * setters do not check the value.
     */
    private String width = "0";
    private String height = "0";
    private String label = "";
    private String mediaUrl = "";
    /**
     * The default embedMode is "embed" and the default alignment, a few lines below, is "right".
     * Both are free text, and this class never compares them with anything. Any meaning they carry
     * is given by the code that reads them, and a misspelled value is stored as readily as a
     * correct one.
     */
    private String embedMode = "embed";
    private String playerUrl = "";
    private String theme = "";
    /**
     * The default ends in a v query parameter with nothing after it, so it is not a complete watch
     * address until a caller appends to it or replaces it. The string is stored as given, and the
     * class adds no id itself.
     */
    private String youtubeUrl = "https://www.youtube.com/watch?v=";
    private String autoPlay = "0";
    private String alignment = "right";
    private String sponsorLabel = "";
    private String shareUrl = "";
    private String fontFamily = "";
    /**
     * The color fields here default to the empty string, not to a color. A reader has to treat ""
     * as unset before handing the value to anything that parses colors.
     */
    private String backgroundColor = "";
    private String textColor = "";
    private String padding = "0";
    private String margin = "0";
    private String borderWidth = "0";
    /**
     * Unlike the string sizes above, these primitive ints need no parsing. Nothing bounds them,
     * though: a setter stores negative, zero or very large values unchanged, and any clamping is
     * left to the reader.
     */
    private int visibility = 0;
    private int gravity = 4;
    private int offsetX = 0;
    private int maxLines = 0;
    private int titleSize = 8;
    private int bodySize = 8;
    private int iconSize = 8;
    private int buttonWidth = 8;
    private int buttonHeight = 8;
    private int maxHeight = 0;
    private int cornerRadius = 0;
    private int spacing = 0;
    private int marginTop = 8;
    private int marginBottom = 8;
    private int marginStart = 0;
    private int marginEnd = 0;
    private int paddingTop = 4;
    private int paddingBottom = 4;
    private int paddingStart = 0;
    private int paddingEnd = 4;
    private int cardWidth = 4;
    private int cardHeight = 4;
    private int minHeight = 0;
    private int minWidth = 0;
    private int maxWidth = 165;
    /**
     * The list is created with the instance and has only a getter. Callers fill or clear it
     * through the reference getTags returns, which is this same ArrayList. Changes made there are
     * therefore part of this object's state and travel with it when it is serialized.
     */
    private ArrayList<String> tags = new ArrayList<>();
    private int extraCount = 0;
    /**
     * Holds a drawable resource id from the com.fendevik.quarafen R class. It is an id to be resolved
     * through Resources, not a color value or a size.
     */
    private int cardBackground = com.fendevik.quarafen.R.drawable.card_background;
    /**
     * The length limits are held as strings. Integer.parseInt("30") yields 30 and parseInt("140")
     * yields 140. A value such as "30 " with a trailing space, or "", would make parseInt throw,
     * since the setters store whatever text they receive.
     */
    private String titleMaxLength = "30";
    private String bodyMaxLength = "140";
    /**
     * The scale strings default to "1". That parses both with Integer.parseInt and with
     * Double.parseDouble, while a value such as "1.5" parses only as a double. The reader's choice
     * of parser decides which texts are accepted.
     */
    private String imageScale = "1";
    private String iconScale = "1";
    /**
     * The visibility flags do not share one default. Description, image, media, sponsor and border
     * start true, while title, call to action and icon start false. A reader that trusts the
     * defaults gets that mix unless the caller sets each flag.
     */
    private boolean showTitle = false;
    private boolean showCallToAction = false;
    private boolean showDescription = true;
    private boolean showIcon = false;
    private boolean showImage = true;
    private boolean showMedia = true;
    private boolean showSponsor = true;
    private boolean showBorder = true;
    /**
     * The display mode is another string code that starts at "0". Compare it with equals, because
     * a string built at runtime with the same characters is usually a different object from the
     * literal.
     */
    private String displayMode = "0";
    private String subLabel = "";
    private String footer = "";
    private String headerText = "";
    private String hintText = "";
    private String hintColor = "";
    private String hintSize = "";
    /**
     * Divider and overlay flags start false, so a fresh instance reports neither unless a caller
     * turns them on.
     */
    private boolean showDivider = false;
    private boolean showOverlay = false;
    private String overlayColor = "";
    private String overlayText = "";
    /**
     * The extra spacing values default to "0", but the hint and detail text fields nearby default
     * to "". A reader that tells set from unset by calling isEmpty() finds these "0" strings
     * non-empty even when no caller has touched them.
     */
    private String extraPadding = "0";
    private String extraMargin = "0";
    private String extraOffset = "0";
    private String detailText = "";
    private String detailColor = "";
    private String detailSize = "";
    private String detailWidth = "0";
    private String detailHeight = "0";
    private String scaleFactor = "1";
    /**
     * The sponsored label starts as a fixed English literal, not a string resource id. It stays
     * the same in every locale until a caller replaces it through setSponsoredText.
     */
    private String sponsoredText = "Sponsored";
    private String sponsorColor = "";
    private String sponsorUrl = "";
    private boolean showBanner = false;
    private boolean showHeader = false;
    private String headerHeight = "0";
    private String footerColor = "";
    private String footerText = "";
    private String footerHeight = "0";
    private String footerPadding = "0";
    private String footerMargin = "0";
    private String footerUrl = "";
    /**
     * The divider settings are all strings. Sizes, offsets, radius and elevation start at "0",
     * while color and style start at "", so the same emptiness check does not work across the
     * whole group.
     */
    private String dividerHeight = "0";
    private String dividerWidth = "0";
    private String dividerMargin = "0";
    private String dividerColor = "";
    private String dividerSize = "0";
    private String dividerOffset = "0";
    private String dividerPadding = "0";
    private String dividerThickness = "0";
    private String dividerStyle = "";
    private String dividerRadius = "0";
    private String dividerElevation = "0";
    /**
     * shadowColor defaults to "0", unlike the other color fields, which default to "". A check
     * such as isEmpty() therefore treats the default shadow color as already set.
     */
    private String shadowSize = "0";
    private String shadowColor = "0";
    private String shadowOffset = "0";
    private String shadowText = "";
    private String shadowRadius = "0";
    private String shadowAlpha = "0";
    /**
     * The badge size strings default to "0", and the showBadge flag below defaults to false.
     */
    private String badgeSize = "0";
    private String badgeWidth = "0";
    private boolean showBadge = false;
    /**
     * A HashMap with no synchronisation. It accepts one null key and null values, and concurrent
     * writes from several threads need locking outside this class. The getter hands out this
     * instance itself, so the map is shared with every caller that holds it.
     */
    private Map<String, String> customParams = new HashMap<>();
    /**
     * The offsets and corner sizes for each edge are strings defaulting to "0". Each one must be
     * parsed on its own, because no combined value is derived from the four.
     */
    private String offsetTop = "0";
    private String offsetBottom = "0";
    private String offsetStart = "0";
    private String offsetEnd = "0";
    private String cornerTop = "0";
    private String cornerBottom = "0";
    private String cornerStart = "0";
    private String cornerEnd = "0";
    /**
     * The default is null. Readers must check for null before use, and the object stored is the
     * same instance passed in, so any state change on it is seen by every holder.
     */
    private StateListDrawable backgroundDrawable = null;
    private boolean showLogo = false;
    private boolean showPlayButton = false;
    /**
     * A separate map instance from customParams, even though it has the same type. Entries put in
     * one never appear in the other.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    private String ratingCount = "0";
    /**
     * The summary texts, including the email and phone strings, are stored with no format check. A
     * malformed address or number passes through the setters unchanged.
     */
    private String summaryText = "";
    private String summaryColor = "";
    private String summaryLabel = "";
    private String summaryUrl = "";
    private String summaryIcon = "";
    /**
     * Another independent HashMap for summary settings. Replacing it through its setter drops the
     * reference to the old map, but not any references callers already hold.
     */
    private Map<String, String> summaryParams = new HashMap<>();
    private String summaryCount = "0";
    private String summaryTitle = "";
    private String summarySubtitle = "";
    private String summaryNote = "";
    private String summaryEmail = "";
    private String summaryPhone = "";
    /**
     * The footer group has two maps, footerParams and footerExtras. Each is a distinct HashMap
     * instance, so callers must pick the one their reader expects.
     */
    private Map<String, String> footerParams = new HashMap<>();
    private String footerCount = "0";
    private String footerLabel = "";
    private String footerTitle = "";
    private String footerNote = "";
    private String footerIcon = "";
    private String footerLink = "";
    private Map<String, String> footerExtras = new HashMap<>();
    /**
     * The count fields mix numeric strings defaulting to "0" (limit, size, width, height, offset,
     * margin, padding, radius, max, style, icon, scale, level, rank) with text fields defaulting
     * to "" (label, color, text, title, note, link, format, suffix).
     */
    private String countLimit = "0";
    private String countLabel = "";
    private String countSize = "0";
    private String countColor = "";
    private String countWidth = "0";
    private String countHeight = "0";
    /**
     * The count group carries four separate maps: countParams, countExtras, countDetails and
     * countAttributes. Each starts empty and is created independently, so a key put into one is
     * absent from the other three.
     */
    private Map<String, String> countParams = new HashMap<>();
    private String countOffset = "0";
    private String countText = "";
    private String countMargin = "0";
    private String countTitle = "";
    private String countPadding = "0";
    private String countRadius = "0";
    private Map<String, String> countExtras = new HashMap<>();
    private String countMax = "0";
    private String countNote = "";
    private String countStyle = "0";
    private String countIcon = "0";
    private Map<String, String> countDetails = new HashMap<>();
    private String countScale = "0";
    private String countLink = "";
    private Map<String, String> countAttributes = new HashMap<>();
    private String countLevel = "0";
    private String countFormat = "";
    private String countRank = "0";
    private String countSuffix = "";
    /**
     * The default network string is plain text with no link to the view fields below. Setting it
     * does not create, swap or clear adView, moPubView or any other ad handle, so callers keep the
     * two in step themselves.
     */
    private String adNetwork = "AdMob";
    private String adCount = "0";
    private String adLabel = "";
    private String adTitle = "";
    private String adHeadline = "";
    private String adStatus = "0";
    private String adDescription = "";
    /**
     * The ad state flags all start false. adReady has both accessors, while the others that have
     * accessors can only be set through them. This class does not tie any flag to the others: it
     * never resets, clears or derives one from another.
     */
    private boolean adEnabled = false;
    private boolean adVisible = false;
    private boolean adClickable = false;
    private boolean adReady = false;
    private boolean adShown = false;
    /**
     * A zero-based or one-based meaning for the position is not fixed here. The int is stored and
     * returned exactly as given, with 0 as its default.
     */
    private int adPosition = 0;
    /**
     * These fields hold live Android views and ad SDK objects, and each view keeps a reference to
     * its Context. While this bean is reachable, so are those views and their Context, until a
     * caller sets them back to null.
     */
    private WebView webView = null;
    private AdView adView = null;
    private MoPubView moPubView = null;
    private NativeAdHolder nativeAdHolder = null;
    private TrackedAdView trackedAdView = null;
    private VideoAdapter videoAdapter = null;
    /**
     * The media view comes from the Facebook ads SDK and starts null like the other handles. Only
     * the reference is kept here, never any state copied out of it.
     */
    private MediaView mediaView = null;
    /**
     * The container and the expanded flag have no getters here, so their values cannot be read
     * back through this class.
     */
    private LinearLayout container = null;
    private boolean expanded = false;
    /**
     * The slot group holds many string properties. Numeric-looking ones default to "0" (count,
     * height, position, offset, spacing, rank, columns, rows, max, min, index, depth, density,
     * order, weight), and the rest default to "".
     */
    private String slotCount = "0";
    private String slotHeight = "0";
    private String slotTitle = "";
    private String slotLabel = "";
    private String slotUrl = "";
    private String slotIcon = "";
    private String slotPosition = "0";
    private String slotOffset = "0";
    private String slotSpacing = "0";
    /**
     * Slot enable, visibility and selection flags start false. slotVisible has both a getter and a
     * setter, and the other two have setters only.
     */
    private boolean slotEnabled = false;
    private String slotRank = "0";
    private String slotCaption = "";
    private String slotSubtitle = "";
    private String slotBody = "";
    private String slotFooter = "";
    private String slotHeader = "";
    private String slotNote = "";
    private String slotColumns = "0";
    private String slotRows = "0";
    private String slotGroup = "";
    private String slotLabelText = "";
    private String slotValue = "";
    private String slotHint = "";
    private String slotTag = "";
    private String slotStyle = "";
    private String slotMax = "0";
    private String slotMin = "0";
    private String slotCode = "";
    private String slotKind = "";
    private String slotAction = "";
    private String slotTarget = "";
    private String slotIndex = "0";
    private String slotDepth = "0";
    private String slotDensity = "0";
    private String slotMessage = "";
    private String slotText = "";
    private String slotDetail = "";
    private String slotAlt = "";
    private String slotInfo = "";
    private String slotLink = "";
    private String slotIconUrl = "";
    private String slotImage = "";
    /**
     * The slot drawable and the selected drawable further down are two separate StateListDrawable
     * references, both null by default. Setting one never affects the other.
     */
    private StateListDrawable slotDrawable = null;
    private String slotTitleText = "";
    private String slotSubtext = "";
    private String slotCaptionText = "";
    private String slotFootnote = "";
    private String slotBadge = "";
    private String slotCaptionAlt = "";
    private String slotLevel = "";
    private String slotSummary = "";
    private String slotDetailText = "";
    private String slotTrail = "";
    private String slotLead = "";
    private String slotEnd = "";
    private String slotStart = "";
    private String slotTop = "";
    private String slotBottom = "";
    private String slotLeft = "";
    private String slotRight = "";
    private String slotCenter = "";
    private String slotMiddle = "";
    private String slotAnchor = "";
    private String slotFlag = "";
    private String slotOrder = "0";
    private String slotWeight = "0";
    private String slotMeta = "";
    private String slotData = "";
    private String slotExtra = "";
    private String slotAux = "";
    /**
     * The trailing slot fields are text. Only slotTrailUrl and slotTrailLabel have getters, so
     * trail text and icon can be written here but not read back through an accessor.
     */
    private String slotTrailText = "";
    private String slotTrailIcon = "";
    private String slotTrailUrl = "";
    private String slotTrailLabel = "";
    private boolean slotVisible = false;
    private boolean slotSelected = false;
    private StateListDrawable selectedDrawable = null;
    /**
     * The MoPub native ad object and its loader are kept as two separate fields. Storing one does
     * not fill in the other, and both start null.
     */
    private NativeAd nativeAd = null;
    private MoPubNative moPubNative = null;
    /**
     * The grid group mirrors the slot group in shape. Count, width, span, rows, offset, cols,
     * padding, scale, divider, depth and level default to "0". Gap, margin, border and radius
     * default to "", even though they also read as sizes.
     */
    private String gridCount = "0";
    private String gridWidth = "0";
    private String gridTitle = "";
    private String gridLabel = "";
    private String gridUrl = "";
    private String gridIcon = "";
    private String gridSpan = "0";
    private String gridRows = "0";
    private String gridNote = "";
    private String gridHint = "";
    private String gridCaption = "";
    private String gridOffset = "0";
    private String gridDetail = "";
    private String gridSubtitle = "";
    private String gridFootnote = "";
    private String gridCols = "0";
    private String gridAction = "";
    private String gridTarget = "";
    private String gridBadge = "";
    private String gridPadding = "0";
    private String gridFooter = "";
    private String gridHeader = "";
    private String gridBody = "";
    private String gridSummary = "";
    private String gridInfo = "";
    private String gridExtra = "";
    private String gridScale = "0";
    private String gridAlign = "";
    private String gridTone = "";
    private String gridColor = "";
    private String gridFont = "";
    private String gridShadow = "";
    private String gridLine = "";
    private String gridDivider = "0";
    private String gridGap = "";
    private String gridMargin = "";
    private String gridBorder = "";
    private String gridRadius = "";
    private String gridStyle = "";
    private String gridMeta = "";
    private String gridDepth = "0";
    private String gridLevel = "0";
    private String gridKind = "";
    private String gridName = "";
    private String gridCode = "";
    private String gridKey = "";
    private String gridValue = "";
    private String gridSuffix = "";
    private String gridPrefix = "";
    private String gridTag = "";
    /**
     * gridView takes any Android View and gridDrawable any StateListDrawable. Both start null, and
     * there is a setter for gridView but no getter.
     */
    private StateListDrawable gridDrawable = null;
    private View gridView = null;
    /**
     * The Flurry native ad handle starts null and is held apart from the Flurry flags that follow.
     * Setting it does not mark flurryLoaded or any other flag.
     */
    private FlurryAdNative flurryAd = null;
    private boolean flurryLoaded = false;
    private boolean flurryClicked = false;
    /**
     * flurryVisible is the one Flurry flag that starts true. Loaded, clicked, enabled and pinned
     * all start false.
     */
    private boolean flurryVisible = true;
    private boolean flurryEnabled = false;
    private boolean flurryPinned = false;
    /**
     * The numeric Flurry strings (count, rank, score, offset, weight, depth, scale, alpha) default
     * to "0". A reader parsing alpha or scale as a float gets 0.0 from that default.
     */
    private String flurryCount = "0";
    private String flurryRank = "0";
    private String flurryScore = "0";
    private String flurryLabel = "";
    private String flurryOffset = "0";
    private String flurryWeight = "0";
    private String flurryDepth = "0";
    private String flurryTitle = "";
    private String flurrySubtitle = "";
    private String flurryFooter = "";
    private String flurryHeader = "";
    private String flurryBody = "";
    private String flurryNote = "";
    private String flurryIcon = "";
    private String flurryImage = "";
    private String flurryUrl = "";
    private String flurryLink = "";
    private String flurryScale = "0";
    private String flurryAlpha = "0";
    /**
     * Each list is created empty with the instance. apiList, apiConfigList and apiExtraList share
     * an element type but are three distinct ArrayLists, and the same holds for the three
     * RequestParams lists.
     */
    private ArrayList<AnalyticsParams> analyticsList = new ArrayList<>();
    private ArrayList<UsageCounters> usageList = new ArrayList<>();
    private ArrayList<ApiConfig> apiList = new ArrayList<>();
    private ArrayList<ApiConfig> apiConfigList = new ArrayList<>();
    private ArrayList<ApiConfig> apiExtraList = new ArrayList<>();
    private ArrayList<RequestParams> requestList = new ArrayList<>();
    private ArrayList<RequestParams> requestParamList = new ArrayList<>();
    private ArrayList<RequestParams> requestExtraList = new ArrayList<>();
    /**
     * The two color strings carry six characters and no leading '#'. Android's Color.parseColor
     * expects the '#' form, so a reader must prepend it, or Color.parseColor throws
     * IllegalArgumentException.
     */
    private String primaryColor = "2e8bc9";
    private String secondaryColor = "68b9f0";
    /**
     * The element type is Object, so the compiler checks nothing about what goes in. Readers must
     * test with instanceof before casting, or a wrong element causes ClassCastException at the
     * cast.
     */
    private ArrayList<Object> objectList = new ArrayList<>();

    /**
     * Strings are immutable, so returning the field gives the caller no handle into this object's
     * state, unlike the collection getters further down.
     */
    public String getLayoutMode() {
        return layoutMode;
    }

    /**
     * There is no null check. After setLayoutMode(null), getLayoutMode returns null, and a reader
     * that calls equals on it throws NullPointerException.
     */
    public void setLayoutMode(String layoutMode) {
        this.layoutMode = layoutMode;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    /**
     * The value is returned as text. Parsing is left to the caller: getWidth() of "0" parsed by
     * Integer.parseInt gives 0.
     */
    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * label can be written here, but the class has no getter for it.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getEmbedMode() {
        return embedMode;
    }

    public void setEmbedMode(String embedMode) {
        this.embedMode = embedMode;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * The stored string is returned unchanged, so until a setter replaces it the caller receives
     * the prefix that ends in an empty v parameter.
     */
    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(String autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getSponsorLabel() {
        return sponsorLabel;
    }

    public void setSponsorLabel(String sponsorLabel) {
        this.sponsorLabel = sponsorLabel;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * The empty default reaches callers as "", not null, unless a caller has explicitly stored
     * null.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * This setter stores the single padding string. It is separate from the four int paddings and
     * the extraPadding string, and it does not change any of them.
     */
    public void setPadding(String padding) {
        this.padding = padding;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * The default of 0 comes straight from the field initializer. No limit is applied when the
     * value is read.
     */
    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * adStatus is a string code defaulting to "0". Comparisons against it must use equals.
     */
    public String getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }

    /**
     * The returned value is the raw count text, with no parsing, defaulting to "0".
     */
    public String getSlotCount() {
        return slotCount;
    }

    public void setSlotCount(String slotCount) {
        this.slotCount = slotCount;
    }

    public String getSlotHeight() {
        return slotHeight;
    }

    public void setSlotHeight(String slotHeight) {
        this.slotHeight = slotHeight;
    }

    public String getSlotTitle() {
        return slotTitle;
    }

    public void setSlotTitle(String slotTitle) {
        this.slotTitle = slotTitle;
    }

    public String getSlotLabel() {
        return slotLabel;
    }

    public void setSlotLabel(String slotLabel) {
        this.slotLabel = slotLabel;
    }

    public String getSlotUrl() {
        return slotUrl;
    }

    public void setSlotUrl(String slotUrl) {
        this.slotUrl = slotUrl;
    }

    public String getSlotIcon() {
        return slotIcon;
    }

    public void setSlotIcon(String slotIcon) {
        this.slotIcon = slotIcon;
    }

    public String getSlotOffset() {
        return slotOffset;
    }

    public void setSlotOffset(String slotOffset) {
        this.slotOffset = slotOffset;
    }

    public String getSlotSpacing() {
        return slotSpacing;
    }

    public void setSlotSpacing(String slotSpacing) {
        this.slotSpacing = slotSpacing;
    }

    public void setSlotEnabled(boolean slotEnabled) {
        this.slotEnabled = slotEnabled;
    }

    public String getAdHeadline() {
        return adHeadline;
    }

    public void setAdHeadline(String adHeadline) {
        this.adHeadline = adHeadline;
    }

    /**
     * These int size accessors return the stored value as is, with no unit conversion. Whether the
     * number means pixels or density-independent units is set by the reader, not here.
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getBodySize() {
        return bodySize;
    }

    public void setBodySize(int bodySize) {
        this.bodySize = bodySize;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    /**
     * The max height, corner radius and spacing ints can be set here, but they have no getters in
     * this class.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Top and bottom margins start at 8 and can be read back. The start and end margins start at 0
     * and have setters only.
     */
    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginStart(int marginStart) {
        this.marginStart = marginStart;
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    /**
     * Top and bottom paddings start at 4, start padding at 0 and end padding at 4. All but start
     * padding have getters.
     */
    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    /**
     * Card width and height are ints defaulting to 4, stored and returned without bounds.
     */
    public int getCardWidth() {
        return cardWidth;
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    /**
     * The max width default is larger than the other int defaults in this class. Any lower or
     * upper bound between min and max width is enforced elsewhere, if at all, because nothing here
     * compares them.
     */
    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * This returns the live list, not a copy. getTags().add("x") changes this object's tags
     * immediately, and every caller holding the list sees the change.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * The limit comes back as text. The default "30" parses to 30. Truncating a title to that
     * length is up to the reader.
     */
    public String getTitleMaxLength() {
        return titleMaxLength;
    }

    public void setTitleMaxLength(String titleMaxLength) {
        this.titleMaxLength = titleMaxLength;
    }

    public String getBodyMaxLength() {
        return bodyMaxLength;
    }

    public void setBodyMaxLength(String bodyMaxLength) {
        this.bodyMaxLength = bodyMaxLength;
    }

    public String getImageScale() {
        return imageScale;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    public String getIconScale() {
        return iconScale;
    }

    public void setIconScale(String iconScale) {
        this.iconScale = iconScale;
    }

    /**
     * The boolean getters use the is prefix and the setters use set, following the JavaBeans
     * naming convention.
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowCallToAction() {
        return showCallToAction;
    }

    public void setShowCallToAction(boolean showCallToAction) {
        this.showCallToAction = showCallToAction;
    }

    public boolean isShowDescription() {
        return showDescription;
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public boolean isShowMedia() {
        return showMedia;
    }

    public void setShowMedia(boolean showMedia) {
        this.showMedia = showMedia;
    }

    public boolean isShowSponsor() {
        return showSponsor;
    }

    public void setShowSponsor(boolean showSponsor) {
        this.showSponsor = showSponsor;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /**
     * The display mode is returned as stored. Nothing here maps it onto the layoutMode string or
     * checks that the two agree.
     */
    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Hint text, color and size can be written here but have no getters in this class.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setHintColor(String hintColor) {
        this.hintColor = hintColor;
    }

    public void setHintSize(String hintSize) {
        this.hintSize = hintSize;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowOverlay() {
        return showOverlay;
    }

    public void setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
    }

    public String getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(String overlayColor) {
        this.overlayColor = overlayColor;
    }

    public String getOverlayText() {
        return overlayText;
    }

    public void setOverlayText(String overlayText) {
        this.overlayText = overlayText;
    }

    /**
     * The extra spacing strings come back as stored, "0" by default. Each getter reads only its
     * own field and never combines it with margin or padding.
     */
    public String getExtraPadding() {
        return extraPadding;
    }

    public void setExtraPadding(String extraPadding) {
        this.extraPadding = extraPadding;
    }

    public String getExtraMargin() {
        return extraMargin;
    }

    public void setExtraMargin(String extraMargin) {
        this.extraMargin = extraMargin;
    }

    public String getExtraOffset() {
        return extraOffset;
    }

    public void setExtraOffset(String extraOffset) {
        this.extraOffset = extraOffset;
    }

    /**
     * The detail text, color and size default to "", while detail width and height default to "0".
     * Readers should not parse the empty ones as numbers.
     */
    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public String getDetailColor() {
        return detailColor;
    }

    public void setDetailColor(String detailColor) {
        this.detailColor = detailColor;
    }

    public String getDetailWidth() {
        return detailWidth;
    }

    public void setDetailWidth(String detailWidth) {
        this.detailWidth = detailWidth;
    }

    public String getDetailHeight() {
        return detailHeight;
    }

    public void setDetailHeight(String detailHeight) {
        this.detailHeight = detailHeight;
    }

    public String getDetailSize() {
        return detailSize;
    }

    public void setDetailSize(String detailSize) {
        this.detailSize = detailSize;
    }

    /**
     * scaleFactor defaults to "1". Double.parseDouble("1") gives 1.0, so a reader multiplying by
     * it leaves sizes unchanged until a caller sets another value.
     */
    public String getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(String scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Returns the English literal until setSponsoredText stores something else. Null is accepted
     * by the setter and returned here as is.
     */
    public String getSponsoredText() {
        return sponsoredText;
    }

    public void setSponsoredText(String sponsoredText) {
        this.sponsoredText = sponsoredText;
    }

    public String getSponsorColor() {
        return sponsorColor;
    }

    public void setSponsorColor(String sponsorColor) {
        this.sponsorColor = sponsorColor;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String sponsorUrl) {
        this.sponsorUrl = sponsorUrl;
    }

    /**
     * Banner and header flags start false. The header height string is held separately and stays
     * "0" whether or not showHeader is true.
     */
    public boolean isShowBanner() {
        return showBanner;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public String getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(String headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * footerColor has a setter but no getter in this class.
     */
    public void setFooterColor(String footerColor) {
        this.footerColor = footerColor;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getFooterHeight() {
        return footerHeight;
    }

    public void setFooterHeight(String footerHeight) {
        this.footerHeight = footerHeight;
    }

    public String getFooterPadding() {
        return footerPadding;
    }

    public void setFooterPadding(String footerPadding) {
        this.footerPadding = footerPadding;
    }

    public String getFooterMargin() {
        return footerMargin;
    }

    public void setFooterMargin(String footerMargin) {
        this.footerMargin = footerMargin;
    }

    public String getFooterUrl() {
        return footerUrl;
    }

    public void setFooterUrl(String footerUrl) {
        this.footerUrl = footerUrl;
    }

    /**
     * Divider height, size and radius have setters only. Width, margin, offset, padding,
     * thickness, style and elevation also have getters.
     */
    public void setDividerHeight(String dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public String getDividerWidth() {
        return dividerWidth;
    }

    public void setDividerWidth(String dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public String getDividerMargin() {
        return dividerMargin;
    }

    public void setDividerMargin(String dividerMargin) {
        this.dividerMargin = dividerMargin;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(String dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerSize(String dividerSize) {
        this.dividerSize = dividerSize;
    }

    public String getDividerOffset() {
        return dividerOffset;
    }

    public void setDividerOffset(String dividerOffset) {
        this.dividerOffset = dividerOffset;
    }

    public String getDividerPadding() {
        return dividerPadding;
    }

    public void setDividerPadding(String dividerPadding) {
        this.dividerPadding = dividerPadding;
    }

    public String getDividerThickness() {
        return dividerThickness;
    }

    public void setDividerThickness(String dividerThickness) {
        this.dividerThickness = dividerThickness;
    }

    public String getDividerStyle() {
        return dividerStyle;
    }

    public void setDividerStyle(String dividerStyle) {
        this.dividerStyle = dividerStyle;
    }

    public void setDividerRadius(String dividerRadius) {
        this.dividerRadius = dividerRadius;
    }

    public String getDividerElevation() {
        return dividerElevation;
    }

    public void setDividerElevation(String dividerElevation) {
        this.dividerElevation = dividerElevation;
    }

    /**
     * Each shadow getter returns one string on its own. The class never joins size, color, offset,
     * radius and alpha into a single shadow value.
     */
    public String getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(String shadowSize) {
        this.shadowSize = shadowSize;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public String getShadowOffset() {
        return shadowOffset;
    }

    public void setShadowOffset(String shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    public String getShadowText() {
        return shadowText;
    }

    public void setShadowText(String shadowText) {
        this.shadowText = shadowText;
    }

    public String getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(String shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public String getShadowAlpha() {
        return shadowAlpha;
    }

    public void setShadowAlpha(String shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
    }

    /**
     * showBadge has no getter here. The badge sizes are read through getBadgeWidth and
     * getBadgeSize.
     */
    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public String getBadgeWidth() {
        return badgeWidth;
    }

    public void setBadgeWidth(String badgeWidth) {
        this.badgeWidth = badgeWidth;
    }

    /**
     * Returns the live map. A caller that puts a key into it changes this object's custom
     * parameters without going through setCustomParams.
     */
    public Map<String, String> getCustomParams() {
        return customParams;
    }

    /**
     * The map is stored by reference, not copied. Given m = new HashMap(), setCustomParams(m)
     * followed by m.put("k", "v") makes getCustomParams().get("k") return "v". Passing null makes
     * later getCustomParams() calls return null instead of an empty map.
     */
    public void setCustomParams(Map<String, String> customParams) {
        this.customParams = customParams;
    }

    /**
     * Each edge offset is returned separately as text. A reader wanting all four must call all
     * four getters, and each must be parsed on its own.
     */
    public String getOffsetTop() {
        return offsetTop;
    }

    public void setOffsetTop(String offsetTop) {
        this.offsetTop = offsetTop;
    }

    public String getOffsetBottom() {
        return offsetBottom;
    }

    public void setOffsetBottom(String offsetBottom) {
        this.offsetBottom = offsetBottom;
    }

    public String getOffsetStart() {
        return offsetStart;
    }

    public void setOffsetStart(String offsetStart) {
        this.offsetStart = offsetStart;
    }

    public String getOffsetEnd() {
        return offsetEnd;
    }

    public void setOffsetEnd(String offsetEnd) {
        this.offsetEnd = offsetEnd;
    }

    /**
     * The corner getters mirror the offset getters. There is one string per edge, defaulting to
     * "0", and no combined radius is derived from them.
     */
    public String getCornerTop() {
        return cornerTop;
    }

    public void setCornerTop(String cornerTop) {
        this.cornerTop = cornerTop;
    }

    public String getCornerBottom() {
        return cornerBottom;
    }

    public void setCornerBottom(String cornerBottom) {
        this.cornerBottom = cornerBottom;
    }

    public String getCornerStart() {
        return cornerStart;
    }

    public void setCornerStart(String cornerStart) {
        this.cornerStart = cornerStart;
    }

    public String getCornerEnd() {
        return cornerEnd;
    }

    public void setCornerEnd(String cornerEnd) {
        this.cornerEnd = cornerEnd;
    }

    /**
     * Returns null until a drawable is set. The object returned is the stored instance itself, so
     * changing its state also changes what other holders of it see.
     */
    public StateListDrawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    /**
     * The drawable passed in is kept as given. Setting null restores the default state of the
     * field.
     */
    public void setBackgroundDrawable(StateListDrawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public boolean isShowPlayButton() {
        return showPlayButton;
    }

    public void setShowPlayButton(boolean showPlayButton) {
        this.showPlayButton = showPlayButton;
    }

    /**
     * Returns the map instance itself. Adding headers through this getter and replacing the map
     * with setExtraHeaders both change what later callers read.
     */
    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    /**
     * No copy is made and null is accepted. After setExtraHeaders(null), iterating
     * getExtraHeaders() throws NullPointerException.
     */
    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    /**
     * countLimit is text defaulting to "0". The class does not compare it with countMax or any
     * other count field.
     */
    public String getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(String countLimit) {
        this.countLimit = countLimit;
    }

    /**
     * Count label and size have setters only. Count text and margin further down are also
     * write-only through accessors.
     */
    public void setCountLabel(String countLabel) {
        this.countLabel = countLabel;
    }

    public void setCountSize(String countSize) {
        this.countSize = countSize;
    }

    public String getCountColor() {
        return countColor;
    }

    public void setCountColor(String countColor) {
        this.countColor = countColor;
    }

    public String getCountWidth() {
        return countWidth;
    }

    public void setCountWidth(String countWidth) {
        this.countWidth = countWidth;
    }

    public String getCountHeight() {
        return countHeight;
    }

    public void setCountHeight(String countHeight) {
        this.countHeight = countHeight;
    }

    /**
     * The four count maps each come back as live instances. A key put through getCountParams()
     * does not appear in getCountExtras(), getCountDetails() or getCountAttributes().
     */
    public Map<String, String> getCountParams() {
        return countParams;
    }

    public void setCountParams(Map<String, String> countParams) {
        this.countParams = countParams;
    }

    public String getCountOffset() {
        return countOffset;
    }

    public void setCountOffset(String countOffset) {
        this.countOffset = countOffset;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

    public void setCountMargin(String countMargin) {
        this.countMargin = countMargin;
    }

    public String getCountTitle() {
        return countTitle;
    }

    public void setCountTitle(String countTitle) {
        this.countTitle = countTitle;
    }

    public String getCountPadding() {
        return countPadding;
    }

    public void setCountPadding(String countPadding) {
        this.countPadding = countPadding;
    }

    public String getCountRadius() {
        return countRadius;
    }

    public void setCountRadius(String countRadius) {
        this.countRadius = countRadius;
    }

    public Map<String, String> getCountExtras() {
        return countExtras;
    }

    public void setCountExtras(Map<String, String> countExtras) {
        this.countExtras = countExtras;
    }

    public String getCountMax() {
        return countMax;
    }

    public void setCountMax(String countMax) {
        this.countMax = countMax;
    }

    public String getCountNote() {
        return countNote;
    }

    public void setCountNote(String countNote) {
        this.countNote = countNote;
    }

    public String getCountStyle() {
        return countStyle;
    }

    public void setCountStyle(String countStyle) {
        this.countStyle = countStyle;
    }

    /**
     * The count icon defaults to "0", not "". A reader treating empty as "no icon" will see "0" on
     * a fresh instance.
     */
    public String getCountIcon() {
        return countIcon;
    }

    public void setCountIcon(String countIcon) {
        this.countIcon = countIcon;
    }

    public Map<String, String> getCountDetails() {
        return countDetails;
    }

    public void setCountDetails(Map<String, String> countDetails) {
        this.countDetails = countDetails;
    }

    public String getCountScale() {
        return countScale;
    }

    public void setCountScale(String countScale) {
        this.countScale = countScale;
    }

    public String getCountLink() {
        return countLink;
    }

    public void setCountLink(String countLink) {
        this.countLink = countLink;
    }

    public Map<String, String> getCountAttributes() {
        return countAttributes;
    }

    public void setCountAttributes(Map<String, String> countAttributes) {
        this.countAttributes = countAttributes;
    }

    public String getCountLevel() {
        return countLevel;
    }

    public void setCountLevel(String countLevel) {
        this.countLevel = countLevel;
    }

    public String getCountFormat() {
        return countFormat;
    }

    public void setCountFormat(String countFormat) {
        this.countFormat = countFormat;
    }

    public String getCountSuffix() {
        return countSuffix;
    }

    public void setCountSuffix(String countSuffix) {
        this.countSuffix = countSuffix;
    }

    public String getCountRank() {
        return countRank;
    }

    public void setCountRank(String countRank) {
        this.countRank = countRank;
    }

    /**
     * Returns whatever network string was last set, or the default. The name is not checked
     * against adView, moPubView or the other handles.
     */
    public String getAdNetwork() {
        return adNetwork;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public String getAdCount() {
        return adCount;
    }

    public void setAdCount(String adCount) {
        this.adCount = adCount;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    /**
     * adTitle can be set here but has no getter. The readable ad texts are label, headline and
     * description.
     */
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    /**
     * The expanded flag is write-only through the accessors of this class.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The ready flag starts false. It changes only through setAdReady, because no other method
     * here sets it.
     */
    public boolean isAdReady() {
        return adReady;
    }

    public void setAdReady(boolean adReady) {
        this.adReady = adReady;
    }

    /**
     * adShown has a setter but no getter. Setting it true does not change adReady.
     */
    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    /**
     * Returns the int stored by setAdPosition, 0 if it has never been called.
     */
    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Returns the WebView held here or null. The view keeps its Context reachable for as long as
     * this bean keeps the reference.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Storing a WebView ties its lifetime to this bean. Setting null drops that reference so the
     * view can be garbage-collected once nothing else holds it.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * The Google Mobile Ads view is returned as stored. No loading, pausing or destroying happens
     * through this getter.
     */
    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    /**
     * The MoPub banner view is held by reference with no lifecycle handling. Any destroy call it
     * needs must be made by the caller.
     */
    public MoPubView getMoPubView() {
        return moPubView;
    }

    public void setMoPubView(MoPubView moPubView) {
        this.moPubView = moPubView;
    }

    /**
     * Returns the native ad holder reference as stored, null until set.
     */
    public NativeAdHolder getNativeAdHolder() {
        return nativeAdHolder;
    }

    public void setNativeAdHolder(NativeAdHolder nativeAdHolder) {
        this.nativeAdHolder = nativeAdHolder;
    }

    /**
     * Returns the tracked ad view reference, null until setTrackedAdView is called.
     */
    public TrackedAdView getTrackedAdView() {
        return trackedAdView;
    }

    public void setTrackedAdView(TrackedAdView trackedAdView) {
        this.trackedAdView = trackedAdView;
    }

    /**
     * Returns the video adapter as stored. This class never calls into it.
     */
    public VideoAdapter getVideoAdapter() {
        return videoAdapter;
    }

    public void setVideoAdapter(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    /**
     * Returns the Facebook MediaView handle or null. Holding it keeps its Context reachable.
     */
    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * Slot target and action are plain strings. The class never resolves them into intents or
     * links.
     */
    public String getSlotTarget() {
        return slotTarget;
    }

    public void setSlotTarget(String slotTarget) {
        this.slotTarget = slotTarget;
    }

    public String getSlotAction() {
        return slotAction;
    }

    public void setSlotAction(String slotAction) {
        this.slotAction = slotAction;
    }

    public String getSlotKind() {
        return slotKind;
    }

    public void setSlotKind(String slotKind) {
        this.slotKind = slotKind;
    }

    public String getSlotCode() {
        return slotCode;
    }

    public void setSlotCode(String slotCode) {
        this.slotCode = slotCode;
    }

    /**
     * slotMin and slotMax are separate strings defaulting to "0", and nothing here checks that min
     * is not greater than max.
     */
    public String getSlotMin() {
        return slotMin;
    }

    public void setSlotMin(String slotMin) {
        this.slotMin = slotMin;
    }

    public String getSlotStyle() {
        return slotStyle;
    }

    public void setSlotStyle(String slotStyle) {
        this.slotStyle = slotStyle;
    }

    public String getSlotTag() {
        return slotTag;
    }

    public void setSlotTag(String slotTag) {
        this.slotTag = slotTag;
    }

    public String getSlotHint() {
        return slotHint;
    }

    public void setSlotHint(String slotHint) {
        this.slotHint = slotHint;
    }

    public String getSlotValue() {
        return slotValue;
    }

    public void setSlotValue(String slotValue) {
        this.slotValue = slotValue;
    }

    /**
     * Slot label text and group have setters only, with no getters in this class.
     */
    public void setSlotLabelText(String slotLabelText) {
        this.slotLabelText = slotLabelText;
    }

    public void setSlotGroup(String slotGroup) {
        this.slotGroup = slotGroup;
    }

    /**
     * Rows and columns are text. Integer.parseInt("0") on both defaults gives an empty 0 by 0
     * grid, which a reader must handle before dividing by either.
     */
    public String getSlotRows() {
        return slotRows;
    }

    public void setSlotRows(String slotRows) {
        this.slotRows = slotRows;
    }

    public String getSlotNote() {
        return slotNote;
    }

    public void setSlotNote(String slotNote) {
        this.slotNote = slotNote;
    }

    public String getSlotColumns() {
        return slotColumns;
    }

    public void setSlotColumns(String slotColumns) {
        this.slotColumns = slotColumns;
    }

    public String getSlotMax() {
        return slotMax;
    }

    public void setSlotMax(String slotMax) {
        this.slotMax = slotMax;
    }

    /**
     * The slot index is returned as text, "0" by default, and no range is enforced.
     */
    public String getSlotIndex() {
        return slotIndex;
    }

    public void setSlotIndex(String slotIndex) {
        this.slotIndex = slotIndex;
    }

    public String getSlotHeader() {
        return slotHeader;
    }

    public void setSlotHeader(String slotHeader) {
        this.slotHeader = slotHeader;
    }

    public String getSlotFooter() {
        return slotFooter;
    }

    public void setSlotFooter(String slotFooter) {
        this.slotFooter = slotFooter;
    }

    public String getSlotBody() {
        return slotBody;
    }

    public void setSlotBody(String slotBody) {
        this.slotBody = slotBody;
    }

    /**
     * Slot subtitle and caption have setters only.
     */
    public void setSlotSubtitle(String slotSubtitle) {
        this.slotSubtitle = slotSubtitle;
    }

    public void setSlotCaption(String slotCaption) {
        this.slotCaption = slotCaption;
    }

    public String getSlotRank() {
        return slotRank;
    }

    public void setSlotRank(String slotRank) {
        this.slotRank = slotRank;
    }

    public String getSlotLink() {
        return slotLink;
    }

    public void setSlotLink(String slotLink) {
        this.slotLink = slotLink;
    }

    public String getSlotInfo() {
        return slotInfo;
    }

    public void setSlotInfo(String slotInfo) {
        this.slotInfo = slotInfo;
    }

    /**
     * slotAlt is write-only through the accessors here.
     */
    public void setSlotAlt(String slotAlt) {
        this.slotAlt = slotAlt;
    }

    public String getSlotDetail() {
        return slotDetail;
    }

    public void setSlotDetail(String slotDetail) {
        this.slotDetail = slotDetail;
    }

    public String getSlotText() {
        return slotText;
    }

    public void setSlotText(String slotText) {
        this.slotText = slotText;
    }

    public String getSlotMessage() {
        return slotMessage;
    }

    public void setSlotMessage(String slotMessage) {
        this.slotMessage = slotMessage;
    }

    /**
     * Density and depth are strings defaulting to "0", with no conversion to screen density
     * applied here.
     */
    public String getSlotDensity() {
        return slotDensity;
    }

    public void setSlotDensity(String slotDensity) {
        this.slotDensity = slotDensity;
    }

    public String getSlotDepth() {
        return slotDepth;
    }

    public void setSlotDepth(String slotDepth) {
        this.slotDepth = slotDepth;
    }

    /**
     * The position texts (middle, bottom, left, right, center and the rest) are independent
     * strings. Setting one does not clear or adjust another.
     */
    public String getSlotMiddle() {
        return slotMiddle;
    }

    public void setSlotMiddle(String slotMiddle) {
        this.slotMiddle = slotMiddle;
    }

    public String getSlotBottom() {
        return slotBottom;
    }

    public void setSlotBottom(String slotBottom) {
        this.slotBottom = slotBottom;
    }

    public String getSlotLeft() {
        return slotLeft;
    }

    public void setSlotLeft(String slotLeft) {
        this.slotLeft = slotLeft;
    }

    public String getSlotRight() {
        return slotRight;
    }

    public void setSlotRight(String slotRight) {
        this.slotRight = slotRight;
    }

    public String getSlotCenter() {
        return slotCenter;
    }

    public void setSlotCenter(String slotCenter) {
        this.slotCenter = slotCenter;
    }

    public String getSlotSummary() {
        return slotSummary;
    }

    public void setSlotSummary(String slotSummary) {
        this.slotSummary = slotSummary;
    }

    public String getSlotDetailText() {
        return slotDetailText;
    }

    public void setSlotDetailText(String slotDetailText) {
        this.slotDetailText = slotDetailText;
    }

    public String getSlotTrail() {
        return slotTrail;
    }

    public void setSlotTrail(String slotTrail) {
        this.slotTrail = slotTrail;
    }

    public String getSlotLead() {
        return slotLead;
    }

    public void setSlotLead(String slotLead) {
        this.slotLead = slotLead;
    }

    public String getSlotEnd() {
        return slotEnd;
    }

    public void setSlotEnd(String slotEnd) {
        this.slotEnd = slotEnd;
    }

    /**
     * The slot title, subtext, caption and footnote texts each have a getter and a setter, with ""
     * as the default.
     */
    public String getSlotTitleText() {
        return slotTitleText;
    }

    public void setSlotTitleText(String slotTitleText) {
        this.slotTitleText = slotTitleText;
    }

    public String getSlotSubtext() {
        return slotSubtext;
    }

    public void setSlotSubtext(String slotSubtext) {
        this.slotSubtext = slotSubtext;
    }

    public String getSlotCaptionText() {
        return slotCaptionText;
    }

    public void setSlotCaptionText(String slotCaptionText) {
        this.slotCaptionText = slotCaptionText;
    }

    public String getSlotFootnote() {
        return slotFootnote;
    }

    public void setSlotFootnote(String slotFootnote) {
        this.slotFootnote = slotFootnote;
    }

    public String getSlotBadge() {
        return slotBadge;
    }

    public void setSlotBadge(String slotBadge) {
        this.slotBadge = slotBadge;
    }

    public String getSlotFlag() {
        return slotFlag;
    }

    public void setSlotFlag(String slotFlag) {
        this.slotFlag = slotFlag;
    }

    public String getSlotTop() {
        return slotTop;
    }

    public void setSlotTop(String slotTop) {
        this.slotTop = slotTop;
    }

    public String getSlotLevel() {
        return slotLevel;
    }

    public void setSlotLevel(String slotLevel) {
        this.slotLevel = slotLevel;
    }

    public String getSlotIconUrl() {
        return slotIconUrl;
    }

    public void setSlotIconUrl(String slotIconUrl) {
        this.slotIconUrl = slotIconUrl;
    }

    public String getSlotImage() {
        return slotImage;
    }

    public void setSlotImage(String slotImage) {
        this.slotImage = slotImage;
    }

    /**
     * Returns the slot drawable or null. It is a separate reference from selectedDrawable.
     */
    public StateListDrawable getSlotDrawable() {
        return slotDrawable;
    }

    public void setSlotDrawable(StateListDrawable slotDrawable) {
        this.slotDrawable = slotDrawable;
    }

    /**
     * Order and weight come back as text defaulting to "0". Sorting by them needs numeric parsing,
     * because as strings "10" sorts before "9".
     */
    public String getSlotOrder() {
        return slotOrder;
    }

    public void setSlotOrder(String slotOrder) {
        this.slotOrder = slotOrder;
    }

    public String getSlotWeight() {
        return slotWeight;
    }

    public void setSlotWeight(String slotWeight) {
        this.slotWeight = slotWeight;
    }

    public String getSlotMeta() {
        return slotMeta;
    }

    public void setSlotMeta(String slotMeta) {
        this.slotMeta = slotMeta;
    }

    public String getSlotData() {
        return slotData;
    }

    public void setSlotData(String slotData) {
        this.slotData = slotData;
    }

    public String getSlotExtra() {
        return slotExtra;
    }

    public void setSlotExtra(String slotExtra) {
        this.slotExtra = slotExtra;
    }

    public String getSlotAux() {
        return slotAux;
    }

    public void setSlotAux(String slotAux) {
        this.slotAux = slotAux;
    }

    /**
     * Trail text and trail icon have setters only.
     */
    public void setSlotTrailText(String slotTrailText) {
        this.slotTrailText = slotTrailText;
    }

    public void setSlotTrailIcon(String slotTrailIcon) {
        this.slotTrailIcon = slotTrailIcon;
    }

    public String getSlotTrailUrl() {
        return slotTrailUrl;
    }

    public void setSlotTrailUrl(String slotTrailUrl) {
        this.slotTrailUrl = slotTrailUrl;
    }

    public String getSlotTrailLabel() {
        return slotTrailLabel;
    }

    public void setSlotTrailLabel(String slotTrailLabel) {
        this.slotTrailLabel = slotTrailLabel;
    }

    /**
     * Returns the MoPub NativeAd stored here. The class does not render or destroy it.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Returns the MoPub native loader reference, independent of getNativeAd.
     */
    public MoPubNative getMoPubNative() {
        return moPubNative;
    }

    public void setMoPubNative(MoPubNative moPubNative) {
        this.moPubNative = moPubNative;
    }

    /**
     * slotVisible is the only slot flag with a getter. slotEnabled and slotSelected can only be
     * written.
     */
    public boolean isSlotVisible() {
        return slotVisible;
    }

    public void setSlotVisible(boolean slotVisible) {
        this.slotVisible = slotVisible;
    }

    public void setSlotSelected(boolean slotSelected) {
        this.slotSelected = slotSelected;
    }

    /**
     * Returns the selected drawable or null. No state selection is done here.
     */
    public StateListDrawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public void setSelectedDrawable(StateListDrawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    /**
     * Returns the live analytics list. Items added through it stay in this object.
     */
    public ArrayList<AnalyticsParams> getAnalyticsList() {
        return analyticsList;
    }

    /**
     * The list passed in is stored as is, with no copy. A caller that keeps modifying its own list
     * also changes what this object returns.
     */
    public void setAnalyticsList(ArrayList<AnalyticsParams> analyticsList) {
        this.analyticsList = analyticsList;
    }

    /**
     * The three ApiConfig lists have independent accessors, so an element added through
     * getApiList() is absent from getApiConfigList() and getApiExtraList().
     */
    public ArrayList<ApiConfig> getApiList() {
        return apiList;
    }

    public void setApiList(ArrayList<ApiConfig> apiList) {
        this.apiList = apiList;
    }

    public ArrayList<ApiConfig> getApiConfigList() {
        return apiConfigList;
    }

    public void setApiConfigList(ArrayList<ApiConfig> apiConfigList) {
        this.apiConfigList = apiConfigList;
    }

    public ArrayList<ApiConfig> getApiExtraList() {
        return apiExtraList;
    }

    public void setApiExtraList(ArrayList<ApiConfig> apiExtraList) {
        this.apiExtraList = apiExtraList;
    }

    /**
     * The three RequestParams lists behave the same way: each getter returns its own live
     * instance, and each setter replaces only that one field.
     */
    public ArrayList<RequestParams> getRequestExtraList() {
        return requestExtraList;
    }

    public void setRequestExtraList(ArrayList<RequestParams> requestExtraList) {
        this.requestExtraList = requestExtraList;
    }

    public ArrayList<RequestParams> getRequestParamList() {
        return requestParamList;
    }

    public void setRequestParamList(ArrayList<RequestParams> requestParamList) {
        this.requestParamList = requestParamList;
    }

    public ArrayList<RequestParams> getRequestList() {
        return requestList;
    }

    public void setRequestList(ArrayList<RequestParams> requestList) {
        this.requestList = requestList;
    }

    /**
     * Returns the usage counter list itself. Setting null through setUsageList makes later calls
     * return null.
     */
    public ArrayList<UsageCounters> getUsageList() {
        return usageList;
    }

    public void setUsageList(ArrayList<UsageCounters> usageList) {
        this.usageList = usageList;
    }

    /**
     * The grid text accessors each read or write one field with "" as the default, and nothing is
     * derived from the others.
     */
    public String getGridIcon() {
        return gridIcon;
    }

    public void setGridIcon(String gridIcon) {
        this.gridIcon = gridIcon;
    }

    public String getGridUrl() {
        return gridUrl;
    }

    public void setGridUrl(String gridUrl) {
        this.gridUrl = gridUrl;
    }

    public String getGridLabel() {
        return gridLabel;
    }

    public void setGridLabel(String gridLabel) {
        this.gridLabel = gridLabel;
    }

    public String getGridTitle() {
        return gridTitle;
    }

    public void setGridTitle(String gridTitle) {
        this.gridTitle = gridTitle;
    }

    /**
     * Grid width and count are strings defaulting to "0". Parsing "" after a caller clears them
     * would throw NumberFormatException.
     */
    public String getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(String gridWidth) {
        this.gridWidth = gridWidth;
    }

    public String getGridCount() {
        return gridCount;
    }

    public void setGridCount(String gridCount) {
        this.gridCount = gridCount;
    }

    public String getGridBadge() {
        return gridBadge;
    }

    public void setGridBadge(String gridBadge) {
        this.gridBadge = gridBadge;
    }

    public String getGridTarget() {
        return gridTarget;
    }

    public void setGridTarget(String gridTarget) {
        this.gridTarget = gridTarget;
    }

    public String getGridAction() {
        return gridAction;
    }

    public void setGridAction(String gridAction) {
        this.gridAction = gridAction;
    }

    /**
     * gridCols and gridRows default to "0", so a reader dividing a width by the parsed column
     * count must guard against zero.
     */
    public String getGridCols() {
        return gridCols;
    }

    public void setGridCols(String gridCols) {
        this.gridCols = gridCols;
    }

    public String getGridFootnote() {
        return gridFootnote;
    }

    public void setGridFootnote(String gridFootnote) {
        this.gridFootnote = gridFootnote;
    }

    public String getGridSubtitle() {
        return gridSubtitle;
    }

    public void setGridSubtitle(String gridSubtitle) {
        this.gridSubtitle = gridSubtitle;
    }

    public String getGridDetail() {
        return gridDetail;
    }

    public void setGridDetail(String gridDetail) {
        this.gridDetail = gridDetail;
    }

    public String getGridOffset() {
        return gridOffset;
    }

    public void setGridOffset(String gridOffset) {
        this.gridOffset = gridOffset;
    }

    public String getGridHint() {
        return gridHint;
    }

    public void setGridHint(String gridHint) {
        this.gridHint = gridHint;
    }

    public String getGridCaption() {
        return gridCaption;
    }

    public void setGridCaption(String gridCaption) {
        this.gridCaption = gridCaption;
    }

    public String getGridNote() {
        return gridNote;
    }

    public void setGridNote(String gridNote) {
        this.gridNote = gridNote;
    }

    public String getGridRows() {
        return gridRows;
    }

    public void setGridRows(String gridRows) {
        this.gridRows = gridRows;
    }

    public String getGridPadding() {
        return gridPadding;
    }

    public void setGridPadding(String gridPadding) {
        this.gridPadding = gridPadding;
    }

    public String getGridFooter() {
        return gridFooter;
    }

    public void setGridFooter(String gridFooter) {
        this.gridFooter = gridFooter;
    }

    public String getGridHeader() {
        return gridHeader;
    }

    public void setGridHeader(String gridHeader) {
        this.gridHeader = gridHeader;
    }

    public String getGridBody() {
        return gridBody;
    }

    public void setGridBody(String gridBody) {
        this.gridBody = gridBody;
    }

    public String getGridSummary() {
        return gridSummary;
    }

    public void setGridSummary(String gridSummary) {
        this.gridSummary = gridSummary;
    }

    public String getGridExtra() {
        return gridExtra;
    }

    public void setGridExtra(String gridExtra) {
        this.gridExtra = gridExtra;
    }

    public String getGridScale() {
        return gridScale;
    }

    public void setGridScale(String gridScale) {
        this.gridScale = gridScale;
    }

    public String getGridAlign() {
        return gridAlign;
    }

    public void setGridAlign(String gridAlign) {
        this.gridAlign = gridAlign;
    }

    public String getGridTone() {
        return gridTone;
    }

    public void setGridTone(String gridTone) {
        this.gridTone = gridTone;
    }

    public String getGridColor() {
        return gridColor;
    }

    public void setGridColor(String gridColor) {
        this.gridColor = gridColor;
    }

    public String getGridFont() {
        return gridFont;
    }

    public void setGridFont(String gridFont) {
        this.gridFont = gridFont;
    }

    public String getGridLine() {
        return gridLine;
    }

    public void setGridLine(String gridLine) {
        this.gridLine = gridLine;
    }

    public String getGridDivider() {
        return gridDivider;
    }

    public void setGridDivider(String gridDivider) {
        this.gridDivider = gridDivider;
    }

    /**
     * Gap, margin, border and radius default to "", not "0", so a reader parsing them as numbers
     * must handle the empty case first.
     */
    public String getGridGap() {
        return gridGap;
    }

    public void setGridGap(String gridGap) {
        this.gridGap = gridGap;
    }

    public String getGridMargin() {
        return gridMargin;
    }

    public void setGridMargin(String gridMargin) {
        this.gridMargin = gridMargin;
    }

    public String getGridBorder() {
        return gridBorder;
    }

    public void setGridBorder(String gridBorder) {
        this.gridBorder = gridBorder;
    }

    public String getGridRadius() {
        return gridRadius;
    }

    public void setGridRadius(String gridRadius) {
        this.gridRadius = gridRadius;
    }

    public String getGridMeta() {
        return gridMeta;
    }

    public void setGridMeta(String gridMeta) {
        this.gridMeta = gridMeta;
    }

    public String getSlotPosition() {
        return slotPosition;
    }

    public void setSlotPosition(String slotPosition) {
        this.slotPosition = slotPosition;
    }

    public String getGridSpan() {
        return gridSpan;
    }

    public void setGridSpan(String gridSpan) {
        this.gridSpan = gridSpan;
    }

    public String getBadgeSize() {
        return badgeSize;
    }

    public void setBadgeSize(String badgeSize) {
        this.badgeSize = badgeSize;
    }

    public String getGridDepth() {
        return gridDepth;
    }

    public void setGridDepth(String gridDepth) {
        this.gridDepth = gridDepth;
    }

    public String getGridLevel() {
        return gridLevel;
    }

    public void setGridLevel(String gridLevel) {
        this.gridLevel = gridLevel;
    }

    public String getGridKind() {
        return gridKind;
    }

    public void setGridKind(String gridKind) {
        this.gridKind = gridKind;
    }

    public String getGridName() {
        return gridName;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    public String getGridCode() {
        return gridCode;
    }

    public void setGridCode(String gridCode) {
        this.gridCode = gridCode;
    }

    public String getGridKey() {
        return gridKey;
    }

    public void setGridKey(String gridKey) {
        this.gridKey = gridKey;
    }

    /**
     * Grid value and prefix have setters only.
     */
    public void setGridValue(String gridValue) {
        this.gridValue = gridValue;
    }

    public String getGridSuffix() {
        return gridSuffix;
    }

    public void setGridSuffix(String gridSuffix) {
        this.gridSuffix = gridSuffix;
    }

    public void setGridPrefix(String gridPrefix) {
        this.gridPrefix = gridPrefix;
    }

    public String getGridTag() {
        return gridTag;
    }

    public void setGridTag(String gridTag) {
        this.gridTag = gridTag;
    }

    /**
     * Returns the grid drawable or null, separate from the slot and selected drawables.
     */
    public StateListDrawable getGridDrawable() {
        return gridDrawable;
    }

    public void setGridDrawable(StateListDrawable gridDrawable) {
        this.gridDrawable = gridDrawable;
    }

    /**
     * Returns the Flurry native ad handle or null. Its presence says nothing about flurryLoaded,
     * which is tracked separately.
     */
    public FlurryAdNative getFlurryAd() {
        return flurryAd;
    }

    public void setFlurryAd(FlurryAdNative flurryAd) {
        this.flurryAd = flurryAd;
    }

    /**
     * gridView can be set but has no getter in this class.
     */
    public void setGridView(View gridView) {
        this.gridView = gridView;
    }

    /**
     * The loaded and clicked flags start false and change only through their setters. Neither is
     * updated by setFlurryAd.
     */
    public boolean isFlurryLoaded() {
        return flurryLoaded;
    }

    public void setFlurryLoaded(boolean flurryLoaded) {
        this.flurryLoaded = flurryLoaded;
    }

    public boolean isFlurryClicked() {
        return flurryClicked;
    }

    public void setFlurryClicked(boolean flurryClicked) {
        this.flurryClicked = flurryClicked;
    }

    /**
     * The visible flag returns true on a fresh instance, the opposite default from the other
     * Flurry flags.
     */
    public boolean isFlurryVisible() {
        return flurryVisible;
    }

    public void setFlurryVisible(boolean flurryVisible) {
        this.flurryVisible = flurryVisible;
    }

    public boolean isFlurryEnabled() {
        return flurryEnabled;
    }

    public void setFlurryEnabled(boolean flurryEnabled) {
        this.flurryEnabled = flurryEnabled;
    }

    public boolean isFlurryPinned() {
        return flurryPinned;
    }

    public void setFlurryPinned(boolean flurryPinned) {
        this.flurryPinned = flurryPinned;
    }

    /**
     * The Flurry count, rank and score come back as text defaulting to "0", with no ordering or
     * bounds applied.
     */
    public String getFlurryCount() {
        return flurryCount;
    }

    public void setFlurryCount(String flurryCount) {
        this.flurryCount = flurryCount;
    }

    public String getFlurryRank() {
        return flurryRank;
    }

    public void setFlurryRank(String flurryRank) {
        this.flurryRank = flurryRank;
    }

    public String getFlurryScore() {
        return flurryScore;
    }

    public void setFlurryScore(String flurryScore) {
        this.flurryScore = flurryScore;
    }

    public String getFlurryLabel() {
        return flurryLabel;
    }

    public void setFlurryLabel(String flurryLabel) {
        this.flurryLabel = flurryLabel;
    }

    public String getSlotCaptionAlt() {
        return slotCaptionAlt;
    }

    public void setSlotCaptionAlt(String slotCaptionAlt) {
        this.slotCaptionAlt = slotCaptionAlt;
    }

    public String getSlotStart() {
        return slotStart;
    }

    public void setSlotStart(String slotStart) {
        this.slotStart = slotStart;
    }

    public String getSlotAnchor() {
        return slotAnchor;
    }

    public void setSlotAnchor(String slotAnchor) {
        this.slotAnchor = slotAnchor;
    }

    public String getGridInfo() {
        return gridInfo;
    }

    public void setGridInfo(String gridInfo) {
        this.gridInfo = gridInfo;
    }

    public String getGridShadow() {
        return gridShadow;
    }

    public void setGridShadow(String gridShadow) {
        this.gridShadow = gridShadow;
    }

    public String getGridStyle() {
        return gridStyle;
    }

    public void setGridStyle(String gridStyle) {
        this.gridStyle = gridStyle;
    }

    /**
     * ratingCount is text defaulting to "0".
     */
    public String getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public String getSummaryColor() {
        return summaryColor;
    }

    public void setSummaryColor(String summaryColor) {
        this.summaryColor = summaryColor;
    }

    public String getSummaryLabel() {
        return summaryLabel;
    }

    public void setSummaryLabel(String summaryLabel) {
        this.summaryLabel = summaryLabel;
    }

    public String getSummaryUrl() {
        return summaryUrl;
    }

    public void setSummaryUrl(String summaryUrl) {
        this.summaryUrl = summaryUrl;
    }

    public String getSummaryIcon() {
        return summaryIcon;
    }

    public void setSummaryIcon(String summaryIcon) {
        this.summaryIcon = summaryIcon;
    }

    /**
     * Returns the live summary map. Edits through it change this object without a setter call.
     */
    public Map<String, String> getSummaryParams() {
        return summaryParams;
    }

    public void setSummaryParams(Map<String, String> summaryParams) {
        this.summaryParams = summaryParams;
    }

    public String getSummaryCount() {
        return summaryCount;
    }

    public void setSummaryCount(String summaryCount) {
        this.summaryCount = summaryCount;
    }

    public String getSummaryTitle() {
        return summaryTitle;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.summaryTitle = summaryTitle;
    }

    public String getSummarySubtitle() {
        return summarySubtitle;
    }

    public void setSummarySubtitle(String summarySubtitle) {
        this.summarySubtitle = summarySubtitle;
    }

    public String getSummaryNote() {
        return summaryNote;
    }

    public void setSummaryNote(String summaryNote) {
        this.summaryNote = summaryNote;
    }

    /**
     * Email and phone come back exactly as stored, with no format checks.
     */
    public String getSummaryEmail() {
        return summaryEmail;
    }

    public void setSummaryEmail(String summaryEmail) {
        this.summaryEmail = summaryEmail;
    }

    public String getSummaryPhone() {
        return summaryPhone;
    }

    public void setSummaryPhone(String summaryPhone) {
        this.summaryPhone = summaryPhone;
    }

    /**
     * Returns the live footer parameter map, distinct from getFooterExtras.
     */
    public Map<String, String> getFooterParams() {
        return footerParams;
    }

    public void setFooterParams(Map<String, String> footerParams) {
        this.footerParams = footerParams;
    }

    public String getFooterCount() {
        return footerCount;
    }

    public void setFooterCount(String footerCount) {
        this.footerCount = footerCount;
    }

    public String getFooterLabel() {
        return footerLabel;
    }

    public void setFooterLabel(String footerLabel) {
        this.footerLabel = footerLabel;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public void setFooterTitle(String footerTitle) {
        this.footerTitle = footerTitle;
    }

    public String getFooterNote() {
        return footerNote;
    }

    public void setFooterNote(String footerNote) {
        this.footerNote = footerNote;
    }

    public String getFooterIcon() {
        return footerIcon;
    }

    public void setFooterIcon(String footerIcon) {
        this.footerIcon = footerIcon;
    }

    public String getFooterLink() {
        return footerLink;
    }

    public void setFooterLink(String footerLink) {
        this.footerLink = footerLink;
    }

    /**
     * Returns the live footer extras map. Replacing it with setFooterExtras does not affect
     * footerParams.
     */
    public Map<String, String> getFooterExtras() {
        return footerExtras;
    }

    public void setFooterExtras(Map<String, String> footerExtras) {
        this.footerExtras = footerExtras;
    }

    /**
     * The Flurry image and icon are strings, defaulting to "", independent of the flurryAd handle.
     */
    public String getFlurryImage() {
        return flurryImage;
    }

    public void setFlurryImage(String flurryImage) {
        this.flurryImage = flurryImage;
    }

    public String getFlurryIcon() {
        return flurryIcon;
    }

    public void setFlurryIcon(String flurryIcon) {
        this.flurryIcon = flurryIcon;
    }

    public String getFlurryHeader() {
        return flurryHeader;
    }

    public void setFlurryHeader(String flurryHeader) {
        this.flurryHeader = flurryHeader;
    }

    public String getFlurryFooter() {
        return flurryFooter;
    }

    public void setFlurryFooter(String flurryFooter) {
        this.flurryFooter = flurryFooter;
    }

    public String getFlurrySubtitle() {
        return flurrySubtitle;
    }

    public void setFlurrySubtitle(String flurrySubtitle) {
        this.flurrySubtitle = flurrySubtitle;
    }

    public String getFlurryTitle() {
        return flurryTitle;
    }

    public void setFlurryTitle(String flurryTitle) {
        this.flurryTitle = flurryTitle;
    }

    public String getFlurryWeight() {
        return flurryWeight;
    }

    public void setFlurryWeight(String flurryWeight) {
        this.flurryWeight = flurryWeight;
    }

    public String getFlurryDepth() {
        return flurryDepth;
    }

    public void setFlurryDepth(String flurryDepth) {
        this.flurryDepth = flurryDepth;
    }

    public String getFlurryOffset() {
        return flurryOffset;
    }

    public void setFlurryOffset(String flurryOffset) {
        this.flurryOffset = flurryOffset;
    }

    public String getFlurryLink() {
        return flurryLink;
    }

    public void setFlurryLink(String flurryLink) {
        this.flurryLink = flurryLink;
    }

    public String getFlurryUrl() {
        return flurryUrl;
    }

    public void setFlurryUrl(String flurryUrl) {
        this.flurryUrl = flurryUrl;
    }

    public String getFlurryBody() {
        return flurryBody;
    }

    public void setFlurryBody(String flurryBody) {
        this.flurryBody = flurryBody;
    }

    public String getFlurryNote() {
        return flurryNote;
    }

    public void setFlurryNote(String flurryNote) {
        this.flurryNote = flurryNote;
    }

    /**
     * Scale and alpha default to "0". A reader parsing alpha as a float and applying it directly
     * would get a fully transparent value until a caller sets another one.
     */
    public String getFlurryScale() {
        return flurryScale;
    }

    public void setFlurryScale(String flurryScale) {
        this.flurryScale = flurryScale;
    }

    public String getFlurryAlpha() {
        return flurryAlpha;
    }

    public void setFlurryAlpha(String flurryAlpha) {
        this.flurryAlpha = flurryAlpha;
    }

    /**
     * Returns the untyped list itself. Readers must check each element's type before casting.
     */
    public ArrayList<Object> getObjectList() {
        return objectList;
    }

    /**
     * Stores the given list without a copy or element check, so it may hold any mix of types, or
     * be null.
     */
    public void setObjectList(ArrayList<Object> objectList) {
        this.objectList = objectList;
    }

    /**
     * Returns the six-character string without a leading '#'. Add it before calling
     * Color.parseColor, which otherwise throws IllegalArgumentException.
     */
    public String getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Any string is accepted. A value with or without '#' is stored as given, so readers must cope
     * with both forms if callers differ.
     */
    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    /**
     * Returns the secondary color in the same form as getPrimaryColor, with no '#' in the default.
     */
    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * No format check is made, so whether a '#' is present depends entirely on the caller.
     */
    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

}
