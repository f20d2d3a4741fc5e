package tv.melsadex.sdk.adContent.views.componentView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.melsadex.adserver.adData.setting.components.EndScreen;
import tv.melsadex.sdk.view.ViewUtils;
import tv.melsadex.utils.ResourceUtils;

/**
 * Shown when the video has ended: a replay button, a call button and the countdown to the ad's
 * closing.
 */
public class EndScreenView extends FrameLayout {
    private TextView replayButton;
    private TextView callButton;
    private ProgressBar donutProgress;
    private EndScreen settings = new EndScreen();

    public EndScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        replayButton = (TextView) findViewById(ResourceUtils.getResourceId(getContext(), "id", "melsadex_end_screen_replay_btn"));
        callButton = (TextView) findViewById(ResourceUtils.getResourceId(getContext(), "id", "melsadex_end_screen_call_btn"));
        donutProgress = (ProgressBar) findViewById(ResourceUtils.getResourceId(getContext(), "id", "melsadex_end_screen_countdown"));
    }

    public void bind(EndScreen settings) {
        this.settings = settings;
        replayButton.setText(settings.getReplayButton().mText);
        callButton.setText(settings.getCallButton().mText);
    }

    /**
     * Mode 0 shows the call button at once; the others show it when the countdown ends.
     */
    public void show(int mode) {
        callButton.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void setReplayClickListener(OnClickListener listener) {
        replayButton.setOnClickListener(listener);
    }

    public void setCallClickListener(OnClickListener listener) {
        callButton.setOnClickListener(listener);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        ViewUtils.setBackgroundCompat(this, new BitmapDrawable(getResources(), bitmap));
    }

    public boolean hasCountDown() {
        return Boolean.TRUE.equals(settings.getAutoclose()) && settings.getCountdown() > 0;
    }

    /**
     * Seconds until the ad closes by itself.
     */
    public int getCountDown() {
        return settings.getCountdown();
    }

    public ProgressBar getDonutProgress() {
        return donutProgress;
    }

    public void showCallButton() {
        callButton.setVisibility(View.VISIBLE);
    }
}
