package tv.melsadex.sdk.adContent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import tv.melsadex.sdk.adContainer.touch.TouchController;
import tv.melsadex.sdk.adContainer.touch.TouchListener;

/**
 * An ad view that sits collapsed (1 pixel high) in the host's content and expands to its optimal
 * height, with or without an animation. It follows the scrolling of its host.
 */
public class AnimatedAdContentView extends AdContentView {
    private static final long ANIMATION_DURATION = 500L;

    /**
     * A closed view stays collapsed.
     */
    public boolean closed;
    private boolean collapsed = true;
    private boolean animating;
    private TouchController touchController;
    private View transitionView;

    public AnimatedAdContentView(Context context) {
        super(context);
    }

    public AnimatedAdContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void collapse() {
        collapsed = true;
        setHeight(1);
    }

    public void expand() {
        collapsed = false;
        setHeight(getOptimalHeight());
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void expandAnimated(Animation.AnimationListener listener) {
        collapsed = false;
        animateHeight(getOptimalHeight(), listener);
    }

    public void collapseAnimated(Animation.AnimationListener listener) {
        collapsed = true;
        animateHeight(1, listener);
    }

    private void animateHeight(final int to, Animation.AnimationListener listener) {
        final int from = getHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                setHeight(from + (int) ((to - from) * interpolatedTime));
            }
        };
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new AnimationEnd(listener));
        animating = true;
        startAnimation(animation);
    }

    /**
     * Ends at the target height before the listener hears of the end.
     */
    private class AnimationEnd implements Animation.AnimationListener {
        private final Animation.AnimationListener listener;

        AnimationEnd(Animation.AnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            listener.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animating = false;
            setHeight(collapsed ? 1 : getOptimalHeight());
            listener.onAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            listener.onAnimationRepeat(animation);
        }
    }

    /**
     * A view shown over the media while the view changes size; null shows the media.
     */
    public void setTransitionView(View view) {
        if (transitionView != null) {
            removeView(transitionView);
        }
        transitionView = view;
        if (view != null) {
            addView(view);
        }
    }

    @Override
    public void updateLayout() {
        if (!animating) {
            setHeight(collapsed ? 1 : getOptimalHeight());
        }
    }

    /**
     * Reports the host's scrolling and the touches on it to the listener.
     */
    public void setScrollableView(View scrollable, TouchListener listener) {
        removeScrollableView();
        touchController = new TouchController((ViewGroup) scrollable, listener);
        scrollable.setOnTouchListener(touchController);
    }

    public void removeScrollableView() {
        if (touchController != null) {
            touchController.release();
            touchController = null;
        }
    }

    @Override
    public void release() {
        removeScrollableView();
        super.release();
    }
}
