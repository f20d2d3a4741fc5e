/*
 * Fills a RecyclerView with two kinds of cells, plain article rows and native ad rows.
 * getItemViewType picks the kind from each article's object type, and onCreateViewHolder builds
 * the matching holder. For an ad row, onBindViewHolder starts one request through
 * loadAdCoreNativeAd and stores the loaded ad on the Article itself. notifyItemChangedSafely then
 * queues a rebind, and that second bind passes the ad to displayAdCoreNativeAd. Because the
 * Article carries the requested flag, loaded flag and ad object, this state survives recycling.
 * Article rows load their image with Glide; a click either goes through the video player or opens
 * ArticleDetailsActivity, and the click is logged to several analytics backends.
 */
package app.articles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.feed.holders.MftsNativeAdViewHolder;
import app.feed.holders.MoreFromSourceViewHolder;
import app.log.AdTrackingUtil;
import app.log.AppLogger;
import app.ads.manager.VideoManager2;
import app.util.FrontingUtils;

import ad.manager.AdsManager2;
import ad.model.Creative;

import ads.nativead.NativeAd2;
import ads.nativead.NativeAdOptions2;
import ads.util.AdLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.adcore.AdError2;
import com.fendevik.adcore.AdListener2;
import com.fendevik.adcore.NativeAdLoader;
import com.fendevik.adcore.nativead.NativeAdView;
import com.fendevik.nabd.client.activities.ArticleDetailsActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.model.VideoConfig;
import com.fendevik.support.video.model.VideoItem;

