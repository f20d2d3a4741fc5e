package tv.melsadex.sdk.adContent.display;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.adserver.adData.DisplayAdContentData;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.image.download.ImageDownloader;
import tv.melsadex.sdk.adContent.timer.CountDownHandler;
import tv.melsadex.sdk.adContent.views.AdContentView;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;

/**
 * A display ad: the image of its creative, which opens the click-through URL when touched. It
 * tracks its impression when first shown, each second it stays visible, its clicks and its
 * closing.
 */
public class DisplayAdContent extends AdContent implements ImageDownloader.Listener, CountDownHandler.Listener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CountDownHandler visibleTimer = new CountDownHandler(this, 200L);
    private Bitmap image;
    private boolean impressionTracked;

    public DisplayAdContent(Activity activity, MelsadexConfiguration configuration) {
        super(activity, configuration);
    }

    private DisplayAdContentData tracker() {
        return (DisplayAdContentData) adData;
    }

    @Override
    public void load(AdContentData data, boolean autoPlay) {
        super.load(data, autoPlay);
        ImageDownloader.getInstance().download(data.getSelectedAsset().uri, this);
    }

    @Override
    public void onImageLoaded(final Bitmap bitmap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                image = bitmap;
                if (adListener != null) {
                    adListener.onAdDidLoad();
                }
            }
        });
    }

    @Override
    public void onImageFailed(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onPlaybackError(e);
                }
            }
        });
    }

    @Override
    public void attachView(ViewGroup container) {
        super.attachView(container);
        ViewGroup media = container instanceof AdContentView ? ((AdContentView) container).getMediaContainer() : container;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(adData.getCreativeUrl(), false, true);
            }
        });
        media.removeAllViews();
        media.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adView != null) {
            adView.getCloseButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
    }

    @Override
    public void onContainerOpened() {
        if (!impressionTracked) {
            impressionTracked = true;
            tracker().trackImpression(context);
        }
        if (adView != null) {
            adView.setControlVisibility(View.VISIBLE);
        }
        super.onContainerOpened();
    }

    @Override
    public void resume() {
        visibleTimer.resume();
    }

    @Override
    public void pause() {
        visibleTimer.pause();
    }

    @Override
    public void onCountDown(int seconds) {
        tracker().trackVisible(context, seconds);
    }

    @Override
    protected void openUrl(String url, boolean mraid, boolean click) {
        super.openUrl(url, mraid, click);
        if (click) {
            tracker().trackClick(context);
        }
    }

    @Override
    public void close() {
        super.close();
        visibleTimer.pause();
        tracker().trackClose(context);
        if (adListener != null) {
            adListener.onSkip();
            adListener.hideContainer();
        }
    }

    @Override
    public void release() {
        super.release();
        visibleTimer.pause();
    }
}
