/*
 * A playback-control view that fades in and out over 200 ms instead of switching visibility at
 * once. The shorter constructors chain down to the four-argument one, filling in a null attribute
 * set, a zero default style and the same attribute set for playback attributes.
 */
package com.google.android.exoplayer2.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Shows media playback controls.
 */
public class ControlView extends PlayerControlView {

    public ControlView(Context context) {
        this(context, null);
    }

    public ControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reuses attrs as the playback attributes, so the view and its playback settings are read
        // from one attribute set.
        this(context, attrs, defStyleAttr, attrs);
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr,
                       AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr, playbackAttrs);
    }

    /**
     * Overriding this and changing visibility of the view allows us to use animation instead of the
     * ExoPlayer default which is always to snap.
     */
    @Override
    public void setVisibility(int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, fades out and ends as GONE, so the
        // hidden view no longer takes layout space.
        if (visibility == VISIBLE) {
            ViewCompat.animate(this)
                    .alpha(1.0f)
                    .setDuration(200L)
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            // The view becomes visible when the fade starts, so the alpha ramp
                            // from its current value to 1 is seen.
                            ControlView.super.setVisibility(VISIBLE);
                        }
                    })
                    .start();
        } else {
            ViewCompat.animate(this)
                    .alpha(0.0f)
                    .setDuration(200L)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Visibility changes only once the fade has finished, since hiding
                            // earlier would cut the animation short; calling super avoids
                            // re-entering this override and starting another animation.
                            ControlView.super.setVisibility(GONE);
                        }
                    })
                    .start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(false) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
