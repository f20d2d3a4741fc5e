package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ext.ima.CustomImaLoader;
import com.iab.omid.library.wavelinemedia.adsession.FriendlyObstructionPurpose;
import com.squareup.picasso.Picasso;
import com.fendevik.adcore.banner.AdView;
import com.fendevik.nabd.SlidingMenuManagerActivity;
import com.fendevik.nabd.client.activities.BusinessDetailsActivity;
import com.fendevik.nabd.client.activities.CommentsActivity;
import com.fendevik.nabd.client.activities.WeatherActivity;
import com.fendevik.nabd.client.popup.SharingBottomSheetDialog;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.ArticlesXML;
import com.fendevik.nabd.model.FeedQuickAction;
import com.fendevik.nabd.model.NewsBanner;
import com.fendevik.nabd.model.PollOption;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.nabd.model.business.Business;
import com.fendevik.nabd.model.business.Stock;
import com.fendevik.nabd.model.business.StockSection;
import com.fendevik.nabd.model.weather.Weather;
import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.support.BusinessStockSectionView;
import com.fendevik.nabd.support.CustomMaxAdView;
import com.fendevik.nabd.support.HorizontalArticlesViewPager;
import com.fendevik.nabd.support.MyLinearLayoutManager;
import com.fendevik.nabd.support.PositionArrayList;
import com.fendevik.nabd.support.QuickActionsRecyclerView;
import com.fendevik.nabd.support.VerticalRecommendedSources;
import com.fendevik.nabd.support.ViewabilityMeasurementWebView;
import com.fendevik.nabd.support.WebViewAd;
import com.fendevik.quarafen.R;
import com.fendevik.support.classified_ads.categories.ClassifiedCategoriesRepository;
import com.fendevik.support.classified_ads.categories.ClassifiedCategory;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.ads.listeners.ChainedEventListener;
import app.ads.manager.VideoPlaybackManager;
import app.ads.om.OmAdSessionManager;
import app.analytics.AchievementTracker;
import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.feed.holders.AdBannerViewHolder;
import app.feed.holders.AdcoreNativeAdViewHolder;
import app.feed.holders.AdmobBannerViewHolder;
import app.feed.holders.AdmobNativeAdViewHolder;
import app.feed.holders.ArticleViewHolder;
import app.feed.holders.BannerAdViewHolder;
import app.feed.holders.BusinessViewHolder;
import app.feed.holders.ClassifiedAdsViewHolder;
import app.feed.holders.EmptyViewHolder;
import app.feed.holders.FixtureViewHolder;
import app.feed.holders.GroupsViewHolder;
import app.feed.holders.HorizontalArticlesViewHolder;
import app.feed.holders.HorizontalRecommendedSourcesViewHolder;
import app.feed.holders.LoadingProgressViewHolder;
import app.feed.holders.NativeAdViewHolder;
import app.feed.holders.NewsBannerViewHolder;
import app.feed.holders.PollViewHolder;
import app.feed.holders.QuickActionsViewHolder;
import app.feed.holders.RecommendedSourcesViewHolder;
import app.feed.holders.SoccerCompetitionsViewHolder;
import app.feed.holders.SoccerUserTeamsViewHolder;
import app.feed.holders.SourceProfileViewHolder;
import app.feed.holders.SubscriptionViewHolder;
import app.feed.holders.TopPlayersViewHolder;
import app.feed.holders.VideoAdViewHolder;
import app.feed.holders.VideoViewHolder;
import app.feed.holders.WeatherViewHolder;
import app.feed.holders.WebViewAdViewHolder;
import app.feed.holders.WidgetArticleViewHolder;
import app.feed.holders.WidgetFooterViewHolder;
import app.feed.holders.WidgetHeaderViewHolder;
import app.prinetia.ArticleNavigator;
import app.log.AdTrackingUtil;
import app.log.AppLogger;
import app.log.NightModeHelper;
import app.share.AnchoredPopup;
import app.share.NetworkUtils;
import app.share.ProgressWebViewClient;
import app.util.FormatUtils;
import app.util.FrontingUtils;
import app.videolist.VideoListManager;
import ad.manager.AdsManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/*
 * Adapter for the articles recycler view: binds article, video, widget, poll, sports,
 * weather, classified, source profile, recommended sources, business and ad cells.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private WebViewAdViewHolder webViewAdHolder;
	private SourceProfileViewHolder sourceProfileHolder;
	private SoccerCompetitionsViewHolder competitionsHolder;
	private SoccerUserTeamsViewHolder userTeamsHolder;
	private QuickActionsViewHolder quickActionsHolder;
	private HorizontalArticlesViewHolder horizontalArticlesHolder;
	private SubscriptionViewHolder subscriptionHolder;
	private AdmobBannerViewHolder admobBannerHolder;
	private AdBannerViewHolder almaxBannerHolder;
	private BannerAdViewHolder adCoreBannerHolder;
	private AdmobNativeAdViewHolder admobNativeHolder;
	private NativeAdViewHolder almaxNativeHolder;
	private AdcoreNativeAdViewHolder adCoreNativeHolder;
	VideoAdViewHolder videoAdHolder;
	private PollViewHolder pollHolder;
	private NewsBannerViewHolder newsBannerHolder;
	private FixtureViewHolder fixturesHolder;
	private GroupsViewHolder groupsHolder;
	private TopPlayersViewHolder topPlayersHolder;
	private WeatherViewHolder weatherHolder;
	private VideoViewHolder spotxAdHolder;
	private ClassifiedAdsViewHolder classifiedAdsHolder;
	private Article currentArticle;
	private Weather weather;
	public EventBus.EventListener<Pair<NabdVideo, Article>> videoEventBus;
	public EventBus.EventListener actionCallback;
	private ArrayList<ClassifiedCategory> classifiedCategories;
	private WebView secondImpressionWebView;
	private ArticleViewHolder articleHolder;
	private WidgetHeaderViewHolder widgetHeaderHolder;
	private WidgetArticleViewHolder widgetArticleHolder;
	private WidgetFooterViewHolder widgetFooterHolder;
	public boolean refreshCompetitions = false;
	public boolean refreshUserTeams = false;
	// Time of the last accepted tap, shared by every debounced click in this adapter.
	private long lastClickTime = 0L;
	// Set once the first weather request is sent. It is never cleared here, so weather loads at
	// most once per adapter.
	private boolean weatherRequested = false;
	private boolean classifiedCategoriesRequested = false;
	// Scroll states of nested lists, keyed by adapter position.
	public SparseArray savedStates = new SparseArray<>();
	// Saved horizontal pager page for each stories id, read again when that cell is rebound.
	public Hashtable<String, Integer> positionsByKey = new Hashtable<>();
	SparseArray recommendedStates = new SparseArray<>();
	Activity activity;
	public ArrayList<Article> articles;
	public ArticlesXML articlesXml;
	private LayoutInflater inflater;
	private ItemClickListener itemClickListener;
	private RecyclerView recyclerView;
	private ArticleNavigator iCallback;
	private MyLinearLayoutManager layoutManager;
	public AnchoredPopup popupWindow;
	private ImageView whatsappShareIcon;
	private ImageView facebookShareIcon;
	private ImageView twitterShareIcon;
	private ImageView instagramShareIcon;
	private ImageView mailShareIcon;
	private ImageView bottomWhatsappIcon;
	private ImageView bottomFacebookIcon;
	private ImageView bottomTwitterIcon;
	private ImageView bottomInstagramIcon;
	private ImageView bottomMailIcon;
	private SharedPreferences preferences;

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final Article article = articles.get(position);

		///////////////////Article Cell///////////////////////
		if (holder instanceof ArticleViewHolder) {
			// This field is overwritten by every article bind. The click fallbacks below read it
			// when the click happens, not when the cell was bound.
			articleHolder = (ArticleViewHolder) holder;
			// Reset on every bind because a recycled cell may still show the icon. It is only made
			// visible again further down, under the video conditions.
			if (articleHolder.youtubeIcon != null) {
				articleHolder.youtubeIcon.setVisibility(View.GONE);
			}

			ViewGroup.LayoutParams imgParams = articleHolder.articleImageFrame.getLayoutParams();
			imgParams.height = article.getArticleImageHeight();
			articleHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			articleHolder.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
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

			// Inline playback needs all of these: the nabdPlayer mode, a non-empty video URL,
			// canPlayVideo allowing it, a config that does not force fullscreen, and a layout that
			// has a videoView. If any is missing, the cell shows a static image instead.
			if (article.getOpenVideoAs() != null && article.getOpenVideoAs().equalsIgnoreCase("nabdPlayer")
					&& article.getArticleVideoUrl() != null && !article.getArticleVideoUrl().isEmpty() && AdTrackingUtil.canPlayVideo(activity)
					&& !article.getParentConfiguration("feedVideoParent").isForceFullscreen()
					&& articleHolder.videoView != null) {
				articleHolder.articleImageFrame.setVisibility(View.GONE);
				articleHolder.mediaFrame.setVisibility(View.VISIBLE);
				articleHolder.videoView.setVisibility(View.VISIBLE);
				final NabdVideo video = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent", position, true, false);
				articleHolder.volumeToggle.setVisibility(video.isShowVolumeToggle() ? View.VISIBLE : View.GONE);
				video.sync();
				articleHolder.bind(video);
				articleHolder.videoOverlay.setOnClickListener(v -> notifyVideoEvent(video, article, v));
				articleHolder.videoOverlay.setVisibility(View.VISIBLE);
				// Playback starts only when this video is not already the active item. Rebinding a
				// cell that is already playing must not restart it.
				if (VideoPlaybackManager.getInstance().getActiveItem(video) == null
						|| !video.getId().equals(VideoPlaybackManager.getInstance().getActiveItem(video).getId())) {
					articleHolder.videoView.setErrorTextViewStyle(AppConfig.typefaceRegular);
					// The two boolean arguments that take position == 0 make the first cell in the
					// list start differently from the others.
					articleHolder.videoView.playVideoWithObstructions(video, position == 0, new ChainedEventListener() {
						@Override
						public void onReplay(VideoItem item) {
							super.onReplay(item);
							AppLogger.logInfo("AdSessionUtil", "onRepeat: REPEATED");
							// OM replay events are sent only when the video's tracking data has
							// enableOMTracking set to "1". The start report below is sent in every
							// case.
							if (item.getOmTrackingData().getEnableOMTracking().equals("1")) {
								// Uses the holder captured at bind time rather than the
								// articleHolder field. The field may point to another cell by the
								// time a replay fires.
								ArticleViewHolder boundHolder = (ArticleViewHolder) holder;
								OmAdSessionManager.getInstance().replayVideoEvents(activity, item, boundHolder.videoView,
										new OmAdSessionManager.FriendlyObstruction(boundHolder.videoOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null),
										new OmAdSessionManager.FriendlyObstruction(boundHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
							}
							AdTrackingUtil.reportVideoStart(activity, item);
						}

						@Override
						public void onStart(VideoItem item) {
							super.onStart(item);
							if (item.getOmTrackingData().getEnableOMTracking().equals("1")) {
								// A new OM impression is only created when no session exists for
								// this tracking data. This keeps repeated starts from counting a
								// second impression.
								if (OmAdSessionManager.getInstance().getSession(activity, item.getOmTrackingData(), false) == null) {
									ArticleViewHolder boundHolder = (ArticleViewHolder) holder;
									OmAdSessionManager.getInstance().handleImpression(activity, item, boundHolder.videoView,
											new OmAdSessionManager.FriendlyObstruction(boundHolder.videoOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null),
											new OmAdSessionManager.FriendlyObstruction(boundHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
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
							// A pause is reported as a video end and a later play as a new start,
							// so every watched segment is reported as its own start and end pair.
							AdTrackingUtil.reportVideoEnd(activity, item);
						}

						@Override
						public void onPlay(VideoItem item) {
							super.onPlay(item);
							AdTrackingUtil.reportVideoStart(activity, item);
						}
					}, position == 0, false,
							new OmAdSessionManager.FriendlyObstruction[]{
									new OmAdSessionManager.FriendlyObstruction(articleHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null),
									new OmAdSessionManager.FriendlyObstruction(articleHolder.videoOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null)});
				}

				// Runs on every bind, whether playback was just started or was already active.
				articleHolder.videoView.refreshVideoTimer();
			} else {
				///////////////////////Setting Article's Image And Play Icon...////////////////////
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.dontTransform();
				Glide.with(activity).load(article.getArticleImageUrl()).apply(options).into(articleHolder.articleImage);
				articleHolder.articleImageFrame.setVisibility(article.getArticleImageFrameVisibility());
				articleHolder.playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
				articleHolder.playIcon.setVisibility(article.getVideoImageVisibility());
				articleHolder.mediaFrame.setVisibility(article.getArticleImageFrameVisibility());
				articleHolder.mediaFrame.setClickable(false);

				// A recycled cell may still show a previous inline player, so all its video views
				// are hidden in this branch.
				if (articleHolder.videoView != null) {
					articleHolder.videoView.setVisibility(View.GONE);
					articleHolder.volumeToggle.setVisibility(View.GONE);
					articleHolder.videoOverlay.setVisibility(View.GONE);
				}

				////////////////////////////////////Video Handling////////////////////////
				if (article.getOpenVideoAs() != null && (article.getOpenVideoAs().equalsIgnoreCase("youtube") ||
						article.getOpenVideoAs().equalsIgnoreCase("embed") || article.getOpenVideoAs().equalsIgnoreCase("youtube-app") ||
						article.getOpenVideoAs().equalsIgnoreCase("webview") || (article.getOpenVideoAs().equalsIgnoreCase("nabdPlayer") && article.getParentConfiguration("feedVideoParent").isForceFullscreen())) &&
						!article.getArticleVideoUrl().equals("") && !activity.getResources().getBoolean(R.bool.isTablet)) {
					if (articleHolder.youtubeIcon != null) {
						// The icon only shows when the article asks for it with "1", and never for
						// nabdPlayer videos.
						if (article.getShowYoutubeIcon() != null && article.getShowYoutubeIcon().equals("1")
								&& !article.getOpenVideoAs().equalsIgnoreCase("nabdPlayer")) {
							articleHolder.youtubeIcon.setVisibility(View.VISIBLE);
						}
					}
					articleHolder.mediaFrame.setClickable(true);
					articleHolder.mediaFrame.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// With no videoEventBus set, the tap does nothing. The video is built
							// at tap time so it reflects the current position and settings.
							if (videoEventBus != null) {
								NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent", position, true, true);
								nabdVideo.sync();
								videoEventBus.onEvent(null, new Pair<NabdVideo, Article>(nabdVideo, article));
							}
						}
					});
				}
			}
			// Dimming needs both article flags and the activity's disableDimming switch to be off.
			// The else branch clears the dim that a recycled cell may still carry. The cast
			// requires the activity to be a SlidingMenuManagerActivity.
			if(article.isCanDimArticle()&&article.isShouldDim()&&!((SlidingMenuManagerActivity) activity).disableDimming)
				setCellDimmed(true,articleHolder);
			else
				setCellDimmed(false,articleHolder);
			/////////////////////Setting Article's Texts////////////////////
			articleHolder.sourceName.setText(article.getSourceName());
			articleHolder.articleTitle.setText(article.getArticleTitle());
			if (!activity.getResources().getBoolean(R.bool.isTablet))
				articleHolder.articleTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, preferences.getInt("FONT_SIZE", 18));
			articleHolder.sponsoredLabel.setText(article.getSponsoredTitle());
			articleHolder.articleTime.setText(article.getArticleTimeToAppear() + " ");
			articleHolder.breakingTime.setText(article.getArticleTimeToAppear());
			articleHolder.viewsCount.setText(article.getArticleHits());
			articleHolder.commentsCount.setText(article.getArticleComments());
			articleHolder.sponsoredLabel.setVisibility(article.getSponsoredLabelVisibity());
			articleHolder.articleTime.setVisibility(article.getArticleTimeVisibilty());
			articleHolder.articleTime.setVisibility(article.getArticleTimeVisibilty());
			articleHolder.breakingTime.setVisibility(article.getArticleTimeBreakingVisibility());
			articleHolder.breakingLabel.setVisibility(article.getArticleBreakingLabelVisibility());
			articleHolder.mediaControlLayout.setVisibility(article.getCommentsViewsLayoutVisbility());
			articleHolder.mediaControlLayout.setVisibility(View.VISIBLE);
			/////////////////////Setting Icons////////////////////////
			articleHolder.shareIcon.setVisibility(article.getShareArticleImageVisibility());
			articleHolder.shareIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.share_btn_blue));
			articleHolder.commentIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.comment));
			articleHolder.commentsView.setVisibility(article.getCommentsImageVisibility());
			articleHolder.commentIcon.setVisibility(article.getCommentsImageVisibility());
			articleHolder.commentsCount.setVisibility(article.getCommentsNumberVisibility());
			articleHolder.viewsIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.views));
			articleHolder.viewsView.setVisibility(article.getViewsImageVisibility());
			articleHolder.viewsIcon.setVisibility(article.getViewsImageVisibility());
			articleHolder.viewsCount.setVisibility(article.getViewsNumberVisibility());
			articleHolder.ctaButton.setVisibility(View.GONE);

			////////////////////Listeners//////////////////////////////
			articleHolder.cardView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The card is the RecyclerView's direct child, so this gives the position at
					// click time rather than the bind-time position.
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});
			articleHolder.viewsView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CardView cardView;
					try {
						// The tapped view sits three levels below the CardView. If the layout
						// nesting changes, the cast throws and the fallback below is used instead
						// of a wrong position.
						cardView = (CardView) ((ViewGroup) ((ViewGroup) v.getParent()).getParent()).getParent();
						itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(cardView));
					} catch (Exception e) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Couldn't get view parent to get adapter position");
						// The fallback uses the holder's current adapter position. If that is
						// NO_POSITION, it falls back to the position captured at bind time, which
						// can be stale after inserts or removals.
						if (articleHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
							itemClickListener.onItemClick(v, articleHolder.getAdapterPosition());
						else
							itemClickListener.onItemClick(v, position);
					}

				}
			});
			articleHolder.shareView.setOnClickListener(new View.OnClickListener() {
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

					// Counted when share is tapped, before the share path is chosen, whether or
					// not anything is finally shared.
					AchievementTracker.getInstance().increaseShareArticleCount();
					// Three share paths, checked in order: the bottom sheet dialog when Bss is
					// "1", the default share when useBottomSheet is "1", and otherwise the
					// anchored popup with a dimmed background.
					if (currentArticle.getBss().equals("1")) {
						((SlidingMenuManagerActivity) activity).sharingDialog = new SharingBottomSheetDialog(activity, currentArticle, "feed", false,false, false);
						((SlidingMenuManagerActivity) activity).sharingDialog.show();
					} else if (currentArticle.getUseBottomSheet().equals("1")) {
						shareDefault();
					} else {
						popupWindow.show(v);
						View container;
						// From API 23 the popup content is wrapped in one extra view, so the
						// window's root view is two parents up instead of one. Getting this wrong
						// makes the LayoutParams cast fail.
						if (Build.VERSION.SDK_INT >= 23) {
							container = (View) popupWindow.popupWindow.getContentView().getParent().getParent();
						} else {
							container = (View) popupWindow.popupWindow.getContentView().getParent();
						}
						WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
						WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
						// Assigning the flags replaces every window flag of the popup with
						// FLAG_DIM_BEHIND alone, instead of adding it to the existing ones.
						p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
						TypedValue typedValue = new TypedValue();
						// The dim amount is kept as a float-typed dimen resource. getFloat only
						// gives a meaningful value when the resource is declared as a float.
						activity.getResources().getValue(R.dimen.article_sharing_popup_dim_amount, typedValue, true);
						float dimAmount = typedValue.getFloat();
						p.dimAmount = dimAmount;
						wm.updateViewLayout(container, p);
					}
				}
			});

			// These icons live in the shared popup, not in the cell. Every article bind reassigns
			// the same listeners to them, and each one dismisses the popup before sharing.
			whatsappShareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "WhatsApp");
					popupWindow.dismiss();
					shareOnWhatsApp();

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

			bottomWhatsappIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppLogger.logInfo("Sharing on: ", "WhatsApp");
					popupWindow.dismiss();
					shareOnWhatsApp();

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
					if (iCallback != null)
						recordArticleOpen(iCallback,clickedArticle);

					AnalyticsManager.getInstance().logFlurryEvent("CommentsBtnFromFeedClick", AppConfig.getUserMap(activity));
					AnalyticsManager.getInstance().logFirebaseEvent("CommentsBtnFromFeedClick", AppConfig.getUserBundle(activity));
					AnalyticsManager.getInstance().logFacebookEvent("CommentsBtnFromFeedClick", AppConfig.getVersionBundle(activity));
					AnalyticsManager.getInstance().logAppsFlyerEvent(activity, "CommentsButtonClickFromFeed", null);
				}
			};

			//The comments button is clickable only when the article can be commented on
			if (article.isCanCommentOnArticle()) {
				articleHolder.commentsView.setClickable(true);
				articleHolder.commentsView.setOnClickListener(commentsOnClickListener);
			} else {
				articleHolder.commentsView.setClickable(false);
			}

			View.OnClickListener sourceProfileOnClickListener = new View.OnClickListener() {
				public void onClick(View v) {
					// An id that cannot be parsed stays 0. Zero passes the check below, so such a
					// source still opens its profile when it is marked clickable.
					int sourceId = 0;
					try {
						sourceId = Integer.parseInt(article.getSourceId());
					} catch (Exception e) {
					}
					// The ids -1, -2 and -400, and sources not marked clickable, do not open a
					// profile. Tapping them toggles the side menu instead.
					if (sourceId != -1 && sourceId != -2 && sourceId != -400 && article.getClickableSource().equals("1")) {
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
						if (iCallback != null)
                            recordArticleOpen(iCallback,article);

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
			articleHolder.sourceName.setOnClickListener(sourceProfileOnClickListener);

			// Preload images and ads of the upcoming cells
			for (int i = position + 1; i < articles.size() && i <= position + 20; i++)
				if (i <= position + 4 && (articles.get(i).getObjectType() == 0 || articles.get(i).getObjectType() == 14) && !articles.get(i).isDownloadedArticleImg()) {
					// Marked before the request is issued, so later binds of nearby cells never
					// preload the same image twice.
					articles.get(i).setDownloadedArticleImg(true);
					RequestOptions options = new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA);
					Glide.with(activity).load(articles.get(i).getArticleImageUrl()).apply(options).preload(articles.get(i).getArticleImageWidthPx(), articles.get(i).getArticleImageHeightPx());
				} else if (i <= position + 4 && articles.get(i).getObjectType() == 4 && articles.get(i).getAdmobAd().equals("1") && articles.get(i).getAdmobAdSmartLoading().equals("1")) {
					// A banner view is created only once per article and cached on it. The bind
					// branch for that cell then reuses the cached view instead of creating
					// another.
					if (articles.get(i).getAdmobAdView() == null) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading the AdMob banner at index: " + i + "....");
						com.google.android.gms.ads.AdView admobBanner = createAdmobBanner(articles.get(i), i);
						articles.get(i).setAdmobAdView(admobBanner);
					}
				} else if (i <= position + 4 && articles.get(i).getObjectType() == 33 && articles.get(i).getAlMaxAd().equals("1") && articles.get(i).getAlMaxAdSmartLoading().equals("1")) {
					if (articles.get(i).getAlMaxAdView() == null) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading AppLovin Max banner at index: " + i + "....");
						CustomMaxAdView maxAdView = createMaxBanner(articles.get(i), i);
						articles.get(i).setAlMaxAdView(maxAdView);
					}
				} else if (articles.get(i).getObjectType() == 9 && articles.get(i).getAdmobNativeAd().equals("1") && articles.get(i).getAdmobNativeAdSmartLoading().equals("1")) {
					// Both checks are needed. The loader stays null until the request sets it up,
					// so the requested flag is what stops a second request from a later bind.
					if (articles.get(i).getAdmobNativeAdLoader() == null && !articles.get(i).isAdmobNativeAdRequested()) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading the Admob native ad at index " + i + "....");
						loadAdmobNativeAd(articles.get(i), i);
						articles.get(i).setAdmobNativeAdRequested(true);
					}
				} else if (articles.get(i).getObjectType() == 32 && articles.get(i).getAlMaxNativeAd().equals("1") && articles.get(i).getAlMaxNativeAdSmartLoading().equals("1")) {
					if (articles.get(i).getMaxNativeAd() == null && !articles.get(i).isAlMaxNativeAdRequested()) {
						AppLogger.logInfo("ArticlesCustomAdapter", "Smart loading appLovin Max native ad at index " + i + "....");
						loadMaxNativeAd(articles.get(i), i);
						articles.get(i).setAlMaxNativeAdRequested(true);
					}
				}
			//////////////Promoted Article////////////
			if (article.getPromoted().equals("1")) {
				articleHolder.sourceLogo.setClickable(false);
				articleHolder.sourceName.setClickable(false);
				articleHolder.ctaButton.setText(article.getCtaBtn());
				articleHolder.ctaButton.setVisibility(article.getCtaButtonVisibility());
				// With a CTA link, the button opens that link. Without one, it behaves like
				// tapping the card.
				if (article.getCtaBtnLink() != null && !article.getCtaBtnLink().isEmpty()) {
					articleHolder.ctaButton.setOnClickListener(new CtaClickListener(article));
				} else {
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
				// The server colour is hex without "#". A missing or bad value makes parseColor
				// throw, and the default cell background is used instead.
				try {
					articleHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + article.getPromotedBackgroundColor()));
					articleHolder.contentLayout.setBackgroundColor(Color.parseColor("#" + article.getPromotedBackgroundColor()));
				} catch (Exception e) {
					articleHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
					articleHolder.contentLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
				}
				trackPromotedArticleDisplay(article);
				// Video ads are measured on the video view, with the overlay and volume toggle
				// declared as friendly obstructions. Every other promoted cell is measured on its
				// OM layout.
				if(article.getOmTrackingData().getIsVideoAd().equals("1") && articleHolder.videoView != null)
					handleOmTracking(article, articleHolder.omLayout, articleHolder.videoView, new OmAdSessionManager.FriendlyObstruction(articleHolder.videoOverlay, FriendlyObstructionPurpose.NOT_VISIBLE, null)
					,new OmAdSessionManager.FriendlyObstruction(articleHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
				else
					handleOmTracking(article,articleHolder.omLayout,articleHolder.omLayout, null);
			} else {
				// Clicks are re-enabled because a recycled promoted cell may have disabled them.
				articleHolder.sourceLogo.setClickable(true);
				articleHolder.sourceName.setClickable(true);
				hideOmView(articleHolder.omLayout);
			}

			// The third-party tracker WebView is created once per article and kept on it, so the
			// tracker URL loads only once, however often the cell is rebound.
			if(article.getThirdPartyTracker() != null && !article.getThirdPartyTracker().isEmpty() ) {
			    articleHolder.viewabilityContainer.setVisibility(View.VISIBLE);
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
			    // The container may still hold another article's tracker from a recycled cell. The
			    // tracker is also detached from its previous parent before being added here.
			    articleHolder.viewabilityContainer.removeAllViews();
			    if(article.getViewabilityWebview().getParent() != null)
					((ViewGroup) article.getViewabilityWebview().getParent()).removeView(article.getViewabilityWebview());
			    articleHolder.viewabilityContainer.addView(article.getViewabilityWebview());
			    AppLogger.logInfo("ArticlesCustomAdapter", "viewability: adding the webview!"  );
			} else {
				articleHolder.viewabilityContainer.setVisibility(View.GONE);
			}

		////////////////////////////////Video Ad/////////////////////////
		}  else if (holder instanceof VideoAdViewHolder ) {
			VideoAdViewHolder boundVideoHolder = (VideoAdViewHolder) holder;
			videoAdHolder = boundVideoHolder;
			boundVideoHolder.itemView.setVisibility(View.VISIBLE);
			videoAdHolder.videoView.setVisibility(View.VISIBLE);
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				videoAdHolder.itemView.setPadding((int) activity.getResources().getDimension(R.dimen.article_cell_margins), (int) activity.getResources().getDimension(R.dimen.article_cell_margin_top), (int) activity.getResources().getDimension(R.dimen.article_cell_margins), 0);
			}
			final NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent",position, true, false);
			// The volume toggle is hidden for a forced VAST ad that is showing its end action
			// layer.
			videoAdHolder.volumeToggle.setVisibility( nabdVideo.isShowVolumeToggle() && !(nabdVideo.isForcedVastAd() && nabdVideo.isShowEndActionLayer()) ? View.VISIBLE : View.GONE);
			nabdVideo.setPrevParentForceFullscreen(true);
			nabdVideo.sync();
			videoAdHolder.bind(nabdVideo);

			CustomImaLoader imaLoader = VideoPlaybackManager.getInstance().getAdLoader(nabdVideo);
			ViewGroup.LayoutParams videoSpace = boundVideoHolder.itemView.getLayoutParams();
			// Until the IMA loader reports loaded or the end action layer is showing, the cell
			// collapses to a height of 1 and its itemView is GONE. The video view becomes
			// INVISIBLE rather than GONE, so it keeps its layout.
			videoSpace.height = nabdVideo.isShowEndActionLayer() || (imaLoader != null && imaLoader.isLoaded()) ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
			boundVideoHolder.itemView.requestLayout();

			boundVideoHolder.videoView.setVisibility( nabdVideo.isShowEndActionLayer() || (imaLoader != null && imaLoader.isLoaded()) ? View.VISIBLE : View.INVISIBLE);
			boundVideoHolder.itemView.setVisibility(nabdVideo.isShowEndActionLayer() || (imaLoader != null && imaLoader.isLoaded()) ? View.VISIBLE : View.GONE);
			if(VideoPlaybackManager.getInstance().getActiveItem(nabdVideo) == null
					|| !nabdVideo.getId().equals(VideoPlaybackManager.getInstance().getActiveItem(nabdVideo).getId())) {
				videoAdHolder.videoView.setErrorTextViewStyle(AppConfig.typefaceRegular);
				videoAdHolder.videoView.playVideoWithObstructions(nabdVideo, position == 0, new VideoAdEventListener(this, holder, article, nabdVideo), position == 0, false
						, new OmAdSessionManager.FriendlyObstruction[]{new OmAdSessionManager.FriendlyObstruction(boundVideoHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null)});
			}
			// An existing IMA loader's player is attached again on every bind, so a recycled view
			// shows the player that is already running.
			if(imaLoader != null) {
				boundVideoHolder.videoView.attachLoader(imaLoader, (ExoPlayer) imaLoader.getPlayer());
			}
			if(videoAdHolder.videoView != null) {
				OmAdSessionManager.getInstance().registerAdView(article.getOmTrackingData(), boundVideoHolder.videoView
						, new OmAdSessionManager.FriendlyObstruction(boundVideoHolder.volumeToggle, FriendlyObstructionPurpose.VIDEO_CONTROLS, null));
			}

		//////////////////////////////Spotx Video Ad////////////////////////////////////////
		}else if (holder instanceof VideoViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding SPOTX ad at index " + position);
			spotxAdHolder = (VideoViewHolder) holder;
			NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, article, "feedVideoParent", position, true, false);
			spotxAdHolder.bind(nabdVideo);
			//////////////////////////////Widget Header/////////////////////////////////////////////
		} else if (holder instanceof WidgetHeaderViewHolder) {
			widgetHeaderHolder = (WidgetHeaderViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) widgetHeaderHolder.headerLayout.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) widgetHeaderHolder.headerLayout.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			widgetHeaderHolder.titleView.setText(article.getWidgetHeaderTitle());
			GradientDrawable cardDrawable = (GradientDrawable) widgetHeaderHolder.headerLayout.getBackground();
			try {
				widgetHeaderHolder.titleView.setTextColor(Color.parseColor("#" + article.getWidgetHeaderTitleColor()));
				// The border is 1 px wide. If a colour fails to parse, the fixed fallback colours
				// below are used.
				cardDrawable.setStroke(1, Color.parseColor("#" + article.getWidgetHeaderBorderColor()));
				cardDrawable.setColor(Color.parseColor("#" + article.getWidgetHeaderBgColor()));
			} catch (Exception e) {
				widgetHeaderHolder.titleView.setBackgroundColor(Color.parseColor("#ffffff"));
				cardDrawable.setStroke(1, Color.parseColor("#aaaaaa"));
				cardDrawable.setColor(Color.parseColor("#2e8bc9"));

			}
			widgetHeaderHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The header tap builds a stand-alone Article that carries only a title and an
					// articles URL. The source profile screen loads the list from that URL.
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
					if (iCallback != null) {
                        // Interstitials are allowed only on this path, and only when a navigator
                        // callback exists.
                        clickedArticle.setAllowInterstitialOnClick("1");
                        recordArticleOpen(iCallback,clickedArticle);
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
				((RecyclerView.LayoutParams) widgetArticleHolder.cellLayout.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) widgetArticleHolder.cellLayout.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			widgetArticleHolder.titleView.setText(article.getArticleTitle());
			widgetArticleHolder.sourceNameView.setText(article.getSourceName());
			widgetArticleHolder.imageFrame.setVisibility(article.getArticleImageFrameVisibility());
			widgetArticleHolder.playIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));
			widgetArticleHolder.playIcon.setVisibility(article.getVideoImageVisibility());
			widgetArticleHolder.sponsoredLabel.setText(article.getSponsoredTitle());
			widgetArticleHolder.commentsCount.setText(article.getArticleComments());
			widgetArticleHolder.sponsoredLabel.setVisibility(article.getSponsoredLabelVisibity());
			widgetArticleHolder.commentsView.setVisibility(article.getCommentsImageVisibility());
			widgetArticleHolder.commentIcon.setVisibility(article.getCommentsImageVisibility());
			widgetArticleHolder.commentsCount.setVisibility(article.getCommentsNumberVisibility());
			GradientDrawable cardDrawable = (GradientDrawable) widgetArticleHolder.cellLayout.getBackground();
			if (article.getPromoted().equals("1")) {
				try {
					cardDrawable.setColor(Color.parseColor("#" + article.getPromotedBackgroundColor()));
				} catch (Exception e) {
					cardDrawable.setColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));

				}
				// Promoted widget articles use a square image when asked for one, otherwise the
				// promoted width and height. Non-promoted ones always use the square size.
				if (article.getWidgetArticleSquareImage().equals("1")) {
					widgetArticleHolder.imageFrame.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
					widgetArticleHolder.imageFrame.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
					widgetArticleHolder.articleImage.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
					widgetArticleHolder.articleImage.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				} else {
					widgetArticleHolder.imageFrame.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_width);
					widgetArticleHolder.imageFrame.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_height);
					widgetArticleHolder.articleImage.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_width);
					widgetArticleHolder.articleImage.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.widget_promoted_article_image_height);
				}
				///////////////////////Setting Article's Image ....////////////////////
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
						.fitCenter();
				Glide.with(activity).load(article.getArticleImageUrl()).apply(options).into(widgetArticleHolder.articleImage);
				// Only promoted widget articles are OM-tracked. The others hide the OM view a
				// recycled cell might still show.
				handleOmTracking(article,boundWidgetHolder.omLayout,boundWidgetHolder.cellLayout);
			} else {
				cardDrawable.setColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
				widgetArticleHolder.imageFrame.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				widgetArticleHolder.imageFrame.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				widgetArticleHolder.articleImage.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				widgetArticleHolder.articleImage.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.more_from_this_source_cell_image_dimen);
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
						.dontTransform();
				Glide.with(activity).load(article.getArticleImageUrl()).apply(options).into(widgetArticleHolder.articleImage);
				hideOmView(widgetArticleHolder.omLayout);
			}

			if(article.isCanDimArticle()&&article.isShouldDim()&&!((SlidingMenuManagerActivity) activity).disableDimming)
				setCellDimmed(true,widgetArticleHolder);
			else
				setCellDimmed(false,widgetArticleHolder);
			widgetArticleHolder.cellLayout.setOnClickListener(new View.OnClickListener() {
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
				((RecyclerView.LayoutParams) widgetFooterHolder.footerLayout.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) widgetFooterHolder.footerLayout.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			widgetFooterHolder.titleView.setText(article.getWidgetFooterTitle());
			widgetFooterHolder.footerLayout.setOnClickListener(new View.OnClickListener() {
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
					if (iCallback != null) {
                        clickedArticle.setAllowInterstitialOnClick("1");
                        recordArticleOpen(iCallback,clickedArticle);
					}
					AnalyticsManager.getInstance().logFlurryEvent("OpenNewsWidgetArticlesFromFooter", AppConfig.getUserMap(activity));
					AnalyticsManager.getInstance().logFirebaseEvent("OpenNewsWidgetArticlesFromFooter", AppConfig.getUserBundle(activity));
					AnalyticsManager.getInstance().logFacebookEvent("OpenNewsWidgetArticlesFromFooter", AppConfig.getVersionBundle(activity));
				}
			});
		} else if (holder instanceof PollViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding poll at index " + position);
			pollHolder = (PollViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) pollHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) pollHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			pollHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			pollHolder.titleView.setText(article.getPollTitle());
			pollHolder.dateView.setText(FormatUtils.timeAgo(activity, article.getPollPubDate()));
			pollHolder.sourceNameView.setText(article.getPollSourceName());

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
				// A count of "0" shows empty text instead of a zero vote count.
				if (article.getPollVotes().equals("0")) {
					pollHolder.votesView.setText("");
				} else {
					pollHolder.votesView.setText(FormatUtils.votesText(activity, article.getPollVotes()));
				}
				pollHolder.votesView.setVisibility(View.VISIBLE);
			} else {
				pollHolder.votesView.setVisibility(View.GONE);
			}

			//If Article can be shared, enable the share button
			if (article.isCanShareArticle()) {
				pollHolder.shareView.setVisibility(View.VISIBLE);
				pollHolder.shareView.setOnClickListener(new View.OnClickListener() {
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
							if (Build.VERSION.SDK_INT >= 23) {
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
				pollHolder.shareView.setVisibility(View.INVISIBLE);
			}

			//If Article is commentable and comments >0, enable the comments button
			if (article.isShowComments() && !article.getArticleComments().equals("0")) {
				pollHolder.commentsView.setVisibility(View.VISIBLE);
				pollHolder.commentsCount.setText(article.getArticleComments());

				if (article.isCanCommentOnArticle()) {
					pollHolder.commentsView.setClickable(true);
					pollHolder.commentsView.setOnClickListener(new View.OnClickListener() {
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
							if (iCallback != null)
								recordArticleOpen(iCallback,clickedArticle);
						}
					});
				} else {
					pollHolder.commentsView.setClickable(false);
					// The listener is removed so a recycled poll cell cannot open comments for a
					// poll that forbids them.
					pollHolder.commentsView.setOnClickListener(null);
				}
			} else {
				pollHolder.commentsView.setVisibility(View.INVISIBLE);
			}

			//If Poll is already voted
			if (article.isVoted()) {
				pollHolder.resultsLayout.setVisibility(View.VISIBLE);
				pollHolder.optionsLayout.setVisibility(View.GONE);
				pollHolder.optionsLayout.removeAllViews();
				pollHolder.resultsLayout.removeAllViews();
				if (article.getPollOptions() != null && pollHolder.resultsLayout.getChildCount() == 0) {
					// Percentages are calculated before they are read below. Each option's
					// percentage must parse as an int.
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
						int votePercentage = Integer.parseInt(option.getVotesPercentage());
						optionPercentage.setText(votePercentage + "%");

						optionTitle.setText(option.getTitle());
						final View optionProgress = view.findViewById(R.id.vote_result_progress);
						// The option the user voted for is highlighted. A voted id of "0"
						// highlights none.
						if (!article.getVotedOptionId().equals("0") && article.getVotedOptionId().equals(option.getId())) {
							optionProgress.setBackgroundResource(R.drawable.poll_progress_background_selected);
						} else {
							optionProgress.setBackgroundResource(R.drawable.poll_progress_background);
						}
						// The bars animate only on the first display after voting. After that, the
						// scale is set directly from the percentage, for example 0.37 for 37%. The
						// flag is set once the last option has been handled.
						if (article.isPollOptionsAnimated()) {
							optionProgress.setVisibility(View.VISIBLE);
							// Under the package checked here, the bar grows from the left edge
							// (pivot 0). Otherwise it grows from the right edge.
							optionProgress.setPivotX(FrontingUtils.isOwnPackage("com.fendevik.quarafen") ? 0.0F : getPollProgressWidth());
							optionProgress.setScaleX(((float) votePercentage) / 100f);
						} else {
							animateScaleIn(votePercentage, optionProgress);
							if (index == article.getPollOptions().size() - 1) {
								article.setPollOptionsAnimated(true);
							}
						}
						pollHolder.resultsLayout.addView(view);
						index++;
					}
				}
			} else {
				pollHolder.resultsLayout.setVisibility(View.GONE);
				pollHolder.optionsLayout.setVisibility(View.VISIBLE);

				pollHolder.optionsLayout.removeAllViews();
				pollHolder.resultsLayout.removeAllViews();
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
								// Guards against double taps. Only the first tap on any option
								// counts as this user's vote.
								if (article.isVoted())
									return;
								article.setVoted(true);
								// Counts that cannot be parsed are treated as 0. The local totals
								// go up by one: a poll with 99 votes and an option with 40 becomes
								// 100 and 41.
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
								// Cleared so the rebind after voting animates the result bars
								// once.
								article.setPollOptionsAnimated(false);
								article.setVotedOptionId(option.getId());
								option.setVotes(String.valueOf(optionVotes + 1));
								article.getPollOptions().set(optionPosition, option);
								article.setPollVotes(String.valueOf(pollVotes + 1));
								// The position is looked up again because the bind-time position
								// may be stale by the time of the click. notifyItemChanged then
								// rebinds the cell into its results view.
								articles.set(getArticlePosition(article, "poll"), article);
								notifyItemChanged(getArticlePosition(article, "poll"));
								// The vote is shown locally before the tracking request is sent
								// and does not depend on its result. The request runs on the
								// shared thread pool.
								PollTrackingTask pollTask = new PollTrackingTask();
								pollTask.event = "vote";
								pollTask.pollId = article.getPollId();
								SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
								pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + "/app/v1.3/poll_track_event.php?poll_id=" + article.getPollId() + "&event=vote&option_id=" + option.getId() + "&flag=" + article.getRandomFlag());
							}
						});
						pollHolder.optionsLayout.addView(view);
						index++;
					}
				}
			}

			if (article.getPollSponsor().equals("1")) {
				pollHolder.sponsorLayout.setVisibility(View.VISIBLE);

				if (FrontingUtils.isOwnPackage("com.fendevik.quarafen")) {
					float maxWidth;
					if (activity.getResources().getBoolean(R.bool.isTablet)) {
						if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							// The maximum sponsor title width is the screen size in px, minus two
							// cell margins, minus the source logo width, minus 25dp. Tablets in
							// landscape use the screen height instead. For example, at density 2
							// with 360dp, 16px margins and an 80px logo: 720 − 32 − 80 − 50 =
							// 558px.
							maxWidth = FrontingUtils.dpToPx(FrontingUtils.getScreenHeightDp(activity), activity) - ((int) activity.getResources().getDimension(R.dimen.article_cell_margins)) * 2 - activity.getResources().getDimension(R.dimen.article_cell_source_logo_width) - FrontingUtils.dpToPx(25f, activity);
						} else {
							maxWidth = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity), activity) - ((int) activity.getResources().getDimension(R.dimen.article_cell_margins)) * 2 - activity.getResources().getDimension(R.dimen.article_cell_source_logo_width) - FrontingUtils.dpToPx(25f, activity);
						}
					} else {
						maxWidth = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity), activity) - ((int) activity.getResources().getDimension(R.dimen.article_cell_margins)) * 2 - activity.getResources().getDimension(R.dimen.article_cell_source_logo_width) - FrontingUtils.dpToPx(25f, activity);
					}
					pollHolder.sponsorTitle.setMaxWidth(Math.round(maxWidth));
				}
				pollHolder.sponsorTitle.setText(article.getPollSponsorTitle());

				// Night mode uses the night colours, and each mode has fixed fallback colours for
				// values that fail to parse.
				if (NightModeHelper.isDarkMode(activity)) {
					try {
						pollHolder.sponsorTitle.setTextColor(Color.parseColor("#" + article.getPollSponsorTitleNightColor()));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#" + article.getPollSponsorNightBgColor()));
					} catch (Exception e) {
						pollHolder.sponsorTitle.setTextColor(Color.parseColor("#DDDDDD"));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#242e39"));
					}
				} else {
					try {
						pollHolder.sponsorTitle.setTextColor(Color.parseColor("#" + article.getPollSponsorTitleColor()));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#" + article.getPollSponsorBgColor()));
					} catch (Exception e) {
						pollHolder.sponsorTitle.setTextColor(Color.parseColor("#348BC7"));
						pollHolder.sponsorLayout.setBackgroundColor(Color.parseColor("#e0f2fe"));
					}
				}

				if (article.getPollSponsorLogo().isEmpty()) {
					pollHolder.sponsorLogo.setVisibility(View.GONE);
				} else {
					pollHolder.sponsorLogo.setVisibility(View.VISIBLE);

					RequestOptions options = new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
							.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));
					Glide.with(activity).load(article.getPollSponsorLogo()).apply(options).into(pollHolder.sponsorLogo);
				}


				if (article.getPollSponsorUrl().isEmpty()) {
					pollHolder.sponsorLayout.setClickable(false);
				} else {
					pollHolder.sponsorLayout.setClickable(true);
					pollHolder.sponsorLayout.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Any open-as value other than these three makes the tap do nothing.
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

			// The sending flag is set before the request, so binds that happen while it is in
			// flight do not send a second display event. isDisplayedPollArticle is not set here.
			if (article.getTrackArticle().equals("1") && !article.isDisplayedPollArticle() && !article.isSendingDisplayedPollArticle()) {
				article.setSendingDisplayedPollArticle(true);
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
				PollTrackingTask pollTask = new PollTrackingTask();
				pollTask.event = "display";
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
			if (article.getFixture().getFixtureTitleType().equals("1")) {
				fixturesHolder.titleLayout.setVisibility(View.VISIBLE);
				fixturesHolder.titleView.setVisibility(View.GONE);
				fixturesHolder.titleText.setText(article.getFixture().getFixtureTitle());
				fixturesHolder.subtitleView.setText(article.getFixture().getFixtureSubTitle());
				fixturesHolder.titleButton.setText(article.getFixture().getFixtureTitleBtnText());
				fixturesHolder.titleButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CardView cardView;
						try {
							// The title button sits three levels below the CardView, while the
							// footer button below sits only two.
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
				// A colour that fails to parse stops the rest of this block. Colours set before
				// the failure stay applied.
				try {
					fixturesHolder.titleLayout.setBackgroundColor(Color.parseColor("#" + article.getFixture().getFixtureTitleBgColor()));
					fixturesHolder.titleView.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleTextColor()));
					fixturesHolder.subtitleView.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleTextColor()));
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getFixture().getFixtureTitleBtnBgColor(), activity);
					fixturesHolder.titleButton.setBackground(myDrawable);
					fixturesHolder.titleButton.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleBtnTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				fixturesHolder.titleLayout.setVisibility(View.GONE);
				fixturesHolder.titleView.setVisibility(View.VISIBLE);
				fixturesHolder.titleView.setText(article.getFixture().getFixtureTitle());
				try {
					fixturesHolder.titleView.setBackgroundColor(Color.parseColor("#" + article.getFixture().getFixtureTitleBgColor()));
					fixturesHolder.titleView.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureTitleTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (article.getFixture().getFixtureFooterType().equals("1")) {
				fixturesHolder.footerButton.setVisibility(View.VISIBLE);
				fixturesHolder.footerLayout.setVisibility(View.GONE);
				fixturesHolder.footerButton.setText(article.getFixture().getFixtureFooter());
				fixturesHolder.footerButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CardView cardView;
						try {
							// Two parent steps, unlike the title button, because the footer button
							// is nested less deeply.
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
					fixturesHolder.footerButton.setBackground(myDrawable);
					fixturesHolder.footerButton.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				fixturesHolder.footerButton.setVisibility(View.GONE);
				fixturesHolder.footerLayout.setVisibility(View.VISIBLE);
				fixturesHolder.footerView.setText(article.getFixture().getFixtureFooter());
				try {
					fixturesHolder.footerView.setBackgroundColor(Color.parseColor("#" + article.getFixture().getFixtureFooterBgColor()));
					fixturesHolder.footerView.setTextColor(Color.parseColor("#" + article.getFixture().getFixtureFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			PositionArrayList<Object> fixturesList = article.getFixture().getMatches();
			fixturesHolder.matchesView.setMatches(fixturesList);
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
				((RecyclerView.LayoutParams) groupsHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) groupsHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}

			// Title and footer buttons forward to the card's own click, so all three open the same
			// screen.
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					groupsHolder.cardView.performClick();
				}
			};
			if (article.getGroups().getGroupsTitleType().equals("1")) {
				groupsHolder.titleLayout.setVisibility(View.VISIBLE);
				groupsHolder.titleView.setVisibility(View.GONE);
				groupsHolder.titleText.setText(article.getGroups().getGroupsTitle());
				groupsHolder.subtitleView.setText(article.getGroups().getGroupsSubTitle());
				groupsHolder.titleButton.setText(article.getGroups().getGroupsTitleBtnText());
				groupsHolder.titleButton.setOnClickListener(onClickListener);
				try {
					groupsHolder.titleLayout.setBackgroundColor(Color.parseColor("#" + article.getGroups().getGroupsTitleBgColor()));
					groupsHolder.titleView.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleTextColor()));
					groupsHolder.subtitleView.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleTextColor()));
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getGroups().getGroupsTitleBtnBgColor(), activity);
					groupsHolder.titleButton.setBackground(myDrawable);
					groupsHolder.titleButton.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleBtnTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				groupsHolder.titleLayout.setVisibility(View.GONE);
				groupsHolder.titleView.setVisibility(View.VISIBLE);
				groupsHolder.titleView.setText(article.getGroups().getGroupsTitle());
				try {
					groupsHolder.titleView.setBackgroundColor(Color.parseColor("#" + article.getGroups().getGroupsTitleBgColor()));
					groupsHolder.titleView.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsTitleTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (article.getGroups().getGroupsFooterType().equals("1")) {
				groupsHolder.footerButton.setVisibility(View.VISIBLE);
				groupsHolder.footerLayout.setVisibility(View.GONE);
				groupsHolder.footerButton.setText(article.getGroups().getGroupsFooter());
				groupsHolder.footerButton.setOnClickListener(onClickListener);
				try {
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getGroups().getGroupsFooterBgColor(), activity);
					groupsHolder.footerButton.setBackground(myDrawable);
					groupsHolder.footerButton.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				groupsHolder.footerButton.setVisibility(View.GONE);
				groupsHolder.footerLayout.setVisibility(View.VISIBLE);
				groupsHolder.footerView.setText(article.getGroups().getGroupsFooter());
				try {
					groupsHolder.footerView.setBackgroundColor(Color.parseColor("#" + article.getGroups().getGroupsFooterBgColor()));
					groupsHolder.footerView.setTextColor(Color.parseColor("#" + article.getGroups().getGroupsFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			groupsHolder.groupsView.setGroups(article.getGroups().getGroupsList());
			groupsHolder.cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});

		} else if (holder instanceof TopPlayersViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding top players at index  " + position);
			topPlayersHolder = (TopPlayersViewHolder) holder;
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) topPlayersHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) topPlayersHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					topPlayersHolder.cardView.performClick();
				}
			};
			if (article.getTopPlayers().getTopPlayersCellTitleType().equals("1")) {
				topPlayersHolder.titleLayout.setVisibility(View.VISIBLE);
				topPlayersHolder.titleView.setVisibility(View.GONE);
				topPlayersHolder.titleText.setText(article.getTopPlayers().getTopPlayersCellTitle());
				topPlayersHolder.subtitleView.setText(article.getTopPlayers().getTopPlayersCellSubTitle());
				topPlayersHolder.titleButton.setText(article.getTopPlayers().getTopPlayersCellTitleBtnText());
				topPlayersHolder.titleButton.setOnClickListener(onClickListener);
				try {
					topPlayersHolder.titleLayout.setBackgroundColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleBgColor()));
					topPlayersHolder.titleView.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleTextColor()));
					topPlayersHolder.subtitleView.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleTextColor()));
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getTopPlayers().getTopPlayersCellTitleBtnBgColor(), activity);
					topPlayersHolder.titleButton.setBackground(myDrawable);
					topPlayersHolder.titleButton.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleBtnTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				topPlayersHolder.titleLayout.setVisibility(View.GONE);
				topPlayersHolder.titleView.setVisibility(View.VISIBLE);
				topPlayersHolder.titleView.setText(article.getTopPlayers().getTopPlayersCellTitle());
				try {
					topPlayersHolder.titleView.setBackgroundColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleBgColor()));
					topPlayersHolder.titleView.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellTitleTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (article.getTopPlayers().getTopPlayersCellFooterType().equals("1")) {
				topPlayersHolder.footerButton.setVisibility(View.VISIBLE);
				topPlayersHolder.footerLayout.setVisibility(View.GONE);
				topPlayersHolder.footerButton.setText(article.getTopPlayers().getTopPlayersCellFooter());
				topPlayersHolder.footerButton.setOnClickListener(onClickListener);
				try {
					StateListDrawable myDrawable = FrontingUtils.createButtonBackground(article.getTopPlayers().getTopPlayersCellFooterBgColor(), activity);
					topPlayersHolder.footerButton.setBackground(myDrawable);
					topPlayersHolder.footerButton.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				topPlayersHolder.footerButton.setVisibility(View.GONE);
				topPlayersHolder.footerLayout.setVisibility(View.VISIBLE);
				topPlayersHolder.footerView.setText(article.getTopPlayers().getTopPlayersCellFooter());
				try {
					topPlayersHolder.footerView.setBackgroundColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellFooterBgColor()));
					topPlayersHolder.footerView.setTextColor(Color.parseColor("#" + article.getTopPlayers().getTopPlayersCellFooterTextColor()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			topPlayersHolder.playersView.setPlayers(article.getTopPlayers().getPlayersByGoal());
			topPlayersHolder.cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});

		} else if (holder instanceof SoccerCompetitionsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding soccer Competitions at index " + position);
			competitionsHolder = (SoccerCompetitionsViewHolder) holder;
			if (articlesXml != null) {
				competitionsHolder.titleView.setText(articlesXml.getSoccerCompetitions().getCompetitionsTitle());
				// Competitions are rebuilt only when a refresh was requested or the container is
				// still empty, so plain rebinds do not rebuild them. The request flag is cleared
				// once it has been used.
				if (refreshCompetitions) {
					openSoccerCompetitions();
					refreshCompetitions = false;
				} else if (competitionsHolder.competitionsLayout.getChildCount() == 0) {
					openSoccerCompetitions();
				}
			}
		} else if (holder instanceof SoccerUserTeamsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding soccer User Teams at index " + position);
			userTeamsHolder = (SoccerUserTeamsViewHolder) holder;
			if (articlesXml != null) {
				if (articlesXml.getSoccerUserTeams().getUserTeamsTitle() != null && !articlesXml.getSoccerUserTeams().getUserTeamsTitle().isEmpty()) {
					userTeamsHolder.titleView.setVisibility(View.VISIBLE);
					userTeamsHolder.titleView.setText(articlesXml.getSoccerUserTeams().getUserTeamsTitle());
				} else {
					userTeamsHolder.titleView.setVisibility(View.GONE);
				}
				// Same rule as competitions: reload when asked, or when no teams have been added
				// yet.
				if (refreshUserTeams) {
					loadUserTeams();
					refreshUserTeams = false;
				} else if (userTeamsHolder.teamsLayout.getChildCount() == 0) {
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
				horizontalArticlesHolder.titleView.setVisibility(View.VISIBLE);
				horizontalArticlesHolder.titleView.setText(article.gethStoriesTitle());
			} else {
				horizontalArticlesHolder.titleView.setVisibility(View.GONE);
			}
			RequestOptions options = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
					.fitCenter()
					.dontAnimate();
			Glide.with(activity).load(article.gethStoriesIcon()).apply(options).into(horizontalArticlesHolder.iconView);

			horizontalArticlesHolder.cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(v, recyclerView.getChildAdapterPosition(v));
				}
			});
			horizontalArticlesHolder.viewPager.setup(activity, article, this, article.gethStories(), new HorizontalArticlesViewPager.ArticleSelectListener() {
				@Override
				public void onArticleSelect(Article selectedArticle, int index) {
					// Some pager pages forward the tap to the card instead of opening an article:
					// index 0 when the package check fails, and the last index when it passes.
					if (selectedArticle != null && (FrontingUtils.isOwnPackage(activity.getPackageName()) || index != 0) && (!FrontingUtils.isOwnPackage(activity.getPackageName()) || index != selectedArticle.gethStories().size() - 1)) {
						// Taps within 800 ms of the last accepted one are dropped. lastClickTime
						// is shared with quick actions, so one debounce covers both.
						if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
							AppLogger.logInfo("ArticlesCustomAdapter", "multiple item click was blocked");
							return;
						}
						lastClickTime = SystemClock.elapsedRealtime();
						if(selectedArticle.getArticleVideoUrl() != null && !selectedArticle.getArticleVideoUrl().isEmpty()) {
							VideoConfig adVideoConfig = selectedArticle.getParentConfiguration("feedVideoParent");
							// When the article has no feed video config, the one registered in the
							// playback manager for the same key is used.
							if(adVideoConfig == null)
								adVideoConfig = VideoPlaybackManager.getInstance().getConfigByUrl("feedVideoParent");
							AdTrackingUtil.launchVideoOverlay(iCallback, "feedVideoParent", selectedArticle.getVideoId(), selectedArticle, adVideoConfig.getVideoOverlayClickAction(), iCallback.getPlaybackSource());
							// Opening a non-promoted video marks it to be dimmed once it has been
							// seen.
							if(!selectedArticle.getPromoted().equals("1"))
								selectedArticle.setShouldDim(true);
						} else if(activity.getResources().getBoolean(R.bool.isTablet) && selectedArticle.getArticleVideoUrl() != null && !selectedArticle.getArticleVideoUrl().isEmpty()) {
							NabdVideo nabdVideo = AdTrackingUtil.createNabdVideo(activity, selectedArticle, "feedVideoParent", index, true, true);
							nabdVideo.sync();
							iCallback.openVideoArticle(selectedArticle, nabdVideo);
						} else
							ArticleNavigator.openArticle(activity, selectedArticle, false);
						trackHorizontalArticleClick(selectedArticle.getArticleId());
					} else
						horizontalArticlesHolder.cardView.callOnClick();
				}
			});
			// Impressions are recorded once per article, however often the cell is rebound.
			if (!article.ishStoriesImprRecorded()) {
				trackHorizontalImpression(article.gethStoriesTitle());
				article.sethStoriesImprRecorded(true);
			}

			try {
				// The pager returns to the page saved for this stories id. Without a saved page it
				// starts at 0 when the package check passes, otherwise at the index equal to the
				// stories count.
				if (positionsByKey.containsKey(article.gethStoriesId())) {
					horizontalArticlesHolder.viewPager.setCurrentItem(positionsByKey.get(article.gethStoriesId()));
				} else {
					horizontalArticlesHolder.viewPager.setCurrentItem(FrontingUtils.isOwnPackage(activity.getPackageName()) ? 0 : article.gethStories().size());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (holder instanceof QuickActionsViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding quick actions at index " + position);
			quickActionsHolder = (QuickActionsViewHolder) holder;
			if (articlesXml != null && articlesXml.getFeedQuickActions() != null) {
				if (articlesXml.getFeedQuickActions().getQuickActionsHeader() != null && !articlesXml.getFeedQuickActions().getQuickActionsHeader().isEmpty()) {
					quickActionsHolder.headerView.setVisibility(View.VISIBLE);
					quickActionsHolder.headerView.setText(articlesXml.getFeedQuickActions().getQuickActionsHeader());
				} else {
					quickActionsHolder.headerView.setVisibility(View.GONE);
				}
				quickActionsHolder.actionsView
						.setup(activity, this, quickActionsHolder, articlesXml.getFeedQuickActions().getQuickActionsList(), position, new QuickActionsRecyclerView.QuickActionListener() {
							@Override
							public void onQuickAction(FeedQuickAction quickAction) {
								// A null action is ignored. Taps within 800 ms of the last
								// accepted click are dropped.
								if (quickAction == null)
									return;
								if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
									AppLogger.logInfo("ArticlesCustomAdapter", "multiple item click was blocked");
									return;
								}
								lastClickTime = SystemClock.elapsedRealtime();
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
											openCompetition(quickAction.getQuickActionValue(), quickAction.getQuickActionInnerTitle());
											break;
										case "Team":
											openTeamDetails(quickAction.getQuickActionValue());
											break;
										case "Match":
											openMatchDetails(quickAction.getQuickActionValue());
											break;
										case "VideoList":
											// The video list manager is reset before init, so a
											// new list never carries state over from the previous
											// one.
											VideoListManager.getInstance().reset();
											VideoListManager.getInstance().init(activity);
											if (quickAction.getQuickActionId() != null) {
												VideoListManager.getInstance().setListId(quickAction.getQuickActionId());
												VideoListManager.getInstance().preload(activity, quickAction.getQuickActionId());
											}
											openVideoList("qa", quickAction.getQuickActionValue(), quickAction.getQuickActionId());
											break;
										case "Article":
											openArticleById(quickAction.getQuickActionValue(), false, true);
											break;
										case "ChromeTab":
											openUrlInChromeTab(quickAction.getQuickActionValue());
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
											openUrlInSafari(quickAction.getQuickActionValue());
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
									// Tracked for every non-null key, including ones the switch
									// does not handle.
									trackQuickAction(quickAction);
								}
							}
						});
				try {
					// Scroll state is keyed by adapter position. It only restores correctly while
					// this cell stays at the same position.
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
			if (article.getNewsBanner() != null) {
				final NewsBanner newsBanner = article.getNewsBanner();
				if (activity.getResources().getBoolean(R.bool.isTablet)) {
					((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
					((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				} else {
					// A header banner on phones runs edge to edge, with no margins and no corner
					// radius. The header case further down also makes it not clickable.
					if (newsBanner.getNewsBannerHeader().equals("1")) {
						((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).leftMargin = 0;
						((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).rightMargin = 0;
						((RecyclerView.LayoutParams) newsBannerHolder.cardView.getLayoutParams()).topMargin = 0;
						newsBannerHolder.cardView.setRadius(0);
						newsBannerHolder.cardView.setPreventCornerOverlap(false);
					}
				}
				newsBannerHolder.titleView.setText(newsBanner.getNewsBannerTitle());
				if (newsBanner.getNewsBannerSubtitle().equals("") || newsBanner.getNewsBannerSubtitle().isEmpty()) {
					newsBannerHolder.subtitleView.setVisibility(View.GONE);
				} else {
					newsBannerHolder.subtitleView.setVisibility(View.VISIBLE);
					if (newsBanner.getNewsBannerSubtitleIsDate().equals("1"))
						newsBannerHolder.subtitleView.setText(FormatUtils.timeAgo(activity, newsBanner.getNewsBannerSubtitle()));
					else
						newsBannerHolder.subtitleView.setText(newsBanner.getNewsBannerSubtitle());

				}

				if (newsBanner.getNewsBannerTag().equals("") || newsBanner.getNewsBannerTag().isEmpty()) {
					newsBannerHolder.tagView.setVisibility(View.GONE);
				} else {
					newsBannerHolder.tagView.setVisibility(View.VISIBLE);
					newsBannerHolder.tagView.setText(newsBanner.getNewsBannerTag());
					GradientDrawable cellDrawable = (GradientDrawable) newsBannerHolder.tagView.getBackground();
					try {
						cellDrawable.setColor(Color.parseColor("#" + newsBanner.getNewsBannerTagColor()));
					} catch (Exception e) {
						cellDrawable.setColor(ContextCompat.getColor(activity, R.color.color_primary_blue));
					}
				}

				ViewGroup.LayoutParams params = newsBannerHolder.imageView.getLayoutParams();
				// The image and its gradient overlay get the same height so the overlay covers the
				// whole image.
				params.height = computeBannerHeight(newsBanner);
				ViewGroup.LayoutParams params2 = newsBannerHolder.gradientView.getLayoutParams();
				params2.height = computeBannerHeight(newsBanner);


				if (newsBanner.getArticleImageUrl() != null && !newsBanner.getArticleImageUrl().isEmpty()) {
					Picasso.get().load(newsBanner.getArticleImageUrl()).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(newsBannerHolder.imageView);
				}
				if (newsBanner.getNewsBannerHideGradient().equals("1")) {
					newsBannerHolder.titleLayout.setBackgroundResource(0);
					newsBannerHolder.gradientView.setVisibility(View.GONE);
				} else {
					newsBannerHolder.titleLayout.setBackgroundResource(R.drawable.magazine_title_gradient_background);
					newsBannerHolder.gradientView.setVisibility(View.VISIBLE);
				}

				if (newsBanner.getNewsBannerHeader().equals("1")) {
					// Header banners drop the click foreground and the listener, so a recycled
					// cell cannot keep an old click handler.
					newsBannerHolder.cardView.setForeground(null);
					newsBannerHolder.cardView.setClickable(false);
					newsBannerHolder.cardView.setOnClickListener(null);
				} else {
					newsBannerHolder.cardView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openNewsBanner(newsBanner, article.getChannel());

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
			// The weather request is sent at most once per adapter. Once the flag is set, later
			// binds leave the cell as it is until the load finishes.
			if( !weatherRequested ) {
				if(weather == null) {
					// Offline, the weather cell is removed from the feed.
					if(!NetworkUtils.isOnline(activity))
						removeArticle(article);
					weatherRequested = true;
					weatherHolder.progressView.setVisibility(View.VISIBLE);
					weatherHolder.weatherView.setVisibility(View.INVISIBLE);
					WeatherLoadTask weatherTask = new WeatherLoadTask();
					weatherTask.article = article;
					weatherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, article.getWeatherUrl());
				} else {
					weatherHolder.weatherView.setVisibility(View.VISIBLE);
					weatherHolder.progressView.setVisibility(View.GONE);
					weatherHolder.weatherView.setWeather(weather, article);
					logWeatherWidgetDisplay();
				}
			}
            weatherHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping does nothing until weather data has loaded.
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
			classifiedAdsHolder.progressView.setVisibility(View.GONE);
			classifiedAdsHolder.titleView.setVisibility(View.VISIBLE);
			classifiedAdsHolder.titleView.setText(article.getClsTitle());
			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) classifiedAdsHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) classifiedAdsHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			// Classified categories are requested at most once per adapter. Loaded categories are
			// bound straight away.
			if (!classifiedCategoriesRequested) {
				if (classifiedCategories != null && !classifiedCategories.isEmpty()) {
					classifiedAdsHolder.categoriesView.setVisibility(View.VISIBLE);
					classifiedAdsHolder.progressView.setVisibility(View.GONE);
					classifiedAdsHolder.showAllView.setVisibility(article.getClsShowAll().equals("1") ? View.VISIBLE : View.INVISIBLE);
					classifiedAdsHolder.showAllView.setOnClickListener(view -> showAllClassifieds(article, view));
					classifiedAdsHolder.categoriesView.setCategories(classifiedCategories, position);
					try {
						Object state =
								ClassifiedCategoriesRepository.INSTANCE.getScrollStates().get(position, null);
						if (state instanceof Parcelable && classifiedAdsHolder.categoriesView.getLayoutManager() != null) {
							classifiedAdsHolder.categoriesView.getLayoutManager().onRestoreInstanceState((Parcelable) state);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Refreshed only once per article, when the first impression is recorded.
					if (!article.isClsImprRecorded()) {
						classifiedAdsHolder.categoriesView.refresh();
						article.setClsImprRecorded(true);
					}
				} else {
					if(!NetworkUtils.isOnline(activity))
						removeArticle(article);
					classifiedCategoriesRequested = true;
					classifiedAdsHolder.progressView.setVisibility(View.VISIBLE);
					classifiedAdsHolder.categoriesView.setVisibility(View.INVISIBLE);
					classifiedAdsHolder.showAllView.setVisibility(View.INVISIBLE);
					ClassifiedCategoriesRepository.INSTANCE.loadCategoriesWithCallback(iCallback, categories -> bindClassifiedAds(article, position, categories));
				}
			}
		} else if (holder instanceof AdmobBannerViewHolder ) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding Admob banner Ad at index " + position);
			admobBannerHolder = (AdmobBannerViewHolder) holder;
			// Ad sizes come as dp strings and must parse as ints. For example, 320×50 dp at
			// density 3 is 960×150 px.
			float widthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdmobAdWidth()), activity.getResources().getDisplayMetrics());
			float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdmobAdHeight()), activity.getResources().getDisplayMetrics());
			admobBannerHolder.adContainer.getLayoutParams().width = (int) widthPixels;
			admobBannerHolder.adContainer.getLayoutParams().height = (int) heightPixels;
			// The AdView is cached on the article and reused on every bind, so scrolling back does
			// not request the banner again.
			com.google.android.gms.ads.AdView adView = article.getAdmobAdView();
			if (adView == null) {
				admobBannerHolder.progressView.setVisibility(View.VISIBLE);
				adView = createAdmobBanner(article, position);
				article.setAdmobAdView(adView);
			}
			ViewGroup parent = (ViewGroup) adView.getParent();
			if (parent != null) {
				parent.removeView(adView);
			}
			admobBannerHolder.adContainer.removeAllViews();
			((AdMobListener)adView.getAdListener()).progressView = admobBannerHolder.progressView;
			if(((AdMobListener)adView.getAdListener()).loaded)
				admobBannerHolder.progressView.setVisibility(View.GONE);
			else
				admobBannerHolder.progressView.setVisibility(View.VISIBLE);
			admobBannerHolder.adContainer.addView(adView);
			if(article.getAdmobAdAPSlotId() != null && !article.getAdmobAdAPSlotId().isEmpty())
				AdsManager.getInstance().hideDtbAdView(adView);
		}  else if (holder instanceof AdmobNativeAdViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding Admob native ad at index " + position);
			admobNativeHolder = (AdmobNativeAdViewHolder) holder;
			admobNativeHolder.progressView.setVisibility(View.VISIBLE);
			showAdmobNativeLoading();

			ViewGroup.LayoutParams imgParams = admobNativeHolder.mediaFrame.getLayoutParams();
			imgParams.height = article.getArticleImageHeight();

			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) admobNativeHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) admobNativeHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			try {
				admobNativeHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + article.getAdmobNativeAdBackground()));
			} catch (Exception e) {
				admobNativeHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			}

			// A native ad is requested once per article. Later binds only show it after it has
			// loaded.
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
			adCoreNativeHolder.progressView.setVisibility(View.VISIBLE);

			ViewGroup.LayoutParams imgParams = adCoreNativeHolder.mediaFrame.getLayoutParams();
			imgParams.height = article.getArticleImageHeight();

			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				((RecyclerView.LayoutParams) adCoreNativeHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
				((RecyclerView.LayoutParams) adCoreNativeHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
			}
			try {
				adCoreNativeHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + article.getAdCoreNativeAdBackground()));
			} catch (Exception e) {
				adCoreNativeHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			}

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
			almaxNativeHolder.progressView.setVisibility(View.VISIBLE);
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

			if (article.getMaxNativeAd() == null && !article.isAlMaxNativeAdRequested()) {
				AppLogger.logInfo("ArticlesCustomAdapter", "Requesting AppLovin Max native at " + position);
				// The returned ad object is stored on the article, so later binds show it instead
				// of asking again.
				MaxNativeAd newMaxNativeAd = loadMaxNativeAd(article, position);
				article.setAlMaxNativeAdRequested(true);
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
			almaxBannerHolder.adContainer.getLayoutParams().height = (int) heightPixels;
			almaxBannerHolder.adContainer.getLayoutParams().width = (int) widthPixels;

			CustomMaxAdView maxAdView = article.getAlMaxAdView();
			if (maxAdView == null) {
				AppLogger.logInfo("ArticlesCustomAdapter", "NULL AppLovin Max Ad, loading and caching at index " + position);
				almaxBannerHolder.progressView.setVisibility(View.VISIBLE);
				maxAdView = createMaxBanner(article, position);
				article.setAlMaxAdView(maxAdView);
			}
			ViewGroup parent = (ViewGroup) maxAdView.getParent();
			if (parent != null) {
				parent.removeView(maxAdView);
			}
			almaxBannerHolder.adContainer.removeAllViews();
			((AppLovinMaxListener) maxAdView.getMaxAdListener()).progressView = almaxBannerHolder.progressView;
			if (((AppLovinMaxListener) maxAdView.getMaxAdListener()).loaded)
				almaxBannerHolder.progressView.setVisibility(View.GONE);
			else
				almaxBannerHolder.progressView.setVisibility(View.VISIBLE);
			almaxBannerHolder.adContainer.addView(maxAdView);
		} else if (holder instanceof BannerAdViewHolder) {
			AppLogger.logInfo("ArticlesCustomAdapter", "Binding AdCore ad at index " + position);
			adCoreBannerHolder = (BannerAdViewHolder) holder;
			float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdCoreAdHeight()), activity.getResources().getDisplayMetrics());
			float widthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdCoreAdWidth()), activity.getResources().getDisplayMetrics());
			adCoreBannerHolder.adContainer.getLayoutParams().height = (int) heightPixels;
			adCoreBannerHolder.adContainer.getLayoutParams().width = (int) widthPixels;

			AdView adCoreAdView = article.getAdCoreAdView();
			if (adCoreAdView == null) {
				AppLogger.logInfo("ArticlesCustomAdapter", "NULL AdCore Ad View, loading and caching at index " + position);
				adCoreBannerHolder.progressView.setVisibility(View.VISIBLE);
				adCoreAdView = createAdCoreBanner(article, position);
				article.setAdCoreAdView(adCoreAdView);
			}
			ViewGroup parent = (ViewGroup) adCoreAdView.getParent();
			if (parent != null) {
				parent.removeView(adCoreAdView);
			}
			adCoreBannerHolder.adContainer.removeAllViews();
			((AdCoreListener) adCoreAdView.getAdListener()).progressView = adCoreBannerHolder.progressView;
			if (((AdCoreListener) adCoreAdView.getAdListener()).loaded)
				adCoreBannerHolder.progressView.setVisibility(View.GONE);
			else
				adCoreBannerHolder.progressView.setVisibility(View.VISIBLE);
			adCoreBannerHolder.adContainer.addView(adCoreAdView);
		} else if (holder instanceof EmptyViewHolder) {

		} else if (holder instanceof SourceProfileViewHolder) {
			sourceProfileHolder = (SourceProfileViewHolder) holder;
			if (articlesXml != null) {
			    // A follow-change listener is registered on every bind, keyed by this source's id.
			    EventBus.getInstance().addListener(EventBus.COMMON_ACTION.FOLLOW_SOURCE, articlesXml.getSourceProfileId(), "SourceProfile",
						(EventBus.EventListener<String>) (action, param) -> onSourceFollowChanged(position, action, param));
				if (activity.getResources().getBoolean(R.bool.isTablet)) {
					((RecyclerView.LayoutParams) sourceProfileHolder.cardView.getLayoutParams()).leftMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
					((RecyclerView.LayoutParams) sourceProfileHolder.cardView.getLayoutParams()).rightMargin = (int) activity.getResources().getDimension(R.dimen.article_cell_margins);
					((RelativeLayout.LayoutParams) sourceProfileHolder.bannerImage.getLayoutParams()).height = (int) activity.getResources().getDimension(R.dimen.source_profile_header_height);
					((RelativeLayout.LayoutParams) sourceProfileHolder.bannerOverlay.getLayoutParams()).height = (int) activity.getResources().getDimension(R.dimen.source_profile_header_height);
				}
				 if (articlesXml.getSourceProfileHideSourceLogo().equals("1")) {
					sourceProfileHolder.bannerImage.setVisibility(View.GONE);
					sourceProfileHolder.logoFrame.setVisibility(View.GONE);
					sourceProfileHolder.bannerOverlay.setVisibility(View.GONE);
				} else {
					sourceProfileHolder.bannerImage.setVisibility(View.VISIBLE);
					sourceProfileHolder.logoFrame.setVisibility(View.VISIBLE);
					sourceProfileHolder.bannerOverlay.setVisibility(View.VISIBLE);

					sourceProfileHolder.nameView.setText(articlesXml.getSourceProfileName());
					if (articlesXml.getSourceProfileDescription() != null && !articlesXml.getSourceProfileDescription().isEmpty()) {
						sourceProfileHolder.descriptionView.setVisibility(View.VISIBLE);
						sourceProfileHolder.descriptionView.setText(articlesXml.getSourceProfileDescription());
					} else {
						sourceProfileHolder.descriptionView.setVisibility(View.GONE);
					}
					if(articlesXml.getProfileVerifiedSource().equals("1"))
						sourceProfileHolder.verifiedIcon.setVisibility(View.VISIBLE);

					RequestOptions options = new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.placeholder(ContextCompat.getDrawable(activity, R.drawable.image_placeholder));
					Glide.with(activity).load(articlesXml.getSourceProfileBannerUrl()).apply(options).into(sourceProfileHolder.bannerImage);
					Glide.with(activity).load(articlesXml.getSourceProfileImageUrl()).apply(options).into(sourceProfileHolder.logoImage);
				}

				if (articlesXml.getSourceProfileHideFollowers().equals("1")) {
					sourceProfileHolder.followersIcon.setVisibility(View.INVISIBLE);
					sourceProfileHolder.followersView.setVisibility(View.INVISIBLE);
				} else {
					sourceProfileHolder.followersIcon.setVisibility(View.VISIBLE);
					sourceProfileHolder.followersView.setVisibility(View.VISIBLE);
					sourceProfileHolder.followersView.setText(articlesXml.getSourceProfileFollowers() + " " + activity.getResources().getString(R.string.source_follower));
				}
				// While a follow request is running, the button is swapped for a progress view.
				if(articlesXml.isSourceProfileLoading()){
					sourceProfileHolder.followButton.setVisibility(View.INVISIBLE);
					sourceProfileHolder.followProgress.setVisibility(View.VISIBLE);
				} else {
					if (articlesXml.getSourceProfileFollowed().equals("1")) {
						sourceProfileHolder.followButton.setBackgroundResource(R.drawable.profile_unfollow);
						sourceProfileHolder.followProgress.setVisibility(View.INVISIBLE);
						sourceProfileHolder.followButton.setVisibility(View.VISIBLE);

						sourceProfileHolder.pushLayout.setAlpha(1f);
						sourceProfileHolder.pushSwitch.setEnabled(true);
						sourceProfileHolder.pushSwitch.setClickable(true);

					} else {
						sourceProfileHolder.followButton.setBackgroundResource(R.drawable.profile_follow);
						sourceProfileHolder.followProgress.setVisibility(View.INVISIBLE);
						sourceProfileHolder.followButton.setVisibility(View.VISIBLE);

						// Push settings are dimmed and disabled until the source is followed.
						sourceProfileHolder.pushLayout.setAlpha(0.5f);
						sourceProfileHolder.pushSwitch.setEnabled(false);
						sourceProfileHolder.pushSwitch.setClickable(false);
					}
				}

				if (articlesXml.getSourceProfilePushStatus().equals("1")) {
					sourceProfileHolder.pushLayout.setVisibility(View.VISIBLE);
					sourceProfileHolder.pushDivider.setVisibility(View.VISIBLE);
					if (articlesXml.getSourceProfileUserPushStatus().equals("1"))
						sourceProfileHolder.pushSwitch.setChecked(true);
					else
						sourceProfileHolder.pushSwitch.setChecked(false);
					sourceProfileHolder.pushSwitch.setOnClickListener(new PushStatusClickListener(articlesXml, sourceProfileHolder.pushSwitch));
				} else {
					sourceProfileHolder.pushLayout.setVisibility(View.GONE);
					sourceProfileHolder.pushDivider.setVisibility(View.GONE);
				}

				// The from and promoted values are read from the activity at bind time and added
				// to both follow URLs. Other activity types send neither.
				String from = "";
				String promoted = "";
				if (activity instanceof SlidingMenuManagerActivity) {
					if (((SlidingMenuManagerActivity) activity).openedFrom != null)
						from = "&from=" + ((SlidingMenuManagerActivity) activity).openedFrom;
					promoted = "&promoted=" + (((SlidingMenuManagerActivity) activity).isPromoted ? "1" : "0");
				}
				final String fromParam = from;
				final String promotedParam = promoted;

				sourceProfileHolder.followButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
						// Taps while a request is running are ignored. The loading flag is set
						// before each request, and the follow and unfollow paths are otherwise the
						// same.
						if (articlesXml.isSourceProfileLoading()) {
							AppLogger.logInfo("ArticlesCustomAdapter", "Loading this source, do nothing...");
						} else if (articlesXml.getSourceProfileFollowed().equals("1")) {
							AppLogger.logInfo("ArticlesCustomAdapter", "I'll not follow this source any more...");
							articlesXml.setIsSourceProfileLoading(true);
							sourceProfileHolder.followButton.setVisibility(View.GONE);
							sourceProfileHolder.followProgress.setVisibility(View.VISIBLE);
							UnfollowTask unfollowTask = new UnfollowTask();
							unfollowTask.sourceId = articlesXml.getSourceProfileId();

							String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
							// A user id that was never saved is hashed as "0".
							String savedUserId = sharedPreferences.getString("USER_ID", "0");
							String hash = FormatUtils.hash(android_id + savedUserId + articlesXml.getSourceProfileId() + "HASH_SALT");
							unfollowTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + "/app/unfollow_source.php?source_id=" + articlesXml.getSourceProfileId() + "&hash=" + hash + fromParam+promotedParam);

							AnalyticsManager.getInstance().logFlurryEvent("UnFollowSourceFromSourceProfileClick", AppConfig.getUserMap(activity));
							AnalyticsManager.getInstance().logFirebaseEvent("UnFollowSourceFromSourceProfile", AppConfig.getUserBundle(activity));
							AnalyticsManager.getInstance().logFacebookEvent("UnFollowSourceFromSourceProfileClick", AppConfig.getVersionBundle(activity));
						} else {
							AppLogger.logInfo("ArticlesCustomAdapter", "I'll follow this source...");
							articlesXml.setIsSourceProfileLoading(true);
							sourceProfileHolder.followButton.setVisibility(View.GONE);
							sourceProfileHolder.followProgress.setVisibility(View.VISIBLE);
							FollowSourceTask followTask = new FollowSourceTask();
							followTask.sourceId = articlesXml.getSourceProfileId();

							String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
							String savedUserId = sharedPreferences.getString("USER_ID", "0");
							String hash = FormatUtils.hash(android_id + savedUserId + articlesXml.getSourceProfileId() + "HASH_SALT");
							followTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FrontingUtils.getBaseUrl(sharedPreferences) + "/app/follow_source.php?source_id=" + articlesXml.getSourceProfileId() + "&hash=" + hash + fromParam + promotedParam);

							AnalyticsManager.getInstance().logFlurryEvent("FollowSourceFromSourceProfileClick", AppConfig.getUserMap(activity));
							AnalyticsManager.getInstance().logFirebaseEvent("FollowSourceFromSourceProfile", AppConfig.getUserBundle(activity));
							AnalyticsManager.getInstance().logFacebookEvent("FollowSourceFromSourceProfileClick", AppConfig.getVersionBundle(activity));
						}
					}
				});
				if (articlesXml.getSourceProfileLive().equals("1")) {
					sourceProfileHolder.liveButton.setVisibility(View.VISIBLE);
					sourceProfileHolder.liveLabel.setVisibility(View.VISIBLE);
					sourceProfileHolder.liveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							playChannel(articlesXml.getSourceProfileChannel(),articlesXml.getSourceProfileYoutubeKey());
							logSourceLiveClick();
						}
					});
				} else {
					sourceProfileHolder.liveButton.setVisibility(View.GONE);
					sourceProfileHolder.liveLabel.setVisibility(View.GONE);
				}
			}

		} else if (holder instanceof WebViewAdViewHolder) {
			webViewAdHolder = (WebViewAdViewHolder) holder;
			WebViewAd adWebView = (WebViewAd) article.getAdWebView();
			if (adWebView == null) {
				// Built with the application context and cached on the article, so rebinding
				// reuses the loaded ad instead of loading it again.
				adWebView = new WebViewAd(activity.getApplicationContext());
				adWebView.setWebViewClient(new ProgressWebViewClient(webViewAdHolder.progressView) {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						AppLogger.logInfo("ArticlesCustomAdapter", url);
						// Loads that happen before the user has lifted a finger on this ad fall
						// through to default handling. Only after a touch-up are URLs routed to
						// the store, external apps or the in-app browser, so the ad's own
						// redirects while loading are not treated as clicks.
						if (!((WebViewAd) view).isTouchUp()) {
							AppLogger.logInfo("ArticlesCustomAdapter", "Not touched yet!");
							return super.shouldOverrideUrlLoading(view, url);
						}
						if (url.contains("market://")) {
							try {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							} catch (ActivityNotFoundException anfe) {
								openUrlInWebView(url, true);
							}
						} else if (url.contains("play.google.com")) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} else if (url.contains("vnd.youtube:") || url.contains("youtube.com")) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} else {
							openUrlInWebView(url, true);
						}
						// Returning true means the ad WebView itself never navigates after a user
						// touch. Every such URL goes to another screen or app.
						return true;
					}
				});
				adWebView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returns false so the WebView still gets every touch event. This listener
						// only records that a touch-up happened.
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
				adWebView.loadUrl(FrontingUtils.getBaseUrl(sharedPreferences) + ApiUrlBuilder.addCommonParams(article.getAdUrl(), activity));

				article.setAdWebView(adWebView);
			} else {
				webViewAdHolder.progressView.setVisibility(View.GONE);
			}
			// A View can have only one parent. The cached ad view is detached from whatever cell
			// held it before, or addView throws IllegalStateException.
			ViewGroup parent = (ViewGroup) adWebView.getParent();
			if (parent != null) {
				parent.removeView(adWebView);
			}
			webViewAdHolder.adContainer.removeAllViews();
			Resources r = activity.getResources();
			int widthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdWidth()), r.getDisplayMetrics());
			int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.parseInt(article.getAdHeight()), r.getDisplayMetrics());
			// The container is the ad's dp size converted to pixels plus the margin dimen. For
			// example, 300×250 dp at density 2 is 600×500 px before the margin is added.
			webViewAdHolder.adContainer.getLayoutParams().width = widthInPixels + (int) r.getDimension(R.dimen.web_view_ads_margins);
			webViewAdHolder.adContainer.getLayoutParams().height = heightInPixels + (int) r.getDimension(R.dimen.web_view_ads_margins);
			webViewAdHolder.adContainer.addView(adWebView);
		} else if(holder instanceof RecommendedSourcesViewHolder) {
			((RecommendedSourcesViewHolder) holder).bind(article, new VerticalRecommendedSources.RecommendedSourceListener() {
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
					removeArticle(clickedArticle);
				}

				@Override
				public void onOpenSourceProfile(SourceItem source) {
					openSourceProfile(source, "recom_vertical");
				}
			});
			// Called on every bind of this cell.
			trackRecommendedSourcesDisplay(article, "recom_vertical");
		} else if(holder instanceof HorizontalRecommendedSourcesViewHolder) {
			((HorizontalRecommendedSourcesViewHolder) holder).bind(article, position, recommendedStates, new VerticalRecommendedSources.RecommendedSourceListener() {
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
					removeArticle(clickedArticle);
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
					// An empty URL means the tap does nothing. Open-as values other than these
					// three open nothing but are still tracked.
					if(!stock.getStockURL().isEmpty()) {
						switch (business.getBusOpenURLsAs()) {
							case "Safari":
								openUrlInSafari(stock.getStockURL());
								break;
							case "WebView":
								openUrlInWebView(stock.getStockURL(),false);
								break;
							case "ChromeTab":
								openUrlInChromeTab(stock.getStockURL());
								break;
						}
						trackStockClick(stock);
                    }
				}

				@Override
				public void onLogoClick(Business business) {
					if(!business.getBusLogoURL().isEmpty()) {
						switch (business.getBusOpenURLsAs()) {
							case "Safari":
								openUrlInSafari(business.getBusLogoURL());
								break;
							case "WebView":
								openUrlInWebView(business.getBusLogoURL(),false);
								break;
							case "ChromeTab":
								openUrlInChromeTab(business.getBusLogoURL());
								break;
						}
						trackBusinessLogoClick();
                    }
				}

				@Override
				public void onBusinessClick(Business business) {
                    if("1".equals(business.getBusClickable())){
						Intent i = new Intent(activity, BusinessDetailsActivity.class);
						// The business is passed through a static field, not the Intent, and is
						// set before the activity starts.
						BusinessDetailsActivity.selectedBusiness = business;
						i.putExtra("title",business.getBusTitle());
						activity.startActivity(i);
                    }
				}

			});
			// The business impression is tracked once per article.
			if(!article.isBusinessWidgetImpressionTracked()) {
				trackBusinessImpression();
				article.setBusinessWidgetImpressionTracked(true);
			}
        }  else if (holder instanceof LoadingProgressViewHolder) {
		}
	}

}