import java.util.ArrayList;
import java.util.Map;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Backing list, held by reference: getArticles hands out this same list and setArticles swaps
	 * it without any notify call, so the caller must notify after changing it.
	 */
	private ArrayList<Article> articles;
	private Activity activity;
	/**
	 * articleHolder and adCoreHolder are overwritten by every onCreateViewHolder and
	 * onBindViewHolder of their type, so they point at the latest such holder rather than at a
	 * particular position. displayAdCoreNativeAd fills adCoreHolder, which is why it is only
	 * called right after onBindViewHolder assigns that field.
	 */
	private MoreFromSourceViewHolder articleHolder;
	private MftsNativeAdViewHolder adCoreHolder;
	LayoutInflater inflater;
	private RecyclerView recyclerView;
	/**
	 * Elapsed-realtime of the last accepted article click. There is one value for the whole
	 * adapter, so the 500 ms guard applies across all rows, not per row.
	 */
	private long lastClickTime = 0;
	private Fragment fragment;

	/**
	 * The recyclerView is used to check layout state and to find holders when ad callbacks arrive.
	 * setHasStableIds(true) makes RecyclerView match items across changes by getItemId.
	 */
	public ArticleAdapter(Activity activity, ArrayList<Article> articles, RecyclerView recyclerView)
	{
		this.activity = activity;
		setArticles(articles);
		inflater = (LayoutInflater) this.activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.recyclerView = recyclerView;
		setHasStableIds(true);
	}



	/**
	 * This method is responsible for displaying AdCore native ad by assigning its corresponding views with the unified ad
	 * after getting it
	 * @param nativeAd the ad object
	 * @param article  the article object
	 */
	private void displayAdCoreNativeAd(NativeAd2 nativeAd, Article article) {
		AppLogger.logInfo("MFTSCustomAdapter", "displayAdCoreNativeAd: Ad ID: " + article.getAdCoreNativeAdId());

		// Each holder view is registered with the NativeAdView under its asset role: the body goes
		// to articleTitle and the headline to headline. setNativeAd is called only at the end,
		// after every text, gravity and logo has been filled in.
		NativeAdView adCoreView = adCoreHolder.adView;

		adCoreView.setBodyView(adCoreHolder.articleTitle);
		adCoreView.setHeadlineView(adCoreHolder.headline);
		adCoreView.setIconView(adCoreHolder.sourceLogo);
		adCoreView.setAdvertiserView(adCoreHolder.sourceName);
		adCoreView.setMediaView(adCoreHolder.mediaView);

		adCoreHolder.progressContainer.setVisibility(View.GONE);
		Creative creative = nativeAd.getData().getCreative();
		// Alignment follows the body text: Arabic text is right-aligned and anything else
		// left-aligned.
		if(FrontingUtils.containsArabic(creative.getBody())){
			AppLogger.logInfo("MFTSCustomAdapter", "Setting AdCore Native Ad Title Gravity Right");
			adCoreHolder.articleTitle.setGravity(Gravity.RIGHT |Gravity.CENTER_VERTICAL);
		}else{
			AppLogger.logInfo("MFTSCustomAdapter", "Setting AdCore Native Ad Title Gravity Left");
			adCoreHolder.articleTitle.setGravity(Gravity.LEFT |Gravity.CENTER_VERTICAL);
		}

		// A null body leaves whatever text the recycled view already showed in articleTitle.
		if(creative.getBody()!=null)
			adCoreHolder.articleTitle.setText(creative.getBody());

		adCoreHolder.sourceName.setText(creative.getHeadline());
		adCoreHolder.sponsored.setText(article.getAdCoreNativeAdSponsored());

		// With a non-empty brand name, sourceName shows the brand and headline shows the ad
		// headline. Otherwise the headline moves into sourceName and the headline view is blanked,
		// e.g. brand "" and headline "Shop now" gives sourceName "Shop now" and an empty headline.
		if (creative.getBrandName() != null && !creative.getBrandName().isEmpty()) {
			adCoreHolder.sourceName.setText(creative.getBrandName());
			adCoreHolder.headline.setText(creative.getHeadline());

		} else {
			adCoreHolder.sourceName.setText(creative.getHeadline());
			adCoreHolder.headline.setText("");
		}

        // With no brand logo the logo is hidden.
        if (!creative.getAssets().getBrandLogo().isEmpty()) {
            AppLogger.logInfo("MFTSCustomAdapter", "displayAdCoreNativeAd: Source Logo Displayed From URI");
            adCoreHolder.sourceLogo.setVisibility(View.VISIBLE);
            // Glide keeps the downloaded original data in its disk cache and shows the
            // image-background color while the logo loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));
            Glide.with(activity).load(creative.getAssets().getBrandLogo()).apply(options).into(adCoreHolder.sourceLogo);
        } else {
            AppLogger.logInfo("MFTSCustomAdapter", "displayAdCoreNativeAd: Source Logo is empty so i'll hide it");
            adCoreHolder.sourceLogo.setVisibility(View.GONE);
        }

		adCoreView.setNativeAd(nativeAd);
	}

	/**
	 * Invoked when an AdCore native ad has been loaded.
	 * @param article the article object
	 * @param position the ad position
	 * @param nativeAd the native ad that has been loaded
	 */
	private void onNativeAdLoaded(Article article, int position, NativeAd2 nativeAd) {
		AdLog.log("MFTSCustomAdapter", "onNativeAdLoaded: ");
		// The ad is kept on the Article, not in the holder, so it survives recycling. Loaded set
		// to true plus a non-null object is what sends the next bind into the display branch.
		article.setAdCoreNativeAdObject(nativeAd);
		article.setAdCoreNativeAdLoaded(true);
		// The position is the one captured when the request started. The update goes through
		// notifyItemChangedSafely instead of a direct notify, so it never lands during a layout
		// pass.
		notifyItemChangedSafely(recyclerView, position);
	}

	/**
	 * Builds a one-shot loader for the article's zone id and sends a request built from the
	 * article's custom targeting. Success goes to onNativeAdLoaded and failure to the listener
	 * below. This method does not set the requested flag itself; onBindViewHolder does that right
	 * after calling it.
	 */
	private void loadAdCoreNativeAd(Article article, int position) {
		AppLogger.logInfo("MFTSCustomAdapter", "loadAdCoreNativeAd: Loading New Ad");
		// Ad choices placement depends on whether ads are enabled
		int adChoicesViewPosition;
		if (AdsManager2.getInstance().isEnabled())
			adChoicesViewPosition = 1;
		else
			adChoicesViewPosition = 0;

		NativeAdLoader adLoader = new NativeAdLoader.NativeAdLoaderBuilder(activity, article.getAdCoreNativeAdZoneId())
				.setNativeAdLoadedListener(nativeAd -> {
					onNativeAdLoaded(article, position, nativeAd);
				})
				.setAdListener(new AdListener2() {
					/**
					 * Called when an ad fails to load.
					 */
					@Override
					public void onAdFailed(@NonNull AdError2 adError2) {
						AdLog.log("MFTSCustomAdapter", "onAdFailedToLoad Adcore Native at position "
								+ position
								+ " - Error Code "
								+ adError2.getErrorCode());
						// Failure handling is posted to the RecyclerView so the flag and view
						// changes run on the UI thread. Clearing the requested flag lets the next
						// bind of this article retry. The progress view is hidden only if the
						// holder found at that position is still an ad holder; the lookup yields
						// null when the row is not laid out.
						recyclerView.post(() -> {
							article.setAdCoreNativeAdRequested(false);
							RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
							if (holder instanceof MftsNativeAdViewHolder)
								((MftsNativeAdViewHolder) holder).progressContainer.setVisibility(View.GONE);
						});
					}
				})
				.setNativeAdOptions(new NativeAdOptions2.Builder()
						.setAdChoicesPlacement(adChoicesViewPosition)
						.build())
				.build();

		adLoader.load(AdsManager2.getInstance().createRequestInfo(article.getAdCoreNativeAdCustomTargeting()).build());
	}

	/**
	 * This method is responsible for making a notify refresh call safely by posting it in the message queue handler
	 * @param recyclerView the recyclerview being adapted by this adapter
	 * @param position the position of the adapter cell which will be notified about changes
	 */
	private void notifyItemChangedSafely(RecyclerView recyclerView, int position) {
		// Each attempt posts to the main looper. Notifying while RecyclerView is computing a
		// layout throws, so in that case the runnable re-posts itself and tries again on a later
		// message. Any other exception is printed and the update is dropped.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				try {
					if (!recyclerView.isComputingLayout())
						notifyItemChanged(position);
					else
					    //Post again if the RecyclerView is computing a layout.
						notifyItemChangedSafely(recyclerView, position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Requires the host activity to be ArticleDetailsActivity, whose moreFromThisSourcePage plus
	 * one is passed on, e.g. page 2 opens the new screen with 3. The article goes in as a
	 * Serializable extra, the screen starts for result with request code 1, and the click is
	 * logged afterwards.
	 */
	private void openArticle(Article article){
		Bundle bundle = new Bundle();
		bundle.putSerializable("article", article);
		bundle.putInt("more_from_this_source_page", (((ArticleDetailsActivity) activity).moreFromThisSourcePage + 1) );
		Intent intent = new Intent(activity, ArticleDetailsActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult (intent, 1);


		trackArticleClick(article.getArticleId());
	}

	/**
	 * Sends one click event under the same name to every backend, each time with the article id
	 * added to that backend's own parameter set. These are the user map, the user bundle and the
	 * version bundle; the last call gets no parameters.
	 */
	private void trackArticleClick(String articleId){
		Map <String, String> parameters = AppConfig.getUserMap(activity);
		parameters.put("articleID", articleId);
        AnalyticsManager.getInstance().logFlurryEvent ( "MoreFromThisSourceArticleClick", parameters  );

		Bundle userBundle = AppConfig.getUserBundle(activity);
		userBundle.putString("articleID", articleId);

		Bundle versionBundle = AppConfig.getVersionBundle(activity);
		versionBundle.putString("articleID", articleId);

		AnalyticsManager.getInstance().logFirebaseEvent ( "MoreFromThisSourceArticleClick" , userBundle  );
		AnalyticsManager.getInstance().logFacebookEvent("MoreFromThisSourceArticleClick", versionBundle);
		AnalyticsManager.getInstance().logAppsFlyerEvent(activity,"MoreFromThisSourceArticleClick", null);
	}
	
	public int getItemCount() {
		return articles.size();
	}
	
	/**
	 * Ids come from Article.hashCode, which the stable-ids mode set in the constructor relies on.
	 */
	public long getItemId(int i){
		return articles.get(i).hashCode();
	}
	
	/**
	 * Every other object type, including 0 for regular articles, gets type 38, which
	 * onCreateViewHolder maps to the article cell.
	 */
	public int getItemViewType(int position){
		//If the current article is an ad item, return the ad item view type.
		if (articles.get(position).getObjectType() == 36)
			return 36;
		else
			return  38;
	}

	public ArrayList<Article> getArticles() {
		return articles;
	}



	public void setArticles(ArrayList<Article> articles) {
		this.articles = articles;
	}

	/**
	 * The fragment is only passed to AdTrackingUtil.launchVideoOverlay, when a video row's click
	 * action is not articleDetails.
	 */
	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}


	/**
	 * Binds either kind of row from the article at this position, matching the holder by class; a
	 * holder of neither class is left untouched.
	 */
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		final Article article = articles.get(position);

		if (viewHolder instanceof MftsNativeAdViewHolder) {
			AdLog.log( "MFTSCustomAdapter", "onBindViewHolder: binding new Ad Core Native ad at position: "
					+ position );

			adCoreHolder = (MftsNativeAdViewHolder) viewHolder;
			// The progress view stays visible until displayAdCoreNativeAd or a failed load hides it.
			adCoreHolder.progressContainer.setVisibility(View.VISIBLE);
			try {
				// The background value is stored without the hash, e.g. "F5F5F5" becomes
				// "#F5F5F5". A null or malformed value makes Color.parseColor throw, and the
				// default cell color is used instead.
				adCoreHolder.mainLayout.setBackgroundColor(Color.parseColor("#" + article.getAdCoreNativeAdBackground()));
			} catch (Exception ignored) {
				//Fall back to the default cell background color.
				adCoreHolder.mainLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			}

			// The requested flag is set right after the load starts, so rebinding while the
			// request is pending does not start a second one. A failed request clears the flag
			// and hides the progress view, so a later bind requests the ad again.
			if ( (article.getAdCoreNativeAdObject() == null) &&
					!article.isAdCoreNativeAdRequested() ) {
				loadAdCoreNativeAd(article, position);
				// Mark the ad as requested so it is not loaded again.
				article.setAdCoreNativeAdRequested(true);
			} else if (article.isAdCoreNativeAdLoaded() &&
					(article.getAdCoreNativeAdObject() != null) ) {
				// If the AdCore Native ad has been already loaded, then display it.
				adCoreHolder.adView.setVisibility(View.VISIBLE);
				// This is the bind that follows onNativeAdLoaded's notify. If neither branch
				// matches, the request is still pending and the progress view stays up.
				displayAdCoreNativeAd(article.getAdCoreNativeAdObject(), article);
			}
		}
		// Otherwise this is a regular article.
		else if (viewHolder instanceof MoreFromSourceViewHolder) {
			articleHolder = (MoreFromSourceViewHolder) viewHolder;

			articleHolder.articleTitle.setText(article.getArticleTitle());

			// A value of "1" shows the article time; any other value shows the source name in the
			// same text view.
			if (article.getMoreFromThisSourceShowTime().equals("1"))
				articleHolder.articleTime.setText(article.getArticleTimeToAppear());
			else
				articleHolder.articleTime.setText(article.getSourceName());

			// A count of "0" or an empty string hides both the count and the icon. Both are made
			// visible again otherwise, since a recycled holder may arrive with them hidden.
			if(article.getArticleComments().equals("0") || article.getArticleComments().isEmpty()){
				articleHolder.commentsCount.setVisibility(View.GONE);
				articleHolder.commentsImage.setVisibility(View.GONE);
			}else{
				articleHolder.commentsCount.setText(article.getArticleComments());
				articleHolder.commentsCount.setVisibility(View.VISIBLE);
				articleHolder.commentsImage.setVisibility(View.VISIBLE);
			}

			//handle video news
			articleHolder.imageFrame.setVisibility(article.getArticleImageFrameVisibility());

			articleHolder.videoImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.play));

			articleHolder.videoImage.setVisibility(article.getVideoImageVisibility());


			//handle article image
			RequestOptions options = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color))
					.dontTransform();

			// dontTransform keeps the loaded image untransformed, and the original downloaded data
			// is kept in the disk cache.
			Glide.with(activity).load(article.getArticleImageUrl()).apply(options).into(articleHolder.image);


			// Only the last row gets its margins zeroed.
			if(position == articles.size()-1)
				FrontingUtils.setViewMargins(articleHolder.mainLayout, 0, 0, 0,0);

			try {
				// The cell background is expected to be a GradientDrawable. Any other drawable
				// throws here; the exception is printed and the color is left unchanged.
				GradientDrawable gradientDrawable = (GradientDrawable)articleHolder.mainLayout.getBackground();
				gradientDrawable.setColor(ContextCompat.getColor(activity, R.color.article_cell_view_background));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			articleHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Ignore clicks that come too close to the previous one.
					try {
						// Only object type 0 reacts to clicks; any other type falls through and
						// does nothing.
						if  (article.getObjectType() == 0) {
							// With lastClickTime at 10,000 ms, a click at 10,300 ms is 300 ms
							// later and is dropped without updating the time. A click at 10,600 ms
							// passes and becomes the new reference.
							if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
								AppLogger.logInfo("MFTSCustomAdapter",
										"multiple item click was blocked");
								return;
							}
							lastClickTime = SystemClock.elapsedRealtime();
							// A non-empty video URL routes the click through the video player
							// before deciding where to go; otherwise the article simply opens.
							boolean articleVideoExists = (article.getArticleVideoUrl() != null && !article.getArticleVideoUrl().isEmpty());
							if(articleVideoExists){
								VideoItem videoItem = AdTrackingUtil.createNabdVideo(activity, article,
										"articleDetailsVideoParent", -1, true, true);

								// If the player's active item for this video has the same id, that
								// playback goes fullscreen; otherwise the player is reset for the
								// new item.
								if (VideoManager2.getInstance().getActiveItem(videoItem) != null
										&& videoItem.getId().equals(VideoManager2.getInstance().getActiveItem(videoItem).getId()))
									videoItem.showFullscreen();
								else
									VideoManager2.getInstance().resetPlayer(videoItem);

								//handle open article or open url
								VideoConfig videoConfig = article.getParentConfiguration("articleDetailsVideoParent");						String ado = null;
								// The click action comes from the article's
								// "articleDetailsVideoParent" configuration and falls back to
								// "articleDetails" when it is missing or empty.
								if(videoConfig != null)
									ado = videoConfig.getVideoOverlayClickAction();

								if(ado == null || ado.isEmpty())
									ado = "articleDetails";

								//If a video is full-screen or not AutoPlay
								if (videoItem.isForceFullscreen() || !videoItem.isAutoPlay()) {
									VideoManager2.getInstance().setActiveItem(videoItem, null);
									VideoManager2.getInstance().attachPlayer(videoItem, null);
								}


								// The action is compared case-insensitively. Any other action
								// opens the video overlay with the stored fragment and the "mfts"
								// tag instead of the details screen.
								if(ado.equalsIgnoreCase("articleDetails")){
									openArticle(article);
								}else
									AdTrackingUtil.launchVideoOverlay(fragment, "articleDetailsVideoParent",
											article.getVideoId(), article, ado, "mfts");
							}
							else {
								openArticle(article);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * View type 36 gets the ad cell and any other value the article cell, matching
	 * getItemViewType. The new holder is also stored in the matching field.
	 */
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == 36) {
			view = inflater.inflate(R.layout.mfts_ad_core_native_ad_cell_view, parent, false);
			adCoreHolder = new MftsNativeAdViewHolder(view);
			return adCoreHolder;
		}
		else {
			view = inflater.inflate(R.layout.more_from_this_source_cell_view,
					parent, false);
			return articleHolder = new MoreFromSourceViewHolder(view);
		}
	}


}
