/*
 * Runs as the end action of the shrink animation that VideoActionView starts on a like tap. It
 * adjusts the like count and flips the liked flag, then syncs the video. It refreshes the heart
 * icon and the count label, and scales the button back to full size; it sends no event and calls
 * no handler.
 */
package com.fendevik.support.videolist.ui.view;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.fendevik.support.videolist.model.NabdVideo;

import app.resources.DrawableIds;

class LikeToggleTask implements Runnable {

    final VideoActionView actionView;
    final NabdVideo video;
    final ImageButton button;
    final TextView likesCountLabel;

    LikeToggleTask(VideoActionView videoActionView,NabdVideo video1, ImageButton imageButton, TextView textView){
        actionView=videoActionView;
        video=video1;
        button=imageButton;
        likesCountLabel=textView;
    }

    @Override
    public void run() {
        // The count is changed using the old liked flag, before the flip: an unliked video at 4
        // becomes liked at 5, and a liked one at 1 becomes unliked at 0, which hides the label
        // below.
        video.setLikesCount(video.getLikesCount() + (video.isLiked() ? -1 : 1));
        video.setLiked(!video.isLiked());
        video.sync();
        button.setImageResource(video.isLiked() ? DrawableIds.like_filled : DrawableIds.like_outlined);
        likesCountLabel.setText(String.valueOf(video.getLikesCount()));
        likesCountLabel.setVisibility(video.getLikesCount() > 0 ? View.VISIBLE : View.INVISIBLE);

        ViewCompat.animate(button).translationX(0.5f).translationY(0.5f).setInterpolator(new AccelerateInterpolator()).scaleX(1f).scaleY(1f).setDuration(100).start();
    }
}
