package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.melsadex.adserver.adData.AdContentData;
import tv.melsadex.adserver.adData.AssetInfo;
import tv.melsadex.adserver.adData.VastAdContentData;
import tv.melsadex.adserver.adData.setting.ComponentSettings;
import tv.melsadex.adserver.adData.setting.components.Credits;
import tv.melsadex.sdk.adContent.video.ui.player.PlayerView;
import tv.melsadex.sdk.adContent.views.componentView.BrandLogoView;
import tv.melsadex.sdk.adContent.views.componentView.CloseButtonView;
import tv.melsadex.sdk.adContent.views.componentView.CountdownButtonView;
import tv.melsadex.sdk.adContent.views.componentView.EndScreenView;
import tv.melsadex.sdk.adContent.views.componentView.ProgressBarView;
import tv.melsadex.sdk.adContent.views.componentView.SoundButtonView;
import tv.melsadex.utils.ResourceUtils;

/**
 * The view an ad content shows in: a media container for the player or the image, and the
 * controls over it (layout melsadex_ad_content). It tells its listener, the container, when it is
 * attached, laid out and detached.
 */
public class AdContentView extends FrameLayout {
    protected ViewGroup mediaContainer;
    protected View controls;
    protected SoundButtonView soundButton;
    protected CloseButtonView closeButton;
    protected CountdownButtonView callToActionButton;
    protected TextView credits;
    protected EndScreenView endScreen;
    protected View playButton;
    protected BrandLogoView brandLogo;
    protected ProgressBarView progressBar;

    protected PlayerView.PlayerListener layoutListener;
    protected AssetInfo ratio;
    protected int maxHeight;
    protected int playerHeight;
    private boolean readyNotified;

    public AdContentView(Context context) {
        super(context);
    }

    public AdContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Adds the media container and the controls, once.
     */
    public void init() {
        if (isPrepared()) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(ResourceUtils.getResourceId(getContext(), "layout", "melsadex_ad_content"), this, true);
        mediaContainer = (ViewGroup) find("melsadex_media_container");
        controls = find("melsadex_controls");
        soundButton = (SoundButtonView) find("melsadex_sound_button");
        closeButton = (CloseButtonView) find("melsadex_close_button");
        callToActionButton = (CountdownButtonView) find("melsadex_call_to_action_button");
        credits = (TextView) find("melsadex_credits");
        endScreen = (EndScreenView) find("melsadex_end_screen");
        playButton = find("melsadex_play_ad_button");
        brandLogo = (BrandLogoView) find("melsadex_brand_logo_button");
        progressBar = (ProgressBarView) find("melsadex_progress_bar");
        setControlVisibility(View.INVISIBLE);
    }

    private View find(String name) {
        return findViewById(ResourceUtils.getResourceId(getContext(), "id", name));
    }

    public boolean isPrepared() {
        return mediaContainer != null;
    }

    /**
     * Sets up the controls from the ad's settings; a display ad has no video controls.
     */
    public void setAdData(AdContentData data) {
        if (data == null || data.getSettingsComponents() == null) {
            return;
        }
        ComponentSettings components = data.getSettingsComponents();
        boolean video = data instanceof VastAdContentData;
        setRatio(data.getSelectedAsset());
        soundButton.setup(video && components.getSoundButton().isDisplay(), components.getSoundButton().getCountdown());
        callToActionButton.setup(video && components.getCallButton().isDisplay(), components.getCallButton().getCountdown());
        callToActionButton.setText(components.getCallButton().getText());
        progressBar.setVisibility(video && components.getProgressBar().isDisplay() ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(components.getCloseButton().isDisplay() ? View.VISIBLE : View.GONE);
        Credits credit = components.getCredit();
        if (credit.isDisplay() && credit.getText() != null) {
            credit.formatSpannedText(credit.getText(), "#FFC107");
            credits.setText(credit.mSpannedText);
            credits.setVisibility(View.VISIBLE);
        } else {
            credits.setVisibility(View.GONE);
        }
        endScreen.bind(components.getEndScreen());
    }

    public void setControlVisibility(int visibility) {
        controls.setVisibility(visibility);
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }

    public SoundButtonView getSoundButton() {
        return soundButton;
    }

    public CloseButtonView getCloseButton() {
        return closeButton;
    }

    public CountdownButtonView getCallToActionButton() {
        return callToActionButton;
    }

    public TextView getCredits() {
        return credits;
    }

    public EndScreenView getEndScreen() {
        return endScreen;
    }

    public View getPlaybutton() {
        return playButton;
    }

    public BrandLogoView getBrandLogo() {
        return brandLogo;
    }

    public ProgressBarView getProgressBar() {
        return progressBar;
    }

    public boolean isEndScreenVisible() {
        return endScreen.getVisibility() == View.VISIBLE;
    }

    public void showEndScreen(int mode) {
        endScreen.show(mode);
    }

    /**
     * Shows the player, or hides it behind the end screen.
     */
    public void showPlayer(boolean show) {
        mediaContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {
            endScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Back to the player without end screen.
     */
    public void reset() {
        showPlayer(true);
    }

    public void stopAnimations() {
        clearAnimation();
    }

    /**
     * The player's height in pixels, used while the creative's size is unknown.
     */
    public void setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * The creative whose width over height the view keeps.
     */
    public void setRatio(AssetInfo ratio) {
        this.ratio = ratio;
    }

    public AssetInfo getRatio() {
        return ratio;
    }

    /**
     * The height that shows the creative at the view's width: its ratio, else the player's
     * height, else 16:9, within the largest height.
     */
    public int getOptimalHeight() {
        int height;
        if (ratio != null && ratio.width > 0 && ratio.height > 0) {
            height = getWidth() * ratio.height / ratio.width;
        } else if (playerHeight > 0) {
            height = playerHeight;
        } else {
            height = (int) (getWidth() / 1.7777778F);
        }
        return maxHeight > 0 ? Math.min(height, maxHeight) : height;
    }

    public void updateLayout() {
        requestLayout();
    }

    /**
     * Moves the media by a quarter of the view's distance from the top of the screen.
     */
    public void setParallaxOffset(int offset) {
        mediaContainer.setTranslationY(-offset / 4f);
    }

    public void setSurfaceAvailable(boolean available) {
        if (layoutListener != null) {
            layoutListener.onPlayerChange(available);
        }
    }

    /**
     * @param notifyAttached tells the listener at once when the view is already attached
     */
    public void setLayoutListener(PlayerView.PlayerListener listener, boolean notifyAttached) {
        layoutListener = listener;
        if (listener != null && notifyAttached && isAttachedToWindow()) {
            listener.onAttached(this);
        }
    }

    public PlayerView.PlayerListener getLayoutListener() {
        return layoutListener;
    }

    /**
     * An inactive view shows no ad.
     */
    public void setActive(boolean active) {
        if (!active) {
            mediaContainer.removeAllViews();
            reset();
            setControlVisibility(View.INVISIBLE);
        }
    }

    public boolean isAttached() {
        return isAttachedToWindow();
    }

    public boolean isReady() {
        return getWidth() > 0;
    }

    public void release() {
        layoutListener = null;
        mediaContainer.removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        readyNotified = false;
        if (layoutListener != null) {
            layoutListener.onAttached(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutListener != null) {
            layoutListener.onRestoreState(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!readyNotified && isReady() && layoutListener != null) {
            readyNotified = true;
            layoutListener.onViewReady();
        }
    }
}
