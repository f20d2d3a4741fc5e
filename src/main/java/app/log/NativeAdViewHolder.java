/*
 * Builds the native ad views for the video list for three ad sources: AdMob, AdCore and AppLovin
 * Max. The AdMob and AdCore paths inflate a container layout and store its child views in shared
 * fields. They apply the same fonts, colours and sizes, register each child with the SDK's native
 * ad view, fill in text, the CTA and the icon, and attach the ad last. The Max path takes a view
 * the SDK built from the layout and IDs in getMaxBinder, and styles and adjusts it. Each create
 * call overwrites the shared fields, and destroy clears them all.
 */
package app.log;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fendevik.quarafen.R;
import com.fendevik.support.native_ads.model.adcore.NativeAdCore;
import com.fendevik.support.native_ads.model.admob.NativeAdMob;
import com.fendevik.support.native_ads.model.max.NativeAlMaxAd;

import ad.callback.AdViewFactory;
import ad.model.Creative;
import ads.nativead.NativeAd2;
import app.config.AppConfig;
import app.util.FrontingUtils;

/**
 * Binds AdMob, AdCore and AppLovin Max native ads into the video list native ad layouts.
 */
public class NativeAdViewHolder extends AdViewFactory {

  /**
   * Tag passed to AppLogger for the Max title gravity messages.
   */
  private static final String LOG_TAG = "b";
  /**
   * The AdMob and AdCore create methods both write the shared view fields below, so after a call
   * they point into whichever container was inflated last.
   */
  public ViewGroup cellLayout;
  public NativeAdView nativeAdView;
  public com.fendevik.adcore.nativead.NativeAdView waveNativeAdView;
  public FrameLayout adChoicesView;
  public TextView sourceNameView;
  public TextView sponsoredLabelView;
  public LinearLayout titleContainer;
  public TextView titleView;
  public TextView headlineView;
  public FrameLayout imageFrame;
  public ImageView sourceLogoView;
  public ImageView imageView;
  public MediaView mediaView;
  public View mediaVisibilityContainer;
  public Button ctaButton;
  public LinearLayout dummyAdView;
  /**
   * Root of the most recent AdMob inflation, which is also the view returned to the caller.
   */
  private NativeAdView admobNativeAdView;
  /**
   * Root of the most recent AdCore inflation, which is also the view returned to the caller.
   */
  private com.fendevik.adcore.nativead.NativeAdView adcoreNativeAdView;
  public com.fendevik.adcore.nativead.MediaView adcoreMediaView;

  /**
   * Views found inside the MaxNativeAdView passed to createMaxNativeView; their IDs are the ones
   * registered in getMaxBinder plus the sponsored label.
   */
  public FrameLayout maxAdChoicesContainer;
  public TextView maxHeadlineView;
  public TextView maxSourceNameView;
  public TextView maxSponsoredLabelView;
  public TextView maxTitleView;
  public FrameLayout maxMediaFrame;
  public ImageView maxSourceLogoView;
  public Button maxCtaButton;

  /**
   * Shared click handler for the Max sponsored label and headline; it ignores which view was
   * tapped and calls performClick on the underlying Max native ad.
   */
  private static void clickMaxAd(NativeAlMaxAd ad, View view) {
    ad.getMaxNativeAd().performClick();
  }

  /**
   * Maps the almax layout's view IDs to Max SDK roles, and the IDs do not match the role names:
   * source_name is the title view, title is the body view and headline is the advertiser view.
   * createMaxNativeView looks up the same IDs afterwards to style what the SDK filled in.
   */
  @Override
  public MaxNativeAdViewBinder getMaxBinder() {
    return new MaxNativeAdViewBinder.Builder(R.layout.almax_native_ad_view)
        .setMediaContentViewGroupId(R.id.almax_native_ad_media_frame)
        .setIconImageViewId(R.id.almax_native_ad_source_logo)
        .setTitleTextViewId(R.id.almax_native_ad_source_name)
        .setBodyTextViewId(R.id.almax_native_ad_title)
        .setCallToActionButtonId(R.id.almax_native_ad_cta_button)
        .setOptionsContentViewGroupId(R.id.almax_ad_choices_icon_container)
        .setAdvertiserTextViewId(R.id.almax_native_ad_headline)
        .build();
  }

