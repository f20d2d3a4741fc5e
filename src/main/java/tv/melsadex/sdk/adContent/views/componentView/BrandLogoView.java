package tv.melsadex.sdk.adContent.views.componentView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The advertiser's logo; it pulses while the ad is open.
 */
public class BrandLogoView extends ImageView {
    public BrandLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogo(Bitmap logo, boolean animated) {
        setImageBitmap(logo);
        setVisibility(logo == null ? View.GONE : View.VISIBLE);
        if (logo != null && animated) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            startAnimation(fadeIn);
        }
    }

    public void setAnimating(boolean animating) {
        if (animating) {
            AlphaAnimation pulse = new AlphaAnimation(1f, 0.5f);
            pulse.setDuration(1000);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            startAnimation(pulse);
        } else {
            clearAnimation();
        }
    }
}
