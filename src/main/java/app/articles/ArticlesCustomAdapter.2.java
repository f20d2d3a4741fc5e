package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fendevik.nabd.client.activities.YoutubePlayerActivity;
import com.fendevik.nabd.client.activities.video.VideoActivity;
import com.fendevik.nabd.client.activities.video.VideoFullscreenActivity;
import com.fendevik.nabd.model.Article;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.model.NewsBanner;
import com.fendevik.nabd.model.SourceItem;
import com.fendevik.quarafen.R;
import com.fendevik.support.videolist.model.NabdVideo;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.prinetia.ArticleNavigator;
import app.feed.holders.AdmobNativeAdViewHolder;
import app.feed.holders.ArticleViewHolder;
import app.feed.holders.NativeAdViewHolder;
import app.feed.holders.VideoViewHolder2;
import app.feed.holders.WidgetArticleViewHolder;
import app.log.AppLogger;
import app.util.FormatUtils;
import app.util.FrontingUtils;
import java.util.ArrayList;
import java.util.Map;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class ArticlesCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The display methods read these fields, not a parameter, so each must point at the target
    // holder before its display method is called.
    private AdmobNativeAdViewHolder admobNativeHolder;
    private NativeAdViewHolder almaxNativeHolder;
    Activity activity;
    public ArrayList<Article> articles;
    private ArticleNavigator callback;

    // Registers the holder's views as the ad's asset views, fills them from the ad, and attaches
    // the ad last.
    private void displayAdmobNativeAd(NativeAd ad, Article article) {
        AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Ad ID: " + article.getAdmobNativeAdId());

        com.google.android.gms.ads.nativead.NativeAdView mNativeAdView = admobNativeHolder.adView;
        mNativeAdView.setCallToActionView(admobNativeHolder.ctaButton);
        mNativeAdView.setBodyView(admobNativeHolder.title);
        mNativeAdView.setHeadlineView(admobNativeHolder.headline);
        mNativeAdView.setIconView(admobNativeHolder.sourceLogo);
        mNativeAdView.setAdvertiserView(admobNativeHolder.advertiser);
        // Advertiser, price and store all share one TextView. It shows whichever text the
        // advertiser/price branch below sets.
        mNativeAdView.setPriceView(admobNativeHolder.advertiser);
        mNativeAdView.setStoreView(admobNativeHolder.advertiser);

        // When video is blocked ("1"), a static first image is shown in place of the MediaView.
        // With no drawable and no URI, the image view keeps its previous content.
        if (article.getAdmobNativeAdBlockVideo().equals("1")) {

            mNativeAdView.setImageView(admobNativeHolder.mainImageView);


            admobNativeHolder.mainImageView.setVisibility(View.VISIBLE);
            admobNativeHolder.mediaVisibilityContainer.setVisibility(View.GONE);

            if (ad.getImages()!=null && ad.getImages().size()>0 && ad.getImages().get(0) != null && ad.getImages().get(0).getDrawable() != null) {
                AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Main Image Displayed From Drawable");
                Drawable drawable = ad.getImages().get(0).getDrawable();
                admobNativeHolder.mainImageView.setImageDrawable(drawable);
            } else if (ad.getImages()!=null && ad.getImages().size()>0 && ad.getImages().get(0) != null && ad.getImages().get(0).getUri() != null) {

                AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Main Image Displayed From URI");

                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));

                Glide.with(activity).load(ad.getImages().get(0).getUri()).apply(requestOptions).into(admobNativeHolder.mainImageView);
            }
        } else {
            mNativeAdView.setMediaView(admobNativeHolder.mediaView);
            admobNativeHolder.mainImageView.setVisibility(View.GONE);
            admobNativeHolder.mediaVisibilityContainer.setVisibility(View.VISIBLE);

        }

        admobNativeHolder.progressContainer.setVisibility(View.GONE);

        if (FrontingUtils.containsArabic(ad.getBody())) {
            AppLogger.logInfo("ArticlesCustomAdapter", "Setting Admob Native Ad Title Gravity Right");

            admobNativeHolder.title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            admobNativeHolder.titleContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            AppLogger.logInfo("ArticlesCustomAdapter", "Setting Admob Native Ad Title Gravity Left");

            admobNativeHolder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            admobNativeHolder.titleContainer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        if (ad.getBody() != null) {
            admobNativeHolder.title.setText(ad.getBody());
        }

        admobNativeHolder.headline.setText(ad.getHeadline());


        admobNativeHolder.sponsoredLabel.setText(article.getAdmobNativeAdSponsered());


        // With an advertiser present, the headline view shows the advertiser and the advertiser
        // view shows the headline.
        if (ad.getAdvertiser() != null && !ad.getAdvertiser().isEmpty()) {
            admobNativeHolder.headline.setText(ad.getAdvertiser());

            admobNativeHolder.advertiser.setText(ad.getHeadline());

        } else {
            admobNativeHolder.headline.setText(ad.getHeadline());

            String price = ad.getPrice();
            if (price != null) {
                // For example, price "0" with store "Store" is shown as "Free - Store". A null
                // price hides the view.
                if (price.equals("0")) price = "Free";
                String store = ad.getStore();
                if (store == null) store = "";
                if (!store.isEmpty()) {
                    price += " - " + store;
                }
                admobNativeHolder.advertiser.setText(price);
            } else {
                admobNativeHolder.advertiser.setVisibility(View.GONE);
            }
        }

        admobNativeHolder.ctaButton.setText(ad.getCallToAction());
        admobNativeHolder.ctaButton.setVisibility(View.VISIBLE);
        admobNativeHolder.ctaButton.setBackground(article.getAdmobNativeAdCTABackground());
        if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Source Logo Displayed From Drawable");
            Drawable drawable = ad.getIcon().getDrawable();
            admobNativeHolder.sourceLogo.setImageDrawable(drawable);
        } else if (ad.getIcon() != null && ad.getIcon().getUri() != null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Source Logo Displayed From URI");
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(ContextCompat.getDrawable(activity, R.color.article_image_background_color));

            Glide.with(activity).load(ad.getIcon().getUri()).apply(requestOptions).into(admobNativeHolder.sourceLogo);
        } else {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAdmobNativeAd: Source Logo is empty so i'll hide it");
            admobNativeHolder.sourceLogo.setVisibility(View.GONE);
        }

        admobNativeHolder.dummyAdView.setOnClickListener(null);

        // This is called after every asset view has been registered and filled.
        mNativeAdView.setNativeAd(ad);

    }



    // A failure, such as having no activity that handles the URL, is only printed.
    private void playChannelViaExternalBrowser(Channel channel) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaExternalBrowser: ");

            String url = channel.getChannelDirectLink();

            Intent i = new Intent(Intent.ACTION_VIEW);

            i.setData(Uri.parse(url));

            safeDkStartActivity(activity, i);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each branch sets both the filter and the colours, so a recycled holder gets back the
    // full-colour state. Saturation 0 makes the image grey, and saturation 1 leaves the colours
    // unchanged. Holder types other than the two checked here are left untouched.
    private void setCellDimmed(boolean dimmed, RecyclerView.ViewHolder viewholder ){
        if (dimmed) {

            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

            if (viewholder instanceof ArticleViewHolder){

                ArticleViewHolder VH = (ArticleViewHolder)viewholder;

                VH.articleImage.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color_dimmed));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color_dimmed));
                VH.breakingTimeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color_dimmed));
            }else if (viewholder instanceof WidgetArticleViewHolder){
                WidgetArticleViewHolder VH = (WidgetArticleViewHolder)viewholder;

                VH.image.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color_dimmed));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color_dimmed));
            }
        }else {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

            if (viewholder instanceof ArticleViewHolder){

                ArticleViewHolder VH = (ArticleViewHolder)viewholder;

                VH.articleImage.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color));
                VH.breakingTimeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color));
            }else if (viewholder instanceof WidgetArticleViewHolder){
                WidgetArticleViewHolder VH = (WidgetArticleViewHolder)viewholder;

                VH.image.setColorFilter(filter);
                VH.titleText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_title_text_color));
                VH.timeText.setTextColor(ContextCompat.getColor(activity,R.color.article_cell_article_time_text_color));
            }

        }
    }


    // Any failure, including in building or syncing the video, falls back to opening the direct
    // link in an ACTION_VIEW activity. A second failure is only printed.
    private void playChannelViaNabdPlayer(Channel channel) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaNabdPlayer: ");

            final NabdVideo video = new NabdVideo("NativeFullScreenParent", channel.getChannelId(), channel.getChannelDirectLink());
            video.setAdTagUrl(null);
            video.setThumbImgUrl(channel.getChannelImage());
            video.setExtension(channel.getRedirectExtension());
            // The intent carries only the video id and parent key, so the video is synced before
            // launching.
            video.setSeekPosition(0L).sync();
            final Intent i = new Intent(activity, VideoFullscreenActivity.class);
            i.putExtra("videoIdKey", video.getId());
            i.putExtra("videoParentKey", video.getParentKey());

            i.putExtra("isLiveStreaming", true);
            safeDkStartActivity(activity, i);
        } catch (Exception e) {
            try {
                String url = channel.getChannelDirectLink();
                Intent i = new Intent(Intent.ACTION_VIEW);

                i.setData(Uri.parse(url));

                safeDkStartActivity(activity, i);

            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }
    }
    // The ad view is bound only the first time for each article. Later calls only move the already
    // bound view into this holder.
    private void displayAlMaxNative(Article article) {

        AppLogger.logInfo("ArticlesCustomAdapter", "DisplayAlMaxNative: ");

        MaxNativeAd maxAd = article.getMaxNativeAd();
        MaxNativeAdView mNativeAdView = article.getMaxNativeAdView();

        if (mNativeAdView == null) {
            AppLogger.logInfo("ArticlesCustomAdapter", "displayAlMaxNative: Native ad is null!");
            return;
        }

        almaxNativeHolder.progressContainer.setVisibility(View.GONE);

        // A view can have only one parent, so it is detached from any earlier container before
        // addView. Otherwise addView throws IllegalStateException.
        ViewGroup adViewParent = (ViewGroup) mNativeAdView.getParent();

        if (adViewParent != null) {
            adViewParent.removeView(mNativeAdView);
        }

        almaxNativeHolder.adContainer.removeAllViews();
        almaxNativeHolder.adContainer.addView(mNativeAdView);

        if (!article.isAlMaxNativeAdDisplayed()) {

            almaxNativeHolder.bindViews(mNativeAdView);

            almaxNativeHolder.ctaButton.setBackground(article.getAlMaxNativeAdCTABackground());
            almaxNativeHolder.ctaButton.setVisibility(View.VISIBLE);
            almaxNativeHolder.sponsoredLabel.setText(article.getAlMaxNativeAdSposored());

            // This is shown first and then hidden below if binding added no ad choices view.
            almaxNativeHolder.choicesContainer.setVisibility(View.VISIBLE);

            if (FrontingUtils.containsArabic(almaxNativeHolder.titleView.getText().toString())) {
                AppLogger.logInfo("ArticlesCustomAdapter", "Setting appLovin Max Native Ad Title Gravity Right");
                almaxNativeHolder.titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                AppLogger.logInfo("ArticlesCustomAdapter", "Setting appLovin Max Native Ad Title Gravity Left");
                almaxNativeHolder.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            // Hides the logo when binding left no image in it.
            if (!FrontingUtils.isImageLoaded(almaxNativeHolder.sourceLogo)) {
                AppLogger.logInfo("displayMaxNativeAd ", "Source logo Drawable Is null");

                almaxNativeHolder.sourceLogo.setVisibility(View.GONE);
            }

            if (almaxNativeHolder.choicesContainer.getChildCount() == 0) {
                AppLogger.logInfo("DisplayAlMaxNative ", "Ad Choices Drawable Is null");

                almaxNativeHolder.choicesContainer.setVisibility(View.GONE);
            }

            // Taps on the sponsored label and headline are sent to performAdClick with the same
            // ad.
            View.OnClickListener clickListener = view -> performAdClick(maxAd, view);
            almaxNativeHolder.sponsoredLabel.setOnClickListener(clickListener);
            almaxNativeHolder.headline.setOnClickListener(clickListener);

            // Marks the article as bound, so that the bind block above is skipped the next time
            // this article is displayed.
            article.setMaxNativeAdView(mNativeAdView);
            article.setAlMaxNativeAdDisplayed(true);
        }

    }

    // A failure to start VideoActivity falls back to opening the direct link. A second failure is
    // only printed.
    private void playChannelViaPlayer(Channel channel) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaPlayer: ");

            Bundle extras = new Bundle();
            extras.putString("VIDEO_URL", channel.getChannelDirectLink());
            extras.putBoolean("is_live_channel", true);
            Intent intent = new Intent(activity, VideoActivity.class);
            intent.putExtras(extras);
            safeDkStartActivity(activity, intent);
        } catch (Exception e) {
            try {
                String url = channel.getChannelDirectLink();
                Intent i = new Intent(Intent.ACTION_VIEW);

                i.setData(Uri.parse(url));
                safeDkStartActivity(activity, i);
            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }
    }
    // Grows the cell from 0 to h pixels over 200 ms. For example, with h = 400 and an interpolated
    // time of 0.5, the height is 200.
    final void animateCellExpand(final VideoViewHolder2 holder,final int h) {
        final VideoViewHolder2 viewHolder = holder;
        final View v = viewHolder.itemView;
        final int height = h;


        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the height becomes WRAP_CONTENT. After the animation ends,
                // the height is fixed at h.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? FrameLayout.LayoutParams.WRAP_CONTENT
                        : (int) (height * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AppLogger.logInfo("ArticlesCustomAdapter", "onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewHolder.videoView.setVisibility(View.VISIBLE);
                v.getLayoutParams().height = height;
                if(callback!=null) callback.onCellExpanded();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        a.setInterpolator(new AccelerateInterpolator());
        a.setDuration(200);
        v.startAnimation(a);
    }
    // Uses the vnd.youtube scheme only when the YouTube package is installed. Otherwise, and on
    // any exception, the direct link is opened.
    private void playChannelViaYoutubeApp(Channel channel) {
        try {

            final String packageName = AppConfig.youtubePackageName;

            if (FrontingUtils.isPackageInstalled(packageName, activity)) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:" + channel.getChannelYoutube()));
                safeDkStartActivity(activity, intent);
            } else {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(channel.getChannelDirectLink()));

                safeDkStartActivity(activity, intent);

            }

        } catch (Exception e) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(channel.getChannelDirectLink()));

                safeDkStartActivity(activity, intent);

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void followSource(final SourceItem _source, final String from) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        FollowSourceTask task = new FollowSourceTask();
        task.sourceId = _source.getSourceId();
        task.silentMode = true;

        StringBuilder sb = new StringBuilder();

        sb.append(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        sb.append(sp.getString("USER_ID", "0"));
        sb.append(_source.getSourceId());
        sb.append("HASH_SALT_PLACEHOLDER");
        // The hash is the MD5 of the ANDROID_ID, the stored USER_ID (default "0"), the source id
        // and a fixed suffix, joined in that order. Changing any part or the order changes the
        // value sent as &hash.
        String hash = FormatUtils.md5Hex(sb.toString());
        AppLogger.logInfo("ArticlesCustomAdapter", "Hash computed");
        StringBuilder builder = new StringBuilder(FrontingUtils.getBaseUrl(sp));
        builder.append("/app/follow_source.php?");
        builder.append("source_id=").append(_source.getSourceId());
        builder.append("&hash=").append(hash);
        // When from is null, the from parameter is left out of the URL entirely.
        if (from != null) builder.append("&from=").append(from);
        builder.append("&promoted=").append(_source.getPromoted());


        // This runs on the thread pool executor, so the request does not wait behind other
        // AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.toString());
        // When from is "recom_vertical" the event is "VRecomSourcesFollowSource". Any other value,
        // including null, gives "HRecomSourcesFollowSource". The same name goes to all three
        // analytics calls.
        String flurryEvent = "recom_vertical".equals(from) ? "V" : "H";
        flurryEvent += "RecomSourcesFollowSource";
        Map<String, String> map = AppConfig.getUserMap(activity);
        map.put("Source", _source.getSourceName());
        AnalyticsManager.getInstance().logFlurryEvent(flurryEvent, map);


        Bundle fabricBundle = AppConfig.getUserBundle(activity);
        fabricBundle.putString("Source", _source.getSourceName());
        Bundle gaBundle = AppConfig.getVersionBundle(activity);
        gaBundle.putString("Source", _source.getSourceName());
        AnalyticsManager.getInstance().logFirebaseEvent(flurryEvent, fabricBundle);
        AnalyticsManager.getInstance().logFacebookEvent(flurryEvent, gaBundle);


    }

    // devKey is passed to YoutubePlayerActivity as the "key" extra. If that launch fails, the
    // watch URL is opened instead with autoplay on and related videos off.
    private void playChannelViaYoutubePlugin(Channel channel, String devKey) {
        try {
            AppLogger.logInfo("ArticlesCustomAdapter", "playChannelViaYoutubePlugin: ");

            Bundle extras = new Bundle();

            extras.putString("VIDEO_URL", channel.getChannelYoutube());
            extras.putString("key", devKey);

            Intent intent = new Intent(activity, YoutubePlayerActivity.class);
            intent.putExtras(extras);

            safeDkStartActivity(activity, intent);

        } catch (Exception e) {
            try {
                String url = "https://www.youtube.com/watch?v=" + channel.getChannelYoutube() + "&autoplay=1&rel=0" +
                        "&showinfo=0&controls=1&fs=1";

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                safeDkStartActivity(activity, intent);
            } catch (Exception e2) {

                e2.printStackTrace();
            }
        }
    }

    // Retries on the main looper until the RecyclerView has finished its layout pass
    private void notifyItemChangedSafely(final RecyclerView recyclerView, final int pos) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // RecyclerView throws IllegalStateException when notified during a layout
                    // pass. In that case the call is posted again to the main looper, with no
                    // limit on retries.
                    if (!recyclerView.isComputingLayout()) {
                        notifyItemChanged(pos);

                    } else {
                        notifyItemChangedSafely(recyclerView, pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // Scales the banner's aspect ratio to the width available for it
    private int computeBannerHeight(NewsBanner banner) {

        float bannerHeight;

        // A non-numeric width or height throws NumberFormatException to the caller.
        Float bannerWidht = Float.parseFloat(banner.getNewsBannerWidth());
        Float bannerHeightOriginal = Float.parseFloat(banner.getNewsBannerHeight());

        // For example, a 320x50 banner gives a ratio of 6.4. A 1080 px width minus two 24 px
        // margins leaves 1032, and 1032 / 6.4 = 161 px.
        final Float ratio = bannerWidht/bannerHeightOriginal;

        if (activity.getResources().getBoolean(R.bool.isTablet)){
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                // On a tablet in landscape, the screen height is used as the width base. The
                // margin dimension is truncated to an int before it is doubled.
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenHeightDp(activity),activity) - (int) activity.getResources().getDimension(R.dimen.article_cell_margins)*2;
            }else {
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity),activity) - (int) activity.getResources().getDimension(R.dimen.article_cell_margins)*2;
            }
        }else {
            // A header banner on a phone spans the full screen width with no margins.
            if (banner.getNewsBannerHeader().equals("1")){
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity),activity);
            }else
                bannerHeight = FrontingUtils.dpToPx(FrontingUtils.getScreenWidthDp(activity),activity) - (int) activity.getResources().getDimension(R.dimen.article_cell_margins)*2;
        }

        return (int) (bannerHeight/ratio);
    }



    // The position is looked up when the runnable runs, not when it is posted, because the list
    // can shift in between. While the RecyclerView is computing layout, the removal is posted
    // again on the same handler, with no limit on retries.
    private void removeArticleSafely(final Handler handler, final RecyclerView recyclerView, final Article articleToRemove) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!recyclerView.isComputingLayout()) {
                        int position = indexOfArticle(articleToRemove);
                        articles.remove(position);
                        notifyItemRemoved(position);

                    } else {
                        removeArticleSafely(handler,recyclerView,articleToRemove);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Finds the position of the ad, widget or special cell whose identifying id matches the given article
    private int indexOfArticle(Article article) {
        int articleIndex = 0;
        for(Article nextArticle : articles)
        {
            if (nextArticle.getAlMaxNativeAdId() != null && !nextArticle.getAlMaxNativeAdId().equals("0") && !nextArticle.getAlMaxNativeAdId().isEmpty() && nextArticle.getAlMaxNativeAdId().equalsIgnoreCase(article.getAlMaxNativeAdId())
                    ||nextArticle.getAdmobNativeAdId() != null && !nextArticle.getAdmobNativeAdId().equals("0") && !nextArticle.getAdmobNativeAdId().isEmpty() && nextArticle.getAdmobNativeAdId().equalsIgnoreCase(article.getAdmobNativeAdId())
                    ||nextArticle.getAdCoreNativeAdId() != null && !nextArticle.getAdCoreNativeAdId().equals("0") && !nextArticle.getAdCoreNativeAdId().isEmpty() && nextArticle.getAdCoreNativeAdId().equalsIgnoreCase(article.getAdCoreNativeAdId())
                    ||nextArticle.getAlMaxAdId() != null && !nextArticle.getAlMaxAdId().equals("0") && !nextArticle.getAlMaxAdId().isEmpty() && nextArticle.getAlMaxAdId().equalsIgnoreCase(article.getAlMaxAdId())
                    ||nextArticle.getAdmobAdId() != null && !nextArticle.getAdmobAdId().equals("0") && !nextArticle.getAdmobAdId().isEmpty() && nextArticle.getAdmobAdId().equalsIgnoreCase(article.getAdmobAdId())
                    ||nextArticle.getOsAd() != null && nextArticle.getOsAd().equals("1") && !nextArticle.getArticleId().equals("0") && !nextArticle.getArticleId().isEmpty() && nextArticle.getArticleId().equalsIgnoreCase(article.getArticleId())
                    ||nextArticle.getSxAd() != null && nextArticle.getSxAd().equals("1") && !nextArticle.getSxAdId().equals("0") && !nextArticle.getSxAdId().isEmpty() && nextArticle.getSxAdId().equalsIgnoreCase(article.getSxAdId())
                    ||nextArticle.getWeatherId() != null && !nextArticle.getWeatherId().equals("0") && !nextArticle.getWeatherId().isEmpty() && nextArticle.getWeatherId().equalsIgnoreCase(article.getWeatherId())
                    ||nextArticle.getRecomSourcesID() != null && !nextArticle.getRecomSourcesID().equals("0") && !nextArticle.getRecomSourcesID().isEmpty() && nextArticle.getRecomSourcesID().equalsIgnoreCase(article.getRecomSourcesID())
                    ||nextArticle.getCls() != null && nextArticle.getCls().equals("1") && !nextArticle.getClsId().equals("0") && !nextArticle.getClsId().isEmpty() && nextArticle.getClsId().equalsIgnoreCase(article.getClsId())) {
                return articleIndex;
            }

            articleIndex++;
        }

        return articleIndex;
    }
}