  /**
   * Inflates the AdMob container with no parent, so the caller must attach the returned root. It
   * finds and styles the children, registers them as asset views, sets the text and icon, and only
   * then calls setNativeAd.
   */
  @Override
  public View createNativeAdMobView(@NonNull Context context, @NonNull NativeAdMob ad, @NonNull NativeAd nativeAd) {
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    admobNativeAdView = (NativeAdView) layoutInflater.inflate(R.layout.admob_native_ad_view_container, null);
    cellLayout = admobNativeAdView.findViewById(R.id.admob_native_ad_cell_layout);
    nativeAdView = admobNativeAdView.findViewById(R.id.admob_native_ad_view);
    adChoicesView = admobNativeAdView.findViewById(R.id.ad_choices_view);
    sourceNameView = admobNativeAdView.findViewById(R.id.admob_native_ad_source_name);
    sponsoredLabelView = admobNativeAdView.findViewById(R.id.admob_native_ad_sponsored_label);
    titleContainer = admobNativeAdView.findViewById(R.id.admob_native_ad_title_container);
    titleView = admobNativeAdView.findViewById(R.id.admob_native_ad_title);
    headlineView = admobNativeAdView.findViewById(R.id.admob_native_ad_headline);

    // The dimension resource is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled
    // for density a second time.
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.video_list_native_ads_title_font_size));

    // Sets the title row to a fixed height by editing its existing layout params; requestLayout is
    // needed for that change to be measured.
    titleContainer.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.video_list_native_ads_title_height);
    titleContainer.requestLayout();

    sourceNameView.setTextColor(ContextCompat.getColor(context, R.color.video_list_source_name_text_color));
    titleView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));
    headlineView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));
    sponsoredLabelView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));

    imageFrame = admobNativeAdView.findViewById(R.id.admob_native_ad_image_frame);
    sourceLogoView = admobNativeAdView.findViewById(R.id.admob_native_ad_source_logo);
    imageView = admobNativeAdView.findViewById(R.id.admob_native_ad_image_view);
    mediaView = admobNativeAdView.findViewById(R.id.admob_native_ad_media_view);

    // If a layout has no media_visibility_container, the MediaView itself becomes the target of
    // the visibility toggle further down.
    mediaVisibilityContainer = admobNativeAdView.findViewById(R.id.media_visibility_container);
    if (mediaVisibilityContainer == null) {
      mediaVisibilityContainer = mediaView;
    }

    ctaButton = admobNativeAdView.findViewById(R.id.admob_native_ad_cta_button);
    sourceNameView.setTypeface(AppConfig.typefaceRegular);
    sponsoredLabelView.setTypeface(AppConfig.typefaceRegular);
    titleView.setTypeface(AppConfig.typefaceBold);
    ctaButton.setTypeface(AppConfig.typefaceRegular);
    headlineView.setTypeface(AppConfig.typefaceRegular);
    // OR-ing with the current flags keeps them and adds subpixel text positioning; the same is
    // done for the other four text views.
    sourceNameView.setPaintFlags(sourceNameView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    sponsoredLabelView.setPaintFlags(sponsoredLabelView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    titleView.setPaintFlags(titleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    ctaButton.setPaintFlags(ctaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    headlineView.setPaintFlags(headlineView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    dummyAdView = admobNativeAdView.findViewById(R.id.dummy_ad_view);
    // Role registration: the title view is the body, the source name view is the headline, and
    // headlineView takes advertiser, price and store at once, because the branch below fills it
    // with either price and store text or the headline.
    admobNativeAdView.setCallToActionView(ctaButton);
    admobNativeAdView.setBodyView(titleView);
    admobNativeAdView.setHeadlineView(sourceNameView);
    admobNativeAdView.setIconView(sourceLogoView);
    admobNativeAdView.setAdvertiserView(headlineView);
    admobNativeAdView.setPriceView(headlineView);
    admobNativeAdView.setStoreView(headlineView);

    // The media frame height comes from the ad model and its side margins are cleared; the cast
    // requires the frame's parent to be a LinearLayout.
    LinearLayout.LayoutParams mediaFrameLayoutParams = (LinearLayout.LayoutParams) imageFrame.getLayoutParams();
    mediaFrameLayoutParams.height = ad.getImageHeight();
    mediaFrameLayoutParams.rightMargin = 0;
    mediaFrameLayoutParams.leftMargin = 0;
    imageFrame.setLayoutParams(mediaFrameLayoutParams);

    // Media always goes through the MediaView, so the plain ImageView is hidden and the media
    // container is shown.
    admobNativeAdView.setMediaView(mediaView);
    imageView.setVisibility(View.GONE);
    mediaVisibilityContainer.setVisibility(View.VISIBLE);

    // If the body contains Arabic, both the title view and its container are right-aligned;
    // otherwise both are left-aligned. A null body is passed to containsArabic as it is.
    if (FrontingUtils.containsArabic(nativeAd.getBody())) {
      titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
      titleContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    } else {
      titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      titleContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }
    // A null body leaves the layout's existing title text in place.
    if (nativeAd.getBody() != null) {
      titleView.setText(nativeAd.getBody());
    }
    sourceNameView.setText(nativeAd.getHeadline());
    sponsoredLabelView.setText(ad.getSponsoredLabel());
    // With no advertiser, the headline stays as the source name and the second line becomes price
    // and store. For example, price "0" with store "Shop" gives "Free - Shop", price "1.99" with a
    // null store gives "1.99", and a null price hides the line.
    if (nativeAd.getAdvertiser() == null || nativeAd.getAdvertiser().isEmpty()) {
      sourceNameView.setText(nativeAd.getHeadline());

      String price = nativeAd.getPrice();
      if (price == null) {
        headlineView.setVisibility(View.GONE);
      } else {
        if (price.equals("0")) {
          price = "Free";
        }
        String storeType = nativeAd.getStore();
        if (storeType == null) {
          storeType = "";
        }
        String headlineText = price;
        if (!storeType.isEmpty()) {
          headlineText += " - " + storeType;
        }
        headlineView.setText(headlineText);
      }
    } else {
      // With an advertiser, its name replaces the headline as the source name, and the headline
      // moves to the second line.
      sourceNameView.setText(nativeAd.getAdvertiser());
      headlineView.setText(nativeAd.getHeadline());
    }
    ctaButton.setText(nativeAd.getCallToAction());
    ctaButton.setVisibility(View.VISIBLE);
    // The CTA background is a state-list drawable built by FrontingUtils from the ad's CTA colour.
    StateListDrawable backgroundDrawable = FrontingUtils.createButtonBackground(ad.getCtaColor(), context);
    ctaButton.setBackground(backgroundDrawable);
    // The icon is chosen in order: a ready drawable first, then a Glide load of its URI with a
    // colour placeholder and disk caching of the fetched data, and otherwise the logo is hidden.
    if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
      Drawable drawable = nativeAd.getIcon().getDrawable();
      sourceLogoView.setImageDrawable(drawable);
    } else if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
      RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(context, R.color.article_image_background_color));
      Glide.with(context).load(nativeAd.getIcon().getUri()).apply(requestOptions).into(sourceLogoView);
    } else {
      sourceLogoView.setVisibility(View.GONE);
    }

    // Clears any click listener on the dummy view before the ad is attached.
    dummyAdView.setOnClickListener(null);
    // Called last, after every asset view has been registered and filled in above.
    admobNativeAdView.setNativeAd(nativeAd);

    return admobNativeAdView;
  }

  /**
   * Adjusts a MaxNativeAdView built from getMaxBinder's layout. The text and images are already in
   * the views: the title text is read for alignment and the logo is checked for an image. This
   * method sets sizes, colours and fonts, shows or hides views and adds click forwarding.
   */
  @Override
  public View createMaxNativeView(@NonNull Context context, @NonNull NativeAlMaxAd ad, @NonNull MaxNativeAdView nativeAdView) {
    // Links the Max native ad to this view before any child is looked up or changed.
    ad.getMaxNativeAd().setNativeAdView(nativeAdView);
    maxAdChoicesContainer = nativeAdView.findViewById(R.id.almax_ad_choices_icon_container);
    maxHeadlineView = nativeAdView.findViewById(R.id.almax_native_ad_headline);
    maxSourceNameView = nativeAdView.findViewById(R.id.almax_native_ad_source_name);
    maxSponsoredLabelView = nativeAdView.findViewById(R.id.almax_native_ad_sponsored_label);
    maxTitleView = nativeAdView.findViewById(R.id.almax_native_ad_title);

    maxTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.video_list_native_ads_title_font_size));

    // In this layout the fixed height goes on the title text view itself, not on a container.
    maxTitleView.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.video_list_native_ads_title_height);
    maxTitleView.requestLayout();

    maxSourceNameView.setTextColor(ContextCompat.getColor(context, R.color.video_list_source_name_text_color));
    maxSponsoredLabelView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));
    maxTitleView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));
    maxHeadlineView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));
    maxMediaFrame = nativeAdView.findViewById(R.id.almax_native_ad_media_frame);
    maxSourceLogoView = nativeAdView.findViewById(R.id.almax_native_ad_source_logo);
    maxCtaButton = nativeAdView.findViewById(R.id.almax_native_ad_cta_button);
    maxSourceNameView.setTypeface(AppConfig.typefaceRegular);
    maxSponsoredLabelView.setTypeface(AppConfig.typefaceRegular);
    maxTitleView.setTypeface(AppConfig.typefaceBold);
    maxCtaButton.setTypeface(AppConfig.typefaceRegular);
    maxHeadlineView.setTypeface(AppConfig.typefaceRegular);
    maxSourceNameView.setPaintFlags(maxSourceNameView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    maxSponsoredLabelView.setPaintFlags(maxSponsoredLabelView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    maxTitleView.setPaintFlags(maxTitleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    maxCtaButton.setPaintFlags(maxCtaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    maxHeadlineView.setPaintFlags(maxHeadlineView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    LinearLayout.LayoutParams mediaFrameLayoutParams = (LinearLayout.LayoutParams) maxMediaFrame.getLayoutParams();
    // The frame that holds Max media gets the ad model's image height, and its side margins are
    // cleared, as in the other paths.
    int preferredHeight = ad.getImageHeight();
    mediaFrameLayoutParams.height = preferredHeight;
    mediaFrameLayoutParams.rightMargin = 0;
    mediaFrameLayoutParams.leftMargin = 0;
    maxMediaFrame.setLayoutParams(mediaFrameLayoutParams);

    maxCtaButton.setVisibility(View.VISIBLE);
    StateListDrawable backgroundDrawable = FrontingUtils.createButtonBackground(ad.getCtaColor(), context);
    maxCtaButton.setBackground(backgroundDrawable);
    maxSponsoredLabelView.setText(ad.getSponsoredLabel());
    // Unlike the other paths, the Arabic check reads the text already in the title view, which the
    // binder mapped to the ad body.
    if (FrontingUtils.containsArabic(maxTitleView.getText().toString())) {
      AppLogger.logInfo(LOG_TAG, "Setting AppLovin Max  Native Ad Title Gravity Right");
      maxTitleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    } else {
      AppLogger.logInfo(LOG_TAG, "Setting AppLovin Max Native Ad Title Gravity Left");
      maxTitleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }
    // Ad choices are shown only if the model asks for them and the container has a child; an empty
    // container is hidden even when requested.
    if (ad.isShowAdChoices()) {
      maxAdChoicesContainer.setVisibility(View.VISIBLE);
    } else {
      maxAdChoicesContainer.setVisibility(View.GONE);
    }
    if (maxAdChoicesContainer.getChildCount() == 0) {
      AppLogger.logInfo("DisplayAlMaxNative ", "Ad Choices Drawable Is null");
      maxAdChoicesContainer.setVisibility(View.GONE);
    }
    // Hides the source logo when FrontingUtils finds no image loaded in it.
    if (!FrontingUtils.isImageLoaded(maxSourceLogoView)) {
      AppLogger.logInfo("DisplayAlMaxNative ", "Source logo Drawable Is null");
      maxSourceLogoView.setVisibility(View.GONE);
    }

    // The sponsored label and headline share one listener that forwards to clickMaxAd.
    View.OnClickListener clickListener = view -> clickMaxAd(ad, view);
    maxSponsoredLabelView.setOnClickListener(clickListener);
    maxHeadlineView.setOnClickListener(clickListener);
    return nativeAdView;
  }

  /**
   * Follows the same steps as the AdMob path using the AdCore container, view classes and IDs, but
   * takes its text from the creative inside nativeAd's data.
   */
  @Override
  public View createNativeAdCoreView(@NonNull Context context, @NonNull NativeAdCore ad, @NonNull NativeAd2 nativeAd) {
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    adcoreNativeAdView = (com.fendevik.adcore.nativead.NativeAdView) layoutInflater.inflate(R.layout.adcore_native_ad_view_container, null);
    cellLayout = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_cell_layout);
    waveNativeAdView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_view);
    adChoicesView = adcoreNativeAdView.findViewById(R.id.ad_choices_view);
    sourceNameView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_source_name);
    sponsoredLabelView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_sponsored_label);
    titleContainer = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_title_container);
    titleView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_title);
    headlineView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_headline);

    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.video_list_native_ads_title_font_size));

    titleContainer.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.video_list_native_ads_title_height);
    titleContainer.requestLayout();

    sourceNameView.setTextColor(ContextCompat.getColor(context, R.color.video_list_source_name_text_color));
    titleView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));
    headlineView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));
    sponsoredLabelView.setTextColor(ContextCompat.getColor(context, R.color.video_list_title_text_color));

    imageFrame = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_image_frame);
    sourceLogoView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_source_logo);
    imageView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_image_view);
    adcoreMediaView = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_media_view);

    mediaVisibilityContainer = adcoreNativeAdView.findViewById(R.id.media_visibility_container);
    if (mediaVisibilityContainer == null) {
      mediaVisibilityContainer = adcoreMediaView;
    }

    ctaButton = adcoreNativeAdView.findViewById(R.id.adcore_native_ad_cta_button);
    sourceNameView.setTypeface(AppConfig.typefaceRegular);
    sponsoredLabelView.setTypeface(AppConfig.typefaceRegular);
    titleView.setTypeface(AppConfig.typefaceBold);
    ctaButton.setTypeface(AppConfig.typefaceRegular);
    headlineView.setTypeface(AppConfig.typefaceRegular);
    sourceNameView.setPaintFlags(sourceNameView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    sponsoredLabelView.setPaintFlags(sponsoredLabelView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    titleView.setPaintFlags(titleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    ctaButton.setPaintFlags(ctaButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    headlineView.setPaintFlags(headlineView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    dummyAdView = adcoreNativeAdView.findViewById(R.id.dummy_ad_view);
    adcoreNativeAdView.setCallToActionView(ctaButton);
    adcoreNativeAdView.setBodyView(titleView);
    adcoreNativeAdView.setHeadlineView(sourceNameView);
    adcoreNativeAdView.setIconView(sourceLogoView);
    adcoreNativeAdView.setAdvertiserView(headlineView);
    adcoreNativeAdView.setPriceView(headlineView);
    adcoreNativeAdView.setStoreView(headlineView);

    LinearLayout.LayoutParams mediaFrameLayoutParams = (LinearLayout.LayoutParams) imageFrame.getLayoutParams();
    mediaFrameLayoutParams.height = ad.getImageHeight();
    mediaFrameLayoutParams.rightMargin = 0;
    mediaFrameLayoutParams.leftMargin = 0;
    imageFrame.setLayoutParams(mediaFrameLayoutParams);

    adcoreNativeAdView.setMediaView(adcoreMediaView);
    imageView.setVisibility(View.GONE);
    mediaVisibilityContainer.setVisibility(View.VISIBLE);
    // The creative is marked with the "nativeVideoList" filter before its fields are bound.
    Creative creative = nativeAd.getData().getCreative();
    creative.setSdkFilter("nativeVideoList");
    if (FrontingUtils.containsArabic(creative.getBody())) {
      titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
      titleContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    } else {
      titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      titleContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }
    if (creative.getBody() != null) {
      titleView.setText(creative.getBody());
    }
    sourceNameView.setText(creative.getHeadline());
    sponsoredLabelView.setText(ad.getSponsoredLabel());
    // The brand name takes the advertiser's place. When it is missing, the second line is built
    // from getAdUnitId and getPlacement with the same "0" to "Free" and " - " joining as the AdMob
    // price and store.
    if (creative.getBrandName() == null || creative.getBrandName().isEmpty()) {
      sourceNameView.setText(creative.getHeadline());

      String price = creative.getAdUnitId();
      if (price == null) {
        headlineView.setVisibility(View.GONE);
      } else {
        if (price.equals("0")) {
          price = "Free";
        }
        String storeType = creative.getPlacement();
        if (storeType == null) {
          storeType = "";
        }
        String headlineText = price;
        if (!storeType.isEmpty()) {
          headlineText += " - " + storeType;
        }
        headlineView.setText(headlineText);
      }
    } else {
      sourceNameView.setText(creative.getBrandName());
      headlineView.setText(creative.getHeadline());
    }
    ctaButton.setText(creative.getCta());
    ctaButton.setVisibility(View.VISIBLE);
    StateListDrawable backgroundDrawable = FrontingUtils.createButtonBackground(ad.getCtaColor(), context);
    ctaButton.setBackground(backgroundDrawable);
    // There is only one logo source here: the brand logo is loaded with Glide using the same
    // options as the AdMob icon URI, and otherwise the logo is hidden. getAssets must not return
    // null.
    if (creative.getAssets().getBrandLogo() != null) {

      RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(context, R.color.article_image_background_color));
      Glide.with(context).load(creative.getAssets().getBrandLogo()).apply(requestOptions).into(sourceLogoView);
    } else {
      sourceLogoView.setVisibility(View.GONE);
    }

    dummyAdView.setOnClickListener(null);
    // The ad is attached after every asset view has been registered and filled in.
    adcoreNativeAdView.setNativeAd(nativeAd);

    return adcoreNativeAdView;
  }

  /**
   * Clears every view field from all three paths so this holder no longer references inflated
   * views; it does not destroy any SDK ad object, and a later create call fills the fields again.
   */
  @Override
  public void destroy() {
    cellLayout = null;
    sourceNameView = null;
    sponsoredLabelView = null;
    titleContainer = null;
    titleView = null;
    headlineView = null;
    imageFrame = null;
    sourceLogoView = null;
    imageView = null;
    mediaView = null;
    mediaVisibilityContainer = null;
    ctaButton = null;
    adChoicesView = null;
    nativeAdView = null;
    dummyAdView = null;
    admobNativeAdView = null;
    waveNativeAdView = null;
    adcoreNativeAdView = null;
    adcoreMediaView = null;
    maxAdChoicesContainer = null;
    maxHeadlineView = null;
    maxSourceNameView = null;
    maxSponsoredLabelView = null;
    maxTitleView = null;
    maxMediaFrame = null;
    maxSourceLogoView = null;
    maxCtaButton = null;
  }
}
