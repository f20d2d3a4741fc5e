/*
 * Result callback that VideoActionView hands to VideoActions.requestDownload when the comment
 * button is tapped, keeping the view that issued the request.
 */
package com.fendevik.support.videolist.ui.view;

import com.fendevik.support.videolist.model.NabdVideo;

import app.videolist.listener.ResultCallback;

class CommentCallback implements ResultCallback<NabdVideo> {
    final VideoActionView actionView;

    CommentCallback(VideoActionView videoActionView) {
        actionView = videoActionView;
    }


    @Override
    public void onSuccess(NabdVideo result) {

    }

    @Override
    public void onFailure() {

    }
}
