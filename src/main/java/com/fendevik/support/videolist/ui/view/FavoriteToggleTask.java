/*
 * Runs as the end action of the shrink animation that VideoActionView starts on a favorite tap. It
 * flips the video's favorite flag, syncs the video, and dispatches a VIDEO_CHANGES event carrying
 * it. It then swaps the star icon to match, asks the optional VideoActions handler to unlock the
 * video, and scales the button back to full size.
 */
package com.fendevik.support.videolist.ui.view;

import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;

import androidx.core.view.ViewCompat;

import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;

import app.resources.DrawableIds;

import app.videolist.listener.VideoActions;

class FavoriteToggleTask implements Runnable {

    final VideoActionView actionView;
    final NabdVideo video;
    final ImageButton button;
    final VideoActions actions;

    FavoriteToggleTask(VideoActionView videoActionView, NabdVideo video1, ImageButton imageButton,
                       VideoActions videoActions){
        actionView=videoActionView;
        video=video1;
        button=imageButton;
        actions=videoActions;
    }

    @Override
    public void run() {
        // The flag is flipped before sync, dispatch and icon choice, so the stored copy, listeners
        // and the star all see the new value.
        video.setFavorite(!video.isFavorite());
        video.sync();
        EventBus.getInstance().dispatch(EventBus.COMMON_ACTION.VIDEO_CHANGES, null, null, video);
        button.setImageResource(video.isFavorite() ? DrawableIds.ic_star_white_24dp : DrawableIds.ic_star_border_white_24dp);
        if (actions != null) {
            actions.unlockVideo(video, new FavoriteToggleCallback(this));
        }
        ViewCompat.animate(button).translationX(0.5f).translationY(0.5f).setInterpolator(new AccelerateInterpolator()).scaleX(1f).scaleY(1f).setDuration(100).start();

    }
}
