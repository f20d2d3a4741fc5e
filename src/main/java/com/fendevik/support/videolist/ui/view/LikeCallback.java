/*
 * Result callback that VideoActionView passes to VideoActions.checkAccess on each like tap,
 * keeping a reference to the view that ran the check.
 */
package com.fendevik.support.videolist.ui.view;

import com.fendevik.support.videolist.model.NabdVideo;

import app.videolist.listener.ResultCallback;

class LikeCallback implements ResultCallback<NabdVideo> {
    final VideoActionView actionView;

    LikeCallback(VideoActionView videoActionView) {
        actionView=videoActionView;
    }

    @Override
    public void onSuccess(NabdVideo result) {

    }

    @Override
    public void onFailure() {

    }


}
